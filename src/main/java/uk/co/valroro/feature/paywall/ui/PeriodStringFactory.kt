/*
 * Turns a java.time.Period into a localized, plural-aware label, with formatPeriod giving the full
 * wording and formatPeriodCompact the short wording. Both pick a single unit: years if there is at
 * least one, else months, else days, which are shown as weeks when they divide evenly by seven. A
 * null period gives empty text. The injected constructor supplies the Application as the Context
 * for resources, and the test constructor accepts any Context.
 */
package uk.co.valroro.feature.paywall.ui

import android.app.Application
import android.content.Context
import androidx.annotation.VisibleForTesting
import java.time.DayOfWeek
import java.time.Period
import javax.inject.Inject
import uk.co.valroro.lib.resources.R

class PeriodStringFactory @VisibleForTesting constructor(
    private val context: Context,
) {

  @Inject
  constructor(application: Application) : this(
      context = application,
  )

  /**
   * Only the largest qualifying unit is shown, so P1Y6M renders as the years plural with 1 and the
   * six months are dropped.
   */
  fun formatPeriod(period: Period?): CharSequence {
    if (period == null) {
      return ""
    }

    return context.resources.run {
      when {
        period.years >= 1     -> {
          getQuantityString(
              R.plurals.period_years,
              period.years,
              period.years,
          )
        }
        period.months >= 1    -> {
          getQuantityString(
              R.plurals.period_months,
              period.months,
              period.months,
          )
        }
        else                  -> {
          // There are seven DayOfWeek constants, so this is the number of days in a week.
          val daysPerWeek = DayOfWeek.values().size
          val weeks = period.days / daysPerWeek
          val days = period.days % daysPerWeek

          // For 14 days, weeks is 2 with remainder 0, so the label reads as 2 weeks. For 10 days
          // the remainder is 3, so the full count of 10 days is shown. An all-zero period lands
          // here as 0 weeks.
          if (days == 0) {
            getQuantityString(
                R.plurals.period_weeks,
                weeks,
                weeks,
            )
          } else {
            // Not a whole number of weeks: show the full day count
            getQuantityString(
                R.plurals.period_days,
                period.days,
                period.days,
            )
          }
        }
      }
    }
  }

  /**
   * Follows the same unit rules as formatPeriod, but reads the period_short_* plurals.
   */
  fun formatPeriodCompact(period: Period?): CharSequence {
    if (period == null) {
      return ""
    }

    return context.resources.run {
      when {
        period.years >= 1     -> {
          getQuantityString(
              R.plurals.period_short_years,
              period.years,
              period.years,
          )
        }
        period.months >= 1    -> {
          getQuantityString(
              R.plurals.period_short_months,
              period.months,
              period.months,
          )
        }
        else                  -> {
          val daysPerWeek = DayOfWeek.values().size
          val weeks = period.days / daysPerWeek
          val days = period.days % daysPerWeek

          if (days == 0) {
            getQuantityString(
                R.plurals.period_short_weeks,
                weeks,
                weeks,
            )
          } else {
            // Not a whole number of weeks: show the full day count
            getQuantityString(
                R.plurals.period_short_days,
                period.days,
                period.days,
            )
          }
        }
      }
    }
  }
}
