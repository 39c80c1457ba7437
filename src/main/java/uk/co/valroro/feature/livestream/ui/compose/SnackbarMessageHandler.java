/*
 * Binds a LivestreamScreenSideEffects instance into a one-argument callback shared by twenty-six
 * call sites. invoke picks a helper by caseId, passes the stored side effects first and the
 * argument second, and returns the helper's result. Most cases take a Boolean and unbox it. Case 3
 * and the default take a String instead, which is cast but not unboxed. The side effects object is
 * the only captured state, so every callback built from the same instance acts on the same target.
 */
package uk.co.valroro.feature.livestream.ui.compose;

import kotlin.jvm.functions.Function1;

public final class SnackbarMessageHandler implements Function1 {
    public final int caseId;
    /**
     * The instance is shared by reference with whatever built this object; this class neither
     * replaces nor copies it.
     */
    public final LivestreamScreenSideEffects sideEffects;

    public SnackbarMessageHandler(LivestreamScreenSideEffects sideEffects, int caseId) {
        this.caseId = caseId;
        this.sideEffects = sideEffects;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The mapping is grouped by helper class. Cases 0 to 2 go to
        // HostLandscapeScreenKt$HostLandscapeScreen$1$2, 4 to 9 go to AudienceLandscapeScreenKt,
        // 10 to 15 go to AudiencePortraitScreenKt, 16 to 20 go to HostPortraitScreenKt, and 21 to
        // 24 go to LivestreamScreenKt.
        switch (this.caseId) {
            case 0: {
                // Unboxing throws NullPointerException on a null argument and ClassCastException
                // on a non-Boolean one. The same holds in every Boolean branch below.
                boolean booleanValue = ((Boolean) obj).booleanValue();
                return HostLandscapeScreenKt$HostLandscapeScreen$1$2.h(this.sideEffects, booleanValue);
            }
            case 1: {
                boolean booleanValue = ((Boolean) obj).booleanValue();
                return HostLandscapeScreenKt$HostLandscapeScreen$1$2.e(this.sideEffects, booleanValue);
            }
            case 2: {
                boolean booleanValue = ((Boolean) obj).booleanValue();
                return HostLandscapeScreenKt$HostLandscapeScreen$1$2.l(this.sideEffects, booleanValue);
            }
            // Case 3 takes a String, so unlike its neighbours it does no unboxing, and a null
            // argument reaches the helper as null.
            case 3:
                return ScaffoldLivestreamPortraitKt$ScaffoldLivestreamPortrait$1.c(this.sideEffects, (String) obj);
            // Every branch from here to case 24 repeats the same unbox-then-forward shape; only
            // the target helper differs.
            case 4: {
                boolean booleanValue = ((Boolean) obj).booleanValue();
                return AudienceLandscapeScreenKt.i(this.sideEffects, booleanValue);
            }
            case 5: {
                boolean booleanValue = ((Boolean) obj).booleanValue();
                return AudienceLandscapeScreenKt.b(this.sideEffects, booleanValue);
            }
            case 6: {
                boolean booleanValue = ((Boolean) obj).booleanValue();
                return AudienceLandscapeScreenKt.e(this.sideEffects, booleanValue);
            }
            case 7: {
                boolean booleanValue = ((Boolean) obj).booleanValue();
                return AudienceLandscapeScreenKt.h(this.sideEffects, booleanValue);
            }
            case 8: {
                boolean booleanValue = ((Boolean) obj).booleanValue();
                return AudienceLandscapeScreenKt.c(this.sideEffects, booleanValue);
            }
            case 9: {
                boolean booleanValue = ((Boolean) obj).booleanValue();
                return AudienceLandscapeScreenKt.d(this.sideEffects, booleanValue);
            }
            case 10: {
                boolean booleanValue = ((Boolean) obj).booleanValue();
                return AudiencePortraitScreenKt.d(this.sideEffects, booleanValue);
            }
            case 11: {
                boolean booleanValue = ((Boolean) obj).booleanValue();
                return AudiencePortraitScreenKt.g(this.sideEffects, booleanValue);
            }
            case 12: {
                boolean booleanValue = ((Boolean) obj).booleanValue();
                return AudiencePortraitScreenKt.a(this.sideEffects, booleanValue);
            }
            case 13: {
                boolean booleanValue = ((Boolean) obj).booleanValue();
                return AudiencePortraitScreenKt.i(this.sideEffects, booleanValue);
            }
            case 14: {
                boolean booleanValue = ((Boolean) obj).booleanValue();
                return AudiencePortraitScreenKt.h(this.sideEffects, booleanValue);
            }
            case 15: {
                boolean booleanValue = ((Boolean) obj).booleanValue();
                return AudiencePortraitScreenKt.f(this.sideEffects, booleanValue);
            }
            case 16: {
                boolean booleanValue = ((Boolean) obj).booleanValue();
                return HostPortraitScreenKt.j(this.sideEffects, booleanValue);
            }
            case 17: {
                boolean booleanValue = ((Boolean) obj).booleanValue();
                return HostPortraitScreenKt.b(this.sideEffects, booleanValue);
            }
            case 18: {
                boolean booleanValue = ((Boolean) obj).booleanValue();
                return HostPortraitScreenKt.e(this.sideEffects, booleanValue);
            }
            case 19: {
                boolean booleanValue = ((Boolean) obj).booleanValue();
                return HostPortraitScreenKt.n(this.sideEffects, booleanValue);
            }
            case 20: {
                boolean booleanValue = ((Boolean) obj).booleanValue();
                return HostPortraitScreenKt.c(this.sideEffects, booleanValue);
            }
            case 21: {
                boolean booleanValue = ((Boolean) obj).booleanValue();
                return LivestreamScreenKt.y(this.sideEffects, booleanValue);
            }
            case 22: {
                boolean booleanValue = ((Boolean) obj).booleanValue();
                return LivestreamScreenKt.E(this.sideEffects, booleanValue);
            }
            case 23: {
                boolean booleanValue = ((Boolean) obj).booleanValue();
                return LivestreamScreenKt.F(this.sideEffects, booleanValue);
            }
            case 24: {
                boolean booleanValue = ((Boolean) obj).booleanValue();
                return LivestreamScreenKt.c(this.sideEffects, booleanValue);
            }
            // The default branch handles caseId 25 and any unlisted value, including negatives,
            // and expects a String. A Boolean passed with such a caseId fails at this cast.
            default:
                return ScaffoldLivestreamLandscapeKt.d(this.sideEffects, (String) obj);
        }
    }
}
