/*
 * Sends one incoming value to either a banner handler or a navigation handler, chosen by kind. The
 * meaning of target depends on kind: it is a LiveStreamState for kind 0 and a
 * LiveStreamNavigation.ViewModel for any other kind.
 */
package uk.co.valroro.feature.livestream.ui;

import io.reactivex.disposables.Disposable;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.livestream.data.LiveStreamState;
import uk.co.valroro.lib.pagination.domain.Page;

public final class GroupLookupLambda implements Function1 {
    public final int kind;
    public final Object target;

    public GroupLookupLambda(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object object) {
        switch (this.kind) {
            case 0:
                // Kind 0 casts target to LiveStreamState and the argument to Page, and passes both
                // to forwardFindGroup.
                return LiveStreamBanner.ViewModel.forwardFindGroup((LiveStreamState) this.target, (Page) object);
            default:
                // Any other kind hands the Disposable of a new subscription to the captured
                // navigation view model.
                return LiveStreamNavigation.ViewModel.onSubscription((LiveStreamNavigation.ViewModel) this.target, (Disposable) object);
        }
    }
}
