/*
 * Turns a Components value and side effects into a boolean callback. invoke unboxes its argument
 * and passes Components, side effects and the flag to one of two helpers on
 * HostLandscapeScreenKt$HostLandscapeScreen$1$2: c for caseId 0 and g otherwise.
 */
package uk.co.valroro.feature.livestream.ui.compose;

import kotlin.jvm.functions.Function1;

public final class ComponentsToggleHandler implements Function1 {
    public final int caseId;
    public final Components components;
    public final LivestreamScreenSideEffects sideEffects;

    public ComponentsToggleHandler(Components components, LivestreamScreenSideEffects sideEffects, int caseId) {
        this.caseId = caseId;
        this.components = components;
        this.sideEffects = sideEffects;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int id = this.caseId;
        // The argument is unboxed before the switch, so a null or non-Boolean argument throws in
        // every case.
        boolean booleanValue = ((Boolean) obj).booleanValue();
        switch (id) {
            case 0:
                return HostLandscapeScreenKt$HostLandscapeScreen$1$2.c(this.components, this.sideEffects, booleanValue);
            default:
                return HostLandscapeScreenKt$HostLandscapeScreen$1$2.g(this.components, this.sideEffects, booleanValue);
        }
    }
}
