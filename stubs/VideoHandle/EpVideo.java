/*
 * Stand-in for the EpMedia video-edit library's edit description (not served): only the members
 * this app calls. It records the source file, an optional clip range and the overlays (EpDraw);
 * EpEditor carries out the clip. The overlays are only recorded (see EpDraw).
 */
package VideoHandle;

import java.util.ArrayList;
import java.util.List;

public class EpVideo {

    private final String videoPath;
    private boolean clip;
    private float clipStart;
    private float clipDuration;
    private final List<EpDraw> draws = new ArrayList<>();

    public EpVideo(String videoPath) {
        this.videoPath = videoPath;
    }

    /**
     * Keep only [start, start + duration], both in seconds.
     */
    public void clip(float start, float duration) {
        clip = true;
        clipStart = start;
        clipDuration = duration;
    }

    /**
     * Records a picture overlay (not drawn into the output, see EpDraw).
     */
    public void addDraw(EpDraw draw) {
        draws.add(draw);
    }

    String getVideoPath() {
        return videoPath;
    }

    boolean isClip() {
        return clip;
    }

    float getClipStart() {
        return clipStart;
    }

    float getClipDuration() {
        return clipDuration;
    }

    List<EpDraw> getDraws() {
        return draws;
    }
}
