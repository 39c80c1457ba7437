package uk.co.valroro.feature.deeplink

import androidx.fragment.app.FragmentActivity
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent
import javax.inject.Provider
import uk.co.valroro.feature.account.domain.ObserveAccount
import uk.co.valroro.feature.analytics.AnalyticsClient
import uk.co.valroro.feature.group.domain.GetGroup
import uk.co.valroro.feature.post.data.PostsServiceRetrofit

/** The activity's DeepLinkExecutor; its lookups end when the activity is destroyed. */
@dagger.Module
@InstallIn(ActivityComponent::class)
class DeepLinkExecutorActivityModule {
    /** analyticsClient is taken as the generated factory passes it; the executor sends no events. */
    @Provides
    fun provide(
        activity: FragmentActivity,
        analyticsClient: AnalyticsClient,
        getGroup: GetGroup,
        postsService: Provider<PostsServiceRetrofit>,
        observeAccount: ObserveAccount,
    ): DeepLinkExecutor = DeepLinkExecutorImpl(activity, getGroup, postsService, observeAccount)
}
