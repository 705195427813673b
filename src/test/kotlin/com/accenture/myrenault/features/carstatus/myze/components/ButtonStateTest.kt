/*
 * Checks ButtonState's transition table and how ACButton.doAnim draws each state from a wording
 * map. changeState depends only on the current state and the transition, so the first test simply
 * tabulates it. doAnim reads buttonState only when it is called, so the second test sets a state
 * and calls doAnim before each group of assertions.
 */
package com.accenture.myrenault.features.carstatus.myze.components

import android.widget.TextView
import com.accenture.myrenault.R
import com.airbnb.lottie.LottieAnimationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.ChargeTransition.DefaultTransition
import unnamed.ChargeTransition.LowBatteryTransition
import unnamed.ChargeTransition.NotReadyTransition
import unnamed.ChargeTransition.ReadyTransition
import unnamed.ChargeTransition.UnknownTransition

@RunWith(RobolectricTestRunner::class)
class ButtonStateTest {

    /**
     * Holds only the running and start labels; the unavailable label is not in the map, and the
     * UNDER_THRESHOLD case shows that key's name as the label.
     */
    private val wording = mapOf("climate_ze_running" to "Running", "climate_ze_start_cta" to "Start")

    @Test
    fun transitionsFollowTheStateRules() {
        // From each of these three states, every transition has the same target, and
        // DefaultTransition keeps the current state.
        for (state in listOf(ButtonState.IDLE, ButtonState.UNKNOWN, ButtonState.UNDER_THRESHOLD)) {
            assertEquals(ButtonState.UNKNOWN, state.changeState(UnknownTransition))
            assertEquals(ButtonState.IDLE, state.changeState(NotReadyTransition))
            assertEquals(ButtonState.RUNNING, state.changeState(ReadyTransition))
            assertEquals(ButtonState.UNDER_THRESHOLD, state.changeState(LowBatteryTransition))
            assertEquals(state, state.changeState(DefaultTransition))
        }
        // RUNNING ignores LowBatteryTransition and DefaultTransition, but NotReadyTransition and
        // UnknownTransition still move it out.
        assertEquals(ButtonState.RUNNING, ButtonState.RUNNING.changeState(LowBatteryTransition))
        assertEquals(ButtonState.RUNNING, ButtonState.RUNNING.changeState(DefaultTransition))
        assertEquals(ButtonState.IDLE, ButtonState.RUNNING.changeState(NotReadyTransition))
        assertEquals(ButtonState.UNKNOWN, ButtonState.RUNNING.changeState(UnknownTransition))
    }

    @Test
    fun doAnimDrawsEachState() {
        val button = ACButton(RuntimeEnvironment.getApplication())
        val icon = button.findViewById<LottieAnimationView>(R.id.ivHvacStart)
        val label = button.findViewById<TextView>(R.id.tvHvacStart)
        val layout = button.findViewById<android.view.View>(R.id.carHvacLayout)
        var clicks = 0
        button.addListener { clicks++ }

        // A new button draws as Start with the icon and layout enabled, and a click on the icon
        // reaches the added listener.
        button.doAnim(wording)
        assertEquals("Start", label.text.toString())
        assertTrue(icon.isEnabled && layout.isEnabled)
        icon.performClick()
        assertEquals(1, clicks)

        button.buttonState = ButtonState.RUNNING
        // Setting buttonState alone does not redraw; the label changes only on the next doAnim.
        assertEquals("Start", label.text.toString())
        button.doAnim(wording)
        assertEquals("Running", label.text.toString())
        assertFalse(icon.isEnabled || layout.isEnabled)
        assertEquals(1f, label.alpha)

        button.buttonState = ButtonState.UNDER_THRESHOLD
        button.doAnim(wording)
        // Under the threshold the icon is disabled and dimmed to 0.38, while the layout stays
        // enabled.
        assertEquals("carpage_hvac_button_unavailable", label.text.toString())
        assertFalse(icon.isEnabled)
        assertTrue(layout.isEnabled)
        assertEquals(1f, label.alpha)
        assertEquals(0.38f, icon.alpha)

        button.buttonState = ButtonState.UNKNOWN
        button.doAnim(wording)
        // UNKNOWN clears the label, dims it to 0.38 and disables both the icon and the label.
        assertEquals("", label.text.toString())
        assertEquals(0.38f, label.alpha)
        assertFalse(icon.isEnabled || label.isEnabled)
    }
}
