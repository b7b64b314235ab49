// Stand-in for net.gotev upload service 4.x (not served): the upload was stopped.
package net.gotev.uploadservice.exceptions;

public class UserCancelledUploadException extends Throwable {
    public UserCancelledUploadException() {
        super("upload cancelled by user");
    }
}
