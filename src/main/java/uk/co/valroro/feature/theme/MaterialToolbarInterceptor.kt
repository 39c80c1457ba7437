/*
 * Holds colour appliers for MaterialToolbar and registers three resource entries, for
 * navigationIconTint, titleTextColor and background. All three fall back to the toolbarStyle
 * attribute. Each entry wraps a CommonViewInterceptor in OverrideScopeMatchingAttrColorFunction
 * before it is added to the scope's resourceEntries.
 */
package uk.co.valroro.feature.theme

import android.view.View
import com.google.android.material.R
import com.google.android.material.appbar.MaterialToolbar

internal object MaterialToolbarInterceptor {
    @JvmStatic
    fun applyTitleTint(view: MaterialToolbar, color: Int) {
        view.setTitleTextColor(color)
        // The overflow icon follows the title colour. A toolbar with no overflow icon only gets
        // its title recoloured.
        view.overflowIcon?.apply { setTint(color) }
    }

    @JvmStatic
    fun applyNavigationTint(view: MaterialToolbar, color: Int) {
        view.setNavigationIconTint(color)
    }

    @JvmStatic
    fun applyBackgroundTint(view: MaterialToolbar, color: Int) {
        view.setBackgroundColor(color)
    }

    /**
     * Entries are appended in the order navigation, title, background, all keyed to the same view
     * class.
     */
    fun OverrideScope.registerToolbarOverrides() {
        resourceEntries.add(
            ResourceEntry(
                viewClass = MaterialToolbar::class.java,
                attrId = R.attr.navigationIconTint,
                defaultAttr = R.attr.toolbarStyle,
                applier = OverrideScopeMatchingAttrColorFunction(CommonViewInterceptor(22) as (View, Int) -> Unit)
            )
        )

        resourceEntries.add(
            ResourceEntry(
                viewClass = MaterialToolbar::class.java,
                attrId = R.attr.titleTextColor,
                defaultAttr = R.attr.toolbarStyle,
                applier = OverrideScopeMatchingAttrColorFunction(CommonViewInterceptor(23) as (View, Int) -> Unit)
            )
        )

        resourceEntries.add(
            ResourceEntry(
                viewClass = MaterialToolbar::class.java,
                attrId = android.R.attr.background,
                defaultAttr = R.attr.toolbarStyle,
                applier = OverrideScopeMatchingAttrColorFunction(CommonViewInterceptor(24) as (View, Int) -> Unit)
            )
        )
    }
}
