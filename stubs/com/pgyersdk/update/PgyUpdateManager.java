package com.pgyersdk.update;

import android.os.Handler;
import android.os.Looper;

import com.pgyersdk.update.javabean.AppBean;

/**
 * Stand-in for Pgyer's update check. There is no Pgyer service here: the build on offer is the
 * one given to {@link #publish(AppBean)} (none until then), and register() tells the listener,
 * on the main thread, whether there is one. Download and install are the app's own code.
 */
public class PgyUpdateManager {

    private static AppBean published;

    public static synchronized void publish(AppBean build) {
        published = build;
    }

    private static synchronized AppBean published() {
        return published;
    }

    public static class Builder {
        private UpdateManagerListener listener;

        public Builder setForced(boolean forced) {
            return this;
        }

        public Builder setUserCanRetry(boolean userCanRetry) {
            return this;
        }

        public Builder setDeleteHistroyApk(boolean deleteHistroyApk) {
            return this;
        }

        public Builder setUpdateManagerListener(UpdateManagerListener listener) {
            this.listener = listener;
            return this;
        }

        public void register() {
            AppBean build = published();
            if (listener != null) {
                new Handler(Looper.getMainLooper()).post(() -> {
                    if (build != null) {
                        listener.onUpdateAvailable(build);
                    } else {
                        listener.onNoUpdateAvailable();
                    }
                });
            }
        }
    }
}
