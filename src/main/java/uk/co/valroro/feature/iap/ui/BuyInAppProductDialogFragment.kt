/*
 * Drives the single-product purchase dialog from BuyInAppProductViewModel's LiveData. Product
 * results switch between progress, retry and the offer, and purchase results switch between
 * progress and the offer. An unlock posts the product id to the parent fragment's StateViewModel
 * and then dismisses. The dialog needs a parent fragment, as BuyInAppProductDialogExt.show
 * provides by using childFragmentManager, because that view model is scoped to the parent.
 */
package uk.co.valroro.feature.iap.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.lifecycle.HiltViewModel
import java.lang.ref.WeakReference
import javax.inject.Inject
import uk.co.valroro.feature.account.ui.email.ChipCloseListener
import uk.co.valroro.feature.purchase.domain.InAppProduct
import uk.co.valroro.feature.iap.databinding.PurchaseIapDialogBinding
import weakref.WeakReferenceInvoker
import uk.co.valroro.feature.purchase.domain.PurchasedItem
import uk.co.valroro.feature.purchase.ui.PurchasedItemStatusMapper
import uk.co.valroro.feature.theme.ThemeColor
import uk.co.valroro.image.loadImage
import uk.co.valroro.lib.androidx.lifecycle.SingleUseEvent

/**
 * One paid product (image, title, description) with its price on the buy button. The purchase
 * shows its progress in place; once the product is unlocked the opener's [StateViewModel] hears of
 * it and the dialog closes. A failed load offers retry.
 */
abstract class BuyInAppProductDialogFragment : DialogFragment() {

    /**
     * Holds the dialog's views; bindViews in onViewCreated must run before any of its getters.
     */
    private val buyInAppView = BuyInAppView()

    /**
     * Scoped to the dialog, so it and its loaded product outlive a configuration change.
     */
    private val viewModel: BuyInAppProductViewModel by viewModels()

    /**
     * The same instance that BuyInAppProductDialogExt.show gets from ViewModelProvider(fragment).
     * requireParentFragment throws if the dialog has no parent fragment.
     */
    private val stateViewModel: StateViewModel by viewModels(ownerProducer = { requireParentFragment() })

