/*
 * Wraps a Play Billing client in RxJava types. Each store operation waits for a ready client from
 * the BehaviorSubject, runs the asynchronous call, and turns its BillingResult into a value, an
 * error from billingErrorFactory, or an empty Maybe when the service disconnected. The shared
 * billingClientEvents subject carries the other side: purchase updates and listener errors feed
 * purchaseUpdates, setup errors end pending queries, and the result handlers push disconnect
 * reports back into it. Because a disconnect completes the per-client Maybe empty, the outer
 * firstOrError or firstElement keeps waiting for the next ready client the subject emits.
 * Activities are held only through WeakReference, and an activity that is gone becomes an error or
 * an empty result.
 */
package uk.co.valroro.lib.billingclient

import android.app.Activity

import androidx.annotation.VisibleForTesting

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.InAppMessageParams
import com.android.billingclient.api.InAppMessageResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.MaybeEmitter
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.internal.operators.maybe.MaybeIgnoreElementCompletable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject

import java.lang.ref.WeakReference
import weakref.ClearingAction

import timber.log.Timber
import org.json.JSONObject
import binding.StringDispatchFunction
import io.reactivex.functions.Function
import uk.co.valroro.feature.post.ui.home.HomeFeedItem
import uk.co.valroro.feature.upload.data.ForwardingAdapter
import uk.co.valroro.feature.upload.domain.DispatchFunction1
import uk.co.valroro.lib.billingclient.BillingResultExt.isServiceDisconnected
import uk.co.valroro.lib.billingclient.BillingResultExt.isSuccess

/**
 * Reads whatever client the subject currently holds rather than keeping one of its own. dispose
 * ends that client's connection, and close clears the composite disposable.
 */
