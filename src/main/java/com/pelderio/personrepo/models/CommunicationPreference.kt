package com.pelderio.personrepo.models

/**
 * A person's consent to be contacted on one channel (email, sms...).
 */
data class CommunicationPreference(
    val id: String,
    val personId: String,
    val channel: String?,
    val optIn: Boolean?)
