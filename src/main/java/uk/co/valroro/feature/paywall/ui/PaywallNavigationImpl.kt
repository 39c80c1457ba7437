package uk.co.valroro.feature.paywall.ui

import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import uk.co.valroro.feature.lms.ui.courses.DividerColorBinder

/**
 * Opens [PaywallActivity] through a launcher registered when it is built: a fragment's before it
 * is started (as PaywallNavigationApi does on ON_CREATE), an activity's in its result registry
 * under one key, so the home can build it on each start. Each result goes to
 * [onPurchaseComplete] and then to the callback of the launch it answers.
 */
class PaywallNavigationImpl private constructor(
    register: (ActivityResultCallback<PaywallNavigation.Result>) -> ActivityResultLauncher<PaywallNavigation.Args>,
    private val onPurchaseComplete: PaywallNavigation.OnPurchaseComplete,
) : PaywallNavigation {

    private var onResult: ((PaywallNavigation.Result) -> Unit)? = null

    @Suppress("UNCHECKED_CAST")
    private val launcher: ActivityResultLauncher<PaywallNavigation.Args> =
        register(DividerColorBinder(this, 18) as (PaywallNavigation.Result) -> Unit)

    override fun launch(args: PaywallNavigation.Args, onResult: ((PaywallNavigation.Result) -> Unit)?) {
        this.onResult = onResult
        launcher.launch(args)
    }


    class Factory(
        private val onPurchaseComplete: PaywallNavigation.OnPurchaseComplete,
    ) : PaywallNavigation.Factory {
        override fun createForActivity(activity: FragmentActivity): PaywallNavigation =
            PaywallNavigationImpl({ activity.activityResultRegistry.register(KEY, PaywallActivity.Contract(), it) }, onPurchaseComplete)

        override fun createForFragment(fragment: Fragment): PaywallNavigation =
            PaywallNavigationImpl({ fragment.registerForActivityResult(PaywallActivity.Contract(), it) }, onPurchaseComplete)
    }

    companion object {
        private const val KEY = "PaywallNavigation"

        /** The paywall's answer: the purchase, if any, is handled, then the caller's own action runs once (DividerColorBinder 18). */
        @JvmStatic
        fun onNavigationResult(navigation: PaywallNavigationImpl, result: PaywallNavigation.Result): Any {
            navigation.onPurchaseComplete(result)
            navigation.onResult?.invoke(result)
            navigation.onResult = null
            return Unit
        }
    }
}