    /**
     * Read from the arguments on each access; requireArguments throws if the dialog was created
     * without a bundle, which newInstance always sets.
     */
    private val productId: String
        get() = requireArguments().getString(KEY_PRODUCT_ID).orEmpty()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        PurchaseIapDialogBinding.inflate(inflater, container, false).root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        buyInAppView.bindViews(view)
        val retry = WeakReferenceInvoker(WeakReference(this), 1)
        buyInAppView.getRetryButton().setOnClickListener { retry() }
        // Observers are bound to the view's lifecycle, so they stop when the view is destroyed and
        // get the latest values again when it is recreated.
        viewModel.product.observe(viewLifecycleOwner) { onProductQueried(this, viewModel, it) }
        viewModel.purchaseState.observe(viewLifecycleOwner) { handleResult(this, stateViewModel, it) }
        viewModel.unlocked.observe(viewLifecycleOwner) { unlocked ->
            if (unlocked) {
                // The product id is handed to the opener before dismiss, so the opener's handler
                // runs even though the dialog then goes away.
                stateViewModel.unlocked.value = SingleUseEvent(productId)
                dismiss()
            }
        }
        // Only a first creation loads; after recreation the retained view model already holds the
        // result, and the observers replay it.
        if (savedInstanceState == null) viewModel.loadProduct(productId)
    }

    /** The product is read again after a failed read. */
    internal fun retry() = viewModel.loadProduct(productId)

    /**
     * Loading shows the progress bar, an Error offers retry, and Loaded fills in the offer and
     * then shows it.
     */
    internal fun showProduct(result: BuyInAppProductViewModel.ProductQueryResult) {
        when (result) {
            BuyInAppProductViewModel.ProductQueryResult.Loading -> buyInAppView.showProgressBar()
            is BuyInAppProductViewModel.ProductQueryResult.Error -> buyInAppView.showRetry()
            is BuyInAppProductViewModel.ProductQueryResult.Loaded -> {
                val product = result.product
                buyInAppView.getIapTitle().text = product.title
                buyInAppView.getIapDescription().text = product.description
                buyInAppView.getIapBuyButton().text = product.price
                buyInAppView.getIapBuyButton().setOnClickListener(ChipCloseListener(viewModel, this, product, 2))
                val image = buyInAppView.getBrandingImage()
                // The image stays hidden unless there is a url and loadImage calls showImage; the
                // buy layout is shown either way.
                image.visibility = View.GONE
                product.imageUrl?.let { url ->
                    loadImage(
                        url = url,
                        context = image.context,
                        imagePlaceholderColor = ThemeColor.POST_TEXT.colorInt(image.context),
                        imageView = image,
                        showImage = { image.visibility = View.VISIBLE },
                        hideImage = { image.visibility = View.GONE },
                    )
                }
                buyInAppView.showBuyLayout()
            }
        }
    }

    /**
     * Switches to the progress layout and renders the item's status as PurchasedItemStatusMapper
     * maps it.
     */
    private fun showStatus(item: PurchasedItem<*>) {
        buyInAppView.showProgressLayout()
        buyInAppView.getPurchaseProgressView()
            .render(PurchasedItemStatusMapper.toProgressState(item.status, requireContext()))
    }

    /** Held by the fragment that opened the dialog: tells it which product was unlocked. */
    @HiltViewModel
    class StateViewModel @Inject constructor() : ViewModel() {
        /**
         * Carries the unlocked product's id; the opener observes it through handleAction in
         * BuyInAppProductDialogExt.
         */
        val unlocked = MutableLiveData<SingleUseEvent<String>>()
    }

    /**
     * The concrete, Hilt-injected class that newInstance creates, since the outer class is
     * abstract.
     */
    @AndroidEntryPoint
    class EntryPoint : Hilt_BuyInAppProductDialogFragment_EntryPoint()

    companion object {
        internal const val KEY_PRODUCT_ID = "KEY_PRODUCT_ID"

        /** A purchase's progress, or back to the offer when cancelled or refused. */
        @JvmStatic
        fun handleResult(fragment: BuyInAppProductDialogFragment, stateViewModel: StateViewModel, result: Result<*>) {
            result.fold(
                onSuccess = { fragment.showStatus(it as PurchasedItem<*>) },
                // A cancelled or refused purchase goes back to the offer.
                onFailure = { fragment.buyInAppView.showBuyLayout() },
            )
        }

        /** The shown product's buy button: the store's purchase starts and its progress shows. */
        @JvmStatic
        fun onBuyClick(viewModel: BuyInAppProductViewModel, fragment: BuyInAppProductDialogFragment, product: InAppProduct, view: View) {
            // The progress layout shows only when buy returns true; otherwise the offer stays on
            // screen.
            if (viewModel.buy(fragment.requireActivity())) fragment.buyInAppView.showProgressLayout()
        }

        @JvmStatic
        fun onProductQueried(
            fragment: BuyInAppProductDialogFragment,
            viewModel: BuyInAppProductViewModel,
            result: BuyInAppProductViewModel.ProductQueryResult,
        ) = fragment.showProduct(result)

        /** The view model's first load of the product asked for. */
        @JvmStatic
        fun onViewModelReady(fragment: BuyInAppProductDialogFragment, viewModel: ViewModelLazy<BuyInAppProductViewModel>, unit: Unit) =
            viewModel.value.loadProduct(fragment.productId)

        /**
         * The id travels in the arguments bundle, so a recreated dialog reads the same productId.
         */
        fun newInstance(productId: String): BuyInAppProductDialogFragment =
            EntryPoint().apply { arguments = bundleOf(KEY_PRODUCT_ID to productId) }
    }
}
