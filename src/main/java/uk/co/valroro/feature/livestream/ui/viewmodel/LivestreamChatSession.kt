/*
 * Manages the chat for one livestream. It creates a server session, and on success keeps the
 * session alive with a periodic heartbeat, loads the history and listens for live messages,
 * folding all of it into one observable screen state. createSession starts the chain, and
 * activateSession, reached only from its success, starts the three follow-up streams. Both message
 * paths share the messages list, which is republished as a fresh copy after each change.
 * Subscriptions go into one CompositeDisposable, while the heartbeat keeps its own Disposable so
 * it can be replaced; close releases both.
 */
package uk.co.valroro.feature.livestream.ui.viewmodel

import android.app.Application
import androidx.compose.runtime.internal.StabilityInferred
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import java.io.Closeable
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import timber.log.Timber
import uk.co.valroro.disciple.core.kernel.model.value.BasicError
import uk.co.valroro.feature.image.domain.Image
import uk.co.valroro.feature.image.domain.ImageVersion
import uk.co.valroro.feature.livestream.data.LiveStreamChatApi
import uk.co.valroro.feature.livestream.domain.ChatMessage
import uk.co.valroro.feature.livestream.ui.compose.ChatScreenState
import uk.co.valroro.feature.livestream.ui.compose.ChatSessionState
import uk.co.valroro.feature.livestream.ui.compose.MemberAvatar
import uk.co.valroro.feature.livestream.ui.compose.Message
import uk.co.valroro.feature.livestream.ui.compose.MessageList
import uk.co.valroro.feature.livestream.ui.compose.MessageSubmitState
import uk.co.valroro.lib.error.ErrorMapper
import uk.co.valroro.lib.resources.R

/**
 * Owns the chat-side concerns for one livestream.
 *
 * Encapsulates: create -> heartbeat -> load history -> subscribe-to-messages. Exposes a single
 * [state] StateFlow.
 *
 * Owns its own [CompositeDisposable] (Factory pattern with manual lifecycle) so the chat machinery
 * shares one cancellation surface — call [close] to tear it all down.
 */
