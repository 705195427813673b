/*
 * Shows a vehicle's upcoming and past maintenance items in two lists, together with an
 * annual-mileage entry field and a dialog that filters both lists by item type. Data comes from
 * view-model LiveData. A new current vehicle from the shared car-selection view model goes to
 * handleRefreshData, which asks the static and dynamic maintenance view models to reload. Their
 * results are copied into pastItems and futureItems and then handed to the adapters, and the
 * future list always begins with a reference item built from the car. A mileage entry is converted
 * to kilometres and patched through the mileage view model, and the result resets the field's hint
 * and shows a snackbar. The view models are created in onCreateView because onViewCreated builds
 * adapters and observers that read them.
 */
package unnamed

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.accenture.myrenault.R
import com.accenture.myrenault.features.maintenancedynamic.MaintenanceItem
import com.accenture.myrenault.ui.PoweredEdit
import com.bradeza.configurator.central.model.configuration.Konfig
import com.pelderio.carrepo.models.cars.Car
import com.pelderio.myrui.buttons.MyrRoundedButton
import com.pelderio.shared.facades.Resource
import com.pelderio.shared.facades.Status

import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus

/**
 * Implements FilterAdapter.FilterListener so the adapter inside the filter dialog can call
 * onFilterSet when the user picks a type.
 */
open class MaintenanceFragment : BaseFragment(), SslErrorHandling, FilterAdapter.FilterListener {

    /**
     * Holds the full, unfiltered past items from the last successful result. onFilterSet gives the
     * adapter a filtered copy, so this list must keep every entry.
     */
    private val pastItems = ArrayList<MaintenanceItem>()
    /**
     * Holds the reference item at index 0, followed by the latest upcoming items. It is rebuilt in
     * handleRefreshData and in the future-items observer.
     */
    private val futureItems = ArrayList<MaintenanceItem>()
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Toggled by the history button. refreshHistoryUI reads it to set the past list's visibility
     * and the button label.
     */
    private var historyShown = false
    @Inject
    lateinit var prefs: Prefs
    /**
     * Created once in onViewCreated. It is dismissed after each filter choice and again in
     * onDestroyView.
     */
    private lateinit var filterDialog: Dialog
    @Inject
    override lateinit var wording: MutableMap<String, String>
    private lateinit var dynamicMaintenanceViewModel: DynamicMaintenanceViewModel
    private lateinit var carSelectionViewModel: CarSelectionViewModel
    @Inject
    lateinit var buildUtils: BuildUtils
    @Inject
    lateinit var ultimateHelper: UltimateHelper
    @Inject
    lateinit var mileageConverter: MileageConverter
    @Inject
    override lateinit var renaultSecurity: RenaultSecurity

