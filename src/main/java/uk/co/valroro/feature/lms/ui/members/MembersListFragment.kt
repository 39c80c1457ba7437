/*
 * Lists a course's enrolled or completed members page by page, with a name search and the server's
 * total. The fragment builds MembersListViewModel from its arguments and a Hilt entry point. It
 * observes the filtered pages into MembersAdapter and feeds search text into the view model's
 * query. MembersSource loads by integer offset and reports each page's total through a callback
 * that posts to the view model's total. The search filters on the client over whatever pages the
 * pager has loaded; the server is not asked by name.
 */
package uk.co.valroro.feature.lms.ui.members

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.lifecycle.viewModelScope
import androidx.paging.LoadState
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingDataAdapter
import androidx.paging.PagingState
import androidx.paging.cachedIn
import androidx.paging.liveData
import androidx.paging.rxjava2.RxPagingSource
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent
import io.reactivex.Single
import uk.co.valroro.bodylovekaylabrenda.R as AppR
import uk.co.valroro.feature.lms.data.GetCourseMembers
import uk.co.valroro.feature.lms.domain.CourseType
import uk.co.valroro.feature.lms.domain.MembersPage
import uk.co.valroro.ui.Snackbars
import uk.co.valroro.feature.lms.ui.courses.DividerColorBinder
import androidx.paging.filter
import androidx.lifecycle.switchMap
import androidx.lifecycle.map
import androidx.core.widget.doAfterTextChanged
import android.widget.EditText
import android.graphics.Color
import uk.co.valroro.lib.recyclerview.dividerItemDecoration
import uk.co.valroro.lib.recyclerview.DividerSpecs
import uk.co.valroro.feature.lms.ui.courses.IntBoundFunction

/** All the enrolled, or all the completed, members of a course ([ARG_COURSE_ID], [ARG_TYPE]). */
class MembersListFragment : Fragment() {

    /**
     * Lets this fragment, which is not a Hilt entry point itself, fetch GetCourseMembers from the
     * singleton component.
     */
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface Dependencies {
        fun getCourseMembers(): GetCourseMembers
    }

