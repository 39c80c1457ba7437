/*
 * Shows the terms and policy Compose screen inside a fragment and reports the outcome through
 * fragment results under REQUEST_KEY. Pressing back posts an empty bundle, while accepting posts
 * the agreement under RESULT_BUNDLE_KEY. A listener can therefore tell the two outcomes apart by
 * whether that key is present. Instances come from newInstance, which builds the Hilt-enabled
 * nested subclass.
 */
package uk.co.valroro.feature.account.ui.policy

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.setFragmentResult
import dagger.hilt.android.AndroidEntryPoint
import uk.co.valroro.compose.runtime.ColorFamilyDefaults
import uk.co.valroro.feature.account.domain.policy.LegalType

abstract class TermsPolicyFragment : Fragment() {

    /**
     * Enabled from the start, so it intercepts the first back press. It then disables itself so
     * the next press reaches the next dispatcher handler.
     */
    private val finishCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            isEnabled = false
            setFragmentResult(REQUEST_KEY, Bundle.EMPTY)
        }
    }

    /**
     * The outer class is abstract, so this subclass is the only instance newInstance can return.
     */
    @AndroidEntryPoint
    class TermsPolicyEntryPoint : Hilt_TermsPolicyFragment_TermsPolicyEntryPoint()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        /**
         * Passing the fragment as owner ties the callback to its lifecycle, so it is active only
         * while the fragment is started.
         */
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            finishCallback,
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return ComposeView(requireContext()).apply {
            // Disposes the composition with the fragment's view lifecycle rather than the
            // fragment's, matching view recreation.
            setViewCompositionStrategy(
                strategy = ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )

            setContent {
                val colorFamily = ColorFamilyDefaults.topBarColorFamily()

                TermsPolicyScreen(
                    color = colorFamily,
                    onTosAccepted = ::onAccepted,
                )
            }
        }
    }

    private fun onAccepted(information: AcceptedAgreement) {
        // Disabled first so that a back press after acceptance no longer posts the empty cancel
        // result.
        finishCallback.isEnabled = false

        // Posted to both the activity's and the parent's manager, so a listener registered on
        // either one receives it.
        publishResult(requireActivity().supportFragmentManager, information)
        publishResult(parentFragmentManager, information)
    }

    private fun publishResult(fragmentManager: FragmentManager, information: AcceptedAgreement) {
        fragmentManager.setFragmentResult(
            REQUEST_KEY,
            bundleOf(RESULT_BUNDLE_KEY to information.toBundle())
        )
    }

    companion object {
        const val REQUEST_KEY = "terms_policy_completed"
        const val RESULT_BUNDLE_KEY = "terms_policy_completed_key"
        const val ARG_LEGAL_TYPE = "LEGAL_TYPE"

        fun newInstance(legalType: LegalType): TermsPolicyFragment = TermsPolicyEntryPoint().apply {
            arguments = bundleOf(
                ARG_LEGAL_TYPE to legalType,
            )
        }
    }
}
