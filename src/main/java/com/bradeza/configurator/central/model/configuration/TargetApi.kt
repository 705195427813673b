package com.bradeza.configurator.central.model.configuration

/**
 * A backend the app talks to; url is its base URL.
 */
data class TargetApi(
    val url: String)
