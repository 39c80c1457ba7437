package uk.co.valroro.feature.account.ui.onboarding

/**
 * Checks a display name as it is typed: at least [MIN_LENGTH] characters after trimming, at most
 * [maxLength], on one line. Each check reports its outcome to [callback]; [initial] is the name the
 * form started with.
 */
data class UsernameValidator(
    val initial: String?,
    val maxLength: Int,
    val callback: Callback,
) {
    interface Callback {
        fun onPending()
        fun onValid()
        fun onTooShort()
        fun onInvalid()

        companion object {
            /** Reports nothing, for checks that must not restyle the field. */
            val NONE: Callback = object : Callback {
                override fun onPending() = Unit
                override fun onValid() = Unit
                override fun onTooShort() = Unit
                override fun onInvalid() = Unit
            }
        }
    }

    /** Whether [username] is acceptable; [pending] reports the check as pending first. */
    fun isValid(username: String?, pending: Boolean): Boolean {
        if (pending) callback.onPending()
        val name = username?.trim().orEmpty()
        return when {
            name.length < MIN_LENGTH -> false.also { callback.onTooShort() }
            name.length > maxLength || name.contains('\n') -> false.also { callback.onInvalid() }
            else -> true.also { callback.onValid() }
        }
    }

    companion object {
        const val MIN_LENGTH = 3
    }
}
