package uk.co.valroro.feature.post.ui.widgets.wall.group

import com.google.gson.annotations.SerializedName
import io.reactivex.Single
import javax.inject.Inject
import retrofit2.Retrofit
import retrofit2.http.GET
import uk.co.valroro.feature.group.domain.Group
import uk.co.valroro.feature.group.domain.ObserveAccountGroups
import uk.co.valroro.feature.post.data.PostDto
import uk.co.valroro.feature.post.domain.Post
import uk.co.valroro.feature.post.ui.groupfeed.BoundLambda
import uk.co.valroro.feature.post.ui.immersive.ImmersiveConsumer
import uk.co.valroro.lib.pagination.domain.Page

/** Whether a group's admins have posts waiting for their time (the group wall's "scheduled posts" button). */
class HasScheduledPosts @Inject constructor(
    private val retrofit: Retrofit,
    private val observeAccountGroups: ObserveAccountGroups,
) {
    /** True when the account belongs to [group] and one of the posts it has waiting (the first page) is for its wall. */
    @Suppress("UNCHECKED_CAST")
    fun check(group: Group): Single<Boolean> =
        observeAccountGroups().firstOrError()
            .flatMap { groups ->
                if (groups.items.none { it.key == group.key }) Single.just(false)
                else retrofit.create(Api::class.java).scheduledPosts()
                    .map { ImmersiveConsumer(26).invoke(it) as List<*> }
                    .map { ImmersiveConsumer(27).invoke(it) as List<String> }
                    .map { walls -> group.key in walls }
            }

    /** Which wall's waiting posts count: [groupKey]'s, or (null) any wall's. */
    data class Filter(val groupKey: String?)

    /** Whether [posts], a page of the account's waiting posts, holds one for the wall [filter] names. */
    @Suppress("UNCHECKED_CAST")
    fun check(filter: Filter, posts: Single<Page<Post>>): Single<Boolean> =
        posts.map(BoundLambda(16, filter, this) as (Page<Post>) -> Boolean)

    interface Api {
        @GET("/api/v1/posts/scheduled")
        fun scheduledPosts(): Single<ScheduledPostsDto>

        /** A page of the account's posts waiting for their time. */
        class ScheduledPostsDto(@SerializedName("data") val data: List<PostDto>? = null)
    }

    companion object {
        @JvmStatic
        fun onScheduledPage(filter: Filter, hasScheduledPosts: HasScheduledPosts, page: Page<*>): Boolean =
            page.items.filterIsInstance<Post>().any { filter.groupKey == null || it.groupKey == filter.groupKey }

        @JvmStatic
        fun mapScheduledPosts(dto: Api.ScheduledPostsDto): List<*> = dto.data.orEmpty()

        /** The walls of the waiting posts. */
        @JvmStatic
        fun mapPostList(posts: List<*>): List<String> = posts.filterIsInstance<PostDto>().mapNotNull { it.group?.key }
    }
}
