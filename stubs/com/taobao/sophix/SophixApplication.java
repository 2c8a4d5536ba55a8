package com.taobao.sophix;

import android.app.Application;
import android.content.Context;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

/**
 * Stand-in for Aliyun Sophix's stub Application. As the framework does, it reads the real
 * Application class from the {@link SophixEntry} on a nested class of the subclass, creates it,
 * attaches it to the same base context, puts it in the stub's place (the package's
 * Application, the process's first Application, the base context's outer context), and
 * forwards onCreate to it.
 */
public abstract class SophixApplication extends Application {

    private Application realApplication;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        Class<?> entry = null;
        for (Class<?> nested : getClass().getDeclaredClasses()) {
            SophixEntry annotation = nested.getAnnotation(SophixEntry.class);
            if (annotation != null) {
                entry = annotation.value();
            }
        }
        if (entry == null) {
            throw new IllegalStateException("No nested class of " + getClass().getName() + " carries @SophixEntry");
        }
        try {
            realApplication = (Application) entry.getDeclaredConstructor().newInstance();
            Method attach = Application.class.getDeclaredMethod("attach", Context.class);
            attach.setAccessible(true);
            attach.invoke(realApplication, base);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create " + entry.getName(), e);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        replaceApplication();
        realApplication.onCreate();
    }

    /** Where the process keeps its Application, the real one takes the stub's place. */
    @SuppressWarnings("unchecked")
    private void replaceApplication() {
        try {
            Context base = getBaseContext();
            setField(base, "mOuterContext", realApplication);
            Object loadedApk = getField(base, "mPackageInfo");
            if (loadedApk != null) {
                setField(loadedApk, "mApplication", realApplication);
            }
            Object activityThread = getField(base, "mMainThread");
            if (activityThread != null) {
                if (getField(activityThread, "mInitialApplication") == this) {
                    setField(activityThread, "mInitialApplication", realApplication);
                }
                List<Application> all = (List<Application>) getField(activityThread, "mAllApplications");
                if (all != null) {
                    int index = all.indexOf(this);
                    if (index >= 0) {
                        all.set(index, realApplication);
                    }
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot hand over to " + realApplication.getClass().getName(), e);
        }
    }

    private static Field field(Object target, String name) throws NoSuchFieldException {
        for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new NoSuchFieldException(name);
    }

    private static Object getField(Object target, String name) throws ReflectiveOperationException {
        return field(target, name).get(target);
    }

    private static void setField(Object target, String name, Object value) throws ReflectiveOperationException {
        field(target, name).set(target, value);
    }
}
