/*
 * Maps one untyped argument to the result of a callback chosen by id, so one class can serve many
 * single-argument lambdas across purchase, search, settings, theme and upload code. invoke casts
 * p1 to the type the chosen target expects and forwards it. A p1 of the wrong type for its id
 * throws ClassCastException. Ids 15, 16, 18 and 19 only log, and id 17 builds its result inline.
 * Any id outside 0 to 28, including a negative one, falls through to mapFileStatus.
 */
package uk.co.valroro.feature.purchase.data

import android.widget.ScrollView
import androidx.appcompat.app.AlertDialog
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.work.ListenableWorker
import com.android.billingclient.api.InAppMessageResult
import io.github.inflationx.viewpump.ViewPump
import timber.log.Timber
import uk.co.valroro.feature.account.data.ChangeDisplayNameResponseDto
import uk.co.valroro.feature.account.domain.NameChangeResponse
import uk.co.valroro.feature.purchase.data.verify.VerifyPurchaseJobScheduler
import uk.co.valroro.feature.purchase.domain.CreatePaymentLock
import uk.co.valroro.feature.purchase.domain.InAppMessage
import uk.co.valroro.feature.purchase.ui.InAppMessageObserver
import uk.co.valroro.feature.purchase.ui.PurchasedItemStatusDialog
import uk.co.valroro.feature.search.data.NetworkSearchGroups
import uk.co.valroro.feature.search.ui.presenter.FilterSearchPresenter
import uk.co.valroro.feature.theme.GetProfileHeaderLogo
import uk.co.valroro.feature.theme.addThemeInterceptors
import uk.co.valroro.feature.theme.parseThemeValue
import uk.co.valroro.feature.theme.themeNestedScrollView
import uk.co.valroro.feature.theme.themeRecyclerView
import uk.co.valroro.feature.theme.themeScrollView
import uk.co.valroro.feature.upload.data.NetworkBatchFileUpload
import uk.co.valroro.feature.upload.domain.UploadFileStatus
import uk.co.valroro.lib.pagination.databinding.PaginationListEmptyBinding
import uk.co.valroro.lib.pagination.domain.Page

/** One-argument function shared by several callbacks; [id] selects which one runs. */
@Suppress("UNCHECKED_CAST")
public class PurchaseFunctionDispatcher(
  public val id: Int,
) : Function1<Any?, Any?> {
  /**
   * The return value is whatever the target gives back. For the logging ids it is Unit, because
   * Timber.e returns nothing.
   */
  public override fun invoke(p1: Any?): Any? = when (id) {
      0 -> GoogleBillingPurchaseItem.mapPaymentLockState(p1 as CreatePaymentLock.State)
      1 -> NetworkCreatePaymentLock.mapCreatedPaymentTicket(p1 as PaymentTicketResponseDto)
      2 -> NetworkGetPaymentLock.mapPaymentTicket(p1 as PaymentTicketResponseDto)
      3 -> NetworkObserveInAppMessage.mapInAppMessageResult(p1 as InAppMessageResult)
      4 -> NetworkObserveInAppMessage.checkInAppMessageResult(p1 as InAppMessageResult)
      5 -> VerifyPurchaseJobScheduler.buildWorkRequest(p1 as Class<out ListenableWorker>)
      6 -> InAppMessageObserver.InAppViewModel.handleMessage(p1 as InAppMessage)
      7 -> InAppMessageObserver.InAppViewModel.mapMessage(p1 as InAppMessage)
      8 -> InAppMessageObserver.InAppViewModel.handleError(p1 as Throwable)
      9 -> PurchasedItemStatusDialog.configureDialog(p1 as AlertDialog.Builder)
      // Page<*> checks only that p1 is a Page. The type of its items is not checked here, so an
      // item of the wrong type fails later, inside the mapper.
      10 -> NetworkSearchGroups.mapGroupPage(p1 as Page<*>)
      11 -> NetworkSearchGroups.mapGroupPageItems(p1 as Page<*>)
      12 -> NetworkSearchGroups.mapGroupList(p1 as List<*>)
      13 -> NetworkSearchGroups.mapSearchPage(p1 as Page<*>)
      14 -> FilterSearchPresenter.bindEmptyView(p1 as PaginationListEmptyBinding)
      // The throwable is passed to Timber twice, as the logged cause and as a format argument.
      15 -> {
          val throwable = p1 as Throwable
          Timber.e(throwable, "Failed to load configuration", throwable)
      }
      16 -> {
          Timber.e(p1 as Throwable, "Failed to make getEmailsStatus()")
      }
      17 -> {
          // Only displayName is carried over from the response DTO.
          NameChangeResponse((p1 as ChangeDisplayNameResponseDto).displayName)
      }
      18 -> {
          Timber.e(p1 as Throwable, "failed updatePreferences()")
      }
      19 -> {
          Timber.e(p1 as Throwable, "failed retrieveNotificationBlocksResponse()")
      }
      20 -> addThemeInterceptors(p1 as ViewPump.Builder)
      // The key and value types of the map are erased, so this cast checks only that p1 is a Map.
      21 -> GetProfileHeaderLogo.pickLogo(p1 as Map<String, String>)
      22 -> GetProfileHeaderLogo.onLogoError(p1 as Throwable)
      // The nullable cast means id 23 accepts a null p1 without throwing.
      23 -> parseThemeValue(p1 as String?)
      24 -> themeRecyclerView(p1 as RecyclerView)
      25 -> themeScrollView(p1 as ScrollView)
      26 -> themeNestedScrollView(p1 as NestedScrollView)
      // This cast needs a real Object array at runtime, and the elements inside it are not
      // checked.
      27 -> NetworkBatchFileUpload.combineUploadResults(p1 as Array<Any?>)
      28 -> NetworkBatchFileUpload.mapBatchStatus(p1 as UploadFileStatus.Batch)
      else -> NetworkBatchFileUpload.mapFileStatus(p1 as UploadFileStatus)
  }
}
