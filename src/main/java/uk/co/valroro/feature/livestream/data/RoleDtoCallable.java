package uk.co.valroro.feature.livestream.data;

import java.util.concurrent.Callable;

/* Deferred handling of a participant DTO; the index selects which body runs. */
public final class RoleDtoCallable implements Callable {

    public final int index;

    public final Object value;

    /**
     * The value is kept untyped and cast in call(). Index 0 needs a ParticipantHandRaiseDto and
     * any other index an UpdateParticipantRoleDto; otherwise ClassCastException.
     */
    public RoleDtoCallable(Object obj, int i) {
        this.index = i;
        this.value = obj;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        switch (this.index) {
            case 0:
                return ParticipantApi.callHandRaise((ParticipantApi.ParticipantHandRaiseDto) this.value);
            default:
                return ParticipantApi.callRoleUpdate((ParticipantApi.UpdateParticipantRoleDto) this.value);
        }
    }
}
