/*
 * Stand-in for the EpMedia video-edit library's listener (not served): only the members this app calls.
 */
package VideoHandle;

public interface OnEditorListener {

    void onSuccess();

    void onFailure();

    /**
     * @param progress 0..1
     */
    void onProgress(float progress);
}
