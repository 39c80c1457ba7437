package uk.co.valroro.feature.post.ui.wallfeed

import uk.co.valroro.feature.post.ui.adapter.WallWrap
import uk.co.valroro.feature.post.ui.widgets.list.BasicEndlessVMWrapViewHolder
import uk.co.valroro.feature.post.ui.widgets.wall.WallWidget

/** A post card's row of a wall. */
open class WallViewHolder(val widget: WallWidget) : BasicEndlessVMWrapViewHolder(WallWrap(widget))
