package com.almevel.klt.util.runtimepermissions;

/**
 * 一次权限申请的结果回调：全部授权回调 onGranted，任一被拒回调 onDenied（只回调一次）
 */
public abstract class PermissionsResultAction {

    public abstract void onGranted();

    public abstract void onDenied(String permission);
}
