/*
 * Settings holding a single required flag; the annotation asks Moshi to generate its JSON adapter.
 */
package com.bradeza.configurator.central.model.configuration

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InstabugSettings(
    val enabled: Boolean
)
