/*
 * Opens the system chooser to send a plain-text subject and message to another app.
 */
package com.pelrivo.android.library.util;

import android.app.Activity;
import android.content.Intent;

import com.pelrivo.android.library.R;

public class ShareHelper {

    public static void shareIt(Activity activity, ShareDTO shareDTO) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);

        sendIntent.setType("text/plain");
        // Null fields are left out of the intent instead of being sent as empty extras.
        if(shareDTO.subject != null){
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, shareDTO.subject);
        }
        if(shareDTO.message != null){
            sendIntent.putExtra(Intent.EXTRA_TEXT, shareDTO.message);
        }

        // Wrapping in a chooser shows the app list titled with the share_via string every time,
        // rather than a remembered default app.
        activity.startActivity(Intent.createChooser(sendIntent, activity.getText(R.string.share_via)));
    }

    public static class ShareDTO{
        public String subject;
        public String message;

        public ShareDTO(String subject, String message) {
            this.subject = subject;
            this.message = message;
        }
    }
}
