package com.pelderio.personrepo.models

/**
 * The signed-in person, as the account backend sends it; mobilePhone is international (+33...).
 */
data class GPerson(val personId: String? = null, val mobilePhone: String? = null)
