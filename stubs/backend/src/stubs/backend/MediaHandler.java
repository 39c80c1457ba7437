// Stand-in for the app's REST backend (not the real server): the media files that folder assets and album
// tracks name under /media/. Every name answers the same short tone, made here (thirty seconds of 16-bit mono
// PCM in a WAV file), to GET and to the HEAD request that resolves a file's final URL.
package stubs.backend;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

final class MediaHandler {

    private static final int RATE = 8000;
    private static final int SECONDS = 30;
    private static final byte[] TONE = tone(440, RATE);

    private MediaHandler() {
    }

    static void register(Router router) {
        router.add("GET", "/media/{name}", call -> new Reply(200, "audio/wav", TONE))
                .add("HEAD", "/media/{name}", call -> new Reply(200, "audio/wav", new byte[0]))
                .add("GET", "/media/{folder}/{name}", call -> new Reply(200, "audio/wav", TONE))
                .add("HEAD", "/media/{folder}/{name}", call -> new Reply(200, "audio/wav", new byte[0]));
    }

    /** A WAV file: the RIFF header, then SECONDS of a [hz] sine sampled [rate] times a second. */
    private static byte[] tone(int hz, int rate) {
        int data = rate * SECONDS * 2;
        ByteBuffer b = ByteBuffer.allocate(44 + data).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes()).putInt(36 + data).put("WAVE".getBytes());
        b.put("fmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1).putInt(rate).putInt(rate * 2)
                .putShort((short) 2).putShort((short) 16);
        b.put("data".getBytes()).putInt(data);
        for (int i = 0; i < rate * SECONDS; i++) b.putShort((short) (Math.sin(2 * Math.PI * hz * i / rate) * 8000));
        return b.array();
    }
}
