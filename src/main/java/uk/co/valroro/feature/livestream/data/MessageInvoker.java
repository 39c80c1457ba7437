/*
 * Binds a ParticipantApi into a Kotlin Function1 that takes a PubNub message. Index 0 calls
 * mapMessage and any other index calls transformMessage; both are static helpers that receive the
 * bound api explicitly.
 */
package uk.co.valroro.feature.livestream.data;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.lib.pubnub.PubNubClient;

/* Maps a PubNub message through the participant API; the index selects which body runs. */
public final class MessageInvoker implements Function1 {

    public final int index;

    public final ParticipantApi api;

    public MessageInvoker(ParticipantApi participantApi, int i) {
        this.index = i;
        this.api = participantApi;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.index) {
            case 0:
                // An argument that is not a PubNubClient.Event.Message fails this cast with
                // ClassCastException before any helper runs.
                return ParticipantApi.mapMessage(this.api, (PubNubClient.Event.Message) obj);
            default:
                return ParticipantApi.transformMessage(this.api, (PubNubClient.Event.Message) obj);
        }
    }
}
