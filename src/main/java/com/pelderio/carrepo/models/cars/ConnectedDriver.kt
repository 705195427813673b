/*
 * Car counts any non-null role as a connected driver.
 */
package com.pelderio.carrepo.models.cars

data class ConnectedDriver(val role: String?)
