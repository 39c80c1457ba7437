/*
 * Loads a member's account and their custom fields from the server through Retrofit. fetchFriend
 * unwraps the response's data through FriendMapper, so its Maybe emits a Friend only when the
 * response carries data and otherwise completes empty. fetchCustomFields passes the server's DTO
 * straight through.
 */
package uk.co.valroro.feature.account.domain

import dagger.Reusable
import io.reactivex.Maybe
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Provider
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.Path
import uk.co.valroro.feature.account.data.CustomUserFieldsDto
import uk.co.valroro.feature.account.data.FriendMapper
import uk.co.valroro.feature.account.data.FriendResponseDto

@Reusable
internal class FriendAccountRepository @Inject constructor(
    private val retrofitProvider: Provider<Retrofit>,
    private val friendMapper: FriendMapper
) {
    /**
     * A new Api proxy is created from the provider's Retrofit on every access.
     */
    private val api: Api
        get() = retrofitProvider.get().create(Api::class.java)

    fun fetchFriend(userId: String): Maybe<Friend> =
        api.getFriendAccount(userId).flatMapMaybe {
            // fromCallable completes empty when toFriend returns null.
            Maybe.fromCallable { toFriend(it) }
        }

    /** The member's custom fields with the values they gave. */
    fun fetchCustomFields(userId: String): Single<CustomUserFieldsDto> = api.getCustomFields(userId)

    private fun toFriend(dto: FriendResponseDto): Friend? =
        dto.data?.let {
            friendMapper.map(it)
        }

    interface Api {
        @GET("/api/v1/accounts/{id}")
        fun getFriendAccount(
            @Path("id") userId: String
        ): Single<FriendResponseDto>

        @GET("/api/v1/accounts/{id}/custom_fields")
        fun getCustomFields(@Path("id") userId: String): Single<CustomUserFieldsDto>
    }
}
