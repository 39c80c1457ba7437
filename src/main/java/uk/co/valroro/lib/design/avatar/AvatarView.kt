/*
 * Shows a circular avatar in a CardView, with a tinted, scaled placeholder when no Image is set.
 * Each constructor reads a placeholder scale from a dimension and then runs initAttributes, which
 * inflates the layout, finds the inner ImageView and reads the two tint attributes. Setting avatar
 * or placeholderTint reloads the image through ImageLoader. Setting placeholderBackgroundTint
 * recolours the card, and -1 there falls back to a theme colour. onMeasure keeps the card round.
 */
package uk.co.valroro.lib.design.avatar

import uk.co.valroro.lib.billingclient.ChainedFunction1
import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.ImageView
import androidx.annotation.ColorInt
import androidx.cardview.widget.CardView
import kotlin.properties.Delegates
import uk.co.valroro.feature.image.domain.Image
import uk.co.valroro.feature.image.ui.ImageLoader
import uk.co.valroro.feature.image.ui.Placeholder
import uk.co.valroro.feature.theme.ThemeColor
import uk.co.valroro.lib.design.R

class AvatarView : CardView {

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        val value = TypedValue()
        resources.getValue(R.dimen.a, value, true)
        // Must be set before initAttributes, because setting placeholderTint there runs
        // loadAvatar, and loadAvatar reads placeholderScale through updateScale.
        placeholderScale = value.float
        initAttributes(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val value = TypedValue()
        resources.getValue(R.dimen.a, value, true)
        placeholderScale = value.float
        initAttributes(attrs)
    }

    constructor(context: Context) : super(context, null) {
        val value = TypedValue()
        resources.getValue(R.dimen.a, value, true)
        placeholderScale = value.float
        initAttributes(null)
    }

    private var avatarImage: ImageView? = null

    /**
     * The observer fires on every assignment, so setting the same image again still reloads it.
     */
    var avatar: Image? by Delegates.observable<Image?>(null) { _, _, image -> loadAvatar(image, placeholderTint) }

    // -1 means "not set": the theme color is used instead
    @get:ColorInt
    var placeholderTint: Int by Delegates.observable(-1) { _, _, tint ->
        loadAvatar(avatar, tint)
    }

    @get:ColorInt
    var placeholderBackgroundTint: Int by Delegates.observable(-1) { _, _, tint ->
        setBackgroundTint(tint)
    }

    private val imageLoader: ImageLoader = ImageLoader()

    private val placeholderScale: Float

    private fun setBackgroundTint(@ColorInt placeholderTint: Int) {
        setCardBackgroundColor(
            ColorStateList.valueOf(resolvePlaceholderTint(placeholderTint))
        )
    }

    private fun loadAvatar(image: Image?, @ColorInt placeholderTint: Int) {
        // Loads are dropped until initAttributes has found the ImageView.
        val target = avatarImage ?: return
        val placeholder = Placeholder.create(uk.co.valroro.lib.resources.R.drawable.n, placeholderTint)
        @Suppress("UNCHECKED_CAST")
        imageLoader.load(target).configure(ChainedFunction1(7, image, placeholder) as (ImageLoader.Spec) -> Unit)
        // Scale is updated after each load so it always matches whether an image or the
        // placeholder is shown.
        updateScale(image, target)
    }

    private fun initAttributes(attrs: AttributeSet?) {
        inflate(context, R.layout.c, this)
        elevation = 0f
        avatarImage = findViewById(R.id.a)
        val typedArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.a,
            R.attr.e,
            0
        )
        // Assigning here triggers the first loadAvatar with avatar still null, so the placeholder
        // appears. Missing attributes default to -1.
        placeholderTint = typedArray.getColor(R.styleable.c, -1)
        placeholderBackgroundTint = typedArray.getColor(R.styleable.b, -1)
        // Recycled only after both colours are read, since the TypedArray cannot be used
        // afterwards.
        typedArray.recycle()
    }

    @ColorInt
    private fun resolvePlaceholderTint(@ColorInt placeholderTint: Int): Int {
        // A set colour such as 0xFF336699 is used as is, while -1 becomes the POST_DETAIL theme
        // colour for this context.
        return placeholderTint
            .takeUnless { it == -1 }
            ?: ThemeColor.POST_DETAIL.colorInt(context)
    }

    private fun updateScale(
        image: Image?,
        view: ImageView
    ) {
        // The placeholder is drawn at placeholderScale relative to the view, and a real image at
        // full size.
        if (image == null) {
            view.scaleX = placeholderScale
            view.scaleY = placeholderScale
        } else {
            view.scaleX = 1f
            view.scaleY = 1f
        }
    }

    companion object {
        /** The avatar's load: its image, else the placeholder (ChainedFunction1 7). */
        @JvmStatic
        fun buildImageRequest(image: Image?, placeholder: Placeholder, spec: ImageLoader.Spec): Any {
            // The image is set first and the placeholder second, and finish is called last once
            // both are on the spec.
            spec.setImage(image)
            spec.setPlaceholder(placeholder)
            spec.finish()
            return Unit
        }
    }

    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Half the measured width as the corner radius makes the card a circle when it is square;
        // for example, 48 px wide gives radius 24.
        radius = measuredWidth / 2f
    }
}
