/*
 * Wraps one course tab view holder in a Function1. Case 0 passes divider specs to
 * configureDivider, and any other number passes a load state adapter factory to bindLoadState,
 * both with the holder as the first argument.
 */
package uk.co.valroro.feature.lms.ui.courses;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.lib.pagination.LoadStateAdapterFactory;
import uk.co.valroro.lib.recyclerview.DividerSpecs;

public final /* synthetic */ class CourseTabHolderDispatchFunction implements Function1 {
    public final /* synthetic */ CourseTabListAdapter.ViewHolder holder;
    public final /* synthetic */ int swipe;

    public /* synthetic */ CourseTabHolderDispatchFunction(CourseTabListAdapter.ViewHolder viewHolder, int value) {
        this.swipe = value;
        this.holder = viewHolder;
    }

    public final Object invoke(Object obj) {
        // A wrong argument type for the chosen case throws ClassCastException when invoked.
        switch (this.swipe) {
            case 0:
                return CourseTabListAdapter.ViewHolder.configureDivider(this.holder, (DividerSpecs) obj);
            default:
                return CourseTabListAdapter.ViewHolder.bindLoadState(this.holder, (LoadStateAdapterFactory) obj);
        }
    }
}
