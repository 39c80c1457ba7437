/*
 * Adapts a BottomNavigationViewObserver into a one-argument Kotlin function, so one class can
 * serve two different callbacks. The id passed at construction picks the callback and never
 * changes. Each call acts on the observer's navigation view and returns Unit.
 */
package uk.co.valroro.feature.home.ui.bottomnav;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class BottomNavigationItemUpdater implements Function1 {
    public final int id;
    public final BottomNavigationViewObserver observer;

    public BottomNavigationItemUpdater(BottomNavigationViewObserver observer, int id) {
        this.id = id;
        this.observer = observer;
    }

    // id 0 selects a menu item (home when none is given); any other id toggles the second item's visibility
    @Override
    public final Object invoke(Object o) {
        Unit unit = Unit.INSTANCE;
        BottomNavigationViewObserver observer = this.observer;
        switch (this.id) {
            case 0:
                {
                    Integer itemId = (Integer) o;
                    // A null item id falls back to the home item, which is selected through the
                    // observer rather than set directly on the view.
                    if (itemId == null) {
                        Object companion = BottomNavigationViewObserver.Companion;
                        observer.selectItem(uk.co.valroro.bodylovekaylabrenda.R.id.home);
                    } else {
                        observer.navigationView.setSelectedItemId(itemId);
                    }
                    return unit;
                }
            default:
                {
                    Boolean visible = (Boolean) o;
                    // The 1 is a menu position, not an item id. visible is unboxed here, so it
                    // must be non-null.
                    observer.navigationView.getMenu().getItem(1).setVisible(visible);
                    return unit;
                }
        }
    }
}
