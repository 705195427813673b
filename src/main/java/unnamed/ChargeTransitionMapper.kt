/*
 * Maps three kinds of input to a ChargeTransition: a lock flag, the resource returned by an HVAC
 * start, and a battery status. The first two overloads choose between Ready and NotReady. The
 * battery overload chooses between LowBattery and Default.
 */
package unnamed

import com.pelderio.shared.facades.Resource
import com.pelderio.shared.facades.Status
import renault.glue.kamareon.models.Kamereon2Resource
import renault.glue.kamareon.models.hvac.HvacStartData
import unnamed.ChargeTransition.DefaultTransition
import unnamed.ChargeTransition.LowBatteryTransition
import unnamed.ChargeTransition.NotReadyTransition
import unnamed.ChargeTransition.ReadyTransition

class ChargeTransitionMapper {
    fun makeTransition(locked: Boolean): ChargeTransition = if (locked) ReadyTransition else NotReadyTransition

    /**
     * Only Status.SUCCESS counts as ready. A null resource or any other status gives
     * NotReadyTransition.
     */
    fun makeTransition(resource: Resource<Kamereon2Resource<HvacStartData>>?): ChargeTransition =
        if (resource?.status == Status.SUCCESS)
            ReadyTransition
        else
            NotReadyTransition

    fun makeTransition(chargeInfo: BatteryStatus?): ChargeTransition {
        // any charging status other than 1 counts as not charging
        val isNotCharging = chargeInfo?.chargingStatus != 1
        // A null chargeInfo or null batteryLevel returns DefaultTransition early. Level 40 with
        // chargingStatus 0 gives LowBatteryTransition. Level 40 with status 1, or level 41, gives
        // DefaultTransition.
        when {
            (chargeInfo?.batteryLevel ?: return DefaultTransition) <= 40f && isNotCharging -> return LowBatteryTransition
        }
        return DefaultTransition
    }
}
