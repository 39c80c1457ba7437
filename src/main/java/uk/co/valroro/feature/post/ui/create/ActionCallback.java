/*
 * Lets one RxJava Consumer class stand in for twenty-nine different callbacks. The constructor
 * records a function object and a classId. accept() casts the function to the type that case
 * expects and passes it, with the incoming value, to a static method. Those methods belong to
 * OnPostCreate, ProcessingPosts, post details, home, video player, link preview, purchase, upload,
 * theme or web view code. Both fields are final and accept() only reads them, so every value
 * reaching one instance takes the same route.
 */
package uk.co.valroro.feature.post.ui.create;

import binding.StringDispatchFunction;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

import app.bound.MetadataMapper;

import uk.co.valroro.feature.lms.ui.courses.DividerColorBinder;
import uk.co.valroro.feature.post.ui.addpost.ValueLambda;
import uk.co.valroro.feature.post.ui.details.PostDetailsCallback;
import uk.co.valroro.feature.post.ui.details.PostDetailsViewModel;
import uk.co.valroro.feature.post.ui.groupfeed.BoundLambda;
import uk.co.valroro.feature.post.ui.home.HomeViewModel;
import uk.co.valroro.feature.post.ui.immersive.ImmersiveConsumer;
import uk.co.valroro.feature.post.ui.video.PostVideoPlayerFragment;
import uk.co.valroro.feature.post.ui.video.PostVideoPlayerViewModel;
import uk.co.valroro.feature.post.ui.video.ViewModelCallback;
import uk.co.valroro.feature.preview.ui.LinkPreviewController;
import uk.co.valroro.feature.preview.ui.PreviewHandler;
import uk.co.valroro.feature.purchase.data.GoogleBillingPurchaseItem;
import uk.co.valroro.feature.purchase.data.NetworkCreatePaymentLock;
import uk.co.valroro.feature.purchase.data.NetworkObserveInAppMessage;
import uk.co.valroro.feature.purchase.data.PaymentLockCallback;
import uk.co.valroro.feature.purchase.data.ProcessPurchaseImpl;
import uk.co.valroro.feature.purchase.data.PurchaseFunctionDispatcher;
import uk.co.valroro.feature.purchase.data.verify.PurchaseConsumer;
import uk.co.valroro.feature.purchase.data.verify.RestoreOwnedSubscriptionsImpl;
import uk.co.valroro.feature.purchase.ui.InAppMessageObserver;
import uk.co.valroro.feature.theme.GetProfileHeaderLogo;
import uk.co.valroro.feature.upload.data.NetworkBatchFileUpload;
import uk.co.valroro.feature.upload.data.UploadStepHandler;
import uk.co.valroro.feature.webview.WebViewContainer;
import uk.co.valroro.feature.webview.WebViewTarget;

// Shared consumer that forwards each value to the static handler selected by classId.
public final class ActionCallback implements Consumer {
    /**
     * Picks the branch in accept(). Values 0 through 28 select named cases, and any other value,
     * including negatives, falls to the WebViewContainer.acceptBoundValue default.
     */
    public final int classId;
    /**
     * Declared as Function1 but always cast to a narrower type in accept(). The object must be an
     * instance of the type its classId's case expects. Otherwise the cast throws
     * ClassCastException when the first value arrives, not at construction.
     */
    public final Function1 function;

