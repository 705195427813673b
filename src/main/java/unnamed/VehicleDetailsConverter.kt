/*
 * Converts vehicle details to and from JSON text with Moshi's reflective Kotlin adapter, built
 * once per converter; null maps to null in both directions.
 */
package unnamed

import com.pelderio.carrepo.models.cars.VehicleDetails
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

/**
 * VehicleDetails is kept in the database as its JSON text.
 */
class VehicleDetailsConverter {

    private val adapter = Moshi.Builder().add(KotlinJsonAdapterFactory()).build().adapter(VehicleDetails::class.java)

    fun vehicleDetailsToString(details: VehicleDetails?): String? = details?.let { adapter.toJson(it) }

    /**
     * Malformed JSON makes fromJson throw rather than return null.
     */
    fun fromVehicleDetails(value: String?): VehicleDetails? = value?.let { adapter.fromJson(it) }
}
