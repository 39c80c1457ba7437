/*
 * Builds BillingClientRx instances whose store client is kept connected through a stream of
 * BillingEvent values. Each create call makes a BehaviorSubject of events that feeds two
 * subscriptions: Disconnected events pass through a retrying chain, and Connected events are
 * unwrapped into a second BehaviorSubject of clients handed to BillingClientRxImpl.
 * reconnectClient and createClient turn the store's setup and purchase callbacks back into events
 * on that same subject. A placeholder Disconnected event starts the cycle, and one
 * CompositeDisposable holds both subscriptions and the wrapper.
 */
package uk.co.valroro.lib.billingclient

import uk.co.valroro.feature.paywall.ui.PendingPurchasesFactory
import uk.co.valroro.feature.purchase.data.ApplicationClientFactory
import uk.co.valroro.feature.upload.data.ForwardingAdapter
import uk.co.valroro.feature.upload.domain.DispatchFunction1
import android.app.Application

import androidx.annotation.VisibleForTesting

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.PurchasesUpdatedListener
import com.github.davidmoten.rx2.RetryWhen

import io.reactivex.BackpressureStrategy
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Function
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import timber.log.Timber

/**
 * billingClientBuilder is invoked for every client built, in createClient and
 * emitInitialDisconnect, so each client starts from a fresh builder.
 */
