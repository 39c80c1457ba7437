package uk.co.valroro.feature.post.ui.create

import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Provider
import uk.co.valroro.disciple.core.kernel.eventbus.DiscipleEventBus
import uk.co.valroro.feature.paywall.domain.GetPaywall
import uk.co.valroro.feature.post.data.PostDto
import uk.co.valroro.feature.post.data.PostsServiceRetrofit
import uk.co.valroro.feature.post.domain.Post
import uk.co.valroro.feature.post.domain.PostUploadedRepository
import uk.co.valroro.feature.post.domain.PostsConverter

/**
 * What follows a post's creation: the server's answer becomes the app's post (locked by the
 * account's paywall), remembered so the walls show it before their lists hold it.
 */
class OnPostCreate @Inject constructor(
    serviceProvider: Provider<PostsServiceRetrofit>,
    private val paywall: GetPaywall,
    private val converter: PostsConverter,
    private val uploadedRepository: PostUploadedRepository,
    processingPosts: ProcessingPosts,
    eventBus: DiscipleEventBus,
) {
    operator fun invoke(created: PostDto): Single<Post> =
        paywall().map { converter.convert(created, it) }.doOnSuccess(uploadedRepository::addUploaded)
}
