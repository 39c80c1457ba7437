/*
 * Shows courses in a ViewPager2 with one tab per CourseType, in enum order, each page a paged list
 * framed by load-state rows. The view model's paging data flows through Presenter into
 * CourseTabListAdapter, which holds one CourseListAdapter per type. The tab the user picks goes
 * back to the view model, and the view model's selected type is observed back onto the pager. A
 * tapped course opens its page, and an "on_course_changed" result from the parent fragment manager
 * reloads every list. Tab positions, page positions and enum ordinals must all agree.
 */
package uk.co.valroro.feature.lms.ui.courses

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.ConcatAdapter
import uk.co.valroro.lib.pagination.LayoutFactories
import uk.co.valroro.lib.pagination.LoadStateAdapterFactory
import uk.co.valroro.lib.pagination.buildOnTop
import uk.co.valroro.lib.pagination.databinding.PaginationListEmptyBinding
import uk.co.valroro.lib.recyclerview.DividerSpecs
import uk.co.valroro.lib.recyclerview.dividerItemDecoration
import androidx.paging.PagingData
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import dagger.hilt.android.AndroidEntryPoint
import uk.co.valroro.bodylovekaylabrenda.R as AppR
import uk.co.valroro.feature.image.ui.ImageLoader
import uk.co.valroro.feature.image.ui.Placeholder
import uk.co.valroro.feature.theme.ThemeColor
import uk.co.valroro.feature.lms.domain.Course
import uk.co.valroro.feature.lms.domain.CourseType
import uk.co.valroro.feature.lms.ui.navigator

/** The courses, in tabs: all, the ones the user is enrolled in, the completed ones. */
abstract class CourseListFragment : Fragment() {

    private val viewModel: CourseListViewModel by viewModels()
    /**
     * Can be built when the fragment is constructed, because LmsNavigation only keeps the fragment
     * and looks up the nav controller when a move is made.
     */
    private val navigation = navigator()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(AppR.layout.fragment_course_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val courseId = IntBoundFunction(0)
        // A tapped course is turned into the id that openCourse takes.
        val presenter = Presenter(view, viewLifecycleOwner) { navigation.openCourse(courseId(it) as String) }
        val present = DividerColorBinder(presenter, 0)
        // A type restored by the view model is applied to the pager each time it is observed.
        viewModel.selectedTypes.observe(viewLifecycleOwner) { present(it) }
        // Each page the user turns to becomes the view model's selected type.
        presenter.onSelected { viewModel.selectedType = it }
        // Each type's paging data goes only to that type's list.
        viewModel.pages.forEach { (type, pages) -> pages.observe(viewLifecycleOwner) { presenter.submit(type, it) } }
        // A course enrolled in or completed on its page moves between tabs.
        parentFragmentManager.setFragmentResultListener("on_course_changed", viewLifecycleOwner) { _, _ -> presenter.refresh() }
    }

    /**
     * Lives for one view: it wires the pager and tabs of the view it is given and forwards data to
     * the page adapter.
     */
    class Presenter(view: View, lifecycleOwner: LifecycleOwner, onCourse: (Course) -> Unit) {
        private val tabs = CourseTabListAdapter(lifecycleOwner, onCourse)
        internal val pager: ViewPager2 = view.findViewById(AppR.id.courses_pager)

        init {
            pager.adapter = tabs
            // The mediator asks configureTab for each position's title, and tab positions follow
            // the pager's positions.
            TabLayoutMediator(view.findViewById(AppR.id.courses_tabs), pager) { tab, position -> configureTab(this, tab, position) }.attach()
        }

