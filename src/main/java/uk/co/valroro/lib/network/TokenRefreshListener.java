/*
 * Adapts three static RefreshToken callbacks to one Kotlin Function1, so they can be passed where
 * a one-argument function is expected. invoke forwards its argument, together with the stored
 * RefreshToken and AuthenticationToken, to the callback chosen by kind.
 */
package uk.co.valroro.lib.network;

import io.reactivex.disposables.Disposable;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.lib.auth.AuthenticationToken;

public final class TokenRefreshListener implements Function1 {
    // Selects which RefreshToken callback this function forwards to.
    public final int kind;
    public final RefreshToken refreshToken;
    public final AuthenticationToken authToken;

    public TokenRefreshListener(RefreshToken refreshToken, AuthenticationToken authToken, int kind) {
        this.kind = kind;
        this.refreshToken = refreshToken;
        this.authToken = authToken;
    }

    @Override
    public final Object invoke(Object argument) {
        switch (kind) {
            case 0:
                return RefreshToken.onTokenSubscribe(refreshToken, authToken, (Disposable) argument);
            case 1:
                return RefreshToken.onRefreshError(refreshToken, authToken, (Throwable) argument);
            // Every kind other than 0 or 1 lands here; a Disposable is expected as in kind 0,
            // while kind 1 expects a Throwable, and a mismatched argument fails the cast with
            // ClassCastException.
            default:
                return RefreshToken.onRefreshSubscribe(refreshToken, authToken, (Disposable) argument);
        }
    }
}
