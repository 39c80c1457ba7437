/*
 * Turns a stored object plus a one-argument call into a Kotlin Function1, with the integer given
 * at construction choosing which of seven static calls runs. The stored target is cast to the type
 * that call expects and passed along with the invoke argument.
 */
package uk.co.valroro.lib.permission;

import androidx.activity.ComponentActivity;

import com.pubnub.api.UserId;
import com.pubnub.api.models.consumer.PNPublishResult;
import com.pubnub.internal.java.endpoints.presence.SetStateImpl;
import com.pubnub.internal.presence.eventengine.effect.HeartbeatEffect;

import io.reactivex.CompletableEmitter;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.configuration.domain.Configuration;
import uk.co.valroro.lib.pubnub.PubNubClient;
import uk.co.valroro.lib.pubnub.PubNubClientImpl;
import uk.co.valroro.lib.pubnub.PubNubContext;

public final class PermissionChecker implements Function1 {
    public final int classId;
    /**
     * Captured once and reused on every invoke; its runtime type must match the chosen case or the
     * cast throws.
     */
    public final Object target;

    public PermissionChecker(Object obj, int classId) {
        this.classId = classId;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // For example, new PermissionChecker(activity, 0).invoke(callback) returns
        // PermissionRequestKt.launchRequest(activity, callback).
        switch (this.classId) {
            case 0:
                return PermissionRequestKt.launchRequest((ComponentActivity) this.target, (Function1) obj);
            case 1:
                return PubNubClientImpl.completePublish((CompletableEmitter) this.target, (PNPublishResult) obj);
            case 2:
                return PubNubClientImpl.applyChannel((PubNubClient.ChannelName) this.target, (PubNubContext) obj);
            case 3:
                return PubNubClientImpl.mapPair(this.target, (Pair) obj);
            case 4:
                return PubNubContext.Factory.createContext((Configuration) this.target, (UserId) obj);
            case 5:
                return SetStateImpl.c((SetStateImpl) this.target, obj);
            // Every id outside 0 to 5 lands here, so the target is then cast to HeartbeatEffect
            // and the argument to Boolean.
            default:
                return HeartbeatEffect.a((HeartbeatEffect) this.target, (Boolean) obj);
        }
    }
}
