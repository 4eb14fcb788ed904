/*
 * Holds the permission names for one request; the Builder's array, empty by default, is passed on
 * as is.
 */
package app.permission.core;

/**
 * 一次权限申请：要申请的权限列表，由 Builder 构建。
 */
public class PermissionRequest {
    public final String[] permissions;

    private PermissionRequest(String[] permissions) {
        this.permissions = permissions;
    }

    public static class Builder {
        public String[] permissions = new String[0];

        public PermissionRequest build() {
            return new PermissionRequest(permissions);
        }
    }
}
