// Stand-in for the old support library's android.support.v4.view.ViewCompat, forwarding as Jetifier would
// map it (androidx.core.view.ViewCompat): the two calls materialloadingprogressbar 0.5.8's CircleProgressBar
// makes when laid out. The support-compat AAR is served, but its resources clash with androidx.core's
// under aapt v1, and this build does not jetify libraries.
package android.support.v4.view;

import android.graphics.Paint;
import android.view.View;

public final class ViewCompat {

    private ViewCompat() {
    }

    public static void setElevation(View view, float elevation) {
        androidx.core.view.ViewCompat.setElevation(view, elevation);
    }

    public static void setLayerType(View view, int layerType, Paint paint) {
        view.setLayerType(layerType, paint);
    }
}
