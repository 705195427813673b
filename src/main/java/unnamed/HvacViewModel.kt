/*
 * Each request goes through VehicleActionService or KamereonRepository and runs on RxSchedulers'
 * threads. Its outcome is posted as a Resource into LiveData that the screen observes, and every
 * subscription is added to disposables. getHvacStatusConnectable returns a published observable
 * that is already subscribed to hvacCurrentStatus, so nothing is fetched until the caller
 * connects; a null or empty VIN then arrives there as an error. Programmed and instant starts
 * share postHvacStart and differ only in their result event and in what happens on success. prefs
 * and vehicleRepository are lateinit and must be set before the first call that uses them, or that
 * call throws.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.pelderio.shared.facades.Resource
import com.pelderio.shared.facades.SingleLiveEvent
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observables.ConnectableObservable
import java.util.concurrent.TimeUnit
import renault.glue.kamareon.models.Kamereon2Resource
import renault.glue.kamareon.models.hvac.HvacStartData

/**
 * The current electric car's climate: its status, a programmed start, an instant start and the
 * timer of the climate that an instant start runs.
 */
class HvacViewModel(
    private val vehicleActionService: VehicleActionService,
    private val hvacTimerRepository: HvacTimerRepository,
    val errorHandler: Kamereon2ErrorAdapter
) : ViewModel() {

    lateinit var prefs: Prefs

    lateinit var vehicleRepository: KamereonRepository

    private val disposables = CompositeDisposable()
    private val hvacCurrentStatus = MutableLiveData<Resource<HvacCurrentStatus>>()
    private val hvacProgrammedStartResult = SingleLiveEvent<Resource<Kamereon2Resource<HvacStartData>>>()
    val hvacInstantStartResult = SingleLiveEvent<Resource<Kamereon2Resource<HvacStartData>>>()
    val hvacTimer = MutableLiveData<HvacTimer>()

    fun getHvacCurrentStatus(): LiveData<Resource<HvacCurrentStatus>> = hvacCurrentStatus

    fun getHvacProgrammedStartResult(): LiveData<Resource<Kamereon2Resource<HvacStartData>>> = hvacProgrammedStartResult

    /**
     * Nothing is fetched until the caller connects; the status then goes to getHvacCurrentStatus().
     */
    fun getHvacStatusConnectable(vin: String?, forced: Boolean): ConnectableObservable<Kamereon2Resource<HvacCurrentStatus>> =
        (if (vin.isNullOrEmpty()) Observable.error(IllegalStateException("VIN is empty"))
        else vehicleRepository.getHvacStatus(vin, forced).toObservable().compose(RxSchedulers.applySchedulers()))
            .publish().also { connectable ->
                disposables.add(connectable.subscribe({ hvacCurrentStatus.value = Resource.success(it.attributes) },
                    { hvacCurrentStatus.value = Resource.error(it) }))
            }

    /**
     * Programs the climate to start at startDateTime (UTC).
     */
    fun postProgrammedHvacStart(vin: String, startDateTime: String) = postHvacStart(vin, startDateTime, hvacProgrammedStartResult) {}

    /**
     * Starts the climate now; once the car accepts, its timer runs.
     */
    fun postHvacInstantStart(vin: String) = postHvacStart(vin, null, hvacInstantStartResult) {
        // Recorded in the shared repository, which outlives this view model; the local timer below
        // starts counting from 0 ms elapsed.
        hvacTimerRepository.start(vin)
        startTimer(vin, 0)
    }

    private fun postHvacStart(vin: String, startDateTime: String?, result: MutableLiveData<Resource<Kamereon2Resource<HvacStartData>>>, onStarted: () -> Unit) {
        // The request body wraps HvacStartData with action "start"; startDateTime is null for an
        // instant start, and the account id is read from prefs at call time.
        disposables.add(vehicleActionService.startHvac(prefs.getAccountId(), vin, Kamereon2Resource(HvacStartData("start", startDateTime)))
            .compose(RxSchedulers.applySchedulersSingle())
            .subscribe({
                result.value = Resource.success(it)
                // onStarted runs only after a success has been posted; a failure posts the error
                // and starts no timer.
                onStarted()
            }, { result.value = Resource.error(it) }))
    }

    /**
     * The climate of vin has run for current ms: hvacTimer tells it runs, then that it has ended.
     */
    fun startTimer(vin: String, current: Long) {
        // Posts running at once, then posts not running once the rest of DURATION_MS has passed.
        // Example: current 120000 ms waits 180000 ms. Calling this again for the same VIN adds a
        // second timer and does not replace the first.
        hvacTimer.value = HvacTimer(vin, TimerStatus(true))
        // The timer fires on the main thread because LiveData.value may only be set there.
        disposables.add(Completable.timer(HvacTimerRepository.DURATION_MS - current, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
            .subscribe { hvacTimer.value = HvacTimer(vin, TimerStatus(false)) })
    }

    /**
     * Disposing stops pending requests and timers, so none of them posts into LiveData after the
     * view model is gone.
     */
    override fun onCleared() = disposables.dispose()
}

/**
 * startTimer fills timerStatus each time it posts.
 */
data class HvacTimer(val vin: String, val timerStatus: TimerStatus?)

data class TimerStatus(val isRunning: Boolean)
