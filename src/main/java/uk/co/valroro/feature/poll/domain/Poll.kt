/*
 * Domain form of a post's poll; every field is non-null, as PollMapper fills absent ones.
 */
package uk.co.valroro.feature.poll.domain

data class Poll(
    val id: String,
    val questions: List<Question>
) {
    data class Question(
        val id: String,
        val text: String,
        val voted: Boolean,
        val options: List<Option>
    )

    data class Option(
        val id: String,
        val text: String,
        val votesCount: Int
    )
}
