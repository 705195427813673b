/*
 * Drives the electric-car header: a battery gauge and page carousel, plug state, last-update time,
 * dynamic mileage and an A/C button. Members are injected in onAttach, the binding is inflated in
 * onCreateView, and onActivityCreated takes activity-scoped view models whose LiveData feeds the
 * handle* methods. The remote config flags "ze_hvac" and "ze_dynamic_mileage" gate the A/C and
 * mileage parts. As a RefreshManager.Refreshable, the fragment hands out connectable observables
 * in refresh and shows placeholder text in onRefreshStarted and onRefreshError. Battery data, HVAC
 * results, timer events and refresh errors all move the A/C button through doButtonAnim.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders

import com.accenture.myrenault.R
import com.accenture.myrenault.features.batterystatus.GaugeProgressView
import com.accenture.myrenault.features.carstatus.myze.components.ButtonState
import com.accenture.myrenault.ui.refresh.RefreshManager
import com.bradeza.configurator.central.model.configuration.Konfig
import com.pelderio.shared.facades.Resource
import com.pelderio.shared.facades.Status
import dagger.android.support.AndroidSupportInjection
import io.reactivex.observables.ConnectableObservable

import java.lang.ref.WeakReference

import javax.inject.Inject

import renault.glue.kamareon.models.Kamereon2Resource
import renault.glue.kamareon.models.hvac.HvacStartData
import renault.glue.kamareon.models.mileage.DynamicMileage

open class MyzeCarHeaderFragment : Fragment(), SslErrorHandling, RefreshManager.Refreshable<Resource<BatteryStatus>> {
    /**
     * The explicit super<SslErrorHandling> picks the interface's default implementation; its
     * result tells handleSSLError whether the error was already dealt with.
     */
    override fun handleSslError(activity: Activity, errorMessage: String?) =
        super<SslErrorHandling>.handleSslError(activity, errorMessage)

    @Inject
    lateinit var mileageConverter: MileageConverter

    @Inject
    lateinit var carListCache: CarListCache

    @Inject
    lateinit var hvacTimerRepository: HvacTimerRepository

    @Inject
    lateinit var chargeTransitionMapper: ChargeTransitionMapper

    @Inject
    lateinit var prefs: Prefs

    @Inject
    lateinit var remoteConfig: RemoteConfig

    /**
     * These overrides supply abstract properties declared by an implemented interface, so they
     * must be injected before any of its default methods run.
     */
    @Inject
    override lateinit var renaultSecurity: RenaultSecurity

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    override lateinit var wording: Map<String, String>

    @Inject
    override lateinit var appCleaner: AppCleaner

    @Inject
    override lateinit var konfig: Konfig

    private lateinit var binding: AraFragmentMyzeCarHeaderBinding
    private lateinit var batteryStatusViewModel: BatteryStatusViewModel
    private lateinit var mileageViewModel: MileageViewModel
    private lateinit var hvacViewModel: HvacViewModel

    private lateinit var displayBatteryAdapter: FragmentListPagerAdapter

    /**
     * Set in onRegistered and read only in onDestroyView to unregister; the weak reference keeps
     * the fragment from holding the manager alive.
     */
    private var refreshManagerRef: WeakReference<RefreshManager>? = null

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so fields such as remoteConfig are ready when
        // onCreateView calls handleVisibility.
        injectMembers()
        super.onAttach(context)
    }

    protected open fun injectMembers() {
        AndroidSupportInjection.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.ara_fragment_myze_car_header,
            container,
            false
        )

        handleVisibility()

        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Scoping to the activity shares these view models with other fragments of the same
        // activity; observing with viewLifecycleOwner stops delivery once this view is destroyed.
        batteryStatusViewModel = ViewModelProviders.of(requireActivity(), viewModelFactory)
            .get(BatteryStatusViewModel::class.java)

        batteryStatusViewModel.batteryStatusResource.observe(viewLifecycleOwner, Observer { data ->
            handleDataBatteryStatus(data)
        })

        mileageViewModel = ViewModelProviders.of(requireActivity(), viewModelFactory)
            .get(MileageViewModel::class.java)

        mileageViewModel.dynamicMileage.observe(viewLifecycleOwner, Observer { data ->
            handleDynamicMileageInfo(data)
        })

        // hvacViewModel is assigned only here, so any code that touches it must stay behind the
        // same "ze_hvac" check.
        if (remoteConfig.getBoolean("ze_hvac")) {
            hvacViewModel = ViewModelProviders.of(requireActivity(), viewModelFactory)
                .get(HvacViewModel::class.java)

            hvacViewModel.hvacInstantStartResult.observe(viewLifecycleOwner, Observer { data ->
                handleHvacStartResource(data)
            })

            hvacViewModel.hvacTimer.observe(viewLifecycleOwner, Observer { data ->
                handleHvacTimer(data)
            })

            initACButtonBehaviour()
        }

        initCircleBatteryLevel()

        if (remoteConfig.getBoolean("ze_dynamic_mileage")) {
            requireView().findViewById<TextView>(R.id.tv_subtitle_mileage).isSelected = true
        }
        requireView().findViewById<TextView>(R.id.tv_plug).isSelected = true
    }

    private fun handleVisibility() {
        ViewAnimator.flipping(binding.btnAc, remoteConfig.getBoolean("ze_hvac"))
        ViewAnimator.flipping(binding.separator, remoteConfig.getBoolean("ze_dynamic_mileage"))
        ViewAnimator.flipping(binding.tvSubtitleMileage, remoteConfig.getBoolean("ze_dynamic_mileage"))
        if (remoteConfig.getBoolean("ze_dynamic_mileage")) {
            // With dynamic mileage on, the guideline sits at half of the parent to make room for
            // the mileage subtitle; at 0f that space collapses.
            binding.guideline.setGuidelinePercent(0.5f)
        } else {
            binding.guideline.setGuidelinePercent(0f)
        }
    }

    private fun initACButtonBehaviour() {
        val vin = prefs.vin
        // Without a VIN no click listener is attached, so the button stays inert and only the
        // generic error is shown.
        if (vin.isNullOrEmpty()) {
            displayGenericError()
            return
        }

        binding.btnAc.addListener {
            // The button moves to the ready state at once; the real outcome arrives later through
            // hvacInstantStartResult and handleHvacStartResource.
            hvacViewModel.postHvacInstantStart(vin)
            doButtonAnim(ChargeTransition.ReadyTransition)
        }
        // The stored timer status sets the initial button state first, and only then is RUNNING
        // checked, so the countdown restarts only when that transition actually yielded RUNNING
        // and a current value exists.
        val (isTimerRunning, current) = hvacTimerRepository.toTimerStatus(vin)
        doButtonAnim(
            chargeTransitionMapper
                .makeTransition(isTimerRunning)
        )
        if (current != null && binding.btnAc.buttonState == ButtonState.RUNNING) {
            hvacViewModel.startTimer(vin, current = current)
        }
    }

    private fun initCircleBatteryLevel() {
        // The carousel pages are nested fragments, hence childFragmentManager; the adapter starts
        // with one page and handleCarousel may add a second.
        displayBatteryAdapter = FragmentListPagerAdapter(childFragmentManager)
        addFirstFragment()
        binding.viewpager.adapter = displayBatteryAdapter
        binding.viewpager.currentItem = 0
        binding.indicator.visibility = View.VISIBLE
        binding.viewpager.addOnPageChangeListener(binding.indicator)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding.btnAc.removeListener()
        binding.viewpager.removeOnPageChangeListener(binding.indicator)
        // Unregistering stops refresh callbacks, which use requireView and would throw once the
        // view is gone.
        refreshManagerRef?.get()?.unregister(this)
    }

    override fun refresh(forced: Boolean): List<ConnectableObservable<*>> {
        // The VIN comes from the car list cache, not prefs, and falls back to an empty string when
        // no car is selected; mileage is never force-refreshed, whatever forced says.
        val vin = carListCache.currentCar?.vin ?: ""
        return listOf(
            mileageViewModel.getDynamicMileageConnectable(false),
            batteryStatusViewModel.getBatteryStatusConnectable(vin, forced)
        )
    }

    override fun onRegistered(refreshManager: RefreshManager) {
        refreshManagerRef = WeakReference(refreshManager)
    }

    override fun onRefreshStarted() {
        requireView().findViewById<TextView>(R.id.tv_subtitle_mileage).text =
            WordingHelper.getOrKey(wording, "generic_retrieving_data")
        PlugButtonState.RetrievingState(
            requireView().findViewById(R.id.tv_plug),
            wording
        ).doInit()
    }

    override fun onRefreshError(e: Throwable) {
        requireView().findViewById<TextView>(R.id.tv_subtitle_mileage).text = "--"
        PlugButtonState.UnknownState(
            requireView().findViewById(R.id.tv_plug),
            wording
        ).doInit()
        doButtonAnim(ChargeTransition.UnknownTransition)
    }

    private fun doButtonAnim(transition: ChargeTransition) {
        with(binding.btnAc) {
            // The next state depends on the current one, so the same transition can give different
            // results; doAnim then redraws the button with the wording map.
            buttonState = buttonState.changeState(transition)
            doAnim(wording)
        }
    }

    private fun handleDataBatteryStatus(resource: Resource<BatteryStatus>) {
        // Loading and error resources are both turned into null, which every step below treats as
        // missing data: hidden indicator, error text, unknown plug state and an empty gauge.
        val batteryStatus = if (resource.status == Status.SUCCESS) {
            resource.data
        } else {
            null
        }

        doButtonAnim(
            chargeTransitionMapper
                .makeTransition(batteryStatus)
        )
        handleCarousel(batteryStatus)
        fillInUpdateField(batteryStatus)

        PlugStateFactory.makePlugState(
            batteryStatus, requireView().findViewById(
                R.id.tv_plug
            ), wording
        ).doInit()

        setGaugeValue(batteryStatus)
    }

    private fun handleCarousel(data: BatteryStatus?) {
        if (data == null) {
            binding.indicator.visibility = View.INVISIBLE
        } else {
            // When chargingStatus is 1 the second page is added once, the count check preventing
            // duplicates, and the indicator appears only if a battery level is present.
            if (data.chargingStatus == 1) {
                if (displayBatteryAdapter.count < 2) {
                    addSecondFragment()
                }
                data.batteryLevel?.let {
                    binding.indicator.setPagerSize(displayBatteryAdapter.count)
                    binding.indicator.visibility = View.VISIBLE
                }
            } else {
                data.batteryLevel?.let {
                    binding.indicator.visibility = View.INVISIBLE
                }
            }
        }
    }

    private fun fillInUpdateField(data: BatteryStatus?) {
        // The Elvis applies to the whole if-expression, so null data, a null timestamp or a null
        // formatted date all fall back to the "battery_status_error" wording, e.g. last-refresh
        // label plus two spaces plus that error text.
        val formattedDate = if (data != null) {
            data.timestamp?.let {
                UserTimeFormatter.formatDate(it, WordingHelper.getOrKey(wording, "charge_car_page_at"))
            }
        } else {
            null
        } ?: WordingHelper.getOrKey(wording, "battery_status_error")

        requireView().findViewById<TextView>(R.id.carData).text =
            WordingHelper.getOrKey(wording, "battery_status_last_refresh") +
                "  " + formattedDate
    }

    fun handleHvacStartResource(resource: Resource<Kamereon2Resource<HvacStartData>>?) {
        // The button is re-enabled whatever the outcome; a null resource counts as a failure and
        // goes to handleSSLError.
        binding.btnAc.isEnabled = true
        doButtonAnim(
            chargeTransitionMapper
                .makeTransition(resource)
        )
        if (resource?.status != Status.SUCCESS) {
            handleSSLError(resource)
        }
    }

    private fun handleSSLError(resource: Resource<Kamereon2Resource<HvacStartData>>?) {
        val errorMessage = resource?.throwable?.localizedMessage
        // When the SSL handler reports it handled the error nothing else is shown; otherwise the
        // resource's own error handler displays it, but only while the fragment still has a view.
        if (handleSslError(requireActivity(), errorMessage)) {
            return
        }
        view?.let { view ->
            resource?.errorHandler?.displayError(requireActivity(), view, wording)
        }
    }

    private fun setGaugeValue(data: BatteryStatus?) {
        // Null data paints the gauge empty in the background colour; the later batteryLevel check
        // then returns, so nothing overwrites it.
        if (data == null) {
            requireView().findViewById<GaugeProgressView>(R.id.gaugeprog)
                .setProgress(
                    color(requireContext(), com.pelderio.myrui.R.color.back_circle_displ_battr),
                    color(requireContext(), com.pelderio.myrui.R.color.back_circle_displ_battr),
                    0f
                )
        }

        val context = context ?: return

        val batteryLevel = data?.batteryLevel?.toFloat() ?: return

        // The pair holds two colour resource ids, resolved here into the gauge's two colours.
        val gaugeColor = BatteryColorCalculator.calculateColor(data)
        requireView().findViewById<GaugeProgressView>(R.id.gaugeprog)
            .setProgress(
                color(context, gaugeColor.first),
                color(context, gaugeColor.second),
                batteryLevel
            )
    }

    private fun handleDynamicMileageInfo(dynamicMileage: Resource<DynamicMileage>?) {
        // "--" stays when the resource is null or has a status not matched below; a success
        // without a mileage value sets null, leaving the subtitle empty.
        var formattedMileage: CharSequence? = "--"

        dynamicMileage?.let { mileageResult ->
            when (mileageResult.status) {
                Status.LOADING -> formattedMileage = WordingHelper.getOrKey(wording, "generic_retrieving_data")
                Status.SUCCESS -> formattedMileage = mileageResult.data?.dynamicMileageValue
                    ?.let { mileageConverter.convertToMileAndFormatIfNeeded(it) }
                Status.ERROR -> {
                    formattedMileage = "--"
                    // The error message is also offered to the SSL handler; its Boolean result is
                    // not used here.
                    handleSslError(requireActivity(), mileageResult.throwable?.localizedMessage)
                }
                else -> {
                    // Do nothing
                }
            }
        }

        requireView().findViewById<TextView>(R.id.tv_subtitle_mileage).text = formattedMileage
    }

    private fun handleHvacTimer(event: HvacTimer?) {
        if (prefs.vin.isNullOrEmpty()) {
            displayGenericError()
            return
        }
        // TextUtils.equals tolerates nulls; timer events for any other VIN are ignored.
        if (!TextUtils.equals(prefs.vin, event?.vin)) {
            return
        }
        binding.btnAc.visibility = View.VISIBLE
        doButtonAnim(
            chargeTransitionMapper
                .makeTransition(
                    event?.timerStatus?.isRunning ?: false
                )
        )
        // Reaching IDLE after this transition means the timer has ended, so the user is told the
        // climate timer stopped.
        if (binding.btnAc.buttonState == ButtonState.IDLE) {
            displayStopped(binding.btnAc)
        }
    }

    private fun displayStopped(view: View) {
        SnackBarHelper.show(
            view,
            WordingHelper.getOrKey(wording, "climate_end_timer"),
            com.pelderio.shared.R.color.colorSuccess
        )
    }

    protected fun addFirstFragment() {
        displayBatteryAdapter.addFragment(FirstCarouselFragment.newInstance())
    }

    protected fun addSecondFragment() {
        // Called from handleCarousel, which only calls it while the adapter holds fewer than two
        // pages.
        displayBatteryAdapter.addFragment(SecondCarouselFragment.newInstance())
    }

    private fun displayGenericError() {
        // The error snackbar is anchored to the A/C button, which exists even when the HVAC
        // feature is off.
        SnackBarHelper.showError(
            binding.btnAc,
            WordingHelper.getOrKey(wording, "banner_title_oups")
        )
    }
}
