/*
 * Reads and writes a ServiceHistoryResponse as a JSON object whose only known key is "services".
 * The list itself is handled by a Moshi adapter for List<ServiceHistory>. fromJson walks the
 * object once and keeps the last "services" value it sees. toJson always writes the key, even when
 * the list is null.
 */
package com.pelderio.maintenancerepo.models.dto

import com.pelderio.maintenancerepo.models.db.ServiceHistory
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ServiceHistoryResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ServiceHistoryResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("services")

  private val nullableListOfServiceHistoryAdapter: JsonAdapter<List<ServiceHistory>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      ServiceHistory::class.java), emptySet(), "services")

  override fun fromJson(reader: JsonReader): ServiceHistoryResponse {
    var services: List<ServiceHistory>? = null
    // services_set tells an absent key apart from an explicit null: {} keeps the constructor
    // default, while {"services": null} sets the list to null.
    var services_set: Int = 0
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          services = nullableListOfServiceHistoryAdapter.fromJson(reader)
          services_set = 1
        }
        -1 -> {
          // An unknown name is skipped together with its value, so the reader stays aligned on the
          // next name.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val _result = ServiceHistoryResponse()
    return _result.copy(
        services = if (services_set == 0) _result.services else services
    )
  }

  override fun toJson(writer: JsonWriter, `value`: ServiceHistoryResponse?) {
    if (`value` == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("services")
    nullableListOfServiceHistoryAdapter.toJson(writer, `value`.services)
    writer.endObject()
  }

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("ServiceHistoryResponse").append(')') }
}
