/*
 * Supplies MediaBrowser futures through an interface that Hilt binds to Impl in the singleton
 * component. MediaBrowserController reaches it through its entry point. Impl only starts the
 * asynchronous build, and the connection result arrives in the returned future.
 */
package uk.co.valroro.feature.folder.ui.player

import android.content.Context
import androidx.media3.session.MediaBrowser
import androidx.media3.session.SessionToken
import com.google.common.util.concurrent.ListenableFuture
import dagger.Binds
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Inject

public interface MediaBrowserFactory {
    public fun createBrowser(context: Context, token: SessionToken): ListenableFuture<MediaBrowser>

    @dagger.Module
    @InstallIn(SingletonComponent::class)
    public abstract class Module {
        @Binds
        public abstract fun bindFactory(impl: Impl): MediaBrowserFactory
    }

    public class Impl @Inject constructor() : MediaBrowserFactory {
        override fun createBrowser(context: Context, token: SessionToken): ListenableFuture<MediaBrowser> {
            // buildAsync connects in the background. The future completes once the session accepts
            // the connection and fails if connecting does not succeed.
            return MediaBrowser.Builder(context, token).buildAsync()
        }
    }
}
