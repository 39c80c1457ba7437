package uk.co.valroro.feature.lms.ui.lesson

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import javax.inject.Inject
import timber.log.Timber
import uk.co.valroro.feature.lms.data.CompleteLesson
import uk.co.valroro.feature.lms.data.GetCourse
import uk.co.valroro.feature.lms.data.GetLesson
import uk.co.valroro.feature.lms.data.ToggleLessonCompletion
import uk.co.valroro.feature.lms.data.UpdateCurrentLesson
import uk.co.valroro.feature.lms.domain.Lesson
import uk.co.valroro.feature.lms.ui.courses.DividerColorBinder
import uk.co.valroro.feature.lms.domain.Course
import uk.co.valroro.feature.lms.ui.courses.IntBoundFunction

/**
 * One lesson of a course: its HTML written to [lessonPage] for the web view, the lesson after it,
 * and completion. Arguments: [ARG_COURSE_ID] and [ARG_LESSON_ID].
 */
@HiltViewModel
class LessonDetailsViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    application: Application,
    private val getLesson: GetLesson,
    private val getCourse: GetCourse,
    private val completeLesson: CompleteLesson,
    private val toggleLessonCompletion: ToggleLessonCompletion,
    private val updateCurrentLesson: UpdateCurrentLesson,
) : ViewModel() {
    val courseId: String = checkNotNull(savedStateHandle[ARG_COURSE_ID])
    private val lessonId: String = checkNotNull(savedStateHandle[ARG_LESSON_ID])

    /** The page the web view shows: the lesson's HTML, rewritten whenever the lesson loads. */
    val lessonPage = File(File(File(application.cacheDir, "lesson"), lessonId), "index.html")

    private val disposables = CompositeDisposable()
    private val _lessonState = MutableLiveData<Result<State>>()
    val lessonState: LiveData<Result<State>> = _lessonState
    private val _markAsCompletedResult = MutableLiveData<OnMarkAsCompleted>()
    val markAsCompletedResult: LiveData<OnMarkAsCompleted> = _markAsCompletedResult
    private val _toggleCompletionResult = MutableLiveData<OnToggleCompletion>()
    val toggleCompletionResult: LiveData<OnToggleCompletion> = _toggleCompletionResult

    init {
        load()
        disposables.add(
            updateCurrentLesson.update(courseId, lessonId).subscribeOn(Schedulers.io())
                .subscribe({}, { Timber.e(it) })
        )
    }

    data class State(val lesson: Lesson, val nextLesson: Lesson?)

    /** Marks the lesson complete; the answer says whether that completed the course, else the next lesson. */
    fun markAsCompleted() {
        disposables.add(
            completeLesson.complete(courseId, lessonId)
                .flatMap { getCourse.getCourse(courseId) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { course -> _markAsCompletedResult.value = OnMarkAsCompleted(_lessonState.value?.getOrNull()?.nextLesson, course.isCompleted, null) },
                    { _markAsCompletedResult.value = OnMarkAsCompleted(null, null, it) },
                )
        )
    }

    /** Completes or uncompletes the lesson, then shows it as it now is. */
    fun toggleCompletion() {
        disposables.add(
            toggleLessonCompletion.toggleCompletion(courseId, lessonId)
                .andThen(loadState())
                .flatMap { state -> getCourse.getCourse(courseId).map(DividerColorBinder(state, 4) as (Course) -> Pair<State, Boolean>) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { (state, courseCompleted) ->
                        _lessonState.value = Result.success(state)
                        _toggleCompletionResult.value =
                            OnToggleCompletion(state.lesson.takeUnless { courseCompleted }, courseCompleted, null)
                    },
                    { _toggleCompletionResult.value = OnToggleCompletion(null, null, it) },
                )
        )
    }

    private fun load() {
        disposables.add(
            loadState()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ _lessonState.value = Result.success(it) }, { _lessonState.value = Result.failure(IntBoundFunction(3).invoke(it) as Throwable) })
        )
    }

    private fun loadState(): Single<State> =
        getLesson.getLesson(courseId, lessonId).flatMap { lesson ->
            lessonPage.parentFile?.mkdirs()
            lessonPage.writeText(lesson.content)
            val next = lesson.nextLessonId
            if (next == null) Single.just(State(lesson, null))
            else getLesson.getLesson(courseId, next.value).map(DividerColorBinder(lesson, 3) as (Lesson) -> State)
        }

    override fun onCleared() {
        disposables.clear()
    }

    /** A completion answer, handled once: after [discard] it carries nothing. */
    open class Completion(private var lesson: Lesson?, isCourseCompleted: Boolean?, throwable: Throwable?) {
        var isCourseCompleted: Boolean? = isCourseCompleted
            private set
        var throwable: Throwable? = throwable
            private set

        fun retrieveLessonForCompletion(): Lesson? = lesson

        fun discard() {
            lesson = null
            isCourseCompleted = null
            throwable = null
        }
    }

    /** [retrieveLessonForCompletion] is the lesson to open next. */
    class OnMarkAsCompleted(next: Lesson?, isCourseCompleted: Boolean?, throwable: Throwable?) :
        Completion(next, isCourseCompleted, throwable)

    /** [retrieveLessonForCompletion] is the lesson after its change, when the course goes on. */
    class OnToggleCompletion(lesson: Lesson?, isCourseCompleted: Boolean?, throwable: Throwable?) :
        Completion(lesson, isCourseCompleted, throwable)

    companion object {
        const val ARG_COURSE_ID = "courseId"
        const val ARG_LESSON_ID = "lessonId"

        private val ASSET_PATHS by lazy { PresetCheckbox() }

        /** The files a lesson page may load from the app's assets, besides fonts. */
        @JvmStatic
        fun assetPaths(): List<String> = ASSET_PATHS

        /** The asset list's initial value (DefaultSupplier 13). */
        @JvmStatic
        fun PresetCheckbox(): List<String> = listOf("lesson.css")

        /** The lesson shown and the one after it (DividerColorBinder 3). */
        @JvmStatic
        fun mapLesson(lesson: Lesson, next: Lesson): State = State(lesson, next)

        /** The lesson as it now is, and whether the course is complete (DividerColorBinder 4). */
        @JvmStatic
        fun updateStateWithCourse(state: State, course: Course): Pair<State, Boolean> = state to course.isCompleted

        @JvmStatic
        fun onLessonError(error: Throwable): Throwable {
            Timber.e(error)
            return error
        }
    }
}
