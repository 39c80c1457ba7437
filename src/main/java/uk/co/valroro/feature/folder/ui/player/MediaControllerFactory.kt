/*
 * Supplies MediaController futures through an interface that Hilt binds to Impl in the singleton
 * component, in the same way as MediaBrowserFactory. Impl starts an asynchronous connection to the
 * session that the given token names and returns it as a future.
 */
package uk.co.valroro.feature.folder.ui.player

import android.content.Context
import androidx.media3.session.MediaController
import androidx.media3.session.SessionToken
import com.google.common.util.concurrent.ListenableFuture
import dagger.Binds
import dagger.hilt.InstallIn
import javax.inject.Inject

public interface MediaControllerFactory {
    public fun createController(context: Context, token: SessionToken): ListenableFuture<MediaController>

    @dagger.Module
    @InstallIn(dagger.hilt.components.SingletonComponent::class)
    public abstract class Module {
        @Binds
        public abstract fun bindController(impl: Impl): MediaControllerFactory
    }

    public class Impl
        @Inject
        constructor() : MediaControllerFactory {
            override fun createController(
                context: Context,
                token: SessionToken,
            ): ListenableFuture<MediaController> {
                // The returned future has to be released, for example with
                // MediaController.releaseFuture, once the caller is done with it.
                return MediaController.Builder(context, token).buildAsync()
            }
        }
}
