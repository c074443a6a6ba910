/*
 * Stand-in for the EpMedia video-edit library's editor (not served; the real one runs ffmpeg):
 * only the members this app calls. exec remuxes the MP4 on a background thread with the served
 * mp4parser library (org.mp4parser:muxer); a clip range is cut for real, starting at the key frame
 * at or before the start. EpDraw overlays are NOT drawn into the video (recorded only).
 */
package VideoHandle;

import org.mp4parser.Container;
import org.mp4parser.muxer.Movie;
import org.mp4parser.muxer.Track;
import org.mp4parser.muxer.builder.DefaultMp4Builder;
import org.mp4parser.muxer.container.mp4.MovieCreator;
import org.mp4parser.muxer.tracks.ClippedTrack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class EpEditor {

    /** 输出设置 */
    public static class OutputOption {
        private final String outPath;

        public OutputOption(String outPath) {
            this.outPath = outPath;
        }
    }

    /**
     * Writes the edited video to the output path on a background thread, then calls
     * onSuccess or onFailure there.
     */
    public static void exec(EpVideo epVideo, OutputOption outputOption, OnEditorListener listener) {
        new Thread(() -> {
            try {
                listener.onProgress(0f);
                write(epVideo, outputOption.outPath);
                listener.onProgress(1f);
                listener.onSuccess();
            } catch (Exception e) {
                listener.onFailure();
            }
        }, "EpEditor").start();
    }

    private static void write(EpVideo epVideo, String outPath) throws IOException {
        Movie movie = MovieCreator.build(epVideo.getVideoPath());
        List<Track> tracks = new ArrayList<>(movie.getTracks());
        try {
            if (epVideo.isClip()) {
                double start = epVideo.getClipStart();
                double end = start + epVideo.getClipDuration();
                // 从关键帧开始截取
                for (Track track : tracks) {
                    long[] sync = track.getSyncSamples();
                    if (sync != null && sync.length > 0) {
                        start = keyFrameTimeBefore(track, sync, start);
                        break;
                    }
                }
                List<Track> clipped = new ArrayList<>();
                for (Track track : tracks) {
                    clipped.add(clip(track, start, end));
                }
                movie.setTracks(clipped);
            }
            Container container = new DefaultMp4Builder().build(movie);
            File out = new File(outPath);
            if (out.getParentFile() != null) {
                out.getParentFile().mkdirs();
            }
            try (FileOutputStream fos = new FileOutputStream(out)) {
                container.writeContainer(fos.getChannel());
            }
        } finally {
            for (Track track : tracks) {
                track.close();
            }
        }
    }

    /** Start time (s) of every sample of the track. */
    private static double[] sampleTimes(Track track) {
        long[] durations = track.getSampleDurations();
        double timescale = track.getTrackMetaData().getTimescale();
        double[] times = new double[durations.length];
        double t = 0;
        for (int i = 0; i < durations.length; i++) {
            times[i] = t;
            t += durations[i] / timescale;
        }
        return times;
    }

    /** Time (s) of the last key frame at or before the given time. */
    private static double keyFrameTimeBefore(Track track, long[] syncSamples, double time) {
        double[] times = sampleTimes(track);
        double result = 0;
        for (long sample : syncSamples) {
            // sync sample numbers start at 1
            double t = times[(int) sample - 1];
            if (t <= time) {
                result = t;
            }
        }
        return result;
    }

    /** The samples of the track that start within [start, end). */
    private static Track clip(Track track, double start, double end) {
        double[] times = sampleTimes(track);
        int from = times.length;
        int to = times.length;
        for (int i = 0; i < times.length; i++) {
            if (from == times.length && times[i] >= start) {
                from = i;
            }
            if (times[i] >= end) {
                to = i;
                break;
            }
        }
        return new ClippedTrack(track, from, Math.max(from, to));
    }
}
