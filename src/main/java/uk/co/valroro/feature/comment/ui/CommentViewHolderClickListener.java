/*
 * One click listener class serves nine CommentViewHolder actions, and caseId, fixed at
 * construction, picks the action. onClick forwards the holder and the clicked view to that static
 * handler and returns nothing.
 */
package uk.co.valroro.feature.comment.ui;

import android.view.View;

public final class CommentViewHolderClickListener implements View.OnClickListener {
    /**
     * Must stay in step with the constructor call sites: values 0 to 7 map to the named cases, and
     * anything else goes to onLikeClicked.
     */
    public final int caseId;
    public final CommentViewHolder holder;

    public CommentViewHolderClickListener(CommentViewHolder commentViewHolder, int i) {
        this.caseId = i;
        this.holder = commentViewHolder;
    }

    // caseId selects which view holder action handles the click
    @Override
    public final void onClick(View view) {
        switch (this.caseId) {
            case 0:
                CommentViewHolder.onReplyTap(this.holder, view);
                return;
            case 1:
                CommentViewHolder.onRepliesTap(this.holder, view);
                return;
            case 2:
                CommentViewHolder.onLinkTap(this.holder, view);
                return;
            case 3:
                CommentViewHolder.onMediaTap(this.holder, view);
                return;
            case 4:
                CommentViewHolder.onMenuClick(this.holder, view);
                return;
            case 5:
                CommentViewHolder.onAuthorTap(this.holder, view);
                return;
            case 6:
                CommentViewHolder.handleAvatarClick(this.holder, view);
                return;
            case 7:
                CommentViewHolder.onAvatarTap(this.holder, view);
                return;
            // Reached for 8 and for any unlisted value; for example, a listener built with caseId
            // 9 also calls onLikeClicked.
            default:
                CommentViewHolder.onLikeClicked(this.holder, view);
                return;
        }
    }
}
