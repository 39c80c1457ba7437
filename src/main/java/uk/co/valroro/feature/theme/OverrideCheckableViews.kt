/*
 * Themes CompoundButton, SwitchCompat and framework Switch widgets with a ColorStateList keyed on
 * checked and enabled states. overrideSwitches and overrideCompoundButtons register entries in an
 * override scope, each pairing a widget class, tint attribute and style with an interceptor
 * callback. The JvmStatic setters apply the tint lists to a view. Switch setters take one color,
 * map it to a ColorFamily and build the same state list that compound buttons get from their
 * family directly.
 */
package uk.co.valroro.feature.theme

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.view.View
import android.widget.CompoundButton
import android.widget.Switch
import androidx.annotation.ColorInt
import androidx.appcompat.widget.SwitchCompat
import uk.co.valroro.bodylovekaylabrenda.R
import uk.co.valroro.lib.color.adjustColor

internal object OverrideCheckableViews {

    /**
     * Order matters because ColorStateList picks the first entry whose states all match. The
     * specific checked/enabled combinations come first, and the empty set last matches any
     * remaining state.
     */
    private val checkedStates = arrayOf(
        intArrayOf(android.R.attr.state_checked, android.R.attr.state_enabled),
        intArrayOf(android.R.attr.state_checked, -android.R.attr.state_enabled),
        intArrayOf(-android.R.attr.state_checked, android.R.attr.state_enabled),
        intArrayOf(-android.R.attr.state_checked, -android.R.attr.state_enabled),
        intArrayOf(),
    )

    /**
     * Colors pair with checkedStates by index. Checked and enabled gives tintColor, and checked
     * and disabled gives tintColor.adjustColor(0.3f). Unchecked and enabled gives primaryColor,
     * and unchecked and disabled gives its adjusted variant. The fallback is primaryColor.
     */
    private fun buildColorStateList(colorFamily: ColorFamily): ColorStateList = ColorStateList(
        /* states = */ checkedStates,
        /* colors = */ intArrayOf(
            colorFamily.tintColor,
            colorFamily.tintColor.adjustColor(0.3f),
            colorFamily.primaryColor,
            colorFamily.primaryColor.adjustColor(0.3f),
            colorFamily.primaryColor,
        ),
    )

    /**
     * Adds two SwitchCompat entries under switchStyle, one for thumbTint and one for trackTint.
     * OverrideScopeMatchingAttrColorFunction drops the AttributeSet, so each callback receives
     * only the view and the color.
     */
    private fun OverrideScope.addAppCompatOverrides(): OverrideScope = apply {
        entries.add(
            ResourceEntry(
                SwitchCompat::class.java,
                R.attr.thumbTint,
                R.attr.switchStyle,
                OverrideScopeMatchingAttrColorFunction(CommonViewInterceptor(28) as (View, Int) -> Unit),
            ),
        )

        entries.add(
            ResourceEntry(
                SwitchCompat::class.java,
                R.attr.trackTint,
                R.attr.switchStyle,
                OverrideScopeMatchingAttrColorFunction(CommonViewInterceptor(29) as (View, Int) -> Unit),
            ),
        )
    }

    @JvmStatic
    fun setAppCompatThumbTint(view: SwitchCompat, @ColorInt color: Int) {
        // A single color expands into the full five-entry checked/enabled list via
        // resolveColorStateList.
        view.thumbTintList = view.context.resolveColorStateList(color)
    }

    @JvmStatic
    fun setAppCompatTrackTint(view: SwitchCompat, @ColorInt color: Int) {
        view.trackTintList = view.context.resolveColorStateList(color)
    }

    private fun GenericOverrideScope.addCompoundButtonOverride() {
        with(OverrideScopeExt) {
            // Unlike the switch entries, this override receives a whole ColorFamily rather than a
            // single color.
            overrideWithDerivedColorFamily(CommonViewInterceptor(27) as (CompoundButton, ColorFamily) -> Unit)
        }
    }

    @JvmStatic
    fun setCompoundButtonTint(view: CompoundButton, colorFamily: ColorFamily) {
        view.buttonTintList = buildColorStateList(colorFamily)
    }

    @SuppressLint("UseSwitchCompatOrMaterialCode")
    private fun OverrideScope.addLegacySwitchOverrides() {
        entries.add(
            ResourceEntry(
                Switch::class.java,
                R.attr.trackTint,
                R.attr.switchStyle,
                OverrideScopeMatchingAttrColorFunction(LayoutViewInterceptor(0) as (View, Int) -> Unit),
            ),
        )
        entries.add(
            ResourceEntry(
                Switch::class.java,
                R.attr.thumbTint,
                R.attr.switchStyle,
                OverrideScopeMatchingAttrColorFunction(LayoutViewInterceptor(1) as (View, Int) -> Unit),
            ),
        )
    }

    @JvmStatic
    fun setLegacySwitchTrackTint(view: Switch, @ColorInt color: Int): Any {
        view.trackTintList = view.context.resolveColorStateList(color)
        return Unit
    }

    @JvmStatic
    fun setLegacySwitchThumbTint(view: Switch, @ColorInt color: Int): Any {
        view.thumbTintList = view.context.resolveColorStateList(color)
        return Unit
    }

    /**
     * A color in no known family falls back to ColorFamily.Post for this context, so a state list
     * is always built.
     */
    private fun Context.resolveColorStateList(@ColorInt color: Int): ColorStateList =
        buildColorStateList(
            colorFamily = ColorFamily.findFamily(this, color) ?: ColorFamily.Post.getOrCreate(this),
        )

    fun overrideCompoundButtons(scope: GenericOverrideScope) {
        scope.addCompoundButtonOverride()
    }

    /**
     * Adds four entries in total, two for SwitchCompat and two for framework Switch.
     */
    fun overrideSwitches(scope: OverrideScope) {
        scope.addAppCompatOverrides()
        scope.addLegacySwitchOverrides()
    }
}
