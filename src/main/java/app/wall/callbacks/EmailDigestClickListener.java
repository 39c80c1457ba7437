/*
 * Routes a view click to one of three static EmailDigestWallWidget handlers chosen by key, passing
 * the stored widget and the clicked View.
 */
package app.wall.callbacks;

import android.view.View;

import uk.co.valroro.feature.post.ui.widgets.wall.email.EmailDigestWallWidget;

public final class EmailDigestClickListener implements View.OnClickListener {
   public final int key;
   public final EmailDigestWallWidget source;

   public EmailDigestClickListener(EmailDigestWallWidget source, int key) {
      this.key = key;
      this.source = source;
   }

   @Override
   public final void onClick(View view) {
      int key = this.key;
      EmailDigestWallWidget source = this.source;
      switch (key) {
      case 0:
         EmailDigestWallWidget.d(source, view);
         return;
      case 1:
         EmailDigestWallWidget.b(source, view);
         return;
      // Any key other than 0 or 1, including 2 and negatives, runs EmailDigestWallWidget.c.
      default:
         EmailDigestWallWidget.c(source, view);
         return;
      }
   }
}
