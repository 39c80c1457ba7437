/*
 * A ConstraintLayout that wraps a WebView together with an error label and two progress
 * indicators. Its children are inflated into the view the first time the binding is used. A color
 * scheme, set from XML or setColorScheme, chooses themed WALL or POST colors, or plain black text
 * with no background. A progress mode decides which indicators setLoading shows. The loading flag
 * is stored, so changing the mode re-applies visibility right away. Full-screen content is added
 * over the activity's decor view and tracked, so only one such view is shown and hideFullScreen
 * can remove it.
 */
package uk.co.valroro.feature.webview

import android.content.Context
import android.content.res.ColorStateList
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView

import androidx.annotation.AttrRes
import androidx.annotation.RequiresApi
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible

import uk.co.valroro.feature.theme.ThemeColor
import uk.co.valroro.feature.webview.databinding.AppWebviewBinding
import uk.co.valroro.lib.view.ContextExt

class AppWebView: ConstraintLayout {

    enum class ColorScheme {
        NONE,
        WALL,
        POST
    }

    enum class ProgressMode {
        DETERMINATE,
        INDETERMINATE
    }

    companion object {
        /** The binding's first access inflates the children (MemberDirectoryAction 20). */
        @JvmStatic
        fun deferredValue(view: AppWebView): AppWebviewBinding = view.inflateAndAttachBinding()

        /**
         * The code-only constructor reads no attributes, and onFinishInflate runs only after XML
         * inflation. So colors are applied here explicitly.
         */
        fun create(context: Context): AppWebView {
            val view = AppWebView(context)
            view.updateColors()
            return view
        }
    }

