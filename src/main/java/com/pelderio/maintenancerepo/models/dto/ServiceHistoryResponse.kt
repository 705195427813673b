package com.pelderio.maintenancerepo.models.dto

import com.pelderio.maintenancerepo.models.db.ServiceHistory
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** Réponse de l'API */
@JsonClass(generateAdapter = true)
data class ServiceHistoryResponse(
    @Json(name = "services") val services: List<ServiceHistory>? = null
)
