/*
 * Keeps the on/off choices of the livestream controls in a SavedStateHandle and mirrors them into
 * the isSelected flags of the screen state's Components. Each setter writes its key on the main
 * dispatcher and then reapplies every handler, so all six controls are refreshed from saved
 * values, not only the one that changed. When a key is unset, the getters fall back to defaults:
 * audio, camera, chat and front camera are true, and hand raised and members are false.
 * updateComponent and setStreamActive change the screen state directly and leave saved values
 * untouched.
 */
package uk.co.valroro.feature.livestream.ui.viewmodel

import androidx.lifecycle.SavedStateHandle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import uk.co.valroro.feature.livestream.ui.compose.Component
import uk.co.valroro.feature.livestream.ui.compose.Components
import uk.co.valroro.feature.livestream.ui.compose.LivestreamScreenState

class MutableComponents(
  private val savedStateHandle: SavedStateHandle,
  private val screenState: MutableStateFlow<LivestreamScreenState>,
  private val viewModelScope: CoroutineScope,
) {
  private fun applyComponentFlags() {
    screenState.value = screenState.value.copy(
      components = screenState.value.components
        .applyComponentHandlers()
    )
  }

  /**
   * Swaps in the result of onComponent for the item of this type. A later applyComponentFlags will
   * still overwrite isSelected for the six handled types from saved values.
   */
  fun updateComponent(type: Component.Type, onComponent: (Component) -> Component) {
    screenState.value = screenState.value.copy(
      components = screenState.value.components.updateComponent(type, onComponent)
    )
  }

  private fun saveSetting(key: String, value: Any) {
    // The write and the reapply share one launched coroutine, so the saved value is set before
    // applyComponentFlags reads it. The setter itself returns before either step runs.
    viewModelScope.launch(Dispatchers.Main) {
      savedStateHandle[key] = value
      applyComponentFlags()
    }
  }

  fun Components.applyComponentHandlers(): Components {
    return this.updateComponent(Component.Type.RAISE_HAND, ::handRaisedComponent)
      .updateComponent(Component.Type.MEMBERS, ::showMembersComponent)
      .updateComponent(Component.Type.CHAT, ::chatComponent)
      .updateComponent(Component.Type.AUDIO_CAPTURE, ::audioComponent)
      .updateComponent(Component.Type.FRONT_CAMERA, ::frontCameraComponent)
      .updateComponent(Component.Type.VIDEO_CAPTURE, ::cameraComponent)
  }

  private fun handRaisedComponent(component: Component): Component = component
    .copy(isSelected = isHandRaised())

  private fun showMembersComponent(component: Component): Component = component
    .copy(isSelected = isShowMembers())

  private fun chatComponent(component: Component): Component = component
    .copy(isSelected = isShowChat())

  private fun audioComponent(component: Component): Component = component
    .copy(isSelected = isAudioEnabled())

  private fun frontCameraComponent(component: Component): Component = component
    .copy(isSelected = isFrontCamera())

  private fun cameraComponent(component: Component): Component = component
    .copy(isSelected = isCameraEnabled())

  fun isAudioEnabled(): Boolean = savedStateHandle["audioEnabled"] ?: true

  fun isCameraEnabled(): Boolean = savedStateHandle["cameraEnabled"] ?: true

  fun isShowChat(): Boolean = savedStateHandle["showChat"] ?: true

  fun isFrontCamera(): Boolean = savedStateHandle["frontCamera"] ?: true

  fun isHandRaised(): Boolean = savedStateHandle["handRaised"] ?: false

  fun isShowMembers(): Boolean = savedStateHandle["showMembers"] ?: false

  fun setAudioEnabled(set: Boolean) = saveSetting("audioEnabled", set)

  /**
   * Microphone and audio share the audioEnabled key, so both setters change one flag.
   */
  fun setMicrophoneEnabled(set: Boolean) = setAudioEnabled(set)

  /** The controls of a new role, their choices as saved. */
  fun update(components: Components): Components = components.applyComponentHandlers()

  /** The controls work only while the stream is on (stand-by or live). */
  fun setStreamActive(active: Boolean) {
    // Only isEnabled changes here. isSelected, isVisible and the saved settings stay as they were.
    screenState.value = screenState.value.copy(
      components = Components(screenState.value.components.items.map { it.copy(isEnabled = active) })
    )
  }

  fun setCameraEnabled(set: Boolean) = saveSetting("cameraEnabled", set)

  fun setShowChat(set: Boolean) = saveSetting("showChat", set)

  fun setFrontCamera(set: Boolean) = saveSetting("frontCamera", set)

  fun setHandRaised(set: Boolean) = saveSetting("handRaised", set)

  fun setShowMembers(set: Boolean) = saveSetting("showMembers", set)
}
