package uk.co.valroro.disciple.core.kernel.list

import uk.co.valroro.disciple.core.kernel.model.entity.WithEntityId
import uk.co.valroro.disciple.core.kernel.model.value.BasicError

/**
 * The states of a list that loads page after page; each keeps the records loaded so far.
 */
sealed class EndlessList<T : WithEntityId> {
    abstract val records: List<T>

    data class NotReady<T : WithEntityId>(override val records: List<T>) : EndlessList<T>()
    data class Loading<T : WithEntityId>(override val records: List<T>) : EndlessList<T>()
    data class Ready<T : WithEntityId>(override val records: List<T>) : EndlessList<T>()
    data class Error<T : WithEntityId>(override val records: List<T>, val error: BasicError) : EndlessList<T>()
}
