package com.bradeza.configurator.central.model.configuration

/**
 * One section of a Faq; no screen reads its keys yet.
 */
class ResponseItem
