/*
 * Turns a privacy mode string into a status by matching value case-insensitively, so "On" gives
 * ON, while null or unmatched text gives UNKNOWN.
 */
package com.accenture.myrenault.features.accesspairing

enum class PrivacyModeStatus(val value: String) {
    ON("on"), OFF("off"), UNKNOWN("unknown");

    companion object {
        @JvmStatic
        fun fromString(key:String?):PrivacyModeStatus {
            for (enum in values()) {
                if (enum.value.equals(key, ignoreCase = true)) {
                    return enum
                }
            }
            return UNKNOWN
        }
    }
}
