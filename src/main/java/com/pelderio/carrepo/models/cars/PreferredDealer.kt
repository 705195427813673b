/*
 * The car's preferred dealer, with its dates kept as strings.
 */
package com.pelderio.carrepo.models.cars

data class PreferredDealer(
    val dealerName: String?,
    val createdDate: String?,
    val lastModifiedDate: String?,
    val dealerId: String?)
