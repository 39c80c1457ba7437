/*
 * Adds override entries for a MaterialCardView's stroke color and a CardView's background color,
 * with setters that pass the color straight to the view.
 */
package uk.co.valroro.feature.theme

import android.view.View
import androidx.cardview.widget.CardView
import com.google.android.material.card.MaterialCardView
import uk.co.valroro.bodylovekaylabrenda.R

fun OverrideScope.overrideCardViews() {
    resourceEntries.add(ResourceEntry(MaterialCardView::class.java, com.google.android.material.R.attr.strokeColor, null, OverrideScopeMatchingAttrColorFunction(CommonViewInterceptor(9) as (View, Int) -> Unit)))
    resourceEntries.add(ResourceEntry(CardView::class.java, R.attr.cardBackgroundColor, null, OverrideScopeMatchingAttrColorFunction(CommonViewInterceptor(10) as (View, Int) -> Unit)))
}

/**
 * This overloads the button setStrokeColor by parameter type, and here the Int goes directly to
 * MaterialCardView.setStrokeColor without a ColorStateList.
 */
internal fun setStrokeColor(materialCardView: MaterialCardView, value: Int) {
    materialCardView.setStrokeColor(value)
}

internal fun setCardBackgroundColor(cardView: CardView, value: Int) {
    cardView.setCardBackgroundColor(value)
}
