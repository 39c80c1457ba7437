package uk.co.valroro.feature.lms.ui.courses

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import timber.log.Timber
import uk.co.valroro.feature.lms.data.GetCourses
import uk.co.valroro.feature.lms.domain.Course
import uk.co.valroro.feature.lms.domain.CourseType

/** The courses of the chosen tab, a page at a time; the tab is kept across process death. */
@HiltViewModel
class CourseListViewModel @Inject constructor(
    application: Application,
    private val savedStateHandle: SavedStateHandle,
    private val getCourses: GetCourses,
) : AndroidViewModel(application) {

    data class State(
        val type: CourseType,
        val courses: List<Course> = emptyList(),
        val nextKey: String? = null,
        val endReached: Boolean = false,
        val loading: Boolean = false,
        val error: Throwable? = null,
    )

    private val _state = MutableLiveData(State(savedStateHandle[KEY_TYPE] ?: CourseType.ALL))
    val state: LiveData<State> = _state
    private var request: Disposable? = null

    init {
        loadNextPage()
    }

    fun selectType(type: CourseType) {
        if (type == _state.value?.type) return
        savedStateHandle[KEY_TYPE] = type
        request?.dispose()
        _state.value = State(type)
        loadNextPage()
    }

    fun refresh() {
        val type = _state.value?.type ?: CourseType.ALL
        request?.dispose()
        _state.value = State(type)
        loadNextPage()
    }

    /** Asks for the page after the loaded ones, unless one is on its way or the list has ended. */
    fun loadNextPage() {
        val current = _state.value ?: return
        if (current.loading || current.endReached) return
        _state.value = current.copy(loading = true, error = null)
        request = getCourses.getCourses(current.type, current.nextKey)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { page -> _state.value = handleCoursesResult(current, page) },
                { error -> _state.value = current.copy(loading = false, error = onCoursesError(error)) },
            )
    }

    override fun onCleared() {
        request?.dispose()
    }

    companion object {
        private const val KEY_TYPE = "courseType"

        @JvmStatic
        fun handleCoursesResult(state: State, page: Course.Page): State = state.copy(
            courses = state.courses + page.courses,
            nextKey = page.nextKey,
            endReached = page.nextKey == null,
            loading = false,
        )

        @JvmStatic
        fun onCoursesError(error: Throwable): Throwable {
            Timber.e(error)
            return error
        }
    }
}
