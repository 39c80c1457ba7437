package uk.co.valroro.lib.design.badge

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.widget.TextView

/** A badge beside a name: its text and, when it has one, the address of its icon. */
data class Badge(val text: String, val icon: String?)

/**
 * Shows [badges] after the text the view holds (its first line up to an earlier badge list), each
 * in [textSize] sp and [badgePadding] dp apart.
 */
fun TextView.setBadges(badges: List<Badge>, textSize: Float, badgePadding: Float) {
    val name = text.toString().substringBefore(SEPARATOR)
    val builder = SpannableStringBuilder(name)
    val gap = " ".repeat(maxOf(1, (badgePadding / 4).toInt()))
    badges.forEach { badge ->
        val start = builder.length
        builder.append(SEPARATOR).append(gap).append(badge.text)
        builder.setSpan(AbsoluteSizeSpan(textSize.toInt(), true), start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    text = builder
}

private const val SEPARATOR = "\u2009"
