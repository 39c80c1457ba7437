/*
 * Registers an ImageView override for the tint attribute and applies a colour to an ImageView
 * using its inflation attributes. applyTintAttributes checks two entries of the AppCompatImageView
 * styleable and only touches what is present. The first sets a single-colour tint list from the
 * given colour. The second is parsed by parseTintMode into the tint mode, with SRC_ATOP as the
 * fallback.
 */
package uk.co.valroro.feature.theme

import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.widget.ImageView
import uk.co.valroro.bodylovekaylabrenda.R

internal fun OverrideScope.registerImageViewOverride() {
    resourceEntries.add(
        ResourceEntry(
            viewClass = ImageView::class.java,
            attrId = R.attr.tint,
            defaultAttr = null,
            applier = ImageViewAttributeInterceptor() as (ImageView, AttributeSet, Int) -> Unit
        )
    )
}

internal fun applyTint(view: ImageView, attrs: AttributeSet, color: Int) {
    view.applyTintAttributes(attrs, color)
}

private fun ImageView.applyTintAttributes(attrs: AttributeSet, color: Int) {
    context.obtainStyledAttributes(attrs, androidx.appcompat.R.styleable.AppCompatImageView, 0, 0).apply {
        if (hasValue(2)) {
            imageTintList = ColorStateList.valueOf(color)
        }

        if (hasValue(3)) {
            imageTintMode = getInt(3, -1).parseTintMode(PorterDuff.Mode.SRC_ATOP)
        }

        // Recycled only after both reads, since the TypedArray must not be used once recycled.
        recycle()
    }
}
