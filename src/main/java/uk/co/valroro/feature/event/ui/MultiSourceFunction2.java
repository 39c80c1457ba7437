/*
 * One Function2 class serves two unrelated callbacks, picked by classId. Id 0 merges two lists
 * through combineEvents, using the view model, account and set fixed at construction. Any other id
 * passes a radio group and checked id to MultiTierPaywallContainer.onTierChecked, along with a
 * map, container and adapter.
 */
package uk.co.valroro.feature.event.ui;

import android.widget.RadioGroup;

import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.jvm.functions.Function2;

import uk.co.valroro.feature.account.domain.Account;
import uk.co.valroro.feature.paywall.ui.MultiTierPaywallContainer;
import uk.co.valroro.feature.paywall.ui.PlanCardAdapter;

public final class MultiSourceFunction2 implements Function2 {

    public final int classId;

    /**
     * The three stored objects are untyped and cast in each branch, so they must match the classId
     * or invoke throws ClassCastException.
     */
    public final Object first;

    public final Object second;

    public final Object third;

    public MultiSourceFunction2(Object first, Object second, Object third, int classId) {
        this.classId = classId;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object invoke(Object firstArg, Object secondArg) {
        switch (this.classId) {
            case 0:
                List list = (List) firstArg;
                List list2 = (List) secondArg;
                return EventListViewModel.combineEvents((EventListViewModel) this.first, (Account) this.second, (Set) this.third, list, list2);
            default:
                RadioGroup radioGroup = (RadioGroup) firstArg;
                // Unboxing a null second argument here would throw NullPointerException.
                int intValue = (Integer) secondArg;
                return MultiTierPaywallContainer.onTierChecked((Map) this.first, (MultiTierPaywallContainer) this.second, (PlanCardAdapter) this.third, radioGroup, intValue);
        }
    }
}
