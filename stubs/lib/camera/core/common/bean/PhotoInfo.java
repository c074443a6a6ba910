/*
 * Stand-in for the camera library (not served): a taken photo, i.e. the file it was saved to.
 */
package lib.camera.core.common.bean;

public class PhotoInfo {

    private final String path;

    public PhotoInfo(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
