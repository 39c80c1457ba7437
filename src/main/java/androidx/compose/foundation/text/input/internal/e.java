/*
 * Provides an Android cancellation listener whose behaviour depends on an integer kind fixed at
 * construction, with one captured target object. Kind 0 treats the target as a text selection
 * manager and works on its legacy text field state. Any kind other than 0 and 1 treats the target
 * as a coroutine Job.
 */
package androidx.compose.foundation.text.input.internal;

import android.os.CancellationSignal;

import androidx.compose.foundation.text.LegacyTextFieldState;
import androidx.compose.foundation.text.selection.TextFieldSelectionManager;
import androidx.compose.ui.text.TextRange;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobSupport;

public final /* synthetic */ class e implements CancellationSignal.OnCancelListener {
    public final /* synthetic */ int a;
    public final /* synthetic */ Object b;

    /**
     * The target may be null only for kind 0, which checks for it. The default branch casts and
     * calls it directly, so a null target there throws NullPointerException.
     */
    public /* synthetic */ e(Object target, int kind) {
        this.a = kind;
        this.b = target;
    }

    @Override
    public final void onCancel() {
        switch (this.a) {
            case 0:
                TextFieldSelectionManager textFieldSelectionManager = (TextFieldSelectionManager) this.b;
                if (textFieldSelectionManager != null) {
                    LegacyTextFieldState legacyTextFieldState = textFieldSelectionManager.d;
                    if (legacyTextFieldState != null) {
                        legacyTextFieldState.e(TextRange.b);
                    }
                    // d is read again rather than reused, so the second call checks the value
                    // current at that moment.
                    LegacyTextFieldState legacyTextFieldState2 = textFieldSelectionManager.d;
                    if (legacyTextFieldState2 != null) {
                        legacyTextFieldState2.f(TextRange.b);
                        return;
                    }
                    return;
                }
                return;
            case 1:
                throw null;
            // The Job must also be a JobSupport, or the cast throws ClassCastException.
            default:
                ((JobSupport) ((Job) this.b)).b(null);
                return;
        }
    }
}
