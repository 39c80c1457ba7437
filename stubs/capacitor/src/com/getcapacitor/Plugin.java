// Stand-in for Capacitor's com.getcapacitor.Plugin (Capacitor Android, not served compiled): the base of a
// native plugin instance added to a Bridge. The bridge hands itself over, calls load() once the plugin is
// added and handleOnDestroy() when it is destroyed.
package com.getcapacitor;

import android.content.Context;
import androidx.fragment.app.FragmentActivity;

public class Plugin {
    protected Bridge bridge;

    public void setBridge(Bridge bridge) {
        this.bridge = bridge;
    }

    public Bridge getBridge() {
        return bridge;
    }

    public Context getContext() {
        return bridge.getContext();
    }

    public FragmentActivity getActivity() {
        return bridge.getActivity();
    }

    public void load() {
    }

    protected void handleOnDestroy() {
    }
}
