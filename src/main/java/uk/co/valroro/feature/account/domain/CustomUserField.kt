package uk.co.valroro.feature.account.domain

/** A profile field the community asks its members to fill in. */
data class CustomUserField(
    val id: Int,
    val label: String,
    val valueType: ValueType,
    val required: Boolean,
    val isEditable: Boolean,
    val choices: List<Choice>? = null,
) {
    /** Onboarding asks for the fields the member can fill in. */
    fun isShownOnOnboarding(): Boolean = isEditable

    /** The ids of the choices whose labels the stored value holds (labels joined by U+001F). */
    fun selectedChoiceIds(value: CustomValue): Set<Int> {
        val labels = value.value?.split('\u001f')?.toSet() ?: return emptySet()
        return choices.orEmpty().filter { it.label in labels }.map { it.id }.toSet()
    }
}

data class Choice(val id: Int, val label: String)

/** The member's value of one field; null when not filled in. */
data class CustomValue(val fieldId: Int, val value: String?)

enum class ValueType(val raw: String) {
    TEXT("text"),
    MULTIPLE_SELECT("multiple_choice"),
    DATE("date");

    companion object {
        /** Unknown types are shown as text. */
        fun from(raw: String?): ValueType = entries.firstOrNull { it.raw == raw } ?: TEXT
    }
}
