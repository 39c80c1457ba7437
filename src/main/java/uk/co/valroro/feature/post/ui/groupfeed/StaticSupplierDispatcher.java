/*
 * Gives one no-argument Kotlin function class for many unrelated static factories. These cover the
 * group feed presenter, the posts adapter, the home header adapter, wall widget events, billing,
 * purchase verification, theme compat helpers for progress bars and scroll views, image
 * extensions, LiveData extensions, the search toolbar, the HTTP client factory and paging
 * dispatchers. The only state is the final mode, so an instance always calls the same factory.
 * invoke() keeps no result, and each call runs that factory again.
 */
package uk.co.valroro.feature.post.ui.groupfeed;

import kotlin.jvm.functions.Function0;

import uk.co.valroro.feature.post.ui.home.adapter.HeaderAdapter;
import uk.co.valroro.feature.post.ui.wallfeed.WallWidgetEventHandler;
import uk.co.valroro.feature.purchase.data.BillingFlowParamsFactory;
import uk.co.valroro.feature.purchase.data.verify.VerifyPurchaseJobScheduler;
import uk.co.valroro.feature.theme.CircleProgressBarCompat;
import uk.co.valroro.feature.theme.NestedScrollViewCompat;
import uk.co.valroro.feature.theme.ScrollViewCompat;
import uk.co.valroro.image.ImageExtensionsKt;
import uk.co.valroro.lib.androidx.lifecycle.LiveDataExtKt;
import uk.co.valroro.lib.design.appbar.SearchToolbar;
import uk.co.valroro.lib.network.OkHttpClientFactoryBase;
import uk.co.valroro.lib.pagination.PagingDataDispatchers;

public final class StaticSupplierDispatcher implements Function0 {
    // Selects which static factory invoke() forwards to
    public final int mode;

    public StaticSupplierDispatcher(int i) {
        this.mode = i;
    }

    @Override
    public final Object invoke() {
        // Indices 0 to 19 map one-to-one to the cases below; for example, new
        // StaticSupplierDispatcher(7).invoke() returns
        // CircleProgressBarCompat.createPrimaryValue().
        switch (this.mode) {
            case 0:
                return GroupFeedPresenter.createDefaultValue();
            case 1:
                return GroupFeedPresenter$createPostsAdapter$2.create();
            case 2:
                return HeaderAdapter.createDefaultValue();
            case 3:
                return WallWidgetEventHandler.createDefaultValue();
            case 4:
                return BillingFlowParamsFactory.createPrimaryValue();
            case 5:
                return BillingFlowParamsFactory.createSecondaryValue();
            case 6:
                return VerifyPurchaseJobScheduler.createDefaultValue();
            case 7:
                return CircleProgressBarCompat.createPrimaryValue();
            case 8:
                return CircleProgressBarCompat.createSecondaryValue();
            case 9:
                return CircleProgressBarCompat.createTertiaryValue();
            case 10:
                return NestedScrollViewCompat.createPrimaryValue();
            case 11:
                return NestedScrollViewCompat.createSecondaryValue();
            case 12:
                return ScrollViewCompat.createPrimaryValue();
            case 13:
                return ScrollViewCompat.createSecondaryValue();
            case 14:
                return ImageExtensionsKt.createPrimaryValue();
            case 15:
                return ImageExtensionsKt.createSecondaryValue();
            case 16:
                return LiveDataExtKt.createDefaultValue();
            case 17:
                return SearchToolbar.createDefaultValue();
            case 18:
                return OkHttpClientFactoryBase.createDefaultValue();
            case 19:
                return PagingDataDispatchers.createPrimaryValue();
            // Every index other than 0 to 19, such as 20 or -1, returns the secondary paging
            // dispatchers value, so a mistyped index yields a value rather than an error.
            default:
                return PagingDataDispatchers.createSecondaryValue();
        }
    }
}
