/*
 * Binds paywall navigation to a lifecycle on demand. When the owner reaches ON_CREATE, this
 * observer resolves the singleton Factory through a Hilt entry point and builds an activity or
 * fragment implementation; launch then forwards to it. Before ON_CREATE arrives, launch does
 * nothing.
 */
package uk.co.valroro.feature.paywall.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import dagger.hilt.EntryPoint
import dagger.hilt.EntryPoints
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

class PaywallNavigationApi : LifecycleEventObserver, PaywallNavigation {

    private var navigation: PaywallNavigation? = null

    override fun launch(args: PaywallNavigation.Args, onResult: ((PaywallNavigation.Result) -> Unit)?) {
        navigation?.launch(args, onResult)
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_CREATE) {
            // Activity is checked before Fragment. For a fragment, requireContext throws if the
            // fragment is not attached. Any other owner leaves navigation null, so later launches
            // are silently dropped.
            navigation = when (source) {
                is FragmentActivity -> EntryPoints
                    .get(source.applicationContext, Dependencies::class.java)
                    .factory()
                    .createForActivity(source)
                is Fragment -> EntryPoints
                    .get(source.requireContext().applicationContext, Dependencies::class.java)
                    .factory()
                    .createForFragment(source)
                else -> null
            }
        }
    }

    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface Dependencies {
        fun factory(): PaywallNavigation.Factory
    }
}
