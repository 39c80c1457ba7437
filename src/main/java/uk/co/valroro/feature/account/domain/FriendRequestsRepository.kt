/*
 * Sends, accepts, ignores and cancels friend requests, and follows, ignores, unfriends, unfollows
 * or reports users through the server's API. Each public call maps to one Api endpoint on a
 * freshly created Retrofit proxy. sendFriendRequest, cancelFriendRequest and ignoreUser attach
 * RequestAction objects built from this repository for error recovery, and sendFriendRequest uses
 * one for mapping its response too. The companion helpers expose the private mapError and
 * mapRequestFriend to callers outside the class.
 */
package uk.co.valroro.feature.account.domain

import dagger.Reusable
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Provider
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import uk.co.valroro.feature.account.data.FriendMapper
import uk.co.valroro.feature.account.data.RequestResponseDto
import uk.co.valroro.feature.account.data.SendRequestParamsDto

@Reusable
internal class FriendRequestsRepository @Inject constructor(
    private val retrofitProvider: Provider<Retrofit>,
    private val friendMapper: FriendMapper,
    private val sendRequestErrorFactory: SendRequestError.Factory
) {

    /**
     * Re-created on each access from whatever Retrofit the provider returns.
     */
    private val api: Api
        get() = retrofitProvider.get().create(Api::class.java)

    /**
     * The casts to function types are unchecked because generics are erased, hence the
     * suppression. A successful response emits the receiver as a Friend or completes empty.
     */
    @Suppress("UNCHECKED_CAST")
    fun sendFriendRequest(id: Long): Maybe<Friend> =
        api.sendFriendRequest(SendRequestParamsDto(id))
            .onErrorResumeNext(RequestAction(this, 1) as (Throwable) -> Single<RequestResponseDto>)
            .flatMapMaybe(RequestAction(this, 2) as (RequestResponseDto) -> Maybe<Friend>)

    // HTTP errors are translated by the factory when it recognizes them; anything else passes through
    private fun mapError(e: Throwable): Throwable =
        (if (e is HttpException) {
            // The factory can yield null, in which case the trailing elvis falls back to the
            // original exception.
            sendRequestErrorFactory.create(e)
        } else {
            e
        }) ?: e

    /**
     * Takes the receiver, not the sender; null data or a null receiver gives null.
     */
    private fun mapRequestFriend(dto: RequestResponseDto): Friend? =
        dto.data?.receiver?.let {
            friendMapper.map(it)
        }

    /**
     * The endpoint declares a body, so an empty string is sent as it.
     */
    fun ignoreFriendRequest(id: Long) =
        api.ignoreFriendRequest(id, "")

    @Suppress("UNCHECKED_CAST")
    fun cancelFriendRequest(id: Long) =
        api.cancelFriendRequest(id).onErrorResumeNext(RequestAction(this, 0) as (Throwable) -> Completable)

    fun acceptFriendRequest(id: Long) =
        api.acceptFriendRequest(id, "")

    fun followUser(userId: String) =
        api.followUser(userId, "")

    @Suppress("UNCHECKED_CAST")
    fun ignoreUser(userId: String) =
        api.ignoreUser(userId, "").onErrorResumeNext(RequestAction(this, 3) as (Throwable) -> Completable)

    fun unfriendUser(userId: String) =
        api.unFriendUser(userId)

    fun unfollowUser(userId: String) =
        api.unfollowUser(userId)

    /**
     * The reason string is sent as the whole request body.
     */
    fun reportUser(request: ReportUserRequest) =
        api.reportUser(request.userId, request.reason)

    /**
     * These take the repository as an argument so static callers can reach its private mapping.
     * JvmStatic exposes them as static methods to Java.
     */
    companion object {
        @JvmStatic
        fun completableError(repository: FriendRequestsRepository, e: Throwable): Completable =
            Completable.error(repository.mapError(e))

        @JvmStatic
        fun singleError(repository: FriendRequestsRepository, e: Throwable): Single<RequestResponseDto> =
            Single.error(repository.mapError(e))

        @JvmStatic
        fun mapRequestMaybe(dto: RequestResponseDto, repository: FriendRequestsRepository): Maybe<Friend> =
            Maybe.fromCallable { repository.mapRequestFriend(dto) }

        @JvmStatic
        fun completableErrorHandler(repository: FriendRequestsRepository, e: Throwable): Completable =
            Completable.error(repository.mapError(e))
    }

    /**
     * Follow and unfollow use the v2 followed_users path and take a nullable id; the other
     * endpoints are v1.
     */
    interface Api {
        @POST("/api/v1/friend_requests/{id}/accept")
        fun acceptFriendRequest(@Path("id") id: Long, @Body body: Any): Completable

        @POST("/api/v1/friend_requests")
        fun sendFriendRequest(@Body params: SendRequestParamsDto): Single<RequestResponseDto>

        @DELETE("/api/v1/friend_requests/{id}")
        fun cancelFriendRequest(@Path("id") id: Long): Completable

        @POST("/api/v1/friend_requests/{id}/ignore")
        fun ignoreFriendRequest(@Path("id") id: Long, @Body body: Any): Completable

        @PUT("/api/v2/followed_users/{user_id}")
        fun followUser(@Path("user_id") userId: String?, @Body body: Any): Completable

        @POST("/api/v1/accounts/{user_id}/ignore")
        fun ignoreUser(@Path("user_id") userId: String, @Body body: Any): Completable

        @DELETE("/api/v1/friendships/{id}")
        fun unFriendUser(@Path("id") userId: String): Completable

        @DELETE("/api/v2/followed_users/{user_id}")
        fun unfollowUser(@Path("user_id") userId: String?): Completable

        @POST("/api/v1/accounts/{user_id}/reports")
        fun reportUser(@Path("user_id") userId: String, @Body body: Any): Completable
    }
}
