package com.bradeza.configurator.central.model.configuration

/**
 * How the user reaches the brand: the assistance phone number that the pairing check dials.
 */
data class Contact(val assistancePhone: String? = null)
