package com.almevel.klt.util.permission.util;

import java.util.List;

/**
 * 权限列表转成提示文字，如 [CAMERA, RECORD_AUDIO]
 */
public class MPermissionUtil {

    public static String toString(List<String> permissions) {
        StringBuilder sb = new StringBuilder("[");
        if (permissions != null) {
            for (int i = 0; i < permissions.size(); i++) {
                String p = permissions.get(i);
                if (i > 0) {
                    sb.append(", ");
                }
                sb.append(p.substring(p.lastIndexOf('.') + 1));
            }
        }
        return sb.append("]").toString();
    }
}
