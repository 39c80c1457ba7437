/*
 * Adapts paging load-state updates into a Kotlin Function1, so one class can stand in for six
 * different handlers. The constructor fixes an adapter and a case number. Each call to invoke
 * casts its argument to CombinedLoadStates, passes the adapter and those states to the static
 * handler chosen by the number, and returns that handler's result unchanged.
 */
package uk.co.valroro.feature.folder.ui.main;

import androidx.paging.CombinedLoadStates;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.lib.pagination.ConcreteStateAdapter;
import uk.co.valroro.lib.pagination.LoadStateAdapterFactory;

public final class ContentStateCallback implements Function1 {
    /**
     * Set once at construction. Values 0 to 4 each pick their own handler; any other value,
     * including a negative one, falls through to onLoadStates5.
     */
    public final int caseIndex;
    public final ConcreteStateAdapter adapter;

    public ContentStateCallback(ConcreteStateAdapter concreteStateAdapter, int i) {
        this.caseIndex = i;
        this.adapter = concreteStateAdapter;
    }

    // Forwards the load states to the handler selected by caseIndex.
    @Override
    public final Object invoke(Object obj) {
        int index = this.caseIndex;
        ConcreteStateAdapter stateAdapter = this.adapter;
        // A non-CombinedLoadStates argument throws ClassCastException here, while null passes the
        // cast and reaches the handler as null.
        CombinedLoadStates combinedLoadStates = (CombinedLoadStates) obj;
        switch (index) {
            case 0:
                return FolderFeedPresenter.onLoadStatesChanged(stateAdapter, combinedLoadStates);
            case 1:
                return LoadStateAdapterFactory.onLoadStates1(stateAdapter, combinedLoadStates);
            case 2:
                return LoadStateAdapterFactory.onLoadStates2(stateAdapter, combinedLoadStates);
            case 3:
                return LoadStateAdapterFactory.onLoadStates3(stateAdapter, combinedLoadStates);
            case 4:
                return LoadStateAdapterFactory.onLoadStates4(stateAdapter, combinedLoadStates);
            default:
                return LoadStateAdapterFactory.onLoadStates5(stateAdapter, combinedLoadStates);
        }
    }
}
