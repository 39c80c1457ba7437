/*
 * Wraps a fragment-result callback as a Kotlin Function2 taking a request key and result Bundle,
 * and passes them with the stored fragment, key and onResult callback to one of two dialog
 * managers.
 */
package uk.co.valroro.lib.dialog;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class FragmentResultAdapter implements Function2 {
    // Selects which dialog manager receives the result.
    public final int kind;
    public final Fragment fragment;
    public final String key;
    public final Function1 onResult;

    public FragmentResultAdapter(Fragment fragment, String str, Function1 function1, int i) {
        this.kind = i;
        this.fragment = fragment;
        this.key = str;
        this.onResult = function1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Only kind 0 goes to TextItemDialog.Manager; every other value goes to
        // TextSwitchDialog.Manager, and arguments that are not a String and a Bundle fail their
        // casts with ClassCastException.
        switch (this.kind) {
            case 0:
                return TextItemDialog.Manager.handleResult(this.fragment, this.key, this.onResult, (String) obj, (Bundle) obj2);
            default:
                return TextSwitchDialog.Manager.onFragmentResult(this.fragment, this.key, this.onResult, (String) obj, (Bundle) obj2);
        }
    }
}
