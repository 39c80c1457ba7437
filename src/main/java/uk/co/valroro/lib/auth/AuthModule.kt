/*
 * Binds LoginDataVault to SharedPrefLoginDataVault in the singleton component for every injection
 * of the interface.
 */
package uk.co.valroro.lib.auth

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
interface AuthModule {
    @Binds
    fun bindLoginDataVault(impl: SharedPrefLoginDataVault): LoginDataVault
}
