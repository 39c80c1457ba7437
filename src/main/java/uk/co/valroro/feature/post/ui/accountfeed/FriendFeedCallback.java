/*
 * Adapts eleven FriendFeedFragment callbacks to a single Kotlin one-argument function type. They
 * cover dialogs, text results, menu items, loaded friend and header data, custom fields, badges,
 * loaded items and load states. Each instance is bound to one fragment and one kind for its
 * lifetime. invoke casts its argument to the type the chosen handler takes and returns that
 * handler's result.
 */
package uk.co.valroro.feature.post.ui.accountfeed;

import android.content.DialogInterface;

import androidx.paging.CombinedLoadStates;

import java.util.List;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.account.domain.Friend;
import uk.co.valroro.feature.post.ui.widgets.account.WidgetCustomField;
import uk.co.valroro.lib.design.popup.ThemedPopupMenu;

/** Routes each call to the fragment handler chosen by {@code kind}. */
public final class FriendFeedCallback implements Function1 {
    public final int kind;

    public final FriendFeedFragment fragment;

    public FriendFeedCallback(FriendFeedFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object arg0) {
        // Kinds 0 to 9 are matched one by one; 10 or any other value, including negatives, reaches
        // onTextEvent with the argument cast to String. Kind 1 and the default both take a String,
        // so mixing them up would not fail at the cast but would call the other handler. A null
        // argument passes through every cast unchanged.
        switch (kind) {
            case 0:
                return FriendFeedFragment.onDialogConfirmed(this.fragment, (DialogInterface) arg0);
            case 1:
                return FriendFeedFragment.onTextResult(this.fragment, (String) arg0);
            case 2:
                return FriendFeedFragment.onMenuItemSelected(this.fragment, (ThemedPopupMenu.Item) arg0);
            case 3:
                return FriendFeedFragment.onFriendLoaded(this.fragment, (Friend) arg0);
            case 4:
                return FriendFeedFragment.onHeaderLoaded(this.fragment, (FriendFeedViewModel.Header) arg0);
            case 5:
                return FriendFeedFragment.onDialogDismissed(this.fragment, (DialogInterface) arg0);
            case 6:
                return FriendFeedFragment.onCustomFieldClicked(this.fragment, (WidgetCustomField.Data) arg0);
            case 7:
                return FriendFeedFragment.onShowBadge(this.fragment, (FriendFeedViewModel.OnShowBadge) arg0);
            case 8:
                return FriendFeedFragment.onItemsLoaded(this.fragment, (List) arg0);
            case 9:
                return FriendFeedFragment.onLoadStatesChanged(this.fragment, (CombinedLoadStates) arg0);
            default:
                return FriendFeedFragment.onTextEvent(this.fragment, (String) arg0);
        }
    }
}
