package com.pelderio.carrepo.models.cars

/**
 * The car's model description; the cars table keeps it as one JSON column.
 */
data class VehicleDetails(val model: String? = null)
