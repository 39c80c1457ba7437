package uk.co.valroro.feature.deeplink

import androidx.fragment.app.Fragment
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent
import javax.inject.Provider
import uk.co.valroro.feature.account.domain.ObserveAccount
import uk.co.valroro.feature.analytics.AnalyticsClient
import uk.co.valroro.feature.group.domain.GetGroup
import uk.co.valroro.feature.post.data.PostsServiceRetrofit

/** A fragment's DeepLinkExecutor; its lookups end when the fragment is destroyed. */
@dagger.Module
@InstallIn(FragmentComponent::class)
class DeepLinkExecutorFragmentModule {
    /** analyticsClient is taken as the generated factory passes it; the executor sends no events. */
    @Provides
    fun provide(
        fragment: Fragment,
        getGroup: GetGroup,
        analyticsClient: AnalyticsClient,
        postsService: Provider<PostsServiceRetrofit>,
        observeAccount: ObserveAccount,
    ): DeepLinkExecutor = DeepLinkExecutorImpl(fragment, getGroup, postsService, observeAccount)
}
