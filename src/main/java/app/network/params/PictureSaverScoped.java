/*
 * Saves a bitmap as a PNG and publishes it through MediaStore under DCIM, reporting a single
 * Boolean on the emitter. The bitmap is first written to targetFile. Then a row is inserted with
 * IS_PENDING set, the file is copied into that row's URI, and IS_PENDING is cleared so the item
 * becomes visible. If compression fails, false is emitted at once. Once the row step is reached,
 * the finally block emits exactly one result, and a failed copy or update deletes the row.
 */
package app.network.params;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import common.CryptoUtils;
import source.CreateSource;
import stream.Emitter;
import stream.FileSaver;
import app.util.AppUtils;

public final class PictureSaverScoped implements FileSaver {

    public final File targetFile;
    public final Bitmap bitmap;
    public final int quality;
    public final Context context;

    @Override
    public final void save(Emitter emitter) throws FileNotFoundException {
        File $targetFile = targetFile;
        Bitmap $this_savePictureToAlbumAfterAndroidQ = bitmap;
        int $quality = quality;
        Context $context = context;

        CryptoUtils.prepareFile($targetFile);
        // FileNotFoundException here leaves save with nothing emitted.
        FileOutputStream out = new FileOutputStream($targetFile);
        boolean compress;
        try {
            compress = $this_savePictureToAlbumAfterAndroidQ.compress(Bitmap.CompressFormat.PNG, $quality, out);
        } finally {
            try {
                // Unlike PictureSaverLegacy, a failed close counts as failure, so a PNG whose
                // stream did not close cleanly is never published.
                out.close();
            } catch (IOException e) {
                e.printStackTrace();
                compress = false;
            }
        }
        if (compress) {
            Uri EXTERNAL_CONTENT_URI;
            // "mounted" is the value of Environment.MEDIA_MOUNTED. Without mounted external
            // storage, the row goes to the internal volume instead.
            if ("mounted".equals(Environment.getExternalStorageState())) {
                EXTERNAL_CONTENT_URI =
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            } else {
                EXTERNAL_CONTENT_URI =
                        MediaStore.Images.Media.INTERNAL_CONTENT_URI;
            }

            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, $targetFile.getName());
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
            // RELATIVE_PATH and IS_PENDING are MediaStore columns added in Android Q (API 29), so
            // this path needs that level.
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_DCIM);
            // While IS_PENDING is 1, other apps cannot see the item as its bytes are copied in.
            values.put(MediaStore.Images.Media.IS_PENDING, 1);
            values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
            values.put(MediaStore.Images.Media.DATE_MODIFIED, System.currentTimeMillis());
            values.put(MediaStore.Images.Media.DATE_ADDED, System.currentTimeMillis());
            ContentResolver contentResolver = $context.getContentResolver();

            // insert can return null; then nothing is copied or updated and success is false.
            Uri uri = contentResolver.insert(EXTERNAL_CONTENT_URI, values);
            boolean success = uri != null;
            try {
                try {
                    if (uri != null) {
                        //复制文件
                        AppUtils.copyFileToUri($context, contentResolver, $targetFile, uri);
                    }
                    // Clearing first makes the update change only IS_PENDING, instead of rewriting
                    // every column set for the insert.
                    values.clear();
                    values.put(MediaStore.Images.Media.IS_PENDING, 0);
                    if (uri != null) {
                        contentResolver.update(uri, values, null, null);
                    }
                } catch (Exception e) {
                    // Removes the half-written row so no pending entry is left behind. If delete
                    // itself throws, the finally block still emits before the exception leaves
                    // save.
                    if (uri != null) {
                        contentResolver.delete(uri, null, null);
                    }
                    e.printStackTrace();
                    success = false;
                }
            } finally {
                // Runs after success and after a caught failure, so subscribers get one result
                // whichever way the copy went.
                CreateSource.SourceEmitter sourceEmitter = (CreateSource.SourceEmitter) emitter;
                sourceEmitter.emit(Boolean.valueOf(success));
                sourceEmitter.complete();
            }
        } else {
            CreateSource.SourceEmitter sourceEmitter = (CreateSource.SourceEmitter) emitter;
            sourceEmitter.emit(Boolean.valueOf(compress));
            sourceEmitter.complete();
        }
    }

    public PictureSaverScoped(File targetFile, Bitmap bitmap, int quality, Context context) {
        this.targetFile = targetFile;
        this.bitmap = bitmap;
        this.quality = quality;
        this.context = context;
    }

}
