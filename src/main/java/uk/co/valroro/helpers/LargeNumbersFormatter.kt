package uk.co.valroro.helpers

/** Counts as shown on cards: 999, 1.2K, 12K, 3.4M. */
object LargeNumbersFormatter {
    fun format(value: Int): String = when {
        value < 1_000 -> value.toString()
        value < 1_000_000 -> short(value / 1_000.0) + "K"
        else -> short(value / 1_000_000.0) + "M"
    }

    // One decimal below ten (1.2K), none above (12K); a trailing .0 is dropped.
    private fun short(value: Double): String =
        if (value < 10) ((value * 10).toInt() / 10.0).toString().removeSuffix(".0") else value.toInt().toString()
}
