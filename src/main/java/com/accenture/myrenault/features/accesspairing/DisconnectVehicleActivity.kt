/*
 * Asks for confirmation, then tells the backend to unpair a car, using the account and VIN read
 * from the launching intent.
 */
package com.accenture.myrenault.features.accesspairing

import javax.inject.Inject
import unnamed.AccountApi
import unnamed.ConfirmActionActivity

/**
 * Unpairs the car ("vin") of the account ("accountId") on the backend.
 */
class DisconnectVehicleActivity : ConfirmActionActivity() {

    @Inject
    lateinit var accountApi: AccountApi

    override val titleKey = "unpairing_title"
    override val messageKey = "unpairing_message"
    override val confirmKey = "unpairing_confirm"

    /**
     * A missing "vin" extra throws here, while "accountId" is passed on even when null.
     */
    override fun action() = accountApi.disconnectCar(intent.getStringExtra("accountId"), intent.getStringExtra("vin")!!)
}
