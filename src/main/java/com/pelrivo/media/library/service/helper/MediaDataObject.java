package com.pelrivo.media.library.service.helper;

/**
 * The media object a caller may attach to ExoPlayerService.MediaInfos; the service only hands it
 * back through getMediaObject().
 */
public class MediaDataObject {
}
