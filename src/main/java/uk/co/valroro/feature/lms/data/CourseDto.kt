/*
 * Turns the server's course JSON, which Gson reads through the SerializedName keys, into domain
 * courses and course pages. Every field is nullable, so a missing key leaves it null. Mapper fills
 * those gaps with defaults, drops courses that have no id, and hands the image, enrollment and
 * group parts to their own mappers.
 */
package uk.co.valroro.feature.lms.data

import com.google.gson.annotations.SerializedName
import javax.inject.Inject
import uk.co.valroro.feature.image.data.ImageDto
import uk.co.valroro.feature.image.data.ImageMapper
import uk.co.valroro.feature.lms.domain.Course
import uk.co.valroro.lib.pagination.data.MetaDto

class CourseDto(
    @SerializedName("id") val id: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("image") val image: ImageDto? = null,
    @SerializedName("available") val available: Boolean? = null,
    @SerializedName("product_id") val productId: String? = null,
    @SerializedName("follow_up_button") val followUpButton: FollowUpButtonDto? = null,
    @SerializedName("dedicated_group") val dedicatedGroup: DedicatedGroupDto? = null,
    @SerializedName("user_enrollment") val userEnrollment: UserEnrollmentDto? = null,
    @SerializedName("lessons_count") val lessonsCount: Int? = null,
    @SerializedName("completed_lessons_count") val completedLessonsCount: Int? = null,
    @SerializedName("show_members") val showMembers: Boolean? = null,
) {
    /**
     * This becomes a domain button only when its label is non-blank; the deep link is passed on as
     * it is, null included.
     */
    class FollowUpButtonDto(
        @SerializedName("label") val label: String? = null,
        @SerializedName("deep_link") val deepLink: String? = null,
    )

    /**
     * This is the body of the single-course endpoint; a null course here is what GetCourse turns
     * into its not-found error.
     */
    class Response(@SerializedName("course") val course: CourseDto? = null)

    class ListResponse(
        @SerializedName("courses") val courses: List<CourseDto>? = null,
        @SerializedName("meta") val meta: MetaDto? = null,
    )

    class Mapper @Inject constructor(
        private val imageMapper: ImageMapper,
        private val metaDtoMapper: MetaDto.Mapper,
        private val userEnrollmentDtoMapper: UserEnrollmentDto.Mapper,
        private val dedicatedGroupDtoMapper: DedicatedGroupDto.Mapper,
    ) {
        /** A course without an id is dropped; a product id makes it an in-app purchase. */
        fun map(dto: CourseDto): Course? {
            val id = dto.id ?: return null
            // Defaults: a null name becomes empty text, a blank description becomes null, a null
            // availability becomes true, null counts become zero and a null showMembers becomes
            // false. The image URL is the last entry of the mapped image's versions, and a blank
            // product id such as " " still gives Free.
            return Course(
                id = id,
                name = dto.name.orEmpty(),
                description = dto.description?.takeIf(String::isNotBlank),
                imageUrl = dto.image?.let(imageMapper::map)?.versions?.lastOrNull()?.url,
                enrollmentState = userEnrollmentDtoMapper.map(dto.userEnrollment),
                isAvailable = dto.available ?: true,
                premiumStatus = dto.productId?.takeIf(String::isNotBlank)
                    ?.let { Course.PremiumStatus.InAppPurchase(it) } ?: Course.PremiumStatus.Free,
                followUpButton = dto.followUpButton?.label?.takeIf(String::isNotBlank)
                    ?.let { Course.FollowUpButton(it, dto.followUpButton.deepLink) },
                dedicatedGroup = dedicatedGroupDtoMapper.map(dto.dedicatedGroup),
                lessonsCount = dto.lessonsCount ?: 0,
                completedLessonsCount = dto.completedLessonsCount ?: 0,
                currentLessonId = dto.userEnrollment?.currentLessonId,
                showMembers = dto.showMembers ?: false,
            )
        }

        fun map(response: ListResponse): Course.Page {
            val meta = metaDtoMapper.map(response.meta)
            // Courses that map to null are removed, so a page can hold fewer courses than the
            // server sent. The paging keys come from the meta mapper whatever the course count,
            // and an empty or null list gives an empty page.
            return Course.Page(response.courses.orEmpty().mapNotNull(::map), meta.nextKey, meta.currentKey)
        }
    }
}
