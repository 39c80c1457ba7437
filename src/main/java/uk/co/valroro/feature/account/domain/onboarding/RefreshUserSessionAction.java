/*
 * Adapts two static RefreshUserSession steps to an RxJava Action, so one class can serve as either
 * callback.
 */
package uk.co.valroro.feature.account.domain.onboarding;

import io.reactivex.functions.Action;

// Runs one of two RefreshUserSession steps, chosen by dispatchId.
public final class RefreshUserSessionAction implements Action {
    public final int dispatchId;
    public final RefreshUserSession session;

    public RefreshUserSessionAction(RefreshUserSession refreshUserSession, int i) {
        this.dispatchId = i;
        this.session = refreshUserSession;
    }

    @Override
    public final void run() {
        // Only 0 selects persistServerUrl; every other value, negatives included, falls to
        // clearConfigurationCache.
        switch (this.dispatchId) {
            case 0:
                RefreshUserSession.persistServerUrl(this.session);
                return;
            default:
                RefreshUserSession.clearConfigurationCache(this.session);
                return;
        }
    }
}
