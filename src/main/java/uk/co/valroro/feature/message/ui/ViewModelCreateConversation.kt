package uk.co.valroro.feature.message.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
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
    private var loading: Disposable? = null
    private var term: String? = null
    private var nextPage: Int? = 1
    private var initialized = false

    private val endlessList = MutableLiveData<EndlessList<Friend>>(EndlessList.NotReady(emptyList()))
    private val errors = MutableLiveData<BasicError>()
    private val conversation = MutableLiveData<Conversation?>()

    fun getEndlessList(): LiveData<EndlessList<Friend>> = endlessList

    fun getErrors(): LiveData<BasicError> = errors

    fun getConversationLiveData(): LiveData<Conversation?> = conversation

    /** Loads the first page once, on the first resume. */
    fun initialize() {
        if (initialized) return
        initialized = true
        if (endlessList.value !is EndlessList.Ready) restart(term)
    }

    fun onPause() {
        loading?.dispose()
    }

    fun showDefaultList() = restart(null)

    fun onSearchTermChanged(term: String) = restart(term)

    private fun restart(term: String?) {
        loading?.dispose()
        this.term = term
        nextPage = 1
        endlessList.value = EndlessList.NotReady(emptyList())
        loadNextPage()
    }

    fun loadNextPage() {
        val page = nextPage ?: return
        if (loading?.isDisposed == false) return
        val records = endlessList.value?.records.orEmpty()
        endlessList.value = EndlessList.Loading(records)
        loading = conversationsRepository.loadFriends(term, page)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onSuccess = { result ->
                    nextPage = result.nextPage?.toIntOrNull()
                    endlessList.value = EndlessList.Ready(records + result.items)
                },
                onError = {
                    val error = BasicError(it)
                    endlessList.value = EndlessList.Error(records, error)
                    errors.value = error
                },
            )
            .addTo(disposables)
    }

    /** Whether the last page has been loaded. */
    fun isComplete(): Boolean = nextPage == null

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
