package uk.co.valroro.feature.post.ui.groupfeed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import uk.co.valroro.feature.account.domain.UserRole
import uk.co.valroro.feature.configuration.domain.GetConfiguration
import uk.co.valroro.feature.group.domain.GetGroup
import uk.co.valroro.feature.group.domain.Group
import uk.co.valroro.feature.group.domain.GroupsRepository
import uk.co.valroro.feature.group.domain.MembersRepository
import uk.co.valroro.feature.group.domain.UserMembership
import uk.co.valroro.feature.member.ui.groupInfo.MemberGroup
import uk.co.valroro.feature.post.domain.GetPosts
import uk.co.valroro.feature.post.ui.adapter.WallItem
import uk.co.valroro.feature.post.ui.create.ProcessingPosts
import uk.co.valroro.feature.post.ui.widgets.wall.group.HasScheduledPosts
import uk.co.valroro.lib.androidx.lifecycle.SingleUseEvent
import uk.co.valroro.lib.pagination.domain.Page

/**
 * The header of a group's wall: the group, and joining it, leaving it or taking back a request to
 * join. A private group answers a join with a request its admins decide on.
 */
@HiltViewModel
class GroupFeedViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val getConfiguration: GetConfiguration,
    private val getGroup: GetGroup,
    private val hasScheduledPosts: HasScheduledPosts,
    private val membersRepository: MembersRepository,
    private val groupsRepository: GroupsRepository,
    private val getPosts: GetPosts,
    private val wallItemFactory: WallItem.Factory,
    private val memberGroupFactory: MemberGroup.Factory,
    private val processingPosts: ProcessingPosts,
) : ViewModel() {

    private val disposables = CompositeDisposable()
    private val mutableHeader = MutableLiveData<Result<GroupFeedHeaderAdapter.Data>>()

    private val mutableErrors = MutableLiveData<SingleUseEvent<Throwable>>()

    /** The group; a failure when it could not be loaded. */
    val header: LiveData<Result<GroupFeedHeaderAdapter.Data>> = mutableHeader
    /** A join, leave or cancel that failed; the group stays shown as it was. */
    val errors: LiveData<SingleUseEvent<Throwable>> = mutableErrors

    /** Loads [groupKey] unless it is already shown. */
    fun load(groupKey: String) {
        if (mutableHeader.value?.getOrNull()?.group?.key == groupKey) return
        subscribe(getGroup.execute(groupKey))
    }

    /** Joins, leaves or cancels the request, by the shown group's membership; then shows it again. */
    fun toggleMembership() {
        val data = mutableHeader.value?.getOrNull() ?: return
        if (data.inProgress) return
        val key = data.group.key
        mutableHeader.value = Result.success(data.copy(inProgress = true))
        val change = when (data.group.userMembership) {
            UserMembership.NOT_MEMBER -> membersRepository.joinGroup(key)
            UserMembership.MEMBER, UserMembership.REQUESTED -> membersRepository.leaveGroup(key)
        }
        subscribe(change.andThen(Single.defer { getGroup.execute(key) }), keepOnError = data)
    }

    private fun subscribe(group: Single<Group>, keepOnError: GroupFeedHeaderAdapter.Data? = null) {
        disposables.add(
            group.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ mutableHeader.value = Result.success(GroupFeedHeaderAdapter.Data(it)) }, { error ->
                    if (keepOnError == null) {
                        mutableHeader.value = Result.failure(error)
                    } else {
                        mutableHeader.value = Result.success(keepOnError)
                        mutableErrors.value = SingleUseEvent(error)
                    }
                })
        )
    }

    override fun onCleared() {
        disposables.clear()
    }

    companion object {
        /**
         * A further page of a list arrived: [loaded] is the key it was asked with and the page. It
         * follows [shown] only when asked with [shown]'s next key; an answer for another key is
         * stale and dropped. [target] then holds both pages' items, with the new page's meta.
         */
        @JvmStatic
        fun onPagesLoaded(viewModel: GroupFeedViewModel, shown: Page<*>, target: MutableLiveData<*>, loaded: Pair<*, *>) {
            val (key, page) = loaded
            if (key != shown.meta.nextKey || page !is Page<*>) return
            @Suppress("UNCHECKED_CAST")
            (target as MutableLiveData<Page<Any?>>).value = Page(shown.items + page.items, page.meta)
        }

        /**
         * The first page of [group]'s scheduled posts: [target] is true, showing the "scheduled
         * posts" button, when the group has some and the account is one of its admins.
         */
        @JvmStatic
        fun onPageLoaded(viewModel: GroupFeedViewModel, target: MutableLiveData<*>, group: Group, page: Page<*>) {
            @Suppress("UNCHECKED_CAST")
            (target as MutableLiveData<Boolean>).value = group.userRole == UserRole.ADMIN && page.items.isNotEmpty()
        }
    }
}
