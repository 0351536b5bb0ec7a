/*
 * Saves a GIF by copying a file and then running a media scan, and reports a single Boolean on the
 * emitter. save prepares gifFile and runs CryptoUtils.copyFile on albumFile and gifFile. On
 * success it hands the emitter to a GifScanListener, which emits once the scanner has indexed
 * gifFile. On failure it emits false and completes at once.
 */
package app.network.params;

import android.content.Context;
import android.media.MediaScannerConnection;

import java.io.File;
import java.io.IOException;

import common.CryptoUtils;
import source.CreateSource;
import stream.Emitter;
import stream.FileSaver;

public final class GifSaverLegacy implements FileSaver {

    public final File gifFile;
    public final File albumFile;
    public final Context context;

    @Override
    public final void save(Emitter emitter) throws IOException {
        File $gifFile = gifFile;
        File $this_saveGifToAlbumBeforeAndroidQ = albumFile;
        Context $context = context;

        CryptoUtils.prepareFile($gifFile);
        boolean copyFile = CryptoUtils.copyFile($this_saveGifToAlbumBeforeAndroidQ, $gifFile, false, 2);
        if (copyFile) {
            MediaScannerConnection.scanFile($context, new String[]{$gifFile.getAbsolutePath()}, new String[]{"image/gif"}, new GifScanListener(emitter, copyFile));
        } else {
            // The emitter must be a CreateSource.SourceEmitter; any other Emitter fails this cast
            // with ClassCastException.
            CreateSource.SourceEmitter sourceEmitter = (CreateSource.SourceEmitter) emitter;
            sourceEmitter.emit(Boolean.valueOf(copyFile));
            sourceEmitter.complete();
        }
    }

    public GifSaverLegacy(File gifFile, File albumFile, Context context) {
        this.gifFile = gifFile;
        this.albumFile = albumFile;
        this.context = context;
    }

}
