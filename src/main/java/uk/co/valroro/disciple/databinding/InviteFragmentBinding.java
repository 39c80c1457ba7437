/*
 * Inflates invite_fragment and holds typed references to its two texts, the copy button, its
 * progress bar and the share button. inflate optionally adds the new root to a parent and then
 * calls bind. bind is the only path that creates an instance, and it fails at once if any of the
 * five views is absent, so every field is non-null once a binding exists.
 */
package uk.co.valroro.disciple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.valroro.bodylovekaylabrenda.R;

/**
 * Binding of invite_fragment (InviteFragment's layout), written by hand in the style of view binding's output.
 */
public final class InviteFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by invite_title among the root's descendants; the same holds for each field below, each
   * by its own id.
   */
  @NonNull
  public final TextView inviteTitle;

  @NonNull
  public final TextView inviteLabel;

  /**
   * Bound separately from the copy button, so each of the two can be changed on its own.
   */
  @NonNull
  public final ProgressBar inviteCopyButtonProgress;

  @NonNull
  public final Button inviteCopyButton;

  @NonNull
  public final Button shareButton;

  /**
   * Private: instances come only from bind, after every view has been found.
   */
  private InviteFragmentBinding(@NonNull LinearLayout rootView, @NonNull TextView inviteTitle, @NonNull TextView inviteLabel, @NonNull ProgressBar inviteCopyButtonProgress, @NonNull Button inviteCopyButton, @NonNull Button shareButton) {
    this.rootView = rootView;
    this.inviteTitle = inviteTitle;
    this.inviteLabel = inviteLabel;
    this.inviteCopyButtonProgress = inviteCopyButtonProgress;
    this.inviteCopyButton = inviteCopyButton;
    this.shareButton = shareButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is passed, so the root's layout parameters are not resolved against one.
   */
  @NonNull
  public static InviteFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InviteFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that the layout's own root is returned. A null parent with
    // attachToParent = true fails at addView.
    View root = inflater.inflate(R.layout.invite_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Looks up each view in field order; the error names the first one missing. */
  @NonNull
  public static InviteFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its id before searching. A miss breaks out, leaving id on the first
    // absent view; for example, with only share_button absent, id is share_button's.
    missingId: {
      id = R.id.invite_title;
      TextView inviteTitle = ViewBindings.findChildViewById(rootView, id);
      if (inviteTitle == null) {
        break missingId;
      }

      id = R.id.invite_label;
      TextView inviteLabel = ViewBindings.findChildViewById(rootView, id);
      if (inviteLabel == null) {
        break missingId;
      }

      id = R.id.invite_copy_button_progress;
      ProgressBar inviteCopyButtonProgress = ViewBindings.findChildViewById(rootView, id);
      if (inviteCopyButtonProgress == null) {
        break missingId;
      }

      id = R.id.invite_copy_button;
      Button inviteCopyButton = ViewBindings.findChildViewById(rootView, id);
      if (inviteCopyButton == null) {
        break missingId;
      }

      id = R.id.share_button;
      Button shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      return new InviteFragmentBinding((LinearLayout) rootView, inviteTitle, inviteLabel, inviteCopyButtonProgress, inviteCopyButton, shareButton);
    }
    // Turns the int id into its full resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
