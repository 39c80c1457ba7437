package uk.co.valroro.lib.design.card

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.card.MaterialCardView

/** A card that sets a section of a screen apart. */
class SectionCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : MaterialCardView(context, attrs)
