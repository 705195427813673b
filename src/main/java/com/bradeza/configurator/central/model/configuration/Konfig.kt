/*
 * Root configuration model whose required and nullable sections are mapped from JSON, with helpers
 * that pick server targets. Both target lookups prefer the production entry and fall back to the
 * validation one when it is null.
 */
package com.bradeza.configurator.central.model.configuration

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Konfig(
    val settings: Settings,
    val booking: Booking,
    val regex: Regex,
    val pages: Pages,
    val servers: Servers,
    val contact: Contact,
    val visibility: Visibility?,
    val instabug: InstabugSettings?,
    val globalCommunication: Boolean = true
) {

    fun getResponseItems(): List<ResponseItem>? {
        return pages.advices.response
    }

    fun getGigyaTarget(): TargetApi? {
        return when ("prod") {
            "prod" -> servers.gigyaProd ?: servers.gigyaValid
            else -> servers.gigyaValid
        }
    }

    fun getWiredTarget(): TargetApi? {
        return getWiredTargetForEnv("prod")
    }

    /**
     * Pick the wired target based on an explicit environment key ("valid" | "prod").
     */
    fun getWiredTargetForEnv(env: String): TargetApi? {
        // Any key other than "prod", including unknown ones, resolves to the validation target.
        return when (env) {
            "valid" -> servers.wiredValid
            "prod" -> servers.wiredProd ?: servers.wiredValid
            else -> servers.wiredValid
        }
    }
}
