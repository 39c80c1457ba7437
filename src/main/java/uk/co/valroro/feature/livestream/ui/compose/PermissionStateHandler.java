/*
 * Wraps a PermissionState so that a Boolean result can be applied to it through one of two
 * LivestreamScreenKt methods, chosen by classId.
 */
package uk.co.valroro.feature.livestream.ui.compose;

import kotlin.jvm.functions.Function1;

public final class PermissionStateHandler implements Function1 {
    // Selects which lambda body invoke runs
    public final int classId;
    public final PermissionState permissionState;

    public PermissionStateHandler(PermissionState permissionState, int i) {
        this.classId = i;
        this.permissionState = permissionState;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.classId) {
            case 0:
                return LivestreamScreenKt.invokeApplyPermissionResult(this.permissionState, ((Boolean) obj).booleanValue());
            default:
                // Every classId other than 0 uses this alternate method.
                return LivestreamScreenKt.invokeApplyPermissionResultAlt(this.permissionState, ((Boolean) obj).booleanValue());
        }
    }
}
