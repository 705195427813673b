/*
 * A four-value state machine for ACButton: changeState maps a ChargeTransition to the next state,
 * and doAnim renders a state onto the button. IDLE, UNKNOWN and UNDER_THRESHOLD share
 * standardChangeState. RUNNING differs only in staying RUNNING on a low-battery transition. A
 * DefaultTransition keeps the current state in every case. Because changeState never touches the
 * view, callers store its result as the button's buttonState and then call doAnim.
 */
package com.accenture.myrenault.features.carstatus.myze.components

import unnamed.ChargeTransition
import unnamed.ChargeTransition.DefaultTransition
import unnamed.ChargeTransition.LowBatteryTransition
import unnamed.ChargeTransition.NotReadyTransition
import unnamed.ChargeTransition.ReadyTransition
import unnamed.ChargeTransition.UnknownTransition
import unnamed.getOrKey

enum class ButtonState {

    RUNNING {
        override fun changeState(buttonTransition: ChargeTransition): ButtonState =
            when (buttonTransition) {
                UnknownTransition        -> UNKNOWN
                NotReadyTransition     -> IDLE
                ReadyTransition     -> RUNNING
                // Unlike standardChangeState, a low-battery transition does not move a running
                // button to UNDER_THRESHOLD.
                LowBatteryTransition     -> RUNNING
                DefaultTransition        -> this
            }
        override fun doAnim(acButton: ACButton, wording: Map<String, String>) {
            acButton.startAnimation(wording.getOrKey("climate_ze_running"))
            acButton.activate()
            // The icon is disabled so it cannot be tapped again while the animation runs.
            acButton.disable()
        }
    },
    IDLE {
        override fun changeState(buttonTransition: ChargeTransition): ButtonState =
            standardChangeState(buttonTransition)

        override fun doAnim(acButton: ACButton, wording: Map<String, String>) {
            acButton.resetAnimation(wording.getOrKey("climate_ze_start_cta"))
            acButton.activate()
            // IDLE is the only state whose doAnim leaves the icon enabled, so it is the only state
            // in which the click listener can fire.
            acButton.enable()
        }
    },
    UNKNOWN {
        override fun changeState(buttonTransition: ChargeTransition): ButtonState =
            standardChangeState(buttonTransition)
        override fun doAnim(acButton: ACButton, wording: Map<String, String>) {
            // The label is empty and both views are dimmed and disabled.
            acButton.resetAnimation("")
            acButton.deactivate()
            acButton.disable()
        }
    },
    UNDER_THRESHOLD {
        override fun changeState(buttonTransition: ChargeTransition): ButtonState =
            standardChangeState(buttonTransition)
        override fun doAnim(acButton: ACButton, wording: Map<String, String>) {
            acButton.resetAnimation(wording.getOrKey("carpage_hvac_button_unavailable"))
            // The text stays at full alpha to show the unavailable message, while the icon is
            // dimmed and disabled.
            acButton.activateText()
            acButton.deactivateImage()
            acButton.disable()
        }
    }
    ;
    abstract fun changeState(buttonTransition: ChargeTransition): ButtonState
    abstract fun doAnim(acButton: ACButton, wording: Map<String, String>)

    fun standardChangeState(buttonTransition: ChargeTransition): ButtonState =
        when (buttonTransition) {
            UnknownTransition      -> UNKNOWN
            NotReadyTransition     -> IDLE
            ReadyTransition       -> RUNNING
            LowBatteryTransition   -> UNDER_THRESHOLD
            // The qualified this is the constant the method was called on, so
            // UNKNOWN.changeState(DefaultTransition) returns UNKNOWN.
            DefaultTransition      -> this@ButtonState
        }

}
