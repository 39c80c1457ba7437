package uk.co.valroro.feature.livestream.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import uk.co.valroro.feature.livestream.compose.atom.LivestreamColorScheme
import uk.co.valroro.feature.livestream.compose.atom.LocalLivestreamColorScheme

/** One control of the live stream screen (raise hand, members, chat, microphone, cameras). */
data class Component(
    val type: Type,
    val isVisible: Boolean = true,
    val isSelected: Boolean = false,
    val isEnabled: Boolean = true,
    val badge: String? = null,
) {
    /** A selected control's button is drawn checked. */
    val isChecked: Boolean get() = isSelected

    enum class Type { RAISE_HAND, MEMBERS, CHAT, AUDIO_CAPTURE, FRONT_CAMERA, VIDEO_CAPTURE }
}

/** What a control's button content draws with: the tint of its checked state. */
interface ComponentScope {
    fun color(): Color
    fun contentColor(): Color
}

class ComponentScopeImpl(
    private val component: Component,
    private val scheme: LivestreamColorScheme = LivestreamColorScheme(),
) : ComponentScope {
    override fun color(): Color = if (component.isChecked) scheme.selectedIconColor else scheme.unselectedIconColor

    override fun contentColor(): Color = color()
}

/** The icon tints of a highlight button, checked and unchecked. */
data class HighlightImageTintColors(
    val checkedColor: Color,
    val uncheckedColor: Color,
) {
    companion object {
        @Composable
        fun defaultColors() = HighlightImageTintColors(
            checkedColor = LocalLivestreamColorScheme.current.onBackground,
            uncheckedColor = LocalLivestreamColorScheme.current.onBackground,
        )

        @Composable
        fun toggleColors() = HighlightImageTintColors(
            checkedColor = LocalLivestreamColorScheme.current.selectedIconColor,
            uncheckedColor = LocalLivestreamColorScheme.current.unselectedIconColor,
        )
    }
}

/** The screen's controls, one of each type. */
data class Components(val items: List<Component> = Component.Type.entries.map { Component(it) }) {
    fun updateComponent(type: Component.Type, onComponent: (Component) -> Component): Components =
        copy(items = items.map { if (it.type == type) onComponent(it) else it })

    operator fun get(type: Component.Type): Component = items.first { it.type == type }

    /** The chat is on the screen: its control is there and chosen. */
    val showChat: Boolean get() = this[Component.Type.CHAT].let { it.isVisible && it.isSelected }
}
