package uk.co.valroro.feature.iap.ui

import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject
import weakref.ClearingAction
import java.lang.ref.WeakReference
import timber.log.Timber
import uk.co.valroro.feature.iap.domain.GetInAppProducts
import uk.co.valroro.feature.purchase.domain.InAppProduct
import uk.co.valroro.feature.purchase.domain.PurchaseInAppItem
import uk.co.valroro.feature.purchase.domain.PurchasedItem

/**
 * The "buy in-app product" dialog's state: the product (from the backend and the store) and its
 * purchase. The product counts as unlocked only once the backend verified the purchase and the store
 * acknowledged it.
 */
@HiltViewModel
class BuyInAppProductViewModel @Inject constructor(
    private val products: GetInAppProducts,
    private val purchaseItem: PurchaseInAppItem,
) : ViewModel() {

    sealed class ProductQueryResult {
        object Loading : ProductQueryResult()
        data class Loaded(val product: InAppProduct) : ProductQueryResult()
        data class Error(val throwable: Throwable) : ProductQueryResult()
    }

    private val disposables = CompositeDisposable()
    private var purchaseDisposable: Disposable = Disposables.disposed()

    private val mutableProduct = MutableLiveData<ProductQueryResult>()
    val product: LiveData<ProductQueryResult> = mutableProduct

    private val mutablePurchaseState = MutableLiveData<Result<PurchasedItem<InAppProduct>>>()
    val purchaseState: LiveData<Result<PurchasedItem<InAppProduct>>> = mutablePurchaseState

    private val mutableUnlocked = MutableLiveData<Boolean>(false)
    val unlocked: LiveData<Boolean> = mutableUnlocked

    @Suppress("UNCHECKED_CAST")
    fun loadProduct(productId: String) {
        mutableProduct.value = ProductQueryResult.Loading
        products(listOf(productId))
            .map { mapProducts(it) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = BuyInAppProductResultHandler(this, 0) as (Throwable) -> Unit,
                onSuccess = BuyInAppProductResultHandler(this, 1) as (InAppProduct) -> Unit,
            )
            .addTo(disposables)
    }

    /** Refused (false) before the product is loaded, while a purchase runs, and once unlocked. */
    fun buy(activity: Activity): Boolean {
        val loaded = mutableProduct.value as? ProductQueryResult.Loaded
        if (loaded == null || !purchaseDisposable.isDisposed || mutableUnlocked.value == true) {
            Timber.w("purchase refused")
            return false
        }
        purchaseDisposable = purchaseItem.purchase(activity, loaded.product)
            .doFinally(ClearingAction(WeakReference(this), 1))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { mutablePurchaseState.value = Result.failure(it) },
                onNext = { item ->
                    mutablePurchaseState.value = Result.success(item)
                    if (item.status == PurchasedItem.Status.GOOGLE_ACKNOWLEDGED) mutableUnlocked.value = true
                },
            )
            .addTo(disposables)
        return true
    }

    override fun onCleared() {
        disposables.dispose()
    }

    companion object {
        @JvmStatic
        fun onLoadError(viewModel: BuyInAppProductViewModel, error: Throwable): Any {
            viewModel.mutableProduct.value = ProductQueryResult.Error(error)
            return Unit
        }

        @JvmStatic
        fun onProductLoaded(viewModel: BuyInAppProductViewModel, product: InAppProduct): Any {
            viewModel.mutableProduct.value = ProductQueryResult.Loaded(product)
            return Unit
        }

        /** The product could not be read: logged, and the dialog, if still there, offers a retry. */
        @JvmStatic
        fun onProductQueryError(product: InAppProduct, fragment: WeakReference<BuyInAppProductDialogFragment>, error: Throwable) {
            Timber.w(error, "In-app product ${product.productId} not read")
            fragment.get()?.showProduct(ProductQueryResult.Error(error))
        }

        /** A purchase ended, bought or not: the next one may start. */
        @JvmStatic
        fun onActionCompleted(viewModel: WeakReference<*>) {
            (viewModel.get() as? BuyInAppProductViewModel)?.let { it.purchaseDisposable = Disposables.disposed() }
        }

        /** The dialog's retry, if the dialog is still there: its product is read again. */
        @JvmStatic
        fun onReferenceInvoked(fragment: WeakReference<*>): Any = (fragment.get() as? BuyInAppProductDialogFragment)?.retry() ?: Unit

        /** The one product asked for; NoSuchElementException when the store does not sell it (DelegatingFunction 0). */
        @JvmStatic
        fun mapProducts(products: List<*>): InAppProduct = products.first() as InAppProduct

        /** The Rx form of [mapProducts] (PlayerCallbackDispatcher 21). */
        @JvmStatic
        fun mapPurchaseResult(step: (Any?) -> Any?, input: Any?): Any? = step(input)
    }
}
