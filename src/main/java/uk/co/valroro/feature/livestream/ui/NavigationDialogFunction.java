/*
 * Handles dialog clicks for LiveStreamNavigation and carries two strings that are passed through
 * unchanged, in the same order. Kind 0 sends the click to onDialogPositive and any other kind
 * sends it to onDialogNegative. Both receive the DialogInterface they were invoked with.
 */
package uk.co.valroro.feature.livestream.ui;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function1;

public final class NavigationDialogFunction implements Function1 {
    public final int kind;
    public final LiveStreamNavigation liveStreamNavigation;
    public final String first;
    public final String second;

    public NavigationDialogFunction(LiveStreamNavigation liveStreamNavigation, String first, String second, int kind) {
        this.kind = kind;
        this.liveStreamNavigation = liveStreamNavigation;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object object) {
        // The cast happens before the switch, so a non-DialogInterface argument fails for every
        // kind.
        DialogInterface dialog = (DialogInterface) object;
        switch (this.kind) {
            case 0:
                return LiveStreamNavigation.onDialogPositive(this.liveStreamNavigation, this.first, this.second, dialog);
            default:
                return LiveStreamNavigation.onDialogNegative(this.liveStreamNavigation, this.first, this.second, dialog);
        }
    }
}
