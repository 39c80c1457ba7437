/*
 * Styles a RadioGroup's radio buttons as one segmented control and marks the checked button with a
 * tick. Each one-argument addView call restyles every radio-button child. The outer buttons keep
 * rounded outer corners, inner buttons get square corners, and a lone button is rounded on all
 * sides. Every button gets a filled checked state and an outlined normal state. The group installs
 * its own checked listener to move the tick and forwards changes to an optional delegate, so
 * callers register through setOnCheckedChangeListenerDelegate.
 */
package uk.co.valroro.feature.paywall.ui

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import top.defaults.drawabletoolbox.DrawableBuilder
import uk.co.valroro.feature.theme.ThemeColor
import uk.co.valroro.lib.resources.R

class SegmentedViewGroup(
  context: Context,
  set: AttributeSet?
) : RadioGroup(context, set) {

  private companion object {
    const val LEGACY_RADIUS_DP = 5
  }

  /**
   * Lazy, so the dp-to-pixel conversion uses the context's density once, on first styling.
   */
  private val radius = lazy { Density(context).run { LEGACY_RADIUS_DP.dp.roundToPx() } }
  private val checkedListener = AdjustTickDrawableOnCheckedChangeListener()

  init {
    // RadioGroup holds a single checked listener. Calling setOnCheckedChangeListener later would
    // replace this one, and the tick would stop moving.
    super.setOnCheckedChangeListener(checkedListener)
  }

  private fun updateButtonBackgrounds() {
    // Children that are not RadioButtons are skipped and get no styling.
    val buttons = (0 until childCount)
      .mapNotNull { getChildAt(it) as? RadioButton }

    if (buttons.isEmpty()) return

    if (buttons.size == 1) {
      val single = buttons.first()
      single.background = createStateDrawable(radius = getRadius())
      single.setTextColor(getThemedTextColor())
      single.setCompoundDrawableTintList(getThemedTextColor())
    } else {
      val leftButton = buttons.first()
      val rightButton = buttons.last()

      leftButton.background = createLeftEdgeDrawable()
      leftButton.setTextColor(getThemedTextColor())
      leftButton.setCompoundDrawableTintList(getThemedTextColor())

      rightButton.background = createRightEdgeDrawable()
      rightButton.setTextColor(getThemedTextColor())
      rightButton.setCompoundDrawableTintList(getThemedTextColor())

      // Example: with four buttons, the two between the outer ones get square corners. With two
      // buttons, nothing remains after both ends are removed.
      buttons
        .toMutableList()
        .apply {
          remove(leftButton)
          remove(rightButton)
        }
        .forEach {
          it.background = createStateDrawable(radius = 0)
          it.setTextColor(getThemedTextColor())
          it.setCompoundDrawableTintList(getThemedTextColor())
        }
    }
  }

  /**
   * The checked entry must come before the empty state set, because StateListDrawable uses the
   * first matching entry and the empty set matches every state.
   */
  private fun createStateDrawable(radius: Int): Drawable {
    val stateDrawable = StateListDrawable()
    stateDrawable.addState(
      /* stateSet = */ intArrayOf(android.R.attr.state_checked),
      /* drawable = */ getCheckedState().cornerRadius(radius).build()
    )
    stateDrawable.addState(
      /* stateSet = */ intArrayOf(),
      /* drawable = */ getNormalState().cornerRadius(radius).build()
    )
    return stateDrawable
  }

  /**
   * Only the right corners are zeroed, so the left corners keep the builder's radius.
   */
  private fun createLeftEdgeDrawable(): Drawable {
    val stateDrawable = StateListDrawable()
    stateDrawable.addState(
      /* stateSet = */ intArrayOf(android.R.attr.state_checked),
      /* drawable = */ getCheckedState().topRightRadius(0).bottomRightRadius(0).build()
    )
    stateDrawable.addState(
      /* stateSet = */ intArrayOf(),
      /* drawable = */ getNormalState().topRightRadius(0).bottomRightRadius(0).build()
    )
    return stateDrawable
  }

  private fun createRightEdgeDrawable(): Drawable {
    val stateDrawable = StateListDrawable()
    stateDrawable.addState(
      /* stateSet = */ intArrayOf(android.R.attr.state_checked),
      /* drawable = */ getCheckedState().topLeftRadius(0).bottomLeftRadius(0).build()
    )
    stateDrawable.addState(
      /* stateSet = */ intArrayOf(),
      /* drawable = */ getNormalState().topLeftRadius(0).bottomLeftRadius(0).build()
    )
    return stateDrawable
  }

  private fun getCheckedState(): DrawableBuilder {
    return DrawableBuilder()
      .rectangle()
      .solidColor(ThemeColor.WALL_DETAIL.colorInt(context))
      .cornerRadius(getRadius())
  }

  /**
   * The normal state is an outline: a 1 px stroke in the same theme color the checked state fills
   * with.
   */
  private fun getNormalState(): DrawableBuilder {
    return DrawableBuilder()
      .rectangle()
      .strokeWidth(1)
      .strokeColor(ThemeColor.WALL_DETAIL.colorInt(context))
      .cornerRadius(getRadius())
  }

  private fun getRadius(): Int = radius.value

  /**
   * Checked text uses the background color so it reads on the filled segment; every other state
   * uses the text color. The checked entry is listed first for the same first-match reason as the
   * drawables.
   */
  private fun getThemedTextColor(): ColorStateList {
    return ColorStateList(
      arrayOf(intArrayOf(android.R.attr.state_checked), intArrayOf()),
      intArrayOf(ThemeColor.WALL_BACKGROUND.colorInt(context), ThemeColor.WALL_TEXT.colorInt(context))
    )
  }

  override fun addView(child: View) {
    super.addView(child)
    updateButtonBackgrounds()
  }

  fun setOnCheckedChangeListenerDelegate(listener: ((RadioGroup, Int) -> Unit)?) {
    checkedListener.delegate = listener
  }

  /**
   * Moves the tick to the checked button, clears every other button's compound drawables, and then
   * calls the delegate.
   */
  class AdjustTickDrawableOnCheckedChangeListener : RadioGroup.OnCheckedChangeListener {

    var delegate: ((RadioGroup, Int) -> Unit)? = null

    private var tickDrawable: Drawable? = null

    override fun onCheckedChanged(radioGroup: RadioGroup, checkedId: Int) {
      // The tick is loaded on the first change and cached; the same instance then moves between
      // buttons.
      val tick = tickDrawable ?: radioGroup.context.getDrawable(R.drawable.l1)

      tickDrawable = tick

      (0 until radioGroup.childCount).forEach { index ->
        val button = radioGroup.getChildAt(index) as? RadioButton ?: return@forEach
        // A checkedId of -1, as RadioGroup reports after clearCheck, matches no button, so every
        // tick is cleared.
        if (button.id == checkedId) {
          button.setCompoundDrawablesWithIntrinsicBounds(tick, null, null, null)
        } else {
          // This also removes any other compound drawables the button had, not only the tick.
          button.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        }
      }

      // The delegate runs after the ticks are updated, so it sees the new drawables.
      delegate?.invoke(radioGroup, checkedId)
    }
  }
}
