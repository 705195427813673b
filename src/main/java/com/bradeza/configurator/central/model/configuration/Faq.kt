/*
 * Groups section and question count limits, nullable response and contact data, and a picture.
 */
package com.bradeza.configurator.central.model.configuration

data class Faq(
    val maxSectionNb: Int = 0,
    val response: List<ResponseItem>?,
    val contact: ContactUs?,
    val picture: String = "",
    val maxQuestionNb: Int = 0)
