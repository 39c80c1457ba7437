/*
 * Lets one small object act as both a Completable source and a Tasks failure listener. Each role
 * passes its target to a static GcmManager method.
 */
package uk.co.valroro.feature.account.ui.gcm;

import com.google.android.gms.tasks.OnFailureListener;

import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;

// target is a GcmManager when used as CompletableOnSubscribe and a GcmManagerListener when used as OnFailureListener.
public final class RegistrationCallback implements CompletableOnSubscribe, OnFailureListener {
    public final Object target;

    public RegistrationCallback(Object target) {
        this.target = target;
    }

    /**
     * Runs on every subscription, so subscribing twice calls registerCloudMessagingEmitter twice,
     * each time with a separate emitter.
     */
    @Override
    public void subscribe(CompletableEmitter completableEmitter) {
        GcmManager.registerCloudMessagingEmitter((GcmManager) this.target, completableEmitter);
    }

    @Override
    public void onFailure(Exception exception) {
        GcmManager.notifyListenerError((GcmManager.GcmManagerListener) this.target, exception);
    }
}
