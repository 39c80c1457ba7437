/*
 * A Hilt module in the singleton component that adds several view-inflation interceptors to one
 * multibound set of Interceptor, with each @IntoSet provider adding one element. Most interceptors
 * are built in three steps: create a scope object, register overrides on it through extension
 * functions, then call build(). The EditText and TextInputLayout entries, for example, come from
 * addOverrides. The remaining providers return ready-made interceptors for fonts, scroll views,
 * RecyclerView and ViewPager2.
 */
package uk.co.valroro.feature.theme

import android.util.AttributeSet
import androidx.appcompat.widget.Toolbar
import androidx.viewpager2.widget.viewPager2ScrollEdgeTinting

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dagger.multibindings.IntoSet

import io.github.inflationx.calligraphy3.CalligraphyConfig
import io.github.inflationx.calligraphy3.CalligraphyInterceptorWrapper
import io.github.inflationx.viewpump.Interceptor

import uk.co.valroro.lib.design.R

@Module
@InstallIn(SingletonComponent::class)
class CustomThemeBaseModule {
    @IntoSet
    @Provides
    fun provideViewOverrideInterceptor(): Interceptor =
        OverrideScope().apply {
            // Registrations declared as members of an object run inside with(...), so that
            // object's extension functions can be called on this scope.
            with(AndroidViewInterceptor) { overrideView() }
            registerTextViewOverrides()
            overrideButtons()
            overrideCardViews()
            addProgressBarOverrides()
            addOverrides()
            registerSwipeRefreshLayoutOverrides()
            registerImageViewOverride()
            overrideCircleProgressBars()
            registerTextInputLayoutOverrides()
            with(MaterialToolbarInterceptor) { registerToolbarOverrides() }
            registerTabLayoutOverrides()
            overrideAvatarView()
            overrideBadgeView()
            OverrideCheckableViews.overrideSwitches(this)
        }.build()

    @IntoSet
    @Provides
    fun provideCalligraphyInterceptor(): Interceptor {
        // Views that set no font through the attribute given to setFontAttrId get this default
        // font file.
        val config = CalligraphyConfig.Builder()
            .setDefaultFontPath("proximanova-regular-webfont.ttf")
            .setFontAttrId(R.attr.i)
            .build()
        return CalligraphyInterceptorWrapper(config)
    }

    @IntoSet
    @Provides
    fun provideGenericOverrideInterceptor(): Interceptor =
        GenericOverrideScope().apply {
            with(AndroidViewInterceptor) { overrideViewAttributes() }
            with(ListMenuItemViewInterceptor) { registerListMenuItemOverride() }
            with(ActionMenuItemViewInterceptor) { overrideActionMenuView() }
            with(ChipInterceptor) { overrideChip() }
            OverrideCheckableViews.overrideCompoundButtons(this)
            overrideWebViews()
            // Function types are erased at runtime, so this cast is not checked when the entry is
            // added. The Toolbar entry goes straight into entries instead of through a
            // registration function.
            @Suppress("UNCHECKED_CAST")
            entries.add(GenericEntry(Toolbar::class.java, LayoutViewInterceptor(24) as (Toolbar, AttributeSet?) -> Unit))
        }.build()

    @IntoSet
    @Provides
    fun provideScrollViewInterceptor(): Interceptor {
        return nestedScrollViewInterceptor()
    }

    @IntoSet
    @Provides
    fun provideNestedStyleInterceptor(): Interceptor =
        NestedStyleOverrideScope().apply {
            registerMemberAvatarOverrides()
        }.build()

    @IntoSet
    @Provides
    fun provideRecyclerViewInterceptor(): Interceptor =
        createRecyclerViewInterceptor()

    @IntoSet
    @Provides
    fun provideScrollEdgeInterceptor(): Interceptor {
        return scrollViewInterceptor()
    }

    @IntoSet
    @Provides
    fun provideViewPagerInterceptor(): Interceptor {
        return viewPager2ScrollEdgeTinting()
    }
}
