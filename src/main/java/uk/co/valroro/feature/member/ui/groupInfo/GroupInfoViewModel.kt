package uk.co.valroro.feature.member.ui.groupInfo

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject
import timber.log.Timber
import uk.co.valroro.feature.account.domain.UserRole
import uk.co.valroro.feature.group.domain.FriendsWithTotalCount
import uk.co.valroro.feature.group.domain.GetGroup
import uk.co.valroro.feature.group.domain.Group
import uk.co.valroro.feature.group.domain.GroupsRepository
import uk.co.valroro.lib.androidx.lifecycle.SingleUseEvent
import uk.co.valroro.feature.lms.ui.courses.IntBoundFunction

/**
 * A group's info page: the group, then its admins, new members and members, and (for its admins)
 * the membership requests, each section as it arrives. Sections without members are left out.
 * A refresh loads the group and its sections again; a section that has emptied goes.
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

    private val mutableRefreshing = MutableLiveData(false)
    val refreshing: LiveData<Boolean> = mutableRefreshing

    init {
        load()
    }

    fun load() {
        getGroup.execute(groupKey)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ConsumerAdapter(GroupInfoCallback(this, 3), 0) as Consumer<Any?>, ConsumerAdapter(GroupInfoCallback(this, 4), 0) as Consumer<Any?>)
            .addTo(disposables)
    }

    /** The group and its sections anew (pull to refresh). */
    fun refresh() {
        mutableRefreshing.value = true
        getGroup.execute(groupKey)
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { mutableRefreshing.value = false }
            .subscribe(ConsumerAdapter(GroupInfoCallback(this, 5), 0) as Consumer<Any?>) { IntBoundFunction(14).invoke(it); onGroupError(this, it) }
            .addTo(disposables)
    }

    /** Each section of [group] through [onSection]; the requests (admins only) through onMemberGroupAction. */
    @Suppress("UNCHECKED_CAST")
    private fun loadSections(group: Group, onSection: GroupInfoCallback, onError: (Throwable) -> Any) {
        val repository = groupsRepository
        listOf(
            repository.getGroupAdminMembers(group.key).map(FunctionAdapter2(BillingClientSubscriber(memberGroupFactory, MemberGroup.Type.ADMINS), 0) as Function<FriendsWithTotalCount, MemberGroup>),
            repository.getGroupNewMembers(group.key).map(FunctionAdapter2(BillingClientSubscriber(memberGroupFactory, MemberGroup.Type.NEW_MEMBERS), 0) as Function<FriendsWithTotalCount, MemberGroup>),
            repository.getGroupMembers(group.key).map(FunctionAdapter2(BillingClientSubscriber(memberGroupFactory, MemberGroup.Type.MEMBERS), 0) as Function<FriendsWithTotalCount, MemberGroup>),
        ).forEach { section ->
            section.observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onSuccess = onSection::invoke, onError = { onError(it) })
                .addTo(disposables)
        }
        if (group.userRole == UserRole.ADMIN) {
            repository.getMembershipRequests(group.key)
                .map { memberGroupFactory.create(MemberGroup.Type.REQUESTS, FriendsWithTotalCount(it.totalCount, it.requests)) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onSuccess = GroupInfoCallback(this, 0)::invoke, onError = { onError(it) })
                .addTo(disposables)
        } else {
            putSection(this, MemberGroup.Type.REQUESTS, null)
        }
    }

    override fun onCleared() {
        disposables.dispose()
    }

    companion object {
        const val ARG_GROUP_KEY = "ARG_GROUP_KEY"

        /** The sections in their order (admins, new members, members, requests), [section] in the place of its type; none when empty. */
        private fun putSection(viewModel: GroupInfoViewModel, type: MemberGroup.Type, section: MemberGroup?) {
            val others = viewModel.mutableMemberGroups.value.orEmpty().filter { it.type != type }
            viewModel.mutableMemberGroups.value = (others + listOfNotNull(section?.takeIf { it.members.isNotEmpty() })).sortedBy { it.type }
        }

        @JvmStatic
        fun onGroupLoaded(viewModel: GroupInfoViewModel, group: Group): Any {
            viewModel.mutableGroup.value = group
            viewModel.loadSections(group, GroupInfoCallback(viewModel, 1), IntBoundFunction(13) as (Throwable) -> Any)
            return Unit
        }

        /** The group loaded again: its sections follow, each replacing its own. */
        @JvmStatic
        fun onGroupUpdated(viewModel: GroupInfoViewModel, group: Group): Any {
            viewModel.mutableGroup.value = group
            viewModel.loadSections(group, GroupInfoCallback(viewModel, 2), IntBoundFunction(15) as (Throwable) -> Any)
            return Unit
        }

        /** The membership requests, the section of the admins' pending actions. */
        @JvmStatic
        fun onMemberGroupAction(viewModel: GroupInfoViewModel, section: MemberGroup): Any {
            putSection(viewModel, section.type, section)
            return Unit
        }

        /** A section loaded with the group. */
        @JvmStatic
        fun onMemberGroupChanged(viewModel: GroupInfoViewModel, section: MemberGroup): Any {
            putSection(viewModel, section.type, section)
            return Unit
        }

        /** A section loaded again on a refresh. */
        @JvmStatic
        fun onMemberGroupUpdated(viewModel: GroupInfoViewModel, section: MemberGroup): Any {
            putSection(viewModel, section.type, section)
            return Unit
        }

        @JvmStatic
        fun onGroupError(viewModel: GroupInfoViewModel, throwable: Throwable): Any {
            viewModel.mutableError.value = SingleUseEvent(throwable)
            return Unit
        }

        /** ConsumerAdapter 0: the group's loads and their failure through [callback]. */
        @JvmStatic
        fun onGroupEvent(callback: GroupInfoCallback, value: Any?) {
            callback.invoke(value)
        }

        @JvmStatic
        fun applyBillingSubscriber(subscriber: BillingClientSubscriber, value: Any?): Any? = subscriber.invoke(value)

        /** A section that failed to load is left out. */
        @JvmStatic
        fun logLoadError(throwable: Throwable): Any {
            Timber.e(throwable, "Error loading a group info section")
            return Unit
        }

        @JvmStatic
        fun logRefreshError(throwable: Throwable): Any {
            Timber.e(throwable, "Error refreshing the group info")
            return Unit
        }

        /** A section that failed to load again keeps what it showed. */
        @JvmStatic
        fun logUpdateError(throwable: Throwable): Any {
            Timber.e(throwable, "Error updating a group info section")
            return Unit
        }
    }
}
