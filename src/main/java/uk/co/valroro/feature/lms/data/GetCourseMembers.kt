package uk.co.valroro.feature.lms.data

import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Provider
import uk.co.valroro.feature.image.data.ImageMapper
import uk.co.valroro.feature.lms.domain.CourseType
import uk.co.valroro.feature.lms.domain.MembersPage
import uk.co.valroro.lib.pagination.data.MetaDto

/** The enrolled or completed members of a course, a page at a time. */
class GetCourseMembers @Inject constructor(
    private val apiProvider: Provider<LmsApi>,
    private val metaDtoMapper: MetaDto.Mapper,
    private val imageMapper: ImageMapper,
) {
    /** The members from [offset] on, at most [limit]. */
    fun getMembers(courseId: String, type: CourseType, offset: Int, limit: Int = PAGE_SIZE): Single<MembersPage> =
        apiProvider.get().getMembers(courseId, type.key, offset, limit).map { mapMembers(this, it) }

    companion object {
        const val PAGE_SIZE = 20

        /** Members without an id are dropped. */
        @JvmStatic
        fun mapMembers(getCourseMembers: GetCourseMembers, response: MemberDto.ListResponse): MembersPage {
            val meta = getCourseMembers.metaDtoMapper.map(response.meta)
            val members = response.data.orEmpty().mapNotNull { dto ->
                val id = dto.id ?: return@mapNotNull null
                MembersPage.Member(id, dto.displayName.orEmpty(), dto.avatar?.let(getCourseMembers.imageMapper::map))
            }
            return MembersPage(members, MembersPage.Pagination(meta.currentKey, meta.nextKey))
        }

        /** The Rx mapper of the merged dispatcher: applies the function it wraps. */
        @JvmStatic
        fun mapCourseMembers(mapper: (Any?) -> Any?, input: Any?): Any? = mapper(input)
    }
}
