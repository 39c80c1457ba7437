/*
 * Builds a ViewPump interceptor whose only entry hooks MaterialToolbar, so each such toolbar gets
 * its XML logo and title read, and after its first layout shows either the title or a logo. When
 * there is no title but a logo is declared, it waits until the toolbar is attached, then fetches
 * the configuration once through the Hilt entry point and picks a remote icon sized to the
 * toolbar. A found icon is downloaded with Glide. An empty result or an error falls back to the
 * default logo from LogoExt. The toolbar is held weakly across asynchronous steps, and every logo
 * write goes through setLogoIfNoTitle.
 */
package uk.co.valroro.feature.theme

import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View

import androidx.appcompat.widget.SearchView
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.android.material.R
import com.google.android.material.appbar.MaterialToolbar

import dagger.hilt.EntryPoint
import dagger.hilt.EntryPoints
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import io.github.inflationx.viewpump.Interceptor
import io.reactivex.Maybe
import io.reactivex.MaybeSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy

import java.lang.ref.WeakReference

import timber.log.Timber

import uk.co.valroro.feature.configuration.domain.Configuration
import uk.co.valroro.feature.configuration.domain.GetConfiguration
import uk.co.valroro.feature.configuration.domain.IsCompanionApp
import uk.co.valroro.feature.post.ui.groupfeed.BoundLambda
import uk.co.valroro.lib.design.appbar.LogoExt
import uk.co.valroro.lib.design.appbar.ToolbarExt
import uk.co.valroro.lib.view.ViewExt

object ToolbarInterceptor {
    /**
     * Gives this object, which Hilt does not inject, access to singleton-scoped use cases; it is
     * resolved from the application context in prepareLogo.
     */
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface ToolbarEntryPoint {
        fun getProfileHeaderLogo(): GetProfileHeaderLogo

        fun isCompanionApp(): IsCompanionApp

        fun getConfiguration(): GetConfiguration
    }

    /**
     * Each call creates a fresh scope holding only the toolbar entry and returns the Interceptor
     * built from it.
     */
    fun create(): Interceptor {
        val scope = GenericOverrideScope()
        overrideAppToolbar(scope)
        return scope.build()
    }

    private fun overrideAppToolbar(scope: GenericOverrideScope) {
        @Suppress("UNCHECKED_CAST")
        scope.entries.add(GenericEntry(MaterialToolbar::class.java, LayoutViewInterceptor(18) as (MaterialToolbar, AttributeSet?) -> Unit))
    }

