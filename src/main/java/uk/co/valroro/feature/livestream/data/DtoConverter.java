/*
 * Acts as a stateless Kotlin Function1 whose index, fixed at construction, chooses the static
 * mapper that receives the argument. The mappers are on ParticipantApi, LiveStreamChatApi or
 * ObserveAudienceUpdate, and the argument is cast to the DTO or PubNub message type that mapper
 * takes.
 */
package uk.co.valroro.feature.livestream.data;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.lib.pubnub.PubNubClient;

/* Converts DTOs and messages; the index selects which body runs. */
public final class DtoConverter implements Function1 {

    public final int index;

    public DtoConverter(int i) {
        this.index = i;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The argument's runtime type must match the cast for the chosen index. Any index other
        // than 0 to 5, including a negative one, is handled as a ParticipantDto.Collection.
        switch (this.index) {
            case 0:
                return ParticipantApi.mapRoleUpdate((ParticipantApi.UpdateParticipantRoleDto) obj);
            case 1:
                return ParticipantApi.mapHandRaise((ParticipantApi.ParticipantHandRaiseDto) obj);
            case 2:
                return ParticipantApi.convertHandRaise((ParticipantApi.ParticipantHandRaiseDto) obj);
            case 3:
                return LiveStreamChatApi.mapNewChatResponse((NewChatResponseDto) obj);
            case 4:
                return ObserveAudienceUpdate.parseCountUpdate((PubNubClient.Event.Message) obj);
            case 5:
                return ObserveAudienceUpdate.mapCountUpdate((ObserveAudienceUpdate.CountUpdateDto) obj);
            default:
                return ParticipantApi.mapParticipants((ParticipantDto.Collection) obj);
        }
    }
}
