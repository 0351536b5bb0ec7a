/*
 * Publishes a video through MediaStore under DCIM, reporting a single Boolean on the emitter.
 * CryptoUtils.copyFile is first run on albumFile and videoFile. Then a row is inserted with
 * IS_PENDING set, videoFile is copied into that row's URI, and IS_PENDING is cleared. If the first
 * copy fails, false is emitted at once. Once the row step is reached, the finally block emits
 * exactly one result, and a failed copy or update deletes the row.
 */
package app.network.params;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.IOException;

import common.CryptoUtils;
import source.CreateSource;
import stream.Emitter;
import stream.FileSaver;
import app.util.AppUtils;

public final class VideoSaverScoped implements FileSaver {

    public final File videoFile;
    public final File albumFile;
    public final Context context;

    @Override
    public final void save(Emitter emitter) throws IOException {
        File $videoFile = videoFile;
        File $this_saveVideoToAlbumAfterQ = albumFile;
        Context $context = context;

        CryptoUtils.prepareFile($videoFile);
        boolean copyFile = CryptoUtils.copyFile($this_saveVideoToAlbumAfterQ, $videoFile, false, 2);
        if (copyFile) {
            Uri EXTERNAL_CONTENT_URI;
            // Falls back to the internal volume when external storage is not mounted.
            if ("mounted".equals(Environment.getExternalStorageState())) {
                EXTERNAL_CONTENT_URI =
                        MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            } else {
                EXTERNAL_CONTENT_URI =
                        MediaStore.Video.Media.INTERNAL_CONTENT_URI;
            }
            ContentResolver contentResolver = $context.getContentResolver();

            ContentValues values = new ContentValues();
            values.put(MediaStore.Video.Media.DISPLAY_NAME, $videoFile.getName());
            values.put(MediaStore.Video.Media.RELATIVE_PATH, Environment.DIRECTORY_DCIM);
            values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
            // Hides the item from other apps until the copy finishes and IS_PENDING is reset to 0.
            values.put(MediaStore.Video.Media.IS_PENDING, 1);
            values.put(MediaStore.Video.Media.DATE_TAKEN, System.currentTimeMillis());
            values.put(MediaStore.Video.Media.DATE_MODIFIED, System.currentTimeMillis());
            values.put(MediaStore.Video.Media.DATE_ADDED, System.currentTimeMillis());
            values.put(MediaStore.Video.Media.TITLE, $videoFile.getName());
            // Read after CryptoUtils.copyFile has run, so it gives videoFile's current length in
            // bytes, or 0 if the file does not exist.
            values.put(MediaStore.Video.Media.SIZE, $videoFile.length());
            // A null insert means no copy and no update, and success is false.
            Uri insert = contentResolver.insert(EXTERNAL_CONTENT_URI, values);
            boolean success = insert != null;
            try {
                try {
                    if (insert != null) {
                        //复制文件
                        AppUtils.copyFileToUri($context, contentResolver, $videoFile, insert);
                    }
                    // Cleared so the update sends only IS_PENDING 0 rather than every column from
                    // the insert.
                    values.clear();
                    values.put(MediaStore.Video.Media.IS_PENDING, 0);
                    if (insert != null) {
                        contentResolver.update(insert, values, null, null);
                    }
                } catch (Exception e) {
                    // Deleting the row leaves no hidden pending entry when the copy or update
                    // throws.
                    if (insert != null) {
                        contentResolver.delete(insert, null, null);
                    }
                    e.printStackTrace();
                    success = false;
                }
            } finally {
                // Emits once whether the copy succeeded or a caught exception set success to
                // false.
                CreateSource.SourceEmitter sourceEmitter = (CreateSource.SourceEmitter) emitter;
                sourceEmitter.emit(Boolean.valueOf(success));
                sourceEmitter.complete();
            }
        } else {
            CreateSource.SourceEmitter sourceEmitter = (CreateSource.SourceEmitter) emitter;
            sourceEmitter.emit(Boolean.valueOf(copyFile));
            sourceEmitter.complete();
        }
    }

    public VideoSaverScoped(File videoFile, File albumFile, Context context) {
        this.videoFile = videoFile;
        this.albumFile = albumFile;
        this.context = context;
    }

}
