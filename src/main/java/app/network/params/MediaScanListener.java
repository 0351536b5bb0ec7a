/*
 * Finishes a save when the media scanner is done: it emits the success flag fixed at construction,
 * then completes the emitter. Both switch branches do the same thing, so mode (1 from
 * PictureSaverLegacy, 0 from VideoSaverLegacy) does not change the outcome.
 */
package app.network.params;

import android.media.MediaScannerConnection;
import android.net.Uri;

import source.CreateSource;
import stream.Emitter;

public final class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {

    public final int mode;
    public final Emitter emitter;
    public final boolean success;

    public MediaScanListener(Emitter emitter, boolean success, int mode) {
        this.mode = mode;
        this.emitter = emitter;
        this.success = success;
    }

    @Override
    public final void onScanCompleted(String path, Uri uri) {
        switch (mode) {
            case 0: {
                // Requires a CreateSource.SourceEmitter; any other Emitter fails this cast.
                CreateSource.SourceEmitter sourceEmitter = (CreateSource.SourceEmitter) emitter;
                sourceEmitter.emit(Boolean.valueOf(success));
                sourceEmitter.complete();
                break;
            }
            default: {
                CreateSource.SourceEmitter sourceEmitter = (CreateSource.SourceEmitter) emitter;
                sourceEmitter.emit(Boolean.valueOf(success));
                sourceEmitter.complete();
                break;
            }
        }
    }

}
