/*
 * Carries two captured values and a classId so that one Function1 class can stand in for eighteen
 * different bodies across billing, avatar images, the date-time picker and PubNub code. invoke
 * casts first, second and its own argument to the types the chosen case needs, and returns
 * whatever the static target returns. RouterFunction and BillingConsumerRouter hold instances of
 * this class as their targets and hand them to their own handlers. That way a body needing two
 * captured values can sit behind an Rx stage that supplies only one input.
 */
package uk.co.valroro.lib.billingclient;

import android.app.Activity;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.InAppMessageParams;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.pubnub.api.PubNub;
import com.pubnub.api.UserId;
import com.pubnub.api.models.consumer.presence.PNHereNowResult;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.subjects.BehaviorSubject;

import java.lang.ref.WeakReference;
import java.time.LocalDate;
import java.time.LocalTime;
import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.account.domain.Account;
import uk.co.valroro.feature.configuration.domain.Configuration;
import uk.co.valroro.feature.image.domain.Image;
import uk.co.valroro.feature.image.ui.ImageLoader;
import uk.co.valroro.feature.image.ui.Placeholder;
import uk.co.valroro.lib.design.avatar.AvatarView;
import uk.co.valroro.lib.design.datepicker.DateTimePickerDialog;
import uk.co.valroro.lib.pubnub.PubNubClient;
import uk.co.valroro.lib.pubnub.PubNubClientImpl;
import uk.co.valroro.lib.pubnub.PubNubContext;
import uk.co.valroro.lib.pubnub.PubNubGetChannelPresence;
import uk.co.valroro.lib.pubnub.UserIdFactory;

// Routes the call, with two captured values, to one of several function bodies selected by classId.
public final class ChainedFunction1 implements Function1 {
    public final Object first;
    /**
     * Fixed at construction. Values 0 to 16 select their own case, and any other value runs
     * UserIdFactory.createForConfiguration.
     */
    public final int classId;
    /**
     * The roles of first and second vary by case. For the billing requests in cases 1 and 4 to 6,
     * first is the params object, second is the BillingClientRxImpl, and the client arrives as the
     * argument.
     */
    public final Object second;

    /**
     * Unlike the other routers here, which take classId last, this constructor takes it first, so
     * callers pass classId, first, second in that order.
     */
    public ChainedFunction1(int classId, Object first, Object second) {
        this.classId = classId;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object obj) {
        int classId = this.classId;
        Object second = this.second;
        Object first = this.first;
        switch (classId) {
            case 0:
                return BillingClientRxFactory.forwardReconnect((BillingClientRxFactory) first, (BehaviorSubject) second, (BillingEvent.Disconnected) obj);
            case 1:
                return BillingClientRxImpl.consumeMaybe((ConsumeParams) first, (BillingClientRxImpl) second, (BillingClient) obj);
            case 2:
                return BillingClientRxImpl.showInAppMessageSingle((BillingClient) first, (InAppMessageParams) second, (Activity) obj);
            case 3:
                // Cases 2 and 3 both take InAppMessageParams as second. Case 2 holds the client
                // and receives an Activity. Case 3 holds the activity only through a WeakReference
                // and receives the client.
                return BillingClientRxImpl.showInAppMessageSource((WeakReference) first, (InAppMessageParams) second, (BillingClient) obj);
            case 4:
                return BillingClientRxImpl.queryProductDetailsMaybe((QueryProductDetailsParams) first, (BillingClientRxImpl) second, (BillingClient) obj);
            case 5:
                return BillingClientRxImpl.queryPurchasesMaybe((QueryPurchasesParams) first, (BillingClientRxImpl) second, (BillingClient) obj);
            case 6:
                return BillingClientRxImpl.acknowledgeMaybeEntry((AcknowledgePurchaseParams) first, (BillingClientRxImpl) second, (BillingClient) obj);
            case 7:
                return AvatarView.buildImageRequest((Image) first, (Placeholder) second, (ImageLoader.Spec) obj);
            case 8:
                return DateTimePickerDialog.onDatePicked((DateTimePickerDialog) first, (Function1) second, (LocalDate) obj);
            case 9:
                // Case 8 holds the dialog and a callback and receives a LocalDate. Case 9 holds a
                // callback and a LocalDate and receives a LocalTime.
                return DateTimePickerDialog.onTimePicked((Function1) first, (LocalDate) second, (LocalTime) obj);
            case 10:
                return PubNubClientImpl.onHereNowResult((Map) first, (SingleEmitter) second, (PNHereNowResult) obj);
            case 11:
                return PubNubClientImpl.onClientEvent((PubNub) first, (List) second, (PubNubClient.Event) obj);
            case 12:
                return PubNubContext.Factory.createFromConfiguration((PubNubContext.Factory) first, (String) second, (Configuration) obj);
            case 13:
                return PubNubContext.Factory.createWithUserId((Configuration) first, (String) second, (UserId) obj);
            case 14:
                return PubNubGetChannelPresence.toUserPresence((List) first, (PubNubClient.ChannelName) second, (UserId) obj);
            case 15:
                return PubNubGetChannelPresence.loadPresence((PubNubGetChannelPresence) first, (PubNubClient.ChannelName) second, (List) obj);
            case 16:
                return UserIdFactory.createForAccount((UserIdFactory) first, (Configuration) second, (Account) obj);
            // Default covers 17 and every unlisted value, casting first to Single and second to
            // UserIdFactory.
            default:
                return UserIdFactory.createForConfiguration((Single) first, (UserIdFactory) second, (Configuration) obj);
        }
    }
}
