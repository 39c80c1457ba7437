/*
 * Builds the home screen as one RecyclerView whose ConcatAdapter stacks optional events, recent
 * posts and groups carousels, each under a header, followed by a main feed picked by the
 * navigation item: a folder, a group or the one-feed wall. Each success from the view model's
 * navigation LiveData rebuilds the whole adapter list. Every paging adapter created along the way
 * is bound to swipe refresh and recorded in pagingAdapters. That list lets swipe, a finished post
 * and tab reselection reload everything together. Header visibility and empty carousels follow
 * load-state callbacks, which are posted to the view and guarded against a destroyed view. Shimmer
 * placeholders stand in while pages load.
 */
package uk.co.valroro.feature.post.ui.home

import android.content.Context
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.paging.CombinedLoadStates
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import uk.co.valroro.disciple.core.kernel.eventbus.InAppEvent
import uk.co.valroro.feature.account.ui.email.ensureEmailConfirmed
import uk.co.valroro.feature.deeplink.INavigationHandler
import uk.co.valroro.feature.event.domain.Event
import uk.co.valroro.feature.folder.ui.main.ArchiveMenuClickListener
import uk.co.valroro.feature.folder.ui.main.ArchiveViewModel
import uk.co.valroro.feature.folder.ui.main.FolderFeedPresenter
import uk.co.valroro.feature.group.domain.Group
import uk.co.valroro.feature.group.ui.GroupKey
import uk.co.valroro.feature.group.ui.createSelectGroupNavigation
import uk.co.valroro.feature.post.R
import uk.co.valroro.feature.post.databinding.FragmentHomeBinding
import uk.co.valroro.feature.post.ui.adapter.PagingAdapterExt
import uk.co.valroro.feature.post.ui.adapter.ViewClickListener
import uk.co.valroro.feature.post.ui.addpost.PostOnWallNavigation
import uk.co.valroro.feature.post.ui.common.CombinedLoadStatesExt
import uk.co.valroro.feature.post.ui.create.PostOnWallArgs
import uk.co.valroro.feature.post.ui.details.PredicateMapper
import uk.co.valroro.feature.post.ui.groupfeed.BoundLambda
import uk.co.valroro.feature.post.ui.groupfeed.GroupFeedPresenter
import uk.co.valroro.feature.post.ui.home.adapter.CarouselAdapter
import uk.co.valroro.feature.post.ui.home.adapter.HeaderAdapter
import uk.co.valroro.feature.post.ui.home.adapter.HomeEventAdapter
import uk.co.valroro.feature.post.ui.home.adapter.HomeGroupAdapter
import uk.co.valroro.feature.post.ui.home.adapter.HomePost
import uk.co.valroro.feature.post.ui.home.adapter.HomePostAdapter
import uk.co.valroro.feature.post.ui.home.adapter.ShimmerAdapter
import uk.co.valroro.feature.post.ui.wallfeed.WallFeedPresenter
import uk.co.valroro.feature.theme.ColorFamily
import uk.co.valroro.lib.androidx.lifecycle.observeEvent
import uk.co.valroro.lib.design.shimmer.ShimmerShape
import uk.co.valroro.lib.design.shimmer.ShimmerView
import uk.co.valroro.lib.error.ErrorMapper
import uk.co.valroro.lib.navigationui.BottomNavigationEvents
import uk.co.valroro.lib.pagination.LayoutFactories
import uk.co.valroro.lib.pagination.LoadStateAdapterFactory
import uk.co.valroro.lib.pagination.buildOnTop
import uk.co.valroro.ui.Snackbars
import uk.co.valroro.lib.resources.R as MR

/**
 * Abstract so that only the Hilt-annotated HomeEntryPoint at the end takes injection; the injected
 * fields must be set before onCreate, which reads folderFeedPresenterFactory.
 */
abstract class HomeFragment : Fragment(R.layout.fragment_home) {

    @Inject
    lateinit var errorMapper: ErrorMapper

    @Inject
    lateinit var postOnWallNavigation: PostOnWallNavigation

    @Inject
    lateinit var navigationHandler: INavigationHandler

    @Inject
    lateinit var wallFeedPresenterFactory: WallFeedPresenter.Factory

    @Inject
    lateinit var groupFeedPresenterFactory: GroupFeedPresenter.Factory

    @Inject
    lateinit var folderFeedPresenterFactory: FolderFeedPresenter.Factory

