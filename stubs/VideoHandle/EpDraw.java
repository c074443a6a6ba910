/*
 * Stand-in for the EpMedia video-edit library's picture overlay (not served): only the members
 * this app calls. A plain stand-in: the overlay is recorded on the EpVideo, EpEditor does NOT draw
 * it into the video.
 */
package VideoHandle;

public class EpDraw {

    private final String picPath;
    private final int picX;
    private final int picY;
    private final float picWidth;
    private final float picHeight;
    private final boolean animation;

    /**
     * @param picPath   overlay picture file
     * @param picX      left, video pixels
     * @param picY      top, video pixels
     * @param picWidth  width, video pixels
     * @param picHeight height, video pixels
     * @param animation whether the picture is animated
     */
    public EpDraw(String picPath, int picX, int picY, float picWidth, float picHeight, boolean animation) {
        this.picPath = picPath;
        this.picX = picX;
        this.picY = picY;
        this.picWidth = picWidth;
        this.picHeight = picHeight;
        this.animation = animation;
    }

    public String getPicPath() {
        return picPath;
    }
}
