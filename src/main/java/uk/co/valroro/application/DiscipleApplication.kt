/*
 * Application base class. It times onCreate for Sentry's app start metrics, then sets up the
 * toolbar interceptor, Facebook tracking, the global Rx error handler and Firebase. It loads the
 * bundled configuration off the main flow, and SentryConfigHandler decides from it whether to
 * start Sentry. It registers a startup refresh observer on the process lifecycle. The Hilt entry
 * point Dependencies supplies the WorkManager worker factory and SentryConfig through one lazy
 * lookup shared by workManagerConfiguration and onCreate.
 */
package uk.co.valroro.application

import android.app.Application
import android.content.Context
import android.os.SystemClock
import androidx.hilt.work.HiltWorkerFactory
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.multidex.MultiDex
import androidx.work.Configuration
import com.google.firebase.FirebaseApp
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.android.HiltAndroidApp
import dagger.hilt.components.SingletonComponent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.rxkotlin.subscribeBy
import io.sentry.android.core.performance.AppStartMetrics
import kotlin.LazyThreadSafetyMode
import uk.co.valroro.feature.home.ui.RefreshStartupInfo
import uk.co.valroro.feature.theme.GlobalInterceptors
import uk.co.valroro.feature.theme.ToolbarInterceptor
import uk.co.valroro.lib.appevents.FacebookTracking
import uk.co.valroro.lib.appevents.configure

abstract class DiscipleApplication : Application(), Configuration.Provider {
  // Lets WorkManager create workers through Hilt
  final override val workManagerConfiguration: Configuration
    get() {
      // This getter may be read before or after onCreate, and the lazy resolves the entry point on
      // first use either way.
      val workerFactory = dependencies.value.workerFactory
      return Configuration.Builder()
        .setWorkerFactory(workerFactory)
        .build()
    }

  final override fun attachBaseContext(base: Context) {
    super.attachBaseContext(base)
    // MultiDex needs the base context, so it must follow super.attachBaseContext.
    MultiDex.install(this)
  }

  /**
   * The default synchronized lazy resolves the entry point once, even when reached from two
   * threads.
   */
  val dependencies = lazy {
    EntryPointAccessors.fromApplication(this, Dependencies::class.java)
  }

  override fun onCreate() {
    val appStartMetrics = AppStartMetrics.getInstance()
    val start = SystemClock.uptimeMillis()
    val appStartTimeSpan = appStartMetrics.applicationOnCreateTimeSpan
    // The start is set and callbacks are registered only if nothing recorded them earlier, so an
    // earlier timestamp is kept.
    if (appStartTimeSpan.hasNotStarted()) {
      // Records when Application.onCreate started for the app start metrics
      appStartTimeSpan.setStartedAt(start)
      appStartMetrics.registerLifecycleCallbacks(this)
    }

    // Called after the start time is taken, so its own work counts toward the measured span.
    super.onCreate()

    GlobalInterceptors.interceptors += ToolbarInterceptor.create()

    FacebookTracking.configure(false)

    // Errors that Rx cannot deliver to a subscriber go to this handler instead of the default one.
    RxJavaPlugins.setErrorHandler(RxErrorHandler())

    FirebaseApp.initializeApp(this)

    val sentryConfig = dependencies.value.sentryConfig
    // The disposable is stored on sentryConfig so the handler can dispose it after either outcome.
    sentryConfig.disposable = sentryConfig.getBundledConfiguration()
      .observeOn(AndroidSchedulers.mainThread())
      .subscribeBy(
        onError = SentryConfigHandler(sentryConfig, 0),
        onSuccess = SentryConfigHandler(sentryConfig, 1)
      )

    // A single entry point lookup, read at once; the observer it yields gets process-wide
    // lifecycle events.
    val refreshStartupInfo = lazy(LazyThreadSafetyMode.NONE) {
      EntryPointAccessors.fromApplication(this, RefreshStartupInfo.Dependencies::class.java)
    }.value.refreshStartupInfo()
    ProcessLifecycleOwner.get().lifecycle.addObserver(refreshStartupInfo)

    // Marks the end of onCreate for the metrics, so it must stay the last step.
    AppStartMetrics.onApplicationPostCreate(this)
  }

  @InstallIn(value = [SingletonComponent::class])
  @dagger.hilt.EntryPoint
  interface Dependencies {
    val workerFactory: HiltWorkerFactory
    val sentryConfig: SentryConfig
  }

  @HiltAndroidApp
  class EntryPoint : Hilt_DiscipleApplication_EntryPoint()

  companion object {
    const val defaultValue = 0
  }
}
