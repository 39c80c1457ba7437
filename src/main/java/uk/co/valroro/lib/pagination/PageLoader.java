/*
 * Adapts one Kotlin single-argument function type to ten different static conversions, picking the
 * one to run from the integer fixed at construction. Callers create an instance with the id of the
 * conversion they need and pass it wherever a Function1 is expected. invoke then casts its
 * argument to that conversion's input type and returns the conversion's result.
 */
package uk.co.valroro.lib.pagination;

import com.pubnub.api.java.models.consumer.objects_api.uuid.PNGetAllUUIDMetadataResultConverter;
import com.pubnub.api.models.consumer.access_manager.PNAccessManagerGrantResult;
import com.pubnub.api.models.consumer.objects.PNRemoveMetadataResult;
import com.pubnub.api.models.consumer.objects.uuid.PNUUIDMetadataArrayResult;
import com.pubnub.api.models.consumer.objects.uuid.PNUUIDMetadataResult;
import com.pubnub.internal.java.endpoints.objects_api.uuid.GetUUIDMetadataImpl;
import com.pubnub.internal.java.endpoints.objects_api.uuid.RemoveUUIDMetadataImpl;
import com.pubnub.internal.java.endpoints.objects_api.uuid.SetUUIDMetadataImpl;
import com.pubnub.internal.java.endpoints.presence.SetStateImpl;

import java.util.Map;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import uk.co.valroro.lib.permission.PermissionRequest;
import uk.co.valroro.lib.pubnub.ChannelPresence;
import uk.co.valroro.lib.pubnub.FetchPubNubKey;
import uk.co.valroro.lib.pubnub.PubNubGetChannelPresence;

public final class PageLoader implements Function1 {
    /**
     * Selects the branch taken in invoke; it is final, so an instance always runs the same
     * conversion for its whole lifetime.
     */
    public final int classId;

    public PageLoader(int classId) {
        this.classId = classId;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The argument is cast without any check, so a value of the wrong type for the chosen case
        // fails with ClassCastException. For example, new PageLoader(3).invoke(presence) casts
        // presence to ChannelPresence and returns PubNubGetChannelPresence.mapPresence(presence).
        switch (this.classId) {
            case 0:
                return PagingDataDispatchers.resolveDispatcher((Function0) obj);
            case 1:
                return PermissionRequest.handlePermissionResults((Map) obj);
            case 2:
                return FetchPubNubKey.mapResponse((FetchPubNubKey.PubnubKeyResponseDto) obj);
            case 3:
                return PubNubGetChannelPresence.mapPresence((ChannelPresence) obj);
            case 4:
                return com.pubnub.api.java.models.consumer.access_manager.PNAccessManagerGrantResult.from((PNAccessManagerGrantResult) obj);
            case 5:
                return PNGetAllUUIDMetadataResultConverter.from((PNUUIDMetadataArrayResult) obj);
            case 6:
                return GetUUIDMetadataImpl.c((PNUUIDMetadataResult) obj);
            case 7:
                return RemoveUUIDMetadataImpl.c((PNRemoveMetadataResult) obj);
            case 8:
                return SetUUIDMetadataImpl.c((PNUUIDMetadataResult) obj);
            // Any id other than 0 to 8, including negative ones, ends here, and the argument is
            // passed on without a cast.
            default:
                return SetStateImpl.d(obj);
        }
    }
}
