/*
 * Opens the dialer or a mail app from an Activity, prefilled with a number, or with an address and
 * an optional subject.
 */
package com.pelrivo.android.library.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import org.apache.commons.lang.StringUtils;

public class ContactHelper {

    public static void startCallIntent(Activity activity, String phoneNumber) {
        // ACTION_DIAL only shows the number in the dialer; the user still has to place the call.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
        activity.startActivity(intent);
    }

    public static void startMailIntent(Activity activity, String mail, String subject) {
        StringBuilder uri = new StringBuilder("mailto:");
        uri.append(mail);
        // A blank subject is left out; otherwise the URI becomes mailto:<mail>?subject=<subject>,
        // with the subject not URL-encoded.
        if (StringUtils.isNotBlank(subject)) {
            uri.append("?subject=");
            uri.append(subject);
        }

        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri.toString()));
        activity.startActivity(intent);
    }

}
