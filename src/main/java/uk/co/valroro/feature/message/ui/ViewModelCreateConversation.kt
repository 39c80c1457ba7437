package uk.co.valroro.feature.message.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject
import uk.co.valroro.disciple.core.kernel.list.EndlessList
import uk.co.valroro.disciple.core.kernel.model.value.BasicError
import uk.co.valroro.feature.account.domain.Friend
import uk.co.valroro.feature.message.data.Conversation
import uk.co.valroro.feature.message.data.ConversationsRepository

/**
 * The friends a new conversation can be started with, page by page, all of them or those
 * matching a search term; and the conversation created with the chosen ones.
 */
@HiltViewModel
class ViewModelCreateConversation @Inject constructor(
    private val conversationsRepository: ConversationsRepository,
) : ViewModel() {

    private val disposables = CompositeDisposable()
    private var initialized = false

    private val errors = MutableLiveData<BasicError>()
    private val conversation = MutableLiveData<Conversation?>()

    init {
        conversationsRepository.errors.subscribe { errors.value = BasicError(it) }.addTo(disposables)
    }

    /** The friends listed, held by the repository. */
    fun getEndlessList(): LiveData<EndlessList<Friend>> = conversationsRepository.friends

    fun getErrors(): LiveData<BasicError> = errors

    fun getConversationLiveData(): LiveData<Conversation?> = conversation

    /** Loads the first page once, on the first resume. */
    fun initialize() {
        if (initialized) return
        initialized = true
        if (conversationsRepository.friends.value !is EndlessList.Ready) conversationsRepository.loadFriends(null)
    }

    fun onPause() = conversationsRepository.cancelFriends()

    fun showDefaultList() = conversationsRepository.loadFriends(null)

    fun onSearchTermChanged(term: String) = conversationsRepository.loadFriends(term)

    fun loadNextPage() = conversationsRepository.loadNextFriends()

    /** Whether the last page has been loaded. */
    fun isComplete(): Boolean = conversationsRepository.friendsComplete

    fun createConversation(friends: List<Friend>) {
        if (friends.isEmpty()) return
        conversationsRepository.createConversation(friends)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onSuccess = conversation::setValue, onError = { errors.value = BasicError(it) })
            .addTo(disposables)
    }

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }
}
