/*
 * Wraps a Function1 callback so that the caller's argument is passed to it through one of three
 * bridge methods, chosen by classId. The argument must be a String for cases 0 and 2, and a
 * Boolean for case 1.
 */
package uk.co.valroro.feature.livestream.ui.compose;

import kotlin.jvm.functions.Function1;

public final class LivestreamTextCallback implements Function1 {
    // Selects which lambda body invoke runs
    public final int classId;
    public final Function1 callback;

    public LivestreamTextCallback(Function1 function1, int i) {
        this.classId = i;
        this.callback = function1;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.classId) {
            case 0:
                // The String comes first and the callback second, which is the reverse of case 1's
                // order.
                return KeyboardOverlayPopupKt$KeyboardOverlayPopup$2.forwardText((String) obj, this.callback);
            case 1:
                // Unboxing a null Boolean throws NullPointerException.
                return LivestreamDebugDialogKt.invokeBooleanCallbackBridge(this.callback, ((Boolean) obj).booleanValue());
            default:
                return LivestreamTextFieldKt.notifyValueChanged((String) obj, this.callback);
        }
    }
}
