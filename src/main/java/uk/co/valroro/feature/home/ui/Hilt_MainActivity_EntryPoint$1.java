/*
 * Injects a MainActivity.EntryPoint when its context becomes available. It uses the activity's
 * public injected flag, so a second callback does nothing and the fields are assigned once.
 */
package uk.co.valroro.feature.home.ui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

class Hilt_MainActivity_EntryPoint$1 implements OnContextAvailableListener {
    public final MainActivity.EntryPoint activity;

    public Hilt_MainActivity_EntryPoint$1(MainActivity.EntryPoint entryPoint) {
        this.activity = entryPoint;
    }

    @Override // androidx.activity.contextaware.OnContextAvailableListener
    public final void onContextAvailable(Context context) {
        MainActivity.EntryPoint entryPoint = this.activity;
        if (entryPoint.injected) {
            return;
        }
        // The flag is set before injecting, so a callback that arrives during injection returns
        // early.
        entryPoint.injected = true;
        ((MainActivity_EntryPoint_GeneratedInjector) entryPoint.generatedComponent()).injectEntryPoint(entryPoint);
    }
}
