package uk.co.valroro.feature.message.data

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.message.conversations.ConversationsCallback
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import javax.inject.Provider
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import timber.log.Timber
import uk.co.valroro.disciple.core.kernel.list.EndlessList
import uk.co.valroro.disciple.core.kernel.model.value.BasicError
import uk.co.valroro.feature.account.domain.Friend

/**
 * The signed-in account's conversations, their messages, the friends a conversation can be
 * started with, and the friend requests the inbox shows. Pages are numbered from 1.
 *
 * It keeps the messages screens' state, one copy for the app: the inbox and its requests, each
 * conversation and its thread, the friends listed for a new conversation. The server's answers
 * reach that state on the main thread through its callbacks (ConversationsCallback).
 */
@Suppress("UNCHECKED_CAST")
class ConversationsRepository @Inject constructor(
    private val converter: ConversationsConverter,
    private val retrofit: Provider<Retrofit>,
) {
    private val api: Api by lazy { retrofit.get().create(Api::class.java) }

    private val inbox = MutableLiveData<EndlessList<Conversation>>(EndlessList.NotReady(emptyList()))
    private var inboxNextPage: Int? = 1
    private var inboxLoading: Disposable? = null
    private val receivedRequests = MutableLiveData<List<ConversationRequest>>(emptyList())
    private val conversationsById = HashMap<String, MutableLiveData<Conversation>>()
    private val threads = HashMap<String, MutableLiveData<List<ConversationMessage>>>()
    private var threadLoading: Disposable? = null
    private val loadedThreads = HashSet<String>()
    private val friendList = MutableLiveData<EndlessList<Friend>>(EndlessList.NotReady(emptyList()))
    private var friendsTerm: String? = null
    private var friendsNextPage: Int? = 1
    private var friendsLoading: Disposable? = null
    private val errorSubject = PublishSubject.create<Throwable>()

    /** The inbox's conversations, latest first, page by page. */
    val conversations: LiveData<EndlessList<Conversation>> get() = inbox

    /** The friend requests the account received. */
    val requests: LiveData<List<ConversationRequest>> get() = receivedRequests

    /** The friends a new conversation can be started with: all, or those matching the search term. */
    val friends: LiveData<EndlessList<Friend>> get() = friendList

    /** Whether the friends' last page has been loaded. */
    val friendsComplete: Boolean get() = friendsNextPage == null

    /** Errors of a thread, a conversation, the requests or the friends, as they happen. */
    val errors: Observable<Throwable> get() = errorSubject

    /** The conversation [id] as last loaded. */
    fun conversation(id: String): LiveData<Conversation> = conversationsById.getOrPut(id) { MutableLiveData() }

    /** The messages of the conversation [id], oldest first. */
    fun thread(id: String): LiveData<List<ConversationMessage>> = threadOf(id)

    private fun threadOf(id: String) = threads.getOrPut(id) { MutableLiveData(emptyList()) }

    private fun <T : Any> Single<T>.subscribeOnMain(onSubscribe: Int, onSuccess: Int, onError: Int): Disposable =
        doOnSubscribe(ConversationsCallback(this@ConversationsRepository, onSubscribe)::invoke).subscribeOnMain(onSuccess, onError)

    private fun <T : Any> Single<T>.subscribeOnMain(onSuccess: Int, onError: Int): Disposable =
        observeOn(AndroidSchedulers.mainThread()).subscribeBy(
            onSuccess = ConversationsCallback(this@ConversationsRepository, onSuccess)::invoke,
            onError = ConversationsCallback(this@ConversationsRepository, onError)::invoke,
        )

    /** Reloads the inbox from its first page, with the received friend requests. */
    fun refreshConversations() {
        inboxLoading = Single.zip(api.getConversations(1), api.getRequests()) { conversations, requests -> Pair(conversations, requests) }
            .subscribeOnMain(19, 20, 15)
    }

    /** The inbox's next page, unless one is loading or the last was loaded. */
    fun loadNextConversations() {
        val page = inboxNextPage ?: return
        if (inboxLoading?.isDisposed == false) return
        inboxLoading = api.getConversations(page).subscribeOnMain(13, 14, 15)
    }

    /** The received friend requests again, after one was answered. */
    fun reloadRequests() {
        api.getRequests()
            .flattenAsObservable { it.requests.orEmpty() }
            .concatMapIterable { listOfNotNull(converter.convert(it)) }
            .toList()
            .map { ArrayList(it) }
            .subscribeOnMain(11, 12)
    }

    /**
     * The conversation [id] with its first page of messages; a thread already held keeps the
     * messages it shows and takes those it lacks.
     */
    fun loadThread(id: String) {
        val held = id in loadedThreads && !threads[id]?.value.isNullOrEmpty()
        Single.zip(api.getConversation(id), api.getMessages(id, 1)) { conversation, messages -> Pair(conversation, messages) }
            .subscribeOnMain(1, if (held) 20 else 4, 3)
    }

    /** The conversation [id], for its title and members. */
    fun loadConversation(id: String) {
        api.getConversation(id).subscribeOnMain(8, 3)
    }

    /** [message], received live, joins its thread. */
    fun receiveMessage(message: ConversationMessage) {
        ConversationsCallback(this, 23).invoke(Pair(message.conversationId, message))
    }

    /** The friends matching [term] (all when null), from their first page. */
    fun loadFriends(term: String?) {
        friendsLoading?.dispose()
        friendsTerm = term
        friendsNextPage = 1
        friendList.value = EndlessList.NotReady(emptyList())
        friendsLoading = if (term == null) api.getFriends(null, 1).subscribeOnMain(5, 6)
        else api.getFriends(term, 1).subscribeOnMain(16, 17)
    }

    /** The friends' next page, unless one is loading or the last was loaded. */
    fun loadNextFriends() {
        val page = friendsNextPage ?: return
        if (friendsLoading?.isDisposed == false) return
        val records = friendList.value?.records.orEmpty()
        friendList.value = EndlessList.Loading(records)
        friendsLoading = api.getFriends(friendsTerm, page).subscribeOnMain(21, 22)
    }

    fun cancelFriends() {
        friendsLoading?.dispose()
    }

    /** A conversation with [friends]; the one there is when it already exists. It joins the conversations held. */
    fun createConversation(friends: List<Friend>): Single<Conversation> =
        api.createConversation(CreateConversationBody(friends.map(Friend::id)))
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess(ConversationsCallback(this, 8)::invoke)
            .map { converter.convert(it.conversation) }

    /** Sends [text]; the message sent joins its thread. */
    fun sendMessage(conversationId: String, text: String): Single<ConversationMessage> =
        api.sendMessage(conversationId, SendMessageBody(text)).map { converter.convert(it.message) }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess(::receiveMessage)

    fun markConversationAsSeen(conversationId: String): Completable = api.markSeen(conversationId)

    private fun merge(id: String, messages: List<ConversationMessage>) {
        val thread = threadOf(id)
        val shown = thread.value.orEmpty()
        thread.value = shown + messages.filter { message -> shown.none { it.id == message.id } }
    }

    private fun showConversation(dto: ConversationDto) {
        val conversation = converter.convert(dto)
        (conversation(conversation.id) as MutableLiveData).value = conversation
    }

    private fun setFriends(dto: FriendsListResponseDto, records: List<Friend>) {
        friendsNextPage = dto.meta?.nextPage
        friendList.value = EndlessList.Ready(records + dto.friends.orEmpty().map(converter::convert))
    }

    private fun onFriendsFailed(error: Throwable) {
        friendList.value = EndlessList.Error(friendList.value?.records.orEmpty(), BasicError(error))
        errorSubject.onNext(error)
    }

    companion object {
        /** The first page of a thread after an update: its messages not yet shown join it. */
        @JvmStatic
        fun onMessagesReceived(repository: ConversationsRepository, dto: MessagesResponseDto): Any {
            dto.messages.orEmpty().map(repository.converter::convert).groupBy { it.conversationId }
                .forEach { (id, messages) -> repository.merge(id, messages.reversed()) }
            return Unit
        }

        /** A thread is loading; the one loading before is no longer wanted. */
        @JvmStatic
        fun onMessagesSubscribed(repository: ConversationsRepository, disposable: Disposable): Any {
            repository.threadLoading?.dispose()
            repository.threadLoading = disposable
            return Unit
        }

        /** A thread's first page: its messages, oldest first, replace those shown. */
        @JvmStatic
        fun onMessagesLoaded(repository: ConversationsRepository, dto: MessagesResponseDto): Any {
            val messages = dto.messages.orEmpty().map(repository.converter::convert)
            messages.firstOrNull()?.let {
                repository.loadedThreads.add(it.conversationId)
                repository.threadOf(it.conversationId).value = messages.reversed()
            }
            return Unit
        }

        @JvmStatic
        fun onMessagesError(repository: ConversationsRepository, error: Throwable): Any {
            Timber.w(error, "Conversation failed to load")
            repository.errorSubject.onNext(error)
            return Unit
        }

        /** A thread opened: the conversation, then its first page of messages. */
        @JvmStatic
        fun onPairLoaded(repository: ConversationsRepository, pair: Pair<*, *>): Any {
            repository.showConversation((pair.first as ConversationResponseDto).conversation)
            return onMessagesLoaded(repository, pair.second as MessagesResponseDto)
        }

        /** The received friend requests. */
        @JvmStatic
        fun onRequestsLoaded(repository: ConversationsRepository, dto: RequestsResponseDto): Any {
            repository.receivedRequests.value = dto.requests.orEmpty().mapNotNull(repository.converter::convert)
            return Unit
        }

        @JvmStatic
        fun onRequestsError(repository: ConversationsRepository, error: Throwable): Any {
            Timber.w(error, "Friend requests failed")
            return Unit
        }

        /** The friend requests read again. */
        @JvmStatic
        fun onItemsLoaded(repository: ConversationsRepository, requests: ArrayList<*>): Any {
            repository.receivedRequests.value = requests.map { it as ConversationRequest }
            return Unit
        }

        @JvmStatic
        fun onItemsError(repository: ConversationsRepository, error: Throwable): Any {
            repository.errorSubject.onNext(error)
            return onRequestsError(repository, error)
        }

        /** A conversation loaded or created. */
        @JvmStatic
        fun onConversationLoaded(repository: ConversationsRepository, dto: ConversationResponseDto): Any {
            repository.showConversation(dto.conversation)
            return Unit
        }

        /** The inbox's next page is loading ([disposable] ends it; the caller keeps the whole subscription). */
        @JvmStatic
        fun onConversationsSubscribed(repository: ConversationsRepository, @Suppress("UNUSED_PARAMETER") disposable: Disposable): Any {
            repository.inbox.value = EndlessList.Loading(repository.inbox.value?.records.orEmpty())
            return Unit
        }

        /** The inbox's next page joins the conversations shown. */
        @JvmStatic
        fun onConversationsLoaded(repository: ConversationsRepository, dto: ConversationsDto): Any {
            repository.inboxNextPage = dto.meta?.nextPage
            return onListLoaded(repository, dto.conversations.orEmpty().map(repository.converter::convert))
        }

        @JvmStatic
        fun onListLoaded(repository: ConversationsRepository, conversations: List<*>): Any {
            repository.inbox.value = EndlessList.Ready(repository.inbox.value?.records.orEmpty() + conversations.map { it as Conversation })
            return Unit
        }

        @JvmStatic
        fun onConversationsError(repository: ConversationsRepository, error: Throwable): Any {
            repository.inbox.value = EndlessList.Error(repository.inbox.value?.records.orEmpty(), BasicError(error))
            return Unit
        }

        /** The inbox reloads: the conversations shown go until its first page arrives. */
        @JvmStatic
        fun onPairSubscribed(repository: ConversationsRepository, @Suppress("UNUSED_PARAMETER") disposable: Disposable): Any {
            repository.inboxLoading?.dispose()
            repository.inbox.value = EndlessList.Loading(emptyList())
            return Unit
        }

        /** The inbox's first page and the received requests. */
        @JvmStatic
        fun onPairRefreshed(repository: ConversationsRepository, pair: Pair<*, *>): Any {
            if (pair.first is ConversationResponseDto) {
                // A thread opened again.
                repository.showConversation((pair.first as ConversationResponseDto).conversation)
                return onMessagesReceived(repository, pair.second as MessagesResponseDto)
            }
            val conversations = pair.first as ConversationsDto
            repository.inboxNextPage = conversations.meta?.nextPage
            onRequestsLoaded(repository, pair.second as RequestsResponseDto)
            return onListRefreshed(repository, conversations.conversations.orEmpty().map(repository.converter::convert))
        }

        @JvmStatic
        fun onListRefreshed(repository: ConversationsRepository, conversations: List<*>): Any {
            repository.inbox.value = EndlessList.Ready(conversations.map { it as Conversation })
            return Unit
        }

        /** A message, sent or received, joins its thread ([pair]: the conversation's id and the message). */
        @JvmStatic
        fun onPairMerged(repository: ConversationsRepository, pair: Pair<*, *>): Any {
            repository.merge(pair.first as String, listOf(pair.second as ConversationMessage))
            return Unit
        }

        /** All friends, first page. */
        @JvmStatic
        fun onFriendsLoaded(repository: ConversationsRepository, dto: FriendsListResponseDto): Any {
            repository.setFriends(dto, emptyList())
            return Unit
        }

        @JvmStatic
        fun onFriendsError(repository: ConversationsRepository, error: Throwable): Any {
            repository.onFriendsFailed(error)
            return Unit
        }

        /** The friends matching a new search term, first page. */
        @JvmStatic
        fun onFriendsRefreshed(repository: ConversationsRepository, dto: FriendsListResponseDto): Any {
            repository.setFriends(dto, emptyList())
            return Unit
        }

        @JvmStatic
        fun onFriendsRefreshError(repository: ConversationsRepository, error: Throwable): Any {
            repository.onFriendsFailed(error)
            return Unit
        }

        /** The friends' next page joins those listed. */
        @JvmStatic
        fun onFriendsPageLoaded(repository: ConversationsRepository, dto: FriendsListResponseDto): Any {
            repository.setFriends(dto, repository.friendList.value?.records.orEmpty())
            return Unit
        }

        @JvmStatic
        fun onFriendsPageError(repository: ConversationsRepository, error: Throwable): Any {
            repository.onFriendsFailed(error)
            return Unit
        }
    }

    interface Api {
        @GET("api/v1/conversations")
        fun getConversations(@Query("page") page: Int): Single<ConversationsDto>

        @GET("api/v1/conversations/{id}")
        fun getConversation(@Path("id") id: String): Single<ConversationResponseDto>

        @POST("api/v1/conversations")
        fun createConversation(@Body body: CreateConversationBody): Single<ConversationResponseDto>

        @GET("api/v1/conversations/{id}/messages")
        fun getMessages(@Path("id") id: String, @Query("page") page: Int): Single<MessagesResponseDto>

        @POST("api/v1/conversations/{id}/messages")
        fun sendMessage(@Path("id") id: String, @Body body: SendMessageBody): Single<MessageResponseDto>

        @PUT("api/v1/conversations/{id}/seen")
        fun markSeen(@Path("id") id: String): Completable

        @GET("api/v1/friends")
        fun getFriends(@Query("q") query: String?, @Query("page") page: Int): Single<FriendsListResponseDto>

        @GET("api/v1/friend_requests/received")
        fun getRequests(): Single<RequestsResponseDto>
    }
}
