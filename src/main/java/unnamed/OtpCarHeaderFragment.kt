/*
 * Injects its dependencies on attach. When the activity is created, it shapes the header from
 * three remote config flags, loads the car image and observes three LiveData sources: lock status,
 * manual mileage patch results and the selected car. Lock status arrives through refresh(), which
 * hands the RefreshManager the lock status request. A mileage edit goes from the edit dialog
 * through onConfirmDialog to the static mileage view model, and its result comes back through
 * handleCarResourceForStaticMileage. Every text shown is looked up by key in the injected wording
 * map.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import com.accenture.myrenault.R
import com.accenture.myrenault.features.carstatus.ivi.IviFeatureFlippingRule
import com.accenture.myrenault.features.hornlights.HornLightPageActivity
import com.accenture.myrenault.features.remotelockunlock.RemoteLockUnlockActivity
import com.accenture.myrenault.ui.refresh.RefreshManager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bradeza.configurator.central.model.configuration.Konfig
import com.pelderio.carrepo.models.cars.Car
import com.pelderio.myrui.pickerview.ScrollablePickerView
import com.pelderio.shared.facades.Resource
import com.pelderio.shared.facades.Status
import dagger.android.support.AndroidSupportInjection
import io.reactivex.observables.ConnectableObservable
import java.lang.ref.WeakReference
import javax.inject.Inject
import renault.glue.kamareon.models.Kamereon2Resource
import renault.glue.kamareon.models.lockunlock.LockStatus

/**
 * Header for the current car: its image, lock status, last update time, mileage, and a carousel of
 * remote actions. The RefreshManager drives it through refresh() and the onRefresh* callbacks.
 */
class OtpCarHeaderFragment : Fragment(), SslErrorHandling, RefreshManager.Refreshable<Kamereon2Resource<LockStatus>> {
    /**
     * Held weakly so the fragment never keeps the manager alive. It is set in onRegistered and
     * used in onDestroy to unregister.
     */
    private var refreshManagerRef: WeakReference<RefreshManager>? = null

    /**
     * attachToRoot is false because the fragment manager adds the returned view to the container
     * itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.ara_fragment_ivi_car_header, container, false)
    }

    @Inject lateinit var mileageConverter : MileageConverter
    /**
     * konfig, renaultSecurity, appCleaner and wording override properties declared by the
     * implemented interfaces, so injection also fills what those interfaces require.
     */
    @Inject override lateinit var konfig : Konfig
    @Inject lateinit var prefs : Prefs
    @Inject lateinit var remoteConfig : RemoteConfig
    /**
     * Read directly for the current car: in onActivityCreated for the image and the lock observer,
     * and in refresh for the VIN.
     */
    @Inject lateinit var carListCache : CarListCache
    @Inject override lateinit var renaultSecurity : RenaultSecurity
    @Inject override lateinit var appCleaner : AppCleaner

    /**
     * Every label in this fragment comes from this map through WordingHelper.getOrKey.
     */
    @Inject override lateinit var wording : Map<String, String>
    /**
     * These four are set in onActivityCreated, and reading any of them earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var carSelectionViewModel: CarSelectionViewModel
    private lateinit var carHeaderViewModel: LockUnlockViewModel
    private lateinit var staticMileageViewModel: StaticMileageViewModel
    private lateinit var manualMileageDialogFragmentHelper: MileageDialogManager
    /**
     * Creates the two fragment-scoped view models and the one activity-scoped view model obtained
     * in onActivityCreated.
     */
    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Members are injected before super.onAttach, so every lateinit field is set before any later
     * lifecycle callback reads it.
     */
    override fun onAttach(context: Context) {
        injectMembers()
        super.onAttach(context)
    }

