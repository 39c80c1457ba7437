package uk.co.valroro.feature.purchase.data

import androidx.preference.Preference
import com.google.android.material.chip.ChipGroup
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function
import uk.co.valroro.feature.account.domain.NameChangeResponse
import uk.co.valroro.feature.deeplink.NavigationHandler
import uk.co.valroro.feature.search.ui.presenter.FilterSearchPresenter
import uk.co.valroro.feature.settings.ui.SettingsViewModel
import uk.co.valroro.feature.settings.ui.notification.NotificationSettingsFragment
import com.google.android.material.chip.ChipGroup.OnCheckedStateChangeListener

/** Callback shared by several listeners; [id] selects which one runs on [receiver]. */
public class PurchaseCallbackDispatcher(
  public val receiver: Any,
  public val id: Int,
) : Function<Any?, Any?>, OnCheckedStateChangeListener, BiFunction<Any?, Any?, Any?>,
    Preference.OnPreferenceChangeListener {
  /**
   * Only this one-argument apply reads id. Each id wraps a Kotlin function as an Rx Function:
   * apply runs the receiver on p1. Ids 22 and 24 also check the result's type; the others, like any
   * id above 28, return it as it is.
   */
  public override fun apply(p1: Any): Any? = when (id) {
      // Id 22 calls the receiver as a plain function. Its result must be a SubscriptionState or
      // the cast throws.
      22 -> (receiver as Function1<Any?, Any?>).invoke(p1) as SettingsViewModel.SubscriptionState
      // Id 24 needs a NameChangeResponse back. Of the PurchaseFunctionDispatcher ids, only 17
      // returns one.
      24 -> (receiver as PurchaseFunctionDispatcher).invoke(p1) as NameChangeResponse
      else -> (receiver as Function1<Any?, Any?>).invoke(p1)
  }

  /**
   * The two-argument form ignores id. The receiver must be a Function2 whose result is a
   * SettingsViewModel.ViewState.
   */
  public override fun apply(p1: Any, p2: Any): Any =
      ((receiver as Function2<Any?, Any?, Any?>).invoke(p1, p2) as SettingsViewModel.ViewState)

  /**
   * Ignores id and newValue. The receiver must be a NotificationSettingsFragment that is attached
   * to an activity, because requireActivity throws otherwise.
   */
  public override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
    NavigationHandler.from((receiver as NotificationSettingsFragment).requireActivity()).openNotificationSettings()
    // Returning false tells the preference not to store newValue, so the preference keeps its
    // current state after openNotificationSettings runs.
    return false
  }

  /**
   * Also ignores id. The receiver must be the FilterSearchPresenter that the chip change is
   * forwarded to.
   */
  public override fun onCheckedChanged(group: ChipGroup, checkedIds: List<Int?>) {
    FilterSearchPresenter.onFilterChipsChanged(receiver as FilterSearchPresenter, group, checkedIds)
  }
}
