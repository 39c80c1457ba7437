/*
 * Turns a view into a corner ribbon by shifting it and rotating it 45 degrees once its first
 * layout has given it a measured width. Each function registers a one-shot layout listener.
 * applyTopRibbon only moves the view up; applySideRibbon moves it right and up.
 */
package uk.co.valroro.feature.paywall.ui

import android.view.View

fun View.applyTopRibbon() {
  val target = this
  target.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
    override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
      // The listener removes itself first, so the shift is applied once; otherwise each relayout
      // would add another offset.
      v.removeOnLayoutChangeListener(this)
      // pivotX and pivotY are pixel offsets from the view's left and top edges.
      target.pivotX = 1f
      target.pivotY = 0.5f
      // Example: a measuredWidth of 320 moves the view up by 80 − 10 = 70 px. Integer division
      // truncates, so a width of 100 gives 25 − 3 = 22.
      target.y -= (target.measuredWidth / 4) - (target.measuredWidth / 32)
      target.rotation = 45f
    }
  })
}

fun View.applySideRibbon() {
  val target = this
  target.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
    override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
      v.removeOnLayoutChangeListener(this)
      target.pivotX = 1f
      target.pivotY = 0.5f
      // Example: a measuredWidth of 320 moves the view right by 160 − 10 = 150 px and up by 40 +
      // 10 = 50 px.
      target.x += (target.measuredWidth / 2) - (target.measuredWidth / 32)
      target.y -= (target.measuredWidth / 8) + (target.measuredWidth / 32)
      target.rotation = 45f
    }
  })
}
