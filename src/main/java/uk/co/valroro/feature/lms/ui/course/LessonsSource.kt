package uk.co.valroro.feature.lms.ui.course

import androidx.paging.PagingState
import androidx.paging.rxjava2.RxPagingSource
import io.reactivex.Single
import uk.co.valroro.feature.lms.data.GetLessons
import uk.co.valroro.feature.lms.domain.Lesson

/** A course's lessons by offset, a page at a time. */
class LessonsSource(
    private val getLessons: GetLessons,
    private val courseId: String,
) : RxPagingSource<Int, LessonElement>() {

    override fun loadSingle(params: LoadParams<Int>): Single<LoadResult<Int, LessonElement>> =
        getLessons.getLessons(courseId, params.key ?: 0, params.loadSize)
            .map { toLoadResult(this, params, it) }
            .onErrorReturn { LoadResult.Error(it) }

    override fun getRefreshKey(state: PagingState<Int, LessonElement>): Int? = null

    companion object {
        /**
         * The user's current lesson is the one the course names, or, when it names none, the
         * lesson that is open and not yet done.
         */
        @JvmStatic
        fun toLoadResult(source: LessonsSource, params: LoadParams<Int>, page: Lesson.Page): LoadResult<Int, LessonElement> {
            val currentId = page.course?.currentLessonId
            val elements = page.lessons.map { lesson ->
                LessonElement(lesson, if (currentId != null) lesson.id.value == currentId else lesson.state == Lesson.State.AVAILABLE)
            }
            val offset = params.key ?: 0
            return LoadResult.Page(
                data = elements,
                prevKey = null,
                nextKey = if (page.nextKey != null && elements.isNotEmpty()) offset + elements.size else null,
            )
        }
    }
}
