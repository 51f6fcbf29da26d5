/*
 * Compresses in two stages, reading the image bounds without decoding pixels, then decoding with a
 * power-of-two sample size near the target, then scaling to the exact size and encoding with the
 * builder's format and quality. The builder supplies the defaults, quality 80 and JPEG, and is the
 * only way to create an instance. Both bitmaps are recycled before compressToFile returns,
 * whichever path it takes.
 */
package com.ixrara.runfast.driver.common.tool;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 图片压缩：缩小尺寸后按给定格式和质量重新编码成缓存目录里的新文件，原文件不变。
 */
public class CompressHelper {
    private static final int MAX_SIDE = 960;
    private final Context context;
    private final int quality;
    private final Bitmap.CompressFormat format;

    private CompressHelper(Builder builder) {
        context = builder.context;
        quality = builder.quality;
        format = builder.format;
    }

    /**
     * The longer side becomes at most 960 px and at most 80% of the source's, so compressing a
     * result again (callers repeat while it is over 100 KB) always gives a smaller file. If the
     * file cannot be decoded or written, the source file is returned.
     */
    public File compressToFile(File file) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        int sourceWidth = options.outWidth;
        int sourceHeight = options.outHeight;
        int longSide = Math.max(sourceWidth, sourceHeight);
        // Bounds that could not be read show up as a non-positive size, so the source file is
        // returned unchanged.
        if (longSide <= 0) {
            return file;
        }
        // Example: a 4000x3000 photo gives min(960/4000, 0.8) = 0.24, and a 500x400 image gives
        // min(1.92, 0.8) = 0.8, so small images still shrink.
        float scale = Math.min((float) MAX_SIDE / longSide, 0.8f);
        options.inSampleSize = 1;
        // Doubles the sample size while half the sampled side still reaches the target. For 4000
        // px at 0.24 the target is 960, so 2000 and 1000 pass and 500 fails, giving 4 and a
        // 1000x750 decode.
        while (longSide / (options.inSampleSize * 2) >= longSide * scale) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap source = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        if (source == null) {
            return file;
        }
        // Scales from the source size, not the decoded size, so 4000x3000 ends at 960x720. The max
        // with 1 keeps a very thin image from getting a zero side.
        int width = Math.max(1, Math.round(sourceWidth * scale));
        int height = Math.max(1, Math.round(sourceHeight * scale));
        Bitmap scaled = Bitmap.createScaledBitmap(source, width, height, true);
        String suffix = format == Bitmap.CompressFormat.PNG ? ".png" : format == Bitmap.CompressFormat.JPEG ? ".jpg" : ".webp";
        File out = new File(context.getCacheDir(), System.currentTimeMillis() + suffix);
        try (FileOutputStream stream = new FileOutputStream(out)) {
            scaled.compress(format, quality, stream);
        } catch (Exception e) {
            e.printStackTrace();
            return file;
        } finally {
            // createScaledBitmap can return the source itself when the size already matches, so
            // the bitmap is recycled only once.
            if (scaled != source) {
                scaled.recycle();
            }
            source.recycle();
        }
        return out;
    }

    public static class Builder {
        private final Context context;
        private int quality = 80;
        private Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setQuality(int quality) {
            this.quality = quality;
            return this;
        }

        public Builder setCompressFormat(Bitmap.CompressFormat format) {
            this.format = format;
            return this;
        }

        public CompressHelper build() {
            return new CompressHelper(this);
        }
    }
}
