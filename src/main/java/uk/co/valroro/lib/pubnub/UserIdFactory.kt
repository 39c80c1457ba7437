package uk.co.valroro.lib.pubnub

import com.pubnub.api.UserId
import io.reactivex.Single
import javax.inject.Inject
import uk.co.valroro.feature.account.domain.Account
import uk.co.valroro.feature.account.domain.ObserveAccount
import uk.co.valroro.feature.configuration.domain.Configuration
import uk.co.valroro.feature.configuration.domain.GetConfiguration
import uk.co.valroro.lib.billingclient.ChainedFunction1

/**
 * The PubNub user id of the signed-in member: the community's PubNub prefix and the account id,
 * so that ids of different communities sharing a PubNub account do not clash.
 */
@Suppress("UNCHECKED_CAST")
class UserIdFactory @Inject constructor(
    private val account: ObserveAccount,
    private val configuration: GetConfiguration
) {
    fun create(): Single<UserId> = configuration().take(1).firstOrError()
        .flatMap(ChainedFunction1(17, account().take(1).firstOrError(), this) as (Configuration) -> Single<UserId>)

    companion object {
        /** The configuration read: the member's id follows. */
        @JvmStatic
        fun createForConfiguration(account: Single<*>, factory: UserIdFactory, configuration: Configuration): Single<UserId> =
            (account as Single<Account>).map(ChainedFunction1(16, factory, configuration) as (Account) -> UserId)

        @JvmStatic
        fun createForAccount(factory: UserIdFactory, configuration: Configuration, account: Account): UserId {
            val prefix = configuration.pubNub?.prefix
            return UserId(if (prefix.isNullOrBlank()) account.id else "$prefix-${account.id}")
        }
    }
}
