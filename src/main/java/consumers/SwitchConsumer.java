/*
 * Adapts a single stored Function1 into an RxJava Consumer. accept(obj) casts the function to the
 * type its case expects and hands it, together with the emitted value, to one static relay method;
 * cases 5 and 6 instead invoke the function directly. Nothing is returned and no state is kept
 * between calls, so one instance can receive any number of values. The case number chosen at
 * construction decides which helper sees each value, and the function is not checked against that
 * case until a value arrives.
 */
package consumers;

import binding.StringDispatchFunction;

import com.pubnub.internal.java.endpoints.objects_api.members.a_2;

import app.message.conversations.ConversationsCallback;

import app.dispatch2.IndexedDispatcher;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.account.data.onboarding.SubscriptionRepository;
import uk.co.valroro.feature.account.data.startup.OverrideThemeColors;
import uk.co.valroro.feature.account.domain.AccountRepository;
import uk.co.valroro.feature.account.domain.AvatarUploadTarget;
import uk.co.valroro.feature.account.domain.BillingEventMapper;
import uk.co.valroro.feature.account.domain.onboarding.RefreshUserSession;
import uk.co.valroro.feature.account.ui.deleteaccount.DeleteAccountDispatchFunction;
import uk.co.valroro.feature.account.ui.welcome.IndexedFunction;
import uk.co.valroro.feature.analytics.SendBatchEvents;
import uk.co.valroro.feature.article.ui.comments.ArticleCommentsRouter;
import uk.co.valroro.feature.article.ui.comments.ArticleCommentsViewModel;
import uk.co.valroro.feature.comment.ui.CommentsPresenter;
import uk.co.valroro.feature.comment.ui.CommentsViewModel;
import uk.co.valroro.feature.comment.ui.MediaItemCast;
import uk.co.valroro.feature.configuration.data.GetBundledConfigurationImpl;
import uk.co.valroro.feature.configuration.domain.InMemoryCacheKt;
import uk.co.valroro.feature.event.data.UpdateEventRsvp;
import uk.co.valroro.feature.event.domain.AlarmCallback;
import uk.co.valroro.feature.event.domain.RescheduleEventAlarms;
import uk.co.valroro.feature.message.data.ConversationsRepository;
import uk.co.valroro.lib.rx.network.RxNetworkImpl;

public final class SwitchConsumer implements Consumer {
    // Selects which body accept() runs.
    public final int caseId;
    /**
     * Declared as Function1 but narrowed in every branch of accept(). The concrete type must match
     * the case, or the first emitted value raises a ClassCastException.
     */
    public final Function1 target;

    /**
     * The function comes first and the case number last; both fields are final, so the pair is
     * fixed for the object's lifetime.
     */
    public SwitchConsumer(Function1 function, int i) {
        this.caseId = i;
        this.target = function;
    }

    @Override
    public final void accept(Object obj) {
        // Each case ends with return, so exactly one branch runs per value and none falls through.
        switch (this.caseId) {
            case 0:
                OverrideThemeColors.relayValue((IndexedDispatcher) target, obj);
                return;
            // Cases 1 to 3 share one ConversationsCallback type but reach three different
            // ConversationsRepository methods, so swapping these numbers changes which method
            // receives the value.
            case 1:
                ConversationsRepository.relayValue((ConversationsCallback) target, obj);
                return;
            case 2:
                ConversationsRepository.forwardValue((ConversationsCallback) target, obj);
                return;
            case 3:
                ConversationsRepository.deliverValue((ConversationsCallback) target, obj);
                return;
            case 4:
                RxNetworkImpl.relayValue((a_2) target, obj);
                return;
            // Cases 5 and 6 have identical bodies: both skip any helper, call the function itself
            // with the value, and discard what invoke returns.
            case 5:
                ((a_2) target).invoke(obj);
                return;
            case 6:
                ((a_2) target).invoke(obj);
                return;
            case 7:
                SubscriptionRepository.relayValue((a_2) target, obj);
                return;
            case 8:
                AccountRepository.relayValue((BillingEventMapper) target, obj);
                return;
            case 9:
                RefreshUserSession.relayValue((AvatarUploadTarget) target, obj);
                return;
            // Cases 10 to 12 all go through SendBatchEvents, but case 12 expects an
            // IndexedFunction instead of a StringDispatchFunction.
            case 10:
                SendBatchEvents.relayValue((StringDispatchFunction) target, obj);
                return;
            case 11:
                SendBatchEvents.forwardValue((StringDispatchFunction) target, obj);
                return;
            case 12:
                SendBatchEvents.deliverValue((IndexedFunction) target, obj);
                return;
            case 13:
                ArticleCommentsViewModel.relayValue((ArticleCommentsRouter) target, obj);
                return;
            // Cases 14 to 23 all route into CommentsViewModel; cases 20 and 21 need a
            // CommentsPresenter, while the rest need a MediaItemCast.
            case 14:
                CommentsViewModel.relayValue((MediaItemCast) target, obj);
                return;
            case 15:
                CommentsViewModel.forwardValue((MediaItemCast) target, obj);
                return;
            case 16:
                CommentsViewModel.deliverValue((MediaItemCast) target, obj);
                return;
            case 17:
                CommentsViewModel.dispatchValue((MediaItemCast) target, obj);
                return;
            case 18:
                CommentsViewModel.emitValue((MediaItemCast) target, obj);
                return;
            case 19:
                CommentsViewModel.passValue((MediaItemCast) target, obj);
                return;
            case 20:
                CommentsViewModel.notifyValue((CommentsPresenter) target, obj);
                return;
            case 21:
                CommentsViewModel.reportValue((CommentsPresenter) target, obj);
                return;
            case 22:
                CommentsViewModel.publishValue((MediaItemCast) target, obj);
                return;
            case 23:
                CommentsViewModel.propagateValue((MediaItemCast) target, obj);
                return;
            case 24:
                GetBundledConfigurationImpl.relayValue((IndexedFunction) target, obj);
                return;
            case 25:
                GetBundledConfigurationImpl.forwardValue((IndexedFunction) target, obj);
                return;
            // DeleteAccountDispatchFunction is the target type for cases 26 to 28, even though
            // each of them sends the value to a different class.
            case 26:
                GetBundledConfigurationImpl.deliverValue((DeleteAccountDispatchFunction) target, obj);
                return;
            case 27:
                InMemoryCacheKt.relayValue((DeleteAccountDispatchFunction) target, obj);
                return;
            case 28:
                UpdateEventRsvp.relayValue((DeleteAccountDispatchFunction) target, obj);
                return;
            // The default serves case 29 and every number not listed above, so an unexpected
            // caseId still requires an AlarmCallback.
            default:
                RescheduleEventAlarms.relayValue((AlarmCallback) target, obj);
                return;
        }
    }
}
