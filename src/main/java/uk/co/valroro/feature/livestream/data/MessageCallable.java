/*
 * Binds one ParticipantApi and one PubNub message so their handling runs only when call() is
 * invoked. Index 0 runs processMessage and any other index runs handleMessage.
 */
package uk.co.valroro.feature.livestream.data;

import java.util.concurrent.Callable;

import uk.co.valroro.lib.pubnub.PubNubClient;

/* Deferred handling of a PubNub message; the index selects which body runs. */
public final class MessageCallable implements Callable {

    public final int index;

    public final ParticipantApi api;

    public final PubNubClient.Event.Message message;

    public MessageCallable(ParticipantApi participantApi, PubNubClient.Event.Message message, int i) {
        this.index = i;
        this.api = participantApi;
        this.message = message;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        // The fields are final, so calling call() again passes the same api and message to the
        // helper again.
        switch (this.index) {
            case 0:
                return ParticipantApi.processMessage(this.api, this.message);
            default:
                return ParticipantApi.handleMessage(this.api, this.message);
        }
    }
}
