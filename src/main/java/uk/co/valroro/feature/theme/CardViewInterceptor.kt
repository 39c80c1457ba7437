package uk.co.valroro.feature.theme

import androidx.cardview.widget.CardView
import com.google.android.material.card.MaterialCardView
import uk.co.valroro.bodylovekaylabrenda.R

/**
 * Stroke color applies only to MaterialCardView, while background matches any CardView, so a
 * MaterialCardView can receive both entries.
 */
fun OverrideScope.overrideCardViews() {
    resourceEntries.add(ResourceEntry(MaterialCardView::class.java, com.google.android.material.R.attr.strokeColor, null) { view, _, color ->
        setStrokeColor(view, color)
    })
    resourceEntries.add(ResourceEntry(CardView::class.java, R.attr.cardBackgroundColor, null) { view, _, color ->
        setCardBackgroundColor(view, color)
    })
}

internal fun setStrokeColor(materialCardView: MaterialCardView, value: Int) {
    materialCardView.setStrokeColor(value)
}

internal fun setCardBackgroundColor(cardView: CardView, value: Int) {
    cardView.setCardBackgroundColor(value)
}
