/*
 * Binds a LivestreamScreenSideEffects and a Participant into a no-argument function. invoke
 * forwards both to HostLandscapeScreenKt.c when caseId is 0 and to HostPortraitScreenKt.g for
 * every other caseId, returning that helper's result.
 */
package uk.co.valroro.feature.livestream.ui.compose;

import kotlin.jvm.functions.Function0;

import uk.co.valroro.feature.livestream.domain.Participant;

public final class ParticipantAction implements Function0 {
    public final int caseId;
    public final Participant participant;
    public final LivestreamScreenSideEffects sideEffects;

    public ParticipantAction(LivestreamScreenSideEffects sideEffects, Participant participant, int caseId) {
        this.caseId = caseId;
        this.sideEffects = sideEffects;
        this.participant = participant;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.caseId) {
            case 0:
                return HostLandscapeScreenKt.c(this.sideEffects, this.participant);
            default:
                return HostPortraitScreenKt.g(this.sideEffects, this.participant);
        }
    }
}
