/*
 * Turns a fragment into a Kotlin one-argument function whose argument is itself a Function1
 * callback, and registers that callback with the fragment in one of two ways.
 */
package uk.co.valroro.feature.group.ui;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.lib.permission.PermissionRequestKt;

public final class FragmentCallbackAdapter implements Function1 {
    public final int variant;
    public final Fragment fragment;

    public FragmentCallbackAdapter(Fragment fragment, int i) {
        this.variant = i;
        this.fragment = fragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.variant;
        Fragment fragment = this.fragment;
        Function1 function1 = (Function1) obj;
        // The variant picks which registration the callback is passed to.
        switch (i) {
            // Only variant 0 selects the launcher; every other value, such as 1 or -1, goes to the
            // permission request. The cast above throws ClassCastException for a non-Function1
            // argument.
            case 0:
                return SelectGroupNavigationKt.registerSelectGroupLauncher(fragment, function1);
            default:
                return PermissionRequestKt.registerPermissionRequest(fragment, function1);
        }
    }
}
