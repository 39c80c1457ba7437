/*
 * Merged lambda the app creates as SystemBarsPaddingListener(24): MainActivity's window-insets
 * listener (edge to edge), written with the one case the code uses. Case 24 pads the view by the
 * system bars, so the bottom navigation and the content stay clear of the status and navigation
 * bars.
 */
package io.sentry.android.core;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

public final class SystemBarsPaddingListener implements OnApplyWindowInsetsListener {
    public final int kind;

    public SystemBarsPaddingListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        switch (kind) {
            case 24:
                Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                view.setPadding(bars.left, bars.top, bars.right, bars.bottom);
                return insets;
            default:
                throw new IllegalStateException("No case " + kind);
        }
    }
}
