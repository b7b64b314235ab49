package com.pelrivo.breakingpush.smartnotification;

import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.View;
import android.widget.RemoteViews;

import com.pelrivo.breakingpush.NotificationType;
import com.pelrivo.breakingpush.R;
import com.pelrivo.breakingpush.mediaplayer.NotificationPlayerNew;
import com.pelrivo.breakingpush.smartnotification.utils.CollageGravity;
import com.pelrivo.breakingpush.utils.PushLog;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * Shows one main image above three collage images, each with an optional title. A tap on a collage
 * image opens that image's own deep link when one was sent, otherwise the tap is passed to
 * SmartNotification.
 */
public class CollageNotification extends SmartNotification {

    private static final String TAG = "CollageNotification";

    private String mainImageURL; //  The image being the main image of the push
    private String image1URL,image2URL,image3URL;
    private String image1Title,image2Title,image3Title;

    private String deepLink1, deepLink2, deepLink3; // deep links for the images if nothing is found then default deep link is to be opened
    private CollageGravity gravity; //The gravity which tells the position of collage with respect to the text

    public CollageNotification(Context context, int notificationID, Map<String, String> variables) {
        super(context, notificationID,variables);

        //1. Read the collage data from the notification variables
        mainImageURL = variables.get(NotificationConstants.DATA_KEY_IMAGE_URL); // Main image of the notification
        image1URL = variables.get(NotificationConstants.DATA_KEY_COLLAGE_IMAGE1_URL); // URL for Image 1 in the collage
        image1Title = variables.get(NotificationConstants.DATA_KEY_COLLAGE_IMAGE1_TITLE); // Title for Image1 in the collage
        image2URL = variables.get(NotificationConstants.DATA_KEY_COLLAGE_IMAGE2_URL); // URL for Image 2 in the collage
        image2Title = variables.get(NotificationConstants.DATA_KEY_COLLAGE_IMAGE2_TITLE); // Title for Image2 in the collage
        image3URL = variables.get(NotificationConstants.DATA_KEY_COLLAGE_IMAGE3_URL); // URL for Image 3 in the collage
        image3Title = variables.get(NotificationConstants.DATA_KEY_COLLAGE_IMAGE3_TITLE); // Title for Image3 in the collage
        deepLink1 = variables.get(NotificationConstants.DATA_KEY_DEEP_LINK1); // Deep link for image1, default deep link used if not found
        deepLink2 = variables.get(NotificationConstants.DATA_KEY_DEEP_LINK2); // Deep link for image2, default deep link used if not found
        deepLink3 = variables.get(NotificationConstants.DATA_KEY_DEEP_LINK3); // Deep link for image3, default deep link used if not found

        //2. Initialize notification player
        if (variables != null && variables.containsKey(NotificationConstants.DATA_KEY_ALERT_SOUND)) {
            if (StringUtils.isNotEmpty(variables.get(NotificationConstants.DATA_KEY_ALERT_SOUND))) {
                NotificationPlayerNew.getInstance(context).init(context); // This is done for playing notification sounds
            }
        }

        //3. Get the collage gravity
        if(StringUtils.isNotEmpty(variables.get(NotificationConstants.DATA_KEY_COLLAGE_GRAVITY))){

            try {
                // valueOf matches the exact enum constant name, so the value is upper-cased first,
                // e.g. "left" becomes LEFT. Any name that is not a constant throws and is caught
                // below.
                gravity = CollageGravity.valueOf(variables.get(NotificationConstants.DATA_KEY_COLLAGE_GRAVITY).toUpperCase()); // Direction of the gravity for the collage
            }catch (Exception e){
                PushLog.w(TAG,"Wrong gravity parameter sent from server. Error:"+e.getMessage());
                gravity = CollageGravity.BOTTOM; //Default to Bottom
            }
        }
        else{
            // A missing or empty gravity also means BOTTOM, so gravity is never null after
            // construction. The switch in getBigView depends on that, since switching on null
            // throws.
            gravity = CollageGravity.BOTTOM;
        }


    }

    @Override
    boolean hasDetails() {
        // Only the main image decides whether a big view exists. The three collage URLs are not
        // checked here.
        return StringUtils.isNotEmpty(mainImageURL);
    }

