/*
 * View binding of fragment_post_video_player: the post video player and its overlay.
 */
package uk.co.valroro.feature.post.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.media3.ui.PlayerView;
import uk.co.valroro.feature.post.ui.video.LoadingImageButton;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.valroro.bodylovekaylabrenda.R;

/**
 * Holds the fifteen views of fragment_post_video_player below its FrameLayout root. The
 * constructor is private, and bind returns an instance only when every one of the fifteen views
 * was found.
 */
public final class FragmentPostVideoPlayerBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Media3's PlayerView. bind looks up R.id.player_view first, so a layout lacking it is
     * reported before any other missing view.
     */
    @NonNull
    public final PlayerView playerView;

    /**
     * Found by R.id.progress_bar. It is a separate view from playbackProgressBar, which bind finds
     * by R.id.playback_progress_bar.
     */
    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final FrameLayout videoControlsOverlay;

    @NonNull
    public final ProgressBar playbackProgressBar;

    @NonNull
    public final TextView playbackStateInfo;

    @NonNull
    public final LinearLayout postVideoOptions;

    @NonNull
    public final LoadingImageButton overlayLikeButton;

    @NonNull
    public final ImageButton videoCommentButton;

    /**
     * Kept as a plain View, so a view of any class carrying R.id.post_video_divider satisfies
     * bind.
     */
    @NonNull
    public final View postVideoDivider;

    @NonNull
    public final TextView shareLabel;

    @NonNull
    public final LinearLayout postVideoOptionsBottom;

    @NonNull
    public final ImageButton facebookShareButton;

    @NonNull
    public final ImageButton twitterShareButton;

    @NonNull
    public final ImageButton shareAllOptionsButton;

    @NonNull
    public final ImageButton closeImageButton;

    /**
     * bind passes the views by position in field order. Several parameters share a type: there are
     * five ImageButtons. Swapping two of them at the call would still compile, yet would bind,
     * say, facebookShareButton's view to twitterShareButton.
     */
    private FragmentPostVideoPlayerBinding(@NonNull FrameLayout rootView, @NonNull PlayerView playerView, @NonNull ProgressBar progressBar, @NonNull FrameLayout videoControlsOverlay, @NonNull ProgressBar playbackProgressBar, @NonNull TextView playbackStateInfo, @NonNull LinearLayout postVideoOptions, @NonNull LoadingImageButton overlayLikeButton, @NonNull ImageButton videoCommentButton, @NonNull View postVideoDivider, @NonNull TextView shareLabel, @NonNull LinearLayout postVideoOptionsBottom, @NonNull ImageButton facebookShareButton, @NonNull ImageButton twitterShareButton, @NonNull ImageButton shareAllOptionsButton, @NonNull ImageButton closeImageButton) {
        this.rootView = rootView;
        this.playerView = playerView;
        this.progressBar = progressBar;
        this.videoControlsOverlay = videoControlsOverlay;
        this.playbackProgressBar = playbackProgressBar;
        this.playbackStateInfo = playbackStateInfo;
        this.postVideoOptions = postVideoOptions;
        this.overlayLikeButton = overlayLikeButton;
        this.videoCommentButton = videoCommentButton;
        this.postVideoDivider = postVideoDivider;
        this.shareLabel = shareLabel;
        this.postVideoOptionsBottom = postVideoOptionsBottom;
        this.facebookShareButton = facebookShareButton;
        this.twitterShareButton = twitterShareButton;
        this.shareAllOptionsButton = shareAllOptionsButton;
        this.closeImageButton = closeImageButton;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Looks up the fifteen views below rootView in field order, from playerView to
     * closeImageButton, and stops at the first one missing.
     */
    @NonNull
    public static FragmentPostVideoPlayerBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so after a break it holds the id that failed. Its starting
        // 0 is never passed to getResourceName.
        int id = 0;
        // Each null lookup breaks out of this block to the throw after it. The only other exit is
        // the return at its end.
        missingId: {
            id = R.id.player_view;
            PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
            if (playerView == null) {
                break missingId;
            }
            id = R.id.progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }
            id = R.id.video_controls_overlay;
            FrameLayout videoControlsOverlay = ViewBindings.findChildViewById(rootView, id);
            if (videoControlsOverlay == null) {
                break missingId;
            }
            id = R.id.playback_progress_bar;
            ProgressBar playbackProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (playbackProgressBar == null) {
                break missingId;
            }
            id = R.id.playback_state_info;
            TextView playbackStateInfo = ViewBindings.findChildViewById(rootView, id);
            if (playbackStateInfo == null) {
                break missingId;
            }
            id = R.id.post_video_options;
            LinearLayout postVideoOptions = ViewBindings.findChildViewById(rootView, id);
            if (postVideoOptions == null) {
                break missingId;
            }
            id = R.id.overlay_like_button;
            // Each lookup is assigned to a typed local, so Java casts the generic result here. A
            // plain ImageButton under R.id.overlay_like_button throws ClassCastException at this
            // line rather than failing the null check.
            LoadingImageButton overlayLikeButton = ViewBindings.findChildViewById(rootView, id);
            if (overlayLikeButton == null) {
                break missingId;
            }
            id = R.id.video_comment_button;
            ImageButton videoCommentButton = ViewBindings.findChildViewById(rootView, id);
            if (videoCommentButton == null) {
                break missingId;
            }
            id = R.id.post_video_divider;
            View postVideoDivider = ViewBindings.findChildViewById(rootView, id);
            if (postVideoDivider == null) {
                break missingId;
            }
            id = R.id.share_label;
            TextView shareLabel = ViewBindings.findChildViewById(rootView, id);
            if (shareLabel == null) {
                break missingId;
            }
            id = R.id.post_video_options_bottom;
            LinearLayout postVideoOptionsBottom = ViewBindings.findChildViewById(rootView, id);
            if (postVideoOptionsBottom == null) {
                break missingId;
            }
            id = R.id.facebook_share_button;
            ImageButton facebookShareButton = ViewBindings.findChildViewById(rootView, id);
            if (facebookShareButton == null) {
                break missingId;
            }
            id = R.id.twitter_share_button;
            ImageButton twitterShareButton = ViewBindings.findChildViewById(rootView, id);
            if (twitterShareButton == null) {
                break missingId;
            }
            id = R.id.share_all_options_button;
            ImageButton shareAllOptionsButton = ViewBindings.findChildViewById(rootView, id);
            if (shareAllOptionsButton == null) {
                break missingId;
            }
            id = R.id.close_image_button;
            ImageButton closeImageButton = ViewBindings.findChildViewById(rootView, id);
            if (closeImageButton == null) {
                break missingId;
            }
            // Assumes the layout's root is a FrameLayout. Any other root type throws
            // ClassCastException here, even after all fifteen lookups pass.
            return new FragmentPostVideoPlayerBinding((FrameLayout) rootView, playerView, progressBar, videoControlsOverlay, playbackProgressBar, playbackStateInfo, postVideoOptions, overlayLikeButton, videoCommentButton, postVideoDivider, shareLabel, postVideoOptionsBottom, facebookShareButton, twitterShareButton, shareAllOptionsButton, closeImageButton);
        }
        // getResourceName gives the full name of the failed id. For example, a layout without the
        // share label yields a message ending in ":id/share_label".
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
