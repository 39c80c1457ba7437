/*
 * Holds the notification centre's list as one State value in LiveData, with a separate
 * link-to-open stream for the screen. Construction loads page one and resets the unread counter.
 * loadMore then appends one page at a time, and refresh drops the request in flight and starts
 * over. Taps and markAllRead change the held list locally. State is written with setValue, so
 * callers must stay on the main thread.
 */
package uk.co.valroro.feature.notification.ui

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject
import uk.co.valroro.feature.analytics.AnalyticsClient
import uk.co.valroro.feature.notification.domain.GetNotificationActivities
import uk.co.valroro.feature.notification.domain.MarkActivitySeen
import uk.co.valroro.feature.notification.domain.MarkAllAsRead
import uk.co.valroro.feature.notification.domain.NotificationActivity
import uk.co.valroro.feature.notification.domain.ResetUnreadActivitiesCounter

/**
 * The notification centre's list, page by page. Opening the tab resets the unread counter; a tap
 * marks the activity seen and hands its link to the screen.
 */
@HiltViewModel
class NotificationCentreViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val application: Application,
    private val analyticsClient: AnalyticsClient,
    private val getNotificationActivities: GetNotificationActivities,
    private val markAllAsRead: MarkAllAsRead,
    private val resetUnreadActivitiesCounter: ResetUnreadActivitiesCounter,
    private val markActivitySeen: MarkActivitySeen,
) : ViewModel() {

    /**
     * A null nextPage means the last page was reached. error holds the last failure until the next
     * load or refresh clears it.
     */
    data class State(
        val activities: List<NotificationActivity> = emptyList(),
        val nextPage: Int? = FIRST_PAGE,
        val loading: Boolean = false,
        val error: Throwable? = null,
    )

    private val disposables = CompositeDisposable()
    /**
     * The page load now in flight, kept so refresh can dispose it and a late result cannot append
     * to the fresh list.
     */
    private var pageRequest: Disposable? = null
    private val stateSource = MutableLiveData(State())
    val state: LiveData<State> = stateSource
    private val openSource = MutableLiveData<String?>()

    /** The link of the last activity tapped; null once it has been opened. */
    val open: LiveData<String?> = openSource

    private val current get() = stateSource.value ?: State()

    init {
        refresh()
        // Errors are swallowed, and the result never touches State.
        resetUnreadActivitiesCounter().subscribeBy(onError = {}).addTo(disposables)
    }

    fun refresh() {
        // CompositeDisposable.remove also disposes the request, so its callbacks never run.
        pageRequest?.let { disposables.remove(it) }
        // This resets loading to false, so the loadMore that follows is not blocked by the old
        // request.
        stateSource.value = State()
        loadMore()
    }

    /** Loads the next page, unless one is loading or the last page was reached. */
    fun loadMore() {
        // On failure nextPage is left unchanged, so the next call retries the same page. For
        // example, page 1 answering nextPage 2 makes the next call request page 2, and a null
        // nextPage stops all further loads.
        val page = current.nextPage ?: return
        if (current.loading) return
        stateSource.value = current.copy(loading = true, error = null)
        pageRequest = getNotificationActivities(page)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { stateSource.value = current.copy(loading = false, error = it) },
                onSuccess = {
                    stateSource.value = current.copy(
                        activities = current.activities + it.activities,
                        nextPage = it.nextPage,
                        loading = false,
                    )
                },
            ).addTo(disposables)
    }

    fun markAllRead() {
        markAllAsRead()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { stateSource.value = current.copy(error = it) },
                onComplete = {
                    stateSource.value = current.copy(activities = current.activities.map { it.copy(read = true, seen = true) })
                },
            ).addTo(disposables)
    }

    fun onActivityClicked(activity: NotificationActivity) {
        if (!activity.seen) {
            // The list is changed before the server confirms, and a failed call is ignored, so the
            // item stays seen locally.
            markActivitySeen(activity.id).subscribeBy(onError = {}).addTo(disposables)
            stateSource.value = current.copy(
                activities = current.activities.map { if (it.id == activity.id) it.copy(seen = true, read = true) else it }
            )
        }
        // Activities without a url are only marked seen. open keeps the link until onOpened, so an
        // observer that subscribes again receives it again.
        activity.url?.let { openSource.value = it }
    }

    fun onOpened() {
        openSource.value = null
    }

    override fun onCleared() {
        disposables.clear()
    }

    /** Whether every activity was marked seen; none is until the member does it. */
    object MarkAllSeen {
        @JvmStatic fun defaultValue() = false
    }

    companion object {
        const val FIRST_PAGE = 1

        /** The unread counter once the tab is opened (DefaultSupplier 23). */
        @JvmStatic fun zeroUnreadCount() = 0
    }
}
