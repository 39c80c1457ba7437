/*
 * Holds the followers and the followings of a member, each in its own BehaviorSubject, so that a
 * new observer gets the latest state at once. loadFollowers and loadFollowings put a Loading state
 * holding the previous records, then fetch the list from the server and publish Ready or Error.
 * Both loads record the member's id in a single shared lastUserId. The sync methods reload for
 * that id, whichever list set it last.
 */
package uk.co.valroro.feature.member.data

import com.google.gson.annotations.SerializedName
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject
import javax.inject.Provider
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.Path
import uk.co.valroro.disciple.core.kernel.list.EndlessList
import uk.co.valroro.disciple.core.kernel.model.value.BasicError
import uk.co.valroro.feature.account.data.FriendDto
import uk.co.valroro.feature.account.data.FriendMapper
import uk.co.valroro.feature.account.domain.FriendContext

/** A member's followers and the members they follow, each list kept as the screens observe it. */
class FriendsAndFollowingsRepository @Inject constructor(
    private val retrofitProvider: Provider<Retrofit>,
    private val friendMapper: FriendMapper,
) {
    /**
     * Both lists start as NotReady with no records until their first load.
     */
    private val followers = BehaviorSubject.createDefault<EndlessList<FriendContext>>(EndlessList.NotReady(emptyList()))
    private val followings = BehaviorSubject.createDefault<EndlessList<FriendContext>>(EndlessList.NotReady(emptyList()))
    private var lastUserId: Long? = null

    /**
     * A new Api proxy is created from the current Retrofit on each access.
     */
    private val api: Api get() = retrofitProvider.get().create(Api::class.java)

    /** Both lists, as they change. */
    fun observeFriends(): Observable<Pair<EndlessList<FriendContext>, EndlessList<FriendContext>>> =
        Observable.combineLatest(followers, followings) { a, b -> a to b }

    fun observeFollowers(): Observable<EndlessList<FriendContext>> = followers

    fun observeFollowings(): Observable<EndlessList<FriendContext>> = followings

    fun loadFollowers(userId: Long): Disposable = load(userId, followers) { api.followers(it) }

    fun loadFollowings(userId: Long): Disposable = load(userId, followings) { api.followings(it) }

    /** Loads the last loaded member's list again (after a follow or unfollow). */
    fun syncFollowers(): Disposable = lastUserId?.let(::loadFollowers) ?: Disposables.disposed()

    /**
     * With nothing loaded yet, an already disposed Disposable is returned and no request is made.
     */
    fun syncFollowings(): Disposable = lastUserId?.let(::loadFollowings) ?: Disposables.disposed()

    private fun load(
        userId: Long,
        subject: BehaviorSubject<EndlessList<FriendContext>>,
        request: (Long) -> Single<FriendsDto>,
    ): Disposable {
        lastUserId = userId
        // Records of the last state are carried into Loading and Error, so the screen keeps its
        // rows while loading or after a failure.
        val records = subject.value?.records.orEmpty()
        subject.onNext(EndlessList.Loading(records))
        // defer builds the request only at subscription. Success replaces all records, and the
        // response's messaging flag is copied into every FriendContext.
        return Single.defer { request(userId) }.subscribeBy(
            onSuccess = { dto -> subject.onNext(EndlessList.Ready(dto.members.map { FriendContext(friendMapper.map(it), dto.friendsMessagingEnabled) })) },
            onError = { subject.onNext(EndlessList.Error(records, BasicError(0, it.message.orEmpty(), it))) },
        )
    }

    interface Api {
        @GET("api/v1/accounts/{id}/followers")
        fun followers(@Path("id") userId: Long): Single<FriendsDto>

        @GET("api/v1/accounts/{id}/followings")
        fun followings(@Path("id") userId: Long): Single<FriendsDto>
    }

    /**
     * Response body of both endpoints, read from the JSON keys "members" and
     * "friends_messaging_enabled".
     */
    data class FriendsDto(
        @SerializedName("members") val members: List<FriendDto> = emptyList(),
        @SerializedName("friends_messaging_enabled") val friendsMessagingEnabled: Boolean = false,
    )
}
