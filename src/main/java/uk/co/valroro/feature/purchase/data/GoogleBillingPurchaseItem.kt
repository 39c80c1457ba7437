/*
 * Runs a subscription purchase through the Play billing client as one reactive stream. First a
 * payment lock is created, and it has to be new or reusable. Then the plan's product details are
 * fetched, and the companion bridges pass them to the owned-purchase query. An owned purchase of
 * this product is processed; if there is none, the billing flow is launched and its purchase is
 * verified and processed. An emitted item that is acknowledged removes the lock, and so does a
 * user cancel. The billing client opened for each call is closed however the stream ends.
 */
package uk.co.valroro.feature.purchase.data

import android.app.Activity
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryProductDetailsParams.Product
import com.android.billingclient.api.QueryPurchasesParams
import dagger.Reusable
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.functions.Function
import javax.inject.Inject
import timber.log.Timber
import uk.co.valroro.feature.account.ui.deleteaccount.PurchaseFlowFunction
import uk.co.valroro.feature.paywall.domain.Paywall
import uk.co.valroro.feature.paywall.domain.Paywall.Plan
import uk.co.valroro.feature.post.ui.immersive.ImmersiveConsumer
import uk.co.valroro.feature.purchase.domain.CreatePaymentLock
import uk.co.valroro.feature.purchase.domain.PurchaseItem
import uk.co.valroro.feature.purchase.domain.PurchasedItem
import uk.co.valroro.feature.purchase.domain.PurchasedItem.Status
import uk.co.valroro.feature.purchase.domain.RemovePaymentLock
import uk.co.valroro.feature.purchase.domain.mapToPurchaseItemException
import uk.co.valroro.feature.purchase.domain.verify.VerifyPurchaseJob
import uk.co.valroro.lib.billingclient.BillingClientRx
import uk.co.valroro.lib.billingclient.BillingError

/**
 * Keeps no per-purchase state in fields: each call builds its own billing client and parameters,
 * so the injected collaborators are the only parts shared between calls.
 */
