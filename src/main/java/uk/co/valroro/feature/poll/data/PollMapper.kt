/*
 * Turns a server poll into the domain poll: a missing poll id or text becomes an empty string, a
 * missing vote count zero.
 */
package uk.co.valroro.feature.poll.data

import javax.inject.Inject
import uk.co.valroro.feature.poll.domain.Poll

/**
 * Example: an option with id a, no text and no votesCount maps to id a, empty text and 0 votes.
 */
class PollMapper @Inject constructor() {
    /** Questions and options without an id are dropped. */
    fun map(dto: PollDto): Poll = Poll(
        id = dto.id.orEmpty(),
        questions = dto.questions.orEmpty().mapNotNull { question ->
            Poll.Question(
                id = question.id ?: return@mapNotNull null,
                text = question.text.orEmpty(),
                voted = question.voted,
                options = question.options.orEmpty().mapNotNull { option ->
                    Poll.Option(option.id ?: return@mapNotNull null, option.text.orEmpty(), option.votesCount ?: 0)
                }
            )
        }
    )
}