    /**
     * Created once per fragment in onCreate, so the same presenter outlives view recreation and
     * serves every createFolderAdapter call.
     */
    private lateinit var folderFeedPresenter: FolderFeedPresenter
    /**
     * Valid only between view creation and destruction, which is why posted callbacks check view
     * for null before touching binding.
     */
    private val binding by viewBinding(FragmentHomeBinding::bind)
    private val viewModel by viewModels<HomeViewModel>()
    /**
     * Both colour families need a context, so they must first be read after attach; once computed
     * they are reused across view recreation.
     */
    private val postColors by lazy { ColorFamily.Post.getOrCreate(requireContext()) }
    private val wallColors by lazy { ColorFamily.Wall.getOrCreate(requireContext()) }
    /**
     * Holds every paging adapter built for the current view, carousels and main feed alike;
     * refreshAllAdapters walks this list, and onDestroyView empties it.
     */
    private var pagingAdapters: MutableList<PagingDataAdapter<*, *>> = ArrayList()

    /**
     * Kept so a group interaction event can refresh just the groups carousel; stays null when the
     * groups section is never built, and then that refresh does nothing.
     */
    private var groupAdapter: HomeGroupAdapter? = null

    /**
     * Built at construction so it already exists when the FAB click launches it; its result is
     * delivered to openCreatePost.
     */
    private val groupSelectNavigation = createSelectGroupNavigation()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        folderFeedPresenter = folderFeedPresenterFactory.create()
    }

    override fun onDestroyView() {
        // Detaching the adapter and emptying the list keeps later refreshes from reaching adapters
        // that belonged to the destroyed view.
        view?.let { FragmentHomeBinding.bind(it).wallListViewRecycler.adapter = null }
        pagingAdapters.clear()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Everything here observes with viewLifecycleOwner, so observers and listeners are set up
        // again for each new view and stop with it.
        setupToolbarMenu()
        setupSwipeRefresh()
        setupFab()
        observeBottomNavEvents()
        observeNavigation()
        observeInAppEvents()
    }

    /**
     * Returned order is screen order: events, posts and groups sections, each header directly
     * above its carousel, then the main feed. For example, with only showPosts on and a Group item
     * named "Fans", the list is posts header, posts carousel, "Fans" header, group feed.
     */
    private fun prepareAdapters(navigation: HomeViewModel.Navigation): List<RecyclerView.Adapter<*>> =
        buildList {
            val homeScreen = navigation.homeScreen

            if (homeScreen.showEvents) {
                val headerData = HeaderAdapter.Data(
                    title = getString(MR.string.home_events_title),
                    action = getString(MR.string.home_events_action),
                    showDivider = true,
                )
                val eventsHeader = HeaderAdapter(headerData, onActionClicked = navigationHandler::navigateToEvents)
                add(eventsHeader)
                val pulseCarousel = createPulseCarousel(eventsHeader)
                add(pulseCarousel)
            }

            if (homeScreen.showPosts) {
                val headerData = HeaderAdapter.Data(
                    title = getString(MR.string.home_recent_posts_title),
                    action = getString(MR.string.home_recent_posts_action),
                    showDivider = true,
                )
                val recentPosts = HeaderAdapter(headerData, onActionClicked = navigationHandler::navigateToOneFeed)
                add(recentPosts)
                val trendingCarousel = preparePostsCarousel(recentPosts)
                add(trendingCarousel)
            }

            if (homeScreen.showGroups) {
                val headerData = HeaderAdapter.Data(
                    title = getString(MR.string.home_my_groups_title),
                    action = getString(MR.string.home_my_groups_action),
                    showDivider = true,
                )
                val myGroups = HeaderAdapter(headerData, onActionClicked = navigationHandler::navigateToGroupSearch)
                add(myGroups)
                val groupsCarousel = createMyGroupsCarousel(myGroups)
                add(groupsCarousel)
            }

            // Folder and group headers appear only for a non-blank name and are shown at once,
            // because no load-state listener toggles them.
            when (val item = navigation.item) {
                is HomeViewModel.Navigation.Item.Folder -> {
                    val folderName = item.folder.name
                    if (!folderName.isNullOrBlank()) {
                        val header = HeaderAdapter(HeaderAdapter.Data(title = folderName))
                        header.setVisible(true)
                        add(header)
                    }
                    arguments = (arguments ?: Bundle()).apply { putString(ArchiveViewModel.archiveFolderIdKey, item.folder.id) }
                    add(createFolderAdapter())
                }

                is HomeViewModel.Navigation.Item.Group -> {
                    val groupName = item.group.name
                    if (!groupName.isNullOrBlank()) {
                        val header = HeaderAdapter(HeaderAdapter.Data(title = groupName))
                        header.setVisible(true)
                        add(header)
                    }
                    add(createGroupFeedAdapter())
                }

                // The one-feed wall gets no title header of its own.
                HomeViewModel.Navigation.Item.OneFeed -> add(createWallAdapter())
            }
        }

    /**
     * Runs from a posted callback, so the view may be gone by then; when loading ended with zero
     * items, the carousel is handed null data.
     */
    private fun clearEmptyCarousel(itemsAdapter: PagingDataAdapter<*, *>, carouselAdapter: CarouselAdapter<*>) {
        if (view == null) return
        if (itemsAdapter.itemCount == 0) {
            carouselAdapter.submitData(null)
        }
    }

    /**
     * The listener stays on the items adapter for as long as that adapter lives and fires on every
     * load-state change.
     */
    private fun observeCarouselState(adapter: PagingDataAdapter<*, *>, carouselAdapter: CarouselAdapter<*>) {
        adapter.addLoadStateListener { loadStates ->
            onLoadStatesChanged(this, adapter, carouselAdapter, loadStates)
        }
    }

    /**
     * A header shows only while its adapter has at least one item: an itemCount of 0 hides it, and
     * an itemCount of 4 shows it.
     */
    private fun updateHeaderVisibility(headerAdapter: HeaderAdapter, adapter: PagingDataAdapter<*, *>) {
        if (view == null) return
        headerAdapter.setVisible(adapter.itemCount > 0)
    }

    private fun openEvent(event: Event) {
        navigationHandler.navigateToEvent(event.id)
    }

    /**
     * When the create-post screen returns a non-blank group id, that group is opened; a null or
     * blank id reloads every adapter instead, so the home sections pick up the new post.
     */
    private fun openCreatePost(groupKey: GroupKey) {
        postOnWallNavigation.navigate(
            this,
            PostOnWallArgs.forGroup(binding.floatingButton, groupKey),
        ) { groupId ->
            if (!groupId.isNullOrBlank()) {
                navigationHandler.navigateToGroup(groupId)
            } else {
                refreshAllAdapters()
            }
        }
    }

    /**
     * Restricted groups go through their own entry point instead of the regular group screen.
     */
    private fun onGroupClicked(group: Group) {
        if (group.isRestricted) {
            navigationHandler.navigateToGroupInfo(group.id)
        } else {
            navigationHandler.navigateToGroup(group.id)
        }
    }

    /**
     * Each placeholder has the size the caller gives, the wall's shimmer colours and a two-second
     * round-rect cycle, and is tied to the view lifecycle.
     */
    private fun createShimmerView(shimmerWidth: Int, shimmerHeight: Int, context: Context): ShimmerView =
        ShimmerView(context).apply {
            layoutParams = ViewGroup.MarginLayoutParams(shimmerWidth, shimmerHeight)
            setColor1(wallColors.primaryColor)
            setColor2(wallColors.backgroundColor)
            setDuration(TimeUnit.SECONDS.toMillis(2))
            setShimmerShape(ShimmerShape.ROUND_RECT)
            setViewTreeLifecycleOwner(viewLifecycleOwner)
            startShimmer()
        }

    private fun observeNavigation() {
        val snackbars = Snackbars(requireView())
        // Animations are switched off before the whole ConcatAdapter is replaced, so a rebuild
        // swaps content without item animations; a failure only shows the mapped error and keeps
        // the current adapter.
        @Suppress("UNCHECKED_CAST")
        viewModel.navigation.observe(viewLifecycleOwner, BoundLambda(4, this, snackbars) as (Result<HomeViewModel.Navigation>) -> Unit)
    }

    private fun observeBottomNavEvents() {
        // Reselecting this tab scrolls to the top, pins and restores the toolbar, and then reloads
        // the content.
        BottomNavigationEvents.of(this)
            .reselected.observeEvent(viewLifecycleOwner) {
                scrollToTopAndExpand()
            }
    }

    private fun setupToolbarMenu() {
        // The item is added to the toolbar of the current view binding, and a click always reports
        // the event as handled.
        binding.toolbar.menu.add(Menu.NONE, R.id.action_archive, Menu.NONE, MR.string.home_archive).apply {
            setIcon(MR.drawable.ic_archive)
            setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
            setOnMenuItemClickListener(ArchiveMenuClickListener(this@HomeFragment, 4))
        }
    }

    /** Pins the toolbar and scrolls the feed to the top, then restores toolbar scrolling */
    private fun scrollToTopAndExpand() {
        // Setting scrollFlags to 0 stops the AppBarLayout from collapsing while the list jumps.
        // The restore is posted, so it runs after the new layout params from the next lines have
        // been applied.
        binding.wallListViewRecycler.scrollToPosition(0)
        val toolbar = binding.toolbar
        val params = toolbar.layoutParams as AppBarLayout.LayoutParams
        params.scrollFlags = 0
        binding.toolbar.post { restoreToolbarScroll() }
        toolbar.layoutParams = params
    }

    private fun observeInAppEvents() {
        viewModel.inAppEvents.observeEvent(viewLifecycleOwner) {
            handleInAppEvent(it)
        }
    }

    /**
     * The presenter builds the adapter that goes on screen. Only its paging adapter is bound to
     * swipe refresh and registered for bulk refresh.
     */
    private fun createWallAdapter(): RecyclerView.Adapter<*> {
        val presenter = wallFeedPresenterFactory.create(binding.wallListViewRecycler)
        val adapter = presenter.createAdapter()
        val itemsAdapter = presenter.pagingAdapter
        PagingAdapterExt.bindSwipeRefresh(itemsAdapter, binding.swipeRefresh)
        pagingAdapters.add(itemsAdapter)
        return adapter
    }

    /**
     * The callback hands over the folder's paging adapter so it joins swipe refresh and bulk
     * refresh like the other sections.
     */
    private fun createFolderAdapter(): RecyclerView.Adapter<*> =
        folderFeedPresenter.createAdapter(true) { pagingAdapter ->
            PagingAdapterExt.bindSwipeRefresh(pagingAdapter, binding.swipeRefresh)
            pagingAdapters.add(pagingAdapter)
        }

    /**
     * A fresh presenter is made on every call, unlike the folder presenter; its paging adapter is
     * registered through the callback.
     */
    private fun createGroupFeedAdapter(): RecyclerView.Adapter<*> {
        val presenter = groupFeedPresenterFactory.create()
        return presenter.createAdapter(binding.wallListViewRecycler, false) { adapter ->
            PagingAdapterExt.bindSwipeRefresh(adapter, binding.swipeRefresh)
            pagingAdapters.add(adapter)
        }
    }

    /**
     * Header visibility is driven twice, by state changes and by finished loads. Only this
     * carousel also clears itself when loading ends with no events.
     */
    private fun createPulseCarousel(headerAdapter: HeaderAdapter): CarouselAdapter<Event> {
        val context = requireView().context
        val eventAdapter = HomeEventAdapter(context, postColors) { openEvent(it) }

        PagingAdapterExt.bindSwipeRefresh(eventAdapter, binding.swipeRefresh)
        enableHeader(eventAdapter, headerAdapter)
        updateHeaderVisibilityListener(eventAdapter, headerAdapter)
        pagingAdapters.add(eventAdapter)

        // The pair is read as width first, height second when sizing shimmer views.
        val shimmerSize = HomeEventAdapter.shimmerSize(context)
        val carouselAdapter = carouselAdapter(
            R.id.items_pulse_carousel,
            eventAdapter,
            createShimmerFactory(shimmerSize.first, shimmerSize.second),
        )

        observeCarouselState(eventAdapter, carouselAdapter)

        // Each value from the events LiveData replaces the carousel's data for as long as the view
        // lives.
        viewModel.events.observe(viewLifecycleOwner) { carouselAdapter.submitData(it) }

        return carouselAdapter
    }

    /**
     * Same wiring as the events carousel, without the empty-carousel clearing; tapping a post goes
     * straight to the post's details.
     */
    private fun preparePostsCarousel(headerAdapter: HeaderAdapter): CarouselAdapter<HomePost> {
        val pagingAdapter = HomePostAdapter(postColors, navigationHandler::navigateToPostDetails)

        PagingAdapterExt.bindSwipeRefresh(pagingAdapter, binding.swipeRefresh)
        enableHeader(pagingAdapter, headerAdapter)
        updateHeaderVisibilityListener(pagingAdapter, headerAdapter)
        pagingAdapters.add(pagingAdapter)

        val shimmerSize = HomePostAdapter.shimmerSize(requireView().context)
        val carouselAdapter = carouselAdapter(
            R.id.items_trending_carousel,
            pagingAdapter,
            createShimmerFactory(shimmerSize.first, shimmerSize.second),
        )

        viewModel.posts.observe(viewLifecycleOwner) { carouselAdapter.submitData(it) }

        return carouselAdapter
    }

    private fun createMyGroupsCarousel(headerAdapter: HeaderAdapter): CarouselAdapter<Group> {
        val groupAdapter = HomeGroupAdapter(postColors) { onGroupClicked(it) }

        PagingAdapterExt.bindSwipeRefresh(groupAdapter, binding.swipeRefresh)
        enableHeader(groupAdapter, headerAdapter)
        updateHeaderVisibilityListener(groupAdapter, headerAdapter)
        pagingAdapters.add(groupAdapter)

        // Recorded so postRefreshGroups can refresh this adapter alone.
        this.groupAdapter = groupAdapter

        val shimmerSize = HomeGroupAdapter.shimmerSize(requireView().context)
        val carouselAdapter = carouselAdapter(
            R.id.items_groups_carousel,
            groupAdapter,
            createShimmerFactory(shimmerSize.first, shimmerSize.second),
        )

        // Group data from the view model flows into the carousel while the view lives.
        viewModel.groups.observe(viewLifecycleOwner) { carouselAdapter.submitData(it) }

        return carouselAdapter
    }

    /**
     * The size is captured in the lambda, so every placeholder the factory creates has the same
     * width and height.
     */
    private fun createShimmerFactory(shimmerWidth: Int, shimmerHeight: Int): (Context) -> View =
        { context -> createShimmerView(shimmerWidth, shimmerHeight, context) }

    /**
     * Wraps the items in load-state rows: an error row, three shimmer placeholders while the first
     * page loads, the items, one placeholder while more pages load, and an error row for failed
     * appends. The carousel is bound to the view lifecycle.
     */
    private fun <T : Any> carouselAdapter(
        @IdRes id: Int,
        itemsAdapter: PagingDataAdapter<T, *>,
        shimmerProvider: (Context) -> View,
    ): CarouselAdapter<T> =
        CarouselAdapter(id, viewLifecycleOwner.lifecycle, itemsAdapter) {
            @Suppress("UNCHECKED_CAST")
            itemsAdapter.buildOnTop(BoundLambda(3, this, shimmerProvider) as LoadStateAdapterFactory.() -> ConcatAdapter)
        }

    /**
     * This path updates header visibility directly, without posting, every time the adapter
     * reports a state change.
     */
    private fun enableHeader(itemsAdapter: PagingDataAdapter<*, *>, headerAdapter: HeaderAdapter) {
        PagingAdapterExt.doOnStateChange(itemsAdapter) {
            updateHeaderVisibility(headerAdapter, itemsAdapter)
        }
    }

    /**
     * This listener reacts to load states and updates the header only once loading has finished.
     */
    private fun updateHeaderVisibilityListener(itemsAdapter: PagingDataAdapter<*, *>, headerAdapter: HeaderAdapter) {
        itemsAdapter.addLoadStateListener { loadStates ->
            handleHeaderLoadStates(headerAdapter, itemsAdapter, loadStates)
        }
    }

    /**
     * Calls refresh on every registered paging adapter, so an empty list does nothing.
     */
    private fun refreshAllAdapters() {
        pagingAdapters.forEach(PagingDataAdapter<*, *>::refresh)
    }

    private fun setupSwipeRefresh() {
        binding.swipeRefresh.setOnRefreshListener(PredicateMapper(this, 13))
    }

    /**
     * The click stops here when ensureEmailConfirmed returns false; otherwise a group picker opens
     * and the chosen group goes to openCreatePost.
     */
    private fun setupFab() {
        binding.floatingButton.setOnClickListener(ViewClickListener(this, 3))
    }

    /**
     * Does nothing when there is no view. Once posted, it checks the view again because it may
     * have been destroyed before the runnable ran.
     */
    private fun postRefreshGroups() {
        view?.post {
            if (view == null) return@post
            groupAdapter?.refresh()
        }
    }

    /**
     * GroupInteraction is the only event this handles, and it refreshes only the groups carousel.
     */
    private fun handleInAppEvent(event: InAppEvent) {
        when (event) {
            is InAppEvent.GroupInteraction -> postRefreshGroups()
        }
    }

    /**
     * Acts only after loading has stopped, and posts the update so itemCount is current when
     * visibility is decided.
     */
    private fun handleHeaderLoadStates(
        headerAdapter: HeaderAdapter,
        pagingAdapter: PagingDataAdapter<*, *>,
        loadState: CombinedLoadStates,
    ) {
        if (!CombinedLoadStatesExt.isLoading(loadState)) {
            requireView().post {
                updateHeaderVisibility(headerAdapter, pagingAdapter)
            }
        }
    }

    /**
     * Turns scrolling back on with enter-always, so the toolbar hides on scroll-down and comes
     * back on any scroll-up. Every adapter is then reloaded, so tab reselection also refreshes the
     * content.
     */
    private fun restoreToolbarScroll() {
        if (view == null) return
        with(binding.toolbar) {
            layoutParams = (layoutParams as AppBarLayout.LayoutParams).apply {
                scrollFlags = (AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or
                        AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS)
            }
        }
        refreshAllAdapters()
    }

    /**
     * This concrete subclass is what the app instantiates; Hilt injects the fields declared above
     * into it.
     */
    @AndroidEntryPoint
    class HomeEntryPoint : Hilt_HomeFragment_HomeEntryPoint()

    companion object {
        /** A pull reloads every section (PredicateMapper 13). */
        @JvmStatic
        fun onRefreshAllAdapters(fragment: HomeFragment) = fragment.refreshAllAdapters()

        /** The create-post button: with the e-mail confirmed, a group is chosen and the composer opens on it. */
        @JvmStatic
        fun handleFabClick(fragment: HomeFragment, view: View) {
            if (!ensureEmailConfirmed(fragment.requireContext(), fragment.parentFragmentManager)) return
            fragment.groupSelectNavigation.launch(onGroup = fragment::openCreatePost)
        }

        /** The home's sections for [result]'s navigation, or its failure told. */
        @JvmStatic
        fun showResult(fragment: HomeFragment, snackbars: Snackbars, result: Result<*>): Any {
            result.onSuccess { navigation ->
                fragment.pagingAdapters.clear()
                fragment.groupAdapter = null
                fragment.binding.wallListViewRecycler.itemAnimator = null
                fragment.binding.wallListViewRecycler.adapter = ConcatAdapter(fragment.prepareAdapters(navigation as HomeViewModel.Navigation))
            }.onFailure {
                snackbars.showError(fragment.errorMapper.map(it))
            }
            return Unit
        }

        /**
         * A carousel's items between their load-state rows: an error row, three shimmer placeholders
         * ([shimmerProvider]'s) while the first page loads, one while more pages load.
         */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun configureLoadStateAdapters(fragment: HomeFragment, shimmerProvider: Function1<*, *>, factory: LoadStateAdapterFactory): ConcatAdapter = with(factory) {
            val shimmers = shimmerProvider as (Context) -> View
            val errorLayout = LayoutFactories().retryOnErrorLayout(pagingDataAdapter, -2, fragment.wallColors, fragment.errorMapper::map)
            ConcatAdapter(
                createPrependLoadStateAdapter(errorLayout),
                createSourceLoadStateAdapter(ShimmerAdapter(3, shimmers)),
                pagingDataAdapter,
                createRefreshLoadStateAdapter(ShimmerAdapter(1, shimmers)),
                createStateAdapter(errorLayout),
            )
        }

        /** The toolbar's archive item opens the archive's root folder. */
        @JvmStatic
        fun onMenuItemClicked(fragment: HomeFragment, item: MenuItem): Boolean {
            fragment.navigationHandler.navigateToArchiveFolder(null, null)
            return true
        }

        /**
         * Must run while the view exists, because requireView is called before posting. Posting lets
         * itemCount reflect the finished load before the carousel is cleared.
         */
        @JvmStatic
        fun onLoadStatesChanged(
            fragment: HomeFragment,
            pagingAdapter: PagingDataAdapter<*, *>,
            carouselAdapter: CarouselAdapter<*>,
            loadState: CombinedLoadStates,
        ) {
            if (!CombinedLoadStatesExt.isLoading(loadState)) {
                fragment.requireView().post {
                    fragment.clearEmptyCarousel(pagingAdapter, carouselAdapter)
                }
            }
        }
    }
}
