/*
 * Completes a PublishMediaItem from a picked FileBean once a URL string is passed to a, and
 * returns that same item object, so every call overwrites the previous attachment fields.
 */
package mirerix.edittask;

import com.dalnevia.parent.model.common.PublishMediaItem;
import com.dalnevia.parent.model.picker.FileBean;

public final class AttachMediaMapper implements gl.d {
    public final PublishMediaItem publishMediaItem;
    public final FileBean image;

    public AttachMediaMapper(PublishMediaItem publishMediaItem, FileBean image) {
        this.publishMediaItem = publishMediaItem;
        this.image = image;
    }

    @Override
    public final Object a(Object obj) {
        PublishMediaItem mediaItem = this.publishMediaItem;
        FileBean file = this.image;
        String url = (String) obj;
        z2.d.f(mediaItem, "$publishMediaItem");
        z2.d.f(file, "$image");
        z2.d.f(url, "it");
        // A FileBean media type of 2 gives attach type 2; every other value gives 1.
        mediaItem.setAttachType((file.getMediaType() != 2) ? 1 : 2);
        mediaItem.setAttachWidth(file.getWidth());
        mediaItem.setAttachHeight(file.getHeight());
        mediaItem.setAttachUrl(url);
        return mediaItem;
    }
}
