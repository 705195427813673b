/*
 * Converts InstabugSettings to and from a JSON object holding one boolean, delegating that boolean
 * to an adapter obtained from Moshi. Reading matches each name, skips unknown names with their
 * values, and throws if the field is missing or null; writing refuses a null instance.
 */
package com.bradeza.configurator.central.model.configuration

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class InstabugSettingsJsonAdapter(moshi: Moshi) : JsonAdapter<InstabugSettings>() {

    /**
     * selectName returns 0 for this key and -1 for any other name.
     */
    private val options = JsonReader.Options.of("enabled")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType!!,
        emptySet(),
        "enabled"
    )

    override fun fromJson(reader: JsonReader): InstabugSettings {
        var enabled: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated key overwrites the earlier value; a JSON null throws.
                0 -> enabled = booleanAdapter.fromJson(reader) ?: throw JsonDataException(
                    "Non-null value 'enabled' was null at ${reader.path}"
                )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // An input such as {} reaches here with enabled still null and throws.
        return InstabugSettings(
            enabled = enabled ?: throw com.squareup.moshi.JsonDataException(
                "Required property 'enabled' missing at ${reader.path}"
            )
        )
    }

    override fun toJson(writer: JsonWriter, value: InstabugSettings?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("enabled")
        booleanAdapter.toJson(writer, value.enabled)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(InstabugSettings)"
}
