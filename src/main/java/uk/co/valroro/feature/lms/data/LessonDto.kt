/*
 * Turns the server's lesson JSON into domain lessons and lesson pages. Fields are nullable, so
 * missing keys read as null. Mapper drops lessons with no id and fills the rest with defaults,
 * taking the course id from the caller because LessonDto has no course field.
 */
package uk.co.valroro.feature.lms.data

import com.google.gson.annotations.SerializedName
import javax.inject.Inject
import uk.co.valroro.feature.image.data.ImageDto
import uk.co.valroro.feature.image.data.ImageMapper
import uk.co.valroro.feature.lms.domain.Course
import uk.co.valroro.feature.lms.domain.Lesson
import uk.co.valroro.lib.pagination.data.MetaDto

class LessonDto(
    @SerializedName("id") val id: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("content") val content: String? = null,
    @SerializedName("image") val image: ImageDto? = null,
    @SerializedName("state") val state: String? = null,
    @SerializedName("position") val position: Int? = null,
    @SerializedName("next_lesson_id") val nextLessonId: String? = null,
    @SerializedName("user_enrollment") val userEnrollment: UserEnrollmentDto? = null,
) {
    class Response(@SerializedName("lesson") val lesson: LessonDto? = null)

    class ListResponse(
        @SerializedName("lessons") val lessons: List<LessonDto>? = null,
        @SerializedName("meta") val meta: MetaDto? = null,
    )

    class Mapper @Inject constructor(
        private val imageMapper: ImageMapper,
        private val metaDtoMapper: MetaDto.Mapper,
        private val userEnrollmentDtoMapper: UserEnrollmentDto.Mapper,
    ) {
        /** A lesson without an id is dropped; an unknown state reads as locked. */
        fun map(courseId: String, dto: LessonDto): Lesson? {
            val id = dto.id ?: return null
            // The state match is exact, so a null state or a different case such as "Completed"
            // also gives LOCKED. A null position becomes 0, a null next lesson id stays null, and
            // the image URL is the last of the mapped image's versions.
            return Lesson(
                id = Lesson.Id(id),
                courseId = courseId,
                title = dto.title.orEmpty(),
                content = dto.content.orEmpty(),
                imageUrl = dto.image?.let(imageMapper::map)?.versions?.lastOrNull()?.url,
                state = when (dto.state) {
                    "completed" -> Lesson.State.COMPLETED
                    "available" -> Lesson.State.AVAILABLE
                    else -> Lesson.State.LOCKED
                },
                enrollmentState = userEnrollmentDtoMapper.map(dto.userEnrollment),
                position = dto.position ?: 0,
                nextLessonId = dto.nextLessonId?.let(Lesson::Id),
            )
        }

        fun map(courseId: String, response: ListResponse): Lesson.Page {
            val meta = metaDtoMapper.map(response.meta)
            // Lessons without an id are left out, so a page may be shorter than the limit asked
            // for; the paging keys come from the meta mapper.
            return Lesson.Page(response.lessons.orEmpty().mapNotNull { map(courseId, it) }, meta.nextKey, meta.currentKey)
        }
    }
}
