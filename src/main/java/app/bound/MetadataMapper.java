/*
 * Wraps one of three static handlers as a Kotlin Function1, choosing it by the kind set at
 * construction and always passing the stored id set first. Kinds 0 and 1 cast the argument to
 * PNEvent, and every other kind casts it to Throwable.
 */
package app.bound;

import com.pubnub.api.models.consumer.pubsub.PNEvent;
import com.pubnub.internal.v2.entities.ChannelMetadataImpl;
import com.pubnub.internal.v2.entities.UserMetadataImpl;

import java.util.Set;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.upload.data.NetworkBatchFileUpload;

public final class MetadataMapper implements Function1 {
    public final Set ids;
    public final int kind;

    public MetadataMapper(final int kind, final Set ids) {
        this.kind = kind;
        this.ids = ids;
    }

    @Override
    public final Object invoke(Object invoke) {
        // Any kind other than 0 or 1 reaches the default branch, so the argument must then be a
        // Throwable or the cast throws ClassCastException.
        return switch (this.kind) {
            default -> NetworkBatchFileUpload.onUploadFailed(this.ids, (Throwable) invoke);
            case 1 -> UserMetadataImpl.a(this.ids, (PNEvent) invoke);
            case 0 -> ChannelMetadataImpl.a(this.ids, (PNEvent) invoke);
        };
    }
}