    @Override
    RemoteViews getBigView() {
        // The big view is built once and cached in mBigView. Later calls return the same object,
        // so field changes after the first build are not reflected.
        if (showDetails && hasDetails()) {
            if (mBigView == null) {

                int bigViewResourceID;
                /**
                 * We decide which big view layout to inflate. Either a custom layout is set, or one of the
                 * collage layouts is chosen based on the gravity sent from the server.
                 */
                if (StringUtils.isNotEmpty(customBigViewLayout)) {

                    PushLog.v(TAG,"Custom big view layout set : "+customBigViewLayout);
                    //Means its not set to null by the user, find the resource ID for using the same
                    bigViewResourceID = context.getResources().getIdentifier(customBigViewLayout,"layout",context.getPackageName());

                    //2. check if we got the correct resource ID for the custom layout string
                    if (bigViewResourceID <= 0) {
                        PushLog.w(TAG,"Could not find big view custom layout. Using default layout for");
                        // This fallback is the plain collage layout, not the one chosen by
                        // gravity.
                        bigViewResourceID = R.layout.collage_notification_big; //If nothing found then we fall back to default
                    }
                }
                else{
                    //We have to simply decide what is the position of the collage image with respect to the text.
                    switch (gravity){


                        case BOTTOM:

                            bigViewResourceID = R.layout.collage_notification_big_bottom;
                            break;

                        case TOP:

                            bigViewResourceID = R.layout.collage_notification_big_top;
                            break;

                        case LEFT:

                            bigViewResourceID = R.layout.collage_notification_big_left;
                            break;

                        case RIGHT:

                            bigViewResourceID = R.layout.collage_notification_big_right;
                            break;

                        // Any gravity other than the four cases gets the bottom layout.
                        default:

                            bigViewResourceID = R.layout.collage_notification_big_bottom;

                    }


                }


                //3.inflate and set the RemoteView for the inflated view
                mBigView = new RemoteViews(context.getPackageName(), bigViewResourceID);


                if (StringUtils.isNotEmpty(iconURL)) {

                    // The "http" prefix also matches "https". Any other value is taken as a
                    // drawable name, and if no drawable matches, the layout's own icon stays.
                    if (iconURL.startsWith("http")) {
                        //If server sends a fully qualified URL
                        //Then start an async task to set the image from the network
                        increamentRunningTasks();
                        // The running-task counter is raised before the task starts, so it already
                        // counts the task while it runs.
                        new putIconTask().execute();
                    } else {
                        //If the server sends an icon and its already present inside the resource
                        //then simply get that resource using resourceID and set it
                        int resourceID = context.getResources().getIdentifier(iconURL, "drawable", context.getPackageName());
                        if (resourceID > 0) {
                            mBigView.setImageViewResource(R.id.notification_icon, resourceID);
                        }
                    }


                }

                //Set the title of the notification
                if (StringUtils.isNotEmpty(title)) {
                    mBigView.setTextViewText(R.id.notification_title, title);
                }
                else {
                    // Hiding the view instead of setting empty text leaves no blank line in the
                    // layout.
                    mBigView.setViewVisibility(R.id.notification_title, View.GONE);
                }

                // Set the message body of the notification
                mBigView.setTextViewText(R.id.notification_message, message);

                //Title of image 1 in the collage
                if(StringUtils.isNotEmpty(image1Title)){
                    mBigView.setTextViewText(R.id.collage_notification_image1_title, image1Title);
                }
                else{
                    // Each collage title is hidden on its own, so any mix of present and missing
                    // titles is allowed.
                    mBigView.setViewVisibility(R.id.collage_notification_image1_title, View.GONE);
                }

                //Title of image 2 in the collage
                if(StringUtils.isNotEmpty(image2Title)){
                    mBigView.setTextViewText(R.id.collage_notification_image2_title, image2Title);
                }
                else{
                    mBigView.setViewVisibility(R.id.collage_notification_image2_title, View.GONE);
                }

                //Title of image 3 in the collage
                if(StringUtils.isNotEmpty(image3Title)){
                    mBigView.setTextViewText(R.id.collage_notification_image3_title, image3Title);
                }
                else{
                    mBigView.setViewVisibility(R.id.collage_notification_image3_title, View.GONE);
                }

                //Time of the notification
                if (showTime) {
                    // Visibility is set explicitly in both branches rather than relying on the
                    // layout default.
                    mBigView.setViewVisibility(R.id.notification_time, View.VISIBLE);
                    mBigView.setTextViewText(R.id.notification_time, time);
                }
                else {
                    mBigView.setViewVisibility(R.id.notification_time, View.GONE);
                }

                //Show the ONLY image button if required to show in the layout
                if (showImageButton) {

                    // An empty resource keeps the layout's image, but the button still gets its
                    // click intent below.
                    if (StringUtils.isNotEmpty(imageButtonResource)) {

                        if (imageButtonResource.startsWith("http")) {
                            //If server sends a fully qualified URL
                            //Then start an async task to set the image from the network
                            increamentRunningTasks();
                            new putImageButton().execute();
                        } else {
                            //If the server sends an icon and its already present inside the resource
                            //then simply get that resource using resourceID and set it
                            int resourceID = context.getResources().getIdentifier(imageButtonResource, "drawable", context.getPackageName());
                            if (resourceID > 0) {
                                mBigView.setImageViewResource(R.id.image_button, resourceID);
                            }
                        }


                    }

                    //Prepare intent and set image click data to the image button
                    Intent imageButtonClickIntent = new Intent(context, SmartNotificationActionReceiver.class); //Intended to the smart notification receiver
                    // Appending the notification id makes the action differ per notification.
                    // Intent matching for PendingIntents ignores extras, so without it two
                    // notifications could end up sharing the same action.
                    imageButtonClickIntent.setAction(NotificationEventInternal.IMAGE_BUTTON_CLICK.name() + "." + id); //Action name for identifying what action the user clicked from the receiver i.e this case is Image Button
                    imageButtonClickIntent.putExtra("action_data", imageButtonData); //Sending the data related to the action performed so that deep link, and functionality can run
                    imageButtonClickIntent.putExtra("id", id); //Notification id
                    PendingIntent imageButtonClickPendingIntent = PendingIntent.getBroadcast(context, getRandomRequestCode(), imageButtonClickIntent, pendingIntentFlags); //Convert this to a pending intent and attach
                    mBigView.setOnClickPendingIntent(R.id.image_button, imageButtonClickPendingIntent); //Attach the pending intent to the image button click
                }
                else {
                    // Hidden buttons get no click intent at all.
                    mBigView.setViewVisibility(R.id.image_button, View.GONE); //Hide the image button if we are not required to show it
                }

                //After setting all other things in the notification we substitute the collage from the network
                //We always start an AsyncTask for setting images up
                increamentRunningTasks();
                // This task runs for every big view, even when some collage URLs are absent. It
                // also runs after all text is set, so the later re-notify shows the complete view.
                new putCollageImagesTask().execute();


                //Check if showing detail is required or not
                if (toggleDetails) {

                    // The toggle button broadcasts a hide details action to the action receiver
                    Intent toggleButtonclick = new Intent(context, SmartNotificationActionReceiver.class); //The intent that we are going to broadcast
                    // The id suffix keeps this action distinct per notification, as with the image
                    // button.
                    toggleButtonclick.setAction(NotificationEventInternal.HIDE_DETAILS.name() + "." + id); //Name of the action persisted for making the called action unique
                    toggleButtonclick.putExtra("id", id); // persist the ID for the notification
                    PendingIntent toggleButtonClickPendingIntent = PendingIntent.getBroadcast(context, getRandomRequestCode(), toggleButtonclick, pendingIntentFlags); //Handled by the SmartNotificationActionReceiver
                    mBigView.setOnClickPendingIntent(R.id.notification_detail_toggle, toggleButtonClickPendingIntent); // Attach the pending intent to the toggle button click

                } else {
                    mBigView.setViewVisibility(R.id.notification_detail_toggle, View.GONE); // Hide the toggle button if not shown
                }

                // Each collage image gets its own event (ONE, TWO, THREE) so performAction can
                // pick the matching deep link. Nothing is put in action_data for these.
                Intent articleOneOpenIntent = new Intent(context, SmartNotificationActionReceiver.class);
                articleOneOpenIntent.setAction(NotificationEventInternal.COLLAGE_ARTICLE_ONE_CLICK.name() + "." + id);
                articleOneOpenIntent.putExtra("id", id);
                PendingIntent articleOneOpenPendingIntent = PendingIntent.getBroadcast(context, getRandomRequestCode(), articleOneOpenIntent, pendingIntentFlags); //Handled by the SmartNotificationActionReceiver
                mBigView.setOnClickPendingIntent(R.id.collage_notification_image1, articleOneOpenPendingIntent); // Attach the pending intent to the image click

                Intent articleTwoOpenIntent = new Intent(context, SmartNotificationActionReceiver.class);
                articleTwoOpenIntent.setAction(NotificationEventInternal.COLLAGE_ARTICLE_TWO_CLICK.name() + "." + id);
                articleTwoOpenIntent.putExtra("id", id);
                PendingIntent articleTwoOpenPendingIntent = PendingIntent.getBroadcast(context, getRandomRequestCode(), articleTwoOpenIntent, pendingIntentFlags); //Handled by the SmartNotificationActionReceiver
                mBigView.setOnClickPendingIntent(R.id.collage_notification_image2, articleTwoOpenPendingIntent); // Attach the pending intent to the image click

                Intent articleThreeOpenIntent = new Intent(context, SmartNotificationActionReceiver.class);
                articleThreeOpenIntent.setAction(NotificationEventInternal.COLLAGE_ARTICLE_THREE_CLICK.name() + "." + id);
                articleThreeOpenIntent.putExtra("id", id);
                PendingIntent articleThreeOpenPendingIntent = PendingIntent.getBroadcast(context, getRandomRequestCode(), articleThreeOpenIntent, pendingIntentFlags); //Handled by the SmartNotificationActionReceiver
                mBigView.setOnClickPendingIntent(R.id.collage_notification_image3, articleThreeOpenPendingIntent); // Attach the pending intent to the image click

            }
        }
        else{
            // No big view when details are switched off or there is no main image. mBigView is
            // left untouched in that case.
            return null; //If no detail and nothing found then do not show the big view
        }

        return mBigView;
    }

