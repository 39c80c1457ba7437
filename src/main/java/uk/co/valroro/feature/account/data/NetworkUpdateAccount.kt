/*
 * Sends a display name and username change to AccountApi and maps the returned account. The API
 * comes from its Provider only when the Single is subscribed, through Single.defer.
 */
package uk.co.valroro.feature.account.data

import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Provider
import uk.co.valroro.feature.account.domain.Account
import uk.co.valroro.feature.account.domain.UpdateAccount

class NetworkUpdateAccount @Inject constructor(
    private val api: Provider<AccountApi>,
    private val mapper: AccountMapper,
) : UpdateAccount {

    override fun invoke(displayName: String?, username: String?): Single<Account> =
        Single.defer { api.get().update(UpdateAccountDto(displayName, username)) }
            .map(mapper::map)
}
