/*
 * Hosts the forgot-password Compose screen inside a fragment whose layout holds a ComposeView.
 * Once the view is created, the content is set with imePaddingLocal provided as false. The
 * screen's back callback hands this fragment to FragmentExt.navigateBack. A companion helper
 * builds the argument bundle carrying an optional preloaded email.
 */
package uk.co.valroro.feature.account.ui.forgotpassword

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.CompositionLocalProvider
import androidx.core.os.bundleOf
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import uk.co.valroro.feature.account.R
import uk.co.valroro.feature.account.databinding.ComposeFragmentBinding
import uk.co.valroro.feature.account.ui.common.IntroComponents
import uk.co.valroro.lib.view.FragmentExt

@AndroidEntryPoint
internal class ForgotPasswordFragment : Hilt_ForgotPasswordFragment(R.layout.compose_fragment) {

    private val binding: ComposeFragmentBinding by viewBinding(ComposeFragmentBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.composeView.setContent {
            CompositionLocalProvider(
                IntroComponents.imePaddingLocal provides false,
            ) {
                ForgotPasswordScreen(onBack = { FragmentExt.navigateBack(this) })
            }
        }
    }

    companion object {
        /**
         * A null email is still stored, under the key "preloadedEmail" with a null value.
         */
        fun buildArguments(preloadedEmail: String?): Bundle {
            return bundleOf("preloadedEmail" to preloadedEmail)
        }
    }
}
