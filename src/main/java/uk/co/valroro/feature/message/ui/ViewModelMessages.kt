/*
 * Backs the messages screens. The inbox LiveData come straight from ConversationsRepository, while
 * the thread LiveData are chosen once, at construction, from the conversation id in the saved
 * state. User actions (answering friend requests, starting a conversation, sending, marking seen)
 * run repository Rx calls whose outcomes land in sendResults, openConversation or errors. Every
 * such subscription goes into one CompositeDisposable that onCleared clears. The message
 * notifications subscription is held apart so unregister can stop it alone; it feeds each incoming
 * message either into the open thread or into an inbox refresh.
 */
package uk.co.valroro.feature.message.ui

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject
import javax.inject.Provider
import retrofit2.Retrofit
import timber.log.Timber
import uk.co.valroro.disciple.core.kernel.list.EndlessList
import uk.co.valroro.disciple.core.kernel.model.value.BasicError
import uk.co.valroro.feature.account.domain.AccountRepository
import uk.co.valroro.feature.account.domain.FriendRequestsRepository
import uk.co.valroro.feature.message.data.Conversation
import uk.co.valroro.feature.message.data.ConversationMessage
import uk.co.valroro.feature.message.data.ConversationRequest
import uk.co.valroro.feature.message.data.ConversationsRepository
import uk.co.valroro.feature.message.domain.ObserveMessagesNotifications

/**
 * The inbox (conversations and received friend requests) and, when the saved state names a
 * conversation ([ARG_CONVERSATION_ID]), that conversation's thread. New messages arrive over the
 * updates channel while the view model lives.
 */
