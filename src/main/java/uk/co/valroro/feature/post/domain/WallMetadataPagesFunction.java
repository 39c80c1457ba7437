/*
 * Binds a WallPostsSetMetadata and one PostsResponseDto so that a list arriving later can be
 * combined with that response. The selector picks invokeWithResponse (0), applyWithResponse (1) or
 * handleWithResponse (any other value). Each of them receives the same metadata, the captured
 * response and the incoming list.
 */
package uk.co.valroro.feature.post.domain;

import java.util.List;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.post.data.PostsResponseDto;

public final class WallMetadataPagesFunction implements Function1 {
    public final int selector;
    public final WallPostsSetMetadata metadata;
    public final PostsResponseDto response;

    public WallMetadataPagesFunction(WallPostsSetMetadata wallPostsSetMetadata, PostsResponseDto postsResponseDto, int i2) {
        this.selector = i2;
        this.metadata = wallPostsSetMetadata;
        this.response = postsResponseDto;
    }

    @Override
    public final Object invoke(Object obj) {
        // Every branch casts the input to a raw List, so the element types are not checked here.
        switch (this.selector) {
            case 0: {
                List list = (List) obj;
                return WallPostsSetMetadata.invokeWithResponse(this.metadata, this.response, list);
            }
            case 1: {
                List list = (List) obj;
                return WallPostsSetMetadata.applyWithResponse(this.metadata, this.response, list);
            }
            default: {
                PostsResponseDto postsResponseDto = this.response;
                List list = (List) obj;
                return WallPostsSetMetadata.handleWithResponse(this.metadata, postsResponseDto, list);
            }
        }
    }
}
