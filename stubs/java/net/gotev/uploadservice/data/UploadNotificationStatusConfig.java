// Stand-in for net.gotev upload service 4.x (not served): title and message of one notification state
// (the stand-in shows no notification).
package net.gotev.uploadservice.data;

public class UploadNotificationStatusConfig {
    public final String title;
    public final String message;

    public UploadNotificationStatusConfig(String title, String message) {
        this.title = title;
        this.message = message;
    }
}
