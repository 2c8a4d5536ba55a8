package com.almevel.klt.util.runtimepermissions;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * 运行时权限：没授权的向系统申请，结果由 notifyPermissionsChange 交给等待中的 PermissionsResultAction
 */
public class PermissionsManager {
    private static final PermissionsManager INSTANCE = new PermissionsManager();

    private final List<PendingAction> pendingActions = new ArrayList<PendingAction>();

    private static class PendingAction {
        final PermissionsResultAction action;
        final Set<String> permissions;

        PendingAction(PermissionsResultAction action, Set<String> permissions) {
            this.action = action;
            this.permissions = permissions;
        }
    }

    public static PermissionsManager getInstance() {
        return INSTANCE;
    }

    public synchronized void requestPermissionsIfNecessaryForResult(Activity activity, String[] permissions, PermissionsResultAction action) {
        Set<String> needed = new HashSet<String>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                needed.add(permission);
            }
        }
        if (needed.isEmpty()) {
            if (action != null) {
                action.onGranted();
            }
            return;
        }
        if (action != null) {
            pendingActions.add(new PendingAction(action, needed));
        }
        ActivityCompat.requestPermissions(activity, needed.toArray(new String[needed.size()]), 1);
    }

    public synchronized void notifyPermissionsChange(String[] permissions, int[] results) {
        for (int i = 0; i < permissions.length && i < results.length; i++) {
            Iterator<PendingAction> iterator = pendingActions.iterator();
            while (iterator.hasNext()) {
                PendingAction pending = iterator.next();
                if (!pending.permissions.contains(permissions[i])) {
                    continue;
                }
                if (results[i] != PackageManager.PERMISSION_GRANTED) {
                    pending.action.onDenied(permissions[i]);
                    iterator.remove();
                } else {
                    pending.permissions.remove(permissions[i]);
                    if (pending.permissions.isEmpty()) {
                        pending.action.onGranted();
                        iterator.remove();
                    }
                }
            }
        }
    }
}
