// Stand-in for top.defaults.drawabletoolbox.StateListDrawableBuilder (DrawableToolbox, published only on
// JCenter, which no registry here serves). Only the members the app calls: a selected and a normal drawable,
// built into a real StateListDrawable.
package top.defaults.drawabletoolbox;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.StateSet;

public class StateListDrawableBuilder {

    private Drawable selected;
    private Drawable normal = new ColorDrawable(Color.TRANSPARENT);

    public StateListDrawableBuilder selected(Drawable selected) { this.selected = selected; return this; }

    public StateListDrawableBuilder normal(Drawable normal) { this.normal = normal; return this; }

    public StateListDrawable build() {
        StateListDrawable drawable = new StateListDrawable();
        if (selected != null) {
            drawable.addState(new int[] {android.R.attr.state_selected}, selected);
        }
        drawable.addState(StateSet.WILD_CARD, normal);
        return drawable;
    }
}
