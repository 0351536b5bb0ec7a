package face.upload

import com.dalnevia.parent.model.common.PublishMediaItem

/** The upload step of the growth handbook: the same check as [UploadFunction] on its item list. */
class UploadTaskFactory(mediaItems: List<PublishMediaItem>, kind: Int) : UploadFunction(mediaItems, kind)