@StabilityInferred(parameters = 0)
class LivestreamChatSession(
    private val livestreamId: Long,
    private val livestreamChatApi: LiveStreamChatApi,
    private val errorMapper: ErrorMapper,
    private val application: Application,
) : Closeable {

    /**
     * Holds every subscription except the heartbeat; close clears it, which disposes them but
     * leaves the container usable.
     */
    private val disposables = CompositeDisposable()
    /**
     * Starts out already disposed, so the first dispose in scheduleHeartbeat does nothing; it is
     * replaced by each new heartbeat subscription.
     */
    private var heartbeatDisposable: Disposable = Disposables.disposed()
    /**
     * Working list shared by the history and live paths; it changes in place and leaves the class
     * only as copies.
     */
    private val messages = mutableListOf<Message>()

    private val mutableState = MutableStateFlow(ChatScreenState())
    val state: StateFlow<ChatScreenState> = mutableState.asStateFlow()

    fun createSession() {
        // No observeOn is applied here, so activateSession runs on whatever thread the Single
        // emits on. doOnError records the failure in state, while onCreateFailure only logs it.
        livestreamChatApi.createSession()
            .doOnSuccess { sessionId -> activateSession(sessionId) }
            .doOnError { exception -> setCreationError(exception) }
            .subscribeBy(onError = ::onCreateFailure)
            .addTo(disposables)
    }

    private fun subscribeToStatus() {
        // A success replaces the whole list, and a failure moves the session to LoadingError.
        livestreamChatApi.fetchChatHistory(livestreamId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onError = ::setLoadingError, onSuccess = ::applyApiMessages)
            .addTo(disposables)
    }

    private fun scheduleHeartbeat(sessionId: Long) {
        // Disposing the previous timer first keeps a repeat activation from leaving two heartbeats
        // running.
        heartbeatDisposable.dispose()

        // interval waits one period before its first tick, so pings go out at 3, 6, 9 seconds,
        // never at 0.
        heartbeatDisposable = Observable.interval(HEARTBEAT_INTERVAL, TimeUnit.SECONDS)
            .doOnSubscribe(::onHeartbeatStart)
            .switchMapCompletable {
                // Errors are logged and then swallowed, so one failed ping does not end the
                // interval; switchMapCompletable cancels a ping still pending when the next tick
                // arrives.
                livestreamChatApi.sendHeartbeat(sessionId)
                    .doOnError { exception -> onHeartbeatError(exception) }
                    .onErrorComplete()
            }
            .subscribeBy(::onHeartbeatError)
    }

    fun sendMessage(content: String) {
        // Set before the request starts, so the UI shows Submitting at once.
        mutableState.value = mutableState.value.copy(messageSubmitState = MessageSubmitState.Submitting)

        // Completion moves the state to Submitted with the sent text; an error moves it to Error
        // with the mapped message.
        livestreamChatApi.sendMessage(livestreamId, content)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onError = ::setSubmitError) { setSubmitted(content) }
            .addTo(disposables)
    }

    private fun subscribeToMessages() {
        // Errors are only logged, so live updates stop while sessionState stays Active.
        livestreamChatApi.observeMessages(livestreamId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onError = ::onControlChannelError, onNext = ::applyPubnubMessages)
            .addTo(disposables)
    }

    /**
     * Handles an event coming from the control channel (PubNub).
     */
    private fun applyPubnubMessages(messages: List<ChatMessage>) {
        // Only the first message of each batch is applied, and an empty batch changes nothing.
        val message = messages.firstOrNull() ?: return
        // Skips an id already held, for example a message loaded from history that then arrives
        // live.
        if (this.messages.any { it.id == message.id }) return
        // New live messages go to the front of the list.
        this.messages.add(0, toMessage(message))
        Timber.d("from pubnub: ${this.messages.map { it.id }}")
        updateMessageList()
    }

    private fun applyApiMessages(messages: List<ChatMessage>) {
        // History replaces the list outright, dropping any live messages that arrived before it.
        this.messages.clear()
        this.messages.addAll(messages.map(this::toMessage))
        Timber.d("from api: ${this.messages.map { it.id }}")
        updateMessageList()
    }

    /**
     * A non-null avatar URL becomes a single-version Image with 0 by 0 dimensions, a null URL
     * gives no avatar, and verified authors are highlighted.
     */
    private fun toMessage(message: ChatMessage) = Message(
        id = message.id,
        author = MemberAvatar(
            avatar = message.author.avatarUrl?.let { Image(listOf(ImageVersion(it, 0, 0))) },
            highlighted = message.author.verified,
        ),
        authorName = message.author.displayName,
        text = message.message
    )

    private fun updateMessageList() {
        messages.size.also { Timber.d("submitChat with $it messages") }
        // toList publishes a snapshot, so later changes to messages do not change what observers
        // already hold.
        mutableState.value = mutableState.value.copy(
            messageList = MessageList(messages.toList())
        )
    }

    private fun toErrorMessage(exception: Throwable): String {
        // The field checks run in order, so chat_session unavailable wins over must_be_premium;
        // any other error falls back to the ErrorMapper result's toString.
        val error = BasicError.fieldErrors(exception)
        return when {
            error["chat_session"] == "unavailable" -> application.getString(R.string.chat_unavailable)
            error["user"] == "must_be_premium" -> application.getString(R.string.chat_premium_required)
            else -> errorMapper.map(exception).toString()
        }
    }

    /**
     * Transitions to [ChatSessionState.Active] and starts the recurring heartbeat.
     */
    private fun activateSession(sessionId: Long) {
        // The session is marked Active before the heartbeat, history and live streams start.
        mutableState.value = mutableState.value.copy(sessionState = ChatSessionState.Active)
        scheduleHeartbeat(sessionId)
        subscribeToStatus()
        subscribeToMessages()
    }

    private fun setCreationError(exception: Throwable) {
        mutableState.value = mutableState.value.copy(
            sessionState = ChatSessionState.CreationError(reason = toErrorMessage(exception))
        )
    }

    private fun setLoadingError(exception: Throwable) {
        mutableState.value = mutableState.value.copy(
            sessionState = ChatSessionState.LoadingError(reason = toErrorMessage(exception))
        )
    }

    private fun setSubmitError(exception: Throwable) {
        mutableState.value = mutableState.value.copy(
            messageSubmitState = MessageSubmitState.Error(toErrorMessage(exception))
        )
    }

    private fun setSubmitIdle() {
        mutableState.value = mutableState.value.copy(messageSubmitState = MessageSubmitState.Idle)
    }

    private fun setSubmitted(message: String) {
        // The UI calls the supplied callback after handling the submitted text, which moves the
        // state back to Idle.
        mutableState.value = mutableState.value.copy(
            messageSubmitState = MessageSubmitState.Submitted(
                messageSubmitted = message,
                onMessageSubmittedReceived = ::setSubmitIdle
            )
        )
    }

    override fun close() {
        // clear disposes the current subscriptions but keeps the container open.
        disposables.clear()
        heartbeatDisposable.dispose()
    }

    @StabilityInferred(parameters = 0)
    class Factory @Inject constructor(
        livestreamChat: LiveStreamChatApi,
        private val errorMapper: ErrorMapper,
        private val application: Application,
    ) {
        private val chatApi: LiveStreamChatApi = livestreamChat

        fun create(livestreamId: Long) = LivestreamChatSession(
            livestreamId = livestreamId,
            livestreamChatApi = chatApi,
            errorMapper = errorMapper,
            application = application
        )
    }

    companion object {
        /**
         * Given in seconds, and used by interval as both the first delay and the period.
         */
        const val HEARTBEAT_INTERVAL = 3L

        @JvmStatic
        fun onCreateFailure(exception: Throwable) {
            Timber.w(exception, "failed to create chat session")
        }

        @JvmStatic
        fun onHeartbeatStart(disposable: Disposable) {
            Timber.d("start heartbeat")
        }

        @JvmStatic
        fun onHeartbeatError(exception: Throwable) {
            Timber.e(exception, "Heartbeat crashed")
        }

        @JvmStatic
        fun onControlChannelError(exception: Throwable) {
            Timber.e(exception, "failed to process control channel event")
        }
    }
}
