/*
 * Wraps two FriendFeedFragment actions, retry and close, as a no-argument Kotlin function bound to
 * one fragment.
 */
package uk.co.valroro.feature.post.ui.accountfeed;

import kotlin.jvm.functions.Function0;

/** Routes each call to the fragment handler chosen by {@code kind}. */
public final class FriendFeedAction implements Function0 {
    public final int kind;

    public final FriendFeedFragment fragment;

    public FriendFeedAction(FriendFeedFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        // Only kind 0 retries; any other value, such as 1, closes.
        switch (kind) {
            case 0:
                return FriendFeedFragment.onRetry(this.fragment);
            default:
                return FriendFeedFragment.onClose(this.fragment);
        }
    }
}
