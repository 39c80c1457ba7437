/*
 * Lets one GroupFeedFragment act as several Function1 callbacks. The fragment handler is chosen by
 * kind, and the argument is cast to the type that handler takes.
 */
package uk.co.valroro.feature.post.ui.groupfeed;

import androidx.paging.PagingDataAdapter;

import kotlin.Result;
import kotlin.jvm.functions.Function1;

// Forwards the argument to the fragment callback selected by kind.
public final class GroupFeedCallback implements Function1 {
    public final int kind;
    public final GroupFeedFragment fragment;

    public GroupFeedCallback(GroupFeedFragment groupFeedFragment, int n) {
        this.kind = n;
        this.fragment = groupFeedFragment;
    }

    @Override
    public final Object invoke(Object object) {
        // Kinds 0 to 2 return from their own cases. Every other value, negatives included, leaves
        // the switch through the empty default and is treated as a kotlin Result.
        switch (this.kind) {
            case 0: {
                return GroupFeedFragment.onAdapterReady(this.fragment, (PagingDataAdapter)object);
            }
            case 1: {
                return GroupFeedFragment.onTextResult(this.fragment, (String)object);
            }
            case 2: {
                // Unboxes the Long, so a null argument for kind 2 throws NullPointerException
                // before the handler is reached.
                long l = (Long)object;
                return GroupFeedFragment.onIdResult(this.fragment, l);
            }
            default: 
        }
        return GroupFeedFragment.onResult(this.fragment, (Result)object);
    }
}
