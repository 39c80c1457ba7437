// Stand-in for Capacitor's com.getcapacitor.CapConfig (Capacitor Android, not served compiled): the bridge
// settings the app gives through CapConfig.Builder: the host name and scheme the web view's app URL uses,
// web contents debugging, logging, and HTML5 mode (extension-less paths served as the index page).
package com.getcapacitor;

import android.content.Context;

public class CapConfig {
    private final String hostname;
    private final String androidScheme;
    private final boolean webContentsDebuggingEnabled;
    private final boolean loggingEnabled;
    private final boolean html5mode;

    private CapConfig(Builder builder) {
        this.hostname = builder.hostname;
        this.androidScheme = builder.androidScheme;
        this.webContentsDebuggingEnabled = builder.webContentsDebuggingEnabled;
        this.loggingEnabled = builder.loggingEnabled;
        this.html5mode = builder.html5mode;
    }

    public String getHostname() {
        return hostname;
    }

    public String getAndroidScheme() {
        return androidScheme;
    }

    public boolean isWebContentsDebuggingEnabled() {
        return webContentsDebuggingEnabled;
    }

    public boolean isLoggingEnabled() {
        return loggingEnabled;
    }

    public boolean isHTML5Mode() {
        return html5mode;
    }

    public static class Builder {
        private String hostname = "localhost";
        private String androidScheme = "https";
        private boolean webContentsDebuggingEnabled;
        private boolean loggingEnabled = true;
        private boolean html5mode = true;

        /**
         * The context is ignored in this stub, unlike Capacitor's builder, which keeps it to work
         * out defaults such as web contents debugging.
         */
        public Builder(Context context) {
        }

        public Builder setHostname(String hostname) {
            this.hostname = hostname;
            return this;
        }

        public Builder setAndroidScheme(String androidScheme) {
            this.androidScheme = androidScheme;
            return this;
        }

        public Builder setWebContentsDebuggingEnabled(boolean enabled) {
            this.webContentsDebuggingEnabled = enabled;
            return this;
        }

        public Builder setLoggingEnabled(boolean enabled) {
            this.loggingEnabled = enabled;
            return this;
        }

        public Builder setHTML5mode(boolean html5mode) {
            this.html5mode = html5mode;
            return this;
        }

        public CapConfig create() {
            return new CapConfig(this);
        }
    }
}
