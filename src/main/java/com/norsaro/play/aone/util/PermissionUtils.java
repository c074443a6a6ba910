/*
 * request checks every permission with ContextCompat and only then attaches a headless
 * RequestFragment. That fragment carries the callback and permission array in plain fields. Its
 * onCreate launches the system dialog, and its onResult removes the fragment before reporting.
 * Because nothing is kept in fragment arguments, a fragment the system recreates has no callback
 * and removes itself without asking. A plain Activity cannot host the fragment, so it is reported
 * as denied with the toast. requestPermission only forwards to request, and requestPermissions
 * asks for fine location with an empty callback.
 */
package com.norsaro.play.aone.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.Map;

/**
 * 运行时权限申请（应用唯一的权限工具）。
 * 已全部授权时立即回调 onGranted；否则通过一个无界面的 Fragment 申请，
 * 全部授权回调 onGranted，否则回调 onDenied 并提示。
 */
public class PermissionUtils {

    private static final String TAG = "PermissionUtils";

    /**
     * onDenied has an empty default, so a single lambda serves as the whole callback, as
     * requestPermissions does.
     */
    public interface PermissionCallback {
        void onGranted();

        default void onDenied() {
        }
    }

    /**
     * An empty permissions array counts as granted, since isGranted finds nothing missing, and
     * onGranted runs at once.
     */
    public static void request(Activity activity, PermissionCallback callback, String... permissions) {
        if (isGranted(activity, permissions)) {
            callback.onGranted();
            return;
        }
        if (!(activity instanceof FragmentActivity)) {
            onDenied(activity, callback);
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.callback = callback;
        // Both fields are set before the transaction is committed, so they are in place when
        // onCreate runs.
        fragment.permissions = permissions;
        ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
                .add(fragment, TAG)
                .commitAllowingStateLoss();
    }

    public static void requestPermission(Activity activity, PermissionCallback callback, String... permissions) {
        request(activity, callback, permissions);
    }

    /**
     * 申请定位权限（读取 wifi 信息用），不需要回调。
     */
    public static void requestPermissions(Context context) {
        if (context instanceof FragmentActivity) {
            request((Activity) context, () -> {
            }, Manifest.permission.ACCESS_FINE_LOCATION);
        }
    }

    /**
     * Returns false at the first permission not yet granted and skips the rest.
     */
    private static boolean isGranted(Context context, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private static void onDenied(Context context, PermissionCallback callback) {
        Toast.makeText(context, "未授予所需权限，无法使用该功能", Toast.LENGTH_SHORT).show();
        callback.onDenied();
    }

    /**
     * 无界面的 Fragment：创建时发起申请，收到结果后移除自己并回调。
     */
    public static class RequestFragment extends Fragment {

        private PermissionCallback callback;
        private String[] permissions;

        /**
         * The launcher is registered in the field initializer, during construction, because the
         * Activity Result API requires registration before the fragment is started.
         */
        private final ActivityResultLauncher<String[]> launcher = registerForActivityResult(
                new ActivityResultContracts.RequestMultiplePermissions(), this::onResult);

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // 重建后的实例没有回调，直接移除
            if (callback == null) {
                remove();
                return;
            }
            launcher.launch(permissions);
        }

        private void onResult(Map<String, Boolean> result) {
            // The callback and context are captured before remove() clears the callback and
            // detaches the fragment, after which getContext() can return null.
            PermissionCallback cb = callback;
            Context context = getContext();
            remove();
            if (cb == null || context == null) {
                return;
            }
            boolean granted = true;
            for (String permission : permissions) {
                // A permission passes when the result map says true or a fresh check finds it
                // granted. A permission missing from the map therefore still passes if it is
                // already held.
                if (!Boolean.TRUE.equals(result.get(permission)) && !isGranted(context, permission)) {
                    granted = false;
                }
            }
            if (granted) {
                cb.onGranted();
            } else {
                onDenied(context, cb);
            }
        }

        private void remove() {
            // Clearing the callback first means a repeated onResult, or a recreated instance,
            // reports nothing.
            callback = null;
            if (isAdded()) {
                // commitAllowingStateLoss lets the removal go through even after the activity has
                // saved its state.
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }
    }
}
