package uk.co.valroro.feature.lms.data

import android.app.Application
import com.google.gson.annotations.SerializedName
import javax.inject.Inject
import uk.co.valroro.feature.lms.domain.Course

/** The group that belongs to a course. */
class DedicatedGroupDto(
    @SerializedName("key") val key: String? = null,
    @SerializedName("name") val name: String? = null,
) {
    /** A group without a key cannot be opened, so it maps to none; without a name it shows its key. */
    class Mapper @Inject constructor(private val application: Application) {
        fun map(dto: DedicatedGroupDto?): Course.DedicatedGroup? {
            val key = dto?.key?.takeIf(String::isNotBlank) ?: return null
            return Course.DedicatedGroup(key, dto.name?.takeIf(String::isNotBlank) ?: key)
        }
    }
}
