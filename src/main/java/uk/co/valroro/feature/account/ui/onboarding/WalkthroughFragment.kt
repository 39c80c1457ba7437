/*
 * Shows the walkthrough Compose screen inside a fragment and tells the caller how it ended through
 * a fragment result under WALKTHROUGH_RESULT_KEY. A back press sends completed false and pops the
 * fragment. Skipping sends completed true and pops it. Finishing sends completed true with the
 * finish deeplink but does not pop here.
 */
package uk.co.valroro.feature.account.ui.onboarding

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.compose.runtime.remember
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import uk.co.valroro.feature.account.R
import uk.co.valroro.feature.account.databinding.ComposeFragmentBinding
import uk.co.valroro.lib.view.FragmentExt

abstract class WalkthroughFragment : Fragment(R.layout.compose_fragment) {

    private val viewModel: WalkthroughViewModel by viewModels()
    private val binding by viewBinding(ComposeFragmentBinding::bind)

    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            setFragmentResult(WALKTHROUGH_RESULT_KEY, bundleOf(WALKTHROUGH_COMPLETED_KEY to false))
            // Turned off before popping so a second back press cannot post a second result.
            isEnabled = false
            FragmentExt.popBackStack(this@WalkthroughFragment)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registering with the fragment as owner ties the callback to this fragment's lifecycle.
        requireActivity().onBackPressedDispatcher.addCallback(this, backPressedCallback)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.composeView.setContent {
            val onDeeplinkFinish = remember(this@WalkthroughFragment) {
                { deeplink: String? ->
                    backPressedCallback.isEnabled = false
                    // The deeplink may be null, and it is passed through as is next to the
                    // completed flag.
                    setFragmentResult(
                        WALKTHROUGH_RESULT_KEY,
                        bundleOf(
                            WALKTHROUGH_FINISH_DEEPLINK_KEY to deeplink,
                            WALKTHROUGH_COMPLETED_KEY to true,
                        ),
                    )
                }
            }
            val onSkip = remember(this@WalkthroughFragment) {
                {
                    // Turning the callback off first stops a later back press from replacing this
                    // true result with false.
                    backPressedCallback.isEnabled = false
                    setFragmentResult(WALKTHROUGH_RESULT_KEY, bundleOf(WALKTHROUGH_COMPLETED_KEY to true))
                    FragmentExt.popBackStack(this@WalkthroughFragment)
                    // Ending with Unit makes the lambda's type () -> Unit, whatever popBackStack
                    // returns.
                    Unit
                }
            }

            walkthroughScreen(
                viewModel = viewModel,
                onCompleted = onDeeplinkFinish,
                onSkip = onSkip,
            )
        }
    }

    companion object {
        const val WALKTHROUGH_RESULT_KEY = "walkthrough_completed"
        const val WALKTHROUGH_FINISH_DEEPLINK_KEY = "finishDeeplink"
        const val WALKTHROUGH_COMPLETED_KEY = "completed"
    }

    /**
     * WalkthroughFragment is abstract, so this nested subclass is the one Hilt injects and the one
     * that gets created.
     */
    @AndroidEntryPoint
    class WalkthroughEntryPoint : Hilt_WalkthroughFragment_WalkthroughEntryPoint()
}
