/*
 * Lists the encoder orientation choices and maps each one onto its Agora VideoEncoderConfiguration
 * orientation mode: two fixed orientations and one adaptive.
 */
package uk.co.valroro.feature.livestream.ui.viewmodel

import io.agora.rtc2.video.VideoEncoderConfiguration

enum class OrientationMode {
  LANDSCAPE,
  PORTRAIT,
  ADAPTIVE;

  fun toAgoraType() = when (this) {
    LANDSCAPE -> VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_LANDSCAPE
    PORTRAIT -> VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_PORTRAIT
    ADAPTIVE -> VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_ADAPTIVE
  }
}
