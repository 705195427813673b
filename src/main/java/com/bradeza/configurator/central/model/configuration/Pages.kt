/*
 * Pages section of the configuration, holding the advices Faq.
 */
package com.bradeza.configurator.central.model.configuration

data class Pages(
    val advices: Faq)
