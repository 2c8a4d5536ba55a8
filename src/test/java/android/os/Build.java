package android.os;

/**
 * Test-host helper, not the app's: an inert android.os.Build for the JVM's system class loader.
 * RxJava asks that loader for Build.VERSION.SDK_INT (rx.internal.util.PlatformDependent); there
 * it would find android-all's Build, whose static init needs Android's native code, and the
 * error would break every Rx scheduler. Robolectric's sandbox keeps using android-all's Build.
 */
public class Build {
    public static class VERSION {
        public static final int SDK_INT = 0;
    }
}
