/*
 * Sets a toolbar's title from a string resource when run, holding the toolbar only weakly. Kind 0
 * picks the default title and any other kind picks the alternate one.
 */
package toolbartitle;

import androidx.appcompat.widget.Toolbar;

import java.lang.ref.WeakReference;

import uk.co.valroro.lib.resources.R;

public final /* synthetic */ class ToolbarTitleSetter implements Runnable {
    public final /* synthetic */ int kind;
    public final /* synthetic */ WeakReference reference;

    public /* synthetic */ ToolbarTitleSetter(WeakReference weakReference, int n) {
        this.kind = n;
        this.reference = weakReference;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            default: {
                Toolbar toolbar = (Toolbar)this.reference.get();
                // Once the toolbar has been collected, get() returns null and the run does
                // nothing.
                if (toolbar == null) return;
                {
                    toolbar.setTitle(R.string.toolbar_title_alternate);
                    return;
                }
            }
            // Kind 0 leaves the switch and sets the default title below.
            case 0:
        }
        Toolbar toolbar = (Toolbar)this.reference.get();
        if (toolbar == null) return;
        {
            toolbar.setTitle(R.string.toolbar_title_default);
            return;
        }
    }
}
