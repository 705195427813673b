package com.bradeza.configurator.central.model.configuration

/**
 * Contact block of a Faq; no screen reads its keys yet.
 */
class ContactUs