    /**
     * Order matters here. The view already exists, so requireView() is valid. Carousel items are
     * added before listeners are wired. The dialog helper is created before the observers, because
     * a LiveData that already holds a value calls back at once, and showSnackBar uses the helper.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The flags are read only here, so a later remote config change does not reshape the
        // header until onActivityCreated runs again.
        setVisibilityAccordingToFeatureFlipping(
                IviFeatureFlippingRule.makeRule(
                        remoteConfig.getBoolean("lock_unlock"),
                        remoteConfig.getBoolean("horn_and_light"),
                        remoteConfig.getBoolean("manual_mileage")))
        initListeners()
        // Through the bound reference ::onConfirmDialog, confirming the dialog calls back into
        // this fragment with the entered mileage.
        manualMileageDialogFragmentHelper = MileageDialogManager(requireActivity(), childFragmentManager, wording, ::onConfirmDialog)

        // The lock and mileage view models are scoped to this fragment. The car selection view
        // model is scoped to the activity, so other fragments in that activity share it.
        carHeaderViewModel = ViewModelProviders.of(this, viewModelFactory).get(LockUnlockViewModel::class.java)

        staticMileageViewModel = ViewModelProviders.of(this, viewModelFactory).get(StaticMileageViewModel::class.java)
        carSelectionViewModel = ViewModelProviders.of(this.requireActivity(), viewModelFactory).get(CarSelectionViewModel::class.java)

        // Read once, so the image and the lock observer are not set up again if the current car
        // changes later.
        val currentCar = carListCache.getCurrentCar()
        // With no current car, no image is loaded and lock status is never observed. Lock widgets
        // then keep their layout text, and onResume finds no value.
        if (currentCar != null) {
            val options = RequestOptions()
            // The placeholder is shown while the car image is loading.
            options.placeholder(R.drawable.placeholder_no_car)
            // Glide.with(this) ties the image request to this fragment's lifecycle.
            Glide.with(this)
                    .load(currentCar.imageCarUrl)
                    .apply(options)
                    .into(this.requireView().findViewById<ImageView>(R.id.image_view_car))

            // Lock status follows the fragment's lifecycle, while the two mileage observers below
            // follow the view's lifecycle.
            carHeaderViewModel.lockUnlockStatus.observe(this, Observer(::handleLockStatus))
        }

        // These observers are removed together with the view, so a recreated view registers fresh
        // ones without doubling the callbacks.
        staticMileageViewModel.patchMileageResult.observe(this.viewLifecycleOwner, Observer(::handleCarResourceForStaticMileage))
        // Because currentVehicle is shared across the activity, a car chosen elsewhere in the
        // activity updates the mileage text here.
        carSelectionViewModel.currentVehicle.observe(this.viewLifecycleOwner, Observer(::handleCarResourceForCarSelection))
    }

    /**
     * A null resource or status is ignored. SUCCESS without a mileage, ERROR and LOADING all show
     * the "no value" text.
     */
    private fun handleCarResourceForCarSelection(carResource: Resource<Car>?) {
        val status = carResource?.status ?: return
        when (status) {
            // apply returns the mileage string, so the Elvis branch runs only when data or mileage
            // is null and never after setMileageText; a mileage of "800" is shown through the
            // converter.
            Status.SUCCESS -> carResource?.data?.mileage?.apply {
                setMileageText(this)
            } ?: setMileageTextError()
            Status.ERROR, Status.LOADING -> setMileageTextError()
        }
    }

    /**
     * Only SUCCESS touches the lock widgets. ERROR changes just the update-time text, and LOADING
     * changes just the lock text, so the icon keeps its last state.
     */
    private fun handleLockStatus(lockStatus: Resource<LockUnlockStatus>) {

        when (lockStatus.status) {
            Status.SUCCESS -> {
                // A null lastUpdateTime keeps the old time text, while the lock widgets below
                // still change.
                updateCarDataLastUpdateTime(lockStatus.data?.lastUpdateTime)
                updateLockUnlockStatusWidgets(lockStatus.data)
            }

            Status.ERROR -> {
                updateCarDataLastUpdateTimeError()
            }

            Status.LOADING -> {
                updateLockedUnlockedStatusTextViewLoading()
            }
        }
    }

    /**
     * Result of a manual mileage patch. A null resource or status shows the generic error banner.
     * LOADING has no branch, so the progress dialog stays open until a final status arrives.
     */
    private fun handleCarResourceForStaticMileage(carResource: Resource<Car>?) {
        if (carResource == null || carResource.status == null) {
            showSnackBar("banner_title_oups", true)
            return
        }

        when (carResource.status) {
            Status.SUCCESS -> handleMileage(carResource)
            Status.ERROR -> handleMileageError(carResource.throwable)
            else -> {}
        }
    }

