/*
 * Adapts one ConversationViewHolder to a Kotlin Function0, with kind choosing which of seven
 * static ConversationViewHolder methods runs with the holder; invoke takes no argument and returns
 * that method's result unchanged.
 */
package uk.co.valroro.feature.message.ui;

import kotlin.jvm.functions.Function0;

public final class ConversationViewHolderCallback implements Function0 {
    public final int kind;
    public final ConversationViewHolder holder;

    public ConversationViewHolderCallback(ConversationViewHolder conversationViewHolder, int i) {
        this.kind = i;
        this.holder = conversationViewHolder;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Cases 0 through 5 map one to one; every other kind, not only 6, reaches the
        // listener_delegate$lambda$22 default, so an out-of-range kind still runs that method
        // without error.
        switch (this.kind) {
            case 0:
                return ConversationViewHolder.conversation_delegate$lambda$6(this.holder);
            case 1:
                return ConversationViewHolder.conversation_layoutParams_delegate$lambda$14(this.holder);
            case 2:
                return ConversationViewHolder.conversation_lastMessage_delegate$lambda$15(this.holder);
            case 3:
                return ConversationViewHolder.conversation_lastMessageAreText_delegate$lambda$16(this.holder);
            case 4:
                return ConversationViewHolder.badge_delegate$lambda$13(this.holder);
            case 5:
                return ConversationViewHolder.itemOptions_delegate$lambda$7(this.holder);
            default:
                return ConversationViewHolder.listener_delegate$lambda$22(this.holder);
        }
    }
}
