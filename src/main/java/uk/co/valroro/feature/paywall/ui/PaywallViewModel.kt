package uk.co.valroro.feature.paywall.ui

import java.lang.ref.WeakReference
import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import java.io.IOException
import javax.inject.Inject
import timber.log.Timber
import uk.co.valroro.feature.analytics.AnalyticsClient
import uk.co.valroro.feature.configuration.domain.IsPremiumApp
import uk.co.valroro.feature.paywall.analytics.PaywallPayment
import uk.co.valroro.feature.paywall.analytics.PaywallView
import uk.co.valroro.feature.paywall.analytics.SentryPaywallLogger
import uk.co.valroro.feature.paywall.domain.GetPaywall
import uk.co.valroro.feature.paywall.domain.Paywall
import uk.co.valroro.feature.paywall.data.PostsFunction
import uk.co.valroro.feature.lms.data.SwitchFunction
import uk.co.valroro.feature.member.ui.groupInfo.ConsumerAdapter
import uk.co.valroro.feature.purchase.domain.PurchaseItem
import uk.co.valroro.feature.purchase.domain.PurchasedItem
import uk.co.valroro.lib.androidx.lifecycle.SingleUseEvent
import uk.co.valroro.lib.billingclient.BillingError
import uk.co.valroro.lib.rx.network.RxNetwork
import weakref.ClearingAction

/**
 * The paywall screen's state: the paywall the backend reports (plans offered to this opening, see
 * [PaywallUIEntity.Mapper]) and the purchase of one plan through [PurchaseItem]. Entitlement stays
 * the backend's: after a purchase the paywall is fetched again.
 */