    @Override
    void performAction(NotificationEventInternal eventInternal, String data) {

        // A collage image was clicked and has its own deep link, so open it
        if (eventInternal == NotificationEventInternal.COLLAGE_ARTICLE_ONE_CLICK && StringUtils.isNotEmpty(deepLink1)) {
            // A collage click whose own deep link is empty skips these branches and falls through
            // to super, as every other event does.
            openDeepLink(deepLink1);
            return;
        }
        else if (eventInternal == NotificationEventInternal.COLLAGE_ARTICLE_TWO_CLICK && StringUtils.isNotEmpty(deepLink2)) {
            openDeepLink(deepLink2);
            return;
        }
        else if (eventInternal == NotificationEventInternal.COLLAGE_ARTICLE_THREE_CLICK && StringUtils.isNotEmpty(deepLink3)) {
            openDeepLink(deepLink3);
            return;
        }

        //Fallback to super
        super.performAction(eventInternal, data);
    }

    /**
     * Opens a deep link on a collage image. If no activity can handle it, the app is launched
     * instead.
     */
    private void openDeepLink(String deepLink) {
        // Closes the shade before starting the activity, so the opened screen is not left behind
        // the expanded notification.
        context.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)); //Close the notification shade

        try {

            Intent intentToOpenDeepLink = new Intent(Intent.ACTION_VIEW); //Define a new Intent
            intentToOpenDeepLink.setData(Uri.parse(deepLink)); //Parse the deep link for this view
            // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from a Context,
            // not from an Activity.
            intentToOpenDeepLink.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intentToOpenDeepLink); //Start this activity
        }
        catch (ActivityNotFoundException activityNotFoundException) {

            // Logs the notification's default deep link, then falls back to launching the app
            PushLog.e(SmartNotificationManager.TAG, "Malformed DeepLink found " + "- deepLink:" + (StringUtils.isNotEmpty(this.deepLink) ? this.deepLink : "NO_DEEPLINK_FOUND") + " Error:" + activityNotFoundException.getMessage());
            // Fallback that launches the app's own launcher activity.
            Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(launchIntent);
        }

    }

    @Override
    public NotificationType getType() {
        return NotificationType.COLLAGE;
    }


    /**
     * Loads the main image and the collage images from network
     */

    private class putCollageImagesTask extends AsyncTask<String, Void, List<Bitmap>> {

        /**
         * The bitmaps are stored in a fixed order: 0 is the main image, 1 to 3 are the collage
         * images. onPostExecute reads them by the same indexes.
         */
        @Override
        protected List<Bitmap> doInBackground(String... voids) {
            try {

                // Picasso's synchronous get() must not run on the main thread, which is why the
                // loads happen in doInBackground.
                Picasso picasso = Picasso.get();
                List<Bitmap> bitmapList = new ArrayList<Bitmap>();
                bitmapList.add(0,picasso.load(mainImageURL).get());
                bitmapList.add(1,picasso.load(image1URL).get());
                bitmapList.add(2,picasso.load(image2URL).get());
                bitmapList.add(3,picasso.load(image3URL).get());
                return bitmapList;
            }
            catch (IOException e) {
                e.printStackTrace();
                // If any one of the four loads fails, all of them are discarded. No image is set
                // and no re-notify happens.
                return null;
            }
        }

        @Override
        protected void onPostExecute(List<Bitmap> collageBitmaps) {
                //Set the loaded images on the big view and notify again
                decreamentRunningTasks();
                // mBigView can be null here if the notification was cleared meanwhile. In that
                // case the bitmaps are dropped without notifying.
                if (mBigView != null && collageBitmaps != null) {

                    mBigView.setImageViewBitmap(R.id.collage_notification_main_image, collageBitmaps.get(0));
                    mBigView.setImageViewBitmap(R.id.collage_notification_image1, collageBitmaps.get(1));
                    mBigView.setImageViewBitmap(R.id.collage_notification_image2, collageBitmaps.get(2));
                    mBigView.setImageViewBitmap(R.id.collage_notification_image3, collageBitmaps.get(3));

                    /**
                     * Once the network tasks among the large view tasks are done, then call for the notify again so
                     * that the image in the larger view is also replaced with the loaded one
                     */
                    SmartNotificationManager.getInstance(context).notify(context, CollageNotification.this);

                }
        }

    }






}
