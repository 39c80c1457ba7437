/*
 * Kotlin Function5 that stands in for two Glide resource-ready listeners. It holds two untyped
 * payloads whose meaning depends on the case number. invoke casts the five listener arguments and
 * the two payloads to the types the chosen handler expects, and returns that handler's result.
 */
package uk.co.valroro.feature.folder.ui.player;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.target.Target;

import java.lang.ref.WeakReference;

import kotlin.jvm.functions.Function5;

import uk.co.valroro.feature.post.ui.widgets.media.MediaData;
import uk.co.valroro.feature.post.ui.widgets.media.MediaWidget;

public final class ArtworkLoadCallback implements Function5 {
    public final int caseIndex;

    /**
     * Case 0 expects a WeakReference here and any other case expects a MediaWidget; a mismatch
     * surfaces only as a ClassCastException inside invoke.
     */
    public final Object first;

    /**
     * Case 0 expects a WeakReference and other cases a MediaData, with the same late failure on a
     * mismatch.
     */
    public final Object second;

    public ArtworkLoadCallback(int i, Object obj, Object obj2) {
        this.caseIndex = i;
        this.first = obj;
        this.second = obj2;
    }

    // Arguments: resource, model, target, data source, first-resource flag.
    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4, Object obj5) {
        switch (this.caseIndex) {
            case 0:
                Drawable drawable = (Drawable) obj;
                // Unboxing the fifth argument throws NullPointerException if it is null; the
                // model, obj2, is passed on uncast.
                return MusicPlayerPresenter.onResourceReady((WeakReference) this.first, (WeakReference) this.second, drawable, obj2, (Target) obj3, (DataSource) obj4, ((Boolean) obj5).booleanValue());
            default:
                // Here the resource is passed uncast, whereas case 0 requires it to be a Drawable.
                return MediaWidget.onResourceReady((MediaWidget) this.first, (MediaData) this.second, obj, obj2, (Target) obj3, (DataSource) obj4, ((Boolean) obj5).booleanValue());
        }
    }
}
