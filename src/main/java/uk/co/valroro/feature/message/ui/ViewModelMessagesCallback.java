/*
 * Binds a ViewModelMessages and a String as a Kotlin Function1, so each invoke passes both, along
 * with its own argument, to one of two static ViewModelMessages methods chosen by kind.
 */
package uk.co.valroro.feature.message.ui;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.message.data.Conversation;

public final class ViewModelMessagesCallback implements Function1 {
    public final int kind;
    public final ViewModelMessages messages;
    public final String query;

    public ViewModelMessagesCallback(ViewModelMessages viewModelMessages, String str, int i) {
        this.kind = i;
        this.messages = viewModelMessages;
        this.query = str;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Only kind 0 expects a String argument; any other kind treats the argument as a
        // Conversation, and an argument of the wrong type throws ClassCastException.
        switch (this.kind) {
            case 0:
                return ViewModelMessages.unregister$lambda$17(this.messages, this.query, (String) obj);
            default:
                return ViewModelMessages.markConversationAsSeen$lambda$0(this.messages, this.query, (Conversation) obj);
        }
    }
}