        /** Reports each tab chosen. */
        fun onSelected(onSelected: (CourseType) -> Unit) {
            pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                // Positions map to CourseType.entries, so position 1 is ENROLLED. Reordering the
                // enum reorders both pages and tabs.
                override fun onPageSelected(position: Int) = onSelected(CourseType.entries[position])
            })
        }

        fun submit(type: CourseType, pages: PagingData<Course>) = tabs.submit(type, pages)

        fun refresh() = tabs.refresh()

        companion object {
            /** The id a chosen course is opened by (IntBoundFunction 0). */
            @JvmStatic
            fun mapCourse(course: Course): String = course.id

            /** The tab of the page at [position] (CompletionMapper 10). */
            @JvmStatic
            fun configureTab(presenter: Presenter, tab: TabLayout.Tab, position: Int) {
                tab.setText(mapCourseType(CourseType.entries[position]))
            }

            /** The tab title of a course type. */
            @JvmStatic
            fun mapCourseType(type: CourseType): Int = when (type) {
                // An exhaustive when, so a new CourseType does not compile until it has a title
                // here.
                CourseType.ALL -> AppR.string.lms_courses_all
                CourseType.ENROLLED -> AppR.string.lms_courses_enrolled
                CourseType.COMPLETED -> AppR.string.lms_courses_completed
            }
        }
    }

    @AndroidEntryPoint
    class CourseListEntryPoint : Hilt_CourseListFragment_CourseListEntryPoint()

    companion object {
        /** The tab of the type chosen, kept across recreation, is the one shown (DividerColorBinder 0). */
        @JvmStatic
        fun presentCourseType(presenter: Presenter, type: CourseType): Any {
            // The check skips setting the page already shown. A page that is set jumps there with
            // no scroll animation.
            if (presenter.pager.currentItem != type.ordinal) presenter.pager.setCurrentItem(type.ordinal, false)
            return Unit
        }
    }
}

/** One page per course type, each a list of that type's courses. */
class CourseTabListAdapter(
    private val lifecycleOwner: LifecycleOwner,
    private val onCourse: (Course) -> Unit,
) : RecyclerView.Adapter<CourseTabListAdapter.ViewHolder>() {
    /**
     * One list adapter per type, built with this adapter, so each type's paging data outlives the
     * page views that are recycled.
     */
    private val adapters = CourseType.entries.associateWith { CourseListAdapter(onCourse) }

    fun submit(type: CourseType, pages: PagingData<Course>) =
        adapters.getValue(type).submitData(lifecycleOwner.lifecycle, pages)

    /**
     * Every type's list is handled, not only the shown one, since a changed course can leave one
     * tab and enter another.
     */
    fun refresh() = adapters.values.forEach { DividerColorBinder(it, 2).invoke(Unit) }

    /**
     * Always one page per CourseType, so three pages.
     */
    override fun getItemCount(): Int = CourseType.entries.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(AppR.layout.item_course_page, parent, false), lifecycleOwner)

    /** Each type's list with its loading, error and empty rows, built once. */
    private val pages = mutableMapOf<CourseType, ConcatAdapter>()

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val type = CourseType.entries[position]
        // getOrPut builds each type's concat adapter once, so rebinding a recycled page reuses the
        // same list and load-state rows.
        holder.list.adapter = pages.getOrPut(type) { adapters.getValue(type).buildOnTop { ViewHolder.bindLoadState(this) } }
    }

    class ViewHolder(view: View, private val lifecycleOwner: LifecycleOwner) : RecyclerView.ViewHolder(view) {
        val list: RecyclerView = view.findViewById(AppR.id.courses_list)

        init {
            // Each page view gets its own layout manager and divider, set up once when the holder
            // is created.
            list.layoutManager = LinearLayoutManager(view.context)
            list.addItemDecoration(view.context.dividerItemDecoration { configureDivider(this@ViewHolder, this) })
        }

        companion object {
            /** A course changed elsewhere: the list loads again (DividerColorBinder 2). */
            @JvmStatic
            fun refreshAdapter(adapter: CourseListAdapter, @Suppress("UNUSED_PARAMETER") signal: Unit): Any {
                // Reloads the list from its first page.
                adapter.refresh()
                return Unit
            }

            /** A page of courses for [holder]'s list (SwitchFunction 11). */
            @JvmStatic
            fun submitPage(adapter: CourseListAdapter, holder: ViewHolder, pages: PagingData<Course>) =
                adapter.submitData(holder.lifecycleOwner.lifecycle, pages)

            /** Lines between courses, in the posts' detail colour (CourseTabHolderDispatchFunction 0). */
            @JvmStatic
            fun configureDivider(holder: ViewHolder, specs: DividerSpecs): Any {
                specs.enable()
                specs.color(ThemeColor.POST_DETAIL.colorInt(holder.itemView.context))
                return Unit
            }

            /** The list between its load-state rows (CourseTabHolderDispatchFunction 1). */
            @JvmStatic
            fun bindLoadState(holder: ViewHolder, factory: LoadStateAdapterFactory): ConcatAdapter = bindLoadState(factory)

            /**
             * The rows appear in the order given, with the courses' own adapter between the
             * load-state adapters.
             */
            fun bindLoadState(factory: LoadStateAdapterFactory): ConcatAdapter {
                val layouts = LayoutFactories()
                return ConcatAdapter(
                    factory.createSourceLoadStateAdapter(layouts.loadingLayout(ViewGroup.LayoutParams.WRAP_CONTENT)),
                    factory.createPrependLoadStateAdapter(layouts.retryOnErrorLayout(factory.pagingDataAdapter, ViewGroup.LayoutParams.MATCH_PARENT)),
                    factory.createAppendLoadStateAdapter(layouts.emptyBindingLayout(AppR.string.lms_courses_empty, onBinding = IntBoundFunction(2)::invoke)),
                    factory.pagingDataAdapter,
                    factory.createStateAdapter(layouts.retryOnErrorLayout(factory.pagingDataAdapter, ViewGroup.LayoutParams.WRAP_CONTENT)),
                    factory.createRefreshLoadStateAdapter(layouts.loadingLayout(ViewGroup.LayoutParams.WRAP_CONTENT)),
                )
            }

            /** The empty text fills the page (IntBoundFunction 2). */
            @JvmStatic
            fun bindEmptyView(binding: PaginationListEmptyBinding): Any {
                // Changes the height on the binding's existing layout params rather than making
                // new ones.
                binding.root.updateLayoutParams { height = ViewGroup.LayoutParams.MATCH_PARENT }
                return Unit
            }
        }
    }
}