class BillingClientRxFactory @VisibleForTesting constructor(
    private val billingErrorFactory: BillingErrorFactory,
    private val billingClientBuilder: () -> BillingClient.Builder
) :
    BillingClientRx.Factory {
    @Inject
    constructor(
        application: Application
    ) : this(BillingErrorFactory(), ApplicationClientFactory(application, 1) as () -> BillingClient.Builder)

    /**
     * Every call builds its own subjects and disposable, so clients from separate create calls
     * never share events or store connections.
     */
    @Suppress("UNCHECKED_CAST")
    override fun create(): BillingClientRx {
        val disposable = CompositeDisposable()
        // Both subjects are BehaviorSubjects, so a late subscriber still receives the most recent
        // event or client.
        val billingEvents = BehaviorSubject.create<BillingEvent>()
        val billingClients = BehaviorSubject.create<BillingClient>()
        val billingClientWrapper = BillingClientRxImpl(
            billingErrorFactory,
            billingClients,
            billingEvents,
            disposable
        )
        Timber.d("Billing:Created billingClientWrapperImpl=$billingClientWrapper")

        // The cast after the filter fails the stream with ClassCastException if the filter lets
        // through anything other than Disconnected. LATEST keeps only the newest pending
        // disconnection if the downstream falls behind.
        billingEvents.filter(ForwardingAdapter(DispatchFunction1(6), 10))
            .cast(BillingEvent.Disconnected::class.java)
            .toFlowable(BackpressureStrategy.LATEST)
            .doOnNext(DispatchFunction1(5) as (BillingEvent.Disconnected) -> Unit)
            .map(ForwardingAdapter(DispatchFunction1(7), 9) as Function<BillingEvent.Disconnected, BillingEvent.Disconnected>)
            .retryWhen(
                RetryWhen.delay(RETRY_DELAY_MS, TimeUnit.MILLISECONDS)
                    .build()
            )
            .subscribeBy(
                onError = { error -> logFatalError(error, "Listening for disconnected clients") },
                onNext = ChainedFunction1(0, this, billingEvents) as (BillingEvent.Disconnected) -> Unit
            )
            .addTo(disposable)

        // This chain has no retry, so a single error ends it and no further connected clients
        // reach the wrapper.
        billingEvents.filter(ForwardingAdapter(DispatchFunction1(3), 7))
            .cast(BillingEvent.Connected::class.java)
            .map(ForwardingAdapter(DispatchFunction1(4), 8) as Function<BillingEvent.Connected, BillingClient>)
            .doOnNext { client -> forwardLogReceived(billingClientWrapper, client) }
            .subscribeBy(
                onError = { error -> logFatalError(error, "Listening for connected clients") },
                onNext = billingClients::onNext
            )
            .addTo(disposable)

        // Seeds the subject with a Disconnected event for a client that never connected, giving
        // the disconnect chain an event to act on before any real client exists.
        emitInitialDisconnect(billingEvents)

        // The wrapper is a Disposable, so disposing the composite disposes it along with both
        // subscriptions.
        disposable.add(billingClientWrapper)
        return billingClientWrapper
    }

    /**
     * Only logs and does not rethrow, so the stream that reported the error stays terminated.
     */
    private fun logFatalError(error: Throwable, details: String) {
        Timber.e(error, "Fatal error while working with billing library. $details")
    }

    /**
     * A failed setup reports its response code, so an ERROR result takes the retryWhen path rather
     * than an immediate reconnect. A store that can't be used here (e.g. billing unavailable on
     * the device) is a SetupError: the queries then fail with it instead of reconnecting forever.
     */
    private fun reconnectClient(billingEvents: Subject<BillingEvent>) {
        val client = createClient(billingEvents)
        client.startConnection(
            object : BillingClientStateListener {
                override fun onBillingSetupFinished(billingResult: BillingResult) {
                    with(BillingResultExt) {
                        when {
                            // A Connected event is what the second chain in create unwraps and
                            // pushes into billingClients.
                            billingResult.isSuccess() -> billingEvents.onNext(BillingEvent.Connected(client))
                            // An ERROR result becomes a Disconnected event carrying that code;
                            // forwardErrorCheck below throws for such an event. Any other failure
                            // code not handled by the reconnection strategy becomes a SetupError.
                            billingResult.isUnhandledByReconnectionStrategy() ||
                                billingResult.responseCode == BillingClient.BillingResponseCode.ERROR ->
                                billingEvents.onNext(BillingEvent.Disconnected(client, billingResult.responseCode))
                            else -> billingEvents.onNext(BillingEvent.SetupError(billingResult))
                        }
                    }
                }

                override fun onBillingServiceDisconnected() {
                    // Emitted without a response code argument, unlike the setup-failure case
                    // above.
                    billingEvents.onNext(BillingEvent.Disconnected(client))
                }
            }
        )
    }

    private fun createClient(billingEvents: Subject<BillingEvent>): BillingClient {
        // The listener captures this variable before the client exists, so a callback arriving
        // before the assignment below sees null and its disconnect branch does nothing.
        var billingClient: BillingClient? = null
        // Forwards purchase results into the event subject
        val listener = PurchasesUpdatedListener { billingResult, purchases ->
            with(BillingResultExt) {
                when {
                    // A successful update with null purchases is reported as an empty list, so
                    // subscribers never get null.
                    billingResult.isSuccess() -> billingEvents.onNext(
                        BillingEvent.PurchasesUpdated(
                            purchases
                                ?: emptyList()
                        )
                    )
                    billingResult.isUnhandledByReconnectionStrategy() -> {
                        billingClient?.let { bc ->
                            billingEvents.onNext(
                                BillingEvent.Disconnected(
                                    bc,
                                    billingResult.responseCode
                                )
                            )
                        }
                    }
                    else -> billingEvents.onNext(BillingEvent.PurchasesUpdateListenerError(billingResult))
                }
            }
        }
        // setListener here overrides any listener the builder already holds, so only the
        // placeholder client keeps the builder's own listener.
        val client = billingClientBuilder()
            .setListener(listener)
            .build()
        billingClient = client
        return client
    }

    private fun emitInitialDisconnect(billingEvents: Subject<BillingEvent>) {
        // Built without startConnection, so this client is never ready and exists only to carry
        // the first Disconnected event.
        val client = billingClientBuilder().build()
        billingEvents.onNext(BillingEvent.Disconnected(client))
    }

    companion object {
        /**
         * Delay before the disconnect chain resubscribes after an error.
         */
        private const val RETRY_DELAY_MS = 500L

        /**
         * The store's builder for [application]. Its no-op listener is replaced in createClient; only
         * the placeholder client from emitInitialDisconnect keeps it.
         */
        @JvmStatic
        fun createClientBuilder(application: Application): BillingClient.Builder =
            BillingClient.newBuilder(application)
                .enablePendingPurchases(
                    PendingPurchasesParams.newBuilder()
                        .enableOneTimeProducts()
                        .build()
                )
                .setListener(PendingPurchasesFactory(0))

        /** The placeholder client's purchases: it never launches a flow, so there are none to take. */
        /** A disconnected client is replaced by a new one, connecting. */
        @JvmStatic
        fun forwardReconnect(factory: BillingClientRxFactory, billingEvents: BehaviorSubject<BillingEvent>, event: BillingEvent.Disconnected): Any =
            factory.reconnectClient(billingEvents)

        @JvmStatic
        fun handlePurchasesUpdated(result: BillingResult, purchases: List<*>?) = Unit

        /** [ForwardingAdapter]'s steps: the client streams above run [DispatchFunction1] through them. */
        @JvmStatic
        fun forwardConnectedPredicate(function: DispatchFunction1, event: Any): Boolean = function(event) as Boolean

        @JvmStatic
        fun forwardClientFunction(function: DispatchFunction1, event: Any): Any = function(event)!!

        @JvmStatic
        fun forwardDisconnectedMapper(function: DispatchFunction1, event: Any): Any = function(event)!!

        @JvmStatic
        fun forwardBooleanFunction(function: DispatchFunction1, event: Any): Boolean = function(event) as Boolean

        /** [DispatchFunction1]'s steps of the client streams above. */
        @JvmStatic
        fun forwardConnectedCheck(event: BillingEvent): Boolean = event is BillingEvent.Connected

        @JvmStatic
        fun forwardConnectedClient(event: BillingEvent.Connected): BillingClient = event.client

        @JvmStatic
        fun forwardDisconnectReset(event: BillingEvent.Disconnected) {
            val client = event.client
            if (client.isReady) {
                client.endConnection()
            }
        }

        @JvmStatic
        fun forwardDisconnectedCheck(event: BillingEvent): Boolean = event is BillingEvent.Disconnected

        @JvmStatic
        fun forwardErrorCheck(event: BillingEvent.Disconnected): BillingEvent.Disconnected {
            // Events with any other code pass through unchanged; when this runs inside an Rx map,
            // the thrown exception becomes an onError.
            if (event.responseCode == BillingClient.BillingResponseCode.ERROR) {
                throw IllegalStateException("Billing client is disconnected with error")
            }
            return event
        }

        @JvmStatic
        fun forwardLogReceived(billingClientWrapper: BillingClientRxImpl, client: BillingClient): Any =
            Timber.d("Billing:Received billingClientWrapperImpl=$billingClientWrapper billingClient=$client")
    }
}
