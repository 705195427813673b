/*
 * A coded value with a label and a group; Car uses it for cancellationReason.
 */
package com.pelderio.carrepo.models.cars

data class CarSegment(val code: String?, val label: String?, val group: String?)
