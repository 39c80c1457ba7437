package uk.co.valroro.theme

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import androidx.core.content.ContextCompat
import javax.inject.Inject
import uk.co.valroro.feature.theme.ColorFamily
import uk.co.valroro.lib.color.withAlpha
import uk.co.valroro.lib.resources.R

/** Drawables coloured by a ColorFamily: the avatar placeholder and the like button's background. */
class ThemeDrawables @Inject constructor(private val context: Context) {

    /** The drawables of the post colour family. */
    val family: Family get() = getFamily(ColorFamily.Post.getOrCreate(context))

    fun getFamily(colors: ColorFamily): Family = Family(context, colors)

    class Family(private val context: Context, private val colorFamily: ColorFamily) {
        /** The avatar placeholder in the family's detail colour; a new drawable on each read. */
        val placeholder: Drawable
            get() = ContextCompat.getDrawable(context, R.drawable.avatar_placeholder)!!.mutate().apply {
                setTint(colorFamily.primaryColor)
            }

        /** A round highlight in the family's tint at 20% while selected (liked), else nothing. */
        val likeBackground: Drawable
            get() = StateListDrawable().apply {
                addState(intArrayOf(android.R.attr.state_selected), GradientDrawable().apply {
                    shape = GradientDrawable.OVAL
                    setColor(colorFamily.tintColor.withAlpha(0.2f))
                })
                addState(intArrayOf(), GradientDrawable().apply { setColor(Color.TRANSPARENT) })
            }
    }
}
