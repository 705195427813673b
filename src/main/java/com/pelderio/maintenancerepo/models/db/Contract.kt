/*
 * API model of a car contract with nullable fields; the enums give its states and the known type
 * strings.
 */
package com.pelderio.maintenancerepo.models.db

import java.util.Date

/**
 * A contract of the car (a warranty, a service contract or the connected services), as the
 * maintenance API sends it.
 */
data class Contract(
    val type: String? = null,
    val code: String? = null,
    val group: String? = null,
    val description: String? = null,
    val status: ContractState? = null,
    val endDate: Date? = null) {

    enum class ContractState { ACTIVE, PENDING, ENDED, CANCELLED }

    /**
     * Each constant holds its own name as the string in type.
     */
    enum class ContractType(val type: String) { WARRANTY("WARRANTY"), SERVICE("SERVICE"), CONNECTED("CONNECTED") }
}
