package app.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;

/**
 * Shrinks a picked photo before it is uploaded.
 */
public final class BitmapUtils {
    /** The longest side an uploaded photo keeps. */
    public static final int MAX_SIDE = 2048;

    private BitmapUtils() {
    }

    /** Scales the bitmap down so that its longest side is at most MAX_SIDE; smaller ones are returned as they are. */
    public static Bitmap downscale(Bitmap bitmap) {
        int longest = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (longest <= MAX_SIDE) {
            return bitmap;
        }
        float scale = (float) MAX_SIDE / longest;
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
    }

    /**
     * Re-encodes the bitmap as JPEG at falling quality until it fits in maxBytes, and decodes the
     * result; null when even the lowest quality does not fit.
     */
    public static Bitmap compressToSize(Bitmap bitmap, int maxBytes) {
        for (int quality = 95; quality >= 10; quality -= 10) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            if (out.size() <= maxBytes) {
                byte[] bytes = out.toByteArray();
                return quality == 95 ? bitmap : BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            }
        }
        return null;
    }
}
