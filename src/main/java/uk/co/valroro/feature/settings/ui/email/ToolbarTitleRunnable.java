/*
 * Sets the email settings title on a toolbar when run. The toolbar is held through a weak
 * reference, so a queued runnable does not keep it alive. If it has been collected, run does
 * nothing.
 */
package uk.co.valroro.feature.settings.ui.email;

import androidx.appcompat.widget.Toolbar;

import java.lang.ref.WeakReference;

import uk.co.valroro.lib.resources.R;

public final class ToolbarTitleRunnable implements Runnable {
    public final WeakReference toolbarRef;

    public ToolbarTitleRunnable(WeakReference weakReference) {
        this.toolbarRef = weakReference;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Toolbar toolbar = (Toolbar) this.toolbarRef.get();
        if (toolbar != null) {
            toolbar.setTitle(R.string.email_settings_title);
        }
    }
}
