/*
 * Builds NavigationHandler objects from four providers: a FragmentActivity, a
 * PushNotificationDeepLink, an AccountRepository and an AnalyticsClient. The factory stores only
 * providers, so each get() resolves all four again and constructs a new NavigationHandler. Sharing
 * one handler across callers can only come from how these providers are set up. The static
 * newInstance lets callers skip providers when they already hold the four objects.
 */
package uk.co.valroro.feature.deeplink;

import androidx.fragment.app.FragmentActivity;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.valroro.feature.account.domain.AccountRepository;
import uk.co.valroro.feature.account.ui.gcm.PushNotificationDeepLink;
import uk.co.valroro.feature.analytics.AnalyticsClient;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NavigationHandler_Factory implements Factory<NavigationHandler> {
    /**
     * Each dependency is held as a provider so that get() can ask for a current value on every
     * call rather than fixing one at construction.
     */
    private final Provider<FragmentActivity> activityProvider;

    private final Provider<PushNotificationDeepLink> pushNotificationDeepLinkProvider;

    private final Provider<AccountRepository> accountRepositoryProvider;

    private final Provider<AnalyticsClient> analyticsClientProvider;

    public NavigationHandler_Factory(Provider<FragmentActivity> activity,
                                     Provider<PushNotificationDeepLink> pushNotificationDeepLink,
                                     Provider<AccountRepository> accountRepository,
                                     Provider<AnalyticsClient> analyticsClient) {
        this.activityProvider = activity;
        this.pushNotificationDeepLinkProvider = pushNotificationDeepLink;
        this.accountRepositoryProvider = accountRepository;
        this.analyticsClientProvider = analyticsClient;
    }

    @Override
    public NavigationHandler get() {
        // The four values are requested in the constructor's order: activity, push-notification
        // deep link, account repository, analytics client.
        return newInstance(
                activityProvider.get(), pushNotificationDeepLinkProvider.get(), accountRepositoryProvider.get(), analyticsClientProvider.get());
    }

    public static NavigationHandler_Factory create(Provider<FragmentActivity> activity,
                                                   Provider<PushNotificationDeepLink> pushNotificationDeepLink,
                                                   Provider<AccountRepository> accountRepository,
                                                   Provider<AnalyticsClient> analyticsClient) {
        return new NavigationHandler_Factory(activity, pushNotificationDeepLink, accountRepository, analyticsClient);
    }

    public static NavigationHandler_Factory createFromJavax(
            javax.inject.Provider<FragmentActivity> activity,
            javax.inject.Provider<PushNotificationDeepLink> pushNotificationDeepLink,
            javax.inject.Provider<AccountRepository> accountRepository,
            javax.inject.Provider<AnalyticsClient> analyticsClient) {
        // Providers.asDaggerProvider adapts each javax.inject provider, keeping the same order, so
        // the result behaves like a factory from create().
        return new NavigationHandler_Factory(Providers.asDaggerProvider(activity), Providers.asDaggerProvider(pushNotificationDeepLink), Providers.asDaggerProvider(accountRepository), Providers.asDaggerProvider(analyticsClient));
    }

    /**
     * The supplied objects go straight to the NavigationHandler constructor in the same order,
     * with no provider lookups.
     */
    public static NavigationHandler newInstance(FragmentActivity activity,
                                                PushNotificationDeepLink pushNotificationDeepLink,
                                                AccountRepository accountRepository, AnalyticsClient analyticsClient) {
        return new NavigationHandler(activity, pushNotificationDeepLink, accountRepository, analyticsClient);
    }
}
