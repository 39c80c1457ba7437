/*
 * Shows paywall plans as cards in a RecyclerView, with list changes compared through
 * PaywallPlanDiffCallback. onCreateViewHolder inflates item_plan_card and gives each ViewHolder
 * the period formatter and both click callbacks. onBindViewHolder passes the PlanCardItem at that
 * position to bind, which stores it and refreshes every sub-view. Click listeners are set once per
 * holder and read the stored item when clicked, so they follow whatever item was bound most
 * recently.
 */
package uk.co.valroro.feature.paywall.ui

import uk.co.valroro.bodylovekaylabrenda.R as AppR
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.ui.unit.Density
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import com.google.android.material.shape.CornerFamily
import uk.co.valroro.feature.paywall.R
import uk.co.valroro.feature.paywall.domain.Paywall
import uk.co.valroro.feature.theme.ThemeColor
import uk.co.valroro.image.loadImage
import uk.co.valroro.lib.recyclerview.createAsyncDifferConfig

/**
 * Paywall plan card buttons:
 *
 * - The buy button is shown unless the plan has a ribbon, and is enabled when
 * [PlanCardItem.isAvailable].
 * - The upgrade button is shown when the plan has a ribbon.
 * - The manage subscription button is shown when [PlanCardItem.isLinkAvailable].
 */
