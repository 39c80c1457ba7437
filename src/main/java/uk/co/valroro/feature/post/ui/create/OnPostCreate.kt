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
import uk.co.valroro.feature.post.data.PostResponseDto
import uk.co.valroro.feature.paywall.domain.Paywall
import uk.co.valroro.feature.lms.ui.courses.DividerColorBinder
import uk.co.valroro.feature.post.ui.accountfeed.PostFeedDispatcher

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
    @Suppress("UNCHECKED_CAST")
    operator fun invoke(created: PostDto): Single<Post> =
        paywall().map { created to it }.map(PostFeedDispatcher(DividerColorBinder(this, 28), 7) as io.reactivex.functions.Function<Pair<PostDto, Paywall>, Post>)
            .doOnSuccess(uploadedRepository::addUploaded)

    companion object {
        /** The Rx mapper of PostFeedDispatcher 7 hands the server's post and the paywall to the DividerColorBinder it wraps (invoke). */
        @JvmStatic
        fun mapDividerColor(function: DividerColorBinder, value: Any?): Any? = function.invoke(value)

        /** PostFeedDispatcher 8 hands each value to the function it wraps; nothing creates it. */
        @JvmStatic
        fun mapCreate(function: OnPostCreateFunction, value: Any?): Any? = function.invoke(value)

        /** The created post of the server's [response], with the [paywall] it is to be locked by (DividerColorBinder 27). */
        @JvmStatic
        fun onPostResponse(paywall: Paywall, response: PostResponseDto): Pair<PostDto, Paywall> = response.data to paywall

        /** The created post, as the app's post locked by the paywall ([pair]: the server's post and the paywall; DividerColorBinder 28). */
        @JvmStatic
        fun onPostPair(onPostCreate: OnPostCreate, pair: Pair<*, *>): Post =
            onPostCreate.converter.convert(pair.first as PostDto, pair.second as Paywall)
    }
}
