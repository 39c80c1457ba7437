/*
 * Creates NotificationCentreViewModel instances for Dagger from seven providers: the
 * SavedStateHandle, the Application, the analytics client and four notification use cases. The
 * constructor or create only stores the providers. Each get() resolves all seven and passes them
 * to newInstance, which calls the ViewModel constructor in a fixed argument order. newInstance can
 * also be called directly with dependencies that are already built.
 */
package uk.co.valroro.feature.notification.ui;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.valroro.feature.analytics.AnalyticsClient;
import uk.co.valroro.feature.notification.domain.GetNotificationActivities;
import uk.co.valroro.feature.notification.domain.MarkActivitySeen;
import uk.co.valroro.feature.notification.domain.MarkAllAsRead;
import uk.co.valroro.feature.notification.domain.ResetUnreadActivitiesCounter;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NotificationCentreViewModel_Factory implements Factory<NotificationCentreViewModel> {
  /**
   * Resolved on every get(), like the other six providers. This factory caches nothing, so each
   * ViewModel receives whatever the bindings supply at that moment.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<AnalyticsClient> analyticsClientProvider;

  private final Provider<GetNotificationActivities> getNotificationActivitiesProvider;

  private final Provider<MarkAllAsRead> markAllAsReadProvider;

  private final Provider<ResetUnreadActivitiesCounter> resetUnreadActivitiesCounterProvider;

  private final Provider<MarkActivitySeen> markActivitySeenProvider;

  /**
   * Stores the providers without resolving them. No dependency is built until get() is called.
   */
  public NotificationCentreViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<Application> applicationProvider,
      Provider<AnalyticsClient> analyticsClientProvider,
      Provider<GetNotificationActivities> getNotificationActivitiesProvider,
      Provider<MarkAllAsRead> markAllAsReadProvider,
      Provider<ResetUnreadActivitiesCounter> resetUnreadActivitiesCounterProvider,
      Provider<MarkActivitySeen> markActivitySeenProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.applicationProvider = applicationProvider;
    this.analyticsClientProvider = analyticsClientProvider;
    this.getNotificationActivitiesProvider = getNotificationActivitiesProvider;
    this.markAllAsReadProvider = markAllAsReadProvider;
    this.resetUnreadActivitiesCounterProvider = resetUnreadActivitiesCounterProvider;
    this.markActivitySeenProvider = markActivitySeenProvider;
  }

  @Override
  public NotificationCentreViewModel get() {
    // Resolves the providers from left to right: state handle, application, analytics client,
    // activities loader, mark-all-read, counter reset, mark-seen. If any get() throws, no
    // ViewModel is built and the providers after it are not called.
    return newInstance(savedStateHandleProvider.get(), applicationProvider.get(), analyticsClientProvider.get(), getNotificationActivitiesProvider.get(), markAllAsReadProvider.get(), resetUnreadActivitiesCounterProvider.get(), markActivitySeenProvider.get());
  }

  public static NotificationCentreViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<Application> applicationProvider,
      Provider<AnalyticsClient> analyticsClientProvider,
      Provider<GetNotificationActivities> getNotificationActivitiesProvider,
      Provider<MarkAllAsRead> markAllAsReadProvider,
      Provider<ResetUnreadActivitiesCounter> resetUnreadActivitiesCounterProvider,
      Provider<MarkActivitySeen> markActivitySeenProvider) {
    // Equivalent to calling the constructor with the same seven providers in the same order.
    return new NotificationCentreViewModel_Factory(savedStateHandleProvider, applicationProvider, analyticsClientProvider, getNotificationActivitiesProvider, markAllAsReadProvider, resetUnreadActivitiesCounterProvider, markActivitySeenProvider);
  }

  public static NotificationCentreViewModel_Factory createFromJavaxProviders(
      javax.inject.Provider<SavedStateHandle> savedStateHandleProvider,
      javax.inject.Provider<Application> applicationProvider,
      javax.inject.Provider<AnalyticsClient> analyticsClientProvider,
      javax.inject.Provider<GetNotificationActivities> getNotificationActivitiesProvider,
      javax.inject.Provider<MarkAllAsRead> markAllAsReadProvider,
      javax.inject.Provider<ResetUnreadActivitiesCounter> resetUnreadActivitiesCounterProvider,
      javax.inject.Provider<MarkActivitySeen> markActivitySeenProvider) {
    // Wraps each javax.inject.Provider in turn. The argument positions must match the
    // constructor's parameter order, or each dependency would land in the wrong field.
    return new NotificationCentreViewModel_Factory(Providers.asDaggerProvider(savedStateHandleProvider), Providers.asDaggerProvider(applicationProvider), Providers.asDaggerProvider(analyticsClientProvider), Providers.asDaggerProvider(getNotificationActivitiesProvider), Providers.asDaggerProvider(markAllAsReadProvider), Providers.asDaggerProvider(resetUnreadActivitiesCounterProvider), Providers.asDaggerProvider(markActivitySeenProvider));
  }

  public static NotificationCentreViewModel newInstance(SavedStateHandle savedStateHandle,
      Application application, AnalyticsClient analyticsClient,
      GetNotificationActivities getNotificationActivities, MarkAllAsRead markAllAsRead,
      ResetUnreadActivitiesCounter resetUnreadActivitiesCounter,
      MarkActivitySeen markActivitySeen) {
    // Passes the arguments in the order the NotificationCentreViewModel constructor declares them.
    // Every parameter has a distinct type, so a mismatched order fails to compile instead of
    // misassigning a dependency.
    return new NotificationCentreViewModel(savedStateHandle, application, analyticsClient, getNotificationActivities, markAllAsRead, resetUnreadActivitiesCounter, markActivitySeen);
  }
}
