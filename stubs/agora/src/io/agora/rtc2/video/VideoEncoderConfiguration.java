// Stand-in for Agora's io.agora.rtc2.video.VideoEncoderConfiguration (Agora RTC SDK 4.x, native): the
// encoder settings the app builds and reads back (dimensions, frame rate, orientation mode), with the
// SDK's defaults (640x360, 15 fps, adaptive orientation).
package io.agora.rtc2.video;

public class VideoEncoderConfiguration {

    public static final VideoDimensions VD_640x360 = new VideoDimensions(640, 360);
    public static final VideoDimensions VD_1280x720 = new VideoDimensions(1280, 720);

    /**
     * Only dimensions, frame rate and orientation mode are held here. The SDK class also carries
     * bitrate and further encoder settings, which the app cannot set through this stub.
     */
    public VideoDimensions dimensions = VD_640x360;
    public int frameRate = FRAME_RATE.FRAME_RATE_FPS_15.getValue();
    public ORIENTATION_MODE orientationMode = ORIENTATION_MODE.ORIENTATION_MODE_ADAPTIVE;

    public VideoEncoderConfiguration() {
    }

    public static class VideoDimensions {
        public int width;
        public int height;

        public VideoDimensions(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }

    public enum FRAME_RATE {
        FRAME_RATE_FPS_1(1),
        FRAME_RATE_FPS_7(7),
        FRAME_RATE_FPS_10(10),
        FRAME_RATE_FPS_15(15),
        FRAME_RATE_FPS_24(24),
        FRAME_RATE_FPS_30(30),
        FRAME_RATE_FPS_60(60);

        private final int value;

        FRAME_RATE(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum ORIENTATION_MODE {
        ORIENTATION_MODE_ADAPTIVE(0),
        ORIENTATION_MODE_FIXED_LANDSCAPE(1),
        ORIENTATION_MODE_FIXED_PORTRAIT(2);

        private final int value;

        ORIENTATION_MODE(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
