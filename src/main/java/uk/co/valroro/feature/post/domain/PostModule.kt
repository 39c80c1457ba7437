/*
 * Lets Dagger inject PostsRepositoryV2 by handing over the injected PostsRepositoryV2Impl.
 */
package uk.co.valroro.feature.post.domain

import dagger.Module
import dagger.Provides

@Module
object PostModule {
    @Provides
    @JvmName("providesPostsRepositoryV2\$post_shared")
    fun providesPostsRepositoryV2(impl: PostsRepositoryV2Impl): PostsRepositoryV2 = impl
}
