/*
 * Compares a past timestamp with now and picks the largest unit under its next threshold. now is a
 * parameter so a test can fix it.
 */
package uk.co.valroro.lib.date

import android.content.Context
import java.util.concurrent.TimeUnit

/**
 * Short "time ago" texts for lists: "now", "5m", "2h", "3d", "4w", "2y". A missing time gives "".
 */
object DateUtils {
    fun formatTimeAgo(millis: Long?, context: Context, now: Long = System.currentTimeMillis()): String {
        millis ?: return ""
        // A time in the future clamps to 0 and reads "now".
        val elapsed = (now - millis).coerceAtLeast(0)
        return when {
            elapsed < TimeUnit.MINUTES.toMillis(1) -> "now"
            elapsed < TimeUnit.HOURS.toMillis(1) -> "${TimeUnit.MILLISECONDS.toMinutes(elapsed)}m"
            elapsed < TimeUnit.DAYS.toMillis(1) -> "${TimeUnit.MILLISECONDS.toHours(elapsed)}h"
            elapsed < TimeUnit.DAYS.toMillis(7) -> "${TimeUnit.MILLISECONDS.toDays(elapsed)}d"
            // Division truncates: 10 days gives 1w, and 400 days gives 1y.
            elapsed < TimeUnit.DAYS.toMillis(365) -> "${TimeUnit.MILLISECONDS.toDays(elapsed) / 7}w"
            else -> "${TimeUnit.MILLISECONDS.toDays(elapsed) / 365}y"
        }
    }
}
