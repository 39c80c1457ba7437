/*
 * Gives typed access to the views of the attachment file layout, including two ConstraintLayout
 * barriers and a ProgressBar. inflate creates the tree from attachmentFileLayout and passes its
 * root to bind. bind looks up each child by id in declaration order, throws a NullPointerException
 * naming the first id it cannot find, and otherwise constructs the binding. The root card is
 * stored both as rootView and as attachmentInfoCard.
 */
package uk.co.valroro.feature.attachment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import uk.co.valroro.feature.attachment.R;

public final class ListItemFileBinding implements ViewBinding {
  @NonNull
  public final Barrier attachmentImageLeading;

  @NonNull
  public final ImageView attachmentActionIcon;

  /**
   * Refers to the root card itself, not to a child found by id.
   */
  @NonNull
  public final MaterialCardView attachmentInfoCard;

  @NonNull
  public final MaterialCardView attachmentThumbnail;

  @NonNull
  public final TextView attachmentFileName;

  @NonNull
  public final TextView attachmentFileSize;

  @NonNull
  public final ImageView attachmentPreviewIcon;

  @NonNull
  public final ProgressBar attachmentProgress;

  @NonNull
  public final Barrier attachmentTextBarrier;

  @NonNull
  private final MaterialCardView rootView;

  /**
   * Private so that instances come only from bind, where all lookups have already succeeded.
   */
  private ListItemFileBinding(@NonNull MaterialCardView rootView,
      @NonNull Barrier attachmentImageLeading, @NonNull ImageView attachmentActionIcon,
      @NonNull MaterialCardView attachmentInfoCard, @NonNull MaterialCardView attachmentThumbnail,
      @NonNull TextView attachmentFileName, @NonNull TextView attachmentFileSize,
      @NonNull ImageView attachmentPreviewIcon, @NonNull ProgressBar attachmentProgress,
      @NonNull Barrier attachmentTextBarrier) {
    this.rootView = rootView;
    this.attachmentImageLeading = attachmentImageLeading;
    this.attachmentActionIcon = attachmentActionIcon;
    this.attachmentInfoCard = attachmentInfoCard;
    this.attachmentThumbnail = attachmentThumbnail;
    this.attachmentFileName = attachmentFileName;
    this.attachmentFileSize = attachmentFileSize;
    this.attachmentPreviewIcon = attachmentPreviewIcon;
    this.attachmentProgress = attachmentProgress;
    this.attachmentTextBarrier = attachmentTextBarrier;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemFileBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: no parent, nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the inflater from attaching, though the parent still shapes the
    // layout params. The view is added by hand only when attachToParent is true, which then needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.attachmentFileLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemFileBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so the error path below can report which required view is
    // absent.
    int id;
    // Each failed lookup breaks out of this block. Falling through its end is impossible, since
    // the block ends in a return.
    missingId: {
      id = R.id.attachmentImageLeading;
      Barrier attachItemImageLeading = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (attachItemImageLeading == null) {
        break missingId;
      }

      id = R.id.attachmentActionIcon;
      ImageView attachItemActionIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (attachItemActionIcon == null) {
        break missingId;
      }

      // Cast rather than found, because the root is the card. A different root type fails with
      // ClassCastException before any later lookup runs.
      MaterialCardView attachItemInfoCard = (MaterialCardView) rootView;

      id = R.id.attachmentThumbnail;
      MaterialCardView attachItemThumbnail = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (attachItemThumbnail == null) {
        break missingId;
      }

      id = R.id.attachmentFileName;
      TextView attachItemFileName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (attachItemFileName == null) {
        break missingId;
      }

      id = R.id.attachmentFileSize;
      TextView attachItemFileSize = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (attachItemFileSize == null) {
        break missingId;
      }

      id = R.id.attachmentPreviewIcon;
      ImageView attachItemPreviewIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (attachItemPreviewIcon == null) {
        break missingId;
      }

      id = R.id.attachmentProgress;
      ProgressBar attachItemProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (attachItemProgress == null) {
        break missingId;
      }

      id = R.id.attachmentTextBarrier;
      Barrier attachItemTextBarrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (attachItemTextBarrier == null) {
        break missingId;
      }

      // The root card fills both the rootView and attachmentInfoCard slots.
      return new ListItemFileBinding(attachItemInfoCard, attachItemImageLeading,
          attachItemActionIcon, attachItemInfoCard, attachItemThumbnail, attachItemFileName,
          attachItemFileSize, attachItemPreviewIcon, attachItemProgress, attachItemTextBarrier);
    }
    // Only reached on a break; the id is converted to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
