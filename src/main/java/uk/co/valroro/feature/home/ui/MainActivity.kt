/*
 * Hosts the bottom-navigation screen and attaches the app-wide observers. onCreate inflates the
 * binding, sets up insets, and registers the session, app-state, deep-link, bottom-nav,
 * in-app-message, fragment-result and policy observers against this activity's lifecycle. Each
 * onResume hands the current intent to MainViewModel, which may post a deep-link event, and
 * reloads the policy state. executeDeepLink runs a deep link through the injected executor. Back
 * handling shares backPressedOnce, handler and exitRunnable with onDestroy, which cancels any
 * pending reset.
 */
package uk.co.valroro.feature.home.ui

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.Toast

import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.core.view.ViewCompat

import com.google.android.material.bottomnavigation.BottomNavigationView

import dagger.hilt.EntryPoints
import dagger.hilt.android.AndroidEntryPoint

import io.reactivex.disposables.CompositeDisposable
import io.sentry.android.core.SystemBarsPaddingListener

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import kotlin.LazyThreadSafetyMode

import timber.log.Timber

import uk.co.valroro.activity.BaseActivity
import uk.co.valroro.application.ClearAppDataAndLogout
import uk.co.valroro.bodylovekaylabrenda.R
import uk.co.valroro.disciple.databinding.ActivityMainBottomNavBinding
import uk.co.valroro.feature.account.ui.policy.TermsPolicyViewModel
import uk.co.valroro.feature.deeplink.DeepLinkArguments
import uk.co.valroro.feature.deeplink.DeepLinkExecutor
import uk.co.valroro.feature.deeplink.DeepLinkHandler
import uk.co.valroro.feature.deeplink.DeepLinkNavigationImpl
import uk.co.valroro.feature.deeplink.NavigationHandler
import uk.co.valroro.feature.folder.ui.player.PlayerCallbackDispatcher
import uk.co.valroro.feature.home.ui.bottomnav.BadgeViewModel
import uk.co.valroro.feature.home.ui.bottomnav.BottomNavigationViewObserver
import uk.co.valroro.feature.purchase.ui.InAppMessageObserver
import uk.co.valroro.feature.theme.ColorFamily
import uk.co.valroro.lib.androidx.lifecycle.observeEvent
import uk.co.valroro.lib.auth.SessionObserver
import uk.co.valroro.lib.navigationui.BottomNavigationEvents

abstract class MainActivity : BaseActivity(), DeepLinkExecutor.Host {

    @AndroidEntryPoint
    class EntryPoint : Hilt_MainActivity_EntryPoint()

    companion object {
        const val initialTab: Int = 0
    }

    private lateinit var bottomNavigationViewObserver: BottomNavigationViewObserver
    /**
     * Is true only inside the two-second window after a first back press at the navigation root;
     * exitRunnable resets it.
     */
    private var backPressedOnce = false
    private val disposables = CompositeDisposable()

    private val mainViewModel: MainViewModel by viewModels()

    private val termsPolicyViewModel: TermsPolicyViewModel by viewModels()

    /**
     * LazyThreadSafetyMode.NONE skips locking, which holds as long as the binding is read only on
     * the main thread; the first read, in onCreate, inflates it.
     */
    internal val bindingLazy = lazy(LazyThreadSafetyMode.NONE) { ActivityMainBottomNavBinding.inflate(layoutInflater) }
    internal val binding by bindingLazy

    /**
     * The handler is bound to the main looper, so the reset runnable runs on the same thread as
     * onBackPressed and the flag is never touched from two threads.
     */
    private val handler = Handler(Looper.getMainLooper())
    private var exitRunnable: Runnable? = null

    @Inject
    lateinit var sessionObserver: SessionObserver

    @Inject
    lateinit var deepLinkExecutor: DeepLinkExecutor

    @Inject
    lateinit var navigationHandler: NavigationHandler

    @Inject
    lateinit var clearAppDataAndLogout: ClearAppDataAndLogout

