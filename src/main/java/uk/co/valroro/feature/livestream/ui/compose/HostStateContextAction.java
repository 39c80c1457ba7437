/*
 * Wraps a HostState and a Context into a no-argument Kotlin function so that one class can serve
 * four call sites. invoke routes on caseId to one of four static helpers, passes both captured
 * values unchanged and returns whatever that helper returns.
 */
package uk.co.valroro.feature.livestream.ui.compose;

import android.content.Context;

import kotlin.jvm.functions.Function0;

public final class HostStateContextAction implements Function0 {
    public final int caseId;
    public final Context context;
    public final HostState hostState;

    public HostStateContextAction(HostState hostState, Context context, int caseId) {
        this.caseId = caseId;
        this.hostState = hostState;
        this.context = context;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // caseId 0 to 2 pick specific helpers. Any other value, including 3 or a negative number,
        // falls to the default branch and calls HostPortraitScreenKt.k.
        switch (this.caseId) {
            case 0:
                return HostLandscapeScreenKt.e(this.hostState, this.context);
            case 1:
                return HostLandscapeScreenKt.a(this.hostState, this.context);
            case 2:
                return HostPortraitScreenKt.d(this.hostState, this.context);
            default:
                return HostPortraitScreenKt.k(this.hostState, this.context);
        }
    }
}
