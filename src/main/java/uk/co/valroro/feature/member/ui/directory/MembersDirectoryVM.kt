/*
 * Holds the members directory's state for its screen: the rows as an EndlessList that always
 * carries the rows to show, the conversation to open, and messaging errors. start, refresh and
 * each later emission of the shared filters call search, which cancels any page request in flight
 * and restarts at page 1. loadNextPage then fetches one page at a time until the server names no
 * next page. Requests are built from the current text and filters, answers come back on the main
 * thread, and each answer carries the text it was asked for. Every subscription goes into one
 * CompositeDisposable that is cleared with the view model.
 */
package uk.co.valroro.feature.member.ui.directory

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import uk.co.valroro.disciple.core.kernel.list.EndlessList
import uk.co.valroro.disciple.core.kernel.model.value.BasicError
import uk.co.valroro.feature.comment.ui.ParticipantSelectLambda
import uk.co.valroro.feature.group.data.MembersSearchResponse
import uk.co.valroro.feature.group.domain.MembersRepository
import uk.co.valroro.feature.member.data.FiltersDataSource
import uk.co.valroro.feature.member.domain.CreateConversation
import uk.co.valroro.feature.member.ui.filter.MembersSearchParamFactory
import uk.co.valroro.feature.message.data.Conversation

/**
 * The members directory: everyone matching the search text and the chosen filters, page by page;
 * a new search starts whenever the filters change, and once the text has rested for
 * [SEARCH_DELAY_MS]. "Message" opens the conversation with a member.
 */
