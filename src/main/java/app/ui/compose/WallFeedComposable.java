/*
 * Holds one of two unrelated callbacks behind a single Function2, told apart by kind. The first
 * constructor keeps an image plugin component, modifier, options and payload under the kind the
 * caller gives and drops the changed flags. The second fixes kind at 2 and stores wall-feed
 * objects in the same fields. invoke renders through ImageComponentExtensionsKt.a for kind 0 or .b
 * for kind 1. Every other kind calls WallFeedViewModel.updateFeed with both arguments cast to
 * List.
 */
package app.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;
import androidx.lifecycle.MutableLiveData;

import com.skydoves.landscapist.ImageOptions;
import com.skydoves.landscapist.components.ImageComponentExtensionsKt;
import com.skydoves.landscapist.components.ImagePluginComponent;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import uk.co.valroro.feature.configuration.domain.Configuration;
import uk.co.valroro.feature.post.ui.wallfeed.WallFeedViewModel;
import uk.co.valroro.lib.pagination.domain.Page;

// Kind 2 reuses the same fields for the page, configuration, view model and live data of a wall feed update.
public final class WallFeedComposable implements Function2 {
    /**
     * With the first constructor, only 0 and 1 match the stored field types. Any other value
     * reaches the default branch and its casts to Page and Configuration.
     */
    public final int $kind;
    public final Object $component;
    public final Object $modifier;
    public final Object $imageOptions;
    /**
     * Typed Object because its class depends on kind: a Throwable for 0, a ComposableLambdaImpl
     * for 1 and a MutableLiveData for 2.
     */
    public final Object $payload;

    public WallFeedComposable(final ImagePluginComponent $component, final Modifier $modifier, final ImageOptions $imageOptions, final Object $payload, final int $changed, final int $kind) {
        this.$kind = $kind;
        this.$component = $component;
        this.$modifier = $modifier;
        this.$imageOptions = $imageOptions;
        this.$payload = $payload;
    }

    public WallFeedComposable(final WallFeedViewModel viewModel, final Page page, final MutableLiveData liveData, final Configuration configuration) {
        this.$kind = 2;
        // The page goes in $component and the configuration in $modifier, in the positions the
        // default branch of invoke casts them from.
        this.$component = page;
        this.$modifier = configuration;
        // The view model goes in $imageOptions and the live data in $payload, again in the
        // positions the default branch reads.
        this.$imageOptions = viewModel;
        this.$payload = liveData;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        return switch (this.$kind) {
            // For the wall feed, both invoke arguments are Lists and are passed in order after the
            // four stored objects.
            default ->
                WallFeedViewModel.updateFeed((Page)this.$component, (Configuration)this.$modifier, (WallFeedViewModel)this.$imageOptions, (MutableLiveData)this.$payload, (List)o, (List)o2);

            case 0 -> {
                final Composer composer = (Composer)o;
                ((Integer)o2).intValue();
                // Kind 0 passes the payload as the Throwable and builds the scope value from 1,
                // whereas kind 1 below uses 3073.
                ImageComponentExtensionsKt.a((ImagePluginComponent)this.$component, (Modifier)this.$modifier, (ImageOptions)this.$imageOptions, (Throwable)this.$payload, composer, RecomposeScopeImplKt.a(1));
                yield Unit.INSTANCE;
            }
            case 1 -> {
                final Composer composer = (Composer)o;
                ((Integer)o2).intValue();
                // The payload must be a ComposableLambdaImpl here, or the cast throws before
                // anything renders.
                ImageComponentExtensionsKt.b((ImagePluginComponent)this.$component, (Modifier)this.$modifier, (ImageOptions)this.$imageOptions, (ComposableLambdaImpl)this.$payload, composer, RecomposeScopeImplKt.a(3073));
                yield Unit.INSTANCE;
            }
        };
    }
}
