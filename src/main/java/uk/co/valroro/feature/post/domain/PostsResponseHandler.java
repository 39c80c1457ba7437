/*
 * Adapts GetPosts' response handling to a Kotlin Function1 so it can be passed as a one-argument
 * callback. One class serves both handlers, chosen by the kind fixed at construction.
 */
package uk.co.valroro.feature.post.domain;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.post.data.PostsResponseDto;

public final class PostsResponseHandler implements Function1 {
    public final int kind;
    public final GetPosts posts;

    public PostsResponseHandler(GetPosts posts, int kind) {
        this.kind = kind;
        this.posts = posts;
    }

    // Kind 0 maps the response one way, any other kind the other way.
    @Override
    public final Object invoke(Object o) {
        int kind = this.kind;
        GetPosts posts = this.posts;
        // The raw Function1 accepts any Object, so an argument other than a PostsResponseDto makes
        // this cast throw ClassCastException.
        PostsResponseDto dto = (PostsResponseDto) o;
        switch (kind) {
            case 0:
                return GetPosts.mapPostsResponse(posts, dto);
            default:
                return GetPosts.processPostsResponse(posts, dto);
        }
    }
}
