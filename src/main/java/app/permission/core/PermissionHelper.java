/*
 * Checks each requested permission against the context and asks the system only for the missing
 * ones. When nothing is missing the callback fires at once; when the context is not a
 * FragmentActivity, the missing list is reported as denied. Otherwise a headless
 * PermissionFragment is added. It gets the missing permissions and the callback through package
 * fields set before it is added. It requests them in onCreate and, on the result, removes itself
 * and reports.
 */
package app.permission.core;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限申请：已全部授权时直接回调 onGranted；否则通过一个无界面的 Fragment
 * 调用系统的 requestPermissions，在 onRequestPermissionsResult 里回调结果。
 */
public class PermissionHelper {
    private static final String FRAGMENT_TAG = "app.permission.core.PermissionFragment";
    private static final int REQUEST_CODE = 0x5e;

    private final Context context;

    private PermissionHelper(Context context) {
        this.context = context;
    }

    public static PermissionHelper with(Context context) {
        return new PermissionHelper(context);
    }

    /**
     * The callback runs synchronously in the first two cases and later through the fragment
     * otherwise; an empty permission list counts as all granted.
     */
    public void request(PermissionRequest request, PermissionCallback callback) {
        List<String> denied = new ArrayList<>();
        for (String permission : request.permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) {
            callback.onGranted();
            return;
        }
        if (!(context instanceof FragmentActivity)) {
            // 不是 FragmentActivity 时无法弹出系统申请框，按拒绝处理
            callback.onDenied(denied);
            return;
        }
        PermissionFragment fragment = new PermissionFragment();
        // These fields must be set before the add, since onCreate reads them; a fragment recreated
        // by the framework comes back without them.
        fragment.permissions = denied.toArray(new String[0]);
        fragment.callback = callback;
        ((FragmentActivity) context).getSupportFragmentManager().beginTransaction()
                .add(fragment, FRAGMENT_TAG).commitAllowingStateLoss();
    }

    /**
     * 无界面的申请 Fragment，拿到结果后移除自己。
     */
    public static class PermissionFragment extends Fragment {
        String[] permissions;
        PermissionCallback callback;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (permissions == null || callback == null) {
                // 进程重建后的残留实例，没有可回调的对象
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            requestPermissions(permissions, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] perms, @NonNull int[] grantResults) {
            // The callback is cleared before reporting, so a second result for the same fragment
            // is dropped here.
            if (requestCode != REQUEST_CODE || callback == null) return;
            List<String> denied = new ArrayList<>();
            for (int i = 0; i < perms.length; i++) {
                // A permission with no matching grant entry counts as denied: perms [A, B] with
                // results [GRANTED] reports B as denied.
                if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    denied.add(perms[i]);
                }
            }
            PermissionCallback cb = callback;
            callback = null;
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (denied.isEmpty()) {
                cb.onGranted();
            } else {
                cb.onDenied(denied);
            }
        }
    }
}
