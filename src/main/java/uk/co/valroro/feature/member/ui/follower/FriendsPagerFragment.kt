/*
 * Shows a member's followers and followings as two tabs: a ViewPager linked to a TabLayout, backed
 * by FriendsPagerActivityVM. onCreate builds the pager adapter and reads which tab to open from
 * the arguments. onViewCreated loads the tab titles, colours the tab bar and attaches the adapter.
 * onResume and onPause start and stop the view model's subscriptions and reloads, and
 * buildArguments writes the id, username and tab that are read back.
 */
package uk.co.valroro.feature.member.ui.follower

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.fragment.app.viewModels
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import uk.co.valroro.feature.member.R
import uk.co.valroro.feature.member.databinding.ActivityFriendsAndFollowingsBinding
import uk.co.valroro.feature.theme.ColorFamily

/**
 * The class is abstract; EntryPoint below is the concrete subclass Hilt injects, so that is the
 * one to instantiate.
 */
abstract class FriendsPagerFragment : Fragment(R.layout.activity_friends_and_followings) {
    @AndroidEntryPoint
    class EntryPoint : Hilt_FriendsPagerFragment_EntryPoint()

    private val binding by viewBinding(ActivityFriendsAndFollowingsBinding::bind)
    private val viewModel by viewModels<FriendsPagerActivityVM>()
    private var pagerAdapter: PagerAdapter? = null
    private var tabType = FriendsListType.FOLLOWING
    private var tabTitles: Array<CharSequence>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        pagerAdapter = PagerAdapter(childFragmentManager)
        arguments?.let {
            // From Android 13 the typed getSerializable is used; older versions use the deprecated
            // untyped call with an as? cast. A missing value or one of another type leaves tabType
            // at FOLLOWING.
            val t = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getSerializable(tabKey, FriendsListType::class.java)
            } else  {
                @Suppress("DEPRECATION")
                it.getSerializable(tabKey) as? FriendsListType
            }
            if (t != null) {
                tabType = t
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.activity_friends_and_followings, container, false)
    }

    override fun onPause() {
        super.onPause()
        // Ends all view-model subscriptions, including those started in its init block. onResume
        // then resubscribes the list streams and reloads both lists.
        viewModel.clearDisposables()
    }

    override fun onResume() {
        super.onResume()
        viewModel.observeFriendLists()
        viewModel.refresh()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Titles must be loaded before the adapter is attached below, because getCount reads
        // tabTitles and returns 0 while it is null.
        tabTitles = resources.getTextArray(uk.co.valroro.lib.resources.R.array.friends_tab_titles)
        val postColors = ColorFamily.Post.getOrCreate(view.context)

        binding.tabLayout.let {
            it.setSelectedTabIndicatorColor(postColors.tintColor)
            it.setTabTextColors(postColors.textColor, postColors.tintColor)
            it.setBackgroundColor(postColors.backgroundColor)
        }
        binding.viewPager.let {
            it.adapter = pagerAdapter
            // With only two tabs, a limit of three keeps both pages created.
            it.offscreenPageLimit = 3
            // Selects the tab by the enum's ordinal. The adapter puts FOLLOWERS at 0 and FOLLOWING
            // at 1, so this matches only if FriendsListType declares them in that order.
            it.currentItem = tabType.ordinal
        }
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        binding.toolbar.let {
            // Reads the name the view model holds at this moment. Its init block sets it straight
            // from the arguments only when a user id was passed.
            it.title = viewModel.username
        }
    }

    inner class PagerAdapter(
        fragmentManager: FragmentManager
    ) : FragmentPagerAdapter(fragmentManager) {

        /**
         * The page count follows the title array, not the number of cases in getItem.
         */
        override fun getCount(): Int = tabTitles?.size ?: 0

        override fun getPageTitle(position: Int): CharSequence = tabTitles?.get(position) ?: ""

        /**
         * Only positions 0 and 1 map to a list and any other position throws, so the title array
         * must hold no more than two entries.
         */
        override fun getItem(position: Int): Fragment = when (position) {
            0 -> FriendsListFragment.newInstance(
                FriendsListType.FOLLOWERS
            )
            1 -> FriendsListFragment.newInstance(
                FriendsListType.FOLLOWING
            )
            else -> throw UnsupportedOperationException("There is no tab for position=$position")
        }
    }

    companion object {

        private const val tabKey = "TAB"

        fun buildArguments(
            userId: Long? = null, username: String? = null, tab: FriendsListType = FriendsListType.FOLLOWING
        ) = Bundle().apply {
            // These keys match FriendsPagerActivityVM.userIdKey and usernameKey. A null id is left
            // out, and the view model then falls back to the signed-in account.
            userId?.also { putLong("USER_ID", userId) }
            username?.also { putString("USERNAME", username) }
            putSerializable(tabKey, tab)
        }
    }
}
