/*
 * Adapts one of two ObserveMessagesNotifications callbacks into a Kotlin Function1 over PubNub
 * message events. The type chosen at construction selects filterMessage for 0 and mapMessage for
 * any other value. The stored observer is passed along with each message.
 */
package app.messages.notifications;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.message.domain.ObserveMessagesNotifications;
import uk.co.valroro.lib.pubnub.PubNubClient;

public final /* synthetic */ class MessageNotificationHandler implements Function1 {
    public final /* synthetic */ int type;
    public final /* synthetic */ ObserveMessagesNotifications observeMessagesNotifications;

    /**
     * Build one instance per use: type 0 for filtering, any other value for mapping.
     */
    public /* synthetic */ MessageNotificationHandler(ObserveMessagesNotifications observeMessagesNotifications, int type) {
        this.type = type;
        this.observeMessagesNotifications = observeMessagesNotifications;
    }

    @Override
    public final Object invoke(Object obj) {
        int type = this.type;
        ObserveMessagesNotifications observeMessagesNotifications = this.observeMessagesNotifications;
        // Any argument that is not a PubNub message event throws ClassCastException before either
        // callback runs.
        PubNubClient.Event.Message message = (PubNubClient.Event.Message) obj;
        // The type picks which message callback this instance forwards to.
        switch (type) {
            case 0:
                return ObserveMessagesNotifications.filterMessage(observeMessagesNotifications, message);
            default:
                return ObserveMessagesNotifications.mapMessage(observeMessagesNotifications, message);
        }
    }
}
