// Stand-in for net.gotev upload service 4.x (not served): the app-wide start. The stand-in shows no
// notifications and runs each upload on a thread of its own, so there is nothing to set up.
package net.gotev.uploadservice;

import android.app.Application;

public class UploadServiceConfig {
    public static void initialize(Application context, String defaultNotificationChannel, boolean debug) {
    }
}
