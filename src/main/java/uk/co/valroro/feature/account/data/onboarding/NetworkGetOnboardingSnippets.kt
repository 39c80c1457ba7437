/*
 * Fetches onboarding title and description snippets from a REST endpoint and exposes them as
 * GetOnboardingSnippets, which the nested Hilt module binds in the singleton component. Retrofit
 * comes from a Provider on every invoke, so each call builds its own Api proxy.
 */
package uk.co.valroro.feature.account.data.onboarding

import dagger.Binds
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Provider
import retrofit2.Retrofit
import retrofit2.http.GET
import uk.co.valroro.feature.account.domain.onboarding.GetOnboardingSnippets
import uk.co.valroro.feature.account.domain.onboarding.OnboardingSnippets

class NetworkGetOnboardingSnippets @Inject constructor(
    private val retrofit: Provider<Retrofit>
) : GetOnboardingSnippets {

    override fun invoke() =
        retrofit.get()
            .create(Api::class.java)
            .load()
            .map {
                // Keys absent from the response map yield a null title or description; any other
                // keys are ignored.
                OnboardingSnippets(
                    title = it["title"],
                    description = it["description"]
                )
            }

    interface Api {
        @GET("/api/v2/snippets/registration")
        fun load(): Single<Map<String, String>>
    }

    @dagger.Module
    @InstallIn(
        SingletonComponent::class
    )
    abstract class Module {

        @Binds
        abstract fun bindGetOnboardingSnippets(impl: NetworkGetOnboardingSnippets): GetOnboardingSnippets
    }
}
