package uk.co.valroro.feature.post.ui.widgets.account

import javax.inject.Inject
import uk.co.valroro.feature.account.data.CustomUserFieldsDto
import uk.co.valroro.feature.account.domain.CustomUserField
import uk.co.valroro.feature.account.domain.CustomValue

/** A profile's custom field row; the profiles' view models take its [Factory]. */
class WidgetCustomField private constructor() {

    /** One field as the profile shows it: its name and its value; [url] when the value is a web address. */
    data class Data(val label: String, val value: String) {
        val url: String? get() = value.trim().takeIf { it.startsWith("http://") || it.startsWith("https://") }
    }

    class Factory @Inject constructor() {
        /** The fields the member filled in, as another member's profile receives them. */
        fun create(dto: CustomUserFieldsDto): List<Data> =
            dto.fields.mapNotNull { field -> data(field.name, field.value) }

        /** The account's own fields with its stored values. */
        fun create(fields: List<CustomUserField>, values: List<CustomValue>): List<Data> =
            fields.mapNotNull { field -> data(field.label, values.firstOrNull { it.fieldId == field.id }?.value) }

        /** A choice field keeps its chosen labels joined by U+001F: they show one after the other. */
        private fun data(label: String?, value: String?): Data? {
            if (label.isNullOrBlank() || value.isNullOrBlank()) return null
            return Data(label, value.split('\u001f').joinToString(", "))
        }
    }
}
