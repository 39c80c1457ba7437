package uk.co.valroro.feature.post.ui.image;

import android.view.View;

/**
 * Routes a view click to one of two static handlers on ImageViewActivity, chosen by the
 * clickAction value given at construction.
 */
public final class ImageViewClickListener implements View.OnClickListener {
  public final int clickAction;

  public final ImageViewActivity activity;

  public ImageViewClickListener(ImageViewActivity activity, int clickAction) {
    this.clickAction = clickAction;
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    switch (clickAction) {
      case 0:
      ImageViewActivity.onPrimaryClick(activity,view);
      return;
      // Any value other than 0 lands here; for example, both 1 and 5 reach onSecondaryClick.
      default:
      ImageViewActivity.onSecondaryClick(activity,view);
      return;
    }
  }
}
