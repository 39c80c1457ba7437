/*
 * Groups four theme colors (primary, text, background and tint) for each screen area, and picks a
 * group either by matching a color value or from a view's layout attribute. Each of the three
 * families is a lazily created singleton that holds the application context. Every color call
 * reads the current value from ThemeColor instead of caching it. The companion keeps a list of the
 * families, filled once in the order TopBar, Post, Wall, and that order decides which family wins
 * a match in findFamily.
 */
package uk.co.valroro.feature.theme

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet

interface ColorFamily {
    fun primaryColor(): Int
    fun textColor(): Int
    fun backgroundColor(): Int
    fun tintColor(): Int
    val context: Context

    /**
     * These properties call the functions on every read, so they give the current theme color, not
     * a value stored when the family was created.
     */
    val primaryColor: Int get() = primaryColor()
    val textColor: Int get() = textColor()
    val backgroundColor: Int get() = backgroundColor()
    val tintColor: Int get() = tintColor()

    class Post private constructor(private val appContext: Context) : ColorFamily {
        override fun primaryColor() = ThemeColor.POST_DETAIL.colorInt(context)
        override fun textColor() = ThemeColor.POST_TEXT.colorInt(context)
        override fun backgroundColor() = ThemeColor.POST_BACKGROUND.colorInt(context)
        override fun tintColor() = ThemeColor.POST_TINT.colorInt(context)
        override val context: Context get() = appContext

        companion object {
            @SuppressLint("StaticFieldLeak")
            @Volatile
            private var instance: Post? = null
            /**
             * Double-checked creation: the volatile read skips the lock once the instance is set,
             * and the second check inside the lock keeps two threads from building two instances.
             * Only the application context is stored, so an Activity passed in is not held by the
             * static field.
             */
            fun getOrCreate(context: Context): Post = instance ?: synchronized(this) {
                instance ?: Post(context.applicationContext).also { instance = it }
            }
        }
    }

    class Wall private constructor(private val appContext: Context) : ColorFamily {
        override fun primaryColor() = ThemeColor.WALL_DETAIL.colorInt(context)
        override fun textColor() = ThemeColor.WALL_TEXT.colorInt(context)
        override fun backgroundColor() = ThemeColor.WALL_BACKGROUND.colorInt(context)
        override fun tintColor() = ThemeColor.WALL_TINT.colorInt(context)
        override val context: Context get() = appContext

        companion object {
            @SuppressLint("StaticFieldLeak")
            @Volatile
            private var instance: Wall? = null
            fun getOrCreate(context: Context): Wall = instance ?: synchronized(this) {
                instance ?: Wall(context.applicationContext).also { instance = it }
            }
        }
    }

    class TopBar private constructor(private val appContext: Context) : ColorFamily {
        override fun primaryColor() = ThemeColor.TOP_BAR_BACKGROUND.colorInt(context)
        override fun textColor() = ThemeColor.TOP_BAR_TEXT.colorInt(context)
        /**
         * Primary and background both read TOP_BAR_BACKGROUND, so a color that matches one of them
         * also matches the other.
         */
        override fun backgroundColor() = ThemeColor.TOP_BAR_BACKGROUND.colorInt(context)
        override fun tintColor() = ThemeColor.TOP_BAR_TINT.colorInt(context)
        override val context: Context get() = appContext

        companion object {
            @SuppressLint("StaticFieldLeak")
            @Volatile
            private var instance: TopBar? = null
            fun getOrCreate(context: Context): TopBar = instance ?: synchronized(this) {
                instance ?: TopBar(context.applicationContext).also { instance = it }
            }
        }
    }

    companion object {

        private var families = mutableListOf<ColorFamily>()
        fun loadFamilies(context: Context): List<ColorFamily> {
            // The list is filled only while it is empty, so later calls return the same three
            // entries and ignore their own context.
            if (families.isEmpty()) {
                families.add(TopBar.getOrCreate(context.applicationContext))
                families.add(Post.getOrCreate(context.applicationContext))
                families.add(Wall.getOrCreate(context.applicationContext))
            }

            return families
        }

        /**
         * Families are scanned in list order, and each family's colors in the order background,
         * primary, tint, text; the first equal value wins. For example, a color equal to both
         * Post's background and Wall's tint returns Post. With no match the method falls back to
         * the last family, Wall, so it never returns null here.
         */
        fun findFamily(context: Context, color: Int): ColorFamily? {
            val families = loadFamilies(context)
            families.forEach {
                when (color) {
                    it.backgroundColor() -> return it
                    it.primaryColor() -> return it
                    it.tintColor() -> return it
                    it.textColor() -> return it
                }
            }

            // default to something if none are found
            return families.last()
        }

        fun familyForAttributes(context: Context, attrs: AttributeSet?): ColorFamily {
            val familyValue = attrs?.getAttributeValue(
                "http://schemas.android.com/apk/res-auto",
                "colorFamily"
            ) ?: 0
            // A null attrs or a missing attribute gives the Int 0, which matches neither string
            // and falls through to Post. Only the strings "wall" or "1" select Wall, and TopBar is
            // never chosen here.
            return when (familyValue) {
                "wall", "1" -> Wall.getOrCreate(context)
                else -> Post.getOrCreate(context)
            }
        }
    }
}