    /**
     * The success banner appears only when the patched car comes back with a mileage. A null
     * mileage counts as a failure.
     */
    private fun handleMileage(requestResult: Resource<Car>) {
        val mileage = requestResult.data?.mileage
        if (mileage != null) {
            setMileageText(mileage)
            showSnackBar("update_car_banner_success_subtitle", false)
        } else {
            showSnackBar("banner_title_oups", true)
        }
    }

    /**
     * The SSL handler gets the first chance at the error. The generic banner appears only when it
     * declines, or when there is no throwable at all.
     */
    private fun handleMileageError(throwable: Throwable?) {
        if (throwable == null) {
            showSnackBar("banner_title_oups", true)
            return
        }
        // The SSL handler receives only the localized message, not the throwable, and that message
        // may be null.
        val handled = handleSslError(requireActivity(), throwable.localizedMessage)
        if (!handled) showSnackBar("banner_title_oups", true)
    }

    /**
     * The pen icon and the mileage text both open the edit dialog and log the same tracking event.
     */
    private fun initListeners() {
        // Both views share one listener; the clicked view is passed to the callback but not used.
        setOnClickListener(listOf(requireView().findViewById(R.id.ic_edit_pen), requireView().findViewById(R.id.mileageStatusTV))) {
            this.manualMileageDialogFragmentHelper.showEditMileageDialog()
            // Tracking runs after the dialog is requested, and the safe call skips it when the
            // application context is null.
            this.requireActivity().applicationContext?.apply {
                trackEvent("Car data", "Edit Mileage")
            }
        }
        // Item ids are fixed: 0 is lock/unlock and 1 is horn and lights, matching the PickerItem
        // ids added in setVisibilityAccordingToFeatureFlipping. Any other id throws.
        requireView().findViewById<ScrollablePickerView>(R.id.carousel).setOnItemClick { pickerItem ->
            when (pickerItem.itemId) {
                0 -> {
                    handleLockUnlockClick()
                }

                1 -> {
                    handleHornAndLightClick()
                }
                else -> throw IllegalStateException("unknown ${pickerItem.label}")
            }
        }

    }

    /**
     * Redraws the update time from the last cached lock status. If nothing is cached yet, it
     * leaves the text unchanged.
     */
    override fun onResume() {
        super.onResume()
        updateCarDataLastUpdateTime(carHeaderViewModel.lockUnlockStatus.value?.data?.lastUpdateTime)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The manager may already have been collected, in which case get() returns null and
        // nothing is unregistered.
        refreshManagerRef?.get()?.unregister(this)
        this.manualMileageDialogFragmentHelper.onDestroy()
    }

    /**
     * The progress dialog shown here is closed by showSnackBar when the patch result arrives. The
     * entered value is converted to kilometres first, if the converter deems it needed.
     */
    private fun onConfirmDialog(newMileage: Long) {
        // The progress dialog opens before the request starts, so even a fast result finds it open
        // and can hide it.
        manualMileageDialogFragmentHelper.showProgressDialogFragment()
        staticMileageViewModel.patchMileage(mileageConverter.convertToKilometerIfNeeded(newMileage), false, prefs.getAccountId())
    }

    /**
     * With no current car, the VIN is an empty string and lock status is still requested with it.
     */
    override fun refresh(forced: Boolean): List<ConnectableObservable<*>> {
        val currentCar = carListCache.getCurrentCar()
        val vin = currentCar?.vin ?: ""
        // Only the lock status request goes to the manager, so mileage is not refreshed by it.
        return listOf(carHeaderViewModel.getLockStatus(vin, forced))
    }

    override fun onRegistered(refreshManager: RefreshManager) {
        this.refreshManagerRef = WeakReference(refreshManager)
    }

    override fun onRefreshStarted() {
        // Only the update-time text shows loading here; the lock text reaches its loading state
        // through the LOADING branch of handleLockStatus.
        updateCarDataLastUpdateTimeLoading()
    }

