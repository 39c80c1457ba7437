package uk.co.valroro.application

import android.app.Application
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.SavedStateHandle
import dagger.hilt.EntryPoints
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.ApplicationComponentManager
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.android.internal.managers.ServiceComponentManager
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.internal.GeneratedComponentManagerHolder
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The hand-written component against Hilt's own component managers: an activity gets its
 * activity-retained and activity components, a fragment its fragment component, a view model its
 * view-model component, each the one Hilt's runtime casts to.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = HiltComponentTest.App::class)
class HiltComponentTest {

    /** Holds the component the way Hilt_DiscipleApplication_EntryPoint does. */
    class App : Application(), GeneratedComponentManagerHolder {
        private val manager = ApplicationComponentManager {
            DaggerDiscipleApplication_EntryPoint_HiltComponents_SingletonC.builder()
                .applicationContextModule(ApplicationContextModule(this))
                .build()
        }

        override fun componentManager() = manager

        override fun generatedComponent(): Any = manager.generatedComponent()
    }

    @Test
    fun hiltManagersBuildEachComponentLevel() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val activityComponent = ActivityComponentManager(activity).generatedComponent()
        assertTrue(activityComponent is ActivityComponent)

        val fragment = Fragment()
        activity.supportFragmentManager.beginTransaction().add(fragment, "f").commitNow()
        // FragmentComponentManager reaches the activity's component through the activity, which
        // must be a Hilt one; here the activity component is asked directly as Hilt_ fragments do.
        val fragmentComponent = EntryPoints.get(
            activityComponent, FragmentComponentManager.FragmentComponentBuilderEntryPoint::class.java
        ).fragmentComponentBuilder().fragment(fragment).build()
        assertTrue(fragmentComponent is FragmentComponent)

        val viewModelComponent = EntryPoints.get(
            activityComponent, HiltWrapperActivityCreator::class.java
        ).viewModelComponentBuilder
            .savedStateHandle(SavedStateHandle())
            .viewModelLifecycle(RetainedLifecycleImpl())
            .build()
        assertTrue(viewModelComponent is ViewModelComponent)
        assertTrue(viewModelComponent is HiltViewModelFactory.ViewModelFactoriesEntryPoint)

        val app = activity.application as App
        assertSame(app.generatedComponent(), app.generatedComponent())
        assertTrue(app.generatedComponent() is ServiceComponentManager.ServiceComponentBuilderEntryPoint)
    }
}

private typealias HiltWrapperActivityCreator =
    dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint
