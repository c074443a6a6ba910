/*
 * Stand-in for the camera library (not served): the camera device. The camera is a device, so
 * this one only keeps its state (open, front/back, flash); frames come from MagicCameraView.
 */
package lib.camera.core.common.util;

public class CameraHolder {

    private static final CameraHolder INSTANCE = new CameraHolder();

    private boolean open;
    private boolean front;
    private boolean flashOn;

    public static CameraHolder instance() {
        return INSTANCE;
    }

    public void open() {
        open = true;
    }

    public boolean isOpen() {
        return open;
    }

    public boolean isFront() {
        return front;
    }

    public void switchFacing() {
        front = !front;
    }

    public boolean isFlashOn() {
        return flashOn;
    }

    public void setFlash(boolean on) {
        flashOn = on;
    }

    // 关闭相机，下次打开从后置、关闪光灯开始
    public void release() {
        open = false;
        front = false;
        flashOn = false;
    }
}
