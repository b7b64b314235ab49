// Stand-in for net.gotev upload service 4.x (not served): stops a running upload by its id.
package net.gotev.uploadservice;

import net.gotev.uploadservice.protocols.multipart.MultipartUploadRequest;

public class UploadService {
    public static void stopUpload(String uploadId) {
        MultipartUploadRequest.stop(uploadId);
    }
}
