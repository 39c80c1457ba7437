package uk.co.valroro.feature.paywall.ui

import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * Opens [PaywallActivity] through a launcher registered when it is built (so it must be built
 * before its owner is started, as PaywallNavigationApi does on ON_CREATE). Each result goes to
 * [onPurchaseComplete] and then to the callback of the launch it answers.
 */
class PaywallNavigationImpl private constructor(
    caller: ActivityResultCaller,
    private val onPurchaseComplete: PaywallNavigation.OnPurchaseComplete,
) : PaywallNavigation {

    private var onResult: ((PaywallNavigation.Result) -> Unit)? = null

    private val launcher: ActivityResultLauncher<PaywallNavigation.Args> =
        caller.registerForActivityResult(PaywallActivity.Contract(), ::onNavigationResult)

    override fun launch(args: PaywallNavigation.Args, onResult: ((PaywallNavigation.Result) -> Unit)?) {
        this.onResult = onResult
        launcher.launch(args)
    }

    private fun onNavigationResult(result: PaywallNavigation.Result) {
        onPurchaseComplete(result)
        onResult?.invoke(result)
        onResult = null
    }

    class Factory(
        private val onPurchaseComplete: PaywallNavigation.OnPurchaseComplete,
    ) : PaywallNavigation.Factory {
        override fun createForActivity(activity: FragmentActivity): PaywallNavigation =
            PaywallNavigationImpl(activity, onPurchaseComplete)

        override fun createForFragment(fragment: Fragment): PaywallNavigation =
            PaywallNavigationImpl(fragment, onPurchaseComplete)
    }
}
