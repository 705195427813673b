/*
 * Parses Konfig JSON with a Moshi instance that has KotlinJsonAdapterFactory, and checks server
 * target lookup, optional sections and defaults. konfig() puts a servers body and optional extra
 * top-level fields into a fixed document that fills every other required section. Each test
 * therefore states only the part it varies.
 */
package com.bradeza.configurator.central.model.configuration

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

class KonfigTest {

    private val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()

    /**
     * extra is appended straight after the servers object, so callers start it with a comma.
     */
    private fun konfig(servers: String, extra: String = "") = moshi.adapter(Konfig::class.java).fromJson(
        """{"settings":{"a":1},"booking":{},"regex":{},"contact":{},"visibility":null,
           "pages":{"advices":{"maxSectionNb":2,"response":[{},{}]}},"servers":{$servers}$extra}""")!!

    @Test
    fun parsesKonfigAndPicksTargets() {
        val k = konfig(""""gigyaProd":{"url":"http://g-prod"},"gigyaValid":{"url":"http://g-valid"},
            "wiredProd":{"url":"http://w-prod"},"wiredValid":{"url":"http://w-valid"}""",
            ""","instabug":{"enabled":true,"other":"x"}""")
        assertEquals("http://g-prod", k.getGigyaTarget()!!.url)
        assertEquals("http://w-prod", k.getWiredTarget()!!.url)
        // Both the valid environment and an unrecognised one resolve to the valid wired target.
        assertEquals("http://w-valid", k.getWiredTargetForEnv("valid")!!.url)
        assertEquals("http://w-valid", k.getWiredTargetForEnv("staging")!!.url)
        assertEquals(2, k.getResponseItems()!!.size)
        // An absent contact and an explicit null visibility both parse as null.
        assertNull(k.pages.advices.contact)
        assertNull(k.visibility)
        assertTrue(k.instabug!!.enabled)
        // globalCommunication is absent here and defaults to true.
        assertTrue(k.globalCommunication)
    }

    @Test
    fun prodTargetsFallBackToValid() {
        // With no prod entries, the gigya and wired getters fall back to the valid targets.
        val k = konfig(""""gigyaValid":{"url":"http://g-valid"},"wiredValid":{"url":"http://w-valid"}""",
            ""","globalCommunication":false""")
        assertEquals("http://g-valid", k.getGigyaTarget()!!.url)
        assertEquals("http://w-valid", k.getWiredTarget()!!.url)
        assertNull(k.instabug)
        assertFalse(k.globalCommunication)
    }

    @Test
    fun instabugAdapterRejectsMissingAndNullAndSkipsUnknownKeys() {
        val adapter = moshi.adapter(InstabugSettings::class.java)
        // Removing the suffix makes the check pass whether or not the adapter is wrapped in
        // nullSafe; what matters is that the generated adapter is used, not reflection.
        assertEquals("GeneratedJsonAdapter(InstabugSettings)", adapter.toString().removeSuffix(".nullSafe()"))
        // Unknown keys are skipped even when they hold nested arrays and objects.
        assertFalse(adapter.fromJson("""{"x":[1,{"y":2}],"enabled":false}""")!!.enabled)
        assertEquals("""{"enabled":true}""", adapter.toJson(InstabugSettings(true)))
        // enabled is required and non-null: a missing key and an explicit null both throw
        // JsonDataException.
        assertThrows(JsonDataException::class.java) { adapter.fromJson("""{"x":1}""") }
        assertThrows(JsonDataException::class.java) { adapter.fromJson("""{"enabled":null}""") }
    }
}
