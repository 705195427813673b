/*
 * Car model with derived flags for energy type, driver link and pairability. Pairability combines
 * the connected flag, the pairing method and whether DestinationResolver has a target for that
 * method. toBoundView packs these values for the car-status binding.
 */
package com.pelderio.carrepo.models.cars

import com.pelderio.carrepo.models.connectivity.Connectivity
import com.pelderio.carrepo.models.connectivity.ServiceStatusEnum
import java.util.Date
import unnamed.CarBoundView
import unnamed.DestinationResolver
import unnamed.RemoteConfig

/**
 * One car of the account, as the backend sends it and as the cars table keeps it (vin is the key).
 */
data class Car(
    val vin: String,
    val brand: String? = null,
    val garageBrand: String? = null,
    val linkType: String? = null,
    val country: String? = null,
    val annualMileage: String? = null,
    val mileage: String? = null,
    val mileageDate: String? = null,
    val startDate: String? = null,
    val ownershipSartDate: String? = null,
    val ownershipEndDate: String? = null,
    val updateDate: Date? = null,
    val connected: Boolean? = null,
    val serviceStatus: ServiceStatusEnum? = null,
    val serviceEndDate: Date? = null,
    val privacyModeStatus: String? = null,
    val connectivity: Connectivity? = null,
    val connectedDriver: ConnectedDriver? = null,
    val preferredDealer: PreferredDealer? = null,
    val cancellationReason: CarSegment? = null,
    val vehicleDetails: VehicleDetails? = null) {

    /**
     * Exact, case-sensitive match; a car with no vehicle details is not electric.
     */
    val isElectric get() = vehicleDetails?.energy == "ELEC"

    /**
     * The user is one of the car's connected drivers.
     */
    val isDriverConnected get() = connectedDriver?.role != null

    val imageCarUrl get() = vehicleDetails?.image

    /**
     * The car as the car-status tab binds it, with the feature flags it reads.
     */
    fun toBoundView(remoteConfig: RemoteConfig) =
        CarBoundView(vin, vehicleDetails?.model, imageCarUrl, isElectric, connected == true, isPairable(remoteConfig), remoteConfig)

    /**
     * The car pairs by a one-time code shown in the car (IVI), and that flow is on.
     */
    fun hasPairingOTPEnabled(remoteConfig: RemoteConfig) =
        connectivity?.pairingMethod == "OTP" && DestinationResolver.getDestinationTarget(true, remoteConfig) != -1

    /**
     * The car isn't paired yet and its pairing flow, IVI or ZE, is on.
     */
    fun isPairable(remoteConfig: RemoteConfig) = connected != true && (hasPairingOTPEnabled(remoteConfig) ||
        connectivity?.pairingMethod == "ZE" && DestinationResolver.getDestinationTarget(false, remoteConfig) != -1)
}