@Suppress("UNCHECKED_CAST")
class BillingClientRxImpl(
	private val billingErrorFactory: BillingErrorFactory,
	private val billingClient: BehaviorSubject<BillingClient>,
	private val billingClientEvents: Subject<BillingEvent>,
	private val compositeDisposable: CompositeDisposable
) : BillingClientRx, Disposable {

  /**
   * Merges two filtered views of the event subject. Each PurchasesUpdateListenerError is
   * flat-mapped through BillingResultRouter, whose companion step toListenerErrorObservable yields
   * Observable.error, so such an event ends the merged stream with a failure. Each
   * PurchasesUpdated event is mapped to its purchase list.
   */
  override fun purchaseUpdates(): Observable<List<Purchase>> =
      billingClientEvents
          .filter(::isListenerErrorEvent)
          .cast(BillingEvent.PurchasesUpdateListenerError::class.java)
          .flatMap(ForwardingAdapter(BillingResultRouter(this, 2), 14) as Function<BillingEvent.PurchasesUpdateListenerError, Observable<List<Purchase>>>)
          .mergeWith(
              billingClientEvents
                  .filter(ForwardingAdapter(DispatchFunction1(13), 15))
                  .cast(BillingEvent.PurchasesUpdated::class.java)
                  .map(ForwardingAdapter(DispatchFunction1(11), 16) as Function<BillingEvent.PurchasesUpdated, List<Purchase>>)
          )

  /**
   * Reports disposed when the subject holds no client or its client is not ready, so an empty
   * subject also counts as disposed.
   */
  override fun isDisposed(): Boolean =
      !(billingClient.value?.isReady ?: false)

  /**
   * Launches the flow, then resolves with the purchase for productId taken from the later purchase
   * updates.
   */
  override fun launchBillingFlow(
      activity: Activity,
      productId: String,
      flowParams: BillingFlowParams): Single<Purchase> {
      val weak = WeakReference(activity)
      // Cold until subscribed: it listens to purchase updates only once something subscribes to
      // it. An update list with no purchase matching productId yields an empty Maybe, so waiting
      // continues, and take(1).singleOrError keeps the first match. A listener error fails it.
      val purchaseResponse = purchaseUpdates()
          .flatMapMaybe(ForwardingAdapter(StringDispatchFunction(productId, 24), 25) as Function<List<Purchase>, Maybe<Purchase>>)
          .take(unitValue)
          .singleOrError()

      // fromCallable throws IllegalArgumentException inside the Single when the activity was
      // collected before subscription, so nothing is launched. doFinally runs ClearingAction on
      // the reference after success, error or dispose.
      return Single.fromCallable { getActivityFromReference(weak) }
          .flatMap(ForwardingAdapter(HomeFeedItem(0, this, flowParams, purchaseResponse), 11) as Function<Activity, Single<Purchase>>)
          .doFinally(ClearingAction(weak, 3))
  }

  override fun showInAppMessage(
      activity: Activity,
      params: InAppMessageParams
  ): Single<InAppMessageResult> {
      val weak = WeakReference(activity)
      // Takes the first ready client, which is the current one at once if it passes the filter.
      // Setup errors are not merged here, so this keeps waiting while no client is ready.
      return readyClientStream()
          .take(unitValue)
          .singleOrError()
          .flatMap(ForwardingAdapter(ChainedFunction1(3, weak, params), 19) as Function<BillingClient, Single<InAppMessageResult>>)
          .doFinally(ClearingAction(weak, 0))
  }

  /**
   * CompositeDisposable.clear disposes the held disposables but leaves the composite usable for
   * new ones. It does not end the billing connection; dispose does that.
   */
  override fun close() =
      compositeDisposable.clear()

  /**
   * The subject is not completed here, so later subscribers still receive its last client.
   */
  override fun dispose() {
    val client = billingClient.value
    if (client != null && client.isReady) {
      Timber.d("Billing:Disposing billingClientWrapperImpl=$this " +
              "billingClient=$client state=${client.connectionStateName()}")
      client.endConnection()
    }
  }

  /**
   * Races a setup error against the query result: mergeWith lets whichever arrives first decide,
   * and firstOrError takes it. If the service disconnects during the query, that client emits
   * nothing, so the Single waits for the next ready client.
   */
  override fun queryProductDetails(query: QueryProductDetailsParams): Single<List<ProductDetails>> =
      setupErrorStream<List<ProductDetails>>()
          .mergeWith(readyClientStream().flatMapMaybe(ForwardingAdapter(ChainedFunction1(4, query, this), 18) as Function<BillingClient, Maybe<List<ProductDetails>>>))
          .firstOrError()

  /**
   * Returns the live subject itself, so a test can push clients into it.
   */
  @VisibleForTesting
  fun billingClientSubject(): BehaviorSubject<BillingClient> =
      billingClient

  /**
   * Returns the live event subject itself, so a test can push events.
   */
  @VisibleForTesting
  fun billingEventsSubject(): Subject<BillingEvent> =
      billingClientEvents

  /**
   * Decides from the purchase's raw JSON before touching the client. A purchaseState of 4, or an
   * acknowledged flag that is true or absent (optBoolean defaults to true here), completes at once
   * with no store call. Example: {"purchaseState":0,"acknowledged":false} reaches the store call,
   * while {"purchaseState":0} completes immediately. A missing purchaseState reads as 1, which is
   * not 4.
   */
  override fun acknowledgePurchase(purchase: Purchase): Completable {
    val json = JSONObject(purchase.originalJson)
    return when {
      json.optInt("purchaseState", 1) == 4 -> Completable.complete()
      json.optBoolean("acknowledged", true) -> Completable.complete()
      else -> {
        // Thrown while the Completable is being built, so the caller gets the exception directly
        // rather than as a Completable error.
        val token = purchase.purchaseToken ?: throw IllegalArgumentException("Purchase token must be set")
        val ackParams = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(token).build()
        acknowledgeAsCompletable(ackParams)
      }
    }
  }

  /**
   * Completes once the first ready client's launch result arrives, discarding that BillingResult.
   * A failed result fails it. A disconnect or a collected activity yields nothing for that client,
   * so it waits for the next ready client.
   */
  override fun launchBillingFlowDirect(
      activity: Activity,
      flowParams: BillingFlowParams
  ): Completable {
      val weak = WeakReference(activity)
      return readyClientStream()
          .flatMapMaybe(ForwardingAdapter(HomeFeedItem(1, this, weak, flowParams), 20) as Function<BillingClient, Maybe<BillingResult>>)
          .firstElement()
          .run { MaybeIgnoreElementCompletable(this) }
  }

  /**
   * Same race as queryProductDetails, with the purchase query in place of the product query.
   */
  override fun queryPurchases(query: QueryPurchasesParams): Single<List<Purchase>> =
      setupErrorStream<List<Purchase>>()
          .mergeWith(readyClientStream().flatMapMaybe(ForwardingAdapter(ChainedFunction1(5, query, this), 22) as Function<BillingClient, Maybe<List<Purchase>>>))
          .firstOrError()

  /**
   * map checks the feature synchronously on each ready client. take(1).singleOrError ends with
   * whichever comes first, a setup error or the boolean.
   */
  override fun isFeatureSupported(feature: String): Single<Boolean> =
      setupErrorStream<Boolean>()
          .mergeWith(readyClientStream().map { checkFeatureSupported(it, feature) })
          .take(unitValue)
          .singleOrError()

  /**
   * Emits the token string the store returns. No setup-error stream is merged, so a setup failure
   * does not end this Single: it waits for a ready client, and a disconnect moves it on to the
   * next one.
   */
  override fun consumePurchase(consumeParams: ConsumeParams): Single<String> =
      readyClientStream()
          .flatMapMaybe(ForwardingAdapter(ChainedFunction1(1, consumeParams, this), 24) as Function<BillingClient, Maybe<String>>)
          .firstOrError()

  /**
   * Emits no values of its own. Each SetupError event is flat-mapped through BillingResultRouter
   * to an error typed as T, so once merged with a result stream it can only end that stream with a
   * failure.
   */
  private fun <T> setupErrorStream(): Observable<T> =
      billingClientEvents
          .filter(::isSetupErrorEvent)
          .cast(BillingEvent.SetupError::class.java)
          .flatMap(ForwardingAdapter(BillingResultRouter(this, 3), 26) as Function<BillingEvent.SetupError, Observable<T>>)

  /**
   * firstOrError makes a disconnect wait for the next ready client instead of completing.
   * toCompletable then drops the BillingResult.
   */
  private fun acknowledgeAsCompletable(params: AcknowledgePurchaseParams): Completable =
      readyClientStream()
          .flatMapMaybe(ForwardingAdapter(ChainedFunction1(6, params, this), 28) as Function<BillingClient, Maybe<BillingResult>>)
          .firstOrError()
          .toCompletable()

  /**
   * Every client the subject emits is logged before the filter, so rejected clients are logged
   * too. The BehaviorSubject hands each new subscriber its current client first.
   */
  private fun readyClientStream(): Observable<BillingClient> =
      billingClient
          .doOnNext { logClientReceived(this, it) }
          .filter(ForwardingAdapter(DispatchFunction1(8), 12))

  /**
   * Gives a readable name for log lines; any state not listed prints "?".
   */
  private fun BillingClient.connectionStateName(): String =
      when (connectionState) {
        BillingClient.ConnectionState.CONNECTING -> "CONNECTING"
        BillingClient.ConnectionState.DISCONNECTED -> "DISCONNECTED"
        BillingClient.ConnectionState.CONNECTED -> "CONNECTED"
        BillingClient.ConnectionState.CLOSED -> "CLOSED"
        else -> "?"
      }

  /**
   * The cast after this filter relies on the type check made here.
   */
  private fun isListenerErrorEvent(event: BillingEvent): Boolean =
      event is BillingEvent.PurchasesUpdateListenerError

  /**
   * Turns the event's BillingResult into a stream error through billingErrorFactory.
   */
  private fun toListenerErrorObservable(event: BillingEvent.PurchasesUpdateListenerError): Observable<List<Purchase>> =
      Observable.error(billingErrorFactory.create(event.billingResult))

  /**
   * The cast after this filter relies on the type check made here.
   */
  private fun isSetupErrorEvent(event: BillingEvent): Boolean =
      event is BillingEvent.SetupError

  /**
   * Typed as T so it can be merged into a result stream of any element type.
   */
  private fun <T> toSetupErrorObservable(event: BillingEvent.SetupError): Observable<T> =
      Observable.error(billingErrorFactory.create(event.billingResult))

  private fun logClientReceived(client: BillingClient) {
    val msg = "Billing:Received billingClientWrapperImpl=$this " +
        "billingClient=$client state=${client.connectionStateName()}"
    Timber.d(msg)
  }


  /**
   * The feature counts as supported exactly when the client's response for it is a success.
   */
  private fun checkFeatureSupported(client: BillingClient, feature: String): Boolean =
      client.isFeatureSupported(feature).isSuccess()

  // Completes empty when the activity has already been collected
  private fun launchBillingFlowMaybe(
      weak: WeakReference<Activity>,
      flowParams: BillingFlowParams,
      client: BillingClient
  ): Maybe<BillingResult> =
      Maybe.fromCallable<Activity> { getActivityOrNull(weak) }
          .flatMap(ForwardingAdapter(HomeFeedItem(2, this, client, flowParams), 27) as Function<Activity, Maybe<BillingResult>>)

  /**
   * Launches synchronously on the calling thread and maps the result three ways. Success passes
   * the result on. A service disconnect reports a Disconnected event with the response code and
   * completes empty, so the caller moves to another client. Any other code becomes an error.
   */
  private fun startBillingFlow(client: BillingClient, params: BillingFlowParams, inActivity: Activity): Maybe<BillingResult> {
    val result = client.launchBillingFlow(inActivity, params)
    return if (result.isSuccess()) {
      Maybe.just(result)
    } else if (result.isServiceDisconnected()) {
      billingClientEvents.onNext(BillingEvent.Disconnected(client, result.responseCode))
      Maybe.empty()
    } else {
      Maybe.error(billingErrorFactory.create(result))
    }
  }


  /**
   * Nothing is emitted until the store answers through BillingResponseListener, which resolves
   * this emitter.
   */
  private fun queryProductDetailsMaybe(client: BillingClient, params: QueryProductDetailsParams): Maybe<List<ProductDetails>> =
      Maybe.create<List<ProductDetails>> { emitter ->
        client.queryProductDetailsAsync(params, BillingResponseListener(emitter, this, client))
      }

  /**
   * Every result handler below follows this shape: a disposed emitter drops the answer, success
   * emits, a disconnect reports an event and completes empty, and any other code becomes an error.
   */
  private fun onProductDetailsResponse(
      emitter: MaybeEmitter<List<ProductDetails>>,
      client: BillingClient,
      billingResult: BillingResult,
      productDetails: List<ProductDetails>
  ) {
    // An answer that arrives after the subscriber went away is dropped, so nothing is emitted into
    // a disposed Maybe.
    if (emitter.isDisposed) return
    if (billingResult.isSuccess()) {
      emitter.onSuccess(productDetails)
    } else if (billingResult.isServiceDisconnected()) {
      billingClientEvents.onNext(BillingEvent.Disconnected(client, billingResult.responseCode))
      // Completing empty rather than failing is what lets the caller's firstOrError wait for the
      // next ready client.
      emitter.onComplete()
    } else {
      emitter.onError(billingErrorFactory.create(billingResult))
    }
  }

  /**
   * Resolved later by BillingResponseListener through onPurchasesResult.
   */
  private fun queryPurchasesMaybe(client: BillingClient, query: QueryPurchasesParams): Maybe<List<Purchase>> =
      Maybe.create<List<Purchase>> { emitter ->
        client.queryPurchasesAsync(query, BillingResponseListener(emitter, this, client))
      }

  private fun onPurchasesResult(
      emitter: MaybeEmitter<List<Purchase>>,
      client: BillingClient,
      result: BillingResult,
      purchases: List<Purchase>
  ) {
    if (emitter.isDisposed) return
    if (result.isSuccess()) {
      emitter.onSuccess(purchases)
    } else if (result.isServiceDisconnected()) {
      billingClientEvents.onNext(BillingEvent.Disconnected(client, result.responseCode))
      emitter.onComplete()
    } else {
      emitter.onError(billingErrorFactory.create(result))
    }
  }

  /**
   * Resolved later by BillingResponseListener through onTokenResult, which emits the token on
   * success.
   */
  private fun consumeMaybe(client: BillingClient, params: ConsumeParams): Maybe<String> =
      Maybe.create<String> { emitter ->
        client.consumeAsync(params, BillingResponseListener(emitter, this, client))
      }

  private fun onTokenResult(emitter: MaybeEmitter<String>, client: BillingClient, result: BillingResult, token: String) {
    if (emitter.isDisposed) return
    if (result.isSuccess()) {
      emitter.onSuccess(token)
    } else if (result.isServiceDisconnected()) {
      billingClientEvents.onNext(BillingEvent.Disconnected(client, result.responseCode))
      emitter.onComplete()
    } else {
      emitter.onError(billingErrorFactory.create(result))
    }
  }

  /**
   * Resolved later by BillingResponseListener through onAcknowledgeResult.
   */
  private fun acknowledgeMaybe(client: BillingClient, params: AcknowledgePurchaseParams): Maybe<BillingResult> =
      Maybe.create<BillingResult> { emitter ->
        client.acknowledgePurchase(params, BillingResponseListener(emitter, this, client))
      }

  private fun onAcknowledgeResult(emitter: MaybeEmitter<BillingResult>, client: BillingClient, billingResult: BillingResult) {
    if (emitter.isDisposed) return
    if (billingResult.isSuccess()) {
      emitter.onSuccess(billingResult)
    } else if (billingResult.isServiceDisconnected()) {
      billingClientEvents.onNext(BillingEvent.Disconnected(client, billingResult.responseCode))
      emitter.onComplete()
    } else {
      emitter.onError(billingErrorFactory.create(billingResult))
    }
  }

  /**
   * Static entry points for the function objects used in the chains above. Each one forwards to a
   * private member of the given instance or does one small step.
   */
  companion object {
    /** [DispatchFunction1]'s steps: a client that can take calls, the event filters and the update's purchases. */
    @JvmStatic
    fun connectClient(client: BillingClient): Boolean =
        client.connectionState == BillingClient.ConnectionState.CONNECTED

    /**
     * Type checks on events; each is true only for its own event subclass.
     */
    @JvmStatic
    fun filterConnected(event: BillingEvent): Boolean = event is BillingEvent.Connected

    @JvmStatic
    fun filterDisconnected(event: BillingEvent): Boolean = event is BillingEvent.Disconnected

    @JvmStatic
    fun toPurchasesResult(event: BillingEvent.PurchasesUpdated): List<Purchase> = event.purchases

    /** Ends the connection of a ready client; one not ready is left as it is. */
    @JvmStatic
    fun disconnectClient(client: BillingClient) {
      if (client.isReady) client.endConnection()
    }

    @JvmStatic
    fun filterPurchasesUpdated(event: BillingEvent): Boolean = event is BillingEvent.PurchasesUpdated

    /** [ForwardingAdapter]'s steps: each runs its captured function on the stream's value. */
    @JvmStatic
    fun applySingleSourceTransform(function: HomeFeedItem, value: Any): Any = function(value)!!

    /**
     * Each apply step forces the function's result to be non-null with !!, so a function that
     * returns null fails the stream with a NullPointerException.
     */
    @JvmStatic
    fun applyObservableTransform(function: BillingResultRouter, value: Any): Any = function.invoke(value)!!

    @JvmStatic
    fun applyListMapper(function: DispatchFunction1, value: Any): Any = function(value)!!

    @JvmStatic
    fun applyMaybeSourceSupplier(function: ChainedFunction1, value: Any): Any = function.invoke(value)!!

    @JvmStatic
    fun applySingleSourceMapper(function: ChainedFunction1, value: Any): Any = function.invoke(value)!!

    @JvmStatic
    fun applyMaybeQueryMapper(function: HomeFeedItem, value: Any): Any = function(value)!!

    @JvmStatic
    fun applySingleResolver(function: ChainedFunction1, value: Any): Any = function.invoke(value)!!

    @JvmStatic
    fun applyMaybeSourceSelector(function: ChainedFunction1, value: Any): Any = function.invoke(value)!!

    @JvmStatic
    fun applyBooleanFunction(function: DispatchFunction1, value: Any): Any = function(value)!!

    @JvmStatic
    fun applyMaybeSourceMapper(function: ChainedFunction1, value: Any): Any = function.invoke(value)!!

    @JvmStatic
    fun applyObservableFunction(function: BillingResultRouter, value: Any): Any = function.invoke(value)!!

    @JvmStatic
    fun applyMaybeFactory(function: HomeFeedItem, value: Any): Any = function(value)!!

    @JvmStatic
    fun applyMaybeMapperFor(function: ChainedFunction1, value: Any): Any = function.invoke(value)!!

    @JvmStatic
    fun applyQueryMaybe(function: StringDispatchFunction, value: Any): Any = function(value)!!

    /**
     * Casts the function's result to Boolean; any other result type throws ClassCastException
     * inside the filter.
     */
    @JvmStatic
    fun testBooleanFilter(function: DispatchFunction1, value: Any): Boolean = function(value) as Boolean

    @JvmStatic
    fun testObjectFilter(function: DispatchFunction1, value: Any): Boolean = function(value) as Boolean

    @JvmStatic
    fun testPurchaseFilter(function: DispatchFunction1, value: Any): Boolean = function(value) as Boolean

    @JvmStatic
    fun testUpdatePredicate(function: DispatchFunction1, value: Any): Boolean = function(value) as Boolean

    /** [HomeFeedItem]'s steps: the purchase flow launched, then the purchase it brings. */
    @JvmStatic
    fun launchThenAwaitPurchase(impl: BillingClientRxImpl, flowParams: BillingFlowParams, purchaseResponse: Single<*>, activity: Activity): Single<*> =
        impl.launchBillingFlowDirect(activity, flowParams).andThen(purchaseResponse)

    /**
     * Casts the reference to WeakReference<Activity> without a check before forwarding.
     */
    @JvmStatic
    fun launchBillingFlowMaybe(impl: BillingClientRxImpl, weak: WeakReference<*>, flowParams: BillingFlowParams, client: BillingClient): Maybe<BillingResult> =
        impl.launchBillingFlowMaybe(weak as WeakReference<Activity>, flowParams, client)

    /**
     * Forwards to the synchronous launch and its three-way result mapping.
     */
    @JvmStatic
    fun startBillingFlow(impl: BillingClientRxImpl, client: BillingClient, flowParams: BillingFlowParams, activity: Activity): Maybe<BillingResult> =
        impl.startBillingFlow(client, flowParams, activity)

    /** The store's answers, through [BillingResponseListener]. */
    @JvmStatic
    fun onAcknowledgeCallback(emitter: MaybeEmitter<BillingResult>, impl: BillingClientRxImpl, client: BillingClient, result: BillingResult) =
        impl.onAcknowledgeResult(emitter, client, result)

    @JvmStatic
    fun onTokenResult(emitter: MaybeEmitter<String>, impl: BillingClientRxImpl, client: BillingClient, result: BillingResult, token: String) =
        impl.onTokenResult(emitter, client, result, token)

    @JvmStatic
    fun onProductDetailsResponse(
        emitter: MaybeEmitter<List<ProductDetails>>, impl: BillingClientRxImpl, client: BillingClient, result: BillingResult, list: List<ProductDetails>,
    ) = impl.onProductDetailsResponse(emitter, client, result, list)

    @JvmStatic
    fun onPurchasesResultList(
        emitter: MaybeEmitter<List<Purchase>>, impl: BillingClientRxImpl, client: BillingClient, result: BillingResult, list: List<Purchase>,
    ) = impl.onPurchasesResult(emitter, client, result, list)

    /** The activity a flow is launched in ([WeakReferenceCallable]): gone is an error, or nothing. */
    @JvmStatic
    fun getActivityFromReference(reference: WeakReference<Activity>): Activity = reference.get() ?: throw activityCollected()

    /**
     * Returns null rather than throwing, so Maybe.fromCallable completes empty and the launch is
     * skipped.
     */
    @JvmStatic
    fun getActivityOrNull(reference: WeakReference<Activity>): Activity? = reference.get()

    /**
     * Makes the same check as getActivityFromReference, used on the in-app message path.
     */
    @JvmStatic
    fun getRequiredActivity(reference: WeakReference<Activity>): Activity = reference.get() ?: throw activityCollected()

    /**
     * Every collected-activity failure shares this message.
     */
    private fun activityCollected() = IllegalArgumentException("Activity reference was garbage collected")

    /** [BillingResultRouter]'s cases: the client log and the error events as stream errors. */
    @JvmStatic
    fun logClientReceived(impl: BillingClientRxImpl, client: BillingClient): Any = impl.logClientReceived(client)

    /**
     * Each forwarder here calls through to the instance's private method unchanged.
     */
    @JvmStatic
    fun toListenerErrorObservable(impl: BillingClientRxImpl, event: BillingEvent.PurchasesUpdateListenerError): Observable<List<Purchase>> =
        impl.toListenerErrorObservable(event)

    @JvmStatic
    fun toSetupErrorObservable(impl: BillingClientRxImpl, event: BillingEvent.SetupError): Observable<Any> =
        impl.toSetupErrorObservable(event)

    /**
     * The count passed to take: only the first element is kept before singleOrError.
     */
    private const val unitValue = 1L

    /**
     * Finds the first purchase, in list order, whose product list contains sku. An empty list or
     * no match gives an empty Maybe. Each element is cast to Purchase, so an element of any other
     * type throws. Example: for purchases with products [a] and [b, c], sku c picks the second.
     */
    @JvmStatic
    fun findPurchaseBySkuMaybe(sku: String, purchaseList: List<*>): Maybe<Purchase> =
        purchaseList.find { (it as Purchase).products.contains(sku) }.let {
          if (it == null) Maybe.empty()
          else Maybe.just(it as Purchase)
        }

    /** [ChainedFunction1]'s store steps, each on the connected [client]. */
    @JvmStatic
    fun consumeMaybe(params: ConsumeParams, impl: BillingClientRxImpl, client: BillingClient): Maybe<String> = impl.consumeMaybe(client, params)

    /**
     * The params come first so ChainedFunction1 can bind them before the client is known.
     */
    @JvmStatic
    fun queryProductDetailsMaybe(params: QueryProductDetailsParams, impl: BillingClientRxImpl, client: BillingClient): Maybe<List<ProductDetails>> =
        impl.queryProductDetailsMaybe(client, params)

    @JvmStatic
    fun queryPurchasesMaybe(params: QueryPurchasesParams, impl: BillingClientRxImpl, client: BillingClient): Maybe<List<Purchase>> =
        impl.queryPurchasesMaybe(client, params)

    @JvmStatic
    fun acknowledgeMaybeEntry(params: AcknowledgePurchaseParams, impl: BillingClientRxImpl, client: BillingClient): Maybe<BillingResult> =
        impl.acknowledgeMaybe(client, params)

    /** The in-app messages of [client], shown in the activity [reference] still holds. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun showInAppMessageSource(reference: WeakReference<*>, params: InAppMessageParams, client: BillingClient): Single<InAppMessageResult> =
        Single.fromCallable { getRequiredActivity(reference as WeakReference<Activity>) }
            .flatMap(ForwardingAdapter(ChainedFunction1(2, client, params), 21) as Function<Activity, Single<InAppMessageResult>>)

    /**
     * Wraps emitter::onSuccess in ForwardingAdapter as the result listener, so the Single succeeds
     * with whatever result the client reports.
     */
    @JvmStatic
    fun showInAppMessageSingle(client: BillingClient, params: InAppMessageParams, activity: Activity): Single<InAppMessageResult> =
        Single.create { emitter ->
          client.showInAppMessages(activity, params, ForwardingAdapter(emitter::onSuccess, 0))
        }

    /** The flow has ended: the activity it ran in is no longer held. */
    @JvmStatic
    fun releaseActivityReference(reference: WeakReference<*>) {
      reference.clear()
    }
  }
}
