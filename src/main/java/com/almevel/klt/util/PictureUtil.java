package com.almevel.klt.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片压缩（可加水印文字）。返回目标路径；原图读不出来时不生成文件，调用方据此改传原图。
 */
public class PictureUtil {
    private static final int MAX_SIDE = 1280;

    /**
     * 缩小并按 quality 压成 jpg
     */
    public static String compressImage(String srcPath, String targetPath, int quality) {
        Bitmap bitmap = decodeSampled(srcPath);
        if (bitmap != null) {
            save(bitmap, targetPath, quality);
        }
        return targetPath;
    }

    /**
     * 缩小、在左下角写上水印文字（时间、地点等，可多行），再按 quality 压成 jpg
     */
    public static String compressImageAndSigned(String srcPath, String targetPath, int quality, String sign) {
        Bitmap bitmap = decodeSampled(srcPath);
        if (bitmap != null) {
            Bitmap mutable = bitmap.copy(Bitmap.Config.ARGB_8888, true);
            if (StringUtil.isNotEmpty(sign)) {
                Canvas canvas = new Canvas(mutable);
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setColor(Color.WHITE);
                paint.setShadowLayer(2f, 1f, 1f, Color.BLACK);
                paint.setTextSize(Math.max(mutable.getWidth(), mutable.getHeight()) / 36f);
                float lineHeight = paint.getTextSize() * 1.3f;
                String[] lines = sign.split("\n");
                float y = mutable.getHeight() - lineHeight * lines.length;
                for (String line : lines) {
                    y += lineHeight;
                    canvas.drawText(line, paint.getTextSize() / 2, y - paint.getTextSize() / 3, paint);
                }
            }
            save(mutable, targetPath, quality);
        }
        return targetPath;
    }

    private static Bitmap decodeSampled(String srcPath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(srcPath, options);
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(srcPath, options);
    }

    private static void save(Bitmap bitmap, String targetPath, int quality) {
        File file = new File(targetPath);
        if (file.getParentFile() != null && !file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        try {
            FileOutputStream out = new FileOutputStream(file);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
                out.flush();
            } finally {
                out.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            file.delete();
        }
    }
}
