package uk.co.valroro.feature.gif.ui

import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import uk.co.valroro.feature.gif.data.GifResult

/**
 * Encapsulates launching the GIPHY gif picker activity and converting
 * the returned [GifResult] into a [GifImage].
 *
 * The caller only needs a single lambda to handle the result.
 */
class GiphyNavigation : LifecycleEventObserver {

    private var resultCallback: ((GifResult?) -> Unit)? = null
    private var resultLauncher: ActivityResultLauncher<Unit>? = null

    data class GifImage(val id: String, val url: String)

    /**
     * Launch the gif picker. The [onResult] lambda is invoked with a [GifImage]
     * when the user selects a gif, or not called if the user cancels.
     */
    fun launchPicker(onResult: (GifImage) -> Unit) {
        /**
         * Each launch replaces the stored callback, so only the most recent onResult gets the next
         * result.
         */
        resultCallback = { gifResult -> convertAndDeliver(onResult, gifResult) }
        resultLauncher?.launch(Unit)
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // The launcher is registered only for a Fragment owner at ON_CREATE, when registration is
        // still allowed. Until then resultLauncher is null and launchPicker does nothing.
        if (event == Lifecycle.Event.ON_CREATE && source is Fragment) {
            resultLauncher = source.registerForActivityResult(GiphyActivity.Contract()) { result ->
                dispatchResult(this, result)
            }
        }
    }

    companion object {
        private fun convertAndDeliver(onResult: (GifImage) -> Unit, gifResult: GifResult?) {
            val id = gifResult?.id
            val url = gifResult?.bestUrl
            // A cancel (null) or a result lacking id or bestUrl is dropped without calling
            // onResult.
            if (id != null && url != null) {
                onResult(GifImage(id = id, url = url))
            }
        }

        private fun dispatchResult(nav: GiphyNavigation, result: GifResult?) {
            nav.resultCallback?.invoke(result)
        }
    }
}
