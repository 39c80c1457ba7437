package uk.co.valroro.feature.purchase.data

import androidx.preference.Preference
import com.google.android.material.chip.ChipGroup
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function
import uk.co.valroro.feature.account.domain.NameChangeResponse
import uk.co.valroro.feature.deeplink.NavigationHandler
import uk.co.valroro.feature.post.domain.PostFunctionDispatcher
import uk.co.valroro.feature.post.ui.details.LambdaDispatcher
import uk.co.valroro.feature.post.ui.groupfeed.BoundLambda
import uk.co.valroro.feature.post.ui.home.HomeFeedItem
import uk.co.valroro.feature.purchase.data.verify.PurchaseFunctionAdapter
import uk.co.valroro.feature.purchase.data.verify.RestoreOwnedSubscriptionsImpl
import uk.co.valroro.feature.purchase.data.verify.VerifyPurchaseNetwork
import uk.co.valroro.feature.purchase.data.verify.VerifyPurchaseRxWorker
import uk.co.valroro.feature.search.data.NetworkSearchArticles
import uk.co.valroro.feature.search.data.NetworkSearchEvents
import uk.co.valroro.feature.search.data.NetworkSearchFolders
import uk.co.valroro.feature.search.data.NetworkSearchGroups
import uk.co.valroro.feature.search.data.NetworkSearchMembers
import uk.co.valroro.feature.search.data.NetworkSearchPosts
import uk.co.valroro.feature.search.data.SearchFunctionDispatcher
import uk.co.valroro.feature.search.ui.presenter.FilterSearchPresenter
import uk.co.valroro.feature.settings.ui.SettingsViewModel
import uk.co.valroro.feature.settings.ui.notification.NotificationSettingsFragment
import uk.co.valroro.feature.theme.GetProfileHeaderLogo
import uk.co.valroro.feature.theme.ToolbarInterceptor
import uk.co.valroro.feature.upload.data.NetworkBatchFileUpload
import app.dispatch3.DispatchFunction
import binding.StringDispatchFunction
import uk.co.valroro.feature.theme.ToolbarCallback
import com.google.android.material.chip.ChipGroup.OnCheckedStateChangeListener

/** Callback shared by several listeners; [id] selects which one runs on [receiver]. */
public class PurchaseCallbackDispatcher(
  public val receiver: Any,
  public val id: Int,
) : Function<Any?, Any?>, OnCheckedStateChangeListener, BiFunction<Any?, Any?, Any?>,
    Preference.OnPreferenceChangeListener {
  /**
   * Only this one-argument apply reads id. Ids 21, 23 and 25 have no branch, so they, like any id
   * above 28, reach the else branch and need a PurchaseFunctionDispatcher receiver.
   */
  public override fun apply(p1: Any?): Any? = when (id) {
      0 -> NetworkRemovePaymentLock.applyRemoveLockMapper(receiver as LambdaDispatcher, p1)
      1 -> RestoreOwnedSubscriptionsImpl.applyPurchasesMapper(receiver as PurchaseFunctionAdapter, p1)
      2 -> RestoreOwnedSubscriptionsImpl.applySubscriptionMapper(receiver as PurchaseFunctionAdapter, p1)
      3 -> VerifyPurchaseNetwork.applyVerifyMapper(receiver as BoundLambda, p1)
      4 -> VerifyPurchaseRxWorker.VerifyPurchaseRxWorkerImpl.applyWorkerMapper(receiver as HomeFeedItem, p1)
      5 -> NetworkSearchArticles.applyArticlesPageMapper(receiver as SearchFunctionDispatcher, p1)
      6 -> NetworkSearchArticles.applyArticlesMapper(receiver as HomeFeedItem, p1)
      7 -> NetworkSearchArticles.applyArticleMapper(receiver as PostFunctionDispatcher, p1)
      8 -> NetworkSearchEvents.applyEventsMapper(receiver as StringDispatchFunction, p1)
      9 -> NetworkSearchFolders.applyFoldersPageMapper(receiver as DispatchFunction, p1)
      10 -> NetworkSearchFolders.applyFoldersMapper(receiver as HomeFeedItem, p1)
      11 -> NetworkSearchFolders.applyFolderMapper(receiver as PostFunctionDispatcher, p1)
      12 -> NetworkSearchFolders.applyFolderItemsMapper(receiver as BoundLambda, p1)
      13 -> NetworkSearchGroups.applyGroupsMapper(receiver as StringDispatchFunction, p1)
      14 -> NetworkSearchGroups.applyGroupPageMapper(receiver as PurchaseFunctionDispatcher, p1)
      15 -> NetworkSearchGroups.applyGroupPageItemsMapper(receiver as PurchaseFunctionDispatcher, p1)
      16 -> NetworkSearchGroups.applyGroupListMapper(receiver as PurchaseFunctionDispatcher, p1)
      17 -> NetworkSearchGroups.applySearchPageMapper(receiver as PurchaseFunctionDispatcher, p1)
      18 -> NetworkSearchMembers.applyMembersMapper(receiver as LambdaDispatcher, p1)
      19 -> NetworkSearchPosts.applyPostsPageMapper(receiver as BoundLambda, p1)
      20 -> NetworkSearchPosts.applyPostsMapper(receiver as LambdaDispatcher, p1)
      // Id 22 calls the receiver as a plain function. Its result must be a SubscriptionState or
      // the cast throws.
      22 -> (receiver as Function1<Any?, Any?>).invoke(p1) as SettingsViewModel.SubscriptionState
      // Id 24 needs a NameChangeResponse back. Of the PurchaseFunctionDispatcher ids, only 17
      // returns one.
      24 -> (receiver as PurchaseFunctionDispatcher).invoke(p1) as NameChangeResponse
      26 -> GetProfileHeaderLogo.applyLogoMapper(receiver as PurchaseFunctionDispatcher, p1)
      27 -> ToolbarInterceptor.applyToolbarMapper(receiver as BoundLambda, p1)
      28 -> ToolbarInterceptor.applyToolbarCallback(receiver as ToolbarCallback, p1)
      else -> NetworkBatchFileUpload.applyStatusMapper(receiver as PurchaseFunctionDispatcher, p1)
  }

  /**
   * The two-argument form ignores id. The receiver must be a Function2 whose result is a
   * SettingsViewModel.ViewState.
   */
  public override fun apply(p1: Any?, p2: Any?): Any? =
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
