package uk.co.valroro.feature.member.domain

import io.reactivex.Single
import javax.inject.Inject
import uk.co.valroro.feature.account.domain.Friend
import uk.co.valroro.feature.message.data.Conversation
import uk.co.valroro.feature.message.data.ConversationsRepository

/** The conversation of the signed-in account with one member, started when there is none yet. */
class CreateConversation @Inject constructor(
    private val conversationsRepository: ConversationsRepository,
) {
    operator fun invoke(member: Friend): Single<Conversation> = conversationsRepository.createConversation(listOf(member))

    companion object {
        /** The id the chat screen opens the conversation by. */
        @JvmStatic
        fun mapConversation(conversation: Conversation): String = conversation.id
    }
}
