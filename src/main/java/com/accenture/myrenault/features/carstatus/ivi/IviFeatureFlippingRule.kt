/*
 * Maps three booleans to one of eight display rules, one rule for each combination of the flags.
 */
package com.accenture.myrenault.features.carstatus.ivi

/**
 * What the header of a paired non-electric car shows, from its three feature flags.
 */
enum class IviFeatureFlippingRule {
    SHOULD_SHOW_ALL,
    SHOULD_SHOW_NOTHING,
    SHOULD_SHOW_ONLY_MILEAGE,
    SHOULD_SHOW_ONLY_HORN_AND_LIGHT,
    SHOULD_SHOW_ONLY_LOCK_UNLOCK,
    SHOULD_SHOW_BOTH_LOCK_UNLOCK_WITH_MILEAGE,
    SHOULD_SHOW_BOTH_LOCK_UNLOCK_WITH_HORN_AND_LIGHT,
    SHOULD_SHOW_BOTH_MILEAGE_WITH_HORN_AND_LIGHT;

    companion object {
        @JvmStatic
        fun makeRule(lockUnlock: Boolean, hornAndLight: Boolean, mileage: Boolean) = when {
            lockUnlock && hornAndLight && mileage -> SHOULD_SHOW_ALL
            lockUnlock && hornAndLight -> SHOULD_SHOW_BOTH_LOCK_UNLOCK_WITH_HORN_AND_LIGHT
            lockUnlock && mileage -> SHOULD_SHOW_BOTH_LOCK_UNLOCK_WITH_MILEAGE
            hornAndLight && mileage -> SHOULD_SHOW_BOTH_MILEAGE_WITH_HORN_AND_LIGHT
            lockUnlock -> SHOULD_SHOW_ONLY_LOCK_UNLOCK
            hornAndLight -> SHOULD_SHOW_ONLY_HORN_AND_LIGHT
            mileage -> SHOULD_SHOW_ONLY_MILEAGE
            else -> SHOULD_SHOW_NOTHING
        }
    }
}
