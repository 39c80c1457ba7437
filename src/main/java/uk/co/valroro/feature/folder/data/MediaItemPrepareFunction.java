/*
 * A Kotlin one-argument function that takes a URI string and returns a result built from a stored
 * MediaItem by one of two PrepareMediaItems helpers.
 */
package uk.co.valroro.feature.folder.data;

import androidx.media3.common.MediaItem;

import kotlin.jvm.functions.Function1;

public final class MediaItemPrepareFunction implements Function1 {
    // Chooses which URI handling invoke runs.
    public final int kind;
    public final MediaItem item;

    public MediaItemPrepareFunction(MediaItem item, int kind) {
        this.kind = kind;
        this.item = item;
    }

    /**
     * Kind 0 calls withPlaybackUri and any other kind calls withResolvedUri. Both get the stored
     * item and the argument cast to String.
     */
    @Override
    public final Object invoke(Object obj) {
        int kind = this.kind;
        MediaItem item = this.item;
        String str = (String) obj;
        switch (kind) {
            case 0:
                return PrepareMediaItems.withPlaybackUri(item, str);
            default:
                return PrepareMediaItems.withResolvedUri(item, str);
        }
    }
}
