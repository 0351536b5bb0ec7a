/*
 * Turns a string into a BitmapDrawable: y2.a_2.c converts it to bytes, and those bytes are decoded
 * as an image scaled to the screen density. A failure before the drawable is built returns null,
 * and the stream is closed on both the success and failure paths.
 */
package app.pay;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.ByteArrayInputStream;

public class DrawableDecoder {
    public static Drawable decode(String str, Context context) {
        BitmapDrawable bitmapDrawable = null;
        ByteArrayInputStream byteArrayInputStream = null;
        try {
            byte[] bytes = y2.a_2.c(str);
            byteArrayInputStream = new ByteArrayInputStream(bytes);
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The source is treated as 480 dpi and scaled to the device density. On a 240 dpi
            // screen, a 300-pixel-wide image decodes 150 pixels wide; on a 480 dpi screen it keeps
            // its size.
            options.inDensity = 480;
            options.inTargetDensity = context.getResources().getDisplayMetrics().densityDpi;
            Bitmap decodeStream = BitmapFactory.decodeStream(byteArrayInputStream, null, options);
            bitmapDrawable = new BitmapDrawable(context.getResources(), decodeStream);
            try {
                byteArrayInputStream.close();
                return bitmapDrawable;
            } catch (Throwable ignored) {
                return bitmapDrawable;
            }
        } catch (Throwable e) {
            if (byteArrayInputStream != null) {
                try {
                    byteArrayInputStream.close();
                } catch (Throwable ignored) {
                }
            }
            return bitmapDrawable;
        }
    }
}
