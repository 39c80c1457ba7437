package com.zhuinden.fragmentviewbindingdelegatekt

import android.app.Application
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FragmentViewBindingDelegateTest {

    class Binding(private val view: View) : ViewBinding {
        override fun getRoot(): View = view
    }

    class BoundFragment : Fragment() {
        var binds = 0
        val binding by viewBinding { view -> binds++; Binding(view) }
        override fun onCreateView(
            inflater: android.view.LayoutInflater,
            container: android.view.ViewGroup?,
            savedInstanceState: android.os.Bundle?
        ): View = FrameLayout(inflater.context)
    }

    @Test
    fun bindsOncePerViewAndRebindsTheNextViewAfterTheOldOneIsDestroyed() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = BoundFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        val first = fragment.binding
        assertSame(first, fragment.binding)
        assertSame(fragment.requireView(), first.root)
        assertEquals(1, fragment.binds)

        // Detach destroys the view; attach creates a new one, which must get a new binding.
        activity.supportFragmentManager.beginTransaction().detach(fragment).commitNow()
        activity.supportFragmentManager.beginTransaction().attach(fragment).commitNow()
        val second = fragment.binding
        assertNotSame(first, second)
        assertSame(fragment.requireView(), second.root)
        assertEquals(2, fragment.binds)
    }
}
