/*
 * Shows the details page of one course: its image, name, enrollment controls, a lesson list and
 * optional description and member tabs. The fragment builds a Presenter once the view exists and
 * passes it lambdas that route user actions back to the view model, navigation, the profile opener
 * or the deep-link opener. Course page results from the view model go to Presenter.showCoursePage
 * or to error handling, and paged lessons go straight into the presenter's adapter. Fragment
 * results for a changed lesson or a completed course reload both the page and the lesson list. A
 * course change is reported upward under COURSE_CHANGED_KEY.
 */
package uk.co.valroro.feature.lms.ui.course

import weakref.WeakReferenceInvoker
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.fragment.app.clearFragmentResult
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.paging.PagingData
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import retrofit2.HttpException
import timber.log.Timber
import uk.co.valroro.feature.deeplink.OpenDeeplink
import uk.co.valroro.feature.image.ui.ImageLoader
import uk.co.valroro.feature.image.ui.Placeholder
import uk.co.valroro.feature.lms.R
import uk.co.valroro.feature.lms.databinding.FragmentCourseDetailsBinding
import uk.co.valroro.feature.lms.domain.Course
import uk.co.valroro.feature.lms.domain.CourseType
import uk.co.valroro.feature.lms.domain.Lesson
import uk.co.valroro.feature.lms.ui.LmsNavigation
import uk.co.valroro.feature.lms.ui.OpenProfile
import uk.co.valroro.feature.lms.ui.navigator
import uk.co.valroro.feature.purchase.domain.PurchaseItemException
import uk.co.valroro.feature.purchase.domain.PurchasedItem
import uk.co.valroro.feature.purchase.ui.PurchasedItemStatusDialog
import uk.co.valroro.feature.theme.ThemeColor
import uk.co.valroro.lib.design.member.MembersGroupView
import uk.co.valroro.lib.androidx.lifecycle.observeEvent
import uk.co.valroro.lib.billingclient.BillingError
import uk.co.valroro.lib.billingclient.BillingErrorMapper
import uk.co.valroro.lib.pagination.LayoutFactories
import uk.co.valroro.lib.pagination.LoadStateAdapterFactory
import uk.co.valroro.lib.pagination.buildOnTop
import uk.co.valroro.lib.pagination.databinding.PaginationListEmptyBinding
import uk.co.valroro.ui.Snackbars
import java.lang.ref.WeakReference
import kotlin.jvm.internal.Ref
import javax.inject.Inject

/**
 * Abstract, so Hilt injects it through the nested CourseDetailsEntryPoint subclass. The layout
 * passed to the Fragment constructor is the one the binding delegate binds to.
 */
abstract class CourseDetailsPageFragment : Fragment(uk.co.valroro.feature.lms.R.layout.b) {

    /**
     * Created in onViewCreated and cleared in onDestroyView. Every use goes through a safe call,
     * so messages that arrive while there is no view are dropped.
     */
    private var snackbars: Snackbars? = null
    /**
     * Assigned in onViewCreated. The observers, the posted result callbacks and onCourseChanged
     * all use it, so none of them may run before the view is created.
     */
    private lateinit var presenter: Presenter

    @Inject
    lateinit var openProfile: OpenProfile

    @Inject
    lateinit var openDeepLink: OpenDeeplink

    @Inject
    lateinit var imageLoader: ImageLoader

    /**
     * Binds lazily to the fragment's view with FragmentCourseDetailsBinding::bind, so it is valid
     * only between onViewCreated and onDestroyView.
     */
    private val binding by viewBinding(FragmentCourseDetailsBinding::bind)
    private val viewModel: CourseDetailsViewModel by viewModels()
    /**
     * A property initializer, so navigator() is resolved once, when the fragment instance is
     * constructed.
     */
    private val navigation: LmsNavigation = navigator()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        snackbars = Snackbars(view)
        // Each lambda forwards to a private fragment method. The presenter only touches views and
        // never holds the fragment or the view model.
        presenter = Presenter(
            binding,
            imageLoader,
            { onEnrollClicked() },
            WeakReferenceInvoker(WeakReference(this), 2) as () -> Unit,
            { position, lesson -> onLessonClicked(position, lesson) },
            { lesson -> onNotEnrolledLessonClicked(lesson) },
            { lesson -> onLockedLessonClicked(lesson) },
            { group -> onOpenGroup(group) },
            { tabId -> onBodyTabSelected(tabId) },
            { userId -> onOpenProfile(userId) },
            { type -> onShowMembers(type) },
            { followUpDestination -> onOpenFollowUpDestination(followUpDestination) }
        )

