/*
 * Hosts the change-password Compose screen inside a view-binding layout. It passes the reset token
 * from the fragment arguments to the screen and wires the screen's callbacks to navigation.
 * Closing runs the injected navigation handler and then clears its deep link. Login and register
 * both just navigate up.
 */
package uk.co.valroro.feature.account.ui.changepassword

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.CompositionLocalProvider
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import uk.co.valroro.feature.account.R
import uk.co.valroro.feature.account.databinding.ComposeFragmentBinding
import uk.co.valroro.feature.account.ui.common.IntroComponents
import uk.co.valroro.feature.deeplink.INavigationHandler
import uk.co.valroro.lib.view.FragmentExt

@AndroidEntryPoint
class ChangePasswordFragment : Hilt_ChangePasswordFragment(R.layout.compose_fragment) {

    @Inject
    lateinit var navigationHandler: INavigationHandler

    private val binding: ComposeFragmentBinding by viewBinding(ComposeFragmentBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Read through requireArguments, so the fragment throws if it was created without
        // arguments; a missing TOKEN key gives null, which is passed on as is.
        val token = requireArguments().getString("TOKEN")

        binding.composeView.apply {
            setContent {
                // Tells the shared intro components that this screen is not an intro screen.
                CompositionLocalProvider(IntroComponents.imePaddingLocal provides false) {
                    changePasswordScreen(
                        token = token,
                        onCancel = { navigationHandler.navigateToDeepLink(null) },
                        onAuthenticated = { FragmentExt.navigateUp(this@ChangePasswordFragment) },
                        onGetNewPassword = { FragmentExt.navigateUp(this@ChangePasswordFragment) }
                    )
                }
            }
        }
    }
}
