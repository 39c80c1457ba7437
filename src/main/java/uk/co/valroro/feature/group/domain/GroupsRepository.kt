/*
 * Fetches group and app membership lists through a Retrofit-built API and turns each response into
 * a FriendsWithTotalCount. Each call builds its API from the injected provider. Each member is
 * mapped through the friend mapper, and the total is read from the response meta. The four
 * member-list calls route errors through the companion mapper, so a 404 becomes the fallback
 * value. Membership requests have no fallback and are converted on the io scheduler.
 */
package uk.co.valroro.feature.group.domain

import dagger.Reusable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.net.HttpURLConnection
import javax.inject.Inject
import javax.inject.Provider
import kotlin.sequences.EmptyMembersFallback
import retrofit2.HttpException
import retrofit2.Retrofit
import uk.co.valroro.feature.account.data.FriendMapper
import uk.co.valroro.feature.group.data.GetMembersResponseDto
import uk.co.valroro.feature.group.data.GroupMembershipApi
import uk.co.valroro.feature.group.data.GroupMembershipConverter

@Reusable
class GroupsRepository @Inject constructor(
    private val retrofit: Provider<Retrofit>,
    private val groupMembershipConverter: GroupMembershipConverter,
    private val friendMapper: FriendMapper
) {

    /**
     * The provider is asked on every call, so no API object is kept in a field between calls.
     */
    private fun createMembershipApi(): GroupMembershipApi {
        return retrofit
            .get()
            .create(GroupMembershipApi::class.java)
    }

    fun getGroupMembers(groupKey: String): Single<FriendsWithTotalCount> {
        return createMembershipApi()
            .getGroupMembers(groupKey)
            .map(::toFriendsWithTotalCount)
            .resumeWithFallback(EmptyMembersFallback(0))
    }

    fun getGroupAdminMembers(groupKey: String): Single<FriendsWithTotalCount> {
        return createMembershipApi()
            .getGroupAdminMembers(groupKey)
            .map(::toFriendsWithTotalCount)
            .resumeWithFallback(EmptyMembersFallback(0))
    }

    fun getGroupNewMembers(groupKey: String): Single<FriendsWithTotalCount> {
        return createMembershipApi()
            .getGroupNewMembers(groupKey)
            .map(::toFriendsWithTotalCount)
            .resumeWithFallback(EmptyMembersFallback(0))
    }

    fun getAppNewMembers(): Single<FriendsWithTotalCount> {
        return createMembershipApi()
            .getAppNewMembers()
            .map(::toFriendsWithTotalCount)
            .resumeWithFallback(EmptyMembersFallback(0))
    }

    /**
     * Unlike the member lists, any error here, including a 404, reaches the subscriber unchanged.
     */
    fun getMembershipRequests(groupKey: String): Single<GroupMembershipRequestsResponse> {
        // Both subscription and the downstream conversion run on the io scheduler.
        return createMembershipApi()
            .getMembershipRequests(groupKey)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .map(groupMembershipConverter::toMembershipRequestsResponse)
    }

    private fun toFriendsWithTotalCount(dto: GetMembersResponseDto): FriendsWithTotalCount {
        val friends = dto.members
            .map(friendMapper::map)

        // A missing meta gives a count of 0 even when members exist; for example, three members
        // with a null meta yield a count of 0 and a list of three.
        val totalCount = dto.meta?.total ?: 0

        return FriendsWithTotalCount(
            totalCount,
            friends
        )
    }

    // Replaces a 404 response with the fallback value; other errors are passed on.
    private fun Single<FriendsWithTotalCount>.resumeWithFallback(fallback: EmptyMembersFallback): Single<FriendsWithTotalCount> =
        onErrorResumeNext { error: Throwable -> applySingleMapper(fallback, error) }

    companion object {
        /** The 404 fallback (PlayerCallbackDispatcher 3): the fallback's value, built anew for each 404. */
        @JvmStatic
        fun applySingleMapper(fallback: EmptyMembersFallback, error: Any): Single<FriendsWithTotalCount> =
            if (error is HttpException && error.code() == HttpURLConnection.HTTP_NOT_FOUND) {
                Single.just(fallback.invoke() as FriendsWithTotalCount)
            } else {
                // The cast holds because resumeWithFallback passes only the Throwable it receives.
                Single.error(error as Throwable)
            }
    }
}
