/*
 * Packs two unrelated cleanups into one Cancellable, chosen by kind: 0 hands target to
 * PlayerViewRxKt.cancelPlayerView as a PlayerView, and every other value hands it to
 * NetworkBatchFileUpload.closeStream as an InputStream.
 */
package uk.co.valroro.feature.post.ui.video;

import androidx.media3.ui.PlayerView;

import io.reactivex.functions.Cancellable;

import java.io.IOException;
import java.io.InputStream;

import uk.co.valroro.feature.upload.data.NetworkBatchFileUpload;

public final class PlayerCancellable implements Cancellable {
    public final int kind;
    /**
     * Its type must match kind, or the cast in cancel() throws ClassCastException.
     */
    public final Object target;

    public PlayerCancellable(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // io.reactivex.functions.Cancellable
    public final void cancel() throws IOException {
        int i = kind;
        Object obj = target;
        switch (i) {
            case 0:
                PlayerViewRxKt.cancelPlayerView((PlayerView) obj);
                return;
            default:
                NetworkBatchFileUpload.closeStream((InputStream) obj);
                return;
        }
    }
}
