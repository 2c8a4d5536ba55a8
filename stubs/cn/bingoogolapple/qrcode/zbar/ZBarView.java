package cn.bingoogolapple.qrcode.zbar;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

import cn.bingoogolapple.qrcode.core.BarcodeType;
import cn.bingoogolapple.qrcode.core.QRCodeView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Reader;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for BGAQRCode's ZBar scanner view (native ZBar is not available on the JVM): pictures
 * are decoded with ZXing, QR codes only when the type is {@link BarcodeType#ONLY_QR_CODE}.
 */
public class ZBarView extends QRCodeView {

    private BarcodeType mBarcodeType = BarcodeType.ALL;

    public ZBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setType(BarcodeType barcodeType, List<?> customizeFormats) {
        mBarcodeType = barcodeType == null ? BarcodeType.ALL : barcodeType;
    }

    @Override
    protected String processBitmapData(Bitmap bitmap) {
        int width = bitmap.getWidth(), height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        BinaryBitmap binary = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        Reader reader = mBarcodeType == BarcodeType.ONLY_QR_CODE ? new QRCodeReader() : new MultiFormatReader();
        try {
            return reader.decode(binary, hints).getText();
        } catch (ReaderException e) {
            return null;
        }
    }
}
