/*
 * Wraps one ConversationCreateFragment as a Kotlin Function1, where kind picks which of four
 * static ConversationCreateFragment methods receives the fragment plus the invoke argument,
 * letting one class serve several callbacks.
 */
package uk.co.valroro.feature.message.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import uk.co.valroro.disciple.core.kernel.list.EndlessList;
import uk.co.valroro.disciple.core.kernel.model.value.BasicError;
import uk.co.valroro.feature.message.data.Conversation;

public final class CreateConversationCallback implements Function1 {
    public final int kind;
    public final ConversationCreateFragment fragment;

    public CreateConversationCallback(ConversationCreateFragment conversationCreateFragment, int i) {
        this.kind = i;
        this.fragment = conversationCreateFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Kind 0 expects a Conversation, 1 a BasicError and 2 an EndlessList; any other value, for
        // example 3 or -1, falls to the default and casts the argument to Unit, and an argument of
        // the wrong type throws ClassCastException.
        switch (this.kind) {
            case 0:
                return ConversationCreateFragment.onConversationCreated$lambda$23(this.fragment, (Conversation) obj);
            case 1:
                return ConversationCreateFragment.conversationCreateCreated$lambda$1(this.fragment, (BasicError) obj);
            case 2:
                return ConversationCreateFragment.conversationCreateCreated$lambda$0(this.fragment, (EndlessList) obj);
            default:
                return ConversationCreateFragment.onFocusRequested$lambda$5(this.fragment, (Unit) obj);
        }
    }
}