@Reusable
internal class GoogleBillingPurchaseItem @Inject constructor(
  private val billingClientFactory: BillingClientRx.Factory,
  private val billingFlowParamsFactory: BillingFlowParamsFactory,
  private val processPurchase: ProcessPurchase,
  private val logPurchase: LogPurchase,
  private val createPaymentLock: CreatePaymentLock,
  private val removePaymentLock: RemovePaymentLock
) : PurchaseItem {

  /**
   * Nothing runs until subscription, and the lock step always comes first. The product query and
   * billing flow start only after mapPaymentLockState completes. The unchecked casts let
   * PurchaseFlowFunction be passed where flatMapObservable expects a Kotlin function type.
   */
  @Suppress("UNCHECKED_CAST")
  override fun purchase(activity: Activity, plan: Plan, paywall: Paywall): Observable<PurchasedItem<Plan>> {
    val productId = plan.productId
    val productsParams = createSubsProductParams(productId)
    // The list holds a single product, so the details query covers only the plan's product.
    val queryProductDetailsParams = QueryProductDetailsParams.newBuilder()
      .setProductList(listOf(productsParams))
      .build()

    // Asks for every owned subscription, not just this product; purchaseOrLaunchFlow later picks
    // out the ones that match.
    val queryPurchasesParams = QueryPurchasesParams.newBuilder()
      .setProductType(BillingClient.ProductType.SUBS)
      .build()

    // Each call owns this client; the doOn hooks below close it, so it is not reused after the
    // stream ends.
    val rx = billingClientFactory.create()
    // Built once, keyed by the product id and SUBS type, and passed to processing on both the
    // owned-purchase and new-purchase paths.
    val verifyInput = VerifyPurchaseJob.Input(productId, BillingClient.ProductType.SUBS)

    // The error handler is attached inside andThen, so it only sees billing-stage errors. A
    // failure from creating or checking the lock reaches the subscriber unchanged and removes no
    // lock.
    return createPaymentLock()
        .doOnSuccess { ImmersiveConsumer(29).invoke(it) }
        .flatMapCompletable { mapPaymentLockState(it) }
        .andThen(
          rx.queryProductDetails(queryProductDetailsParams)
              .mapToPurchaseItemException(productId)
              .flatMapObservable(
                PurchaseFlowFunction(rx, queryPurchasesParams, paywall, this, plan, activity, verifyInput, 3)
                  as (ProductDetails) -> Observable<PurchasedItem<Plan>>
              )
              // The billing client is closed however the stream ends
              .doOnDispose { rx.close() }
              .doOnComplete { rx.close() }
              .doOnError { rx.close() }
              .flatMap(this::acknowledgeIfNeeded)
              .onErrorResumeNext(createErrorHandler())
        )
  }

  /**
   * Static bridges whose last parameter is the value the previous stage emits (product details,
   * then the purchase list); each one forwards to a private instance method.
   */
  companion object {
    /** The store knows the product: the purchases already owned are read next. */
    @JvmStatic
    fun launchPurchase(
      rx: BillingClientRx,
      queryPurchasesParams: QueryPurchasesParams,
      paywall: Paywall,
      item: GoogleBillingPurchaseItem,
      plan: Plan,
      activity: Activity,
      verifyInput: VerifyPurchaseJob.Input,
      productDetails: ProductDetails
    ): Observable<PurchasedItem<Plan>> =
      item.queryExistingPurchases(rx, queryPurchasesParams, paywall, plan, activity, verifyInput, productDetails)

    /** The purchases owned: one of this product is processed, else the billing flow runs. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun onPurchasesQueried(
      paywall: Paywall,
      item: GoogleBillingPurchaseItem,
      productDetails: ProductDetails,
      plan: Plan,
      rx: BillingClientRx,
      activity: Activity,
      verifyInput: VerifyPurchaseJob.Input,
      purchaseList: List<*>
    ): Observable<PurchasedItem<Plan>> =
      item.purchaseOrLaunchFlow(paywall, productDetails, plan, rx, activity, verifyInput, purchaseList as List<Purchase>)

    @JvmStatic
    fun logPaymentLockReceived(lockState: CreatePaymentLock.State): Any {
      Timber.d("received payment lock $lockState")
      return Unit
    }

    // An existing lock only stops the purchase when it can't be reused
    @JvmStatic
    fun mapPaymentLockState(lockState: CreatePaymentLock.State): Completable = when (lockState) {
      is CreatePaymentLock.State.New -> Completable.complete()
      is CreatePaymentLock.State.Existing -> if (lockState.isReusable) {
        Completable.complete()
      } else {
        // Example: an Existing lock with isReusable false makes the whole purchase fail with the
        // lock's exception before any billing call is made.
        Completable.error(lockState.lock.toException())
      }
    }
  }

  private fun createSubsProductParams(productId: String) = Product.newBuilder()
      .setProductId(productId)
      .setProductType(BillingClient.ProductType.SUBS)
      .build()

  /**
   * Runs for each emitted item. Because the when is an expression, a new Status value will not
   * compile until it is handled here.
   */
  private fun acknowledgeIfNeeded(item: PurchasedItem<Plan>): Observable<PurchasedItem<Plan>> = when (item.status) {
    // Purchased and API-verified items pass straight through, and the lock stays in place.
    Status.GOOGLE_PURCHASED,
    Status.API_VERIFIED -> Observable.just(item)
    // The same item is re-emitted only after the lock removal completes. If removal fails, the
    // item is dropped and the error reaches the error handler.
    Status.GOOGLE_ACKNOWLEDGED -> removePaymentLock()
        .doOnComplete { logAcknowledgedLockRemoval() }
        .andThen(Observable.just(item))
  }

  private fun logAcknowledgedLockRemoval() {
    Timber.d("Lock removed, because we acknowledge purchase")
  }

  /**
   * Only a BillingError with code USER_CANCELED removes the lock. The cancel error is still
   * re-emitted after removal, so subscribers see it. Every other error passes through unchanged
   * and leaves the lock in place.
   */
  private fun createErrorHandler() =
    Function<Throwable, Observable<PurchasedItem<Plan>>> { throwable ->
      if (throwable is BillingError && throwable.code == BillingError.Code.USER_CANCELED) {
        Timber.d("User manually cancelled purchase. Lets cancel the lock.")
        removePaymentLock()
          .doOnComplete { logCancelledLockRemoval() }
          .andThen(Observable.error<PurchasedItem<Plan>>(throwable))
      } else {
        Observable.error<PurchasedItem<Plan>>(throwable)
      }
    }

  private fun logCancelledLockRemoval() {
    Timber.d("Lock removed, because the user cancelled purchase")
  }

  /**
   * An error from queryPurchases ends this inner stream and travels up to the close hooks and the
   * error handler in purchase.
   */
  @Suppress("UNCHECKED_CAST")
  private fun queryExistingPurchases(
    rx: BillingClientRx,
    queryExistingPurchases: QueryPurchasesParams,
    paywall: Paywall,
    plan: Plan,
    activity: Activity,
    verifyInput: VerifyPurchaseJob.Input,
    productDetails: ProductDetails
  ): Observable<PurchasedItem<Plan>> = rx.queryPurchases(queryExistingPurchases)
      .flatMapObservable(
        PurchaseFlowFunction(paywall, this, productDetails, plan, rx, activity, verifyInput, 2)
          as (List<Purchase>) -> Observable<PurchasedItem<Plan>>
      )

  /**
   * A purchase matches when the product id is anywhere in its products list. Example: owned
   * purchase with products [a, b] and productId b → that purchase is processed and no billing flow
   * is launched.
   */
  private fun purchaseOrLaunchFlow(
    paywall: Paywall,
    productDetails: ProductDetails,
    plan: Plan,
    rx: BillingClientRx,
    activity: Activity,
    verifyInput: VerifyPurchaseJob.Input,
    purchaseList: List<Purchase>
  ): Observable<PurchasedItem<Plan>> = purchaseList.firstOrNull {
    // An earlier purchase of this product is processed instead of buying it again
    productDetails.productId in it.products
  }?.let {
    // Unlike verifyAndProcess, this path logs no purchase event.
    processPurchase.observePurchaseFlow(plan, verifyInput, productDetails, it, rx.acknowledgePurchase(it))
  } ?: run {
    // With a current plan the billing flow changes that plan
    val currentPlan = paywall.currentPlan
    // Without a current plan the params describe a plain new subscription.
    val paramsWrapper = if (currentPlan == null) {
      billingFlowParamsFactory.create(productDetails, plan)
    } else {
      // If no owned purchase holds the current plan's product, the token is null and is still
      // passed on to createForPlanChange.
      val oldPurchaseToken = purchaseList.firstOrNull { currentPlan.productId in it.products }?.purchaseToken
      billingFlowParamsFactory.createForPlanChange(currentPlan, plan, productDetails, oldPurchaseToken)
    }
    val billingFlowParams = paramsWrapper.params
    // The purchase emitted by the flow is verified and processed; an error from the flow, such as
    // a user cancel, goes to the error handler.
    rx.launchBillingFlow(activity, plan.productId, billingFlowParams)
        .flatMapObservable { verifyAndProcess(productDetails, rx, plan, verifyInput, it) }
  }

  /**
   * The purchase event is logged only when processing completes. An error, or disposal before
   * completion, logs nothing.
   */
  private fun verifyAndProcess(
    productDetails: ProductDetails,
    rx: BillingClientRx,
    plan: Plan,
    verifyInput: VerifyPurchaseJob.Input,
    purchase: Purchase
  ): Observable<PurchasedItem<Plan>> =
    processPurchase.observePurchaseFlow(plan, verifyInput, productDetails, purchase, rx.acknowledgePurchase(purchase))
        .doOnComplete { logPurchaseEvent(plan, productDetails, purchase) }

  private fun logPurchaseEvent(plan: Plan, productDetails: ProductDetails, purchase: Purchase) {
    logPurchase.logSubscriptionPurchase(plan, productDetails, purchase)
  }


}
