/*
 * Adapts two fragment callbacks to a Kotlin two-argument function, so one class can stand in for
 * either a page-element menu handler or an action-button handler.
 */
package uk.co.valroro.feature.post.ui.accountfeed;

import kotlin.jvm.functions.Function2;

import uk.co.valroro.feature.button.domain.ActionButton;
import uk.co.valroro.lib.design.popup.ThemedPopupMenu;
import uk.co.valroro.lib.pageelement.PageElement;

/** Routes each call to the fragment handler chosen by {@code kind}. */
public final class AccountFeedActionHandler implements Function2 {
    public final int kind;

    public final AccountFeedFragment fragment;

    public AccountFeedActionHandler(AccountFeedFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object arg0, Object arg1) {
        // Kind 0 treats the arguments as a page-element key and a menu item; any other value
        // treats them as a String and an ActionButton. A mismatched pair throws ClassCastException
        // at the cast.
        switch (kind) {
            case 0:
                return AccountFeedFragment.onPageElementMenuItemSelected(this.fragment, (PageElement.Key) arg0, (ThemedPopupMenu.Item) arg1);
            default:
                return AccountFeedFragment.onActionButtonClicked(this.fragment, (String) arg0, (ActionButton) arg1);
        }
    }
}
