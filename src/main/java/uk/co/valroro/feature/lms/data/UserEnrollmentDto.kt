package uk.co.valroro.feature.lms.data

import com.google.gson.annotations.SerializedName
import javax.inject.Inject
import uk.co.valroro.feature.lms.domain.Course

/** The user's standing in a course or lesson: "enrolled", "completed", anything else not enrolled. */
class UserEnrollmentDto(
    @SerializedName("state") val state: String? = null,
    @SerializedName("current_lesson_id") val currentLessonId: String? = null,
) {
    class Mapper @Inject constructor() {
        fun map(dto: UserEnrollmentDto?): Course.EnrollmentState = when (dto?.state) {
            "enrolled" -> Course.EnrollmentState.ENROLLED
            "completed" -> Course.EnrollmentState.COMPLETED
            else -> Course.EnrollmentState.NOT_ENROLLED
        }
    }
}
