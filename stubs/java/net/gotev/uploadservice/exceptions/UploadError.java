// Stand-in for net.gotev upload service 4.x (not served): the server answered with an error code.
package net.gotev.uploadservice.exceptions;

import net.gotev.uploadservice.network.ServerResponse;

public class UploadError extends Throwable {
    public UploadError(ServerResponse serverResponse) {
        super("upload error with server response code " + serverResponse.getCode());
    }
}