    private lateinit var staticMileageViewModel: StaticMileageViewModel
    private lateinit var binding: FragmentMaintenanceBinding
    private lateinit var futureAdapter: MaintenanceAdapter
    private lateinit var pastAdapter: MaintenanceAdapter
    @Inject
    override lateinit var appCleaner: AppCleaner
    private lateinit var staticMaintenanceViewModel: StaticMaintenanceViewModel
    private lateinit var filterAdapter: FilterAdapter
    @Inject
    override lateinit var konfig: Konfig
    @Inject
    lateinit var remoteConfig: RemoteConfig

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so the lateinit injected fields are filled before
        // the rest of the lifecycle uses them.
        AndroidSupportInjection.inject(this)

        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_maintenance, parent, false)
        // view models
        val provider = ViewModelProvider(this, viewModelFactory)
        dynamicMaintenanceViewModel = provider.get(DynamicMaintenanceViewModel::class.java)
        staticMaintenanceViewModel = provider.get(StaticMaintenanceViewModel::class.java)
        // This view model is scoped to the activity, so its current vehicle is shared with other
        // fragments of that activity. The other view models are scoped to this fragment.
        carSelectionViewModel = ViewModelProviders.of(requireActivity(), viewModelFactory).get(CarSelectionViewModel::class.java)
        staticMileageViewModel = provider.get(StaticMileageViewModel::class.java)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The filter adapter must exist before setFilterDialog and updateFilterButtonColor read
        // it. Its electric flag starts from prefs and is later replaced by the car's own flag in
        // handleRefreshData.
        filterAdapter = FilterAdapter(dynamicMaintenanceViewModel.getMaintenanceFilter(), this, prefs.getBoolean("IS_ELECTRIC"))

        // past items
        pastAdapter = MaintenanceAdapter(konfig)
        binding.pastMaintenanceRV.run {
            layoutManager = LinearLayoutManager(context)
            isNestedScrollingEnabled = false
            adapter = pastAdapter
            // The past list stays hidden until the history button sets historyShown to true.
            visibility = View.GONE
        }

        //upcoming items
        futureAdapter = MaintenanceAdapter(konfig)
        binding.futureMaintenanceRV.run {
            layoutManager = LinearLayoutManager(context)
            isNestedScrollingEnabled = false
            adapter = futureAdapter
        }

        // history deactivation
        binding.historyEnabled = remoteConfig.getBoolean("history_vehicle")
        binding.buttonHistoryMaintenance.setOnClickListener(View.OnClickListener {
            // Opening the history with no past items posts an error event instead of toggling.
            // Closing it always toggles, because the first condition fails once historyShown is
            // true.
            if (!historyShown && pastItems.isEmpty()) {
                EventBus.getDefault().post(MessageEvent.error(wording["car_maintenance_no_history"]))
            } else {
                historyShown = !historyShown
                refreshHistoryUI()
            }
        })

        // mileage deactivation
        if (remoteConfig.getBoolean("annual_mileage")) {
            initAnnualMileage()
        } else {
            // With annual mileage switched off in remote config, the field gets no listeners and
            // is passed to ViewAnimator.flipping with false.
            ViewAnimator.flipping(requireView().findViewById<PoweredEdit>(R.id.annual_mileage), false)
        }
        // filter stuff
        filterDialog = getDialogFilter(requireContext())
        setFilterDialog(requireContext())
        binding.filterFab.setOnClickListener(View.OnClickListener {
            filterDialog.show()
        })
        updateFilterButtonColor()
        // Observers are registered last so the adapters, the dialog and the mileage field they
        // touch are already set up.
        observeData()
    }


    /**
     * The value goes through mileageConverter before patching, so it may be converted to
     * kilometres. The loader stays visible and the field stays disabled until patchMileageResult
     * delivers SUCCESS or ERROR to handleData or handleError.
     */
    fun patchAnnualMileage(newMileage: Long) {
        val convertedKmValue = mileageConverter.convertToKilometerIfNeeded(newMileage)
        staticMileageViewModel.patchMileage(convertedKmValue, true, prefs.getAccountId())
        showLoader(patching = true)
    }

    /**
     * When the patched car is returned, the hint shows its annual mileage, the loader is hidden
     * and a success snackbar appears. When the car is null, modifyAnnualMileage() resets the hint
     * and hides the loader, and an error snackbar appears.
     */
    private fun handleData(carResource: Resource<Car>) {
        val car = carResource.data
        if (car != null) {
            modifyAnnualMileage(car.annualMileage?.toLong())
            showLoader(patching = false)
            showSnackBar("update_car_banner_success_subtitle", false)
        } else {
            modifyAnnualMileage()
            showSnackBar("banner_title_oups", true)
        }
    }

    /**
     * modifyAnnualMileage() with no argument also hides the loader. If handleSslError returns true
     * for the throwable's message, no snackbar is shown. A null throwable always shows the error
     * snackbar.
     */
    private fun handleError(t: Throwable?) {
        modifyAnnualMileage()
        val messageKey = "banner_title_oups"

        if (t != null) {
            if (!handleSslError(requireActivity(), t.localizedMessage)) {
                showSnackBar(messageKey, true)
            }
        } else {
            showSnackBar(messageKey, true)
        }
    }

    /**
     * The message key is looked up through WordingHelper.getOrKey. isSnackRed selects colorError,
     * otherwise colorSuccess.
     */
    private fun showSnackBar(messageKey: String?, isSnackRed: Boolean) =
        SnackBarHelper.show(view?.findViewById<FrameLayout>(R.id.maintenance_layout_root), WordingHelper.getOrKey(wording, messageKey), if (isSnackRed) R.color.colorError else R.color.colorSuccess)

    /**
     * Wires the mileage field only when the remote-config flag is on. It sets the hint text, the
     * Done-key patch and the info icon.
     */
    private fun initAnnualMileage() {
        requireView().findViewById<PoweredEdit>(R.id.annual_mileage).hint = WordingHelper.getOrKey(wording, "annual_kilometers_entry")
        requireView().findViewById<PoweredEdit>(R.id.annual_mileage).setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                when (actionId) {
                    EditorInfo.IME_ACTION_DONE -> {
                        val text = requireView().findViewById<PoweredEdit>(R.id.annual_mileage).text.toString()
                        // On Done, non-empty text is parsed with LongParser.toLongOrZero, so
                        // "12000" patches 12000. Empty text skips the patch but still hides the
                        // keyboard.
                        if (text.isNotEmpty()) {
                            patchAnnualMileage(LongParser.toLongOrZero(text))
                        }

                        KeyboardUtils.hideKeyboard(requireActivity())

                        // Returning true consumes the Done action. Any other action returns false
                        // so default editor handling continues.
                        return true
                    }
                    else -> return false
                }
            }
        })

        requireView().findViewById<PoweredEdit>(R.id.annual_mileage).setOnIconClickedListener(object : PoweredEdit.OnIconClickedListener {
            override fun onIconClicked(event: MotionEvent?) {
                showAlertDialog()
            }
        })
    }

    /**
     * A null value resets the hint to the entry prompt and hides the loader. A value such as 15000
     * becomes the converted, formatted hint, and the loader is left for the caller to handle. The
     * text is cleared in both cases so the hint is visible, and focus is dropped.
     */
    fun modifyAnnualMileage(value: Long? = null) {
        val hint = when (value) {
            null -> {
                WordingHelper.getOrKey(wording, "annual_kilometers_entry")
            }
            else -> {
                mileageConverter.convertToMileAndFormatIfNeeded(value.toDouble())
            }
        }

        if (value == null) {
            showLoader(patching = false)
        }

        requireView().findViewById<PoweredEdit>(R.id.annual_mileage).run {
            text?.clear()
            requireView().findViewById<PoweredEdit>(R.id.annual_mileage).hint =
                hint
            requireView().findViewById<PoweredEdit>(R.id.annual_mileage).clearFocus()
        }
    }

    fun showAlertDialog() {
        // Declared before the listener so the button's click can dismiss the dialog, which is only
        // assigned after builder.build().
        var alertDialog: MileageDialog? = null
        val builder = MileageDialog.MileageDialogBuilder(requireContext())
        val view = layoutInflater.inflate(R.layout.dialog_mileage_annual, null)
        view.findViewById<MyrRoundedButton>(R.id.mileage_annual_bt_understood).text =
            WordingHelper.getOrKey(wording, "pop_in_annual_kilometers_cta")
        view.findViewById<MyrRoundedButton>(R.id.mileage_annual_bt_understood).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                alertDialog?.dismiss()
            }
        })
        view.findViewById<TextView>(R.id.mileage_annual_text).text =
            WordingHelper.getOrKey(wording, "pop_in_annual_kilometers_message")
        builder.setView(view)
        builder.prepare()
        alertDialog = builder.build()
        alertDialog.show()
    }

    /**
     * By default this uses the current vehicle. The second argument is true when the static
     * maintenance VIN equals prefs.vin with case compared, and a null image URL or electric flag
     * falls back to "" or false.
     */
    private fun getReferenceItem(car: Car? = carSelectionViewModel.currentVehicle.value?.data) =
        MaintenanceItem.createReferenceItem(car?.imageCarUrl ?: "", staticMaintenanceViewModel.staticMaintenance.value?.data?.vin.equals(
            prefs.vin, false),
            car?.isElectric ?: false, buildUtils,
        )

    /**
     * Shows the loader, then hands the VIN to the static view model and the car to the dynamic
     * view model. futureItems is reset to only the reference item while new results load. After
     * that the filter and history are reset and the mileage hint is updated from the car.
     */
    private fun handleRefreshData(car: Car) {
        colorLoaderOnChangeVin()
        staticMaintenanceViewModel.setVin(car.vin)
        dynamicMaintenanceViewModel.refreshData(car)
        //refresh cars for upcoming adapter
        futureItems.clear()
        futureItems.add(getReferenceItem(car))
        futureAdapter.setData(futureItems)
        refreshMaintenanceData()
        filterAdapter.setElectric(car.isElectric)
        modifyAnnualMileage(car.annualMileage?.toLong())
    }

    /**
     * SUCCESS with data refreshes everything. ERROR or a null resource resets the mileage field
     * and hides the loader. Any other status does nothing, and the history UI is refreshed in
     * every case.
     */
    private fun handleCarResource(carResource: Resource<Car>?) {
        when (carResource?.status) {
            Status.SUCCESS -> carResource?.data?.let { handleRefreshData(it) }
            Status.ERROR -> {
                modifyAnnualMileage()
                showLoader(patching = false)
            }
            null -> {
                modifyAnnualMileage()
                showLoader(patching = false)
            }
            else -> {}
        }
        refreshHistoryUI()

    }

    private fun colorLoaderOnChangeVin() {
        // The colour comes from the stored IS_ELECTRIC preference, not from the car passed to
        // handleRefreshData. MULTIPLY tints the indeterminate spinner drawable.
        val colorId = if (prefs.getBoolean("IS_ELECTRIC")) R.color.colorZe else R.color.colorRenault
        requireView().findViewById<ProgressBar>(R.id.maintenance_progress_bar).let { progressBar ->
            val color = ContextCompat.getColor(progressBar.context, colorId)
            progressBar.indeterminateDrawable.colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.MULTIPLY)
        }
        showLoader(patching = true)
    }

    /**
     * The mileage field is disabled whenever the loader is visible and enabled whenever it is
     * hidden.
     */
    private fun showLoader(patching: Boolean) {
        requireView().findViewById<ProgressBar>(R.id.maintenance_progress_bar).visibility = if (patching) View.VISIBLE else View.GONE
        requireView().findViewById<PoweredEdit>(R.id.annual_mileage).isEnabled = !patching
    }

    /**
     * Every observer uses viewLifecycleOwner, so the observers are removed when the view is
     * destroyed and added again on the next onViewCreated.
     */
    private fun observeData() {
        // mileage result.
        staticMileageViewModel.patchMileageResult.observe(viewLifecycleOwner, Observer { mileageResource ->
            when (mileageResource?.status) {
                Status.SUCCESS -> handleData(mileageResource)
                Status.ERROR -> handleError(mileageResource.throwable)
                null -> {
                    showSnackBar("banner_title_oups", true)
                }
                else -> {
                }

            }
        })
        // car result
        carSelectionViewModel.currentVehicle.observe(viewLifecycleOwner, Observer { carResource -> handleCarResource(carResource) })

        // maintenance dynamic result
        dynamicMaintenanceViewModel.pastMaintenanceItems.observe(viewLifecycleOwner, Observer { listResource ->
            when (listResource?.status) {
                // Only SUCCESS with non-null data replaces pastItems. Any other status shows the
                // maintenance_error snackbar.
                Status.SUCCESS ->
                    listResource.data?.let {
                        pastItems.clear()
                        pastItems.addAll(it)
                        pastAdapter.setData(pastItems)
                    }
                else -> SnackBarHelper.showError(binding.root, R.string.maintenance_error)
            }
            // The loader is hidden after any past-items result, whatever its status.
            showLoader(patching = false)
        })

        dynamicMaintenanceViewModel.futureMaintenanceItems.observe(viewLifecycleOwner, Observer { listResource ->
            when (listResource?.status) {
                Status.SUCCESS ->
                    listResource.data?.let {
                        futureItems.clear()
                        // The reference item is rebuilt from the current vehicle and placed ahead
                        // of the new upcoming items.
                        futureItems.add(getReferenceItem())
                        futureItems.addAll(it)
                        futureAdapter.setData(futureItems)
                    }
                else -> SnackBarHelper.showError(binding.root, R.string.maintenance_error)
            }
            showLoader(patching = false)
        })

        // Pushes the VIN match flag to the future adapter each time the static maintenance data
        // changes, using the same case-sensitive comparison as getReferenceItem.
        staticMaintenanceViewModel.staticMaintenance.observe(viewLifecycleOwner, Observer { listResource ->
            futureAdapter.setVinMatch(listResource.data?.vin.equals(prefs.vin, false))
        })
    }

    /**
     * The button label changes only when history is enabled, but the past list visibility is
     * always applied. Collapsing the history scrolls back to the top.
     */
    private fun refreshHistoryUI() {
        if (binding.historyEnabled == true) {
            binding.buttonHistoryMaintenance.text =
                if (historyShown) WordingHelper.getOrKey(wording, "car_maintenance_hide_history")
                else WordingHelper.getOrKey(wording, "car_maintenance_show_history")
        }
        binding.pastMaintenanceRV.visibility = if (historyShown) View.VISIBLE else View.GONE
        if (!historyShown) {
            binding.scrollView.scrollTo(0, 0)
        }
    }

    /**
     * The empty-upcoming notice is posted only while the page is marked visible to the user.
     */
    private fun refreshMaintenanceData() {
        resetFilterAndPosition()
        if (userVisibleHint) {
            showNotificationOnEmptyUpcomingData()
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // The pager may mark the page visible before its view exists; the view's data is then
        // reset and checked when it loads.
        if (isVisibleToUser && view != null) {
            resetFilterAndPosition()
            showNotificationOnEmptyUpcomingData()
        }
    }

    /**
     * Posts an error event through EventBus when futureItems has no entries.
     */
    private fun showNotificationOnEmptyUpcomingData() {
        if (futureItems.isEmpty()) {
            EventBus.getDefault().post(MessageEvent.error(WordingHelper.getOrKey(wording, "car_maintenance_no_maintenance")))
        }
    }

    /**
     * Clears the filter and reapplies a null filter, which also dismisses the dialog and resets
     * the icon. An open history is closed through performClick, so the button's toggle path runs.
     * Once historyShown is false, the scroll view is scrolled to the top after 100 ms.
     */
    private fun resetFilterAndPosition() {
        filterAdapter.resetFilter()
        onFilterSet(null)
        if (historyShown) binding.buttonHistoryMaintenance.performClick()
        if (!historyShown) binding.scrollView.postDelayed(Runnable {
            binding.scrollView.fullScroll(View.FOCUS_UP)
        }, 100)
    }

    /**
     * Fills the dialog from R.layout.filter_dialog, sets a bold title and attaches filterAdapter
     * to a vertical list.
     */
    private fun setFilterDialog(context: Context) {
        filterDialog.setContentView(R.layout.filter_dialog)
        val layoutDialog = filterDialog.findViewById<LinearLayout>(R.id.filter_dialog_layout)
        val title = layoutDialog.findViewById<TextView>(R.id.filter_dialog_title)
        title.text = WordingHelper.getOrKey(wording, "car_maintenance_filter_title")
        title.setTypeface(null, Typeface.BOLD)
        val filterList = layoutDialog.findViewById<RecyclerView>(R.id.filter_RV)
        filterList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        filterList.adapter = filterAdapter
    }

    /**
     * Called both by FilterAdapter and with null by resetFilterAndPosition. It filters the stored
     * full lists, so changing the filter never loses items.
     */
    override fun onFilterSet(filter: MaintenanceItem.DataType?) {
        pastAdapter.setData(filter(pastItems, filter))
        futureAdapter.setData(filter(futureItems, filter))
        filterDialog.dismiss()

        updateFilterButtonColor()
    }

    // the reference item always passes the filter
    private fun filter(models: List<MaintenanceItem>, filter: MaintenanceItem.DataType?): List<MaintenanceItem> {
        // With a null filter the same list is returned. With type X, for example, the reference
        // item plus every item of type X is kept.
        return if (filter == null) models
        else models.filter { MaintenanceItem.DataType.REFERENCE == it.dataType || filter == it.dataType }
    }

    /**
     * The car defaults to the current vehicle's data. A null car or a null electric flag selects
     * the yellow icon.
     */
    private fun updateFilterButtonColor(car: Car? = carSelectionViewModel.currentVehicle.value?.data) {
        // Blue for electric cars, yellow otherwise, white when no filter is active.
        val selectedIconId = if (car?.isElectric == true) R.drawable.ic_tune_blue else R.drawable.ic_tune_yellow
        if (filterAdapter.currentFilter == null) {
            binding.filterFab.setImageResource(R.drawable.ic_tune_white)
        } else {
            binding.filterFab.setImageResource(selectedIconId)
        }
    }

    private fun getDialogFilter(context: Context): Dialog {
        val dialog = Dialog(context)
        // The no-title feature is requested before setContentView runs in setFilterDialog. The
        // transparent background and centred gravity let the dialog layout draw its own frame.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val window = dialog.window!!
        val windowLayoutParams = window.attributes
        windowLayoutParams.gravity = Gravity.CENTER
        window.attributes = windowLayoutParams
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return dialog
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dismisses the dialog so it is not left showing after the fragment's view is gone.
        filterDialog.dismiss()
    }

    companion object {
        /**
         * Creates the fragment with no arguments, since all of its dependencies come from
         * injection.
         */
        @JvmStatic
        fun newInstance() = MaintenanceFragment()
    }
}
