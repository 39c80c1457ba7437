/*
 * View binding of widget_wall: a post card's views, inflated into the card (WallWidget) itself.
 */
package uk.co.valroro.feature.post.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.valroro.bodylovekaylabrenda.R;
import uk.co.valroro.feature.post.ui.widgets.media.MediaWidget;

/**
 * Holds a post card's eleven views. Unlike the other bindings here, its root is whatever view the
 * caller passes, not a view the layout creates.
 */
public final class WidgetWallBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final TextView header;

    @NonNull
    public final TextView menuButton;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView body;

    @NonNull
    public final LinearLayout poll;

    @NonNull
    public final MediaWidget media;

    @NonNull
    public final RecyclerView mediaList;

    @NonNull
    public final TextView videoButton;

    @NonNull
    public final TextView actionButton;

    @NonNull
    public final TextView likeButton;

    @NonNull
    public final TextView commentButton;

    private WidgetWallBinding(@NonNull View rootView, @NonNull TextView header, @NonNull TextView menuButton,
            @NonNull TextView title, @NonNull TextView body, @NonNull LinearLayout poll, @NonNull MediaWidget media,
            @NonNull RecyclerView mediaList, @NonNull TextView videoButton, @NonNull TextView actionButton,
            @NonNull TextView likeButton, @NonNull TextView commentButton) {
        this.rootView = rootView;
        this.header = header;
        this.menuButton = menuButton;
        this.title = title;
        this.body = body;
        this.poll = poll;
        this.media = media;
        this.mediaList = mediaList;
        this.videoButton = videoButton;
        this.actionButton = actionButton;
        this.likeButton = likeButton;
        this.commentButton = commentButton;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /** The layout's root is a merge: its views go into [parent], which is the binding's root. */
    @NonNull
    public static WidgetWallBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // With a non-null parent, this inflate call attaches by default, which a merge root needs.
        // Inflating a merge layout without a parent and attachment makes the inflater throw
        // InflateException.
        inflater.inflate(R.layout.widget_wall, parent);
        return bind(parent);
    }

    @NonNull
    public static WidgetWallBinding bind(@NonNull View rootView) {
        // The order of ids must match the casts and constructor arguments below. For example,
        // views[5] must be the wall_media view because it is cast to MediaWidget. Inserting or
        // moving an id without moving its cast misplaces views or throws ClassCastException.
        int[] ids = {R.id.wall_header, R.id.wall_menu, R.id.wall_title, R.id.wall_body, R.id.wall_poll, R.id.wall_media,
                R.id.wall_media_list, R.id.wall_video, R.id.wall_action_button, R.id.wall_like, R.id.wall_comment};
        View[] views = new View[ids.length];
        // Stops at the first id not found below rootView and names it in the exception. For
        // example, a card missing wall_poll fails at i = 4, after the first four lookups succeed.
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(ids[i])));
            }
        }
        // The casts run only here, after all eleven lookups. A view of the wrong class, such as
        // wall_poll not being a LinearLayout, throws ClassCastException rather than the
        // missing-view NullPointerException.
        return new WidgetWallBinding(rootView, (TextView) views[0], (TextView) views[1], (TextView) views[2], (TextView) views[3],
                (LinearLayout) views[4], (MediaWidget) views[5], (RecyclerView) views[6], (TextView) views[7], (TextView) views[8],
                (TextView) views[9], (TextView) views[10]);
    }
}
