/*
 * Delivers push payloads to PushServiceReceiver as broadcast extras after starting BreakingPush,
 * then reads the posted notification by applying its RemoteViews to a FrameLayout. Texts,
 * visibility and clicks on the applied views stand for what a user sees and taps. Clicks run the
 * views' pending intents, and the activity they start is read from the application's shadow.
 */
package com.pelrivo.breakingpush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelrivo.android.library.util.SettingsHelper;
import com.pelrivo.breakingpush.host.PushServiceReceiver;
import com.squareup.picasso.PicassoProvider;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BreakingPushTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /** Starts the library as the app does and delivers one payload through the push service entry. */
    private Notification push(String... keysAndValues) throws Exception {
        // Android creates the manifest's providers at start, Robolectric does not (robolectric#8461)
        Robolectric.setupContentProvider(PicassoProvider.class, "de.swr.kaffee_oder_tee.com.squareup.picasso");
        // Both library calls run before the broadcast, so the receiver finds the library started
        // and subscribed.
        BreakingPush.getInstance().onApplicationCreate(context);
        BreakingPush.getInstance().subscribe(null);
        Intent intent = new Intent(context, PushServiceReceiver.class);
        // Arguments are read in key, value pairs; an odd count throws at i + 1.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            intent.putExtra(keysAndValues[i], keysAndValues[i + 1]);
        }
        context.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
        List<Notification> posted = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        // Exactly one notification is expected, so push can be used only once per test.
        assertEquals(1, posted.size());
        return posted.get(0);
    }

    private View show(android.widget.RemoteViews views) {
        // Applying the RemoteViews builds real views from their layout, which is what lets their
        // texts and clicks be checked.
        return views.apply(context, new FrameLayout(context));
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void customPayloadBecomesNotificationWithTextsAndButton() throws Exception {
        Notification notification = push("type", "custom1", "title", "Neues Rezept", "message", "Apfelkuchen vom Blech",
                "btn1_text", "Ansehen", "btn1_ref", "kaffeeodertee://rezept/12");

        View small = show(notification.contentView);
        assertEquals("Neues Rezept", text(small, R.id.notification_title));
        assertEquals("Apfelkuchen vom Blech", text(small, R.id.notification_message));
        View big = show(notification.bigContentView);
        assertEquals("Ansehen", text(big, R.id.notification_button_one));
        // The payload describes only one button, so the second stays hidden.
        assertEquals(View.GONE, big.findViewById(R.id.notification_button_two).getVisibility());

        // The click fires the button's pending intent; after idling, the activity it started
        // carries btn1_ref as its data.
        big.findViewById(R.id.notification_button_one).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf((Application) context).getNextStartedActivity();
        assertEquals("kaffeeodertee://rezept/12", opened.getDataString());
    }

    @Test
    public void payloadIsDroppedWhenPushIsSwitchedOffInTheSettings() throws Exception {
        // Written before the library starts, so the library reads push as switched off.
        SettingsHelper.set(context, "push", false);
        BreakingPush.getInstance().onApplicationCreate(context);
        BreakingPush.getInstance().subscribe(null);
        context.sendBroadcast(new Intent(context, PushServiceReceiver.class).putExtra("title", "Neues Rezept"));
        shadowOf(Looper.getMainLooper()).idle();
        // Nothing is posted for the payload.
        assertEquals(0, shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).size());
    }

    @Test
    public void collagePayloadLoadsItsImagesAndOpensTheArticleDeepLink() throws Exception {
        StandInServer.ensureStarted();
        String image = StandInServer.baseUrl() + "files/push/teaser.png";
        Notification notification = push("type", "collage", "title", "Wochenmenü", "message", "Drei Ideen",
                "image_url", image, "collage_image1_url", image, "collage_image2_url", image, "collage_image3_url", image,
                "collage_image1_title", "Suppe", "deep_link1", "kaffeeodertee://rezept/7");
        View big = show(notification.bigContentView);
        assertEquals("Wochenmenü", text(big, R.id.notification_title));
        assertEquals("Suppe", text(big, R.id.collage_notification_image1_title));
        // No title was sent for image 2, so its label stays hidden.
        assertEquals(View.GONE, big.findViewById(R.id.collage_notification_image2_title).getVisibility());

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Waits up to 400 times 25 ms, 10 s, for the notification to be posted again once the
        // images have loaded; the list's first entry is then a new object.
        for (int i = 0; i < 400 && shadowOf(manager).getAllNotifications().get(0) == notification; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        big = show(shadowOf(manager).getAllNotifications().get(0).bigContentView);
        // The reposted collage shows the downloaded main image as a bitmap.
        assertTrue(((ImageView) big.findViewById(R.id.collage_notification_main_image)).getDrawable() instanceof BitmapDrawable);

        // Clicking image 1 opens the deep link paired with it.
        big.findViewById(R.id.collage_notification_image1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf((Application) context).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals("kaffeeodertee://rezept/7", opened.getDataString());
    }
}
