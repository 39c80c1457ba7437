/*
 * Repositions a toolbar's centre and end views after the normal toolbar layout and gives each
 * special view a fixed id. onLayout first lets MaterialToolbar place every child, then asks
 * ToolbarExt for the centre, end and start views. The centre view is centred horizontally inside
 * the free gap left by the other visible children, and shrunk if it would overlap them. The end
 * view is centred vertically. getCenterGap and centerInGap must run after super.onLayout, because
 * they read the children's final left and right edges.
 */
package uk.co.valroro.lib.design.appbar

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.google.android.material.appbar.MaterialToolbar
import kotlin.math.max
import uk.co.valroro.lib.design.R

class AppToolbar : MaterialToolbar {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     *  @return (leftBound, rightBound) of the free space around the horizontal center
     */
    private fun getCenterGap(view: View): Pair<Int, Int> {

        val desiredCenter = measuredWidth / 2
        var leftBound = paddingLeft
        var rightBound = measuredWidth - paddingRight

        // The gap starts as the padded width and only narrows; the view being centred is skipped
        // so it cannot bound itself.
        for (i in 0 until childCount) {
            val c = getChildAt(i)
            if (c.visibility == View.GONE) continue

            if (c == view) continue

            // Only edges on the matching side of the centre narrow the gap. With width 400 (centre
            // 200), a child ending at 120 raises leftBound from padding 16 to 120, while a child
            // spanning 150..250 is ignored on both sides.
            if (c.right < desiredCenter && c.right > leftBound)
                leftBound = c.right
            if (c.left > desiredCenter && c.left < rightBound)
                rightBound = c.left
        }

        return Pair(leftBound, rightBound)
    }

    private fun centerInGap(view: View, gap: Pair<Int, Int>) {
        val (leftBound, rightBound) = gap

        val width = measuredWidth
        var childWidth = view.measuredWidth
        var left = width / 2 - childWidth / 2
        var right = left + childWidth

        // clampBy is the larger overlap on either side, and the view is cut by it on both sides so
        // it stays centred. With width 400 and child 200 the view spans 100..300; gap (120, 350)
        // gives clampBy 20, so 120..280 at width 160.
        val clampBy = max(
            max(leftBound - left, 0),
            max(right - rightBound, 0)
        )

        if (clampBy > 0) {
            left += clampBy
            right -= clampBy

            childWidth = right - left
            // Remeasures at the clamped width so the view's content fits the narrower bounds it is
            // about to get.
            view.measure(
                MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY),
                view.measuredHeightAndState
            )
        }

        // Keeps the top and bottom chosen by super.onLayout; only the horizontal position changes.
        view.layout(left, view.top, right, view.bottom)
    }

    private fun centerVertically(view: View) {
        // A toolbar 56 high and a view 24 high give top 16 and bottom 40.
        val top = measuredHeight / 2 - view.measuredHeight / 2
        view.layout(view.left, top, view.right, top + view.measuredHeight)
    }

    @SuppressLint("RestrictedApi")
    public override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        ToolbarExt.findCenterView(this)?.let { centerView ->
            centerView.id = R.id.S
            centerInGap(centerView, getCenterGap(centerView))
        }

        ToolbarExt.findEndView(this)?.let { endView ->
            endView.id = R.id.T
            centerVertically(endView)
        }

        ToolbarExt.findStartView(this)?.let { startView ->
            startView.id = R.id.R
        }
    }
}
