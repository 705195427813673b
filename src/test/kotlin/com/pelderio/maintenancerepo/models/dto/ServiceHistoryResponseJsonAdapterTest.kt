/*
 * Checks the generated ServiceHistoryResponse adapter, with Date read through
 * Rfc3339DateJsonAdapter. Unknown keys are skipped, services may be absent or null, and
 * serialising writes only the services field given to the constructor.
 */
package com.pelderio.maintenancerepo.models.dto

import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class ServiceHistoryResponseJsonAdapterTest {

    private val adapter = Moshi.Builder().add(Date::class.java, Rfc3339DateJsonAdapter())
        .add(KotlinJsonAdapterFactory()).build().adapter(ServiceHistoryResponse::class.java)

    @Test
    fun readsServicesAndSkipsUnknownKeys() {
        val response = adapter.fromJson(
            """{"vin":"V1","services":[{"date":"2020-03-01T00:00:00Z","title":{"label":"Oil"}}]}""")!!
        val service = response.services!!.single()
        assertEquals("Oil", service.title!!.label)
        // The timestamp carries Z, so it is read as UTC and time holds that instant's epoch
        // milliseconds, independent of the JVM time zone.
        assertEquals(1583020800000L, service.date!!.time)
    }

    @Test
    fun absentAndNullServicesBothGiveNull() {
        // The nullSafe wrapper makes a top-level JSON null give null instead of throwing.
        assertEquals("GeneratedJsonAdapter(ServiceHistoryResponse).nullSafe()", adapter.toString())
        assertNull(adapter.fromJson("""{"other":1}""")!!.services)
        assertNull(adapter.fromJson("""{"services":null}""")!!.services)
        // A response built from an empty list serialises to just the services key holding an empty
        // array.
        assertEquals("""{"services":[]}""", adapter.toJson(ServiceHistoryResponse(emptyList())))
    }
}
