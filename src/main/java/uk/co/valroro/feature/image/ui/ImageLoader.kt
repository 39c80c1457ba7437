package uk.co.valroro.feature.image.ui

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import kotlin.jvm.functions.Function1
import java.lang.ref.WeakReference
import java.util.WeakHashMap
import javax.inject.Inject
import uk.co.valroro.feature.image.domain.Image

/**
 * Loads images into image views with Glide. A [Spec] names what to show (an image in the size the
 * view needs, or a URL) and the placeholder shown while it loads or when there is none.
 */
class ImageLoader @Inject constructor() {

    fun load(view: ImageView): Request = Request(view)

    fun target(view: ImageView): Request = Request(view)

    class Request(private val view: ImageView) {

        /** Fills a spec with [block]; the block ends it with [Spec.finish]. */
        fun configure(block: (Spec) -> Unit) = block(Spec(view))

        /** Fills a spec with [block] and loads it. */
        fun load(block: (Spec) -> Unit) = Spec(view).also(block).finish()
    }

    class Spec(private val view: ImageView) {
        private var model: String? = null
        private var placeholder: Placeholder? = null
        private var pending: Image? = null

        /** The version of [image] that covers the view, or none. */
        fun setImage(image: Image?) {
            pending = image?.takeIf { view.width == 0 || view.height == 0 }
            model = if (pending != null) null else image?.versionFor(view.width, view.height)?.url
        }

        fun url(url: String?) {
            model = url
            pending = null
        }

        fun setPlaceholder(placeholder: Placeholder) {
            this.placeholder = placeholder
        }

        fun placeholder(placeholder: Placeholder) = setPlaceholder(placeholder)

        /** Starts the load; with nothing to load the view shows the placeholder. */
        fun finish() {
            pendingLayouts.remove(view)?.get()?.let(view::removeOnLayoutChangeListener)
            val drawable = placeholder?.drawable(view.context)
            Glide.with(view).load(model).placeholder(drawable).error(drawable).into(view)
            val image = pending ?: return
            val listener = object : View.OnLayoutChangeListener {
                override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                    if (v.width == 0 || v.height == 0) return
                    model = image.versionFor(v.width, v.height)?.url
                    pending = null
                    finish()
                }
            }
            view.addOnLayoutChangeListener(listener)
            pendingLayouts[view] = WeakReference(listener)
        }

        companion object {
            private val pendingLayouts = WeakHashMap<View, WeakReference<View.OnLayoutChangeListener>>()
            /** A request filling its view: cropped to the view's shape. */
            @JvmStatic
            fun configureRequest(request: RequestBuilder<*>): RequestBuilder<*> = request.centerCrop()

            /** A request as Glide makes it, with nothing changed. */
            @JvmStatic
            fun configureDefaultRequest(request: RequestBuilder<*>): RequestBuilder<*> = request

            /** Applies [configure] to [request], then hands it to [load]. */
            @JvmStatic
            @Suppress("UNCHECKED_CAST")
            fun loadWith(configure: RequestBuilder<*>.() -> Unit, load: Function1<*, *>, request: RequestBuilder<*>): Any? {
                request.configure()
                return (load as (RequestBuilder<*>) -> Any?)(request)
            }
        }
    }
}
