/*
 * Routes one argument to one of many fixed handlers, chosen by the integer given at construction,
 * and returns that handler's result. The handlers cover cursor column reads, turning a 302
 * redirect error into its Location value, billing client events, dialog and date picker setup,
 * token refresh steps, and pagination load states. Because the class implements (Any?) -> Any?, a
 * single class can be passed wherever a one-argument function is expected; VideoRepository does
 * this with id 2. The id never changes after construction, so each instance always runs the same
 * branch.
 */
package uk.co.valroro.feature.upload.domain

import android.database.Cursor

import androidx.appcompat.app.AlertDialog
import androidx.paging.LoadState

import com.android.billingclient.api.BillingClient
import com.google.android.material.datepicker.MaterialDatePicker

import io.reactivex.Single

import retrofit2.HttpException

import uk.co.valroro.lib.auth.AuthenticationToken
import uk.co.valroro.lib.billingclient.BillingClientRxFactory
import uk.co.valroro.lib.billingclient.BillingClientRxImpl
import uk.co.valroro.lib.billingclient.BillingEvent
import uk.co.valroro.lib.billingclient.RxBillingErrorExt
import uk.co.valroro.lib.design.datepicker.DatePickerDialog
import uk.co.valroro.lib.dialog.ProgressAlertDialog
import uk.co.valroro.lib.dialog.ProgressDialogPresenter
import uk.co.valroro.lib.dialog.TextSwitchDialogFragment
import uk.co.valroro.lib.network.LoginResponseDto
import uk.co.valroro.lib.network.RefreshToken
import uk.co.valroro.lib.pagination.LayoutFactories
import uk.co.valroro.lib.pagination.LoadStateAdapterFactory
import uk.co.valroro.lib.pagination.databinding.PaginationListEmptyBinding
import uk.co.valroro.lib.recyclerview.DividerSpecs

class DispatchFunction1(
  val __dispatchId: Int
) : (Any?) -> Any? {

  /**
   * Each branch casts p1 to the type its handler takes, so passing the wrong argument type for the
   * chosen id throws ClassCastException.
   */
  override fun invoke(p1: Any?): Any? =
  when(__dispatchId) {
    0 -> UploadFile.Factory.readDisplayName(p1 as Cursor)
    1 -> UploadFile.Factory.readSize(p1 as Cursor)
    2 -> {
      val throwable = p1 as Throwable
      // A redirect response carries the target in its Location header
      if (throwable is HttpException && throwable.code() == 302) {
        // A missing Location header or a null response yields an empty string instead of an error.
        // An empty string then reaches VideoRepository's parser, which falls back to its template
        // URL.
        Single.just(throwable.response()?.headers()?.get("Location") ?: "")
      } else {
        // Any other throwable is emitted again as an error, so the caller's chain still fails on
        // it. This includes an HttpException with another status, such as 404.
        Single.error<String>(throwable)
      }
    }
    3 -> BillingClientRxFactory.forwardConnectedCheck(p1 as BillingEvent)
    4 -> BillingClientRxFactory.forwardConnectedClient(p1 as BillingEvent.Connected)
    5 -> BillingClientRxFactory.forwardDisconnectReset(p1 as BillingEvent.Disconnected)
    6 -> BillingClientRxFactory.forwardDisconnectedCheck(p1 as BillingEvent)
    7 -> BillingClientRxFactory.forwardErrorCheck(p1 as BillingEvent.Disconnected)
    8 -> BillingClientRxImpl.connectClient(p1 as BillingClient)
    9 -> BillingClientRxImpl.filterConnected(p1 as BillingEvent)
    10 -> BillingClientRxImpl.filterDisconnected(p1 as BillingEvent)
    11 -> BillingClientRxImpl.toPurchasesResult(p1 as BillingEvent.PurchasesUpdated)
    12 -> BillingClientRxImpl.disconnectClient(p1 as BillingClient)
    13 -> BillingClientRxImpl.filterPurchasesUpdated(p1 as BillingEvent)
    14 -> RxBillingErrorExt.toBillingException(p1 as Throwable)
    15 -> DatePickerDialog.configurePicker(p1 as MaterialDatePicker.Builder<*>)
    16 -> ProgressAlertDialog.configureDialog(p1 as AlertDialog.Builder)
    17 -> ProgressDialogPresenter.onProgressError(p1 as Throwable)
    18 -> TextSwitchDialogFragment.ViewContainer.configureDivider(p1 as DividerSpecs)
    19 -> RefreshToken.refreshWithToken(p1 as AuthenticationToken)
    20 -> RefreshToken.onRefreshFailed(p1 as Throwable)
    21 -> RefreshToken.mapRefreshError(p1 as Throwable)
    22 -> RefreshToken.unwrapLoginResult(p1 as Result<*>)
    23 -> RefreshToken.toAuthenticationToken(p1 as LoginResponseDto)
    24 -> LayoutFactories.errorMessageFor(p1 as Throwable)
    25 -> LayoutFactories.bindEmptyView(p1 as PaginationListEmptyBinding)
    26 -> LoadStateAdapterFactory.isLoadingState(p1 as LoadState)
    27 -> LoadStateAdapterFactory.isErrorState(p1 as LoadState)
    28 -> LoadStateAdapterFactory.isNotLoadingState(p1 as LoadState)
    else -> LoadStateAdapterFactory.isEndOfPaginationState(p1 as LoadState)
  }
}