class PlanCardAdapter(
    private val periodStringFactory: PeriodStringFactory,
    private val onManageSubscriptionClick: (url: String) -> Unit,
    private val onBuySubscriptionClick: (plan: Paywall.Plan) -> Unit,
) : ListAdapter<PlanCardItem, PlanCardAdapter.ViewHolder>(createAsyncDifferConfig(PaywallPlanDiffCallback)) {

  /**
   * Every view lookup is nullable, so a layout without one of these ids leaves that part untouched
   * instead of failing.
   */
  class ViewHolder(
      private val view: View,
      private val periodStringFactory: PeriodStringFactory,
      onManageSubscriptionClick: (url: String) -> Unit,
      onBuySubscriptionClick: (plan: Paywall.Plan) -> Unit,
  ) : RecyclerView.ViewHolder(view) {

    private val buyButton: Button? = view.findViewById(R.id.buy_button)

    private val upgradeButton: Button? = view.findViewById(R.id.upgrade_button)

    private val manageButton: Button? = view.findViewById(R.id.manage_subscription_button)

    private val subtitleText: TextView? = view.findViewById(R.id.subtitle_text)
    private val detailText: TextView? = view.findViewById(R.id.detail_text)

    private val priceText: TextView? = view.findViewById(R.id.price_text)

    private val webView: WebView? = view.findViewById(R.id.description_web_view)

    private val includedCard: MaterialCardView? = view.findViewById(R.id.included_card)

    private val notIncludedLabel: TextView? = view.findViewById(R.id.not_included_label)

    private val planImage: ImageView? = view.findViewById(R.id.plan_image)

    private val highlightCard: MaterialCardView? = view.findViewById(R.id.highlight_card)

    /**
     * The ribbon id comes from the app module's resources (AppR), not from the feature's R like
     * the other views.
     */
    private val ribbon: View? = view.findViewById(AppR.id.plan_card_ribbon)

    /**
     * This is null until the first bind, so a click before then forwards nothing.
     */
    private var planCardItem: PlanCardItem? = null

    /**
     * Listeners, the corner shape and the ribbon styling are applied once per holder because none
     * of them depend on the bound item.
     */
    init {
      buyButton?.setOnClickListener {
        planCardItem?.plan?.let(onBuySubscriptionClick)
      }

      manageButton?.setOnClickListener {
        // The manage click fires only when the plan has a non-null manageUrl.
        planCardItem?.plan?.manageUrl?.let(onManageSubscriptionClick)
      }

      applyCornerRadius()
      ribbon?.applySideRibbon()
    }

    /**
     * bindButtons takes the whole item because availability and link visibility are computed on
     * PlanCardItem, not on the plan.
     */
    fun bind(planUIEntity: PlanCardItem) {
      planCardItem = planUIEntity

      planUIEntity.plan.run {
        bindSubtitle(this)
        bindPriceText(this)
        bindDetailText(this)
        bindButtons(planUIEntity)
        bindWebView(this)
        bindImage(this)
        applyHighlightTint(this)
      }

      bindIncludedState(planUIEntity)
    }

    private fun applyHighlightTint(plan: Paywall.Plan) {
      highlightCard?.applyCardStroke(ThemeColor.POST_TINT.colorInt(view.context), plan.hasRibbon, CARD_BORDER_WIDTH)
      // Visibility is set on both branches because a recycled holder may still show the ribbon
      // from a previous plan.
      ribbon?.visibility = if (plan.hasRibbon) View.VISIBLE else View.GONE
    }

    private fun bindWebView(plan: Paywall.Plan) {
      val stringHtml = plan.description

      // Visibility tests for blank text while loading tests only for null, so a whitespace-only
      // description is loaded into a hidden view.
      webView?.visibility = if (stringHtml.isNullOrBlank()) View.GONE else View.VISIBLE
      if (stringHtml != null) {
        webView?.loadWebContent(stringHtml)
      }
    }

    private fun bindImage(plan: Paywall.Plan) {

      val imageUrl = plan.icon
      val altText = plan.subtitle

      // The image is hidden when either the URL or the subtitle used as alt text is missing.
      // Otherwise loadImage's show and hide callbacks decide its visibility.
      planImage?.let { image ->
        if (imageUrl.isNullOrBlank() || altText.isNullOrBlank()) {
          image.visibility = View.GONE
        } else {
          loadImage(
              url = imageUrl,
              context = image.context,
              imagePlaceholderColor = ThemeColor.POST_TEXT.colorInt(view.context),
              imageView = image,
              showImage = ::showPlanImage,
              hideImage = ::hidePlanImage,
          )
        }
      }
    }

    private fun showPlanImage() {
      planImage?.visibility = View.VISIBLE
    }

    private fun hidePlanImage() {
      planImage?.visibility = View.GONE
    }

    private fun bindIncludedState(item: PlanCardItem) {
      // isIncluded has three states: null hides both the label and the card, true shows only the
      // card, and false shows only the label.
      notIncludedLabel?.visibility = if (item.isIncluded == false) View.VISIBLE else View.GONE
      includedCard?.visibility = if (item.isIncluded == true) View.VISIBLE else View.GONE
    }

    private fun bindPriceText(plan: Paywall.Plan) {
      // The price view receives the formatted billing cycle rather than an amount; a one-month
      // cycle gives the months plural with 1.
      priceText?.text = periodStringFactory.formatPeriod(plan.cyclePeriod)
    }

    private fun bindDetailText(plan: Paywall.Plan) {
      detailText?.visibility = if (plan.title.isNotBlank()) View.VISIBLE else View.GONE

      detailText?.text = plan.title
    }

    private fun bindSubtitle(plan: Paywall.Plan) {
      subtitleText?.visibility = if (!plan.subtitle.isNullOrBlank()) View.VISIBLE else View.GONE

      subtitleText?.text = plan.subtitle
    }

    private fun bindButtons(item: PlanCardItem) {
      item.plan.let { plan ->
        // buy button
        buyButton?.visibility = if (!plan.hasRibbon) View.VISIBLE else View.GONE
        buyButton?.text = plan.ctaText
        // Enabled state comes from isAvailable, which combines inclusion with any purchased-plan
        // price.
        buyButton?.isEnabled = item.isAvailable

        upgradeButton?.visibility = if (plan.hasRibbon) View.VISIBLE else View.GONE

        // manage subscription button
        manageButton?.visibility = if (item.isLinkAvailable) View.VISIBLE else View.GONE
      }
    }

    /**
     * Rounds only the top corners of the included card to 5 density units converted to pixels, so
     * at density 3 the radius is 15px. The bottom corners are square.
     */
    private fun applyCornerRadius() {
      includedCard?.apply {
        val density = Density(view.context)

        with(shapeAppearanceModel.toBuilder()) {
          setTopLeftCorner(CornerFamily.ROUNDED, (density.density * 5))
          setTopRightCorner(CornerFamily.ROUNDED, (density.density * 5))
          setBottomRightCorner(CornerFamily.ROUNDED, 0F)
          setBottomLeftCornerSize(0F)

          shapeAppearanceModel = build()
        }
      }
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
    // attachToRoot is false because the RecyclerView attaches the item view itself.
    val view = LayoutInflater.from(parent.context).inflate(R.layout.item_plan_card, parent, false)

    return ViewHolder(
        view = view,
        periodStringFactory = periodStringFactory,
        onManageSubscriptionClick = onManageSubscriptionClick,
        onBuySubscriptionClick = onBuySubscriptionClick
    )
  }

  override fun onBindViewHolder(holder: ViewHolder, position: Int) {
    getItem(position)?.let { holder.bind(it) }
  }

  companion object {
    /**
     * Passed to applyCardStroke as the highlight stroke width.
     */
    private const val CARD_BORDER_WIDTH = 1
  }
}
