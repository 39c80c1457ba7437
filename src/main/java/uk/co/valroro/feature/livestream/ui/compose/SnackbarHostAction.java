/*
 * Wraps a SnackbarHostStateWrapper as a no-argument action. classId selects which of three
 * dismissSnackbarOnAction methods receives it.
 */
package uk.co.valroro.feature.livestream.ui.compose;

import kotlin.jvm.functions.Function0;

import uk.co.valroro.compose.molecule.SnackbarHostStateWrapper;

public final class SnackbarHostAction implements Function0 {
    // Selects which lambda body invoke runs
    public final int classId;
    public final SnackbarHostStateWrapper snackbarHost;

    public SnackbarHostAction(SnackbarHostStateWrapper snackbarHostStateWrapper, int i) {
        this.classId = i;
        this.snackbarHost = snackbarHostStateWrapper;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // 0 and 1 pick their own methods, and every other value falls to the last one.
        switch (this.classId) {
            case 0:
                // Each branch passes only the captured wrapper. The three targets differ in their
                // owning class, not in their arguments.
                return LivestreamScreenKt$LivestreamScreen$6$1$1.dismissSnackbarOnAction(this.snackbarHost);
            case 1:
                return LivestreamScreenKt$LivestreamScreen$7$1$1.dismissSnackbarOnAction(this.snackbarHost);
            default:
                return LivestreamScreenKt$LivestreamScreen$9$1$1.dismissSnackbarOnAction(this.snackbarHost);
        }
    }
}
