package uk.co.valroro.lib.design.banner

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import io.github.inflationx.viewpump.InflateResult
import io.github.inflationx.viewpump.Interceptor
import io.github.inflationx.viewpump.ViewPump

/** The place under a screen's app bar where the primary banners are stacked. */
class AppBarBannerAnchorLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {
    init {
        orientation = VERTICAL
    }
}

/** The place at the bottom of a screen where the secondary banners are stacked. */
class BottomBannerAnchorLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {
    init {
        orientation = VERTICAL
    }
}

/**
 * Fills each banner anchor as it is inflated: every banner factory is called with the anchor's
 * context and the view it returns is added to the anchor, in list order.
 */
object BannerAnchorLayoutInterceptor {

    fun addPrimaryBanners(builder: ViewPump.Builder, banners: List<(Context) -> Any?>) {
        builder.addInterceptor(AnchorInterceptor(AppBarBannerAnchorLayout::class.java, AnchorLayoutInvoker(banners, 1)))
    }

    fun addSecondaryBanners(builder: ViewPump.Builder, banners: List<(Context) -> Any?>) {
        builder.addInterceptor(AnchorInterceptor(BottomBannerAnchorLayout::class.java, AnchorLayoutInvoker(banners, 0)))
    }

    @JvmStatic
    fun interceptBottomBannerAnchorLayout(banners: List<(Context) -> Any?>, layout: BottomBannerAnchorLayout, attrs: AttributeSet?): Any =
        addBanners(banners, layout)

    @JvmStatic
    fun interceptAppBarBannerAnchorLayout(banners: List<(Context) -> Any?>, layout: AppBarBannerAnchorLayout, attrs: AttributeSet?): Any =
        addBanners(banners, layout)

    private fun addBanners(banners: List<(Context) -> Any?>, layout: LinearLayout): Any {
        banners.forEach { layout.addView(it(layout.context) as View) }
        return Unit
    }

    private class AnchorInterceptor(
        private val clazz: Class<out View>,
        private val intercept: (Any?, Any?) -> Any?,
    ) : Interceptor {
        override fun intercept(chain: Interceptor.Chain): InflateResult {
            val request = chain.request()
            val result = chain.proceed(request)
            result.view?.takeIf { clazz.isInstance(it) }?.let { intercept(it, request.attrs) }
            return result
        }
    }
}
