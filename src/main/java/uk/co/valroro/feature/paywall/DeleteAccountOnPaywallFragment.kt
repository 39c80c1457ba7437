package uk.co.valroro.feature.paywall

import androidx.fragment.app.Fragment
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import uk.co.valroro.feature.paywall.ui.DeleteAccountFragmentProvider

/** The account's delete screen, opened on top of the paywall (see PaywallFragment). */
@AndroidEntryPoint
class DeleteAccountOnPaywallFragment : Hilt_DeleteAccountOnPaywallFragment() {

    class Provider @Inject constructor() : DeleteAccountFragmentProvider {
        override fun invoke(): Fragment = DeleteAccountOnPaywallFragment()
    }
}
