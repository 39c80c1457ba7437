/*
 * Defines the events fed to the endless list reducer: loading started, an error, a reset, and
 * records loaded either at the end or at the front of the list.
 */
package uk.co.valroro.disciple.core.kernel.list

import uk.co.valroro.disciple.core.kernel.model.entity.WithEntityId
import uk.co.valroro.disciple.core.kernel.model.value.BasicError

sealed class EndlessListEvent {

    object StartLoading : EndlessListEvent()

    data class Error(
            val errorCode: Int?,
            val errorMessage: String,
            val error: Throwable?
    ) : EndlessListEvent() {
        /**
         * A null code becomes -1.
         */
        fun toBasicError(): BasicError = BasicError(errorCode ?: -1, errorMessage, error)
    }

    class Reset : EndlessListEvent()

    data class Loaded<T : WithEntityId>(val position: Int? = null, val records: List<T>) : EndlessListEvent()
    data class LoadedToBegginig<T : WithEntityId>(
            val records: List<T>
    ) : EndlessListEvent()

}
