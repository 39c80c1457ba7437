/*
 * Stand-in for com.zhuinden:fragmentviewbindingdelegate-kt, which no reachable registry serves.
 * Fragment.viewBinding(bind): binds the fragment's view on first read in each view lifecycle and
 * drops the binding once that view is gone (after onDestroyView).
 */
package com.zhuinden.fragmentviewbindingdelegatekt

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class FragmentViewBindingDelegate<T : ViewBinding>(
    private val fragment: Fragment,
    private val bind: (View) -> T
) : ReadOnlyProperty<Fragment, T> {

    private var binding: T? = null

    // The view's owner turns null only after onDestroyView, so that can still read the binding.
    private val viewOwnerObserver = Observer<LifecycleOwner?> { owner ->
        if (owner == null) binding = null
    }

    init {
        fragment.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                fragment.viewLifecycleOwnerLiveData.observeForever(viewOwnerObserver)
            }

            override fun onDestroy(owner: LifecycleOwner) {
                fragment.viewLifecycleOwnerLiveData.removeObserver(viewOwnerObserver)
            }
        })
    }

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        val view = checkNotNull(thisRef.view) { "Should not attempt to get bindings when the Fragment's view is null." }
        binding?.takeIf { it.root === view }?.let { return it }
        return bind(view).also { binding = it }
    }
}

fun <T : ViewBinding> Fragment.viewBinding(bind: (View) -> T): FragmentViewBindingDelegate<T> =
    FragmentViewBindingDelegate(this, bind)
