package com.pelderio.carrepo.models.cars

/**
 * The car's model description (energy "ELEC" for an electric car, image the URL of its picture);
 * the cars table keeps it as one JSON column.
 */
data class VehicleDetails(val model: String? = null, val energy: String? = null, val image: String? = null)