    /**
     * The function comes first and the id second, the reverse of the field order. Nothing here
     * checks that the id and the function's type agree.
     */
    public ActionCallback(Function1 function1, int i) {
        this.classId = i;
        this.function = function1;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        // Each case returns right after its call, so exactly one handler runs per value and no
        // case falls through.
        switch (this.classId) {
            case 0:
                // OnPostCreate handlers use ids 0 and 1, and ProcessingPosts uses id 2.
                OnPostCreate.applyDividerColorBinder((DividerColorBinder) this.function, obj);
                return;
            case 1:
                OnPostCreate.applyBillingClientCallback((BillingClientCallback) this.function, obj);
                return;
            case 2:
                ProcessingPosts.applyStringDispatch((StringDispatchFunction) this.function, obj);
                return;
            case 3:
                // Ids 3 to 5 all take a PostDetailsCallback but route to three different
                // PostDetailsViewModel methods, so the id, not the function's type, decides which
                // one runs.
                PostDetailsViewModel.acceptWithDetailsCallback((PostDetailsCallback) this.function, obj);
                return;
            case 4:
                PostDetailsViewModel.applyWithDetailsCallback((PostDetailsCallback) this.function, obj);
                return;
            case 5:
                PostDetailsViewModel.runWithDetailsCallback((PostDetailsCallback) this.function, obj);
                return;
            case 6:
                HomeViewModel.acceptHomeValue((ValueLambda) this.function, obj);
                return;
            case 7:
                // Ids 7 to 10 share the ImmersiveConsumer cast and differ only in which
                // PostVideoPlayerFragment method is called. Id 13 reuses the same cast for
                // GoogleBillingPurchaseItem.
                PostVideoPlayerFragment.dispatchImmersiveConsumer((ImmersiveConsumer) this.function, obj);
                return;
            case 8:
                PostVideoPlayerFragment.invokeFunction6((ImmersiveConsumer) this.function, obj);
                return;
            case 9:
                PostVideoPlayerFragment.invokeFunction5((ImmersiveConsumer) this.function, obj);
                return;
            case 10:
                PostVideoPlayerFragment.dispatchImmersiveConsumerAlt((ImmersiveConsumer) this.function, obj);
                return;
            case 11:
                PostVideoPlayerViewModel.acceptPlayerValue((ViewModelCallback) this.function, obj);
                return;
            case 12:
                LinkPreviewController.PreviewViewModel.acceptPreviewValue((PreviewHandler) this.function, obj);
                return;
            case 13:
                GoogleBillingPurchaseItem.invokeConsumer((ImmersiveConsumer) this.function, obj);
                return;
            case 14:
                NetworkCreatePaymentLock.acceptValue((PaymentLockCallback) this.function, obj);
                return;
            case 15:
                // PurchaseFunctionDispatcher is the expected type for ids 15, 19 to 22, 24 and 27,
                // spread across purchase, theme and upload code.
                NetworkObserveInAppMessage.invokeConsumerFunc((PurchaseFunctionDispatcher) this.function, obj);
                return;
            case 16:
                ProcessPurchaseImpl.invokeCallback((BoundLambda) this.function, obj);
                return;
            case 17:
                RestoreOwnedSubscriptionsImpl.acceptPurchaseResult((PurchaseConsumer) this.function, obj);
                return;
            case 18:
                RestoreOwnedSubscriptionsImpl.acceptPurchase((PurchaseConsumer) this.function, obj);
                return;
            case 19:
                InAppMessageObserver.InAppViewModel.dispatchAction((PurchaseFunctionDispatcher) this.function, obj);
                return;
            case 20:
                InAppMessageObserver.InAppViewModel.dispatchCallback((PurchaseFunctionDispatcher) this.function, obj);
                return;
            case 21:
                InAppMessageObserver.InAppViewModel.dispatchHandler((PurchaseFunctionDispatcher) this.function, obj);
                return;
            case 22:
                GetProfileHeaderLogo.acceptValue((PurchaseFunctionDispatcher) this.function, obj);
                return;
            case 23:
                // Ids 23 to 27 all go to NetworkBatchFileUpload, with casts alternating between
                // UploadStepHandler, PurchaseFunctionDispatcher and MetadataMapper.
                NetworkBatchFileUpload.applyFileErrorConsumer((UploadStepHandler) this.function, obj);
                return;
            case 24:
                NetworkBatchFileUpload.dispatchConsumer((PurchaseFunctionDispatcher) this.function, obj);
                return;
            case 25:
                NetworkBatchFileUpload.applySetFailureConsumer((MetadataMapper) this.function, obj);
                return;
            case 26:
                NetworkBatchFileUpload.applyFileStatusConsumer((UploadStepHandler) this.function, obj);
                return;
            case 27:
                NetworkBatchFileUpload.applyBatchStatusConsumer((PurchaseFunctionDispatcher) this.function, obj);
                return;
            case 28:
                WebViewContainer.acceptWebViewTarget((WebViewTarget) this.function, obj);
                return;
            // This catch-all treats the function as a BoundLambda for any id outside 0 to 28, such
            // as 29 or -1. Id 16 uses the same type for ProcessPurchaseImpl.
            default:
                WebViewContainer.acceptBoundValue((BoundLambda) this.function, obj);
                return;
        }
    }
}
