/*
 * Lets a MediatorLiveData react to either of two LiveData sources by calling a combine function.
 * Each instance stores the mediator, the combine function and both sources, and the type value
 * chooses whether the change came from the first or the second source. Both branches receive both
 * sources, so the handler can read the other side's current value when computing the result.
 */
package uk.co.valroro.feature.member.ui.list;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Shared callback class; the type value selects which combine handler runs when a source changes.
public final class MembersLiveDataCombiner implements Function1 {
    public final int type;
    /**
     * Applied to the two sources' values by the handler; both branches receive this same function.
     */
    public final Function2 combiner;
    public final LiveData firstSource;
    public final LiveData secondSource;
    public final MediatorLiveData mediator;

    public MembersLiveDataCombiner(MediatorLiveData mediatorLiveData, Function2 function2, LiveData liveData, LiveData liveData2, int i) {
        this.type = i;
        this.mediator = mediatorLiveData;
        this.combiner = function2;
        this.firstSource = liveData;
        this.secondSource = liveData2;
    }

    @Override
    public final Object invoke(Object obj) {
        // Type 0 means the first source emitted; any other value is treated as a change of the
        // second source.
        switch (this.type) {
            case 0:
                return MembersFragmentVM.onFirstSourceChanged(this.mediator, this.combiner, this.firstSource, this.secondSource, obj);
            default:
                LiveData liveData = this.firstSource;
                return MembersFragmentVM.onSecondSourceChanged(this.mediator, this.combiner, liveData, this.secondSource, obj);
        }
    }
}
