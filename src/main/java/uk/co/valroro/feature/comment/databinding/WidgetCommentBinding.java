/*
 * View binding of widget_comment: one comment row (CommentViewHolder).
 */
package uk.co.valroro.feature.comment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.valroro.bodylovekaylabrenda.R;
import uk.co.valroro.feature.preview.ui.LinkPreviewCard;
import uk.co.valroro.lib.design.member.MemberAvatarView;

/**
 * Holds typed references to the sixteen child views of widget_comment and to its ConstraintLayout
 * root. Instances come only from inflate or bind, which first check that every view exists.
 */
public final class WidgetCommentBinding implements ViewBinding {
    /**
     * Private and exposed through getRoot; typed as ConstraintLayout because bind casts the root
     * to it.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A plain View, so only View methods apply to it.
     */
    @NonNull
    public final View commentBackground;

    @NonNull
    public final MemberAvatarView commentFanAvatar;

    @NonNull
    public final TextView commentStatusitemNametext;

    @NonNull
    public final TextView postTextFull;

    @NonNull
    public final ImageView commentStickerImage;

    @NonNull
    public final LinkPreviewCard commentPostLink;

    @NonNull
    public final ImageView commentContentImageContainer;

    @NonNull
    public final TextView commentBtnReply;

    @NonNull
    public final TextView commentDate;

    /**
     * The like control is a FrameLayout; its icon and progress bar are bound as separate fields.
     */
    @NonNull
    public final FrameLayout commentLikeButton;

    @NonNull
    public final ImageView commentLikeIcon;

    @NonNull
    public final ProgressBar commentLikeProgressBar;

    @NonNull
    public final TextView commentLikesCount;

    /**
     * The menu trigger is a TextView, not an ImageView.
     */
    @NonNull
    public final TextView commentThreeDotsMenu;

    @NonNull
    public final TextView commentBtnViewReplies;

    @NonNull
    public final ProgressBar commentProgress;

    /**
     * Private: bind is the only caller, and it has found every argument non-null.
     */
    private WidgetCommentBinding(@NonNull ConstraintLayout rootView, @NonNull View commentBackground, @NonNull MemberAvatarView commentFanAvatar, @NonNull TextView commentStatusitemNametext, @NonNull TextView postTextFull, @NonNull ImageView commentStickerImage, @NonNull LinkPreviewCard commentPostLink, @NonNull ImageView commentContentImageContainer, @NonNull TextView commentBtnReply, @NonNull TextView commentDate, @NonNull FrameLayout commentLikeButton, @NonNull ImageView commentLikeIcon, @NonNull ProgressBar commentLikeProgressBar, @NonNull TextView commentLikesCount, @NonNull TextView commentThreeDotsMenu, @NonNull TextView commentBtnViewReplies, @NonNull ProgressBar commentProgress) {
        this.rootView = rootView;
        this.commentBackground = commentBackground;
        this.commentFanAvatar = commentFanAvatar;
        this.commentStatusitemNametext = commentStatusitemNametext;
        this.postTextFull = postTextFull;
        this.commentStickerImage = commentStickerImage;
        this.commentPostLink = commentPostLink;
        this.commentContentImageContainer = commentContentImageContainer;
        this.commentBtnReply = commentBtnReply;
        this.commentDate = commentDate;
        this.commentLikeButton = commentLikeButton;
        this.commentLikeIcon = commentLikeIcon;
        this.commentLikeProgressBar = commentLikeProgressBar;
        this.commentLikesCount = commentLikesCount;
        this.commentThreeDotsMenu = commentThreeDotsMenu;
        this.commentBtnViewReplies = commentBtnViewReplies;
        this.commentProgress = commentProgress;
    }

