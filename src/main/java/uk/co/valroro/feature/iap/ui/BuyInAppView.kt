/*
 * Holds the views of the purchase dialog layout and switches it between four display states: buy
 * content, progress overlay, spinner and retry. bindViews must run first, on a view attached to a
 * lifecycle owner, because it fills the lateinit fields; getters or show calls made before it
 * throw UninitializedPropertyAccessException. Each show method sets all four areas, so only the
 * last call decides what is visible. bindViews also places a ProgressDialogPresenter's view inside
 * the overlay frame, and showProgressLayout is what reveals it.
 */
package uk.co.valroro.feature.iap.ui

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.findViewTreeLifecycleOwner
import uk.co.valroro.feature.iap.R
import uk.co.valroro.feature.iap.databinding.PurchaseIapDialogBinding
import uk.co.valroro.lib.dialog.ProgressDialogPresenter
import uk.co.valroro.ui.Snackbars

class BuyInAppView {
   @LayoutRes
   private val layoutResId = R.layout.purchaseIapDialog

   /**
    * Overlay container whose children are replaced by the presenter view in
    * attachProgressPresenter.
    */
   private lateinit var progressLayout: ViewGroup
   private lateinit var brandingImage: ImageView
   private lateinit var iapTitle: TextView
   private lateinit var iapDescription: TextView
   private lateinit var iapBuyButton: TextView
   private lateinit var retryButton: TextView
   private lateinit var layoutBuy: Group
   private lateinit var progressBar: ProgressBar
   private lateinit var purchaseProgressView: ProgressDialogPresenter
   private lateinit var snackbars: Snackbars

   fun getLayoutResId() = layoutResId
   fun getBrandingImage() = brandingImage
   fun getIapTitle() = iapTitle
   fun getIapDescription() = iapDescription
   fun getIapBuyButton() = iapBuyButton
   fun getRetryButton() = retryButton
   internal fun getPurchaseProgressView() = purchaseProgressView

   /**
    * Five views go through the public setters and the rest are assigned directly; the presenter is
    * attached last because it needs progressLayout already set.
    */
   fun bindViews(view: View) {
      val binding = PurchaseIapDialogBinding.bind(view)
      setBrandingImage(binding.imageView)
      setIapBuyButton(binding.purchaseButton)
      layoutBuy = binding.contentGroup
      progressBar = binding.progressBar
      setRetryButton(binding.secondaryButton)
      setIapTitle(binding.titleText)
      setIapDescription(binding.messageText)
      progressLayout = binding.overlayFrame
      snackbars = Snackbars(view)

      // Must stay after progressLayout is assigned above, or removeAllViews hits an uninitialized
      // field.
      attachProgressPresenter(view)
   }

   fun showBuyLayout() {
      progressLayout.visibility = View.GONE
      layoutBuy.visibility = View.VISIBLE
      progressBar.visibility = View.GONE
      retryButton.visibility = View.GONE
   }

   fun showProgressLayout() {
      progressLayout.visibility = View.VISIBLE
      retryButton.visibility = View.GONE
      progressBar.visibility = View.GONE
      layoutBuy.visibility = View.GONE
   }

   fun showProgressBar() {
      progressLayout.visibility = View.GONE
      layoutBuy.visibility = View.GONE
      progressBar.visibility = View.VISIBLE
      retryButton.visibility = View.GONE
   }

   /**
    * Unlike the other states, this one hides the buy group with INVISIBLE rather than GONE, so the
    * group keeps its space and the layout does not shift around the retry button.
    */
   fun showRetry() {
      progressLayout.visibility = View.GONE
      retryButton.visibility = View.VISIBLE
      progressBar.visibility = View.GONE
      layoutBuy.visibility = View.INVISIBLE
   }

   fun setBrandingImage(imageView: ImageView) {
      brandingImage = imageView
   }

   fun setIapTitle(view: TextView) {
      iapTitle = view
   }

   fun setIapDescription(view: TextView) {
      iapDescription = view
   }

   fun setIapBuyButton(view: TextView) {
      iapBuyButton = view
   }

   fun setRetryButton(view: TextView) {
      retryButton = view
   }

   internal fun setPurchaseProgressView(view: ProgressDialogPresenter) {
      purchaseProgressView = view
   }

   private fun attachProgressPresenter(container: View) {
      val lifecycleOwner = container.findViewTreeLifecycleOwner()
      // Throws IllegalStateException with this message when no lifecycle owner is found, so
      // bindViews fails before any presenter is created.
      check(lifecycleOwner != null) {
         "should be attached to a view with a lifecycle owner"
      }
      setPurchaseProgressView(ProgressDialogPresenter.create(container.context, lifecycleOwner))
      // Clearing first means calling bindViews again leaves only one presenter view in the frame.
      progressLayout.removeAllViews()
      progressLayout.addView(purchaseProgressView.view)
   }
}
