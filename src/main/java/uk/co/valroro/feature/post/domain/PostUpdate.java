/*
 * Applies one kind of metadata update to a fixed list, with the kind chosen by selector when the
 * object is invoked as a Kotlin Function1. Selectors 0 to 3 hand the list to WallPostsSetMetadata
 * together with a likes, bookmarks, badges or votes DTO. Selector 4 and every other value hand the
 * list and a PubNubContext to PubNubClientImpl.
 */
package uk.co.valroro.feature.post.domain;

import java.util.List;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.like.data.LikesResponseDto;
import uk.co.valroro.feature.post.data.PostBadgeDto;
import uk.co.valroro.feature.post.data.PostBookmarkedDto;
import uk.co.valroro.feature.post.data.VotesResponseDto;
import uk.co.valroro.lib.pubnub.PubNubClientImpl;
import uk.co.valroro.lib.pubnub.PubNubContext;

public final class PostUpdate implements Function1 {
    public final int selector;
    /**
     * This class keeps the reference exactly as given and passes that same list to the helper on
     * every invoke.
     */
    public final List items;

    public PostUpdate(List list, int i2) {
        this.selector = i2;
        this.items = list;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The input's runtime type must suit the selector. For example, selector 2 expects a
        // PostBadgeDto.Collection, and any other type throws ClassCastException at the cast.
        switch (this.selector) {
            case 0:
                return WallPostsSetMetadata.applyLikes(this.items, (LikesResponseDto) obj);
            case 1:
                return WallPostsSetMetadata.applyBookmarks(this.items, (PostBookmarkedDto) obj);
            case 2:
                return WallPostsSetMetadata.applyBadges(this.items, (PostBadgeDto.Collection) obj);
            case 3:
                return WallPostsSetMetadata.applyVotes(this.items, (VotesResponseDto) obj);
            case 4:
                return PubNubClientImpl.invokeWithContext(this.items, (PubNubContext) obj);
            default:
                return PubNubClientImpl.applyWithContext(this.items, (PubNubContext) obj);
        }
    }
}
