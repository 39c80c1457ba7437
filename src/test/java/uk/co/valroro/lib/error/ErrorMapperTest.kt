/*
 * Checks how ErrorMapper and BasicError turn failures into text and codes. An HTTP error whose
 * JSON body has an errors object yields field errors, with a one-element array flattened to its
 * value. The mapper joins these as "field: value" lines in body order. Other bodies give no field
 * errors and the generic string. A non-HTTP throwable gives its own message when it has one, and
 * otherwise the generic string. BasicError reports -1 as the code for it.
 */
package uk.co.valroro.lib.error

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import java.io.IOException
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.HttpException
import retrofit2.Response
import uk.co.valroro.disciple.core.kernel.model.value.BasicError
import uk.co.valroro.lib.resources.R

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ErrorMapperTest {
    private val application: Application = ApplicationProvider.getApplicationContext()
    private val mapper = ErrorMapper(application)

    /**
     * Wraps an error response with the given status and a JSON-typed body in a Retrofit
     * HttpException, as a failed call would produce.
     */
    private fun httpError(code: Int, body: String) =
        HttpException(Response.error<Any>(code, body.toResponseBody("application/json".toMediaType())))

    @Test
    fun serverFieldErrorsBecomeTheMessage() {
        val error = httpError(422, """{"errors":{"username":"not_available","email":["taken"]}}""")
        assertEquals(mapOf("username" to "not_available", "email" to "taken"), BasicError.fieldErrors(error))
        assertEquals("username: not_available\nemail: taken",
            mapper.map(httpError(422, """{"errors":{"username":"not_available","email":["taken"]}}""")).toString())
        assertEquals(422, BasicError(error).code)
    }

    @Test
    fun otherFailuresGiveTheirMessageOrTheGenericOne() {
        assertEquals(application.getString(R.string.generic_error), mapper.map(httpError(500, "oops")).toString())
        // An HTML body is not JSON; fieldErrors yields an empty map for it instead of throwing.
        assertEquals(emptyMap<String, Any?>(), BasicError.fieldErrors(httpError(500, "<html>oops</html>")))
        assertEquals("timeout", mapper.map(IOException("timeout")).toString())
        assertEquals(application.getString(R.string.generic_error), mapper.map(IllegalStateException()).toString())
        assertEquals(-1, BasicError(IOException("x")).code)
    }
}
