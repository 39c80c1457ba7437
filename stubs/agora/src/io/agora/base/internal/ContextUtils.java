// Stand-in for Agora's io.agora.base.internal.ContextUtils (Agora RTC SDK 4.x, native): the SDK-wide
// application context, set when an engine is created and cleared by uninitialize().
package io.agora.base.internal;

import android.content.Context;

public class ContextUtils {
    private static Context applicationContext;

    public static void initialize(Context context) {
        applicationContext = context == null ? null : context.getApplicationContext();
    }

    public static Context getApplicationContext() {
        return applicationContext;
    }

    public static void uninitialize() {
        applicationContext = null;
    }
}
