/*
 * Adapts one MessageViewHolder to a Kotlin Function0; kind, fixed at construction, selects which
 * of five static MessageViewHolder methods is called with the holder each time invoke runs.
 */
package uk.co.valroro.feature.message.ui;

import kotlin.jvm.functions.Function0;

public final class MessageViewHolderCallback implements Function0 {
    public final int kind;
    public final MessageViewHolder holder;

    public MessageViewHolderCallback(MessageViewHolder messageViewHolder, int i) {
        this.kind = i;
        this.holder = messageViewHolder;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Kinds 0 to 3 are listed explicitly; 4 and any other value, negative ones included, reach
        // message_delegate$lambda$17.
        switch (this.kind) {
            case 0:
                return MessageViewHolder.date_delegate$lambda$3(this.holder);
            case 1:
                return MessageViewHolder.listener_delegate$lambda$10(this.holder);
            case 2:
                return MessageViewHolder.itemOptions_delegate$lambda$4(this.holder);
            case 3:
                return MessageViewHolder.status_delegate$lambda$18(this.holder);
            default:
                return MessageViewHolder.message_delegate$lambda$17(this.holder);
        }
    }
}
