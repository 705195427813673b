/*
 * listen filters the one stream by class with ofType, so a listener also receives subtypes of its
 * type.
 */
package unnamed

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * The app's event bus: publish hands an event to every current listener of its type.
 */
object EventBus {

    /**
     * toSerialized lets publish be called from several threads without overlapping emissions; a
     * PublishSubject keeps nothing, so events published before a listener subscribes never reach
     * it.
     */
    private val events = PublishSubject.create<Any>().toSerialized()

    @JvmStatic
    fun publish(event: Any) = events.onNext(event)

    @JvmStatic
    fun <T> listen(eventType: Class<T>): Observable<T> = events.ofType(eventType)
}

/**
 * Published when the current car changes or is dropped; vinNeedStored false makes the app forget
 * the stored current VIN.
 */
data class VinResetEvent(val vinNeedStored: Boolean, val reloadData: Boolean, val currentVin: String)

/**
 * Published after a remote lock or unlock: the car's new lock state.
 */
data class LockStatusEvent(val vin: String, val locked: Boolean?, val updateTime: String?)
