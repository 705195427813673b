/*
 * Shows the current car's HVAC state in one status label and lets the user set a start time. In
 * onCreate, the fragment takes an activity-scoped HvacViewModel, observes its current-status
 * LiveData and connects the status observable for the current car's vin; handleHvacCurrentStatus
 * turns each Resource into label text. As a RefreshManager.Refreshable, refresh hands back another
 * status observable, and the manager's start and error callbacks write to the same label. Tapping
 * the program button opens HvacProgramDialogFragment. A chosen hour and minute is shown at once
 * and posted to the view model, and the post's result is observed from onResume only under a
 * remote flag and conditions on the car.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import com.accenture.myrenault.R
import com.accenture.myrenault.ui.refresh.RefreshManager
import com.bradeza.configurator.central.model.configuration.Konfig
import com.pelderio.carrepo.models.cars.Car
import com.pelderio.shared.facades.Resource
import com.pelderio.shared.facades.Status
import dagger.android.support.AndroidSupportInjection
import io.reactivex.observables.ConnectableObservable
import java.lang.ref.WeakReference
import javax.inject.Inject
import renault.glue.kamareon.models.Kamereon2Resource
import renault.glue.kamareon.models.hvac.HvacStartData

class CarHvacFragment : BaseFragment(), SslErrorHandling, RefreshManager.Refreshable<HvacCurrentStatus> {
    /**
     * Obtained with requireActivity() as the owner, so other fragments in the same activity that
     * ask for HvacViewModel get this same instance.
     */
    private lateinit var hvacViewModel: HvacViewModel

    @Inject
    override lateinit var konfig: Konfig

    @Inject
    lateinit var remoteConfig: RemoteConfig

    @Inject
    lateinit var carListCache: CarListCache

    @Inject
    override lateinit var renaultSecurity: RenaultSecurity
    lateinit var binding: AraCarHvacBinding

    @Inject
    override lateinit var appCleaner: AppCleaner

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    override lateinit var wording: Map<String, String>

    override fun handleSslError(activity: Activity, message: String?): Boolean {
        // Delegates to the SslErrorHandling implementation of handleSslError, not the one inherited
        // through BaseFragment.
        return super<SslErrorHandling>.handleSslError(activity, message)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.ara_car_hvac, container, false)
        return binding.getRoot()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        hvacViewModel = ViewModelProviders.of(requireActivity(), viewModelFactory)
            .get(HvacViewModel::class.java)
        // Observed with the fragment as lifecycle owner, so values arrive only while it is at
        // least started, which is after onCreateView has assigned binding.
        hvacViewModel.getHvacCurrentStatus().observe(this, object : Observer<Resource<HvacCurrentStatus>> {
            override fun onChanged(hvacCurrentStatusResource: Resource<HvacCurrentStatus>) {
                handleHvacCurrentStatus(hvacCurrentStatusResource)
            }
        })
        val currentCar: Car? = carListCache.getCurrentCar()
        // connect() subscribes the connectable source at once without forcing; when there is no
        // current car, a null vin is passed.
        hvacViewModel.getHvacStatusConnectable(currentCar?.vin, false).connect()
    }

    fun handleHvacCurrentStatus(hvacCurrentStatusResource: Resource<HvacCurrentStatus>) {
        // SUCCESS with null data ends in the same "not available" text as ERROR, because
        // refreshHvacCurrentStatus treats null as missing.
        when (hvacCurrentStatusResource.status) {
            Status.SUCCESS -> {
                refreshHvacCurrentStatus(hvacCurrentStatusResource.data)
            }
            Status.ERROR -> {
                refreshHvacCurrentStatus(null)
            }
            Status.LOADING -> binding.tvStatusValue.setText(
                WordingHelper.getOrKey(
                    wording,
                    "generic_retrieving_data"
                )
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvStatus.setText(WordingHelper.getOrKey(wording, "climate_ze_title"))
        initListeners()
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so viewModelFactory, carListCache and the other
        // injected fields are set before onCreate reads them.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onResume() {
        super.onResume()
        // Removing first keeps repeated resumes from stacking observers, and it leaves none when
        // the ze_hvac flag is off or the car is not electric and driver-connected.
        hvacViewModel.getHvacProgrammedStartResult().removeObservers(this)
        val car: Car? = carListCache.getCurrentCar()
        if (car != null) {
            if (remoteConfig.getBoolean("ze_hvac") && car.isElectric && car.isDriverConnected
                ) {
                hvacViewModel.getHvacProgrammedStartResult()
                    .observe(this, object : Observer<Resource<Kamereon2Resource<HvacStartData>>> {
                        override fun onChanged(resource: Resource<Kamereon2Resource<HvacStartData>>) {
                            handleHvacProgramStartResource(resource)
                        }
                    })
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // refreshManager is weak and null until onRegistered, so unregister is skipped if
        // registration never happened or the manager was collected.
        refreshManager?.get()?.unregister(this)
    }

    /**
     * Returns a one-element list and does not connect it, unlike onCreate; the forced flag is
     * passed through unchanged.
     */
    override fun refresh(forced: Boolean): List<ConnectableObservable<*>> {
        val currentCar: Car? = carListCache.getCurrentCar()
        return listOf(hvacViewModel.getHvacStatusConnectable(currentCar?.vin, forced))
    }

    /**
     * Held weakly, so this fragment does not keep the manager alive.
     */
    private var refreshManager: WeakReference<RefreshManager>? = null

    override fun onRegistered(refreshManager: RefreshManager) {
        refreshManager.let { this.refreshManager = WeakReference(it) }
    }

    override fun onRefreshStarted() {
        binding.tvStatusValue.text = WordingHelper.getOrKey(wording, "generic_retrieving_data")
    }

    override fun onRefreshError(e: Throwable) {
        binding.tvStatusValue.text = WordingHelper.getOrKey(wording, "alert_data_not_available")
    }

    private fun initListeners() {
        binding.programButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                launchConfortDialog()
            }
        })
    }

    /**
     * Picks one of four texts: a null status gives "not available"; a null or empty next start
     * date gives "not programmed"; a date that getHvacStartDate formats gives the programmed time;
     * a date for which it returns null gives "not available".
     */
    private fun refreshHvacCurrentStatus(hvacCurrentStatus: HvacCurrentStatus?) {
        if (hvacCurrentStatus == null) {
            binding.tvStatusValue.text = WordingHelper.getOrKey(wording, "alert_data_not_available")
            return
        }
        if (TextUtils.isEmpty(hvacCurrentStatus.nextHvacStartDate)) {
            binding.tvStatusValue.text =
                WordingHelper.getOrKey(wording, "climate_ze_not_programmed")
            return
        }
        hvacCurrentStatus.getHvacStartDate(requireContext())?.let { setHvacProgrammedTime(it) }
            ?: kotlin.run {
                binding.tvStatusValue.setText(
                    WordingHelper.getOrKey(
                        wording,
                        "alert_data_not_available"
                    )
                )
            }
    }

    /**
     * With startTime "07:30", the message is the climate_ze_programmed wording, a space, then
     * colorZe_str formatted with "07:30". The result is passed through SpannedTextUtils before
     * display.
     */
    private fun setHvacProgrammedTime(startTime: String) {
        var message: String =
            WordingHelper.getOrKey(wording, "climate_ze_programmed")
        message = TextUtils.concat(message, " ").toString()
        message += String.format(getString(R.string.colorZe_str), startTime)
        binding.tvStatusValue.setText(SpannedTextUtils.getSpannedFromString(message))
    }

    private fun handleHvacProgramStartResource(resource: Resource<Kamereon2Resource<HvacStartData>>?) {
        // A null resource changes nothing. An ERROR resets the label to "not programmed"; SUCCESS and
        // LOADING keep the time shown.
        if (resource != null && resource.status == Status.ERROR) {
            binding.tvStatusValue.text =
                WordingHelper.getOrKey(wording, "climate_ze_not_programmed")
            // The error display needs the fragment's view; if the view is gone, only the label is
            // reset.
            view
                ?.let {
                    resource.errorHandler.displayError(
                        requireActivity(),
                        it, wording
                    )
                }
        }
    }

    private fun launchConfortDialog() {
        var dialog: HvacProgramDialogFragment = HvacProgramDialogFragment.newInstance()
        dialog.setListener(object : HvacProgramDialogListener {
            // Dismissal comes first, so the dialog closes whatever happens to the request.
            override fun onSuccess(hour: Int, minute: Int) {
                dialog.dismiss()
                startEditProgramHvac(hour, minute)
            }

            override fun onCancel() {
                dialog.dismiss()
            }

            override fun onInfo() {
            }
        })
        dialog.show(requireFragmentManager(), "CONFORT_DIALOG")
    }

    private fun startEditProgramHvac(hour: Int, minute: Int) {
        val car: Car? = carListCache.getCurrentCar()
        // Without a current car, nothing is shown or posted, although the dialog has already
        // closed.
        if (car != null) {
            val is24HourFormat: Boolean = DateFormat.is24HourFormat(
                context
            )
            // The label is updated before the post is sent. If the result observed from onResume
            // is an ERROR, handleHvacProgramStartResource sets it back to "not programmed". For
            // example, hour 7 and minute 5 become "0705", which is read as HHmm and formatted for
            // the device's 12- or 24-hour setting.
            setHvacProgrammedTime(
                UserTimeFormatter.getUserFormatTime(
                    is24HourFormat,
                    String.format("%02d%02d", hour, minute),
                    "HHmm"
                )
            )
            // The same hour and minute are sent as a UTC timestamp in the pattern
            // yyyy-MM-dd'T'HH:mm:ss'Z', built by KamTimeUtils, which also chooses the date part.
            hvacViewModel.postProgrammedHvacStart(
                car.vin,
                KamTimeUtils.getDateFormat(
                    hour,
                    minute,
                    "yyyy-MM-dd'T'HH:mm:ss'Z'",
                    KamTimeUtils.TZ_UTC
                )
            )
        }
    }
}
