/*
 * Adapts RxJava's Consumer to many unrelated callbacks across billing, token refresh and PubNub
 * code. The constructor stores a Function1 and an int. accept hands the incoming value, together
 * with that stored function cast to the type its case expects, to one static handler. The classId
 * fixed at construction decides which of fourteen handler bodies runs for the whole life of the
 * object, so one class can serve many subscriptions.
 */
package uk.co.valroro.lib.billingclient;

import app.dispatch3.DispatchFunction;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

import weakref.PurchaseEmitter;

import uk.co.valroro.feature.upload.domain.DispatchFunction1;
import uk.co.valroro.lib.network.RefreshToken;
import uk.co.valroro.lib.network.TokenRefreshErrorHandler;
import uk.co.valroro.lib.network.TokenRefreshListener;
import uk.co.valroro.lib.pagination.PageLoader;
import uk.co.valroro.lib.pubnub.PubNubClientImpl;
import uk.co.valroro.lib.pubnub.PubNubGetChannelPresence;

// Routes the accepted value to one of several consumer bodies, selected by classId.
public final class BillingConsumerRouter implements Consumer {
    public final Function1 function;
    /**
     * Picks the handler in accept. Values 0 to 12 have their own case, and every other value,
     * negatives included, runs the PubNub presence handler.
     */
    public final int classId;

    public BillingConsumerRouter(Function1 function, int classId) {
        this.classId = classId;
        this.function = function;
    }

    @Override
    public final void accept(Object obj) {
        int classId = this.classId;
        Function1 function = this.function;
        // The cast must match the case. A function of another type, for example a
        // TokenRefreshListener with classId 0, throws ClassCastException before any handler runs.
        switch (classId) {
            case 0:
                BillingClientRxFactory.invokeVoidFunction((BillingResultRouter) function, obj);
                return;
            case 1:
                BillingClientRxFactory.forwardVoidFunction((DispatchFunction1) function, obj);
                return;
            case 2:
                BillingClientRxImpl.invokeConsumerFor((PurchaseEmitter) function, obj);
                return;
            case 3:
                BillingClientRxImpl.invokeActionConsumer((PurchaseEmitter) function, obj);
                return;
            case 4:
                BillingClientRxImpl.invokeAcceptFunction((BillingResultRouter) function, obj);
                return;
            case 5:
                RefreshToken.handleRefreshResult((TokenRefreshListener) function, obj);
                return;
            case 6:
                RefreshToken.handleRefreshError((TokenRefreshErrorHandler) function, obj);
                return;
            case 7:
                RefreshToken.handleRefreshResultOnRetry((TokenRefreshListener) function, obj);
                return;
            case 8:
                RefreshToken.handleRefreshErrorOnRetry((TokenRefreshErrorHandler) function, obj);
                return;
            case 9:
                RefreshToken.handleRefreshResultOnReload((TokenRefreshListener) function, obj);
                return;
            case 10:
                RefreshToken.handleRefreshErrorOnReload((TokenRefreshErrorHandler) function, obj);
                return;
            case 11:
                PubNubClientImpl.deliverEvent((DispatchFunction) function, obj);
                return;
            case 12:
                PubNubClientImpl.deliverChannelEvent((ChainedFunction1) function, obj);
                return;
            // Default branch: classId 13, 99 or -1 all deliver through PubNubGetChannelPresence
            // with the function cast to PageLoader.
            default:
                PubNubGetChannelPresence.deliverPresence((PageLoader) function, obj);
                return;
        }
    }
}
