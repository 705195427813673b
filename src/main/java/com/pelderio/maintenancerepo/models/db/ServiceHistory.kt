/*
 * The title and subtitle arrive as nested objects whose label holds the text.
 */
package com.pelderio.maintenancerepo.models.db

import java.util.Date

/**
 * One past service of a car, as the maintenance API sends it.
 */
data class ServiceHistory(
    val date: Date? = null,
    val title: Label? = null,
    val subTitle: Label? = null) {

    data class Label(val label: String? = null)
}
