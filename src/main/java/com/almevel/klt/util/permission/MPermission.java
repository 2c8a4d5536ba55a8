package com.almevel.klt.util.permission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.almevel.klt.util.permission.annotation.OnMPermissionDenied;
import com.almevel.klt.util.permission.annotation.OnMPermissionGranted;
import com.almevel.klt.util.permission.annotation.OnMPermissionNeverAskAgain;

import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限申请：结果按请求码交给 activity 里带 @OnMPermissionGranted / @OnMPermissionDenied /
 * @OnMPermissionNeverAskAgain 注解的方法
 */
public class MPermission {
    private final Activity activity;
    private int requestCode;
    private String[] permissions;

    private MPermission(Activity activity) {
        this.activity = activity;
    }

    public static MPermission with(Activity activity) {
        return new MPermission(activity);
    }

    public MPermission addRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public MPermission permissions(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    /**
     * 都已授权时直接回调授权方法，否则向系统申请没授权的那些
     */
    public void request() {
        List<String> denied = getDeniedPermissions(activity, permissions);
        if (denied.isEmpty()) {
            invoke(activity, OnMPermissionGranted.class, requestCode);
        } else {
            ActivityCompat.requestPermissions(activity, denied.toArray(new String[denied.size()]), requestCode);
        }
    }

    /**
     * 在 Activity.onRequestPermissionsResult 里调用
     */
    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        List<String> denied = new ArrayList<String>();
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        if (denied.isEmpty() && grantResults.length > 0) {
            invoke(activity, OnMPermissionGranted.class, requestCode);
        } else if (!getNeverAskAgainPermissions(activity, denied.toArray(new String[denied.size()])).isEmpty()
                && invoke(activity, OnMPermissionNeverAskAgain.class, requestCode)) {
            // 有“不再询问”的权限且 activity 处理了
        } else {
            invoke(activity, OnMPermissionDenied.class, requestCode);
        }
    }

    /**
     * 没授权的
     */
    public static List<String> getDeniedPermissions(Activity activity, String[] permissions) {
        List<String> denied = new ArrayList<String>();
        if (permissions == null) {
            return denied;
        }
        for (String permission : permissions) {
            if (Build.VERSION.SDK_INT >= 23
                    && ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        return denied;
    }

    /**
     * 没授权、且勾了“不再询问”的
     */
    public static List<String> getNeverAskAgainPermissions(Activity activity, String[] permissions) {
        List<String> result = new ArrayList<String>();
        for (String permission : getDeniedPermissions(activity, permissions)) {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                result.add(permission);
            }
        }
        return result;
    }

    /**
     * 没授权、下次还能询问的
     */
    public static List<String> getDeniedPermissionsWithoutNeverAskAgain(Activity activity, String[] permissions) {
        List<String> result = new ArrayList<String>();
        for (String permission : getDeniedPermissions(activity, permissions)) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                result.add(permission);
            }
        }
        return result;
    }

    /**
     * 调用带该注解且请求码相同的无参方法，找到时返回 true
     */
    private static boolean invoke(Object target, Class<? extends Annotation> annotation, int requestCode) {
        for (Method method : target.getClass().getMethods()) {
            Annotation a = method.getAnnotation(annotation);
            if (a == null || method.getParameterTypes().length != 0 || value(a) != requestCode) {
                continue;
            }
            try {
                method.invoke(target);
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            } catch (InvocationTargetException e) {
                throw new RuntimeException(e.getCause());
            }
            return true;
        }
        return false;
    }

    private static int value(Annotation a) {
        if (a instanceof OnMPermissionGranted) {
            return ((OnMPermissionGranted) a).value();
        } else if (a instanceof OnMPermissionDenied) {
            return ((OnMPermissionDenied) a).value();
        }
        return ((OnMPermissionNeverAskAgain) a).value();
    }
}