@HiltViewModel
internal class ViewModelMessages @Inject constructor(
    application: Application,
    private val savedStateHandle: SavedStateHandle,
    private val conversationsRepository: ConversationsRepository,
    private val friendRequestsRepository: FriendRequestsRepository,
    private val accountRepository: AccountRepository,
    private val retrofitProvider: Provider<Retrofit>,
    private val observeMessagesNotifications: ObserveMessagesNotifications,
) : AndroidViewModel(application) {

    /**
     * Holds every repository subscription so onCleared can drop them together; notifications is
     * kept out of it so unregister ends only the updates.
     */
    private val disposables = CompositeDisposable()
    private var notifications: Disposable? = null

    /** The inbox, held by the repository for the app. */
    val conversations: LiveData<EndlessList<Conversation>> = conversationsRepository.conversations

    val requests: LiveData<List<ConversationRequest>> = conversationsRepository.requests

    /**
     * Read from the saved state on every access and turned into a string, so a number stored under
     * the key works too; null when the key is absent.
     */
    val conversationId: String? get() = savedStateHandle.get<Any>(ARG_CONVERSATION_ID)?.toString()

    /**
     * Chosen once at construction: without an id this is an empty LiveData that never emits, and
     * an id put in the saved state later does not switch it to the repository's.
     */
    val conversation: LiveData<Conversation> = conversationId?.let(conversationsRepository::conversation) ?: MutableLiveData()

    /** The thread's messages, oldest first. */
    val messages: LiveData<List<ConversationMessage>> =
        conversationId?.let(conversationsRepository::thread) ?: MutableLiveData(emptyList())

    /**
     * One Result per send attempt, success or the failure that ended it.
     */
    private val mutableSendResults = MutableLiveData<Result<Unit>>()
    val sendResults: LiveData<Result<Unit>> = mutableSendResults

    /**
     * Holds a conversation to navigate to; onConversationOpened resets it to null so an observer
     * that attaches again does not open it a second time.
     */
    private val mutableOpenConversation = MutableLiveData<Conversation?>()
    val openConversation: LiveData<Conversation?> = mutableOpenConversation

    private val mutableErrors = MutableLiveData<BasicError>()
    val errors: LiveData<BasicError> = mutableErrors

    /**
     * register runs first so message notifications are followed from construction; repository
     * errors are wrapped as BasicError for the screen.
     */
    init {
        register()
        conversationsRepository.errors.subscribe { mutableErrors.value = BasicError(it) }.addTo(disposables)
    }

    /** Reloads the inbox from its first page, with the received friend requests. */
    fun refresh() = conversationsRepository.refreshConversations()

    fun loadNextPage() = conversationsRepository.loadNextConversations()

    fun acceptRequest(request: ConversationRequest) = answerRequest(request, accept = true)

    fun ignoreRequest(request: ConversationRequest) = answerRequest(request, accept = false)

    /**
     * Both answers share one path: on completion the requests are reloaded from the repository so
     * the list reflects the answer, and a failure surfaces on errors.
     */
    private fun answerRequest(request: ConversationRequest, accept: Boolean) {
        val call = if (accept) friendRequestsRepository.acceptFriendRequest(request.requestId)
        else friendRequestsRepository.ignoreFriendRequest(request.requestId)
        call.observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onComplete = conversationsRepository::reloadRequests,
                onError = { mutableErrors.value = BasicError(it) },
            )
            .addTo(disposables)
    }

    /** Opens the conversation with one member, started when there is none yet. */
    fun startConversationWith(userId: String) {
        // The friend is built from the user id alone, its other fields null; the conversation the
        // repository returns is posted to openConversation.
        conversationsRepository.createConversation(listOf(uk.co.valroro.feature.account.domain.Friend(userId, null, null, null)))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onSuccess = { mutableOpenConversation.value = it }, onError = { mutableErrors.value = BasicError(it) })
            .addTo(disposables)
    }

    fun onConversationOpened() {
        mutableOpenConversation.value = null
    }

    /** Loads the conversation [conversationId] names, with its members. */
    fun loadConversation() {
        conversationId?.let(conversationsRepository::loadConversation)
    }

    /** Loads the thread of [conversationId] and marks it seen. */
    fun loadThread() {
        // Without a conversation id there is no thread, so nothing is loaded or marked seen.
        val id = conversationId ?: return
        conversationsRepository.loadThread(id)
        markConversationAsSeen(id)
    }

    /**
     * Failures are only logged through onMessagesError; nothing is posted to errors.
     */
    fun markConversationAsSeen(id: String) {
        conversationsRepository.markConversationAsSeen(id)
            .subscribeBy(onError = { onMessagesError(id, it) })
            .addTo(disposables)
    }

    /** Sends [text] to the open thread; blank text is not sent. */
    fun send(text: String) {
        val id = conversationId ?: return
        // Blank text such as "   " is dropped here; other text is trimmed before sending, so " hi
        // " goes out as "hi".
        if (text.isBlank()) return
        conversationsRepository.sendMessage(id, text.trim())
            .subscribeBy(
                onSuccess = { mutableSendResults.value = Result.success(Unit) },
                onError = { mutableSendResults.value = Result.failure(it) },
            )
            .addTo(disposables)
    }

    /**
     * Routes each incoming message: one for the open thread is added through receiveMessage and
     * marked seen at once; on the inbox (no id) any message refreshes the whole list; a thread
     * screen for another conversation ignores it. An error is logged and ends the subscription.
     */
    private fun register() {
        notifications = observeMessagesNotifications()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onNext = { message ->
                    if (message.conversationId == conversationId) {
                        conversationsRepository.receiveMessage(message)
                        markConversationAsSeen(message.conversationId)
                    } else if (conversationId == null) {
                        refresh()
                    }
                },
                onError = { Timber.w(it, "Message updates failed") },
            )
    }

    /**
     * Stops only the notifications; repository subscriptions stay until onCleared, and disposing
     * twice has no further effect.
     */
    fun unregister() {
        notifications?.dispose()
    }

    /**
     * Notifications are disposed first, then clear drops the other subscriptions.
     */
    override fun onCleared() {
        unregister()
        disposables.clear()
        super.onCleared()
    }

    companion object {
        /**
         * Saved-state key that conversationId reads.
         */
        const val ARG_CONVERSATION_ID = "conversation_id"

        /**
         * Logs a failed mark-as-seen with its conversation id; this is the only handling such
         * failures get.
         */
        @JvmStatic
        fun onMessagesError(id: String, error: Throwable) {
            Timber.w(error, "Failed to mark conversation $id as seen")
        }
    }
}
