package uk.co.valroro.feature.member.ui.groupInfo

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject
import uk.co.valroro.feature.account.domain.UserRole
import uk.co.valroro.feature.group.domain.FriendsWithTotalCount
import uk.co.valroro.feature.group.domain.GetGroup
import uk.co.valroro.feature.group.domain.Group
import uk.co.valroro.feature.group.domain.GroupsRepository
import uk.co.valroro.lib.androidx.lifecycle.SingleUseEvent

/**
 * A group's info page: the group, then its admins, new members and members, and (for its admins)
 * the membership requests. Sections without members are left out.
 */
@HiltViewModel
class GroupInfoViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val memberGroupFactory: MemberGroup.Factory,
    private val groupsRepository: GroupsRepository,
    private val getGroup: GetGroup,
) : ViewModel() {

    val groupKey: String = savedStateHandle.get<String>(ARG_GROUP_KEY).orEmpty()

    private val disposables = CompositeDisposable()

    private val mutableGroup = MutableLiveData<Group>()
    val group: LiveData<Group> = mutableGroup

    private val mutableMemberGroups = MutableLiveData<List<MemberGroup>>()
    val memberGroups: LiveData<List<MemberGroup>> = mutableMemberGroups

    private val mutableError = MutableLiveData<SingleUseEvent<Throwable>>()
    val error: LiveData<SingleUseEvent<Throwable>> = mutableError

    init {
        load()
    }

    fun load() {
        getGroup.execute(groupKey)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onSuccess = { onGroupLoaded(this, it) }, onError = { onGroupError(this, it) })
            .addTo(disposables)
    }

    override fun onCleared() {
        disposables.dispose()
    }

    companion object {
        const val ARG_GROUP_KEY = "ARG_GROUP_KEY"

        @JvmStatic
        fun onGroupLoaded(viewModel: GroupInfoViewModel, group: Group) {
            viewModel.mutableGroup.value = group
            val repository = viewModel.groupsRepository
            val sections = mutableListOf(
                repository.getGroupAdminMembers(group.key).map { MemberGroup.Type.ADMINS to it },
                repository.getGroupNewMembers(group.key).map { MemberGroup.Type.NEW_MEMBERS to it },
                repository.getGroupMembers(group.key).map { MemberGroup.Type.MEMBERS to it },
            )
            if (group.userRole == UserRole.ADMIN) {
                sections += repository.getMembershipRequests(group.key)
                    .map { MemberGroup.Type.REQUESTS to FriendsWithTotalCount(it.totalCount, it.requests) }
            }
            Single.zip(sections) { results ->
                results.map { it as Pair<*, *> }
                    .filter { (it.second as FriendsWithTotalCount).friends.isNotEmpty() }
                    .map { viewModel.memberGroupFactory.create(it.first as MemberGroup.Type, it.second as FriendsWithTotalCount) }
            }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onSuccess = { viewModel.mutableMemberGroups.value = it }, onError = { onGroupError(viewModel, it) })
                .addTo(viewModel.disposables)
        }

        @JvmStatic
        fun onGroupError(viewModel: GroupInfoViewModel, throwable: Throwable) {
            viewModel.mutableError.value = SingleUseEvent(throwable)
        }
    }
}
