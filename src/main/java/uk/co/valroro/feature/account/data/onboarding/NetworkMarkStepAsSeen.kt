/*
 * Tells the server a walkthrough step was seen, but only while the current Startup says the
 * walkthrough is unfinished. markAsSeen reads a single Startup from ObserveStartup, then either
 * completes at once or posts the step id through a Retrofit Api built on demand. The nested Hilt
 * module binds the class as MarkStepAsSeen.
 */
package uk.co.valroro.feature.account.data.onboarding

import dagger.Binds
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import io.reactivex.Completable
import javax.inject.Inject
import javax.inject.Provider
import retrofit2.Retrofit
import retrofit2.http.POST
import retrofit2.http.Path
import uk.co.valroro.feature.account.domain.onboarding.MarkStepAsSeen
import uk.co.valroro.feature.configuration.domain.ObserveStartup
import uk.co.valroro.feature.configuration.domain.WalkthroughStep

class NetworkMarkStepAsSeen @Inject constructor(
    private val retrofit: Provider<Retrofit>,
    private val observeStartup: ObserveStartup
) : MarkStepAsSeen {

    override fun markAsSeen(step: WalkthroughStep) =
        observeStartup()
            .take(1)
            .firstOrError()
            .flatMapCompletable { startup ->
                if (startup.isWalkthroughCompleted) {
                    // A completed walkthrough makes the call a no-op, so no request is sent.
                    Completable.complete()
                } else {
                    createApi()
                        .markStepAsSeen(step.id)
                }
            }

    private fun createApi() =
        retrofit.get()
            .create(Api::class.java)

    interface Api {
        @POST("/api/v2/walkthrough_steps/{stepId}/mark_seen")
        fun markStepAsSeen(@Path("stepId") stepId: String): Completable
    }

    @dagger.Module
    @InstallIn(
        SingletonComponent::class
    )
    abstract class Module {

        @Binds
        abstract fun bindMarkStepAsSeen(impl: NetworkMarkStepAsSeen): MarkStepAsSeen
    }
}
