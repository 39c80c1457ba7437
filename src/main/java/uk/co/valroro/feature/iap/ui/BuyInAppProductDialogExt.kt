package uk.co.valroro.feature.iap.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import uk.co.valroro.lib.androidx.lifecycle.handleAction

object BuyInAppProductDialogExt {

    /**
     * Offers [productId] over [fragment]; [onUnlocked] runs once the purchase has unlocked it
     * (while [fragment] is alive).
     */
    fun show(fragment: Fragment, productId: String, onUnlocked: () -> Unit) {
        val state = ViewModelProvider(fragment)[BuyInAppProductDialogFragment.StateViewModel::class.java]
        state.unlocked.removeObservers(fragment)
        state.unlocked.handleAction(fragment) { onUnlocked() }
        BuyInAppProductDialogFragment.newInstance(productId).show(fragment.childFragmentManager, TAG)
    }

    private const val TAG = "buy_in_app_product"
}
