package uk.co.valroro.feature.paywall.ui

import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import java.util.WeakHashMap
import uk.co.valroro.feature.lms.ui.courses.DividerColorBinder

/**
 * Opens [PaywallActivity] through a launcher registered when it is built: a fragment's before it
 * is started (as PaywallNavigationApi does on ON_CREATE), an activity's in its result registry
 * under one key, so the home can build it on each start. Each result goes to
 * [onPurchaseComplete] and then to the callback of the launch it answers.
 */
class PaywallNavigationImpl private constructor(
    register: ((PaywallNavigation.Result) -> Unit) -> ActivityResultLauncher<PaywallNavigation.Args>,
    private val onPurchaseComplete: PaywallNavigation.OnPurchaseComplete,
    launch: ((PaywallNavigation.Args) -> Any?)? = null,
) : PaywallNavigation {

    private var onResult: ((PaywallNavigation.Result) -> Unit)? = null

    @Suppress("UNCHECKED_CAST")
    private val launcher: ActivityResultLauncher<PaywallNavigation.Args> =
        register(DividerColorBinder(this, 18) as (PaywallNavigation.Result) -> Unit)

    private val launchStep: (PaywallNavigation.Args) -> Any? = launch ?: launcher::launch

    override fun launch(args: PaywallNavigation.Args, onResult: ((PaywallNavigation.Result) -> Unit)?) {
        this.onResult = onResult
        launchStep(args)
    }

    @Suppress("UNCHECKED_CAST")
    class Factory(
        private val onPurchaseComplete: PaywallNavigation.OnPurchaseComplete,
    ) : PaywallNavigation.Factory {
        override fun createForActivity(activity: FragmentActivity): PaywallNavigation {
            val contract = PaywallActivity.Contract()
            return PaywallNavigationImpl(
                PaywallNavigationFunction(activity, contract, 0) as ((PaywallNavigation.Result) -> Unit) -> ActivityResultLauncher<PaywallNavigation.Args>,
                onPurchaseComplete,
                PaywallNavigationFunction(activity, contract, 1) as (PaywallNavigation.Args) -> Any?,
            )
        }

        override fun createForFragment(fragment: Fragment): PaywallNavigation =
            PaywallNavigationImpl({ fragment.registerForActivityResult(PaywallActivity.Contract(), it) }, onPurchaseComplete)

        companion object {
            private const val KEY = "PaywallNavigation"

            /** The result callback each activity registered last under [KEY]. */
            private val callbacks = WeakHashMap<FragmentActivity, (PaywallNavigation.Result) -> Unit>()

            /** [onResult] takes the results of the paywall opened from [activity], under one key of its registry. */
            @JvmStatic
            fun registerForResult(
                activity: FragmentActivity,
                contract: PaywallActivity.Contract,
                onResult: (PaywallNavigation.Result) -> Unit,
            ): ActivityResultLauncher<PaywallNavigation.Args> {
                callbacks[activity] = onResult
                return activity.activityResultRegistry.register(KEY, contract, onResult)
            }

            /** Opens the paywall from [activity], its result going to the callback registered last there. */
            @JvmStatic
            fun launchPaywall(activity: FragmentActivity, contract: PaywallActivity.Contract, args: PaywallNavigation.Args): Any {
                val onResult = callbacks[activity] ?: {}
                activity.activityResultRegistry.register(KEY, contract, onResult).launch(args)
                return Unit
            }
        }
    }

    companion object {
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
