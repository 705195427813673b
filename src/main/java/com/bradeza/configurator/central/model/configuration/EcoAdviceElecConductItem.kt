/*
 * Immutable value holding a maximum advice count and a picture string, both defaulted.
 */
package com.bradeza.configurator.central.model.configuration

data class EcoAdviceElecConductItem(
    val maxAdviseNb:Int = 0,
    val picture: String = "")
