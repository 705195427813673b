package com.bradeza.configurator.central.model.configuration

/**
 * Konfig section that no screen reads yet; Moshi skips its keys.
 */
class Booking
