/*
 * Closed set of singleton transition outcomes that ChargeTransitionMapper chooses between.
 */
package unnamed

sealed class ChargeTransition {
    object ReadyTransition : ChargeTransition()
    object NotReadyTransition : ChargeTransition()
    object UnknownTransition : ChargeTransition()
    object LowBatteryTransition : ChargeTransition()
    object DefaultTransition : ChargeTransition()
}
