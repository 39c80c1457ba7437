/*
 * Adapts one RequestViewHolder to a Kotlin Function0; kind, fixed at construction, chooses which
 * of five static RequestViewHolder methods receives the holder on every invoke call.
 */
package uk.co.valroro.feature.message.ui;

import kotlin.jvm.functions.Function0;

public final class RequestViewHolderCallback implements Function0 {
    public final int kind;
    public final RequestViewHolder holder;

    public RequestViewHolderCallback(RequestViewHolder requestViewHolder, int i) {
        this.kind = i;
        this.holder = requestViewHolder;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Kinds 0 to 3 are matched explicitly; 4 and every other value, negative ones included, go
        // to listener_delegate$lambda$14.
        switch (this.kind) {
            case 0:
                return RequestViewHolder.request_layoutParams_delegate$lambda$5(this.holder);
            case 1:
                return RequestViewHolder.request_delegate$lambda$7(this.holder);
            case 2:
                return RequestViewHolder.avatar_delegate$lambda$6(this.holder);
            case 3:
                return RequestViewHolder.badge_delegate$lambda$10(this.holder);
            default:
                return RequestViewHolder.listener_delegate$lambda$14(this.holder);
        }
    }
}
