/*
 * Does the same dispatch as its three-capture counterpart, but with five captured values plus a
 * selector. On each call, `invoke` casts those five captures and the call argument to the types
 * the chosen target expects, then returns that target's result. There is no range check: any
 * selector other than 0 through 6 takes the last branch. Wrong types or nulls in non-null
 * positions throw at call time.
 */
package app.dispatch3

import android.content.Context
import android.view.ViewGroup

import androidx.core.app.NotificationCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase

import kotlin.jvm.internal.Ref

import uk.co.valroro.feature.account.ui.deleteaccount.DeletePageDialogs
import uk.co.valroro.feature.bookmark.data.BookmarkListDto
import uk.co.valroro.feature.bookmark.data.GetBookmarks
import uk.co.valroro.feature.configuration.domain.Configuration
import uk.co.valroro.feature.folder.data.FolderDtoResponse
import uk.co.valroro.feature.folder.data.GetFolderMediaItems
import uk.co.valroro.feature.livestream.ui.LiveStreamNavigation
import uk.co.valroro.feature.lms.ui.capacitor.AudioPlayerSession
import uk.co.valroro.feature.paywall.data.OwnedProductsDto
import uk.co.valroro.feature.paywall.domain.Paywall
import uk.co.valroro.feature.purchase.data.GoogleBillingPurchaseInAppItem
import uk.co.valroro.feature.purchase.data.GoogleBillingPurchaseItem
import uk.co.valroro.feature.purchase.domain.InAppProduct
import uk.co.valroro.feature.purchase.domain.verify.VerifyPurchaseJob
import uk.co.valroro.lib.billingclient.BillingClientRx
import uk.co.valroro.lib.dialog.MessageDialogBuilder
import uk.co.valroro.lib.dialog.ReportDialog
import uk.co.valroro.lib.dialog.ThemedDialog

/**
 * Holds five captured values and forwards them, together with the invocation argument,
 * to the callback chosen by [selector].
 */
class PaywallCaptureFunction(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val fifth: Any?,
    val selector: Int,
) : (Any?) -> Any? {
    /**
     * Argument order is fixed per selector: the five captures come first, in order, and the call
     * argument always comes last in every branch.
     */
    override fun invoke(value: Any?): Any? {
        return when (selector) {
            // The call argument is the owned-products DTO, and the remaining inputs are supplied
            // as captures.
            0 -> GetBookmarks.mapBookmarksWithOwnedProducts(first as GetBookmarks, second as BookmarkListDto, third as List<*>, fourth as Paywall, fifth as Configuration, value as OwnedProductsDto)
            // All four `Ref.ObjectRef` captures are shared mutable boxes, so assignments made
            // inside the callee are visible to every other holder of the same boxes.
            1 -> DeletePageDialogs.applyConfirmView(first as Ref.ObjectRef<*>, second as Ref.ObjectRef<*>, third as Ref.ObjectRef<*>, fourth as Ref.ObjectRef<*>, fifth as Fragment, value as ViewGroup)
            2 -> GetFolderMediaItems.buildMediaItemsForFolder(first as FolderDtoResponse, second as String, third as GetFolderMediaItems, fourth as Paywall, fifth as OwnedProductsDto, value as List<*>)
            3 -> LiveStreamNavigation.configureLiveStreamDialog(first as FragmentActivity, second as String, third as LiveStreamNavigation, fourth as String, fifth as String, value as MessageDialogBuilder)
            // The `Ref.IntRef` boxes and the `IntArray` are mutable and shared by reference, so
            // counters or slots updated by the callee persist across calls that use the same
            // instance.
            4 -> AudioPlayerSession.updateNotification(first as AudioPlayerSession, second as NotificationCompat.Builder, third as Ref.IntRef, fourth as IntArray, fifth as Ref.IntRef, value as String)
            // Branches 5 and 6 have the same shape, with a `Purchase` as the argument; they differ
            // only in taking an `InAppProduct` versus a `Paywall.Plan` as the fourth capture.
            5 -> GoogleBillingPurchaseInAppItem.verifyAndProcessInApp(first as GoogleBillingPurchaseInAppItem, second as ProductDetails, third as BillingClientRx, fourth as InAppProduct, fifth as VerifyPurchaseJob.Input, value as Purchase)
            6 -> GoogleBillingPurchaseItem.verifyAndProcess(first as GoogleBillingPurchaseItem, second as ProductDetails, third as BillingClientRx, fourth as Paywall.Plan, fifth as VerifyPurchaseJob.Input, value as Purchase)
            else -> ReportDialog.configureReport(first as String, second as Context, third as CharSequence, fourth as String, fifth as (String, String) -> Unit, value as ThemedDialog.Builder)
        }
    }
}
