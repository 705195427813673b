package backend

import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.io.File
import java.net.InetAddress
import kotlin.random.Random
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest

/**
 * Stand-in for the app's backends (the account/vehicle backend under /wired/ and the car API under
 * /car/), which can't be had here: an okhttp MockWebServer on loopback whose dispatcher keeps one
 * account in memory, seeded from stubs/server/seed.json, and answers each call from that state.
 */
class BackendStandIn(seed: File = File("stubs/server/seed.json")) : Dispatcher() {

    private val json = Moshi.Builder().build().adapter<Any>(Any::class.java)

    @Suppress("UNCHECKED_CAST")
    val account = json.fromJson(seed.readText()) as MutableMap<String, Any?>

    val accountId get() = account["accountId"] as String

    private val server = MockWebServer().also { it.dispatcher = this }

    /**
     * Listens on loopback at the port of url, the backend URL that the app's Konfig names.
     */
    fun startAt(url: String) = server.start(InetAddress.getLoopbackAddress(), url.toHttpUrl().port)

    fun stop() = server.shutdown()

    @Suppress("UNCHECKED_CAST")
    private fun car(vin: String) = (account["cars"] as List<MutableMap<String, Any?>>).firstOrNull { it["vin"] == vin }

    @Suppress("UNCHECKED_CAST")
    private fun status(vin: String) = (account["carStatus"] as MutableMap<String, MutableMap<String, Any?>>).getOrPut(vin) { HashMap() }

    @Suppress("UNCHECKED_CAST")
    private fun maintenance(vin: String) = (account["maintenance"] as Map<String, Map<String, Any?>>)[vin] ?: emptyMap()

    @Suppress("UNCHECKED_CAST")
    private fun body(request: RecordedRequest) = json.fromJson(request.body.readUtf8()) as Map<String, Any?>

    override fun dispatch(request: RecordedRequest): MockResponse {
        val path = request.requestUrl!!.pathSegments
        @Suppress("UNCHECKED_CAST")
        val person = account["person"] as MutableMap<String, Any?>
        if (path.drop(1) == listOf("persons", person["personId"])) return when (request.method) {
            "GET" -> ok(person)
            else -> ok(mapOf("id" to person["personId"])).also { person.putAll(body(request)) }
        }
        if (path == listOf("wired", "quotation")) return MockResponse().setHeader("Content-Type", "text/html")
            .setBody("<html><body><h1>Quotation</h1><form><input name=\"vin\"><button>Ask for a quotation</button></form></body></html>")
        if (path.size < 3 || path[1] != "accounts" || path[2] != accountId) return MockResponse().setResponseCode(404)
        val car = path.getOrNull(4)?.let { car(it) ?: return MockResponse().setResponseCode(404) }
        val vin = car?.get("vin") as String?
        return when (request.method + " " + path.drop(3).joinToString("/")) {
            "GET cars" -> ok(account["cars"])
            "POST cars" -> {
                @Suppress("UNCHECKED_CAST")
                val cars = account["cars"] as MutableList<Map<String, Any?>>
                // A new car of the account: a car with a multimedia system, not paired yet.
                val added = mapOf("vin" to body(request)["vin"], "brand" to "RENAULT", "linkType" to "OWNER", "connected" to false,
                    "connectivity" to mapOf("carGateway" to "GDC", "pairingMethod" to "OTP"))
                cars += added
                ok(added)
            }
            "GET cars/$vin" -> ok(car)
            "DELETE cars/$vin" -> MockResponse().setResponseCode(204).also { (account["cars"] as MutableList<*>).remove(car) }
            "POST cars/$vin/pairing/disconnect" -> MockResponse().setResponseCode(204).also { car!!["connected"] = false }
            "POST cars/$vin/actions/lock-unlock" -> {
                @Suppress("UNCHECKED_CAST")
                val action = (body(request)["attributes"] as Map<String, Any?>)["action"]
                attributes(mapOf("locked" to (action == "lock"), "lastUpdateTime" to java.time.Instant.now().truncatedTo(java.time.temporal.ChronoUnit.SECONDS).toString()).also { status(vin!!)["lock"] = it })
            }
            "POST cars/$vin/actions/horn-lights" -> MockResponse().setResponseCode(204).also { status(vin!!)["hornLights"] = java.time.Instant.now().toString() }
            "GET cars/$vin/charging-schedule" -> attributes(status(vin!!)["chargingSchedule"])
            "POST cars/$vin/pairing/code" -> ok(mapOf("code" to String.format("%06d", Random.nextInt(1_000_000)).also { status(vin!!)["pairingCode"] = it }))
            "POST cars/$vin/pairing/otp" -> MockResponse().setResponseCode(
                if (body(request)["code"] == status(vin!!)["pairingCode"]) 204.also { status(vin)["otpSent"] = true } else 400)
            "POST cars/$vin/pairing/confirm" -> {
                @Suppress("UNCHECKED_CAST")
                val method = (car!!["connectivity"] as Map<String, Any?>?)?.get("pairingMethod")
                // An IVI car is paired once the car got its code; a ZE car once the person has a phone.
                if (method == "OTP" && status(vin!!)["otpSent"] == true || method == "ZE" && person["mobilePhone"] != null) {
                    car["connected"] = true
                    ok(car)
                } else MockResponse().setResponseCode(409)
            }
            "PATCH cars/$vin" -> {
                car!!.putAll(body(request))
                car["mileageDate"] = java.time.LocalDate.now().toString()
                ok(car)
            }
            "GET cars/$vin/lock-status" -> attributes(status(vin!!)["lock"])
            "GET cars/$vin/battery-status" -> attributes(status(vin!!)["battery"])
            "GET cars/$vin/hvac-status" -> attributes(status(vin!!)["hvac"])
            "GET cars/$vin/mileage" -> attributes(mapOf("dynamicMileageValue" to car!!["mileage"].toString().toDouble()))
            "GET cars/$vin/contracts" -> ok(maintenance(vin!!)["contracts"] ?: emptyList<Any>())
            "GET cars/$vin/maintenances" -> ok(maintenance(vin!!)["maintenances"] ?: emptyList<Any>())
            "GET cars/$vin/service-history" -> ok(mapOf("services" to (maintenance(vin!!)["services"] ?: emptyList<Any>())))
            "GET cars/$vin/static-maintenance" -> ok(mapOf("vin" to vin))
            "POST cars/$vin/actions/hvac-start" -> {
                @Suppress("UNCHECKED_CAST")
                val start = body(request)["attributes"] as Map<String, Any?>
                start["startDateTime"]?.let { status(vin!!)["hvac"] = mapOf("nextHvacStartDate" to it) }
                attributes(start)
            }
            else -> MockResponse().setResponseCode(404)
        }
    }

    /**
     * The car API's envelope; a car that never reported the data gets 404.
     */
    private fun attributes(data: Any?) = if (data == null) MockResponse().setResponseCode(404) else ok(mapOf("attributes" to data))

    private fun ok(body: Any?) = MockResponse().setHeader("Content-Type", "application/json").setBody(json.toJson(body))
}
