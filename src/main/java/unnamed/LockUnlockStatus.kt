/*
 * Immutable snapshot of a vehicle's lock state, tagged with the remote action behind it.
 */
package unnamed

import com.accenture.myrenault.features.carstatus.ivi.model.RemoteAction

data class LockUnlockStatus(
    val vin: String,
    val locked: Boolean,
    val action: RemoteAction,
    val lastUpdateTime: String?
)
