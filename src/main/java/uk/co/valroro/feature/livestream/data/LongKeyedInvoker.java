/*
 * Holds a long key and passes it, with the argument, to ParticipantApi.matchesRoleUpdate when the
 * index is 0. Any other index sends it to ObserveAudienceUpdate.matchesCountUpdate instead.
 */
package uk.co.valroro.feature.livestream.data;

import kotlin.jvm.functions.Function1;

/* Checks a DTO against a captured id; the index selects which body runs. */
public final class LongKeyedInvoker implements Function1 {

    public final int index;

    /**
     * Passed as the first argument to whichever helper the index picks. It stays the same for the
     * life of the instance.
     */
    public final long key;

    public LongKeyedInvoker(long j, int i) {
        this.index = i;
        this.key = j;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.index) {
            case 0:
                return ParticipantApi.matchesRoleUpdate(this.key, (ParticipantApi.UpdateParticipantRoleDto) obj);
            default:
                return ObserveAudienceUpdate.matchesCountUpdate(this.key, (ObserveAudienceUpdate.CountUpdateDto) obj);
        }
    }
}
