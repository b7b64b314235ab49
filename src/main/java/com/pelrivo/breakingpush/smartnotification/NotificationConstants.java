package com.pelrivo.breakingpush.smartnotification;

/**
 * Keys of the push payload, a map of strings as the push service delivers it.
 */
public class NotificationConstants {

    public static final String DATA_KEY_TYPE = "type"; // custom1 or collage
    public static final String DATA_KEY_TITLE = "title";
    public static final String DATA_KEY_MESSAGE = "message";
    public static final String DATA_KEY_ICON_URL = "icon"; // URL or drawable name
    public static final String DATA_KEY_IMAGE_URL = "image_url";
    public static final String DATA_KEY_DEEP_LINK = "deep_link"; // opened on a tap on the notification
    public static final String DATA_KEY_SHOW_TIME = "show_time"; // "false" hides the time
    public static final String DATA_KEY_BUTTON1_TEXT = "btn1_text";
    public static final String DATA_KEY_BUTTON1_REF = "btn1_ref"; // link the button opens
    public static final String DATA_KEY_BUTTON2_TEXT = "btn2_text";
    public static final String DATA_KEY_BUTTON2_REF = "btn2_ref";
    public static final String DATA_KEY_IMAGE_BUTTON = "image_button"; // URL or drawable name
    public static final String DATA_KEY_IMAGE_BUTTON_DATA = "image_button_data"; // link the image button opens
    public static final String DATA_KEY_TOGGLE_DETAILS = "toggle_details"; // "true" shows the hide details button
    public static final String DATA_KEY_BIG_VIEW_LAYOUT = "big_view_layout"; // name of a layout of the app
    public static final String DATA_KEY_ALERT_SOUND = "alert_sound"; // name of a raw resource of the app

    public static final String DATA_KEY_COLLAGE_GRAVITY = "collage_gravity";
    public static final String DATA_KEY_COLLAGE_IMAGE1_URL = "collage_image1_url";
    public static final String DATA_KEY_COLLAGE_IMAGE1_TITLE = "collage_image1_title";
    public static final String DATA_KEY_COLLAGE_IMAGE2_URL = "collage_image2_url";
    public static final String DATA_KEY_COLLAGE_IMAGE2_TITLE = "collage_image2_title";
    public static final String DATA_KEY_COLLAGE_IMAGE3_URL = "collage_image3_url";
    public static final String DATA_KEY_COLLAGE_IMAGE3_TITLE = "collage_image3_title";
    public static final String DATA_KEY_DEEP_LINK1 = "deep_link1";
    public static final String DATA_KEY_DEEP_LINK2 = "deep_link2";
    public static final String DATA_KEY_DEEP_LINK3 = "deep_link3";
}
