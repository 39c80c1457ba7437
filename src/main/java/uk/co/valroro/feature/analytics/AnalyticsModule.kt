/*
 * Hilt module in the singleton component that provides GetUserId by loading the account lazily and
 * mapping it to a string through IndexedFunction(2), cast to (Account) -> String.
 */
package uk.co.valroro.feature.analytics

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import uk.co.valroro.feature.account.domain.Account
import uk.co.valroro.feature.account.domain.AccountRepository
import uk.co.valroro.feature.account.ui.welcome.IndexedFunction

@InstallIn(SingletonComponent::class)
@Module
object AnalyticsModule {

    @Provides
    @Suppress("UNCHECKED_CAST")
    fun provideGetUserId(
        accountRepository: AccountRepository
    ): GetUserId {
        // Unscoped, so each injection gets a new GetUserId, and each call to it calls
        // loadAccountLazily again.
        return GetUserId {
            accountRepository.loadAccountLazily().map(IndexedFunction(2) as (Account) -> String)
        }
    }

    /** The account's id, which the analytics packets carry (IndexedFunction 2). */
    @JvmStatic
    fun fromAccount(account: Account): String = account.id
}
