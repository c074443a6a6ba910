/*
 * Stand-in for the camera library (not served): drives the camera (stand-in device) for a
 * MagicCameraView: switch front/back, flash, filter, take a picture to a path.
 */
package lib.camera.core.engine;

import android.widget.Toast;

import com.zero.magicshow.core.widget.MagicCameraView;

import lib.camera.core.common.bean.PhotoInfo;
import lib.camera.core.common.util.CameraHolder;
import lib.camera.core.common.util.PathUtils;
import lib.camera.core.common.util.PhotoCapture;
import lib.camera.core.engine.config.CameraConfig;
import lib.camera.core.engine.filter.bean.FilterItem;

public class CameraPresenter {

    private final MagicCameraView cameraView;
    private FilterItem filter;

    private CameraPresenter(MagicCameraView cameraView) {
        this.cameraView = cameraView;
    }

    public static class Builder {
        /**
         * Opens the camera on this view and returns its presenter.
         */
        public CameraPresenter setCameraView(MagicCameraView cameraView) {
            CameraConfig.setDestroyed(false);
            CameraHolder.instance().open();
            PathUtils.initIfUnset(cameraView.getContext());
            return new CameraPresenter(cameraView);
        }
    }

    public void switchCamera() {
        CameraHolder.instance().switchFacing();
        cameraView.invalidate();
    }

    public void enableLight() {
        CameraHolder.instance().setFlash(true);
        cameraView.invalidate();
    }

    public void disableLight() {
        CameraHolder.instance().setFlash(false);
        cameraView.invalidate();
    }

    public void setFilter(FilterItem filter) {
        this.filter = filter;
        cameraView.setFilter(filter);
    }

    /**
     * Takes the current frame, applies the filter, saves it to path and reports the photo.
     */
    public void takePicture(String path, PhotoCapture.Callback callback) {
        if (CameraConfig.isDestroyed() || !CameraHolder.instance().isOpen()) {
            return;
        }
        PhotoInfo info = PhotoCapture.save(cameraView.captureFrame(), filter, path);
        if (info == null) {
            Toast.makeText(cameraView.getContext(), "拍照失败", Toast.LENGTH_SHORT).show();
            return;
        }
        callback.onPhotoCaptured(info);
    }
}
