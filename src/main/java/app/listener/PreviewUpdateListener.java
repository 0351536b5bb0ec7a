/*
 * Handles a session error for one camera. When the owner still has that camera selected, it
 * rebuilds the session configuration from the stored camera id, config and size, then reapplies
 * it.
 */
package app.listener;

import android.util.Size;

public final class PreviewUpdateListener implements w.d1_2.c_2 {

    public final CaptureSessionOwner owner;

    public final String cameraId;

    public final w.z0_2 config;

    public final Size size;

    @Override
    public final void a(w.d1_2 sessionConfig, w.d1_2.e_2 sessionError) {
        // 当前相机被选择时
        if (owner.isCurrentCamera(cameraId)) {
            // The rebuilt configuration replaces `owner.sessionConfig` before `updateSession()`
            // runs, so the update sees the new one.
            owner.sessionConfig = owner.createSessionConfigBuilder(cameraId, config, size).d();
            owner.updateSession();
        }
    }

    public PreviewUpdateListener(CaptureSessionOwner owner, String cameraId, w.z0_2 config, Size size) {
        this.owner = owner;
        this.cameraId = cameraId;
        this.config = config;
        this.size = size;
    }
}
