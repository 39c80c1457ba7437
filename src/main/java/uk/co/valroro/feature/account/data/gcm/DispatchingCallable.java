/*
 * Runs one of two unrelated tasks from a single Callable type: the kind field picks the branch,
 * and four untyped slots carry that branch's arguments, whose meaning changes with the kind.
 */
package uk.co.valroro.feature.account.data.gcm;

import java.util.Set;
import java.util.concurrent.Callable;

import uk.co.valroro.feature.event.data.EventResponseDto;
import uk.co.valroro.feature.event.data.NetworkGetEvent;
import uk.co.valroro.feature.paywall.domain.Paywall;

// Shared callable: kind 0 runs the GCM registration, any other kind maps an event response.
public final class DispatchingCallable implements Callable {
    /**
     * 0 selects the registration branch; every other value, negative ones included, falls through
     * to the event-mapping branch.
     */
    public final int kind;

    /**
     * Slot types are only checked by the casts in call, so a mismatch shows up as a
     * ClassCastException when the task runs, not when it is built.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public DispatchingCallable(Object first, Object second, Object third, Object fourth, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0: {
                String str2 = (String) this.third;
                String str3 = (String) this.fourth;
                return GcmRepository.sendRegistration((GcmRepository) this.first, (String) this.second, str2, str3);
            }
            default: {
                Set syncIds = (Set) this.second;
                return NetworkGetEvent.mapEventResponse((EventResponseDto) this.first, syncIds,
                        (NetworkGetEvent) this.third, (Paywall) this.fourth);
            }
        }
    }
}
