/*
 * Checks how CockpitViewModel.from turns a Cockpit into display strings, with dashes for missing
 * values, and how toCarItem fills the fuel autonomy wording.
 */
package unnamed

import com.accenture.myrenault.R
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import renault.glue.kamareon.models.Cockpit

class CockpitViewModelTest {

    @Test
    fun fromComputesAverageConsumptionAndCriticalFlag() {
        val default = Locale.getDefault()
        // The US default fixes the decimal point in formatted numbers, and finally restores the
        // previous default so other tests keep theirs.
        Locale.setDefault(Locale.US)
        try {
            val model = CockpitViewModel.from(Cockpit("VIN1", 1, 350, 42.5, 600, 30.0), "mi")
            assertEquals("VIN1", model.vin)
            // A fuel low warning of 1 is critical; 2 is not.
            assertTrue(model.isCritical)
            // 5.00 matches 30.0 / 600 × 100, printed with two decimals.
            assertEquals("5.00", model.averageFuelConsumption)
            assertEquals("350" to "600", model.fuelAutonomy to model.mileage)
            assertEquals("42.5" to "30.0", model.averageSpeed to model.fuelConsumption)
            assertEquals("mi", model.mileageUnit)
            assertFalse(CockpitViewModel.from(Cockpit(fuelLowWarning = 2)).isCritical)
        } finally {
            Locale.setDefault(default)
        }
    }

    @Test
    fun missingValuesShowDashes() {
        // A null cockpit gives an empty VIN, no critical flag, -- for every number and Km as the
        // unit.
        val model = CockpitViewModel.from(null)
        assertEquals("", model.vin)
        assertFalse(model.isCritical)
        assertEquals(listOf("--", "--", "--", "--", "--"),
            listOf(model.fuelAutonomy, model.averageSpeed, model.mileage, model.averageFuelConsumption, model.fuelConsumption))
        // With mileage alone the average consumption cannot be derived and also shows --.
        assertEquals("--", CockpitViewModel.from(Cockpit(mileage = 600)).averageFuelConsumption)
        assertEquals("Km", model.mileageUnit)
    }

    @Test
    fun toCarItemFillsTheAutonomyWording() {
        // The autonomy text holds placeholders that toCarItem replaces with the autonomy and the
        // unit.
        val wording = mapOf("carpage_fuel" to "Fuel", "carpage_fuel_autonomy" to "\${autonomy} \${mileageUnit} left")
        val item = CockpitViewModel.from(Cockpit(fuelAutonomy = 120), "mi").toCarItem(wording)
        assertEquals(CarItem(R.drawable.ic_car_gazoil_myr, R.drawable.ic_arrow_right, "Fuel", "120 mi left"), item)
        assertEquals("-- Km left", CockpitViewModel().toCarItem(wording).subtitle)
        // Without a wording entry the title is null.
        assertNull(CockpitViewModel().toCarItem(emptyMap()).title)
    }
}