    /**
     * With null attrs nothing is read and no listener is added, so the toolbar keeps whatever
     * inflation gave it.
     */
    @JvmStatic
    fun applyAttributes(materialToolbar: MaterialToolbar, attrs: AttributeSet?): Any {
        attrs?.let {
            val typedArray = materialToolbar.context.obtainStyledAttributes(
                attrs, R.styleable.Toolbar, R.attr.toolbarStyle, 0
            )
            val logo = typedArray.getDrawable(R.styleable.Toolbar_logo)
            val title = typedArray.getText(R.styleable.Toolbar_title)

            // The layout listener outlives this call, so it holds the toolbar weakly rather than
            // capturing it.
            val weakRef = WeakReference(materialToolbar)

            // After the first layout, show either the logo (no title) or the title
            materialToolbar.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View?,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // Removing the listener first makes the logo-or-title choice run only on the
                    // first layout; later relayouts leave it alone.
                    v?.removeOnLayoutChangeListener(this)
                    // The XML title wins; otherwise any title already set on the toolbar counts,
                    // so a title set in code before layout still suppresses the logo.
                    val resolvedTitle = title ?: weakRef.get()?.title
                    // The XML logo drawable is only a flag here; the logo actually shown comes
                    // from prepareLogo's remote or default lookup.
                    if (resolvedTitle == null && logo != null) {
                        // Visibility is switched through alpha, so both views keep their place in
                        // the layout.
                        weakRef.get()?.let { ToolbarExt.logoView(it) }?.alpha = 1f
                        weakRef.get()?.let { ToolbarExt.titleTextView(it) }?.alpha = 0f
                        prepareLogo(weakRef)
                    } else {
                        weakRef.get()?.title = resolvedTitle
                        weakRef.get()?.let { ToolbarExt.logoView(it) }?.alpha = 0f
                        weakRef.get()?.let { ToolbarExt.titleTextView(it) }?.alpha = 1f
                    }
                }
            })

            // Logo and title were copied out above, so the listener never reads the typed array
            // after it is recycled.
            typedArray.recycle()
        }
        return Unit
    }

    private fun prepareLogo(weakRef: WeakReference<MaterialToolbar>) {
        val materialToolbar = weakRef.get() ?: return
        val entryPoint = EntryPoints.get(
            materialToolbar.context.applicationContext,
            ToolbarEntryPoint::class.java
        )
        // Loading waits for attachment so the subscription can be tied to the detach event in
        // loadAppLogo.
        if (materialToolbar.isAttachedToWindow) {
            loadAppLogo(weakRef, entryPoint)
        } else {
            materialToolbar.addOnAttachStateChangeListener(object :
                View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    materialToolbar.removeOnAttachStateChangeListener(this)
                    loadAppLogo(weakRef, entryPoint)
                }

                override fun onViewDetachedFromWindow(v: View) {
                }
            })
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun loadAppLogo(
        weakRef: WeakReference<MaterialToolbar>,
        entryPoint: ToolbarEntryPoint
    ) {
        val materialToolbar = weakRef.get() ?: return
        // take(1) plus firstElement turns the configuration stream into a Maybe of its first
        // value, empty if the stream completes without one.
        val disposable = entryPoint.getConfiguration()()
            .take(1)
            .firstElement()
            .flatMap(BoundLambda(26, entryPoint, materialToolbar) as (Configuration) -> MaybeSource<Configuration.Icon>)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onSuccess = ToolbarCallback(materialToolbar, 1) as (Configuration.Icon) -> Unit,
                onComplete = {
                    applyDefaultLogoWithoutError(materialToolbar)
                },
                onError = ToolbarCallback(materialToolbar, 0) as (Throwable) -> Unit
            )

        // If the toolbar has already left the window, the subscription is dropped at once;
        // otherwise it lives until the next detach.
        if (!materialToolbar.isAttachedToWindow) {
            disposable.dispose()
        } else {
            materialToolbar.addOnAttachStateChangeListener(object :
                View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {

                }

                override fun onViewDetachedFromWindow(v: View) {
                    materialToolbar.removeOnAttachStateChangeListener(this)
                    disposable.dispose()
                }
            })
        }
    }

    /**
     * Runs after layout, so width and height are measured. Companion apps use the configured app
     * icon. Multiple active streamers use the profile header logos. Otherwise the result is empty,
     * which leads to the default logo.
     */
    @JvmStatic
    fun applyConfiguration(
        entryPoint: ToolbarEntryPoint,
        materialToolbar: MaterialToolbar,
        configuration: Configuration
    ): MaybeSource<Configuration.Icon> =
        if (entryPoint.isCompanionApp()()) {
            configuration.findAppIcon(materialToolbar.width, materialToolbar.height)
                ?.let {
                    Maybe.just(it)
                }
                ?: Maybe.empty()
        } else if (configuration.isMultipleStreamersActive) {
            // If findIcon returns null, RxJava's map fails the Maybe, so that case ends in onError
            // and still gets the default logo.
            entryPoint.getProfileHeaderLogo().fetchHeaderLogos()
                .map(ToolbarCallback(materialToolbar, 2) as (List<Configuration.Icon>) -> Configuration.Icon)
        } else {
            Maybe.empty()
        }

    @JvmStatic
    fun applyItems(
        materialToolbar: MaterialToolbar,
        icons: List<Configuration.Icon>
    ): Configuration.Icon? =
        Configuration.Icon.findBestIcon(
            icons,
            materialToolbar.width,
            materialToolbar.height
        )

    @JvmStatic
    fun applyIcon(materialToolbar: MaterialToolbar, icon: Configuration.Icon) {
        Timber.d("Loading app icon: $icon")
        applyAppIcon(materialToolbar, icon.urlValue)
    }

    private fun applyDefaultLogoWithoutError(materialToolbar: MaterialToolbar) {
        Timber.d("No app icons applying default")
        LogoExt.getLogo(materialToolbar.context)?.let {
            materialToolbar.setLogoIfNoTitle(it)
        }
    }

    @JvmStatic
    fun handleError(materialToolbar: MaterialToolbar, error: Throwable) {
        Timber.w(error, "Failed to load app icon applying default")
        LogoExt.getLogo(materialToolbar.context)?.let {
            materialToolbar.setLogoIfNoTitle(it)
        }
    }

    /**
     * The logo is set only when title and subtitle are null or blank and no SearchView child is
     * found, so titled or search toolbars are never overwritten.
     */
    private fun MaterialToolbar.setLogoIfNoTitle(drawable: Drawable) {
        val hasSearch = ViewExt.findChildrenOfType(this, SearchView::class.java)
            .isEmpty()
        // Don't apply logo if toolbar has explicit title
        if (title.isNullOrBlank() && subtitle.isNullOrBlank() && hasSearch) {
            logo = drawable
        }
    }

    private fun applyAppIcon(materialToolbar: MaterialToolbar, url: String) {
        val density = Density(materialToolbar.context)
        // A 40 dp logo at a density of 2.0 rounds to 80 px, so Glide is asked for an 80×80 image.
        val sizePx = with(density) { LOGO_SIZE.dp.roundToPx() }
        Glide.with(materialToolbar)
            .load(url)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .listener(object : RequestListener<Drawable> {
                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    materialToolbar.postLogoIfAttached(resource)
                    // Returning true tells Glide the result was handled, so the submitted target
                    // is never given the drawable; the logo is set only through the post.
                    return true
                }

                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    // Without a default logo there is nothing to show, and the failure is not
                    // logged.
                    val defaultLogo = LogoExt.getLogo(materialToolbar.context) ?: return true
                    materialToolbar.postDefaultLogoIfAttached(defaultLogo)
                    Timber.w(e, "Failed to load app icon applying default")
                    return true
                }
            })
            .submit(sizePx, sizePx)
    }

    /**
     * post runs on the toolbar's UI thread. The weak reference keeps the queued runnable from
     * holding a toolbar that has gone, and the attach check skips one that left the window
     * meanwhile.
     */
    private fun MaterialToolbar.postLogoIfAttached(drawable: Drawable) {
        post(AppIconRunnable(WeakReference(this), drawable, 0))
    }

    private fun MaterialToolbar.postDefaultLogoIfAttached(drawable: Drawable) {
        post(AppIconRunnable(WeakReference(this), drawable, 1))
    }

    @JvmStatic
    fun applyLoadedIcon(weakRef: WeakReference<*>, drawable: Drawable) {
        val toolbar = weakRef.get() as MaterialToolbar?
        if (toolbar != null && toolbar.isAttachedToWindow) {
            toolbar.setLogoIfNoTitle(drawable)
        }
    }

    @JvmStatic
    fun applyPlaceholderIcon(weakRef: WeakReference<*>, drawable: Drawable) {
        val toolbar = weakRef.get() as MaterialToolbar?
        if (toolbar != null && toolbar.isAttachedToWindow) {
            toolbar.setLogoIfNoTitle(drawable)
        }
    }

    /**
     * Logo edge length in dp; applyAppIcon converts it to pixels for the Glide request.
     */
    private const val LOGO_SIZE = 40
}
