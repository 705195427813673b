/*
 * Missing keys fall back to the defaults: null texts and an empty question list, so questions is
 * never null.
 */
package com.bradeza.configurator.central.model.configuration

/**
 * One section of the advices: its title and its questions, each answered by a text or by a video
 * (its YouTube id).
 */
data class ResponseItem(val section: String? = null, val questions: List<Question> = emptyList()) {

    data class Question(val question: String? = null, val response: String? = null, val video: String? = null)
}
