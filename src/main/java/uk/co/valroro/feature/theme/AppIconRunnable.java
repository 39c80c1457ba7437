/*
 * Runnable that delivers a drawable to a weakly held target on whichever thread runs it, choosing
 * between ToolbarInterceptor's loaded-icon and placeholder paths by type.
 */
package uk.co.valroro.feature.theme;

import android.graphics.drawable.Drawable;

import java.lang.ref.WeakReference;

public final class AppIconRunnable implements Runnable {

  public final int type;
  public final WeakReference reference;
  public final Drawable drawable;

  public AppIconRunnable(WeakReference reference, Drawable drawable, int type) {
      this.type = type;
    this.reference = reference;
    this.drawable = drawable;
  }

  @Override
  public void run() {
    // Only type 0 takes the loaded-icon path; every other value, negatives included, applies the
    // drawable as a placeholder.
    switch (type) {
        case 0: {
            ToolbarInterceptor.applyLoadedIcon(reference, this.drawable);
            break;
        }
        default:
            ToolbarInterceptor.applyPlaceholderIcon(reference, this.drawable);
    }
  }
}
