/*
 * Adapts a Kotlin Function1 to RxJava's Function and Predicate interfaces, so one class can act as
 * many operator callbacks. The int index is fixed at construction and picks which static helper
 * gets the wrapped function and the stream item. The helpers live on
 * GetLiveStreamRequiredSubscription, LiveStreamChatApi, ObserveAudienceUpdate,
 * ObserveLiveStreamStatusImpl or ParticipantApi. test and apply both read the same two final
 * fields, so the caller must pair each index with a function of the class that branch casts to.
 */
package uk.co.valroro.feature.livestream.data;

import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.bookmark.ui.BookmarkCallbackDispatcher;

/* Shared Rx function/predicate; the index selects which body runs. */
public final class ApiFunctionRouter implements Function, Predicate {

    /**
     * Picks the branch in both test and apply. A value with no matching case falls to that
     * switch's default branch.
     */
    public final int index;

    /**
     * The wrapped callback passed to the chosen helper. Its runtime class must match the cast in
     * that branch, or the call fails with ClassCastException before the helper runs.
     */
    public final Function1 function;

    public ApiFunctionRouter(Function1 function1, int i) {
        this.index = i;
        this.function = function1;
    }

    @Override // io.reactivex.functions.Predicate
    public final boolean test(Object obj) {
        // Indexes 6 and 11 expect a LongKeyedInvoker. Any other index is cast to DtoConverter, so
        // an instance built with index 3 and used as a predicate reaches testWithConverter.
        switch (this.index) {
            case 6:
                return ObserveAudienceUpdate.filterAudienceUpdate((LongKeyedInvoker) this.function, obj);
            case 11:
                return ParticipantApi.filterByKey((LongKeyedInvoker) this.function, obj);
            default:
                return ParticipantApi.testWithConverter((DtoConverter) this.function, obj);
        }
    }

    @Override // io.reactivex.functions.Function
    public final Object apply(Object obj) {
        // Indexes 6, 11 and 14, and any index above 15, have no case here. All of them fall to
        // convertWith with a DtoConverter cast.
        switch (this.index) {
            case 0:
                return GetLiveStreamRequiredSubscription.applyLiveStreamMapper((LiveStreamMapper) this.function, obj);
            case 1:
                return GetLiveStreamRequiredSubscription.applyBookmarkCallback((BookmarkCallbackDispatcher) this.function, obj);
            case 2:
                return LiveStreamChatApi.applyChatMapper((ChatMessageMapper) this.function, obj);
            case 3:
                return LiveStreamChatApi.convertChatResult((DtoConverter) this.function, obj);
            case 4:
                return LiveStreamChatApi.mapChatResponse((ChatMessageMapper) this.function, obj);
            case 5:
                return ObserveAudienceUpdate.applyAudienceMapper((LiveStreamMapper) this.function, obj);
            case 7:
                return ObserveAudienceUpdate.convertAudienceUpdate((DtoConverter) this.function, obj);
            case 8:
                return ObserveLiveStreamStatusImpl.applyStatusCallback((BookmarkCallbackDispatcher) this.function, obj);
            case 9:
                return ObserveLiveStreamStatusImpl.mapStatusCallback((BookmarkCallbackDispatcher) this.function, obj);
            case 10:
                return ParticipantApi.applyMessageInvoker((MessageInvoker) this.function, obj);
            case 12:
                return ParticipantApi.applyConverter((DtoConverter) this.function, obj);
            case 13:
                return ParticipantApi.flatMapMessageInvoker((MessageInvoker) this.function, obj);
            case 15:
                return ParticipantApi.mapWithConverter((DtoConverter) this.function, obj);
            default:
                return ParticipantApi.convertWith((DtoConverter) this.function, obj);
        }
    }
}