class CourseListAdapter(private val onCourse: (Course) -> Unit) : PagingDataAdapter<Course, CourseListAdapter.ViewHolder>(DIFF) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(AppR.layout.item_course, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // A null item is a course not loaded yet, and its row is left as it was.
        val course = getItem(position) ?: return
        val context = holder.itemView.context
        holder.name.text = course.name
        // Completed comes first because a completed course also counts as attending and would
        // otherwise show progress.
        holder.progress.text = when {
            course.isCompleted -> context.getString(AppR.string.lms_course_completed)
            // For example, 3 of 10 lessons done passes 3 and 10 to the progress text. A course the
            // user does not attend shows its lesson count in plural form.
            course.isAttending -> context.getString(AppR.string.lms_course_progress, course.completedLessonsCount, course.lessonsCount)
            else -> context.resources.getQuantityString(AppR.plurals.lms_course_lessons, course.lessonsCount, course.lessonsCount)
        }
        // The placeholder is built per bind, tinted with POST_TINT in the row's theme.
        val placeholder = Placeholder.drawable(uk.co.valroro.lib.resources.R.drawable.l0, ThemeColor.POST_TINT.colorInt(context))
        ImageLoader().target(holder.image).load { ViewHolder.configureImage(course, placeholder, it) }
        // The listener captures this bind's course, so a recycled row opens the course it shows
        // now.
        holder.itemView.setOnClickListener { onCourse(course) }
    }

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<Course>() {
            override fun areItemsTheSame(oldItem: Course, newItem: Course) = oldItem.id == newItem.id
            // A change in any field of the course, such as its progress, redraws the row.
            override fun areContentsTheSame(oldItem: Course, newItem: Course) = oldItem == newItem
        }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(AppR.id.course_image)
        val name: TextView = view.findViewById(AppR.id.course_name)
        val progress: TextView = view.findViewById(AppR.id.course_progress)

        companion object {
            /** The course's image with its placeholder (SwitchFunction 9). */
            @JvmStatic
            fun configureImage(course: Course, placeholder: Placeholder, spec: ImageLoader.Spec) {
                spec.url(course.imageUrl)
                spec.placeholder(placeholder)
            }
        }
    }
}
