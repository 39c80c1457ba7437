/*
 * A FrameLayout that shows the text of a pushed deep link and acts on it when tapped. Its view
 * model is taken from the hosting FragmentActivity and subscribes to the push repository's
 * deep-link stream, delivered on the main thread; handleDeepLinkArguments replaces the State only
 * for arguments whose message has text. Between attach and detach, a ViewObserver watches that
 * State with the activity as lifecycle owner, and renderState maps a State onto the banner's
 * visibility, text and click listener. A tap first empties the State, then passes the link on.
 */
package uk.co.valroro.feature.account.ui.gcm

import android.app.Application
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject
import timber.log.Timber
import uk.co.valroro.feature.account.domain.AvatarUploadTarget
import uk.co.valroro.feature.account.domain.SettingsRepository
import uk.co.valroro.feature.deeplink.DeepLinkArguments
import uk.co.valroro.feature.deeplink.DeepLinkExecutor
import uk.co.valroro.feature.deeplink.PushNotificationsRepository
import uk.co.valroro.lib.view.ContextExt

/**
 * The primary banner under a screen's app bar that shows a push message received while the app
 * runs. Tapping it opens the message's deep link in the activity that hosts deep links (the home
 * activity) and hides it; a banner elsewhere only hides.
 */
class DeepLinkBanner : FrameLayout {

    /**
     * Built in code rather than inflated; setup pads it and adds it as the banner's only child.
     */
    private val text = TextView(context)

    /**
     * Non-null only between attach and detach, so onDetachedFromWindow can remove exactly the
     * observer that onAttachedToWindow registered.
     */
    private var viewObserver: ViewObserver? = null

    constructor(context: Context) : super(context) {
        setup()
    }

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        setup()
    }

    private fun setup() {
        // 16 dp in pixels: on a density of 2.0 this is (16 * 2.0).toInt() = 32 px on each side.
        val padding = (16 * resources.displayMetrics.density).toInt()
        text.setPadding(padding, padding, padding, padding)
        addView(text)
        // isVisible = false makes the view GONE, so the banner takes no layout space until a State
        // with a deep link shows it.
        isVisible = false
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // With no FragmentActivity found, nothing observes the State and the banner stays hidden.
        val activity = ContextExt.findFragmentActivity(context) ?: return
        // Scoped to the activity, so every banner of that activity shows the same message.
        val viewModel by activity.viewModels<ViewModel>()
        // Stops any leftover observer first, so a second attach without a detach in between does
        // not register a second observer.
        viewObserver?.stop()
        viewObserver = ViewObserver(this, activity, viewModel).also { it.observe() }
    }

    override fun onDetachedFromWindow() {
        // Removed by hand because the observation is tied to the activity's lifecycle, which
        // outlives a banner taken off the window.
        viewObserver?.stop()
        viewObserver = null
        super.onDetachedFromWindow()
    }

    /** What the banner shows: the deep link of the last push, none when hidden. */
    data class State(val deepLink: DeepLinkArguments? = null)

    /**
     * Links one banner to the activity-scoped view model for a single attach-to-detach span.
     */
    class ViewObserver(
        private val banner: DeepLinkBanner,
        private val activity: FragmentActivity,
        private val viewModel: ViewModel,
    ) {
        /**
         * Kept so stop can pass removeObserver the very instance that was registered.
         */
        private var observer: Observer<State>? = null

        fun observe() {
            @Suppress("UNCHECKED_CAST")
            val observer = Observer(DeepLinkDispatcher(this, 0) as (State) -> Unit)
            this.observer = observer
            // With the activity as owner, updates arrive only while it is at least STARTED, and an
            // active observer receives the current State at once on registration.
            viewModel.state.observe(activity, observer)
        }

        fun stop() {
            // A second stop does nothing, as observer is null by then.
            observer?.let { viewModel.state.removeObserver(it) }
            observer = null
        }

        companion object {
            @JvmStatic
            fun renderState(observer: ViewObserver, state: State): Any {
                val banner = observer.banner
                val deepLink = state.deepLink
                banner.isVisible = deepLink != null
                // With no deep link, the text is also cleared to null.
                banner.text.text = deepLink?.message
                // The listener is replaced on every render, so a click acts on the link shown
                // last.
                banner.setOnClickListener {
                    // Clearing first hides every banner of the activity, since they share this
                    // view model; an activity that is not a DeepLinkExecutor.Host only gets the
                    // banner hidden.
                    observer.viewModel.dismiss()
                    if (deepLink != null) (observer.activity as? DeepLinkExecutor.Host)?.executeDeepLink(deepLink)
                }
                return Unit
            }
        }
    }

    @HiltViewModel
    class ViewModel @Inject constructor(
        application: Application,
        settingsRepository: SettingsRepository,
        gcmManager: GcmManager,
        pushNotificationsRepository: PushNotificationsRepository,
    ) : androidx.lifecycle.ViewModel() {

        /**
         * Holds the push subscription; onCleared clears it, so the stream stops reaching a cleared
         * model.
         */
        private val disposables = CompositeDisposable()
        /**
         * Starts with an empty State, so a banner that begins observing is told to hide at once
         * rather than getting no value.
         */
        private val stateData = MutableLiveData(State())
        val state: LiveData<State> = stateData

        @Suppress("UNCHECKED_CAST")
        private val handleDeepLink = DeepLinkDispatcher(this, 1) as (DeepLinkArguments) -> Unit

        init {
            // The handling happens on the main thread, where LiveData.setValue must run.
            disposables += pushNotificationsRepository.observeDeepLinks()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onNext = handleDeepLink, onError = AvatarUploadTarget(8) as (Throwable) -> Unit)
        }

        fun dismiss() {
            // Returns to the empty State, which renderState shows as a hidden banner.
            stateData.value = State()
        }

        override fun onCleared() = disposables.clear()

        companion object {
            /** A push without text has nothing to show and leaves the banner as it is. */
            @JvmStatic
            fun handleDeepLinkArguments(viewModel: ViewModel, arguments: DeepLinkArguments): Any {
                // Example: a message of "  " is blank and ignored, while "New event" replaces the
                // State even when another message is showing.
                if (!arguments.message.isNullOrBlank()) viewModel.stateData.value = State(arguments)
                return Unit
            }

            @JvmStatic
            fun logBannerError(throwable: Throwable): Any {
                Timber.e(throwable, "Deep link banner: push messages failed")
                return Unit
            }

            @JvmStatic
            fun logBannerActionError(throwable: Throwable): Any {
                Timber.e(throwable, "Deep link banner: opening the link failed")
                return Unit
            }
        }
    }
}
