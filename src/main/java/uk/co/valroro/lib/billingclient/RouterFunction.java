/*
 * Serves two roles with one held target. As an RxJava Function, apply passes the target, cast per
 * classId, and the incoming value to a static mapper in the billing error, token refresh or PubNub
 * code, then returns the mapper's result. As a MaterialCardView checked-change listener, it
 * ignores classId and forwards to TickView with the target cast to TickView. Several cases take a
 * ChainedFunction1 target, so an Rx map or flatMap stage can reach a body that needs two captured
 * values.
 */
package uk.co.valroro.lib.billingclient;

import com.google.android.material.card.MaterialCardView;

import io.reactivex.functions.Function;

import uk.co.valroro.feature.post.domain.PostUpdate;
import uk.co.valroro.feature.upload.domain.DispatchFunction1;
import uk.co.valroro.lib.design.TickView;
import uk.co.valroro.lib.network.RefreshToken;
import uk.co.valroro.lib.network.TokenRefreshErrorHandler;
import uk.co.valroro.lib.pagination.PageLoader;
import uk.co.valroro.lib.permission.PermissionChecker;
import uk.co.valroro.lib.pubnub.FetchPubNubKey;
import uk.co.valroro.lib.pubnub.PubNubClientImpl;
import uk.co.valroro.lib.pubnub.PubNubContext;
import uk.co.valroro.lib.pubnub.PubNubContextDispatcher;
import uk.co.valroro.lib.pubnub.PubNubGetChannelPresence;
import uk.co.valroro.lib.pubnub.UserIdFactory;

// Routes the call to one of several function bodies, selected by classId.
public final class RouterFunction implements Function, MaterialCardView.OnCheckedChangeListener {
    public final int classId;
    /**
     * Its type depends on how the instance is used: whatever apply's case casts it to, or a
     * TickView when used as a card listener. A mismatch throws ClassCastException only when the
     * call happens, not at construction.
     */
    public final Object target;

    public RouterFunction(Object target, int classId) {
        this.classId = classId;
        this.target = target;
    }

    @Override
    public Object apply(Object obj) {
        int classId = this.classId;
        Object target = this.target;
        // Any classId without its own case, for example -1 or 21, runs the default
        // flatMapConfiguration body with the target cast to ChainedFunction1.
        switch (classId) {
            case 0:
                return RxBillingErrorExt.mapError((DispatchFunction1) target, obj);
            case 1:
                return RxBillingErrorExt.mapErrors((kotlin.sequences.EmptyMembersFallback) target, obj);
            case 3:
                return RefreshToken.transformRefreshResult((DispatchFunction1) target, obj);
            case 4:
                return RefreshToken.transformRefreshError((TokenRefreshErrorHandler) target, obj);
            case 5:
                return RefreshToken.transformRefreshResponse((DispatchFunction1) target, obj);
            case 6:
                return RefreshToken.transformRefreshToken((DispatchFunction1) target, obj);
            case 7:
                return RefreshToken.transformRetryResult((DispatchFunction1) target, obj);
            case 8:
                return FetchPubNubKey.toPubNubKey((PageLoader) target, obj);
            case 9:
                return PubNubClientImpl.applyPostUpdate((PostUpdate) target, obj);
            case 10:
                return PubNubClientImpl.checkPermissionResult((PermissionChecker) target, obj);
            case 11:
                return PubNubClientImpl.checkPermission((PermissionChecker) target, obj);
            case 12:
                return PubNubClientImpl.applyPostUpdateResult((PostUpdate) target, obj);
            case 13:
                return PubNubContext.Factory.mapWithPermission((PermissionChecker) target, obj);
            case 14:
                // Cases 14, 17, 18, 19 and 20 all expect a ChainedFunction1 target and differ only
                // in which static mapper receives it and the incoming value.
                return PubNubContext.Factory.flatMapConfiguration((ChainedFunction1) target, obj);
            case 15:
                return PubNubContext.Factory.mapContext((PubNubContextDispatcher) target, obj);
            case 16:
                return PubNubContext.Factory.mapContextUpdate((PubNubContextDispatcher) target, obj);
            case 17:
                return PubNubContext.Factory.flatMapUserId((ChainedFunction1) target, obj);
            case 18:
                return PubNubGetChannelPresence.mapChannelUsers((ChainedFunction1) target, obj);
            case 19:
                return PubNubGetChannelPresence.mapChannelPresence((ChainedFunction1) target, obj);
            case 20:
                return UserIdFactory.flatMapAccount((ChainedFunction1) target, obj);
            default:
                return UserIdFactory.flatMapConfiguration((ChainedFunction1) target, obj);
        }
    }

    /**
     * Independent of classId: an instance used as a card listener must have been built with a
     * TickView target, whatever classId it carries.
     */
    @Override
    public void onCheckedChanged(MaterialCardView materialCardView, boolean z) {
        TickView.onCardCheckedChanged((TickView) this.target, materialCardView, z);
    }
}
