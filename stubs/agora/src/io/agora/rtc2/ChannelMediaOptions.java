// Stand-in for Agora's io.agora.rtc2.ChannelMediaOptions (Agora RTC SDK 4.x, native): the options the app
// sets when joining; a null field keeps the engine's current setting, as in the SDK.
package io.agora.rtc2;

public class ChannelMediaOptions {
    public Integer channelProfile;
    public Integer clientRoleType;
    public Integer audienceLatencyLevel;
}
