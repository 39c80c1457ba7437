/*
 * Checks how colours from configuration override the resource colours. ColorScheme.colors is one
 * shared map that overrideWith fills, and ThemeColor, ColorFamily, ColorSchemeMap and the
 * interceptor built by OverrideScope all read it. Because it is global, the map is cleared before
 * and after each test. The interceptor test runs one intercept by hand through a chain whose
 * proceed returns an already built TextView, then reads the colour it got.
 */
package uk.co.valroro.feature.theme

import android.app.Application
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import io.github.inflationx.viewpump.FallbackViewCreator
import io.github.inflationx.viewpump.InflateRequest
import io.github.inflationx.viewpump.InflateResult
import io.github.inflationx.viewpump.Interceptor
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import uk.co.valroro.feature.theme.color.R

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ThemeOverrideTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    /**
     * One method carries both annotations, so no override leaks in from an earlier test or out
     * into a later one.
     */
    @Before
    @After
    fun clearOverrides() = ColorScheme.colors.clear()

    @Test
    fun configurationColoursOverrideOnlyKnownReadableKeys() {
        val resourceColour = context.getColor(R.color.post_text)
        // Only topBarText is kept: "not a colour" does not parse and "unknown" is not a known key,
        // so post text keeps its resource colour and the map ends up with one key.
        ColorScheme.overrideWith(mapOf("topBarText" to "#ff112233", "postText" to "not a colour", "unknown" to "#ff000000"))

        assertEquals(0xff112233.toInt(), ThemeColor.TOP_BAR_TEXT.colorInt(context))
        assertEquals(resourceColour, ThemeColor.POST_TEXT.colorInt(context))
        assertEquals(setOf("topBarText"), ColorScheme.colors.keys)
        // The top bar's colour family picks up the same override.
        assertEquals(0xff112233.toInt(), ColorFamily.TopBar.getOrCreate(context).textColor)
    }

    @Test
    fun colorSchemeMapResolvesSemanticNamesAndReferences() {
        ColorScheme.overrideWith(mapOf("postText" to "#ff445566"))
        val map = ColorSchemeMap()

        // The override is reached by attribute name, by colour resource id and by attribute id.
        assertEquals(0xff445566.toInt(), map.resolveColor(context, "?attr/postText"))
        assertEquals(0xff445566.toInt(), map.resolveColor(context, "@${R.color.post_text}"))
        assertEquals(0xff445566.toInt(), map.resolveColor(context, "?${R.attr.postText}"))
        // An unknown attribute name and a literal colour both give null.
        assertNull(map.resolveColor(context, "?attr/somethingElse"))
        assertNull(map.resolveColor(context, "#ff445566"))
    }

    @Test
    fun interceptorRecoloursAnInflatedTextViewFromTheOverrideOrItsLiteral() {
        // The interceptor is built before any override is set, so it must read the colours at
        // inflation time rather than capture them when built.
        val interceptor = OverrideScope().apply { registerTextViewOverrides() }.build()
        ColorScheme.overrideWith(mapOf("postText" to "#ff445566"))

        val themed = inflate(interceptor, attributes("@color/post_text"))
        assertEquals(0xff445566.toInt(), themed.currentTextColor)

        val literal = inflate(interceptor, attributes("#ff010203"))
        assertEquals(0xff010203.toInt(), literal.currentTextColor)
    }

    private fun attributes(textColor: String): AttributeSet =
        Robolectric.buildAttributeSet().addAttribute(android.R.attr.textColor, textColor).build()

    private fun inflate(interceptor: Interceptor, attrs: AttributeSet): TextView {
        val view = TextView(context)
        val fallback = object : FallbackViewCreator {
            override fun onCreateView(parent: View?, name: String, context: Context, attrs: AttributeSet?): View? = view
        }
        val request = InflateRequest("TextView", context, attrs, null, fallback)
        // A hand-built chain: request() returns the prepared request, and proceed ignores its
        // argument and wraps the same view, so the interceptor recolours that view using attrs.
        interceptor.intercept(object : Interceptor.Chain {
            override fun request() = request
            override fun proceed(request: InflateRequest) = InflateResult(view, "TextView", context, attrs)
        })
        return view
    }
}
