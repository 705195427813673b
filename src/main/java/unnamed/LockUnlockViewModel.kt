/*
 * Publishes a car's lock state through one SingleLiveEvent fed by two sources: lock-status events
 * from the EventBus, and repository reads started by getLockStatus. Results from both sources
 * arrive as Resource success or error values. Every subscription goes into one
 * CompositeDisposable, which is disposed in onCleared.
 */
package unnamed

import androidx.lifecycle.ViewModel
import com.accenture.myrenault.features.carstatus.ivi.model.RemoteAction
import com.pelderio.shared.facades.Resource
import com.pelderio.shared.facades.SingleLiveEvent
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.observers.DisposableObserver
import javax.inject.Inject
import renault.glue.kamareon.models.Kamereon2Resource
import renault.glue.kamareon.models.lockunlock.LockStatus

open class LockUnlockViewModel : ViewModel() {

    @Inject
    open lateinit var kamereonRepository: KamereonRepository

    @Inject
    open lateinit var kamereonErrorConverter: KamereonErrorConverter<LockUnlockStatus>

    open val lockUnlockStatus: SingleLiveEvent<Resource<LockUnlockStatus>> by lazy { SingleLiveEvent<Resource<LockUnlockStatus>>() }

    private val subscriptions = CompositeDisposable()

    /**
     * The event subscription starts at construction. kamereonRepository is first read when an
     * event arrives, so injection must be done before the first LockStatusEvent.
     */
    init {
        @Suppress("LeakingThis")
        subscriptions.add(EventBus
            .listen(LockStatusEvent::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableObserver<LockStatusEvent>() {
                override fun onNext(event: LockStatusEvent) {
                    kamereonRepository.clearLockStatus(event.vin)
                    // A null locked flag in the event is reported as unlocked (false), with action
                    // UPDATE.
                    lockUnlockStatus.value =
                        Resource.success(
                            LockUnlockStatus(
                                event.vin,
                                event.locked ?: false,
                                RemoteAction.UPDATE,
                                event.updateTime
                            )
                        )
                }

                override fun onError(e: Throwable) {
                    lockUnlockStatus.value = Resource.error(e)
                }

                override fun onComplete() {}
            }))
    }

    /**
     * Returns a ConnectableObservable, so nothing is fetched until the caller calls connect(). For
     * a null or empty VIN, the published error is not routed into lockUnlockStatus. Otherwise the
     * mapped stream is subscribed into lockUnlockStatus right away, so connect() feeds both the
     * caller and the live event.
     */
    open fun getLockStatus(vin: String?, doPolling: Boolean) = when {
        vin.isNullOrEmpty() -> Observable.error<Kamereon2Resource<LockStatus>>(
            IllegalStateException("VIN is empty")
        ).publish()

        else -> kamereonRepository.getLockStatus(vin, doPolling)
            .compose(RxSchedulers.applySchedulers())
            .publish().also { conn ->
                subscriptions.add(conn.map {
                    // If attributes or locked is null, error() throws an IllegalStateException,
                    // which ends the stream and reaches the ResourceObserver as an error.
                    LockUnlockStatus(
                        vin,
                        it.attributes?.locked ?: error("No Lock status"),
                        RemoteAction.GET,
                        it.attributes?.lastUpdateTime
                    )
                }.subscribeWith(ResourceObserver(lockUnlockStatus, kamereonErrorConverter)))
            }
    }

    override fun onCleared() {
        super.onCleared()
        // Disposing stops both the EventBus listener and any repository stream still subscribed.
        subscriptions.dispose()
    }
}
