package backend

import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.io.File
import java.net.InetAddress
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

    override fun dispatch(request: RecordedRequest): MockResponse {
        val path = request.requestUrl!!.pathSegments
        return when {
            request.method == "GET" && path == listOf("wired", "accounts", accountId, "cars") -> ok(account["cars"])
            else -> MockResponse().setResponseCode(404)
        }
    }

    private fun ok(body: Any?) = MockResponse().setHeader("Content-Type", "application/json").setBody(json.toJson(body))
}
