package uk.co.valroro.feature.lms.ui.courses

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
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
import uk.co.valroro.ui.Snackbars

/** The courses, in tabs: all, the ones the user is enrolled in, the completed ones. */
abstract class CourseListFragment : Fragment() {

    private val viewModel: CourseListViewModel by viewModels()
    private val navigation = navigator()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(AppR.layout.fragment_course_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val presenter = Presenter(view) { navigation.openCourse(it.id) }
        val tabs = view.findViewById<TabLayout>(AppR.id.courses_tabs)
        val selected = viewModel.state.value?.type
        CourseType.entries.forEach { type ->
            tabs.addTab(tabs.newTab().setText(presenter.title(type)).setTag(type), type == selected)
        }
        tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) = viewModel.selectType(tab.tag as CourseType)
            override fun onTabUnselected(tab: TabLayout.Tab) = Unit
            override fun onTabReselected(tab: TabLayout.Tab) = Unit
        })
        presenter.onEndReached = viewModel::loadNextPage
        viewModel.state.observe(viewLifecycleOwner) { state ->
            presenter.show(state)
            state.error?.let { Snackbars(view).showError(it) }
        }
        // A course enrolled in or completed on its page moves between tabs.
        parentFragmentManager.setFragmentResultListener("on_course_changed", viewLifecycleOwner) { _, _ -> viewModel.refresh() }
    }

    class Presenter(view: View, onCourse: (Course) -> Unit) {
        private val adapter = CourseListAdapter(onCourse)
        private val empty: TextView = view.findViewById(AppR.id.courses_empty)
        var onEndReached: () -> Unit = {}

        init {
            val list = view.findViewById<RecyclerView>(AppR.id.courses_list)
            val layoutManager = LinearLayoutManager(view.context)
            list.layoutManager = layoutManager
            list.adapter = adapter
            list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    if (dy > 0 && layoutManager.findLastVisibleItemPosition() >= adapter.itemCount - 3) onEndReached()
                }
            })
        }

        fun title(type: CourseType): Int = when (type) {
            CourseType.ALL -> AppR.string.lms_courses_all
            CourseType.ENROLLED -> AppR.string.lms_courses_enrolled
            CourseType.COMPLETED -> AppR.string.lms_courses_completed
        }

        fun show(state: CourseListViewModel.State) {
            adapter.submit(state.courses)
            empty.visibility =
                if (!state.loading && state.error == null && state.courses.isEmpty()) View.VISIBLE else View.GONE
        }
    }

    @AndroidEntryPoint
    class CourseListEntryPoint : Hilt_CourseListFragment_CourseListEntryPoint()
}

class CourseListAdapter(private val onCourse: (Course) -> Unit) : RecyclerView.Adapter<CourseListAdapter.ViewHolder>() {
    private var courses: List<Course> = emptyList()

    fun submit(courses: List<Course>) {
        this.courses = courses
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = courses.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(AppR.layout.item_course, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val course = courses[position]
        val context = holder.itemView.context
        holder.name.text = course.name
        holder.progress.text = when {
            course.isCompleted -> context.getString(AppR.string.lms_course_completed)
            course.isAttending -> context.getString(AppR.string.lms_course_progress, course.completedLessonsCount, course.lessonsCount)
            else -> context.resources.getQuantityString(AppR.plurals.lms_course_lessons, course.lessonsCount, course.lessonsCount)
        }
        val placeholder = Placeholder.drawable(uk.co.valroro.lib.resources.R.drawable.l0, ThemeColor.POST_TINT.colorInt(context))
        ImageLoader().target(holder.image).load { ViewHolder.configureImage(course, placeholder, it) }
        holder.itemView.setOnClickListener { onCourse(course) }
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
