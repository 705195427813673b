package com.pelderio.maintenancerepo.models.db

import java.util.Date

/**
 * An upcoming maintenance of the car, as the maintenance API forecasts it.
 */
data class DynamicMaintenance(var date: Date? = null, val label: String? = null)
