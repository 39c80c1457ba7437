/*
 * Turns one View.OnClickListener type into six different FriendFeedFragment click handlers, picked
 * by the kind fixed at construction.
 */
package uk.co.valroro.feature.post.ui.accountfeed;

import android.view.View;

/** Routes each click to the fragment handler chosen by {@code kind}. */
public final class FriendFeedClickListener implements View.OnClickListener {
    public final int kind;

    public final FriendFeedFragment fragment;

    public FriendFeedClickListener(FriendFeedFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Kinds 0 to 4 cover avatar, message, friend button, more and badge clicks; any other
        // value, for example 5, runs onBackClicked. The clicked view is passed on unchanged and
        // nothing is returned.
        switch (kind) {
            case 0:
                FriendFeedFragment.onAvatarClicked(this.fragment, view);
                break;
            case 1:
                FriendFeedFragment.onMessageClicked(this.fragment, view);
                break;
            case 2:
                FriendFeedFragment.onFriendButtonClicked(this.fragment, view);
                break;
            case 3:
                FriendFeedFragment.onMoreClicked(this.fragment, view);
                break;
            case 4:
                FriendFeedFragment.onBadgeClicked(this.fragment, view);
                break;
            default:
                FriendFeedFragment.onBackClicked(this.fragment, view);
        }
    }
}
