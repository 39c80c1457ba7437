/*
 * Binds a FriendFeedFragment and a Friend into a no-argument Kotlin function, so a later confirm
 * or cancel step can act on that friend without being passed it again.
 */
package uk.co.valroro.feature.post.ui.accountfeed;

import kotlin.jvm.functions.Function0;

import uk.co.valroro.feature.account.domain.Friend;

/** Routes each call to the fragment handler chosen by {@code kind}. */
public final class FriendFeedSupplier implements Function0 {
    public final Friend friend;

    public final int kind;

    public final FriendFeedFragment fragment;

    public FriendFeedSupplier(FriendFeedFragment fragment, Friend friend, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.friend = friend;
    }

    @Override
    public final Object invoke() {
        // Kind 0 confirms the friend action and every other kind cancels it, both using the friend
        // captured at construction.
        switch (kind) {
            case 0:
                return FriendFeedFragment.onFriendActionConfirmed(this.fragment, this.friend);
            default:
                return FriendFeedFragment.onFriendActionCancelled(this.fragment, this.friend);
        }
    }
}
