/*
 * Hosts the livestream screen for both viewers and hosts. The companion builders put a role flag
 * and the stream, group and event ids into the launch Intent, and onCreate prepares the window
 * before handing the Compose tree to LivestreamScreenWithViewModel. The activity result starts as
 * cancelled and becomes RESULT_OK, carrying the stream and group, only when the screen reports a
 * finished stream. Any paywall outcome is routed back into the view model as a stop of streaming,
 * and QA debug overlays appear only when the injected flag returns true.
 */
package uk.co.valroro.feature.livestream.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import uk.co.valroro.compose.AppTheme
import uk.co.valroro.feature.configuration.domain.QaDebugOptionsEnabled
import uk.co.valroro.feature.livestream.ui.compose.EncoderConfigDebugOverlay
import uk.co.valroro.feature.livestream.ui.compose.LivestreamScreenWithViewModel
import uk.co.valroro.feature.livestream.ui.compose.livestreamDebugButton
import uk.co.valroro.feature.livestream.ui.viewmodel.LivestreamDebugViewModel
import uk.co.valroro.feature.livestream.ui.viewmodel.LivestreamViewModel
import uk.co.valroro.feature.paywall.domain.SubscriptionPlan
import uk.co.valroro.feature.paywall.ui.PaywallNavigation
import uk.co.valroro.feature.paywall.ui.createForActivity
import uk.co.valroro.lib.view.setImmersiveMode

@AndroidEntryPoint
class LivestreamActivity : Hilt_LivestreamActivity() {
    companion object {
        private const val ARG_IS_HOST = "is_host"

        /**
         * Every id is optional, and a null id is still put, so its key exists with a null value.
         */
        fun createIntent(
            context: Context,
            streamId: String? = null,
            groupKey: String? = null,
            eventId: String? = null,
        ): Intent {
            return Intent(context, LivestreamActivity::class.java).apply {
                putExtra(ARG_IS_HOST, false)
                putExtra("STREAM_ID", streamId)
                putExtra("GROUP_KEY", groupKey)
                putExtra("EVENT_ID", eventId)
            }
        }

        /**
         * A host intent requires a group key and carries no STREAM_ID extra.
         */
        fun createHostIntent(
            context: Context,
            groupKey: String,
            eventId: String? = null,
        ): Intent {
            return Intent(context, LivestreamActivity::class.java).apply {
                putExtra(ARG_IS_HOST, true)
                putExtra("GROUP_KEY", groupKey)
                putExtra("EVENT_ID", eventId)
            }
        }
    }

    @Inject
    lateinit var factory: FolderPlayerController.Factory

    @Inject
    lateinit var qaDebugOptionsEnabled: QaDebugOptionsEnabled

    private val livestreamViewModel by viewModels<LivestreamViewModel>()
    private val livestreamDebugViewModel by viewModels<LivestreamDebugViewModel>()
    private val paywallNavigation = createForActivity()

    private fun setUpContent() {
        // This is the default, so closing before a stream finishes returns RESULT_CANCELED.
        // finishWithStreamResult later replaces it.
        setResult(RESULT_CANCELED, null)
        // The debug view model gets the same engine session and screen state flow that the screen
        // reads, so both observe one stream.
        livestreamDebugViewModel.start(livestreamViewModel.rtcEngineSession, livestreamViewModel.screenStateFlow)
        setContent {
            // The app's colour family, which the design system's dialogs and sheets read.
            AppTheme {
                LivestreamScreenWithViewModel(
                    viewModel = livestreamViewModel,
                    onStreamFinished = { streamId, groupKey ->
                        finishWithStreamResult(streamId, groupKey)
                    },
                    onClose = ::finishActivity,
                    onLaunchPaywall = { plans ->
                        launchPaywall(plans)
                    },
                )
            }

            // The flag is checked inside composition, so the overlay and button are left out
            // entirely when QA options are off.
            if (qaDebugOptionsEnabled()) {
                EncoderConfigDebugOverlay()
                livestreamDebugButton()
            }
        }
    }

    private fun configureWindowAnimation() {
        window.attributes = window.attributes.apply {
            rotationAnimation = WindowManager.LayoutParams.ROTATION_ANIMATION_CROSSFADE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        configureWindowAnimation()
        // The screen stays awake for as long as this window is shown.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setImmersiveMode(true)
        setUpContent()
        // A new controller from the factory is paused at once and not stored.
        factory.create().pause()
    }

    /**
     * This only records the result. The activity stays open until onClose calls finish. For
     * example, a streamId of 42 is returned as the string "42".
     */
    private fun finishWithStreamResult(streamId: Long, groupKey: String) {
        val data = Intent().apply {
            putExtra("STREAM_ID", streamId.toString())
            putExtra("GROUP_KEY", groupKey)
        }
        setResult(RESULT_OK, data)
    }

    private fun finishActivity() {
        finish()
    }

    private fun launchPaywall(plans: List<SubscriptionPlan>) {
        val args = PaywallNavigation.Args(
            subscriptions = plans,
        )
        paywallNavigation.launch(args) {
            handlePaywallResult(it)
        }
    }

    /**
     * The result value is not inspected, so every paywall outcome stops streaming.
     */
    private fun handlePaywallResult(result: PaywallNavigation.Result) {
        livestreamViewModel.stopStreaming()
    }
}
