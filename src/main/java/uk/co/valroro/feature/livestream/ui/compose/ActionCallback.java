/*
 * Gives thirteen argument-free callbacks one class: invoke calls the static helper picked by
 * caseId and returns its result, and the only captured state is the id. caseId 0 to 3 reach
 * HostLivestreamBannerKt helpers and 10 and 11 reach PermissionsWallKt. Any value from 12 up, or
 * below 0, calls Stream.LocalHost.g.
 */
package uk.co.valroro.feature.livestream.ui.compose;

import kotlin.jvm.functions.Function0;

public final class ActionCallback implements Function0 {
    public final int caseId;

    public ActionCallback(int caseId) {
        this.caseId = caseId;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Nothing else is stored, so two instances with equal caseId are interchangeable.
        switch (this.caseId) {
            case 0:
                return HostLivestreamBannerKt.d();
            case 1:
                return HostLivestreamBannerKt.f();
            case 2:
                return HostLivestreamBannerKt.e();
            case 3:
                return HostLivestreamBannerKt.g();
            case 4:
                return LivestreamButtonsKt.i();
            case 5:
                return LivestreamScreenKt.h();
            case 6:
                return LivestreamScreenSideEffects.h();
            case 7:
                return LivestreamScreenSideEffects.n();
            case 8:
                return MessageSubmitState.Submitted.a();
            case 9:
                return PaywallDialogKt.a();
            case 10:
                return PermissionsWallKt.g();
            case 11:
                return PermissionsWallKt.h();
            default:
                return Stream.LocalHost.g();
        }
    }
}
