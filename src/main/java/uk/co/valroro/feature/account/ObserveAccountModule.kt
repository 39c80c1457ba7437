/*
 * Binds ObserveAccount to NetworkObserveAccount for Dagger, as one singleton-scoped instance.
 */
package uk.co.valroro.feature.account

import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import uk.co.valroro.feature.account.data.NetworkObserveAccount
import uk.co.valroro.feature.account.domain.ObserveAccount

@Module
open class ObserveAccountModule {

    /**
     * Returns its argument unchanged, typed as the interface.
     */
    @Provides
    @Singleton
    fun getAccount(account: NetworkObserveAccount): ObserveAccount = account
}