    /**
     * Lock text falls back to "unknown". The icon is not cleared, because a null status leaves it
     * untouched.
     */
    override fun onRefreshError(error: Throwable) {
        updateCarDataLastUpdateTimeError()
        updateLockUnlockStatusWidgets(null)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * One of the rule values built from the three remote config flags. Each branch hides the
     * unused groups and adds only the carousel items for enabled actions. Where both actions show,
     * horn and lights (id 1) is added before lock/unlock (id 0).
     */
    private fun setVisibilityAccordingToFeatureFlipping(feature: IviFeatureFlippingRule) {
        when (feature) {
            IviFeatureFlippingRule.SHOULD_SHOW_ALL -> {
                // Nothing is hidden, so both status groups stay visible, and the carousel gets
                // horn and lights first, then lock/unlock.
                requireView().findViewById<ScrollablePickerView>(R.id.carousel).addItem(PickerItem(1,
                        com.pelderio.myrui.R.raw.available_thermic_hornandlight,
                        com.pelderio.myrui.R.drawable.available_thermic_hornandlight,
                        isSelected = false))
                requireView().findViewById<ScrollablePickerView>(R.id.carousel).addItem(PickerItem(0,
                        com.pelderio.myrui.R.raw.available_thermic_lock,
                        com.pelderio.myrui.R.drawable.available_thermic_lock,
                        isSelected = false))
            }
            IviFeatureFlippingRule.SHOULD_SHOW_NOTHING -> {
                // Everything this method can hide is hidden and no carousel item is added, so
                // there is nothing to tap.
                this.takeVisibilityGone(requireView().findViewById(R.id.lockedUnlockedStatusGroup))
                this.takeVisibilityGone(requireView().findViewById(R.id.mileageStatusGroup))
                this.takeVisibilityGone(requireView().findViewById(R.id.ivi_car_status_background))
                this.takeVisibilityGone(requireView().findViewById(R.id.view_pipe))
                this.takeVisibilityGone(requireView().findViewById(R.id.ivi_action_buttons_background))
                this.takeVisibilityGone(requireView().findViewById(R.id.carousel))

            }
            // With the lock group gone, the mileage text is anchored to the parent's end, and the
            // carousel is hidden without any items.
            IviFeatureFlippingRule.SHOULD_SHOW_ONLY_MILEAGE -> {
                this.takeVisibilityGone(requireView().findViewById(R.id.lockedUnlockedStatusGroup))
                this.takeVisibilityGone(requireView().findViewById(R.id.view_pipe))
                this.takeVisibilityGone(requireView().findViewById(R.id.ivi_action_buttons_background))
                centreInMiddleMileageTextView()
                this.takeVisibilityGone(requireView().findViewById(R.id.carousel))
            }
            IviFeatureFlippingRule.SHOULD_SHOW_ONLY_HORN_AND_LIGHT -> {
                // Both status groups and the status background are hidden, which leaves item 1 as
                // the only carousel action.
                this.takeVisibilityGone(requireView().findViewById(R.id.lockedUnlockedStatusGroup))
                this.takeVisibilityGone(requireView().findViewById(R.id.mileageStatusGroup))
                this.takeVisibilityGone(requireView().findViewById(R.id.view_pipe))
                this.takeVisibilityGone(requireView().findViewById(R.id.ivi_car_status_background))
                requireView().findViewById<ScrollablePickerView>(R.id.carousel).addItem(PickerItem(1,
                        com.pelderio.myrui.R.raw.available_thermic_hornandlight,
                        com.pelderio.myrui.R.drawable.available_thermic_hornandlight,
                        isSelected = false
                ))

            }
            IviFeatureFlippingRule.SHOULD_SHOW_ONLY_LOCK_UNLOCK -> {

                // The mileage group and pipe are hidden, the lock text is anchored to the parent's
                // start, and item 0 is the only carousel action.
                this.takeVisibilityGone(requireView().findViewById(R.id.mileageStatusGroup))
                this.takeVisibilityGone(requireView().findViewById(R.id.view_pipe))
                centreInMiddleLockUnlockTextView()
                requireView().findViewById<ScrollablePickerView>(R.id.carousel).addItem(PickerItem(0,
                        com.pelderio.myrui.R.raw.available_thermic_lock,
                        com.pelderio.myrui.R.drawable.available_thermic_lock,
                        isSelected = false
                ))
            }
            IviFeatureFlippingRule.SHOULD_SHOW_BOTH_LOCK_UNLOCK_WITH_MILEAGE -> {
                // Nothing is hidden: both status groups stay, and only item 0 is added.
                requireView().findViewById<ScrollablePickerView>(R.id.carousel).addItem(PickerItem(0,
                        com.pelderio.myrui.R.raw.available_thermic_lock,
                        com.pelderio.myrui.R.drawable.available_thermic_lock,
                        isSelected = false
                ))
            }
            IviFeatureFlippingRule.SHOULD_SHOW_BOTH_LOCK_UNLOCK_WITH_HORN_AND_LIGHT -> {
                // The same groups are hidden as in the lock-only case, but here the carousel gets
                // both items.
                this.takeVisibilityGone(requireView().findViewById(R.id.mileageStatusGroup))
                centreInMiddleLockUnlockTextView()
                this.takeVisibilityGone(requireView().findViewById(R.id.view_pipe))
                requireView().findViewById<ScrollablePickerView>(R.id.carousel).addItem(PickerItem(1,
                        com.pelderio.myrui.R.raw.available_thermic_hornandlight,
                        com.pelderio.myrui.R.drawable.available_thermic_hornandlight,
                        isSelected = false))
                requireView().findViewById<ScrollablePickerView>(R.id.carousel).addItem(PickerItem(0,
                        com.pelderio.myrui.R.raw.available_thermic_lock,
                        com.pelderio.myrui.R.drawable.available_thermic_lock,
                        isSelected = false))
            }
            IviFeatureFlippingRule.SHOULD_SHOW_BOTH_MILEAGE_WITH_HORN_AND_LIGHT -> {
                // The lock group is hidden, the mileage text is anchored to the parent's end, and
                // only item 1 is added.
                this.takeVisibilityGone(requireView().findViewById(R.id.lockedUnlockedStatusGroup))
                centreInMiddleMileageTextView()
                this.takeVisibilityGone(requireView().findViewById(R.id.view_pipe))
                requireView().findViewById<ScrollablePickerView>(R.id.carousel).addItem(PickerItem(1,
                        com.pelderio.myrui.R.raw.available_thermic_hornandlight,
                        com.pelderio.myrui.R.drawable.available_thermic_hornandlight,
                        isSelected = false
                ))
            }
        }
    }

    private fun centreInMiddleMileageTextView() {
        // Clones the layout's current constraints, links the mileage text's end to the parent's
        // end and applies the set back, so the view's other constraints stay as they were.
        val constraintSetConstraintLayout = ConstraintSet()
        constraintSetConstraintLayout.clone(requireView().findViewById<ConstraintLayout>(R.id.constraint_layout_fragment_ivi))
        constraintSetConstraintLayout.connect(R.id.mileageStatusTV, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
        constraintSetConstraintLayout.applyTo(requireView().findViewById<ConstraintLayout>(R.id.constraint_layout_fragment_ivi))
    }


    private fun centreInMiddleLockUnlockTextView() {
        // Same steps as centreInMiddleMileageTextView, except that the lock text's start is linked
        // to the parent's start.
        val constraintSetConstraintLayout = ConstraintSet()
        constraintSetConstraintLayout.clone(requireView().findViewById<ConstraintLayout>(R.id.constraint_layout_fragment_ivi))
        constraintSetConstraintLayout.connect(R.id.lockedUnlockedStatusTV, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
        constraintSetConstraintLayout.applyTo(requireView().findViewById<ConstraintLayout>(R.id.constraint_layout_fragment_ivi))
    }

    /**
     * The mileage string must be a plain integer within Int range; Integer.parseInt throws
     * otherwise. For example, "12345" becomes 12345 and is then formatted by the converter.
     */
    private fun setMileageText(newValue: String) {
        requireView().findViewById<TextView>(R.id.mileageStatusTV).text =
            mileageConverter.convertToMileAndFormatIfNeeded(Integer.parseInt(newValue))
    }

    private fun setMileageTextError() {
        requireView().findViewById<TextView>(R.id.mileageStatusTV).text = WordingHelper.getOrKey(wording, "carpage_mileage_no_value")
    }

    /**
     * Hiding the progress dialog first means every mileage outcome closes it. If the view is
     * already gone, no snackbar is shown.
     */
    private fun showSnackBar(msgKey: String, isError: Boolean) {
        manualMileageDialogFragmentHelper.hideProgressDialogFragment()
        // backgroundColor is a colour resource id from one of two resource packages, and it is
        // passed to SnackBarHelper as is.
        val backgroundColor = if (isError) com.pelderio.myrui.R.color.colorError else com.pelderio.shared.R.color.colorSuccess
        this.view?.apply { SnackBarHelper.show(this, WordingHelper.getOrKey(wording, msgKey), backgroundColor) }
    }

    /**
     * A null timestamp leaves the text unchanged, while one that cannot be split shows the error
     * text. A successful split reads as "<last refresh> <date> <at> <hour>", with each label taken
     * from wording.
     */
    private fun updateCarDataLastUpdateTime(timeStamp: String?) {
        if (timeStamp == null) {
            return
        }

        // splitDateAndTime may return null or a pair with a null part, and either case leads to
        // the error text below.
        val dateTime = KamTimeUtils.splitDateAndTime(timeStamp)
        val date = dateTime?.first
        val hourOfTheDay = dateTime?.second

        val preTime = WordingHelper.getOrKey(wording, "charge_car_page_at")

        if (date == null || hourOfTheDay == null) {
            updateCarDataLastUpdateTimeError()
            return
        }
        val textRefreshValue = "${WordingHelper.getOrKey(wording, "battery_status_last_refresh")} $date $preTime $hourOfTheDay"
        requireView().findViewById<TextView>(R.id.carData).text = textRefreshValue
    }

    private fun updateCarDataLastUpdateTimeLoading() {
        requireView().findViewById<TextView>(R.id.carData).text = WordingHelper.getOrKey(wording, "generic_retrieving_data")
    }


    private fun updateCarDataLastUpdateTimeError() {
        // The error text keeps the last-refresh label and puts the error wording after it in place
        // of the date and hour.
        val textRefreshValue = "${WordingHelper.getOrKey(wording, "battery_status_last_refresh")}  ${WordingHelper.getOrKey(wording, "battery_status_error")}"
        requireView().findViewById<TextView>(R.id.carData).text = textRefreshValue
    }

    private fun updateLockedUnlockedStatusTextViewLoading() {
        requireView().findViewById<TextView>(R.id.lockedUnlockedStatusTV).text = WordingHelper.getOrKey(wording, "generic_retrieving_data")
    }

    /**
     * A null value, meaning no status data, shows the "unknown" wording.
     */
    private fun updateLockedUnlockedStatusTextView(isLocked: Boolean?) {
        val status = when (isLocked) {
            false -> "status_unlocked"
            true -> "status_locked"
            else -> "status_unknown"
        }
        requireView().findViewById<TextView>(R.id.lockedUnlockedStatusTV).text = WordingHelper.getOrKey(wording, status)
    }

    /**
     * A null value leaves the current icon in place.
     */
    private fun updateLockedUnlockedStatusIcon(isLocked: Boolean?) {
        isLocked?.apply {
            // setBackgroundResource swaps the view's background drawable, not its image source.
            requireView().findViewById<AppCompatImageView>(R.id.locked_unlocked_icon).setBackgroundResource(
                    if (this) R.drawable.ic_lock else R.drawable.ic_unlock
            )
        }

    }

    private fun updateLockUnlockStatusWidgets(lockUnlockStatus : LockUnlockStatus?) {
        updateLockedUnlockedStatusTextView(lockUnlockStatus?.locked)
        updateLockedUnlockedStatusIcon(lockUnlockStatus?.locked)
    }

    /**
     * Opens lock/unlock only after the lock status has loaded successfully. In any other state, or
     * when nothing is cached, the tap does nothing.
     */
    private fun handleLockUnlockClick() {

        with(carHeaderViewModel.lockUnlockStatus.value) {
            if (this != null) {
                when (this.status) {
                    Status.SUCCESS -> {
                        val locked = this.data?.locked
                        val intent = Intent(requireContext(), RemoteLockUnlockActivity::class.java)
                        // locked is a nullable Boolean, so this call resolves to the Serializable
                        // overload of putExtra, and a missing value travels as null.
                        intent.putExtra("lock_unlock", locked)
                        startActivity(intent)
                    }
                    else -> {}
                }
            }
        }
    }

    private fun handleHornAndLightClick() {
        // Unlike lock/unlock, this checks no status and always opens the horn and lights page.
        startActivity(Intent(requireContext(), HornLightPageActivity::class.java))
    }

    private fun takeVisibilityGone(view: View) {
        // GONE rather than INVISIBLE, so hidden views take no space in the layout.
        view.visibility = View.GONE
    }

    // Each view passes itself to the callback when clicked
    private fun setOnClickListener(views: List<View>, callback: (View) -> Unit) {
        views.forEach { view -> view.setOnClickListener { callback(view) } }
    }

    protected fun injectMembers() = AndroidSupportInjection.inject(this)
}
