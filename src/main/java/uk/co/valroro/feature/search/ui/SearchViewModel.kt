package uk.co.valroro.feature.search.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.SerialDisposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import uk.co.valroro.feature.account.domain.Friend
import uk.co.valroro.feature.post.domain.Post
import uk.co.valroro.feature.search.data.NetworkSearchMembers
import uk.co.valroro.feature.search.data.NetworkSearchPosts

/**
 * Searches members and posts for one query at a time: a new query drops the answer of the one
 * before; a blank query shows nothing.
 */
@HiltViewModel
class SearchViewModel @Inject constructor(
    private val searchPosts: NetworkSearchPosts,
    private val searchMembers: NetworkSearchMembers,
) : ViewModel() {

    data class Results(val query: String, val members: List<Friend>, val posts: List<Post>)

    private val search = SerialDisposable()
    private val mutableResults = MutableLiveData<Result<Results>>()

    val results: LiveData<Result<Results>> = mutableResults

    fun search(query: String) {
        val trimmed = query.trim()
        if (trimmed.isEmpty()) {
            search.set(null)
            mutableResults.value = Result.success(Results(trimmed, emptyList(), emptyList()))
            return
        }
        search.set(
            Single.zip(searchMembers.searchMembers(trimmed, LIMIT), searchPosts.searchPosts(trimmed, LIMIT)) { members, posts ->
                Results(trimmed, members.items, posts.items)
            }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onSuccess = { mutableResults.value = Result.success(it) },
                    onError = { mutableResults.value = Result.failure(it) },
                )
        )
    }

    override fun onCleared() {
        search.dispose()
    }

    private companion object {
        const val LIMIT = 10
    }
}
