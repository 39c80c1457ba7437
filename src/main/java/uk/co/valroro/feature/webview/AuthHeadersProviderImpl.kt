package uk.co.valroro.feature.webview

import dagger.Binds
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Inject
import uk.co.valroro.lib.auth.LoginDataVault

/** The stored access token as a bearer header (as AuthInterceptor signs API calls); none when signed out. */
class AuthHeadersProviderImpl @Inject constructor(
    private val vault: LoginDataVault,
) : AuthHeadersProvider {

    override fun headers(): Map<String, String> =
        vault.load()?.let { mapOf("Authorization" to "Bearer ${it.accessToken}") } ?: emptyMap()

    @dagger.Module
    @InstallIn(SingletonComponent::class)
    interface Module {
        @Binds
        fun authHeadersProvider(impl: AuthHeadersProviderImpl): AuthHeadersProvider
    }
}
