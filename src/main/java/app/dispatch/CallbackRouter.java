/*
 * Routes each accepted value to one action chosen by kind, and target is the object that action
 * works on. Kinds 0, 1, 5 and 6, and the default, cast the value to a Result and hand it to a
 * static helper together with the target. Kind 3 appends the value to a target ArrayList. Kind 2
 * updates a target HashMap through compute. Kind 4 copies a map entry's key into a Tag.
 */
package app.dispatch;

import java.util.function.Consumer;

public final class CallbackRouter implements Consumer {
    public final int kind;
    public final Object target;

    public CallbackRouter(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(final Object o) {
        switch (this.kind) {
            case 6: {
                com.pubnub.internal.presence.eventengine.effect.HeartbeatEffect.b((com.pubnub.internal.presence.eventengine.effect.HeartbeatEffect) this.target, (com.pubnub.api.v2.callbacks.Result) o);
                break;
            }
            case 4: {
                final org.jsoup.parser.Tag tag = (org.jsoup.parser.Tag) o;
                final java.util.HashMap tags = org.jsoup.parser.Tag.u;
                // The target must be a Map.Entry with a String key, and that key is written into
                // the accepted tag's g field.
                tag.g = (java.lang.String) ((java.util.Map.Entry) this.target).getKey();
                break;
            }
            case 3: {
                ((java.util.ArrayList) this.target).add((org.apache.commons.text.translate.CharSequenceTranslator) o);
                break;
            }
            case 5: {
                uk.co.valroro.lib.pubnub.PubNubClientImpl.completeFromResult((io.reactivex.CompletableEmitter) this.target, (com.pubnub.api.v2.callbacks.Result) o);
                break;
            }
            case 2: {
                ((java.util.HashMap) this.target).compute((java.lang.CharSequence) o, new org.apache.commons.text.similarity.a_2());
                break;
            }
            case 1: {
                com.pubnub.internal.subscribe.eventengine.effect.ReceiveMessagesEffect.a((com.pubnub.internal.subscribe.eventengine.effect.ReceiveMessagesEffect) this.target, (com.pubnub.api.v2.callbacks.Result) o);
                break;
            }
            case 0: {
                com.pubnub.internal.subscribe.eventengine.effect.HandshakeEffect.a((com.pubnub.internal.subscribe.eventengine.effect.HandshakeEffect) this.target, (com.pubnub.api.v2.callbacks.Result) o);
                break;
            }
            // Every kind outside 0 to 6, such as 7 or a negative value, ends here, so the target
            // must then be a LeaveEffect.
            default: {
                com.pubnub.internal.presence.eventengine.effect.LeaveEffect.a((com.pubnub.internal.presence.eventengine.effect.LeaveEffect) this.target, (com.pubnub.api.v2.callbacks.Result) o);
                break;
            }
        }
    }
}
