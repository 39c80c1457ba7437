/*
 * Hosts the paywall fragment and defines how callers open it and read its answer.
 * Contract.createIntent writes the plan ids, source id and source type as extras under the view
 * model's keys. onCreate reads those same extras back and hands them to
 * PaywallFragment.newInstance. When the activity finishes, parseResult turns its result code and
 * extras into one PaywallNavigation.Result.
 */
package uk.co.valroro.feature.paywall.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContract
import androidx.fragment.app.FragmentActivity
import dagger.hilt.android.AndroidEntryPoint

/**
 * Hosts [PaywallFragment]; the paywall view model is this activity's, with the intent's extras as
 * its saved state. Answers [Contract]: RESULT_OK with PURCHASE_TOKEN after a purchase, RESULT_OK
 * with ERROR_MESSAGE after a failed one, anything else is Cancelled.
 */
@AndroidEntryPoint
class PaywallActivity : Hilt_PaywallActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Adds the fragment only on first creation. After recreation the fragment manager restores
        // it, and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(
                    android.R.id.content,
                    PaywallFragment.newInstance(
                        intent.getStringArrayExtra(PaywallViewModel.KEY_ARG_SUBSCRIPTIONS),
                        intent.getStringExtra(PaywallViewModel.KEY_ARG_SOURCE_ID),
                        intent.getStringExtra(PaywallViewModel.KEY_ARG_SOURCE_TYPE),
                    )
                )
                .commit()
        }
    }

    companion object {
        /** The paywall closes, its result already set (DividerColorBinder 17). */
        @JvmStatic
        fun onPaywallEvent(activity: PaywallActivity, @Suppress("UNUSED_PARAMETER") signal: Unit): Any {
            activity.finish()
            return Unit
        }
    }

    class Contract : ActivityResultContract<PaywallNavigation.Args, PaywallNavigation.Result>() {
        /**
         * sourceId and sourceType may be null. A null extra is read back as null by
         * getStringExtra.
         */
        override fun createIntent(context: Context, input: PaywallNavigation.Args): Intent =
            Intent(context, PaywallActivity::class.java)
                .putExtra(PaywallViewModel.KEY_ARG_SUBSCRIPTIONS, input.planIds.toTypedArray())
                .putExtra(PaywallViewModel.KEY_ARG_SOURCE_ID, input.sourceId?.raw)
                .putExtra(PaywallViewModel.KEY_ARG_SOURCE_TYPE, input.sourceType?.raw)

        override fun parseResult(resultCode: Int, intent: Intent?): PaywallNavigation.Result {
            val token = intent?.getStringExtra("PURCHASE_TOKEN")
            val error = intent?.getStringExtra("ERROR_MESSAGE")
            return when {
                // This check runs first, so a non-OK code gives Cancelled even when the extras
                // carry a token or an error.
                resultCode != Activity.RESULT_OK -> PaywallNavigation.Result.Cancelled
                // The token wins over the error, so an intent with both gives Success. RESULT_OK
                // with neither extra falls through to Cancelled.
                token != null -> PaywallNavigation.Result.Success(token)
                error != null -> PaywallNavigation.Result.Error(error)
                else -> PaywallNavigation.Result.Cancelled
            }
        }
    }
}