        // Both successful and failed results reach onCoursePageResult. Observing with
        // viewLifecycleOwner stops delivery once the view is destroyed.
        viewModel.coursePageResult.observe(viewLifecycleOwner, this::onCoursePageResult)

        // Each new PagingData replaces the lessons shown by the presenter's adapter.
        viewModel.lessonPage.observe(viewLifecycleOwner) { lessons ->
            presenter.submitLessons(lessons)
        }
        // Tells listeners of COURSE_CHANGED_KEY and reloads the lessons. See onCourseChanged.
        viewModel.courseChanged.observeEvent(viewLifecycleOwner) { onCourseChanged() }

        // The same listener instance is removed again in onDestroyView.
        binding.coordinator.addAnimatorListener(animationListener)

        // These run after the presenter is assigned because their posted callbacks call
        // presenter.refreshLessons.
        registerLessonListener()
        registerCompletionListener()
        observeCourse()
    }

    /**
     * Created with the fragment, so one instance is shared across views. It keeps the completion
     * animation visible only while it plays.
     */
    private val animationListener = object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            binding.coordinator.visibility = View.GONE
        }

        override fun onAnimationStart(animation: Animator) {
            binding.coordinator.visibility = View.VISIBLE
        }
    }

    private fun onLessonClicked(position: Int, lesson: Lesson) {
        // The position is stored in the view model before navigating, so the chosen lesson is
        // recorded even though the fragment leaves the screen.
        viewModel.selectLesson(position)
        onOpenLesson(lesson)
    }

    private fun onNotEnrolledLessonClicked(lesson: Lesson) {
        onShowLessonEnrolledMessage(lesson)
    }

    private fun onLockedLessonClicked(lesson: Lesson) {
        onShowLockedLessonMessage(lesson)
    }

    private fun onBodyTabSelected(tabId: Int) {
        // The tab id goes to the view model so it can track which body tab was chosen.
        viewModel.selectTab(tabId)
    }

    private fun onOpenProfile(userId: String) {
        openProfile.open(userId)
    }

    private fun onShowMembers(type: CourseType) {
        // Opens the members list for this course, filtered by enrolled or completed type.
        navigation.openMembers(viewModel.courseId, type)
    }

    private fun onRestartClicked() {
        viewModel.restart()
    }

    private fun onEnrollClicked() {
        // requireActivity throws if the fragment is not attached to an activity when the click is
        // handled.
        viewModel.enroll(requireActivity())
    }

    private fun onShowLessonEnrolledMessage(lesson: Lesson) {
        // The message is formatted with the course name held by the view model.
        snackbars?.showMessage(
            getString(
                uk.co.valroro.lib.resources.R.string.s5,
                viewModel.courseName
            )
        )
    }

    private fun onShowLockedLessonMessage(lesson: Lesson) {
        // The message is formatted with the title of the lesson it receives. For a locked lesson
        // this is the current lesson found by the presenter, not the one that was tapped.
        snackbars?.showMessage(
            getString(
                uk.co.valroro.lib.resources.R.string.r5,
                lesson.title
            )
        )
    }

    /**
     * The concrete, injectable type. The abstract outer class cannot be instantiated itself.
     */
    @AndroidEntryPoint
    class CourseDetailsEntryPoint : Hilt_CourseDetailsPageFragment_CourseDetailsEntryPoint()

    private fun onOpenGroup(groupId: String) {
        navigation.openGroup(groupId)
    }

    private fun onOpenFollowUpDestination(destination: String) {
        // The follow-up destination string is handed as-is to the deep-link opener.
        openDeepLink.open(destination)
    }

    /**
     * Owns every view in the binding for one view lifetime. Its init block wires the list, member
     * sections, click listeners and app bar. After that, showCoursePage and submitLessons drive
     * all updates. The page from the last showCoursePage is cached so click handlers, the menu and
     * tab switching can read it later.
     */
    class Presenter(
        private val binding: FragmentCourseDetailsBinding,
        private val imageLoader: ImageLoader,
        private val onEnrollClicked: () -> Unit,
        private val onRestartClicked: () -> Unit,
        private val openLesson: (position: Int, Lesson) -> Unit,
        private val onNotEnrolledClicked: (Lesson) -> Unit,
        private val onLockedClicked: (Lesson) -> Unit,
        private val openGroup: (groupKey: String) -> Unit,
        private val onBodyTabSelected: (tabId: Int) -> Unit,
        private val openProfile: (userId: String) -> Unit,
        private val showMembers: (CourseType) -> Unit,
        private val openFollowUpDestination: (followUpDestination: String) -> Unit
    ) {

        /**
         * Taken from the root view and used for strings and theme colours.
         */
        private val context = binding.root.context

        /**
         * Stays null until the first showCoursePage. Readers treat null as no data: the group menu
         * item does nothing, and lesson clicks skip the in-app purchase check.
         */
        private var coursePage: CoursePage? = null

        private val lessonsAdapter = LessonsAdapter()
        private val tabListener = TabListener()
        /**
         * Assigned in setupToolbarMenu during init, so they exist before updateMenu can run.
         */
        private lateinit var unenrollMenuItem: MenuItem
        private lateinit var restartMenuItem: MenuItem
        private lateinit var linkToGroupMenuItem: MenuItem

        /**
         * The root view must already carry a view-tree lifecycle owner, otherwise construction
         * fails with IllegalStateException. A fragment's view has one by onViewCreated. This
         * lifecycle bounds paging submission and the app-bar listener.
         */
        private val lifecycleOwner = binding.root.findViewTreeLifecycleOwner()
            ?: error("the presenter must be attached to UI")

        /**
         * The list is set up before the app bar, and the menu items are created inside
         * setupAppBar, so all lateinit fields are set when init finishes.
         */
        init {
            setupLessonsList()
            setupMembersGroups()
            setupClickListeners()
            setupAppBar()
        }

        fun submitLessons(lessons: PagingData<LessonElement>) {
            // Passing the view lifecycle ties the submitted paging data to the presenter's view
            // rather than to the fragment instance.
            lessonsAdapter.submitData(lifecycleOwner.lifecycle, lessons)
        }

        private fun buildConcatAdapter(adapter: LessonsAdapter): ConcatAdapter {
            val layoutFactories = LayoutFactories()
            // buildOnTop supplies a LoadStateAdapterFactory as the receiver.
            // buildLoadStateAdapters then arranges the load-state rows around the lesson items.
            return adapter.buildOnTop {
                buildLoadStateAdapters(layoutFactories, this)
            }
        }

        private fun buildLoadStateAdapters(
            layoutFactories: LayoutFactories,
            factory: LoadStateAdapterFactory
        ): ConcatAdapter {
            val refreshLoading =
                factory.createSourceLoadStateAdapter(layoutFactories.loadingLayout(ViewGroup.LayoutParams.WRAP_CONTENT))
            val appendLoading =
                factory.createRefreshLoadStateAdapter(layoutFactories.loadingLayout(ViewGroup.LayoutParams.WRAP_CONTENT))
            val empty = factory.createAppendLoadStateAdapter(
                layoutFactories.emptyBindingLayout(
                    uk.co.valroro.lib.resources.R.string.z5,
                    onBinding = ::bindEmptyView
                )
            )
            // The refresh error uses MATCH_PARENT to fill the list. The append error below uses
            // WRAP_CONTENT so it takes only a row after the loaded lessons.
            val refreshError = factory.createPrependLoadStateAdapter(
                layoutFactories.retryOnErrorLayout(factory.pagingDataAdapter, ViewGroup.LayoutParams.MATCH_PARENT)
            )
            val appendError = factory.createStateAdapter(
                layoutFactories.retryOnErrorLayout(factory.pagingDataAdapter, ViewGroup.LayoutParams.WRAP_CONTENT)
            )
            // Order sets screen position. Refresh loading, refresh error and the empty state sit
            // above the lessons; append error and append loading sit below them.
            return ConcatAdapter(
                refreshLoading,
                refreshError,
                empty,
                factory.pagingDataAdapter,
                appendError,
                appendLoading
            )
        }

        private fun setupLessonsList() {
            // The layout manager is kept in a local so the click handler can turn the clicked view
            // into a position.
            val adapter = buildConcatAdapter(lessonsAdapter)

            binding.lessonList.adapter = adapter
            val layoutManager = LinearLayoutManager(context)
            binding.lessonList.layoutManager = layoutManager

            lessonsAdapter.setOnLessonClicked { clicked, lesson ->
                // Courses sold in-app go through the purchase flow instead of opening a lesson
                if (coursePage?.course?.premiumStatus is Course.PremiumStatus.InAppPurchase) {
                    onEnrollClicked.invoke()
                } else {
                    onLessonClicked(lesson, layoutManager, clicked)
                }
            }
        }

        private fun onLessonClicked(
            lesson: Lesson,
            layoutManager: LinearLayoutManager,
            clicked: View
        ) {
            // Order matters: enrollment is checked first. A locked lesson tapped by a user who is
            // not enrolled therefore gets the enrollment message, not the locked one.
            when {
                lesson.enrollmentState == Course.EnrollmentState.NOT_ENROLLED -> onNotEnrolledClicked(lesson)
                lesson.isLocked -> {
                    // Scans the loaded items for the current lesson and reports that lesson
                    // instead of the tapped one. Example: items 0 to 4 with index 2 current
                    // reports the lesson at 2. If no item is current, nothing is shown.
                    val count = lessonsAdapter.itemCount

                    for (index in 0 until count) {
                        // peek reads an already loaded item without triggering a page load, so
                        // null means the item is not loaded.
                        val element = lessonsAdapter.peek(index)
                        if (element != null && element.isCurrent) {
                            onLockedClicked(element.lesson)
                            break
                        }
                    }
                }
                else -> {
                    // Comes from the layout manager, so it is the row's position in the
                    // concatenated list. Any load-state rows shown above the lessons are counted
                    // in it.
                    val position = layoutManager.getPosition(clicked)
                    openLesson(position, lesson)
                }
            }
        }

        // The title toggle is attached after a delay and detached when the lifecycle ends
        private fun setupOffsetListener() {
            // Weak references keep the delayed runnable and the lifecycle observer from holding
            // the views or the presenter strongly.
            val toolbar = WeakReference(binding.toolbar)
            val appBar = WeakReference(binding.appBar)
            val presenter = WeakReference(this)
            // Set only when the delayed runnable runs. If the lifecycle ends within the delay, it
            // is still null and only the pending callback is removed.
            var listener: AppBarLayout.OnOffsetChangedListener? = null

            val attachListener = Runnable {
                val appToolbar = toolbar.get()
                if (appToolbar != null) {
                    // The title is read through a lambda on every offset change. It yields null
                    // until a page is shown or once the presenter is gone.
                    val toggle = ToggleToolbarLogoTitle(appToolbar) {
                        presenter.get()?.coursePage?.course?.name
                    }
                    listener = toggle
                    appBar.get()?.addOnOffsetChangedListener(toggle)
                }
            }
            // Attachment waits 1000 ms. The runnable is posted on the toolbar, so it runs on the
            // main thread.
            binding.toolbar.postDelayed(attachListener, 1000L)

            lifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
                // Detaches the offset listener and cancels the pending attach, so nothing is added
                // after the view lifecycle ends.
                override fun onDestroy(owner: LifecycleOwner) {
                    listener?.let {
                        appBar.get()?.removeOnOffsetChangedListener(it)
                    }
                    toolbar.get()?.removeCallbacks(attachListener)
                }
            })
        }

        private fun setupAppBar() {
            setupOffsetListener()
            binding.toolbarAppBar.visibility = View.VISIBLE

            setupToolbarMenu()
        }

        /**
         * Three overflow-only items are added hidden. updateMenu later shows each one according to
         * the course page.
         */
        private fun setupToolbarMenu() {
            binding.toolbar.apply {
                unenrollMenuItem = menu.add(
                    0,
                    R.id.H,
                    0,
                    uk.co.valroro.lib.resources.R.string.o5
                )
                unenrollMenuItem.isVisible = false
                unenrollMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER)

                restartMenuItem = menu.add(
                    0,
                    R.id.G,
                    0,
                    uk.co.valroro.lib.resources.R.string.A5
                )
                restartMenuItem.isVisible = false
                restartMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER)

                linkToGroupMenuItem = menu.add(
                    0,
                    R.id.F,
                    0,
                    uk.co.valroro.lib.resources.R.string.v5
                )
                linkToGroupMenuItem.isVisible = false
                linkToGroupMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER)

                // Returns true for every item. A click on the group item when the page has no
                // dedicated group key does nothing.
                setOnMenuItemClickListener { item -> handleMenuItemClick(this@Presenter, item) }
            }
        }

        private fun updateMenu(coursePage: CoursePage) {
            // The item is titled with the dedicated group's name and hidden when the course has
            // none.
            val group = coursePage.dedicatedGroup
            if (group != null) {
                linkToGroupMenuItem.title = group.name
                linkToGroupMenuItem.isVisible = true
            } else {
                linkToGroupMenuItem.isVisible = false
            }
            unenrollMenuItem.isVisible = coursePage.canUnenroll
            restartMenuItem.isVisible = coursePage.canRestart
        }

        fun refreshLessons() {
            // Reloads the paged lessons from the adapter's current source.
            lessonsAdapter.refresh()
        }

        fun showCourseNotFound() {
            showMessage(
                context.getString(
                    uk.co.valroro.lib.resources.R.string.j5
                )
            )
        }

        fun showProductNotFound(productId: String) {
            showMessage(
                context.getString(
                    uk.co.valroro.lib.resources.R.string.n5,
                    productId
                )
            )
        }

        /**
         * Swaps the content area for a single message. Only showCourseContent makes the nested app
         * bar and tabs visible again.
         */
        private fun showMessage(message: CharSequence) {
            binding.appBar.visibility = View.GONE
            binding.contentCoordinator.visibility = View.GONE
            binding.emptyPage.container.visibility = View.VISIBLE
            binding.emptyPage.message.text = message
        }

        fun showCoursePage(page: CoursePage) {
            // Cached before anything is bound, because updateTabs, tab switching, the menu and the
            // toolbar title all read coursePage.
            this.coursePage = page

            // An unavailable course shows only the message, but the menu is still updated below.
            if (!page.course.isAvailable) {
                val message =
                    context.getString(uk.co.valroro.lib.resources.R.string.k5)
                showMessage(message)
            } else {
                showCourseContent(page)
            }

            updateMenu(page)
        }

        private fun scrollToLesson(coursePage: CoursePage) {
            val lessonIndex = coursePage.lessonPosition
            // -1 means there is no lesson to scroll to.
            if (lessonIndex == -1) {
                return
            }

            // Compared against the concatenated adapter's count, so a position past the loaded
            // rows is only logged. Example: position 12 with 10 rows does not scroll.
            val itemCount = binding.lessonList.adapter?.itemCount ?: 0
            if (lessonIndex < itemCount) {
                binding.lessonList.scrollToPosition(lessonIndex)
                Timber.d("scrolled to=$lessonIndex itemCount=$itemCount")
            } else {
                Timber.d("can not scroll to=$lessonIndex itemCount=$itemCount")
            }
        }

        private fun showCourseContent(coursePage: CoursePage) {
            val content = coursePage.course

            binding.apply {
                // Undoes showMessage, then binds image, name and tabs, and scrolls to the page's
                // lesson.
                appBar.visibility = View.VISIBLE
                contentCoordinator.visibility = View.VISIBLE
                emptyPage.container.visibility = View.GONE
                premiumSash.visibility =
                    if (coursePage.isPremium) View.VISIBLE else View.GONE
                // The enroll button label comes from the course page and depends on its state.
                primaryButton.text = coursePage.enrollButtonText(context)
            }

            bindCourseImage(coursePage)
            bindCourseName(content)
            updateTabs(coursePage)
            scrollToLesson(coursePage)
        }

        private fun updateTabs(coursePage: CoursePage) {
            // Keyed by the same ids that updateTabContent switches on. The lessons tab is always
            // added separately.
            val tabsToCreate = mutableMapOf<Int, TabLayout.Tab>()

            if (coursePage.hasDescription) {
                tabsToCreate[R.id.I] = createDescriptionTab()
            }

            if (coursePage.hasMembers) {
                tabsToCreate[R.id.K] = createTabCompletedMembers()
                val members = coursePage.members

                // If the page has members enabled but no member data, the tab is still created but
                // no member section is bound.
                members?.let { tabMembers ->
                    tabMembers.completed.also {
                        binding.secondMembers.setMembers(
                            it.members,
                            it.pagination.total,
                        )
                    }

                    tabMembers.enrolled.also {
                        binding.firstMembers.setMembers(
                            it.members,
                            it.pagination.total,
                        )
                    }
                }
            }

            if (tabsToCreate.isEmpty()) {
                // With neither description nor members, the tab bar is hidden. A lessons tab that
                // is never added to the bar is passed in only for its id, so the lesson list is
                // shown.
                binding.tabs.visibility = View.GONE
                updateTabContent(createLessonsTab())
            } else {
                addTabs(tabsToCreate)
                binding.tabs.visibility = View.VISIBLE
                // Re-selects the tab recorded in the page, so a reload keeps the user on the same
                // body tab.
                binding.tabs.selectTabWithId(coursePage.selectedTab)
            }

            binding.contentCoordinator.visibility = View.VISIBLE
        }

        private fun bindCourseName(course: Course) {
            binding.apply {
                titleText.visibility = View.VISIBLE
                titleText.text = course.name

                primaryButton.visibility = if (course.canEnroll) View.VISIBLE else View.GONE
            }
        }

        private fun bindCourseImage(coursePage: CoursePage) {
            val placeholder = Placeholder.drawable(
                uk.co.valroro.lib.resources.R.drawable.l0,
                ThemeColor.POST_TINT.colorInt(context)
            )

            imageLoader.target(binding.image).load { spec ->
                configureImage(coursePage, placeholder, spec)
            }

            // The completed overlay follows the course's completion flag each time the page is
            // bound.
            binding.tickView.visibility = if (coursePage.course.isCompleted) {
                View.VISIBLE
            } else View.GONE
        }


        private fun addTabs(tabsToCreate: MutableMap<Int, TabLayout.Tab>) {
            // Tabs keep a fixed order: description, lessons, members. The entry for a tab that was
            // not created is null.
            val tabs = mutableListOf(
                tabsToCreate[R.id.I],
                createLessonsTab(),
                tabsToCreate[R.id.K]
            )

            binding.tabs.apply {
                // The listener is detached while the tabs are cleared and re-added. Selection
                // changes from the rebuild are not reported to tabListener, and it is reattached
                // afterwards.
                removeTabListener(tabListener)
                clearTabs()
                tabs.forEach { tab ->
                    addTabItem(tab)
                }
                addTabListener(tabListener)
            }
        }

        private fun createDescriptionTab() = binding.tabs.createTab().apply {
            // Each tab's id is the key that updateTabContent uses to choose which views to show.
            this.id = R.id.I
            this.text =
                context.getString(uk.co.valroro.lib.resources.R.string.C5)
        }

        private fun createLessonsTab() = binding.tabs.createTab().apply {
            this.id = R.id.J
            this.text =
                context.getString(uk.co.valroro.lib.resources.R.string.D5)
        }

        private fun createTabCompletedMembers() = binding.tabs.createTab().apply {
            this.id = R.id.K
            this.text =
                context.getString(uk.co.valroro.lib.resources.R.string.E5)
        }

        private fun updateTabContent(tab: TabLayout.Tab?) {
            // A null tab or an unknown id leaves every view unchanged.
            when (tab?.id) {
                R.id.I -> {
                    binding.lessonList.visibility = View.GONE
                    binding.firstMembers.visibility = View.GONE
                    binding.secondMembers.visibility = View.GONE
                    binding.scrollView.visibility = View.VISIBLE

                    // Reads the cached page at switch time, so the description and follow-up
                    // button match the last page shown.
                    val course = coursePage?.course
                    binding.descriptionText.text = course?.description
                    val followUp = course?.followUpButton
                    binding.secondaryButton.visibility =
                        if (followUp != null) View.VISIBLE else View.GONE
                    binding.secondaryButton.text = followUp?.label

                    // The listener is replaced on every switch. A follow-up without a deep link
                    // makes the click do nothing.
                    binding.secondaryButton.setOnClickListener {
                        followUp?.deepLink?.let { openFollowUpDestination(it) }
                    }
                }

                R.id.J -> {
                    binding.lessonList.visibility = View.VISIBLE
                    binding.firstMembers.visibility = View.GONE
                    binding.secondMembers.visibility = View.GONE
                    binding.scrollView.visibility = View.GONE
                    binding.secondaryButton.visibility = View.GONE
                }

                R.id.K -> {
                    val tabMembers = coursePage?.members
                    binding.lessonList.visibility = View.GONE
                    // Each member section is shown only when the page reports entries of that
                    // kind.
                    binding.firstMembers.visibility =
                        if (tabMembers?.hasEnrolled == true) View.VISIBLE else View.GONE
                    binding.secondMembers.visibility =
                        if (tabMembers?.hasCompleted == true) View.VISIBLE else View.GONE
                    binding.scrollView.visibility = View.GONE
                    binding.secondaryButton.visibility = View.GONE
                }
            }
        }

        private fun setupClickListeners() {
            binding.apply {
                // The enroll button and the premium badge both start the enrollment flow.
                primaryButton.setOnClickListener(PresenterClickListener(this@Presenter, 0))

                premiumSash.setOnClickListener(PresenterClickListener(this@Presenter, 0))
            }
        }

        private fun setupMembersGroups() {
            binding.apply {
                firstMembers.apply {
                    // See-all opens the full members list of that section's type. Tapping a member
                    // opens that user's profile.
                    setOnSeeAllClicked(PresenterFunction0(this@Presenter, 0)::invoke)
                    setOnMemberClicked(PresenterFunction1(this@Presenter, 0)::invoke)
                    setTitle(
                        context.getString(
                            uk.co.valroro.lib.resources.R.string.u5
                        )
                    )
                }

                secondMembers.apply {
                    setOnSeeAllClicked(PresenterFunction0(this@Presenter, 1)::invoke)
                    setOnMemberClicked(PresenterFunction1(this@Presenter, 1)::invoke)
                    setTitle(
                        context.getString(
                            uk.co.valroro.lib.resources.R.string.t5
                        )
                    )
                }
            }
        }

        companion object {
            // The presenter's click bodies, named as the merged listeners call them (the Function0/1
            // ones answer Unit as an object).
            @JvmStatic
            fun handleEnrollClick(presenter: Presenter, view: View) = presenter.onEnrollClicked.invoke()

            @JvmStatic
            fun handleRestartClick(presenter: Presenter, view: View) = presenter.onRestartClicked.invoke()

            /** The restart, while the course's screen lives. */
            @JvmStatic
            fun onReferenceInvoked(fragment: WeakReference<*>): Any = (fragment.get() as? CourseDetailsPageFragment)?.onRestartClicked() ?: Unit

            @JvmStatic
            fun handleEnrolledSeeAll(presenter: Presenter): Any = presenter.showMembers(CourseType.ENROLLED)

            @JvmStatic
            fun handleCompletedSeeAll(presenter: Presenter): Any = presenter.showMembers(CourseType.COMPLETED)

            @JvmStatic
            fun handleEnrolledMemberClick(presenter: Presenter, member: MembersGroupView.Cell): Any = presenter.openProfile(member.userId)

            @JvmStatic
            fun handleCompletedMemberClick(presenter: Presenter, member: MembersGroupView.Cell): Any = presenter.openProfile(member.userId)

            /** Every item is handled; the group item does nothing without a dedicated group. */
            @JvmStatic
            fun handleMenuItemClick(presenter: Presenter, item: MenuItem): Boolean {
                when (item.itemId) {
                    R.id.H -> presenter.onEnrollClicked.invoke()
                    R.id.G -> presenter.onRestartClicked.invoke()
                    R.id.F -> {
                        presenter.coursePage?.dedicatedGroup?.key?.let { groupKey ->
                            presenter.openGroup(groupKey)
                        }
                    }
                }
                return true
            }

            /** The course's image with its placeholder (SwitchFunction 6). */
            @JvmStatic
            fun configureImage(coursePage: CoursePage, placeholder: Placeholder, spec: ImageLoader.Spec) {
                spec.url(coursePage.course.imageUrl)
                spec.placeholder(placeholder)
            }

            /** The empty state fills the whole list. */
            @JvmStatic
            fun bindEmptyView(emptyBinding: PaginationListEmptyBinding) {
                emptyBinding.root.updateLayoutParams {
                    height = ViewGroup.LayoutParams.MATCH_PARENT
                }
            }
        }

        /**
         * A reselected tab only refreshes its content. A newly selected tab first reports its id
         * to the fragment, then switches content.
         */
        inner class TabListener : TabLayout.OnTabSelectedListener {

            override fun onTabReselected(tab: TabLayout.Tab?) {
                updateTabContent(tab)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                // Nothing to do
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                if (tab != null) {
                    onBodyTabSelected(tab.id)
                }
                updateTabContent(tab)
            }
        }
    }

    override fun onDestroyView() {
        // Releases the snackbar holder and the animation listener before the view is destroyed,
        // since both refer to the old view.
        snackbars = null
        view?.let { FragmentCourseDetailsBinding.bind(it).coordinator.removeAnimatorListener(animationListener) }
        super.onDestroyView()
    }

    private fun onHandleError(error: Throwable) {
        // Every error is logged. A BillingError is shown only if the mapper yields a message; any
        // other error uses showError.
        Timber.e(error)

        if (error is BillingError) {
            with(BillingErrorMapper) { error.getErrorMessage(requireContext()) }
                ?.let { snackbars?.showMessage(it) }
        } else snackbars?.showError(error)
    }

    private fun handleHttpException(
        httpException: HttpException,
        presenter: Presenter
    ) {
        // A 404 replaces the page with the course-not-found message. Every other HTTP status goes
        // through the general error handling.
        if (httpException.code() == 404) {
            presenter.showCourseNotFound()
        } else {
            onHandleError(httpException)
        }
    }

    private fun registerCompletionListener() {
        // The result is cleared before acting. The work is posted to the root view so it runs on a
        // later main-thread pass rather than inside the result callback.
        setFragmentResultListener("on_course_completed") { _, _ ->
            clearFragmentResult("on_course_completed")
            binding.root.post(this::playAnimationCompletion)
        }
    }

    /**
     * Shows and plays the completion animation, then reloads both the course page and the lesson
     * list.
     */
    private fun playAnimationCompletion() {
        binding.coordinator.visibility = View.VISIBLE
        binding.coordinator.playAnimation()
        viewModel.refresh()
        presenter.refreshLessons()
    }

    private fun observeCourse() {
        // Shared by every event seen by this observer. It is created on the first status, updated
        // on later ones and cleared on acknowledgement or error, so the next purchase opens a new
        // dialog.
        val dialog = Ref.ObjectRef<PurchasedItemStatusDialog?>()

        viewModel.purchaseResult.observe(viewLifecycleOwner) { event -> event?.let { handlePurchaseResult(dialog, this, it) } }
    }

    private fun registerLessonListener() {
        // Follows the same clear-then-post pattern as the completion listener, but without the
        // animation.
        setFragmentResultListener("on_lesson_changed") { _, _ ->
            clearFragmentResult("on_lesson_changed")
            binding.root.post(this::onNavigationRefresh)
        }
    }

    private fun onNavigationRefresh() {
        viewModel.refresh()
        presenter.refreshLessons()
    }

    private fun onCoursePageResult(coursePageResult: Result<CoursePage>) {
        // A Result holds either a value or a failure, so only one of the two blocks below does
        // anything for a given result.
        when (val result = coursePageResult.getOrNull()) {
            null -> {
                // Nothing to show
            }
            else -> {
                presenter.showCoursePage(result)
            }
        }

        when (val error = coursePageResult.exceptionOrNull()) {
            null -> {
                // Do nothing
            }
            is HttpException -> {
                handleHttpException(
                    error,
                    presenter
                )
            }
            is PurchaseItemException -> {
                // A missing purchasable product replaces the page with a message that names the
                // product id.
                presenter.showProductNotFound(error.productId)
            }
            else -> {
                onHandleError(error)
            }
        }
    }

    private fun onCourseChanged() {
        // Publishes an empty bundle under COURSE_CHANGED_KEY so a listener for that key learns the
        // course changed, then reloads the lessons here.
        setFragmentResult(COURSE_CHANGED_KEY, Bundle.EMPTY)
        presenter.refreshLessons()
    }

    private fun onOpenLesson(lesson: Lesson) {
        navigation.openLesson(lesson.courseId, lesson.id)
    }

    companion object {
        /**
         * Public so the listener for this fragment's result can register with the same key.
         */
        const val COURSE_CHANGED_KEY = "on_course_changed"

        /** Shows one step of a purchase (SwitchFunction 5): its status in the dialog [dialogRef] holds, or its error. */
        @JvmStatic
        fun handlePurchaseResult(
            dialogRef: Ref.ObjectRef<*>,
            fragment: CourseDetailsPageFragment,
            event: OnPurchaseResult,
        ) = with(fragment) {
            @Suppress("UNCHECKED_CAST")
            val dialog = dialogRef as Ref.ObjectRef<PurchasedItemStatusDialog?>
            val status = event.purchasedItem?.status
            if (status != null) {
                var statusDialog = dialog.element
                if (statusDialog == null) {
                    statusDialog = PurchasedItemStatusDialog.from(
                        requireView().context,
                        viewLifecycleOwner
                    )
                    dialog.element = statusDialog
                    statusDialog.build().show()
                }

                statusDialog.updateStatus(status)
                // A status of GOOGLE_ACKNOWLEDGED ends the flow, so the dialog is closed and
                // forgotten.
                if (status == PurchasedItem.Status.GOOGLE_ACKNOWLEDGED) {
                    statusDialog.dismiss()
                    dialog.element = null
                }
            }

            event.error?.let { error ->
                dialog.element?.dismiss()
                dialog.element = null
                onHandleError(error)
            }

            // Called after every event, whether it carried a status, an error or neither.
            event.onComplete?.invoke()
        }
    }
}
