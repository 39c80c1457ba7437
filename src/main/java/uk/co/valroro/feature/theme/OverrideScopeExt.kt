package uk.co.valroro.feature.theme

import android.view.View

object OverrideScopeExt {
    /**
     * Gives every inflated [T] the colour family its layout names with app:colorFamily ("wall" or
     * "1" for Wall, else Post).
     */
    inline fun <reified T : View> GenericOverrideScope.overrideWithDerivedColorFamily(
        noinline action: (T, ColorFamily) -> Unit,
    ) {
        entries.add(GenericEntry(T::class.java) { view, attrs ->
            action(view, ColorFamily.familyForAttributes(view.context, attrs))
        })
    }
}
