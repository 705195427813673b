/*
 * Asks for confirmation, then sends the opposite of the car's current lock state and publishes the
 * resulting lock status on the EventBus.
 */
package com.accenture.myrenault.features.remotelockunlock

import io.reactivex.Completable
import javax.inject.Inject
import renault.glue.kamareon.models.Kamereon2Resource
import unnamed.ConfirmActionActivity
import unnamed.EventBus
import unnamed.LockStatusEvent
import unnamed.Prefs
import unnamed.CarAction
import unnamed.VehicleActionService

/**
 * Shows whether the current car is locked ("lock_unlock") and, once confirmed, locks or unlocks it;
 * the new state is published as a LockStatusEvent.
 */
class RemoteLockUnlockActivity : ConfirmActionActivity() {

    @Inject
    lateinit var vehicleActionService: VehicleActionService

    @Inject
    lateinit var prefs: Prefs

    /**
     * Read from the intent on each access; a missing extra counts as unlocked.
     */
    private val locked get() = intent.getBooleanExtra("lock_unlock", false)

    override val titleKey = "remote_lock_title"
    override val messageKey get() = if (locked) "status_locked" else "status_unlocked"
    /**
     * The button offers the opposite of the shown state; for example, a locked car gets
     * "remote_unlock".
     */
    override val confirmKey get() = if (locked) "remote_unlock" else "remote_lock"

    override fun action(): Completable {
        val vin = prefs.vin!!
        // The event is built from the response attributes, so its locked flag and time may be
        // null. ignoreElement drops the value, so the action returns a Completable.
        return vehicleActionService.lockUnlock(prefs.getAccountId(), vin, Kamereon2Resource(CarAction(if (locked) "unlock" else "lock")))
            .doOnSuccess { EventBus.publish(LockStatusEvent(vin, it.attributes?.locked, it.attributes?.lastUpdateTime)) }
            .ignoreElement()
    }
}
