/*
 * Finishes a save when the media scanner is done. onScanCompleted ignores the scanned path and
 * URI, emits the success flag given at construction, then completes the emitter, so subscribers
 * see the result only after indexing.
 */
package app.network.params;

import android.media.MediaScannerConnection;
import android.net.Uri;

import source.CreateSource;
import stream.Emitter;

public final class GifScanListener implements MediaScannerConnection.OnScanCompletedListener {

    public final Emitter emitter;
    public final boolean success;

    public GifScanListener(Emitter emitter, boolean success) {
        this.emitter = emitter;
        this.success = success;
    }

    @Override
    public final void onScanCompleted(String path, Uri uri) {
        CreateSource.SourceEmitter sourceEmitter = (CreateSource.SourceEmitter) emitter;
        sourceEmitter.emit(Boolean.valueOf(success));
        sourceEmitter.complete();
    }

}