    override fun onBackPressed() {
        // The count is null when no nav host fragment is found, and that case falls through to the
        // default back handling below.
        val currentNavController = supportFragmentManager.findFragmentById(R.id.nav_host_fragment)
        val navHostFragmentId = currentNavController?.childFragmentManager?.backStackEntryCount
        // At the root of the navigation stack a second press within two seconds closes the app
        if (navHostFragmentId == 0) {
            if (!backPressedOnce) {
                backPressedOnce = true
                Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_LONG).show()

                exitRunnable = Runnable { backPressedOnce = false }
                handler.postDelayed(
                    exitRunnable!!,
                    TimeUnit.SECONDS.toMillis(2)
                )
            } else {
                finish()
            }
            return
        }

        // Once the fragment state is saved, the default back handling can throw
        // IllegalStateException; catching it drops that press instead of crashing.
        try {
            super.onBackPressed()
        } catch (e: IllegalStateException) {
            Timber.w(e, "Fragment state is saved, ignoring back press")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Edge-to-edge lets content draw behind the system bars, so the root view gets its padding
        // from the insets listener set below.
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        ViewCompat.setOnApplyWindowInsetsListener(binding.root, SystemBarsPaddingListener(24))

        val logoutContract = MainActivityCallback(this, 1)
        sessionObserver.sessionEvents().observeEvent(this, logoutContract)

        // AppStateViewObserver is not field-injected, so its factory is fetched from the
        // application's singleton component.
        val paywallNavigationFactory = EntryPoints.get(
            applicationContext,
            AppStateViewObserver.Dependencies::class.java
        ).getPaywallNavigationFactory()
        // The viewModels delegate is scoped to this activity, so the same AppStateViewModel
        // survives configuration changes.
        val appStateViewModel: AppStateViewModel by viewModels()
        lifecycle.addObserver(
            AppStateViewObserver(
                this,
                appStateViewModel,
                paywallNavigationFactory
            )
        )

        // Each DeepLinkNavEvent carries an onConsume callback that clears the pending candidate in
        // MainViewModel.
        mainViewModel.deepLinkNavEvents.observe(this, MainActivityCallback(this, 2))

        val badgeViewModel: BadgeViewModel by viewModels()
        // The lookup searches the layout set by setContentView, and the !! below throws if the
        // layout has no bottom_nav_view.
        val bottomNavView = findViewById<BottomNavigationView>(R.id.bottom_nav_view)
        val bottomNavigationViewModel: BottomNavigationViewObserver.ViewModel by viewModels()
        val bottomNavigationEvents = BottomNavigationEvents(this)
        bottomNavigationViewObserver = BottomNavigationViewObserver(
            supportFragmentManager,
            bottomNavView!!,
            bottomNavigationViewModel,
            badgeViewModel,
            ColorFamily.TopBar.getOrCreate(this),
            bottomNavigationEvents
        ).also { lifecycle.addObserver(it) }

        InAppMessageObserver.attachTo(this)
        // The listener is tied to this activity's lifecycle, so results posted under this key
        // while it is stopped are delivered once it is started again.
        supportFragmentManager.setFragmentResultListener(
            "terms_policy_completed",
            this,
            PlayerCallbackDispatcher(this, 18)
        )

        termsPolicyViewModel.getPolicyState().observe(this, MainActivityCallback(this, 0))
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.clear()
        // Removing the pending reset keeps the runnable from running against a destroyed activity.
        exitRunnable?.let { handler.removeCallbacks(it) }
    }

    override fun onResume() {
        super.onResume()

        // getIntent returns the launching intent unless setIntent replaced it, so every resume
        // extracts deep-link arguments from that same intent again.
        mainViewModel.sendPushNotificationDeepLinkCandidates(intent)
        termsPolicyViewModel.loadPolicyState()
    }

    override fun onSupportNavigateUp(): Boolean {
        // With no current nav controller, up navigation reports false.
        return bottomNavigationViewObserver.currentNavController?.navigateUp() ?: false
    }

    override fun executeDeepLink(deeplink: DeepLinkArguments) {
        Timber.d("Starting executing deeplink $deeplink")
        // A new DeepLinkNavigationImpl is built for each call, around a handler created for this
        // activity.
        deepLinkExecutor.execute(
            DeepLinkNavigationImpl(
                DeepLinkHandler.create(this),
                navigationHandler
            ),
            false,
            deeplink
        )
    }
}
