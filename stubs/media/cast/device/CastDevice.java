/*
 * Stand-in for a cast receiver (a TV, a device): no networking; it records and reports what it is
 * told to play.
 */
package media.cast.device;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class CastDevice {

    private static final List<CastDevice> DEVICES = Collections.unmodifiableList(Arrays.asList(
            new CastDevice("客厅电视"), new CastDevice("卧室电视")));

    /**
     * The device the app is connected to, or null.
     */
    private static CastDevice connected;

    private final String name;
    private final List<String> played = new ArrayList<>();

    private CastDevice(String name) {
        this.name = name;
    }

    /**
     * The stand-in TVs "found" nearby; the same instances every time.
     */
    public static List<CastDevice> discover() {
        return DEVICES;
    }

    public static CastDevice getConnected() {
        return connected;
    }

    public String getName() {
        return name;
    }

    public void connect() {
        connected = this;
    }

    public boolean isConnected() {
        return connected == this;
    }

    /**
     * Records "type:path" (videos add " mute=true/false"); a device that is not connected plays
     * nothing and returns false.
     */
    public synchronized boolean play(String path, String type, boolean mute) {
        if (!isConnected()) {
            return false;
        }
        played.add("video".equals(type) ? type + ":" + path + " mute=" + mute : type + ":" + path);
        return true;
    }

    public boolean playImage(String path) {
        return play(path, "image", false);
    }

    public boolean playVideo(String path, boolean mute) {
        return play(path, "video", mute);
    }

    public boolean playAudio(String path) {
        return play(path, "audio", false);
    }

    public synchronized void stop() {
        if (isConnected()) {
            played.add("stop");
        }
    }

    /**
     * Everything this device was told to play, oldest first.
     */
    public synchronized List<String> getPlayed() {
        return new ArrayList<>(played);
    }
}