@HiltViewModel
class MembersDirectoryVM @Inject constructor(
    private val membersRepository: MembersRepository,
    private val filtersDataSource: FiltersDataSource,
    private val createConversation: CreateConversation,
    private val itemFactory: MemberDirectoryListItem.Factory,
    private val searchParamFactory: MembersSearchParamFactory,
) : ViewModel() {

    private val disposables = CompositeDisposable()
    /**
     * The page request in flight. While it is not yet disposed, loadNextPage does nothing, and
     * search disposes it to start over.
     */
    private var loading: Disposable? = null
    /**
     * The pending rest timer for the search text. Each new text disposes it, so only the last
     * text's timer fires.
     */
    private var typing: Disposable? = null
    /**
     * The page the next loadNextPage asks for. It becomes null once an answer names no next page,
     * which stops paging until search resets it to 1.
     */
    private var nextPage: Int? = 1
    /**
     * Trimmed search text, or null when empty. It feeds the request parameters and is compared
     * with the text each answer was asked for.
     */
    private var query: String? = null
    /**
     * Passed to the item factory for each row, and used by start to tell a new account from a
     * repeated call.
     */
    private var accountId: String? = null

    /**
     * Starts NotReady with no rows, so the first call to start always searches.
     */
    private val items = MutableLiveData<EndlessList<MemberDirectoryListItem>>(EndlessList.NotReady(emptyList()))
    private val conversations = MutableLiveData<Conversation?>()
    private val errors = MutableLiveData<BasicError>()

    fun getItems(): LiveData<EndlessList<MemberDirectoryListItem>> = items

    fun getConversation(): LiveData<Conversation?> = conversations

    fun getErrors(): LiveData<BasicError> = errors

    init {
        // skip(1) drops the stream's first value, so only later filter changes start a search.
        filtersDataSource.observeValues().skip(1).subscribe { search() }.addTo(disposables)
    }

    fun start(accountId: String?) {
        // A repeated call for the same account does nothing once the list has left NotReady, so a
        // screen that is built again keeps its rows. A null account equals a null account here.
        if (this.accountId == accountId && items.value !is EndlessList.NotReady) return
        this.accountId = accountId
        search()
    }

    fun onQueryChanged(text: String) {
        // Blank text counts as no text: "  anna " becomes "anna", and "   " becomes null. Text
        // that trims to the current query changes nothing and starts no timer.
        val next = text.trim().takeIf(String::isNotEmpty)
        if (next == query) return
        query = next
        typing?.dispose()
        // The tick arrives after SEARCH_DELAY_MS on the main thread. Typing again before then
        // disposes this timer and starts a new one.
        typing = Single.timer(SEARCH_DELAY_MS, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onSuccess = DirectoryState(this, 0)::invoke)
            .addTo(disposables)
    }

    fun refresh() = search()

    /** A new search: the rows shown stay until its first page takes their place. */
    private fun search() {
        // Disposing the old request stops its answer from landing, and it also lets loadNextPage
        // past its in-flight check.
        loading?.dispose()
        nextPage = 1
        loadNextPage()
    }

    fun loadNextPage() {
        // Null means the last page is already loaded.
        val page = nextPage ?: return
        if (loading?.isDisposed == false) return
        // The rows already shown stay visible while the page loads.
        items.value = EndlessList.Loading(items.value?.records.orEmpty())
        @Suppress("UNCHECKED_CAST")
        val rows = ParticipantSelectLambda(this, page == 1, 2) as (MembersSearchResponse) -> List<*>
        // The parameters come from the text and filter values as they stand now, so a later change
        // needs a new search.
        loading = membersRepository.searchMembersResponse(searchParamFactory.create(query, filtersDataSource.currentValues()), page)
            .observeOn(AndroidSchedulers.mainThread())
            .map { rows(it) }
            .subscribeBy(onSuccess = DirectoryAction(this, query, 1)::invoke, onError = DirectoryAction(this, query, 0)::invoke)
            .addTo(disposables)
    }

    fun message(item: MemberDirectoryListItem) {
        // A row that cannot be messaged is ignored, with no error.
        if (!item.canMessage) return
        createConversation(item.member)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onSuccess = conversations::setValue, onError = { errors.value = BasicError(it) })
            .addTo(disposables)
    }

    fun onConversationOpened() {
        // Clearing the value stops LiveData from handing the same conversation to a new observer
        // and opening it again.
        conversations.value = null
    }

    override fun onCleared() {
        // clear disposes the filter subscription, the timer, the page request and any conversation
        // request together.
        disposables.clear()
        super.onCleared()
    }

    companion object {
        /**
         * The text must rest 300 ms before a search. Each change within that time restarts the
         * wait.
         */
        const val SEARCH_DELAY_MS = 300L

        /** The search text has rested: the directory searches it. */
        @JvmStatic
        fun handleLongValue(viewModel: MembersDirectoryVM, tick: Long): Any {
            viewModel.search()
            return Unit
        }

        /** A page of the server's answer: its members as rows; the page after it is the next one to load. */
        @JvmStatic
        fun onSearchResponse(viewModel: MembersDirectoryVM, response: MembersSearchResponse): List<MemberDirectoryListItem> {
            val page = viewModel.membersRepository.toMembers(response)
            // A next page that is missing or not a number, such as null or "abc", ends paging. "3"
            // becomes page 3.
            viewModel.nextPage = page.nextPage?.toIntOrNull()
            return page.items.map { viewModel.itemFactory.create(it, viewModel.accountId) }
        }

        /** The rows the directory shows with a page of the answer: those of a new search's [first] page alone, else after the rows shown. */
        @JvmStatic
        fun onMembersSearchResult(first: Boolean, viewModel: MembersDirectoryVM, response: MembersSearchResponse): List<MemberDirectoryListItem> {
            @Suppress("UNCHECKED_CAST")
            val rows = DirectoryState(viewModel, 1).invoke(response) as List<MemberDirectoryListItem>
            // Later pages follow the shown rows. For example, 20 rows shown plus a second page of
            // 20 gives 40. A first page replaces them.
            return if (first) rows else viewModel.items.value?.records.orEmpty() + rows
        }

        /** The rows of [query]'s search, shown (a search of another text is dropped). */
        @JvmStatic
        fun onSearchResults(viewModel: MembersDirectoryVM, query: String?, members: List<MemberDirectoryListItem>): Any {
            // An answer asked for another text is dropped. For example, an answer for "an" that
            // arrives after the text became "anna" is ignored.
            if (query != viewModel.query) return Unit
            viewModel.items.value = EndlessList.Ready(members)
            return Unit
        }

        @JvmStatic
        fun onSearchError(viewModel: MembersDirectoryVM, query: String?, error: Throwable): Any {
            if (query != viewModel.query) return Unit
            // The rows already shown stay, with the error beside them.
            viewModel.items.value = EndlessList.Error(viewModel.items.value?.records.orEmpty(), BasicError(error))
            return Unit
        }
    }
}