    private var colorScheme = ColorScheme.NONE
    private var loading = false
    private var progressMode = ProgressMode.INDETERMINATE
    /**
     * With LazyThreadSafetyMode.NONE there is no locking, so access must stay on one thread. The
     * first access of any kind inflates the layout and attaches its children to this view.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { deferredValue(this) }
    /**
     * Held so that a second showFullScreen replaces the earlier view, and hideFullScreen knows
     * what to remove.
     */
    private var fullScreenView: View? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        readStyledAttributes(attributeSet)
    }

    constructor(
        context: Context,
        attributeSet: AttributeSet?,
        @AttrRes defStyleAttr: Int
    ) : super(context, attributeSet, defStyleAttr) {
        readStyledAttributes(attributeSet)
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    constructor(
        context: Context,
        attributeSet: AttributeSet?,
        @AttrRes defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attributeSet, defStyleAttr, defStyleRes) {
        readStyledAttributes(attributeSet)
    }

    /**
     * The style attribute and style resource passed here are both 0. So the values come only from
     * attributeSet and the theme, not from the defStyleAttr given to a constructor.
     */
    private fun readStyledAttributes(attributeSet: AttributeSet?) {
        val attributes = context.obtainStyledAttributes(
            attributeSet,
            R.styleable.AppWebView,
            0,
            0
        )

        var colorSchemeOrdinal = colorScheme.ordinal
        colorSchemeOrdinal = attributes.getInt(R.styleable.AppWebView_colorScheme, colorSchemeOrdinal)
        // The attribute holds an ordinal: 0 is NONE, 1 is WALL, 2 is POST. When the attribute is
        // absent, the current value is kept.
        colorScheme = ColorScheme.values()[colorSchemeOrdinal]

        var progressModeOrdinal = progressMode.ordinal
        progressModeOrdinal = attributes.getInt(R.styleable.AppWebView_progressMode, progressModeOrdinal)
        progressMode = ProgressMode.values()[progressModeOrdinal]

        // Recycled only after both reads, because the TypedArray must not be used once it is
        // returned.
        attributes.recycle()
    }

    /**
     * Null is treated as NONE. Colors are recomputed only when the scheme actually changes.
     */
    fun setColorScheme(colorScheme: ColorScheme?) {
        val newColorScheme = colorScheme ?: ColorScheme.NONE
        if (this.colorScheme != newColorScheme) {
            this.colorScheme = newColorScheme
            updateColors()
        }
    }

    /**
     * For example, DETERMINATE with loading set to true shows progressBar and webviewProgress and
     * hides the spinner, while INDETERMINATE shows only the spinner. The first call also inflates
     * the children.
     */
    fun setLoading(loading: Boolean) {
        this.loading = loading

        when (progressMode) {
            ProgressMode.DETERMINATE -> {
                binding.indeterminateProgress.isGone = true
                binding.progressBar.isVisible = loading
                binding.webviewProgress.isVisible = loading
            }

            ProgressMode.INDETERMINATE -> {
                binding.indeterminateProgress.isVisible = loading
                binding.progressBar.isGone = true
                binding.webviewProgress.isGone = true
            }
        }
    }

    /**
     * Only the determinate bar is updated, so the value shows only in DETERMINATE mode while
     * loading.
     */
    fun setProgress(progress: Int) {
        binding.progressBar.progress = progress
    }

    /**
     * Calling setLoading with the stored flag swaps the visible indicators at once.
     */
    fun setProgressMode(progressMode: ProgressMode) {
        this.progressMode = progressMode
        setLoading(loading)
    }

    fun getWebView(): WebView = binding.webView

    fun getErrorText(): TextView = binding.errorText

    /**
     * The context must resolve to an Activity, otherwise requireNotNull throws. The sizes -1, -1
     * are MATCH_PARENT, so the view covers the whole decor view.
     */
    fun showFullScreen(view: View) {
        getDecorView().apply {
            fullScreenView?.let {
                removeView(it)
            }

            fullScreenView = view
            addView(view, -1, -1)
        }
    }

    /**
     * Does nothing when no full-screen view is showing.
     */
    fun hideFullScreen() {
        fullScreenView?.let { view ->
            getDecorView().apply {
                removeView(view)
                fullScreenView = null
            }
        }
    }

    fun canGoBack(): Boolean =
        binding.webView.canNavigateBack()

    /**
     * Inflates the binding and attaches itself as parent.
     */
    private fun inflateAndAttachBinding(): AppWebviewBinding =
        AppWebviewBinding.inflate(LayoutInflater.from(context), this@AppWebView, true)

    private fun getDecorView(): ViewGroup =
        requireNotNull(ContextExt.getActivity(context)).window.decorView as ViewGroup

    /**
     * Applies the scheme read from XML attributes once the children exist.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        updateColors()
    }

    fun updateColors() {
        val (backgroundColor, textColor) = when (colorScheme) {
            ColorScheme.WALL -> Pair(
                ThemeColor.WALL_BACKGROUND.colorInt(context),
                ThemeColor.WALL_TEXT.colorInt(context),
            )

            ColorScheme.POST -> Pair(
                ThemeColor.POST_BACKGROUND.colorInt(context),
                ThemeColor.POST_TEXT.colorInt(context),
            )

            // Defaults to black text without a background
            else -> Pair(null, context.getColor(android.R.color.black))
        }

        // For NONE both values are null, so the progress tints are left untouched below.
        val (progressBackgroundColor, progressTintColor) = when (colorScheme) {
            ColorScheme.WALL -> Pair(
                ThemeColor.WALL_DETAIL.colorInt(context),
                ThemeColor.WALL_TINT.colorInt(context),
            )

            ColorScheme.POST -> Pair(
                ThemeColor.POST_DETAIL.colorInt(context),
                ThemeColor.POST_TINT.colorInt(context),
            )

            else -> Pair(null, null)
        }

        // Set static background colors
        when {
            // A non-null color paints all three views the same. NONE clears their backgrounds
            // instead, so whatever is behind shows through.
            backgroundColor != null -> {
                binding.errorText.setBackgroundColor(backgroundColor)
                binding.root.setBackgroundColor(backgroundColor)
                binding.webView.setBackgroundColor(backgroundColor)
            }

            else -> {
                binding.errorText.background = null
                binding.root.background = null
                binding.webView.background = null
            }
        }

        binding.errorText.setTextColor(textColor)
        // Tints are only ever set, never cleared. After switching from WALL or POST to NONE, the
        // progress views keep their earlier tints.
        progressBackgroundColor?.let {
            binding.progressBar.progressBackgroundTintList = ColorStateList.valueOf(it)
        }
        progressTintColor?.let {
            binding.progressBar.progressTintList = ColorStateList.valueOf(it)
            binding.indeterminateProgress.indeterminateTintList = ColorStateList.valueOf(it)
        }
    }
}
