package uk.co.valroro.feature.post.ui.groupfeed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import retrofit2.http.DELETE
import retrofit2.http.POST
import retrofit2.http.Path
import uk.co.valroro.feature.group.domain.GetGroup
import uk.co.valroro.feature.group.domain.Group
import uk.co.valroro.feature.group.domain.UserMembership
import uk.co.valroro.lib.androidx.lifecycle.SingleUseEvent

/**
 * The header of a group's wall: the group, and joining it, leaving it or taking back a request to
 * join. A private group answers a join with a request its admins decide on.
 */
@HiltViewModel
class GroupFeedViewModel @Inject constructor(
    private val getGroup: GetGroup,
    private val api: MembershipApi,
) : ViewModel() {

    interface MembershipApi {
        @POST("api/v1/groups/{key}/membership")
        fun join(@Path("key") groupKey: String): Completable

        @DELETE("api/v1/groups/{key}/membership")
        fun leave(@Path("key") groupKey: String): Completable
    }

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
            UserMembership.NOT_MEMBER -> api.join(key)
            UserMembership.MEMBER, UserMembership.REQUESTED -> api.leave(key)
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
}
