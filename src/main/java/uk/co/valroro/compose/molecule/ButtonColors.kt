/*
 * Holds the enabled and disabled container and content colors of a button as one immutable value.
 * It converts to and from material3's ButtonColors, so app code can start from material3 defaults
 * and hand the result back to material3 components. Equality, hashing, copy, destructuring and
 * toString are written by hand over the same four fields. A field added later would have to be
 * added to each of them to keep equals and hashCode consistent.
 */
package uk.co.valroro.compose.molecule

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

/**
 * Button colors of the app, convertible to and from material3's button colors.
 */
@Immutable
class ButtonColors(
    val containerColor: Color,

    val contentColor: Color,

    val disabledContainerColor: Color,

    val disabledContentColor: Color,
) {

    /**
     * The componentN functions let callers destructure, as in val (container, content) = colors,
     * as with a data class.
     */
    operator fun component1(): Color = containerColor

    /**
     * Component numbering follows the constructor order, so destructuring yields container,
     * content, disabled container and then disabled content.
     */
    operator fun component2(): Color = contentColor

    operator fun component3(): Color = disabledContainerColor

    operator fun component4(): Color = disabledContentColor

    /**
     * The parameter names end in Value, so named calls read copy(contentColorValue = c), unlike a
     * data class's copy(contentColor = c).
     */
    fun copy(
        containerColorValue: Color = containerColor,
        contentColorValue: Color = contentColor,
        disabledContainerColorValue: Color = disabledContainerColor,
        disabledContentColorValue: Color = disabledContentColor,
    ): ButtonColors = ButtonColors(
        containerColor = containerColorValue,
        contentColor = contentColorValue,
        disabledContainerColor = disabledContainerColorValue,
        disabledContentColor = disabledContentColorValue,
    )

    @Suppress("ReturnCount", "CyclomaticComplexMethod")
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The check refers to this class, so null and material3's ButtonColors are both unequal,
        // even when they hold the same four colors.
        if (other !is ButtonColors) return false
        if (containerColor != other.containerColor) return false
        if (contentColor != other.contentColor) return false
        if (disabledContainerColor != other.disabledContainerColor) return false
        if (disabledContentColor != other.disabledContentColor) return false

        return true
    }

    /**
     * Fields map one to one by name, the reverse of fromMaterial3ButtonColors.
     */
    fun toMaterial3ButtonColors(): androidx.compose.material3.ButtonColors =
        androidx.compose.material3.ButtonColors(
            containerColor = containerColor,
            contentColor = contentColor,
            disabledContainerColor = disabledContainerColor,
            disabledContentColor = disabledContentColor,
        )

    override fun hashCode(): Int {
        // The result is ((h1*31 + h2)*31 + h3)*31 + h4, with Int overflow wrapping silently. It is
        // built from the same fields equals compares, so equal instances hash alike.
        var result = containerColor.hashCode()
        result = 31 * result + contentColor.hashCode()
        result = 31 * result + disabledContainerColor.hashCode()
        result = 31 * result + disabledContentColor.hashCode()
        return result
    }

    /**
     * Fields appear in constructor order.
     */
    override fun toString(): String =
        "ButtonColors(" +
            "containerColor=${containerColor}, " +
            "contentColor=$contentColor, " +
            "disabledContainerColor=${disabledContainerColor}, " +
            "disabledContentColor=$disabledContentColor)"

    /** @suppress */
    companion object {
        /** @suppress */
        fun fromMaterial3ButtonColors(
            colors: androidx.compose.material3.ButtonColors,
        ): ButtonColors = ButtonColors(
            containerColor = colors.containerColor,
            contentColor = colors.contentColor,
            disabledContainerColor = colors.disabledContainerColor,
            disabledContentColor = colors.disabledContentColor,
        )
    }
}
