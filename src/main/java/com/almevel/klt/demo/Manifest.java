package com.almevel.klt.demo;

public final class Manifest {
    public final static class permission {
        public static final String JPUSH_MESSAGE = "com.almevel.klt.permission.JPUSH_MESSAGE";//极光推送名字
    }
}
