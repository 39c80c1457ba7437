package uk.co.valroro.feature.account.domain

import javax.inject.Inject

/** How a member search filter is chosen: options, a from-to range, a text, or on/off. */
enum class FieldType(val raw: String) {
    DROPDOWN("dropdown"),
    RANGE("range"),
    STRING("string"),
    SWITCH("switch");

    class Mapper @Inject constructor() {
        /** Null for a type the app does not know. */
        fun map(raw: String?): FieldType? = entries.firstOrNull { it.raw == raw }
    }
}