    /**
     * The view the binding was made from, for adding to a parent.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WidgetCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with false gives the root layout params from the parent but returns
        // the row itself rather than the parent.
        View root = inflater.inflate(R.layout.widget_comment, parent, false);
        // Attaching happens here instead, so attachToParent true needs a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        // Goes through bind, so an inflated row is checked the same way.
        return bind(root);
    }

    /**
     * Looks up each required child in a fixed order and builds the binding only when all sixteen
     * are found; the first missing id ends the search and is reported by name.
     */
    @NonNull
    public static WidgetCommentBinding bind(@NonNull View rootView) {
        // Holds the id being looked up, so after a break it names the first missing view.
        int id;
        // A labeled block: any break skips the constructor call and lands on the error below it.
        missingId: {
            id = R.id.comment_background;
            // Returns null when no view below rootView has this id.
            View commentBackground = ViewBindings.findChildViewById(rootView, id);
            if (commentBackground == null) {
                break missingId;
            }
            // Every lookup follows the same pattern: set id first, then find, then break on null.
            id = R.id.comment_fan_avatar;
            // The generic lookup yields a MemberAvatarView with no written cast; a view of another
            // type under this id fails at the assignment with ClassCastException.
            MemberAvatarView commentFanAvatar = ViewBindings.findChildViewById(rootView, id);
            if (commentFanAvatar == null) {
                break missingId;
            }
            id = R.id.comment_statusitem_nametext;
            TextView commentStatusitemNametext = ViewBindings.findChildViewById(rootView, id);
            if (commentStatusitemNametext == null) {
                break missingId;
            }
            id = R.id.post_text_full;
            TextView postTextFull = ViewBindings.findChildViewById(rootView, id);
            if (postTextFull == null) {
                break missingId;
            }
            id = R.id.comment_sticker_image;
            ImageView commentStickerImage = ViewBindings.findChildViewById(rootView, id);
            if (commentStickerImage == null) {
                break missingId;
            }
            id = R.id.comment_post_link;
            LinkPreviewCard commentPostLink = ViewBindings.findChildViewById(rootView, id);
            if (commentPostLink == null) {
                break missingId;
            }
            id = R.id.comment_content_image_container;
            ImageView commentContentImageContainer = ViewBindings.findChildViewById(rootView, id);
            if (commentContentImageContainer == null) {
                break missingId;
            }
            id = R.id.comment_btn_reply;
            TextView commentBtnReply = ViewBindings.findChildViewById(rootView, id);
            if (commentBtnReply == null) {
                break missingId;
            }
            id = R.id.comment_date;
            TextView commentDate = ViewBindings.findChildViewById(rootView, id);
            if (commentDate == null) {
                break missingId;
            }
            id = R.id.comment_like_button;
            FrameLayout commentLikeButton = ViewBindings.findChildViewById(rootView, id);
            if (commentLikeButton == null) {
                break missingId;
            }
            id = R.id.comment_like_icon;
            ImageView commentLikeIcon = ViewBindings.findChildViewById(rootView, id);
            if (commentLikeIcon == null) {
                break missingId;
            }
            id = R.id.comment_like_progress_bar;
            ProgressBar commentLikeProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (commentLikeProgressBar == null) {
                break missingId;
            }
            id = R.id.comment_likes_count;
            TextView commentLikesCount = ViewBindings.findChildViewById(rootView, id);
            if (commentLikesCount == null) {
                break missingId;
            }
            id = R.id.comment_three_dots_menu;
            TextView commentThreeDotsMenu = ViewBindings.findChildViewById(rootView, id);
            if (commentThreeDotsMenu == null) {
                break missingId;
            }
            id = R.id.comment_btn_view_replies;
            TextView commentBtnViewReplies = ViewBindings.findChildViewById(rootView, id);
            if (commentBtnViewReplies == null) {
                break missingId;
            }
            // The last required view; getting past it means all sixteen were found.
            id = R.id.comment_progress;
            ProgressBar commentProgress = ViewBindings.findChildViewById(rootView, id);
            if (commentProgress == null) {
                break missingId;
            }
            // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
            return new WidgetCommentBinding((ConstraintLayout) rootView, commentBackground, commentFanAvatar, commentStatusitemNametext, postTextFull, commentStickerImage, commentPostLink, commentContentImageContainer, commentBtnReply, commentDate, commentLikeButton, commentLikeIcon, commentLikeProgressBar, commentLikesCount, commentThreeDotsMenu, commentBtnViewReplies, commentProgress);
        }
        // The full resource name, of the form package:id/comment_date when that is the view
        // missing.
        String missingId = rootView.getResources().getResourceName(id);
        // Fails with a NullPointerException whose message ends with that name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
