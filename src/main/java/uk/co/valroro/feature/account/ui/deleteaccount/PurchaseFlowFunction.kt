/*
 * Carries seven captured values and a kind selector. When invoked with one value, it forwards all
 * seven plus that value to one of four handlers: a delete-dialog send result, two post-query
 * purchase handlers, or a purchase launch. Slot positions are shared across branches but their
 * meaning is not: the first slot is a Ref in kind 0, ProductDetails in kind 1, Paywall in kind 2,
 * and BillingClientRx otherwise. Any kind other than 0, 1 or 2 launches a purchase using the
 * ProductDetails received as p1.
 */
package uk.co.valroro.feature.account.ui.deleteaccount

import android.app.Activity

import androidx.fragment.app.Fragment

import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.QueryPurchasesParams

import kotlin.Result
import kotlin.jvm.internal.Ref

import uk.co.valroro.feature.paywall.domain.Paywall
import uk.co.valroro.feature.purchase.data.GoogleBillingPurchaseInAppItem
import uk.co.valroro.feature.purchase.data.GoogleBillingPurchaseItem
import uk.co.valroro.feature.purchase.domain.InAppProduct
import uk.co.valroro.feature.purchase.domain.verify.VerifyPurchaseJob
import uk.co.valroro.lib.billingclient.BillingClientRx
import uk.co.valroro.lib.dialog.ThemedDialog
import uk.co.valroro.ui.Snackbars

/**
 * The constructor does no checking, so the slot types must match the chosen kind or invoke throws
 * a ClassCastException.
 */
class PurchaseFlowFunction(
    private val firstArg: Any?,
    private val secondArg: Any?,
    private val thirdArg: Any?,
    private val fourthArg: Any?,
    private val fifthArg: Any?,
    private val sixthArg: Any?,
    private val seventhArg: Any?,
    private val kind: Int
) : Function1<Any?, Any?> {
    /**
     * In each branch the seven captured values come first and p1 is always passed last.
     */
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            // The two ObjectRef slots are mutable holders, so the handler sees whatever they
            // contain when invoked, not when this instance was built.
            0 -> DeletePageDialogs.handleSendResult(
                firstArg as Ref.ObjectRef<*>,
                secondArg as Ref.ObjectRef<*>,
                thirdArg as Snackbars,
                fourthArg as Fragment,
                fifthArg as ThemedDialog,
                sixthArg as ThemedDialog,
                seventhArg as DeletePageDialogs,
                p1 as Result<*>
            )
            // Kinds 1 and 2 both receive the queried purchase List; kind 1 serves an InAppProduct,
            // and kind 2 serves a Paywall plan.
            1 -> {
                GoogleBillingPurchaseInAppItem.onPurchasesQueried(
                    firstArg as ProductDetails,
                    secondArg as BillingClientRx,
                    thirdArg as Activity,
                    fourthArg as String,
                    fifthArg as GoogleBillingPurchaseInAppItem,
                    sixthArg as InAppProduct,
                    seventhArg as VerifyPurchaseJob.Input,
                    p1 as List<*>
                )
            }
            2 -> {
                GoogleBillingPurchaseItem.onPurchasesQueried(
                    firstArg as Paywall,
                    secondArg as GoogleBillingPurchaseItem,
                    thirdArg as ProductDetails,
                    fourthArg as Paywall.Plan,
                    fifthArg as BillingClientRx,
                    sixthArg as Activity,
                    seventhArg as VerifyPurchaseJob.Input,
                    p1 as List<*>
                )
            }
            else -> GoogleBillingPurchaseItem.launchPurchase(
                firstArg as BillingClientRx,
                secondArg as QueryPurchasesParams,
                thirdArg as Paywall,
                fourthArg as GoogleBillingPurchaseItem,
                fifthArg as Paywall.Plan,
                sixthArg as Activity,
                seventhArg as VerifyPurchaseJob.Input,
                p1 as ProductDetails
            )
        }
    }
}
