/*
 * A no-argument callback that wraps one Function0. When invoked, it hands that function to one of
 * four static helpers picked by kind and returns whatever the helper returns.
 */
package uk.co.valroro.compose.molecule;

import kotlin.jvm.functions.Function0;

public final class DialogActionThunk implements Function0 {
    public final int kind;
    public final Function0 action;

    public DialogActionThunk(int kind, Function0 action) {
        this.kind = kind;
        this.action = action;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Kinds 0 to 2 select the dialog helpers, and any other value goes to
        // CheckboxesKt.invokeClick.
        int kind = this.kind;
        Function0 action = this.action;
        switch (kind) {
            case 0:
                return AlertDialogKt$MessageDialog$2.dismissOnClick(action);
            case 1:
                return AlertDialogKt$MessageDialog$dismissButtonComposable$1.dismissOnClick(action);
            case 2:
                return AlertDialogKt.runCallback(action);
            default:
                return CheckboxesKt.invokeClick(action);
        }
    }
}
