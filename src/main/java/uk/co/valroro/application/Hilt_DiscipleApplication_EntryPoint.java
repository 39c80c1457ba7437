/*
 * Sets up the application's Hilt singleton component and injects the application before its own
 * start-up code runs, while timing that start-up for Sentry. The componentManager field holds a
 * supplier that fills a Dagger builder with the context module and default module instances and
 * returns the singleton component, and generatedComponent returns whatever that manager hands
 * back. onCreate records the start time first, then injects once through the component, then calls
 * the superclass's onCreate, and finally notifies Sentry, so injected members are already set when
 * the superclass's onCreate runs.
 */
package uk.co.valroro.application;

import android.os.SystemClock;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import io.sentry.android.core.performance.AppStartMetrics;
import io.sentry.android.core.performance.TimeSpan;

import uk.co.valroro.feature.account.ObserveAccountModule;
import uk.co.valroro.feature.configuration.data.ConfigurationModule;
import uk.co.valroro.feature.configuration.data.StartupModule;
import uk.co.valroro.feature.group.GetAccountGroupsModule;
import uk.co.valroro.feature.group.GroupModule;
import uk.co.valroro.feature.paywall.GetPaywallModule;
import uk.co.valroro.feature.paywall.PaywallModule;
import uk.co.valroro.feature.purchase.PurchaseModule;
import uk.co.valroro.feature.purchase.VerifyPurchaseJobModule;
import uk.co.valroro.lib.version.VersionNameModule;

public abstract class Hilt_DiscipleApplication_EntryPoint
    extends DiscipleApplication
    implements GeneratedComponentManagerHolder {

  /**
   * Guards injection in onCreate: it is set to true before the injector is called, so a second
   * onCreate on the same instance skips injection, even if the first attempt threw.
   */
  public boolean injected = false;

  public final ApplicationComponentManager componentManager =
      new ApplicationComponentManager(new ComponentSupplier() {
        @Override
        public Object get() {
          DaggerDiscipleApplication_EntryPoint_HiltComponents_SingletonC.Builder builder =
              new DaggerDiscipleApplication_EntryPoint_HiltComponents_SingletonC.Builder();
          // The context module always wraps this application instance, unlike the eleven modules
          // below, which are only filled in when their builder field is still null.
          builder.applicationContextModule = new ApplicationContextModule(Hilt_DiscipleApplication_EntryPoint.this);
          if (builder.apiModule == null) {
            builder.apiModule = new ApiModule();
          }
          if (builder.configurationModule == null) {
            builder.configurationModule = new ConfigurationModule();
          }
          if (builder.getAccountGroupsModule == null) {
            builder.getAccountGroupsModule = new GetAccountGroupsModule();
          }
          if (builder.getPaywallModule == null) {
            builder.getPaywallModule = new GetPaywallModule();
          }
          if (builder.groupModule == null) {
            builder.groupModule = new GroupModule();
          }
          if (builder.observeAccountModule == null) {
            builder.observeAccountModule = new ObserveAccountModule();
          }
          if (builder.paywallModule == null) {
            builder.paywallModule = new PaywallModule();
          }
          if (builder.purchaseModule == null) {
            builder.purchaseModule = new PurchaseModule();
          }
          if (builder.startupModule == null) {
            builder.startupModule = new StartupModule();
          }
          if (builder.verifyPurchaseJobModule == null) {
            builder.verifyPurchaseJobModule = new VerifyPurchaseJobModule();
          }
          if (builder.versionNameModule == null) {
            builder.versionNameModule = new VersionNameModule();
          }
          // Arguments are passed by position, so this list must follow the SingletonCImpl
          // constructor's parameter order; a new module has to be added both to the null checks
          // above and here.
          return new DaggerDiscipleApplication_EntryPoint_HiltComponents_SingletonC.SingletonCImpl(
              builder.apiModule, builder.applicationContextModule, builder.configurationModule,
              builder.getAccountGroupsModule, builder.getPaywallModule, builder.groupModule,
              builder.observeAccountModule, builder.paywallModule, builder.purchaseModule,
              builder.startupModule, builder.verifyPurchaseJobModule, builder.versionNameModule);
        }
      });

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager.generatedComponent();
  }

  @Override
  public final void onCreate() {
    // Sentry app start tracking: record when Application.onCreate begins.
    long uptimeMillis = SystemClock.uptimeMillis();
    // The timestamp is taken before the metrics lookup, injection and super.onCreate, so all three
    // fall after the recorded start.
    AppStartMetrics metrics = AppStartMetrics.getInstance();
    TimeSpan onCreateSpan = metrics.getApplicationOnCreateTimeSpan();
    // Runs only while the span has not started. Once it has, a later onCreate leaves the span and
    // metrics untouched.
    if (onCreateSpan.hasNotStarted()) {
      onCreateSpan.setStartedAt(uptimeMillis);
      // Registration sits in the same branch as the start time, so it happens once per span start,
      // not once per onCreate call.
      metrics.registerLifecycleCallbacks(this);
    }
    if (!injected) {
      injected = true;
      DiscipleApplication_EntryPoint_GeneratedInjector injector =
          (DiscipleApplication_EntryPoint_GeneratedInjector) generatedComponent();
      // This cast only succeeds when the running instance is a DiscipleApplication.EntryPoint; on
      // any other subclass it throws ClassCastException.
      DiscipleApplication.EntryPoint entryPoint = (DiscipleApplication.EntryPoint) this;
      injector.injectDiscipleApplication_EntryPoint(entryPoint);
    }
    // Runs after injection so the superclass can use injected members during its own onCreate.
    super.onCreate();
    // Called last, so Sentry is notified only after both injection and the superclass's onCreate
    // have finished.
    AppStartMetrics.onApplicationPostCreate(this);
  }
}
