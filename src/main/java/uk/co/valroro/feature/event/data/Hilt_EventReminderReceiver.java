/*
 * Base of EventReminderReceiver: injects its fields from the application's component on the
 * first onReceive, before the subclass reads them.
 */
package uk.co.valroro.feature.event.data;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import androidx.annotation.CallSuper;
import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_EventReminderReceiver extends BroadcastReceiver {
    /**
     * Volatile so that the first check, made outside the lock, sees a write from another thread.
     */
    private volatile boolean injected = false;

    private final Object injectedLock = new Object();

    @CallSuper
    @Override
    public void onReceive(Context context, Intent intent) {
        // Subclasses must call super first (CallSuper), or their injected fields stay unset.
        inject(context);
    }

    protected void inject(Context context) {
        // Double-checked locking: this check skips the lock once injection is done.
        if (!injected) {
            synchronized (injectedLock) {
                // If two threads both passed the first check, only the first one to take the lock
                // injects.
                if (!injected) {
                    ((EventReminderReceiver_GeneratedInjector) BroadcastReceiverComponentManager.generatedComponent(context))
                        .injectEventReminderReceiver(UnsafeCasts.<EventReminderReceiver>unsafeCast(this));
                    // Set only after injection returns, so if it throws the flag stays false and
                    // the next onReceive tries again.
                    injected = true;
                }
            }
        }
    }
}
