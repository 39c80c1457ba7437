/*
 * Restores the user's subscription purchases from a screen and reports the outcome in snackbars.
 * restorePurchases shows an in-progress message and asks the view model to restore. The view model
 * queries owned subscription purchases through a billing client, turns an empty list into a
 * NoPurchases error, and otherwise runs RestoreOwnedSubscriptions. Outcomes reach restoreResult as
 * OnRestore values through the post helpers. The action observes restoreResult from its owner's
 * ON_CREATE and maps each value to one snackbar; currentSnackbar is the only UI state it keeps
 * between calls.
 */
package uk.co.valroro.feature.paywall.ui

import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryPurchasesParams
import com.google.android.material.snackbar.Snackbar
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.functions.Function
import uk.co.valroro.feature.music.data.DelegatingFunction
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject
import uk.co.valroro.feature.paywall.domain.RestoreOwnedSubscriptions
import uk.co.valroro.lib.billingclient.BillingClientRx
import uk.co.valroro.lib.billingclient.BillingClientRxExt
import uk.co.valroro.lib.resources.R
import uk.co.valroro.ui.Snackbars
import uk.co.valroro.feature.lms.ui.courses.DividerColorBinder

class RestoreSubscriptionsAction(
  activity: ComponentActivity,
  private val viewModel: ViewModel
) : LifecycleEventObserver {

  private val snackbars: Snackbars = Snackbars(activity)

  /**
   * Holds the last snackbar this action showed, so the next message can dismiss it first; it is
   * null until the first message.
   */
  private var currentSnackbar: Snackbar? = null

  /**
   * The result does not come back from this call; it arrives later through restoreResult.
   */
  fun restorePurchases() {
    currentSnackbar?.dismiss()
    currentSnackbar = snackbars.showMessage(R.string.n8)
    viewModel.restore()
  }

  /**
   * Observation starts at ON_CREATE and is tied to source, so it stops when source is destroyed. A
   * value posted before source is started is delivered once it starts.
   */
  override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
    if (event == Lifecycle.Event.ON_CREATE) {
      val onRestore = DividerColorBinder(this, 20)
      viewModel.restoreResult.observe(source) { onRestore(it) }
    }
  }

  /**
   * Every message goes through here, so at most one snackbar from this action is on screen at a
   * time.
   */
  private fun showSnackbar(snackbars: Snackbars, function: (Snackbars) -> Snackbar) {
    currentSnackbar?.dismiss()
    currentSnackbar = function(snackbars)
  }

  /**
   * An error is shown first: NoPurchases gets its fixed message, and any other throwable gets the
   * view model's mapped text. An OnRestore with every field null, such as the one from postReset,
   * shows nothing. onConsumed runs last, after the snackbar is shown.
   */
  private fun applyRestoreResult(restore: ViewModel.OnRestore?) {
    restore?.throwable?.let { throwable ->
      when (throwable) {
        is RestoreSubscriptionsAction.NoPurchases -> showSnackbar(snackbars) { it.showMessage(R.string.g8) }
        else -> showSnackbar(snackbars) { it.showError(viewModel.describeError(throwable)) }
      }
    }
    // Only true is ever posted here, but any non-null value, false included, would show the
    // success message.
    if (restore?.done != null) {
      showSnackbar(snackbars) { it.showMessage(R.string.k8) }
    }
    restore?.onConsumed?.invoke()
  }

  /**
   * Marks an empty purchase list, so the UI can tell it apart from billing or restore failures.
   */
  class NoPurchases : IllegalStateException()

  companion object {
    /** A restore's outcome, shown once (DividerColorBinder 20). */
    @JvmStatic
    fun onRestore(action: RestoreSubscriptionsAction, restore: ViewModel.OnRestore?): Any {
      action.applyRestoreResult(restore)
      return Unit
    }
  }

  @HiltViewModel
  class ViewModel @Inject constructor(
    private val restoreOwnedSubscriptions: RestoreOwnedSubscriptions,
    private val billingClientFactory: BillingClientRx.Factory,
    private val paywallErrorMapper: PaywallErrorMapper
  ) : androidx.lifecycle.ViewModel() {

    /**
     * Starts as an already-disposed placeholder, so onCleared works before any restore. Each
     * restore call replaces it with the new subscription.
     */
    private var disposable: Disposable = Disposables.disposed()
    /**
     * Written with postValue, so the post helpers work from any thread. If several values are
     * posted before the main thread runs, observers get only the last one.
     */
    val restoreResult = MutableLiveData<OnRestore>()

    override fun onCleared() {
      disposable.dispose()
    }

    fun describeError(throwable: Throwable): CharSequence {
      return paywallErrorMapper.map(throwable)
    }

    @Suppress("UNCHECKED_CAST")
    fun restore() {
      // Only subscription purchases (product type subs) are queried.
      val paramsBuilder = QueryPurchasesParams.newBuilder().setProductType("subs")
      // A new billing client is created for every restore call.
      val billingClientRx = billingClientFactory.create()
      disposable = with(BillingClientRxExt) {
        billingClientRx
          .queryPurchases(paramsBuilder.build())
          .flatMapCompletable(DelegatingFunction(RestoreStepCallback(this@ViewModel, 0), 13) as Function<List<Purchase>, CompletableSource>)
          .ensureClosed(billingClientRx)
      }.subscribeBy(
        onComplete = RestoreFailureCallback(this, 0) as () -> Unit,
        onError = RestoreStepCallback(this, 1) as (Throwable) -> Unit
      )
    }

    /**
     * Example: an empty list gives Completable.error(NoPurchases()), which is shown as the
     * no-purchases message. A list of one or more purchases runs RestoreOwnedSubscriptions, whose
     * completion or error becomes the outcome.
     */
    private fun restoreOrFail(purchases: List<Purchase>): CompletableSource {
      return if (purchases.isEmpty()) Completable.error(NoPurchases()) else restoreOwnedSubscriptions()
    }

    /**
     * Posts an OnRestore with every field null, which applyRestoreResult treats as nothing to
     * show.
     */
    private fun postReset(model: ViewModel) {
      model.restoreResult.postValue(OnRestore())
    }

    @Suppress("UNCHECKED_CAST")
    private fun postRestoreSuccess(model: ViewModel) {
      // onConsumed is set so the UI can call back once the success message has been shown.
      model.restoreResult.postValue(OnRestore(done = true, onConsumed = RestoreFailureCallback(model, 1) as () -> Unit))
    }

    @Suppress("UNCHECKED_CAST")
    private fun postError(model: ViewModel, throwable: Throwable) {
      model.restoreResult.postValue(OnRestore(throwable = throwable, onConsumed = RestoreFailureCallback(model, 2) as () -> Unit))
    }

    companion object {
      @JvmStatic
      fun handleRestoreSuccess(model: ViewModel): Any = model.postRestoreSuccess(model)

      /** A shown success is replaced by the empty value. */
      @JvmStatic
      fun handleClear(model: ViewModel): Any = model.postReset(model)

      /** A shown error is replaced by the empty value. */
      @JvmStatic
      fun handleReset(model: ViewModel): Any = model.postReset(model)

      @JvmStatic
      fun handlePurchaseList(model: ViewModel, purchases: List<Purchase>): CompletableSource = model.restoreOrFail(purchases)

      /** The restore's purchases into its completion (DelegatingFunction (music) 13). */
      @JvmStatic
      fun handleCompletable(callback: RestoreStepCallback, value: Any?): Any? = callback.invoke(value)

      @JvmStatic
      fun handleRestoreError(model: ViewModel, throwable: Throwable): Any = model.postError(model, throwable)
    }

    /**
     * A one-shot restore outcome for the UI. done marks success, throwable marks failure, and
     * onConsumed is called by the UI after showing the result.
     */
    data class OnRestore(
      val done: Boolean? = null,
      val throwable: Throwable? = null,
      val onConsumed: (() -> Unit)? = null
    )
  }
}

/**
 * The restore action of [fragment]'s screen: its view model is the fragment's, and results are
 * shown while the fragment lives.
 */
fun restoreSubscriptionsActionFor(fragment: Fragment): RestoreSubscriptionsAction =
  RestoreSubscriptionsAction(
    fragment.requireActivity(),
    ViewModelProvider(fragment)[RestoreSubscriptionsAction.ViewModel::class.java]
  ).also { fragment.lifecycle.addObserver(it) }
