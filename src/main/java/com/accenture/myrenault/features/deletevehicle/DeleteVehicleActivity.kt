/*
 * Asks for confirmation, then deletes a car on the backend and then locally, using the account and
 * VIN taken from the intent.
 */
package com.accenture.myrenault.features.deletevehicle

import io.reactivex.Completable
import javax.inject.Inject
import unnamed.AccountApi
import unnamed.AppDatabase
import unnamed.ConfirmActionActivity

/**
 * Removes the car ("vin") from the account ("accountId") on the backend and from the cars table.
 */
class DeleteVehicleActivity : ConfirmActionActivity() {

    @Inject
    lateinit var accountApi: AccountApi

    @Inject
    lateinit var database: AppDatabase

    override val titleKey = "carpage_vehicle_remove"
    override val messageKey = "vehicle_suppression_message"
    override val confirmKey = "vehicle_suppression_confirm"

    override fun action(): Completable {
        val vin = intent.getStringExtra("vin")!!
        // andThen runs the table delete only after the backend call completes, so a backend
        // failure keeps the local row.
        return accountApi.deleteCar(intent.getStringExtra("accountId"), vin).andThen(Completable.fromAction { database.carDao().deleteCarByVIN(vin) })
    }
}
