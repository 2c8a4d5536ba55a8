package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for BGAQRCode's scanner view. There is no camera here: an open, spotting scanner sees
 * only what is held before it with {@link #showCode(String)} (by a test or the start), which
 * reaches its delegate as a scan result. {@link #decodeQRCode(String)} decodes a picture file for
 * real (the subclass's engine) and reports the text, or null when the picture holds no code.
 */
public abstract class QRCodeView extends RelativeLayout {

    public interface Delegate {

        void onScanQRCodeSuccess(String result);

        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }

    private static final List<QRCodeView> sOpenCameras = new ArrayList<>();

    protected final Handler mHandler = new Handler(Looper.getMainLooper());
    protected final ScanBoxView mScanBoxView;
    protected Delegate mDelegate;
    private boolean mSpotting;

    public QRCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QRCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mScanBoxView = new ScanBoxView(context);
        addView(mScanBoxView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Shows a code to every open scanner that is spotting; false when none is. */
    public static boolean showCode(final String text) {
        boolean seen = false;
        synchronized (sOpenCameras) {
            for (final QRCodeView view : sOpenCameras) {
                if (!view.mSpotting || view.mDelegate == null) continue;
                seen = true;
                view.mHandler.post(() -> {
                    if (view.mSpotting && view.mDelegate != null) view.mDelegate.onScanQRCodeSuccess(text);
                });
            }
        }
        return seen;
    }

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    public ScanBoxView getScanBoxView() {
        return mScanBoxView;
    }

    public void startCamera() {
        synchronized (sOpenCameras) {
            if (!sOpenCameras.contains(this)) sOpenCameras.add(this);
        }
    }

    public void stopCamera() {
        stopSpot();
        synchronized (sOpenCameras) {
            sOpenCameras.remove(this);
        }
    }

    public void startSpot() {
        startCamera();
        mSpotting = true;
    }

    public void stopSpot() {
        mSpotting = false;
    }

    public void showScanRect() {
        mScanBoxView.setVisibility(VISIBLE);
    }

    public void startSpotAndShowRect() {
        startSpot();
        showScanRect();
    }

    /** No camera, so no flashlight either. */
    public void openFlashlight() {
    }

    public void closeFlashlight() {
    }

    public void onDestroy() {
        stopCamera();
        mDelegate = null;
    }

    /** Decodes the code in a picture file; the delegate gets the text, or null if none was found. */
    public void decodeQRCode(String picturePath) {
        Bitmap bitmap = picturePath == null ? null : BitmapFactory.decodeFile(picturePath);
        final String result = bitmap == null ? null : processBitmapData(bitmap);
        mHandler.post(() -> {
            if (mDelegate != null) mDelegate.onScanQRCodeSuccess(result);
        });
    }

    /** The engine: the text of the code in the picture, or null. */
    protected abstract String processBitmapData(Bitmap bitmap);
}
