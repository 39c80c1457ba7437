/*
 * Captures a repository and an account id in a Kotlin callback that hands each emitted value back
 * to a static handler on PostsRepositoryV2Impl. Selector 0 treats the input as a PostResponseDto
 * and calls onPostResponse. Any other selector treats it as a Post and calls onPost. Both handlers
 * receive the same repository and account id.
 */
package uk.co.valroro.feature.post.domain;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.post.data.PostResponseDto;

public final class PostsV2Function implements Function1 {
    public final int selector;
    public final PostsRepositoryV2Impl repository;
    /**
     * This same string goes to either handler unchanged, and invoke does no null check on it.
     */
    public final String accountId;

    public PostsV2Function(PostsRepositoryV2Impl postsRepositoryV2Impl, String str, int i2) {
        this.selector = i2;
        this.repository = postsRepositoryV2Impl;
        this.accountId = str;
    }

    @Override
    public final Object invoke(Object obj) {
        // The cast of obj is chosen by selector, so an input of the wrong type for the branch
        // fails with ClassCastException before the handler runs.
        switch (this.selector) {
            case 0: {
                PostsRepositoryV2Impl postsRepositoryV2Impl = this.repository;
                String str = this.accountId;
                PostResponseDto postResponseDto = (PostResponseDto) obj;
                return PostsRepositoryV2Impl.onPostResponse(postsRepositoryV2Impl, str, postResponseDto);
            }
            default: {
                PostsRepositoryV2Impl postsRepositoryV2Impl2 = this.repository;
                String str = this.accountId;
                Post post = (Post) obj;
                return PostsRepositoryV2Impl.onPost(postsRepositoryV2Impl2, str, post);
            }
        }
    }
}
