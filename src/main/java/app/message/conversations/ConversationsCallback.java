/*
 * Adapts callbacks on ConversationsRepository to Kotlin one-argument functions, so they can be
 * passed wherever a Function1 is expected. Each instance holds a repository and an integer kind,
 * both fixed at construction. invoke switches on kind, casts its argument to the type that
 * callback expects, and forwards the repository and the value to a static method on
 * ConversationsRepository, returning that method's result. Kinds 0 through 22 each select a
 * distinct callback, and every other value falls to the default branch.
 */
package app.message.conversations;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.message.data.ConversationResponseDto;
import uk.co.valroro.feature.message.data.ConversationsDto;
import uk.co.valroro.feature.message.data.ConversationsRepository;
import uk.co.valroro.feature.message.data.FriendsListResponseDto;
import uk.co.valroro.feature.message.data.MessagesResponseDto;
import uk.co.valroro.feature.message.data.RequestsResponseDto;

public final class ConversationsCallback implements Function1 {
    // Selects which repository callback this instance forwards to.
    public final int kind;
    /**
     * Passed as the first argument to whichever static callback invoke forwards to.
     */
    public final ConversationsRepository repository;

    /**
     * The kind must agree with the type of value later given to invoke, because the cast is only
     * checked when invoke runs. For example, kind 3 expects a Throwable.
     */
    public ConversationsCallback(ConversationsRepository conversationsRepository, int kind) {
        this.kind = kind;
        this.repository = conversationsRepository;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object value) {
        // Copied into locals so that every branch below reads the same repository and kind.
        int kind = this.kind;
        ConversationsRepository conversationsRepository = this.repository;
        // If the value does not match the type for this kind, the cast throws ClassCastException
        // before the repository method runs. A null value passes every cast and reaches the
        // callback as null.
        switch (kind) {
            case 0:
                return ConversationsRepository.onMessagesReceived(conversationsRepository, (MessagesResponseDto) value);
            case 1:
                return ConversationsRepository.onMessagesSubscribed(conversationsRepository, (Disposable) value);
            case 2:
                return ConversationsRepository.onMessagesLoaded(conversationsRepository, (MessagesResponseDto) value);
            case 3:
                return ConversationsRepository.onMessagesError(conversationsRepository, (Throwable) value);
            case 4:
                return ConversationsRepository.onPairLoaded(conversationsRepository, (Pair) value);
            case 5:
                return ConversationsRepository.onFriendsLoaded(conversationsRepository, (FriendsListResponseDto) value);
            case 6:
                return ConversationsRepository.onFriendsError(conversationsRepository, (Throwable) value);
            case 7:
                return ConversationsRepository.onListLoaded(conversationsRepository, (List) value);
            case 8:
                return ConversationsRepository.onConversationLoaded(conversationsRepository, (ConversationResponseDto) value);
            case 9:
                return ConversationsRepository.onRequestsLoaded(conversationsRepository, (RequestsResponseDto) value);
            case 10:
                return ConversationsRepository.onRequestsError(conversationsRepository, (Throwable) value);
            // Kind 11 casts to ArrayList specifically, while kinds 7 and 18 accept any List.
            case 11:
                return ConversationsRepository.onItemsLoaded(conversationsRepository, (ArrayList) value);
            case 12:
                return ConversationsRepository.onItemsError(conversationsRepository, (Throwable) value);
            case 13:
                return ConversationsRepository.onConversationsSubscribed(conversationsRepository, (Disposable) value);
            case 14:
                return ConversationsRepository.onConversationsLoaded(conversationsRepository, (ConversationsDto) value);
            case 15:
                return ConversationsRepository.onConversationsError(conversationsRepository, (Throwable) value);
            case 16:
                return ConversationsRepository.onFriendsRefreshed(conversationsRepository, (FriendsListResponseDto) value);
            case 17:
                return ConversationsRepository.onFriendsRefreshError(conversationsRepository, (Throwable) value);
            case 18:
                return ConversationsRepository.onListRefreshed(conversationsRepository, (List) value);
            case 19:
                return ConversationsRepository.onPairSubscribed(conversationsRepository, (Disposable) value);
            case 20:
                return ConversationsRepository.onPairRefreshed(conversationsRepository, (Pair) value);
            case 21:
                return ConversationsRepository.onFriendsPageLoaded(conversationsRepository, (FriendsListResponseDto) value);
            case 22:
                return ConversationsRepository.onFriendsPageError(conversationsRepository, (Throwable) value);
            // Any kind outside 0 to 22, including negative numbers, lands here and is treated as a
            // Pair merge. An unexpected kind is therefore not rejected; it is cast to Pair and
            // forwarded.
            default:
                return ConversationsRepository.onPairMerged(conversationsRepository, (Pair) value);
        }
    }
}
