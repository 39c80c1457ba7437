package uk.co.valroro.lib.pubnub

import io.reactivex.Single
import javax.inject.Inject
import uk.co.valroro.feature.account.domain.ObserveAccount
import uk.co.valroro.feature.configuration.domain.GetConfiguration

/**
 * The PubNub user id of the signed-in member: the community's PubNub prefix and the account id,
 * so that ids of different communities sharing a PubNub account do not clash.
 */
class UserIdFactory @Inject constructor(
    private val account: ObserveAccount,
    private val configuration: GetConfiguration
) {
    fun create(): Single<String> = Single.zip(
        account().take(1).firstOrError(),
        configuration().take(1).firstOrError()
    ) { account, configuration ->
        val prefix = configuration.pubNub?.prefix
        if (prefix.isNullOrBlank()) "${account.id}" else "$prefix-${account.id}"
    }
}
