/*
 * Stand-in for the camera library (not served): the camera screen's destroyed flag; a destroyed
 * screen takes no more pictures.
 */
package lib.camera.core.engine.config;

public class CameraConfig {

    private static boolean destroyed;

    public static void setDestroyed(boolean value) {
        destroyed = value;
    }

    public static boolean isDestroyed() {
        return destroyed;
    }
}