    /**
     * The factory runs only when no view model is stored for this fragment yet. Both arguments
     * must be present, or `!!` throws. A type string that is no CourseType name makes valueOf
     * throw IllegalArgumentException.
     */
    private val viewModel: MembersListViewModel by viewModels {
        viewModelFactory {
            initializer {
                val arguments = requireArguments()
                MembersListViewModel(
                    EntryPointAccessors.fromApplication(requireContext().applicationContext, Dependencies::class.java).getCourseMembers(),
                    arguments.getString(ARG_COURSE_ID)!!,
                    CourseType.valueOf(arguments.getString(ARG_TYPE)!!),
                )
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(AppR.layout.fragment_course_members, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val title = view.findViewById<TextView>(AppR.id.course_members_title)
        val total = view.findViewById<TextView>(AppR.id.course_members_total)
        // Any type other than COMPLETED gets the enrolled title.
        title.setText(if (viewModel.type == CourseType.COMPLETED) AppR.string.lms_members_completed else AppR.string.lms_members_enrolled)
        val adapter = MembersAdapter()
        val list = view.findViewById<RecyclerView>(AppR.id.course_members_list)
        list.layoutManager = LinearLayoutManager(view.context)
        list.adapter = adapter
        @Suppress("UNCHECKED_CAST")
        list.addItemDecoration(view.context.dividerItemDecoration(IntBoundFunction(4) as DividerSpecs.() -> Unit))
        // Tying submission to the view's lifecycle stops collecting pages when the view is
        // destroyed.
        viewModel.members.observe(viewLifecycleOwner) { adapter.submitData(viewLifecycleOwner.lifecycle, it) }
        val onSearch = DividerColorBinder(this, 5)
        view.findViewById<EditText>(AppR.id.course_members_search).doAfterTextChanged { onSearch(it.toString()) }
        // The count both picks the plural form and fills the text, so 1 gets the singular form.
        viewModel.total.observe(viewLifecycleOwner) { total.text = resources.getQuantityString(AppR.plurals.lms_members_count, it, it) }
        // Only errors of the refresh load raise a snackbar; failures while appending later pages
        // show nothing here.
        adapter.addLoadStateListener { states ->
            (states.refresh as? LoadState.Error)?.let { Snackbars(view).showError(it.error) }
        }
    }

    /** How the list looks. */
    class Presenter {
        companion object {
            /** Light grey lines between members (IntBoundFunction 4). */
            @JvmStatic
            fun configureDivider(specs: DividerSpecs): Any {
                // Turns the divider on, then makes it light grey; the Unit return fits the lambda
                // type it is cast to.
                specs.enable()
                specs.color(Color.LTGRAY)
                return Unit
            }
        }
    }

    companion object {
        const val ARG_COURSE_ID = "courseId"
        const val ARG_TYPE = "courseType"

        /** The members whose name holds [query] are listed; all of them when it is blank (DividerColorBinder 5). */
        @JvmStatic
        fun onSearchQuery(fragment: MembersListFragment, query: String): Any {
            // Trimmed, so "  ann " searches as "ann", and text of only spaces becomes blank and
            // lists everyone.
            fragment.viewModel.query.value = query.trim()
            return Unit
        }
    }
}

/**
 * The view model of the list: the pages of members, those whose name holds the [query] when it is
 * not blank, and the total the server counts.
 */
class MembersListViewModel(getCourseMembers: GetCourseMembers, courseId: String, val type: CourseType) : ViewModel() {
    /**
     * Set with postValue, so the callback may safely run off the main thread.
     */
    private val _total = MutableLiveData<Int>()
    val total: LiveData<Int> = _total
    val query = MutableLiveData("")
    /**
     * Cached in the view model scope, so each query change re-filters the same loaded pages
     * instead of loading them again.
     */
    private val pages: LiveData<PagingData<MembersPage.Member>> =
        Pager(PagingConfig(pageSize = GetCourseMembers.PAGE_SIZE)) {
            MembersSource(getCourseMembers, courseId, type) { _total.postValue(it) }
        }.liveData.cachedIn(viewModelScope)
    /**
     * Each query change swaps in a new mapping of the pages. The match ignores case, so "ann"
     * keeps "Joanna".
     */
    val members: LiveData<PagingData<MembersPage.Member>> = query.switchMap { query ->
        pages.map { data -> if (query.isBlank()) data else data.filter { it.name.contains(query, ignoreCase = true) } }
    }
}

/** The members of a course by offset, a page at a time. */
class MembersSource(
    private val getCourseMembers: GetCourseMembers,
    private val courseId: String,
    private val type: CourseType,
    private val onTotal: (Int) -> Unit,
) : RxPagingSource<Int, MembersPage.Member>() {

    /**
     * A null key on the first load and on refresh means offset 0.
     */
    override fun loadSingle(params: LoadParams<Int>): Single<LoadResult<Int, MembersPage.Member>> =
        getCourseMembers.getMembers(courseId, type, params.key ?: 0, params.loadSize)
            .map { toLoadResult(this, params, it) }
            .onErrorReturn { LoadResult.Error(it) }

    /**
     * A null refresh key makes a refresh reload from offset 0.
     */
    override fun getRefreshKey(state: PagingState<Int, MembersPage.Member>): Int? = null

    companion object {
        /** The next page starts after this one, while the server says more follow. */
        @JvmStatic
        fun toLoadResult(source: MembersSource, params: LoadParams<Int>, page: MembersPage): LoadResult<Int, MembersPage.Member> {
            // Reported on every page, so the shown total follows the latest answer.
            source.onTotal(page.pagination.total)
            val offset = params.key ?: 0
            // With key 40, 20 members and a server nextKey, the next key is 60. An empty page or a
            // null server nextKey ends loading, and it is never read as a string.
            return LoadResult.Page(
                data = page.members,
                prevKey = null,
                nextKey = if (page.pagination.nextKey != null && page.members.isNotEmpty()) offset + page.members.size else null,
            )
        }
    }
}

class MembersAdapter : PagingDataAdapter<MembersPage.Member, MembersAdapter.ViewHolder>(DIFF) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(AppR.layout.item_course_member, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Nothing is bound when no item is at this position.
        val member = getItem(position) ?: return
        holder.name.text = member.name
        // Loads the URL of the first avatar version; with no avatar, no versions or no URL, the
        // model passed to Glide is null.
        Glide.with(holder.avatar).load(member.avatar?.versions?.firstOrNull()?.url)
            .placeholder(uk.co.valroro.lib.resources.R.drawable.n).circleCrop().into(holder.avatar)
    }

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<MembersPage.Member>() {
            // Rows are matched by userId; their contents count as changed when the members are not
            // equal.
            override fun areItemsTheSame(oldItem: MembersPage.Member, newItem: MembersPage.Member) = oldItem.userId == newItem.userId
            override fun areContentsTheSame(oldItem: MembersPage.Member, newItem: MembersPage.Member) = oldItem == newItem
        }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val avatar: ImageView = view.findViewById(AppR.id.course_member_avatar)
        val name: TextView = view.findViewById(AppR.id.course_member_name)
    }
}
