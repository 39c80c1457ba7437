/*
 * Builds one cached stream of course pages for each course type and keeps the chosen tab in saved
 * state. For each type, a pager makes a fresh `CourseListViewModel$createPager$1$1` source. That
 * source asks GetCourses for a page by type and string key, pairs the answer with the type, and
 * maps it into a Paging result. Its companion turns such a page into a forward-only Page.
 * onCoursesError logs a throwable and wraps it as an Error result. selectedType and selectedTypes
 * read and write the same saved-state key, so a write through one shows in the other.
 */
package uk.co.valroro.feature.lms.ui.courses

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.paging.cachedIn
import androidx.paging.liveData
import androidx.paging.rxjava2.RxPagingSource
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.Single
import javax.inject.Inject
import timber.log.Timber
import uk.co.valroro.feature.lms.data.GetCourses
import uk.co.valroro.feature.lms.domain.Course
import uk.co.valroro.feature.lms.domain.CourseType

/** The courses of each tab, page by page; the tab shown is kept across process death. */
@HiltViewModel
class CourseListViewModel @Inject constructor(
    application: Application,
    private val savedStateHandle: SavedStateHandle,
    internal val getCourses: GetCourses,
) : AndroidViewModel(application) {

    /**
     * Built once at construction with an entry per CourseType, before any tab is chosen; cachedIn
     * keeps loaded pages across observer changes until the view model is cleared.
     */
    val pages: Map<CourseType, LiveData<PagingData<Course>>> =
        CourseType.entries.associateWith { createPager(it).liveData.cachedIn(viewModelScope) }

    /**
     * Falls back to ALL when nothing is saved yet.
     */
    var selectedType: CourseType
        get() = savedStateHandle[KEY_TYPE] ?: CourseType.ALL
        set(value) {
            // Writing the handle also updates the LiveData that getLiveData returned for this key.
            savedStateHandle[KEY_TYPE] = value
        }

    /** The tab chosen, kept across process death. */
    val selectedTypes: LiveData<CourseType> = savedStateHandle.getLiveData(KEY_TYPE, CourseType.ALL)

    /**
     * The factory runs for every new PagingSource, so each invalidation gets a fresh source. By
     * PagingConfig's default the first load asks for three pages, so with a PAGE_SIZE of 20 that
     * request passes a loadSize of 60.
     */
    private fun createPager(type: CourseType): Pager<String, Course> =
        Pager(PagingConfig(pageSize = GetCourses.PAGE_SIZE)) { `CourseListViewModel$createPager$1$1`(this, type) }

    companion object {
        /**
         * The one saved-state key shared by selectedType and selectedTypes.
         */
        private const val KEY_TYPE = "courseType"

        /** A tab's page of courses: [result] is its type and the page (DividerColorBinder 1). */
        @JvmStatic
        fun handleCoursesResult(viewModel: CourseListViewModel, result: Pair<*, *>): PagingSource.LoadResult<String, Course> =
            `CourseListViewModel$createPager$1$1`.toCoursesPage(viewModel, result.first as CourseType, result.second as Course.Page)

        /**
         * Turns a failure into a value, so the pager shows a load error instead of its stream
         * ending.
         */
        @JvmStatic
        fun onCoursesError(error: Throwable): PagingSource.LoadResult<String, Course> {
            Timber.e(error)
            return PagingSource.LoadResult.Error(error)
        }
    }
}

/** The pages of one tab's courses: the first by type, the next ones by the URL the server names. */
@Suppress("UNCHECKED_CAST")
class `CourseListViewModel$createPager$1$1`(
    private val viewModel: CourseListViewModel,
    private val type: CourseType,
) : RxPagingSource<String, Course>() {

    /**
     * On the first load and on refresh the key is null, so the page is fetched by type alone;
     * later keys are whatever nextKey the previous page carried.
     */
    override fun loadSingle(params: LoadParams<String>): Single<LoadResult<String, Course>> =
        viewModel.getCourses.getCourses(type, params.key, params.loadSize)
            .map { page -> type to page }
            .map(DividerColorBinder(viewModel, 1) as (Pair<CourseType, Course.Page>) -> LoadResult<String, Course>)
            .onErrorReturn(IntBoundFunction(1) as (Throwable) -> LoadResult<String, Course>)

    /**
     * A null refresh key makes every refresh start again from the first page.
     */
    override fun getRefreshKey(state: PagingState<String, Course>): String? = null

    /**
     * toCoursesPage uses only the page: prevKey is always null, so loading runs forward only, and
     * a null nextKey from the server ends the list.
     */
    companion object {
        /** One page of the tab's courses (SwitchFunction 10). */
        @JvmStatic
        fun toCoursesPage(viewModel: CourseListViewModel, type: CourseType, page: Course.Page): LoadResult<String, Course> =
            LoadResult.Page(data = page.courses, prevKey = null, nextKey = page.nextKey)
    }
}
