package uk.co.valroro.feature.post.domain

import io.reactivex.Completable
import io.reactivex.Single
import uk.co.valroro.feature.paywall.domain.Paywall
import uk.co.valroro.feature.post.data.PostDto

/** One post and what the account does with it (post cards, post details). */
interface PostsRepositoryV2 {
    fun getPost(postId: String): Single<Post>

    /** Likes an unliked post or unlikes a liked one; answers the post as it then is. */
    fun toggleLike(post: Post): Single<Post>

    fun toggleBookmark(post: Post): Single<Post>

    /** Answers a poll question of the post with one of its options. */
    fun vote(post: Post, questionId: String, optionId: String): Single<Post>

    fun getShareLink(postId: String): Single<ShareLink>

    fun deletePost(postId: String): Completable

    /** Reports the post; with [blockAuthor] its author is also ignored. */
    fun reportPost(post: Post, reason: String, blockAuthor: Boolean): Single<Report>

    /** Turns notifications about the post off ([blocked]) or on; answers the state the server keeps. */
    fun setNotificationsBlocked(postId: String, blocked: Boolean): Single<Boolean>

    /** A locked post the account holds a plan for is unlocked by the server; others stay as they are. */
    fun unlock(post: PostDto, paywall: Paywall): Single<Post>
}
