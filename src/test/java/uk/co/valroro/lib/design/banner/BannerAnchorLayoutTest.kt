/*
 * Verifies that BannerAnchorLayoutInterceptor, registered on a ViewPump, fills
 * AppBarBannerAnchorLayout with the primary banner factories and BottomBannerAnchorLayout with the
 * secondary ones, and leaves any other inflated view without children. Each inflation goes through
 * the pump with a fallback creator that builds the view under test, so the registered interceptors
 * act on the view that creator returns.
 */
package uk.co.valroro.lib.design.banner

import android.app.Application
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import io.github.inflationx.viewpump.FallbackViewCreator
import io.github.inflationx.viewpump.InflateRequest
import io.github.inflationx.viewpump.ViewPump
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BannerAnchorLayoutTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    /**
     * Each banner list holds one factory that takes a Context and returns a TextView labelled top
     * or bottom, so a child's text tells which list it came from.
     */
    private val pump = ViewPump.builder().also {
        BannerAnchorLayoutInterceptor.addPrimaryBanners(it, listOf({ c: Context -> TextView(c).apply { text = "top" } }))
        BannerAnchorLayoutInterceptor.addSecondaryBanners(it, listOf({ c: Context -> TextView(c).apply { text = "bottom" } }))
    }.build()

    /**
     * The request name and attrs play no part here: the fallback creator ignores them and returns
     * create(context), which never gives null, so the !! holds.
     */
    private fun inflate(create: (Context) -> View): View = pump.inflate(
        InflateRequest.builder().name("view").context(context)
            .fallbackViewCreator(object : FallbackViewCreator {
                override fun onCreateView(parent: View?, name: String, context: Context, attrs: android.util.AttributeSet?) = create(context)
            }).build()
    ).view!!

    /**
     * Casts every child to TextView; it is only called on the two anchor layouts, whose children
     * come from the banner factories.
     */
    private fun texts(view: View) = (0 until (view as ViewGroup).childCount).map { (view.getChildAt(it) as TextView).text.toString() }

    @Test
    fun eachAnchorGetsItsOwnBannersAndOtherViewsNone() {
        assertEquals(listOf("top"), texts(inflate(::AppBarBannerAnchorLayout)))
        assertEquals(listOf("bottom"), texts(inflate(::BottomBannerAnchorLayout)))
        assertEquals(0, (inflate(::FrameLayout) as ViewGroup).childCount)
    }
}
