/*
 * Loads the community configuration and app limits, which the comment input bar reads. Both loads
 * start in init, run on the IO scheduler and deliver on the main thread. The configuration becomes
 * an Options value published through options, and the limits are stored in limits. Both
 * subscriptions are held in disposables until the view model is cleared.
 */
package uk.co.valroro.feature.comment.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import uk.co.valroro.feature.configuration.domain.AppLimits
import uk.co.valroro.feature.configuration.domain.Configuration
import uk.co.valroro.feature.configuration.domain.GetAppLimits
import uk.co.valroro.feature.configuration.domain.GetConfiguration

/**
 * What the comment input bar may offer: the sticker and GIF buttons as the community's
 * configuration allows them, and the community's app limits.
 */
class CommentInputViewModel(
    handle: SavedStateHandle,
    getConfiguration: GetConfiguration,
    getAppLimits: GetAppLimits,
) : ViewModel() {

    /** The bar's optional buttons; both stay hidden until the configuration is read. */
    data class Options(val stickersEnabled: Boolean = false, val gifsEnabled: Boolean = false)

    private val disposables = CompositeDisposable()
    /**
     * Starts as Options(), so the sticker and GIF buttons stay hidden until a configuration
     * arrives.
     */
    private val mutableOptions = MutableLiveData(Options())
    val options: LiveData<Options> = mutableOptions
    /**
     * Callers read this value directly rather than observing it, so it starts at AppLimits() until
     * onAppLimits replaces it.
     */
    var limits = AppLimits()
        private set

    init {
        // The observeOn call to the main thread is needed because MutableLiveData.value may only
        // be set on the main thread.
        disposables.add(
            getConfiguration().map { fromConfiguration(it) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ mutableOptions.value = it }, { CommentInputHandler(this, 0).invoke(it) })
        )
        disposables.add(
            getAppLimits()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ CommentInputHandler(this, 1).invoke(it) }, { CommentInputHandler(this, 2).invoke(it) })
        )
    }

    override fun onCleared() {
        // Disposes both subscriptions, so no result reaches the view model after it is cleared.
        disposables.clear()
    }

    companion object {
        /**
         * Copies the two flags in order, so stickerPacksEnabled true and gifUploadEnabled false
         * give Options(true, false).
         */
        @JvmStatic
        fun fromConfiguration(configuration: Configuration): Options =
            Options(configuration.stickerPacksEnabled, configuration.gifUploadEnabled)

        /** Without a configuration the optional buttons stay hidden. */
        @JvmStatic
        fun onConfigurationError(viewModel: CommentInputViewModel, error: Throwable): Any =
            Timber.w(error, "Comment input: no configuration")

        /**
         * Replaces the view model's limits and hands the same value back as the result.
         */
        @JvmStatic
        fun onAppLimits(viewModel: CommentInputViewModel, limits: AppLimits): Any {
            viewModel.limits = limits
            return limits
        }

        /** Without limits data the community's defaults stand. */
        @JvmStatic
        fun onAppLimitsError(viewModel: CommentInputViewModel, error: Throwable): Any =
            Timber.w(error, "Comment input: no app limits")
    }
}
