package uk.co.valroro.feature.post.ui.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.liveData
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import javax.inject.Provider
import uk.co.valroro.disciple.core.kernel.eventbus.DiscipleEventBus
import uk.co.valroro.disciple.core.kernel.eventbus.InAppEvent
import uk.co.valroro.feature.configuration.domain.Configuration
import uk.co.valroro.feature.configuration.domain.GetConfiguration
import uk.co.valroro.feature.event.domain.Event
import uk.co.valroro.feature.folder.domain.Folder
import uk.co.valroro.feature.group.domain.GetGroup
import uk.co.valroro.feature.post.ui.addpost.ValueLambda
import uk.co.valroro.feature.post.ui.home.adapter.HomePost
import uk.co.valroro.feature.post.ui.home.source.AccountGroupsPagingSource
import uk.co.valroro.feature.post.ui.home.source.RecentPostsPagingSource
import uk.co.valroro.feature.post.ui.home.source.UpcomingEventsPagingSource
import uk.co.valroro.lib.androidx.lifecycle.SingleUseEvent
import uk.co.valroro.feature.group.domain.Group as GroupModel

/**
 * The home tab's content: which sections the configuration turns on, the main feed its navigation
 * item names (a folder, a group wall or the one-feed wall), and the pages of the three carousels.
 */
@HiltViewModel
class HomeViewModel @Inject constructor(
    getConfiguration: GetConfiguration,
    private val getGroup: GetGroup,
    eventBus: DiscipleEventBus,
    recentPosts: Provider<RecentPostsPagingSource>,
    upcomingEvents: Provider<UpcomingEventsPagingSource>,
    accountGroups: Provider<AccountGroupsPagingSource>,
) : ViewModel() {

    data class Navigation(val homeScreen: HomeScreen, val item: Item) {
        data class HomeScreen(val showEvents: Boolean, val showPosts: Boolean, val showGroups: Boolean)

        sealed class Item {
            data class Folder(val folder: FolderRef) : Item()
            data class Group(val group: GroupModel) : Item()
            object OneFeed : Item()
        }

        data class FolderRef(val id: String?, val name: String?)
    }

    private val disposables = CompositeDisposable()
    private val mutableNavigation = MutableLiveData<Result<Navigation>>()
    private val mutableInAppEvents = MutableLiveData<SingleUseEvent<InAppEvent>>()

    val navigation: LiveData<Result<Navigation>> = mutableNavigation
    val inAppEvents: LiveData<SingleUseEvent<InAppEvent>> = mutableInAppEvents

    val events: LiveData<PagingData<Event>> = pager { upcomingEvents.get() }
    val posts: LiveData<PagingData<HomePost>> = pager { recentPosts.get() }
    val groups: LiveData<PagingData<GroupModel>> = pager { accountGroups.get() }

    init {
        disposables += getConfiguration().firstOrError()
            .flatMap { configuration -> navigationOf(configuration.homeScreen) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onSuccess = { mutableNavigation.value = Result.success(it) },
                onError = { mutableNavigation.value = ValueLambda(23).invoke(it) as Result<Navigation> },
            )
        disposables += eventBus.events()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { mutableInAppEvents.value = ValueLambda(22).invoke(it) as SingleUseEvent<InAppEvent> }
    }

    private fun navigationOf(homeScreen: Configuration.HomeScreen): Single<Navigation> {
        val sections = Navigation.HomeScreen(
            showEvents = homeScreen.homeUpcomingEventsEnabled,
            showPosts = homeScreen.homeRecentPostsEnabled,
            showGroups = homeScreen.homeMyGroupsEnabled,
        )
        val item = homeScreen.navigationItem
        val wallId = item.wallId
        return when {
            item.type == Configuration.Navigation.Type.ARCHIVE -> Single.just(
                Navigation.Item.Folder(Navigation.FolderRef(item.folderId ?: item.archiveFolderId, item.title))
            )
            item.type == Configuration.Navigation.Type.WALL && !wallId.isNullOrBlank() ->
                getGroup.execute(wallId).map { ValueLambda(21).invoke(it) as Navigation.Item }
            else -> Single.just(Navigation.Item.OneFeed)
        }.map { Navigation(sections, it) }
    }

    private fun <T : Any> pager(source: () -> androidx.paging.PagingSource<String, T>): LiveData<PagingData<T>> =
        Pager(PagingConfig(pageSize = PAGE_SIZE, enablePlaceholders = false), pagingSourceFactory = source)
            .liveData
            .cachedIn(viewModelScope)

    override fun onCleared() {
        disposables.clear()
    }

    companion object {
        /** The value mapped by the wrapped function (PredicateMapper 14). */
        @JvmStatic
        fun mapHomeItems(function: (Any?) -> Any?, value: Any?): Any? = function(value)

        /** The value mapped by the wrapped function (PredicateMapper 15). */
        @JvmStatic
        fun mapHomeSections(function: (Any?) -> Any?, value: Any?): Any? = function(value)

        private const val PAGE_SIZE = 10

        /** The group wall a navigation item names. */
        @JvmStatic
        fun mapGroup(group: GroupModel): Any = Navigation.Item.Group(group)

        /** An event of the app, handed to the screen once. */
        @JvmStatic
        fun onInAppEvent(event: InAppEvent): Any = SingleUseEvent(event)

        /** The configuration or the group could not be read: the screen tells the error. */
        @JvmStatic
        fun onLoadError(error: Throwable): Any = Result.failure<Navigation>(error)

        // ValueLambda 24: nothing creates it.
        /** The folder a navigation item names. */
        @JvmStatic
        fun mapFolder(folder: Folder): Any = Navigation.Item.Folder(Navigation.FolderRef(folder.id, folder.name))
    }
}
