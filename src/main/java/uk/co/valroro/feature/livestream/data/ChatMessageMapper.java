package uk.co.valroro.feature.livestream.data;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.lib.pubnub.PubNubClient;

/* Maps chat payloads to chat messages through the captured chat api; the index selects which body runs. */
public final class ChatMessageMapper implements Function1 {

    public final int index;

    public final LiveStreamChatApi api;

    public ChatMessageMapper(LiveStreamChatApi liveStreamChatApi, int i) {
        this.index = i;
        this.api = liveStreamChatApi;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Index 0 maps a chat history answer, any other index a PubNub message.
        switch (this.index) {
            case 0:
                return LiveStreamChatApi.mapChatHistory(this.api, (ChatHistoryDto) obj);
            default:
                return LiveStreamChatApi.mapChatMessage(this.api, (PubNubClient.Event.Message) obj);
        }
    }
}
