/*
 * Checks how ChargeTransitionMapper picks a ChargeTransition from a Boolean, a Resource or a
 * BatteryStatus.
 */
package unnamed

import com.pelderio.shared.facades.Resource
import org.junit.Assert.assertEquals
import org.junit.Test
import unnamed.ChargeTransition.DefaultTransition
import unnamed.ChargeTransition.LowBatteryTransition
import unnamed.ChargeTransition.NotReadyTransition
import unnamed.ChargeTransition.ReadyTransition

class ChargeTransitionMapperTest {

    private val mapper = ChargeTransitionMapper()

    @Test
    fun lockedAndHvacResultGiveReadyOrNotReady() {
        assertEquals(ReadyTransition, mapper.makeTransition(true))
        assertEquals(NotReadyTransition, mapper.makeTransition(false))
        // A successful Resource counts as ready even with null data; an error or a null Resource
        // counts as not ready.
        assertEquals(ReadyTransition, mapper.makeTransition(Resource.success(null)))
        assertEquals(NotReadyTransition, mapper.makeTransition(Resource.error(IllegalStateException())))
        assertEquals(NotReadyTransition, mapper.makeTransition(null as Resource<Nothing>?))
    }

    @Test
    fun lowBatteryOnlyAtOrBelowFortyWhenNotCharging() {
        // Low battery needs a level of 40 or less and a charging status of 0 or null; 40 while
        // charging, 41, a missing level or a null status all give the default.
        assertEquals(LowBatteryTransition, mapper.makeTransition(BatteryStatus(40, 0)))
        assertEquals(LowBatteryTransition, mapper.makeTransition(BatteryStatus(10, null)))
        assertEquals(DefaultTransition, mapper.makeTransition(BatteryStatus(40, 1)))
        assertEquals(DefaultTransition, mapper.makeTransition(BatteryStatus(41, 0)))
        assertEquals(DefaultTransition, mapper.makeTransition(BatteryStatus(null, 0)))
        assertEquals(DefaultTransition, mapper.makeTransition(null as BatteryStatus?))
    }
}
