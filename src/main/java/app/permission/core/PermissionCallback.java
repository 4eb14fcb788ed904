/*
 * Receives the outcome of one permission request: either all were granted, or the list of denied
 * ones.
 */
package app.permission.core;

import java.util.List;

/**
 * 权限申请结果回调：全部允许走 onGranted，有被拒绝的走 onDenied（参数为被拒绝的权限）。
 */
public interface PermissionCallback {
    void onGranted();

    void onDenied(List<String> permissions);
}
