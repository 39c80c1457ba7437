package uk.co.valroro.feature.lms.data

import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Provider
import uk.co.valroro.feature.lms.domain.Course
import uk.co.valroro.feature.lms.domain.CourseType

/** The courses of one type, a page at a time: the first by type, the next ones by URL. */
class GetCourses @Inject constructor(
    private val mapper: CourseDto.Mapper,
    private val apiProvider: Provider<LmsApi>,
) {
    fun getCourses(type: CourseType, nextKey: String?, limit: Int = PAGE_SIZE): Single<Course.Page> {
        val api = apiProvider.get()
        val request = if (nextKey == null) api.getCourses(type.key, limit) else api.getNextCourses(nextKey)
        return request.map { mapCourses(this, it) }
    }

    companion object {
        const val PAGE_SIZE = 20

        @JvmStatic
        fun mapCourses(getCourses: GetCourses, response: CourseDto.ListResponse): Course.Page =
            getCourses.mapper.map(response)

        /** The Rx mapper of the merged dispatcher: applies the function it wraps. */
        @JvmStatic
        fun mapCourses(mapper: (Any?) -> Any?, input: Any?): Any? = mapper(input)
    }
}