@HiltViewModel
class PaywallViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val getPaywall: GetPaywall,
    private val purchaseItem: PurchaseItem,
    private val mapper: PaywallUIEntity.Mapper,
    private val isPremiumApp: IsPremiumApp,
    private val rxNetwork: RxNetwork,
    private val logToSentryOnErrorEnabled: Boolean,
    private val analyticsClient: AnalyticsClient,
    private val sentryPaywallLogger: SentryPaywallLogger,
) : ViewModel() {

    private val disposables = CompositeDisposable()
    private var loadDisposable: Disposable = Disposables.disposed()
    private var purchaseDisposable: Disposable = Disposables.disposed()
    private var viewSent = false

    private val mutablePaywall = MutableLiveData<Result<PaywallUIEntity>>()
    val paywall: LiveData<Result<PaywallUIEntity>> = mutablePaywall

    private val mutablePurchaseState = MutableLiveData<Result<PurchasedItem<Paywall.Plan>>>()
    val purchaseState: LiveData<Result<PurchasedItem<Paywall.Plan>>> = mutablePurchaseState

    /** Closes the purchase progress when a purchase is refused before it starts. */
    private val mutableHideProgress = MutableLiveData<Unit>()
    val hideProgress: LiveData<Unit> = mutableHideProgress

    /** A plan the user already holds through the web: the screen offers its link instead. */
    private val mutablePlanEvent = MutableLiveData<SingleUseEvent<Paywall.Plan>>()
    val planEvent: LiveData<SingleUseEvent<Paywall.Plan>> = mutablePlanEvent

    /** The paywall is being fetched. */
    private val mutableIsLoading = MutableLiveData(false)
    val isLoading: LiveData<Boolean> = mutableIsLoading

    private val mutableIsConnected = MutableLiveData<Boolean>()
    val isConnected: LiveData<Boolean> = mutableIsConnected

    /**
     * True in a premium app, where a signed-in member without a subscription is held on the
     * paywall: back is swallowed and log out / delete account are offered.
     */
    private val mutableIsLoggedIn = MutableLiveData<Boolean>()
    val isLoggedIn: LiveData<Boolean> = mutableIsLoggedIn

    private val subscriptionIds: Set<String>?
        get() = savedStateHandle.get<Array<String>>(KEY_ARG_SUBSCRIPTIONS)?.toSet()

    private val sourceId: String
        get() = savedStateHandle.get<String>(KEY_ARG_SOURCE_ID).orEmpty()

    private val sourceType: String
        get() = savedStateHandle.get<String>(KEY_ARG_SOURCE_TYPE).orEmpty()

    val isPurchasing: Boolean
        get() = !purchaseDisposable.isDisposed

    init {
        isPremiumApp()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onError = { PostsFunction(6).invoke(it) }) { mutableIsLoggedIn.value = it }
            .addTo(disposables)
        rxNetwork.awaitNetwork()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onError = { PostsFunction(6).invoke(it) }) { mutableIsConnected.value = true }
            .addTo(disposables)
    }

    @Suppress("UNCHECKED_CAST")
    fun loadPaywall() {
        loadDisposable.dispose()
        mutableIsLoading.value = true
        loadDisposable = getPaywall()
            .map { Result.success(mapper.map(it, subscriptionIds)) }
            .onErrorReturn(PendingPurchasesFactory(0) as Function<Throwable, Result<PaywallUIEntity>>)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result -> result.fold(::onLoaded, ::onLoadError) }, ConsumerAdapter(PostsFunction(5), 25) as Consumer<Any?>)
            .addTo(disposables)
    }

    private fun onLoaded(entity: PaywallUIEntity) {
        mutableIsLoading.value = false
        mutablePaywall.value = Result.success(entity)
        if (!viewSent) {
            viewSent = true
            analyticsClient.send(PaywallView(sourceId, sourceType))
        }
    }

    private fun onLoadError(error: Throwable) {
        mutableIsLoading.value = false
        if (error is IOException) mutableIsConnected.value = false
        mutablePaywall.value = Result.failure(error)
    }

    /**
     * Buys [plan] from the paywall loaded last. Refused, with the progress closed: while another
     * purchase runs, before a paywall is loaded, for a plan not on it, and for a plan already held.
     * A member whose subscription came from the web gets the plan's link instead of a store flow.
     */
    fun purchase(activity: Activity, plan: Paywall.Plan) {
        val loaded = paywall.value?.getOrNull()?.paywall
        when {
            isPurchasing || loaded == null -> refuse("purchase refused: ${if (loaded == null) "no paywall" else "in progress"}")
            loaded.plans.none { it.subscriptionId == plan.subscriptionId && it.productId == plan.productId } ->
                refuse("purchase refused: plan not on the paywall")
            plan.isSubscribed -> refuse("purchase refused: plan already held")
            loaded.ownedWebPackageIds.isNotEmpty() -> {
                mutableHideProgress.value = Unit
                mutablePlanEvent.value = SingleUseEvent(plan)
            }
            else -> startPurchase(activity, plan, loaded)
        }
    }

    private fun refuse(reason: String) {
        Timber.w(reason)
        mutableHideProgress.value = Unit
    }

    private fun startPurchase(activity: Activity, plan: Paywall.Plan, paywall: Paywall) {
        purchaseDisposable = purchaseItem.purchase(activity, plan, paywall)
            .doOnSubscribe(ConsumerAdapter(SwitchFunction(29, this, plan), 26) as Consumer<Any?>)
            .doFinally(ClearingAction(WeakReference(this), 2))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ConsumerAdapter(PaywallActionHandler(this, plan), 24) as Consumer<Any?>) { onPurchaseError(plan, it) }
            .addTo(disposables)
    }

    internal fun onItemPurchased(plan: Paywall.Plan, item: PurchasedItem<Paywall.Plan>) {
        PageFunction(0, this, WeakReference(plan)).invoke(item)
    }

    private fun onPurchaseError(plan: Paywall.Plan, error: Throwable) {
        if (logToSentryOnErrorEnabled && (error as? BillingError)?.code == BillingError.Code.USER_CANCELED) {
            sentryPaywallLogger.logCancelledPurchase(plan)
        }
        Timber.w(error, "Purchase of ${plan.subscriptionId} failed")
        mutablePurchaseState.value = Result.failure(error)
    }

    override fun onCleared() {
        disposables.dispose()
    }

    companion object {
        /** DelegatingFunction (music) 12: nothing creates it; maps the value through [handler]. */
        @JvmStatic
        fun applyStateHandler(handler: PaywallStateHandler, value: Any?): Any? = handler.invoke(value)

        /** A purchase's progress for the plan held in [planRef] (PageFunction 0): an acknowledged one is counted and the paywall reloads. */
        @JvmStatic
        fun onItemPurchased(viewModel: PaywallViewModel, planRef: WeakReference<*>, item: PurchasedItem<Paywall.Plan>): Any = with(viewModel) {
            val plan = planRef.get() as? Paywall.Plan
            if (logToSentryOnErrorEnabled) sentryPaywallLogger.logInProgressPurchase(item)
            if (plan != null && item.status == PurchasedItem.Status.GOOGLE_ACKNOWLEDGED) {
                if (logToSentryOnErrorEnabled) sentryPaywallLogger.logFinishedPurchase(plan)
                analyticsClient.send(
                    PaywallPayment(
                        PAYMENT_EVENT, sourceId, sourceType, plan.name, plan.productId, plan.currency, plan.price,
                    )
                )
                getPaywall.refresh()
            }
            mutablePurchaseState.value = Result.success(item)
        }

        /** Whether a purchase's [result] ends its flow: a failure does, and a success once [acknowledged] (DividerColorBinder 19). */
        @JvmStatic
        fun onPurchaseResult(acknowledged: Boolean, result: Any): Boolean = (result as Result<*>).isFailure || acknowledged

        @JvmStatic
        fun onPurchaseSubscribed(viewModel: PaywallViewModel, plan: Paywall.Plan, disposable: Disposable) {
            if (viewModel.logToSentryOnErrorEnabled) viewModel.sentryPaywallLogger.logStartedPurchase(plan)
        }

        /** A failed fetch of the paywall, as the screen's result (a boxed Result, as Rx hands it on). */
        @JvmStatic
        fun toErrorResult(error: Throwable): Any = Result.failure<PaywallUIEntity>(error)

        // ConsumerAdapter's steps (24 to 26): each hands the stream's value to its function.
        @JvmStatic fun onPaywallAction(handler: PaywallActionHandler, value: Any?) { handler.invoke(value) }
        @JvmStatic fun onPostsLoaded(function: PostsFunction, value: Any?) { function.invoke(value) }
        @JvmStatic fun onSwitchChanged(function: SwitchFunction, value: Any?) { function.invoke(value) }

        /** A failure past the paywall's fetch, which itself ends as a failed result (PostsFunction 5). */
        @JvmStatic
        fun handleLoadError(error: Throwable): Any {
            Timber.e(error, "Paywall load")
            return Unit
        }

        /** A failed check the screen runs beside the paywall: premium app, network (PostsFunction 6). */
        @JvmStatic
        fun handleActionError(error: Throwable): Any {
            Timber.e(error, "Paywall check")
            return Unit
        }

        /** A purchase ended, bought or not: the next one may start. */
        @JvmStatic
        fun onActionCompleted(viewModel: WeakReference<*>) {
            (viewModel.get() as? PaywallViewModel)?.let { it.purchaseDisposable = Disposables.disposed() }
        }

        const val KEY_ARG_SUBSCRIPTIONS = "KEY_ARG_SUBSCRIPTIONS"
        const val KEY_ARG_SOURCE_ID = "KEY_ARG_SOURCE_ID"
        const val KEY_ARG_SOURCE_TYPE = "KEY_ARG_SOURCE_TYPE"
        private const val PAYMENT_EVENT = "paywall-payment"

        @JvmStatic
        fun startPurchase(viewModel: PaywallViewModel, activity: Activity, plan: Paywall.Plan, entity: PaywallUIEntity) =
            viewModel.startPurchase(activity, plan, entity.paywall)

        @JvmStatic
        fun onPurchaseError(plan: Paywall.Plan, activity: WeakReference<*>, viewModel: PaywallViewModel, error: Throwable) =
            viewModel.onPurchaseError(plan, error)
    }
}
