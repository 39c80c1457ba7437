/*
 * Checks how NetworkGetAppLimits maps JSON served by a real HTTP server on a loopback port. The
 * server's only route replies with whatever the mutable body field holds when a request arrives.
 * The test swaps body between calls, so it relies on every call reaching the server again. The
 * server stops after each test.
 */
package uk.co.valroro.feature.configuration.data

import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import uk.co.valroro.feature.configuration.domain.AppLimits

/** NetworkGetAppLimits maps the served limits; a missing section or flag reads as off. */
class AppLimitsTest {
    /**
     * Read inside the handler on each request, so reassigning it changes the next response only.
     */
    private var body = "{}"
    /**
     * Port 0 lets the system pick a free port, and a backlog of 0 means the system default.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/api/v1/app_limits") { exchange ->
            val bytes = body.toByteArray()
            // The declared length must equal the bytes written below, or the client may wait for
            // more or cut the body short.
            exchange.sendResponseHeaders(200, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        start()
    }
    /**
     * The base URL can only be built after start, because the port is known only once the server
     * is bound.
     */
    private val retrofit = Retrofit.Builder().baseUrl("http://127.0.0.1:${server.address.port}/")
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .build()
    private val getAppLimits = NetworkGetAppLimits { retrofit }

    @After
    fun stop() = server.stop(0)

    @Test
    fun missingLimitsAreOffAndServedOnesAreMapped() {
        // The body "{}" has no livestream section at all, yet it equals the default AppLimits.
        assertEquals(AppLimits(), getAppLimits().blockingGet())
        body = """{"livestream":{}}"""
        assertEquals(AppLimits(), getAppLimits().blockingGet())
        body = """{"livestream":{"lowLatencyEnabled":true}}"""
        // Setting only this one flag turns it on.
        assertEquals(true, getAppLimits().blockingGet().livestream.lowLatencyEnabled)
    }
}
