/*
 * Runs one of five weak-reference handlers as a Kotlin Function0 and returns the handler's result,
 * with the handler chosen by the kind given at construction. Kind 0 is handled inline. Kinds 1 and
 * 2 go to the in-app product view model and the course details presenter. Kind 3 goes to the post
 * comments retry, and any other value goes to the post comments refresh.
 */
package weakref;

import java.lang.ref.WeakReference;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import uk.co.valroro.feature.deeplink.NavigationHandler;
import uk.co.valroro.feature.iap.ui.BuyInAppProductViewModel;
import uk.co.valroro.feature.lms.ui.course.CourseDetailsPageFragment;
import uk.co.valroro.feature.post.ui.details.PostDetailsFragment;

public final /* synthetic */ class WeakReferenceInvoker implements Function0 {
    public final /* synthetic */ int kind;
    public final /* synthetic */ WeakReference reference;

    public /* synthetic */ WeakReferenceInvoker(WeakReference weakReference, int n) {
        this.kind = n;
        this.reference = weakReference;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            default: {
                return PostDetailsFragment.onRefreshComments(this.reference);
            }
            case 0: {
                // The handler may already have been collected, so the restart is skipped when
                // get() yields null.
                NavigationHandler navigationHandler = (NavigationHandler)this.reference.get();
                if (navigationHandler != null) {
                    navigationHandler.restartToStartup();
                }
                // The reference is cleared whether or not the restart ran, so a second invoke
                // finds null and only returns Unit.
                this.reference.clear();
                return Unit.INSTANCE;
            }
            case 1: {
                return BuyInAppProductViewModel.onReferenceInvoked(this.reference);
            }
            case 2: {
                return CourseDetailsPageFragment.Presenter.onReferenceInvoked(this.reference);
            }
            case 3: 
        }
        return PostDetailsFragment.onRetryComments(this.reference);
    }
}
