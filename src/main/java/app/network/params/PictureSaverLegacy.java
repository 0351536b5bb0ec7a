/*
 * Saves a bitmap as a PNG file and has the media scanner index it, reporting a single Boolean on
 * the emitter. When compression succeeds, a MediaScanListener emits the result after the scan.
 * When it fails, false is emitted at once.
 */
package app.network.params;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import common.CryptoUtils;
import source.CreateSource;
import stream.Emitter;
import stream.FileSaver;

public final class PictureSaverLegacy implements FileSaver {

    public final File targetFile;
    public final Bitmap bitmap;
    /**
     * Passed to Bitmap.compress; the Android documentation states that lossless PNG ignores the
     * quality setting.
     */
    public final int quality;
    public final Context context;

    @Override
    public final void save(Emitter emitter) throws FileNotFoundException {
        File $targetFile = targetFile;
        Bitmap $this_savePictureToAlbumBeforeAndroidQ = bitmap;
        int $quality = quality;
        Context $context = context;

        CryptoUtils.prepareFile($targetFile);
        // If the file cannot be opened, FileNotFoundException leaves save before anything is
        // emitted.
        FileOutputStream out = new FileOutputStream($targetFile);
        boolean compress;
        try {
            compress = $this_savePictureToAlbumBeforeAndroidQ.compress(Bitmap.CompressFormat.PNG, $quality, out);
        } finally {
            try {
                // A failed close is ignored, so the compress result alone decides the outcome.
                out.close();
            } catch (IOException ignored) {
            }
        }
        if (compress) {
            MediaScannerConnection.scanFile($context, new String[]{$targetFile.getAbsolutePath()}, new String[]{"image/png"}, new MediaScanListener(emitter, compress, 1));
        } else {
            CreateSource.SourceEmitter sourceEmitter = (CreateSource.SourceEmitter) emitter;
            sourceEmitter.emit(Boolean.valueOf(compress));
            sourceEmitter.complete();
        }
    }

    public PictureSaverLegacy(File targetFile, Bitmap bitmap, int quality, Context context) {
        this.targetFile = targetFile;
        this.bitmap = bitmap;
        this.quality = quality;
        this.context = context;
    }

}
