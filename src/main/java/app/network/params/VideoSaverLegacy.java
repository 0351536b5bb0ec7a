/*
 * Saves a video by copying a file and then running a media scan, and reports a single Boolean on
 * the emitter. save prepares videoFile and runs CryptoUtils.copyFile on albumFile and videoFile.
 * On success the scanner indexes videoFile as video/mp4, and MediaScanListener emits true after
 * the scan. On failure it emits false and completes at once.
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

public final class VideoSaverLegacy implements FileSaver {

    public final File videoFile;
    public final File albumFile;
    public final Context context;

    @Override
    public final void save(Emitter emitter) throws IOException {
        File $videoFile = videoFile;
        File $this_saveVideoToAlbumBeforeAndroidQ = albumFile;
        Context $context = context;

        CryptoUtils.prepareFile($videoFile);
        boolean copyFile = CryptoUtils.copyFile($this_saveVideoToAlbumBeforeAndroidQ, $videoFile, false, 2);
        if (copyFile) {
            // Mode 0 is passed here; MediaScanListener treats every mode alike.
            MediaScannerConnection.scanFile($context, new String[]{$videoFile.getAbsolutePath()}, new String[]{"video/mp4"}, new MediaScanListener(emitter, copyFile, 0));
        } else {
            CreateSource.SourceEmitter sourceEmitter = (CreateSource.SourceEmitter) emitter;
            sourceEmitter.emit(Boolean.valueOf(copyFile));
            sourceEmitter.complete();
        }
    }

    public VideoSaverLegacy(File videoFile, File albumFile, Context context) {
        this.videoFile = videoFile;
        this.albumFile = albumFile;
        this.context = context;
    }

}
