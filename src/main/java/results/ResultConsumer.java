/*
 * Passes a Result to one of three static handlers on the remote-action classes, chosen by kind.
 * The first constructor stores a ComposableRemoteAction with a caller-given kind. The second fixes
 * the kind at 2 and stores a MappingRemoteAction, which the default branch expects.
 */
package results;

import com.pubnub.api.endpoints.remoteaction.ComposableRemoteAction;
import com.pubnub.api.endpoints.remoteaction.ExtendedRemoteAction;
import com.pubnub.api.endpoints.remoteaction.MappingRemoteAction;
import com.pubnub.api.v2.callbacks.Result;

import java.util.function.Consumer;

public final /* synthetic */ class ResultConsumer implements Consumer {
    public final /* synthetic */ int kind;
    public final /* synthetic */ Consumer consumer;
    public final ExtendedRemoteAction action;


    /**
     * Only kinds 0 and 1 fit this constructor, since any other value reaches the default branch,
     * whose cast to MappingRemoteAction would throw a ClassCastException.
     */
    public /* synthetic */ ResultConsumer(Consumer consumer, ComposableRemoteAction composableRemoteAction, int n) {
        this.kind = n;
        this.consumer = consumer;
        this.action = composableRemoteAction;
    }

    public /* synthetic */ ResultConsumer(MappingRemoteAction mappingRemoteAction, Consumer consumer) {
        this.kind = 2;
        this.action = mappingRemoteAction;
        this.consumer = consumer;
    }

    @Override
    public final void accept(Object object) {
        switch (this.kind) {
            default: {
                MappingRemoteAction.a((MappingRemoteAction)this.action, this.consumer, (Result)object);
                return;
            }
            case 0: {
                ComposableRemoteAction.c(this.consumer, (ComposableRemoteAction)this.action, (Result)object);
                return;
            }
            // Kind 1 leaves the switch and goes to ComposableRemoteAction.a below, while kind 0
            // goes to c. Both calls pass the consumer before the action, the reverse of the
            // mapping call's order.
            case 1: 
        }
        ComposableRemoteAction.a(this.consumer, (ComposableRemoteAction)this.action, (Result)object);
    }
}
