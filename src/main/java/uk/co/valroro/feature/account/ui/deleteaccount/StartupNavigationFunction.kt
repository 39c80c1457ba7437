/*
 * Bundles six captured values with a kind and dispatches one argument to one of three targets: a
 * confirm-dialog setup, the anonymous startup navigation graph, or an in-app purchase launch. Both
 * public constructors feed the private primary one. The PageNavigation constructor always sets
 * kind 1 and stores its parameters in a reordered slot layout, which the kind 1 branch reads back
 * in the original parameter order.
 */
package uk.co.valroro.feature.account.ui.deleteaccount

import android.app.Activity

import androidx.fragment.app.Fragment
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController

import com.android.billingclient.api.ProductDetails

import java.io.Serializable

import kotlin.jvm.internal.Ref

import uk.co.valroro.feature.account.ui.startup.AnonymousUser
import uk.co.valroro.feature.account.ui.startup.PageNavigation
import uk.co.valroro.feature.account.ui.startup.anonymousNavGraph
import uk.co.valroro.feature.purchase.data.GoogleBillingPurchaseInAppItem
import uk.co.valroro.feature.purchase.domain.InAppProduct
import uk.co.valroro.feature.purchase.domain.verify.VerifyPurchaseJob
import uk.co.valroro.lib.billingclient.BillingClientRx
import uk.co.valroro.lib.dialog.ThemedDialog

/**
 * The primary constructor is private, so instances must come from a secondary constructor, which
 * decides how the arguments land in the six slots.
 */
class StartupNavigationFunction private constructor(
    private val firstArg: Any?,
    private val secondArg: Any?,
    private val thirdArg: Any?,
    private val fourthArg: Any?,
    private val fifthArg: Any?,
    private val sixthArg: Any?,
    private val kind: Int
) : Function1<Any?, Any?> {

    // The third argument is typed as Serializable; the cast selects the primary constructor
    constructor(firstArg: Any?, secondArg: Any?, thirdArg: Serializable?, fourthArg: Any?, fifthArg: Any?, sixthArg: Any?, kind: Int) : this(
        firstArg,
        secondArg,
        thirdArg as Any?,
        fourthArg,
        fifthArg,
        sixthArg,
        kind
    )

    /**
     * onAnonymousNextClick is stored in the second slot and onAnonymousCompletedStream in the
     * sixth. The kind 1 branch reads from exactly those positions, so changing this mapping
     * requires changing that branch too.
     */
    constructor(pageNavigation: PageNavigation.Anonymous, onAnonymousCompletedStream: Function0<Unit>, onAnonymousNextClick: Function0<Unit>, navController: NavHostController, user: AnonymousUser, onAnonymousStartupCompletedStream: Function1<@ParameterName(name = "page") PageNavigation.Anonymous?, Unit>) : this(
        pageNavigation,
        onAnonymousNextClick,
        navController as Any?,
        user,
        onAnonymousStartupCompletedStream,
        onAnonymousCompletedStream, kind = 1
    )

    /**
     * Kinds 0 and 1 are matched explicitly; every other value, including negatives, launches an
     * in-app purchase with p1 as the ProductDetails.
     */
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            // Four ObjectRef holders are shared with the dialog setup, which receives the
            // ThemedDialog.Builder as the invoke argument.
            0 -> DeletePageDialogs.setUpConfirmDialog(firstArg as Fragment, secondArg as Ref.ObjectRef<*>, thirdArg as Ref.ObjectRef<*>, fourthArg as Ref.ObjectRef<*>, fifthArg as Ref.ObjectRef<*>, sixthArg as Function0<Unit>, p1 as ThemedDialog.Builder)
            // Reading sixth before second restores the constructor's parameter order:
            // pageNavigation, onAnonymousCompletedStream, onAnonymousNextClick, navController,
            // user, onAnonymousStartupCompletedStream, then the builder.
            1 -> anonymousNavGraph(
                firstArg as PageNavigation.Anonymous,
                sixthArg as Function0<Unit>,
                secondArg as Function0<Unit>,
                thirdArg as NavHostController,
                fourthArg as AnonymousUser,
                fifthArg as Function1<PageNavigation.Anonymous?, Unit>,
                p1 as NavGraphBuilder
            )
            else -> GoogleBillingPurchaseInAppItem.launchPurchase(
                firstArg as BillingClientRx,
                secondArg as Activity,
                thirdArg as String,
                fourthArg as GoogleBillingPurchaseInAppItem,
                fifthArg as InAppProduct,
                sixthArg as VerifyPurchaseJob.Input,
                p1 as ProductDetails
            )
        }
    }
}
