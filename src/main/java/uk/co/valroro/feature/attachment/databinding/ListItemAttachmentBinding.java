/*
 * Holds typed references to the views of the attachment item layout, so callers avoid repeated
 * lookups. inflate builds the view tree from attachmentItemLayout and hands its root to bind. bind
 * finds each required child by id, stops at the first one missing and throws with that id's
 * resource name; otherwise it builds the binding through the private constructor. The root card
 * doubles as attachmentInfoCard, so both fields point to one view.
 */
package uk.co.valroro.feature.attachment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import uk.co.valroro.feature.attachment.R;

public final class ListItemAttachmentBinding implements ViewBinding {
  @NonNull
  public final ImageView attachmentActionIcon;

  @NonNull
  public final ImageView attachmentBadgeIcon;

  @NonNull
  public final MaterialCardView attachmentCardBody;

  @NonNull
  public final MaterialCardView attachmentCardTrailing;

  /**
   * Same object as the root returned by getRoot; bind passes the root card for both.
   */
  @NonNull
  public final MaterialCardView attachmentInfoCard;

  @NonNull
  public final ImageView attachmentPreviewIcon;

  /**
   * Filled by bind from the view whose id is attachmentProgress.
   */
  @NonNull
  public final TextView attachmentNameText;

  @NonNull
  public final ImageView attachmentStatusIcon;

  @NonNull
  public final ImageView attachmentTypeIcon;

  @NonNull
  private final MaterialCardView rootView;

  /**
   * Only reached from bind after every lookup succeeded, so each field is non-null.
   */
  private ListItemAttachmentBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageView attachmentActionIcon, @NonNull ImageView attachmentBadgeIcon,
      @NonNull MaterialCardView attachmentCardBody, @NonNull MaterialCardView attachmentCardTrailing,
      @NonNull MaterialCardView attachmentInfoCard, @NonNull ImageView attachmentPreviewIcon,
      @NonNull TextView attachmentNameText, @NonNull ImageView attachmentStatusIcon,
      @NonNull ImageView attachmentTypeIcon) {
    this.rootView = rootView;
    this.attachmentActionIcon = attachmentActionIcon;
    this.attachmentBadgeIcon = attachmentBadgeIcon;
    this.attachmentCardBody = attachmentCardBody;
    this.attachmentCardTrailing = attachmentCardTrailing;
    this.attachmentInfoCard = attachmentInfoCard;
    this.attachmentPreviewIcon = attachmentPreviewIcon;
    this.attachmentNameText = attachmentNameText;
    this.attachmentStatusIcon = attachmentStatusIcon;
    this.attachmentTypeIcon = attachmentTypeIcon;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemAttachmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the view unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemAttachmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with false, so it only supplies layout params and attaching is done
    // below. A true flag with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.attachmentItemLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemAttachmentBinding bind(@NonNull View rootView) {
    // Set just before each lookup, so after a break it still holds the id of the view that was not
    // found.
    int id;
    missingId: {
      id = R.id.attachmentActionIcon;
      ImageView attachItemActionIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (attachItemActionIcon == null) {
        break missingId;
      }

      id = R.id.attachmentCardBody;
      MaterialCardView attachItemCardBody = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (attachItemCardBody == null) {
        break missingId;
      }

      id = R.id.attachmentBadgeIcon;
      ImageView attachItemBadgeIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (attachItemBadgeIcon == null) {
        break missingId;
      }

      // The root needs no lookup. If it is not a MaterialCardView, this cast throws
      // ClassCastException rather than the missing-view error.
      MaterialCardView attachItemInfoCard = (MaterialCardView) rootView;

      id = R.id.attachmentCardTrailing;
      MaterialCardView attachItemCardTrailing = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (attachItemCardTrailing == null) {
        break missingId;
      }

      id = R.id.attachmentPreviewIcon;
      ImageView attachItemPreviewIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (attachItemPreviewIcon == null) {
        break missingId;
      }

      id = R.id.attachmentProgress;
      TextView attachItemText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (attachItemText == null) {
        break missingId;
      }

      id = R.id.attachmentStatusIcon;
      ImageView attachItemStatusIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (attachItemStatusIcon == null) {
        break missingId;
      }

      id = R.id.attachmentTypeIcon;
      ImageView attachItemTypeIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (attachItemTypeIcon == null) {
        break missingId;
      }

      return new ListItemAttachmentBinding(attachItemInfoCard, attachItemActionIcon,
          attachItemBadgeIcon, attachItemCardBody, attachItemCardTrailing, attachItemInfoCard,
          attachItemPreviewIcon, attachItemText, attachItemStatusIcon, attachItemTypeIcon);
    }
    // getResourceName turns the failed id into its package:type/name form, so a missing status
    // icon gives a message ending in id/attachmentStatusIcon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
