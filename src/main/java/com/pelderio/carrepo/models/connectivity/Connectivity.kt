/*
 * Car compares pairingMethod with "OTP" and "ZE" to pick a pairing flow.
 */
package com.pelderio.carrepo.models.connectivity

data class Connectivity(val carGateway: String?, val pairingMethod: String?)
