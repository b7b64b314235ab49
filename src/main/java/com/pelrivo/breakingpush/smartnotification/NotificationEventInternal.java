package com.pelrivo.breakingpush.smartnotification;

/**
 * What the user did on a shown notification. The name, followed by "." and the notification id,
 * is the action of the broadcast that SmartNotificationActionReceiver gets.
 */
public enum NotificationEventInternal {
    NOTIFICATION_CLICK,
    BUTTON_CLICK,
    IMAGE_BUTTON_CLICK,
    HIDE_DETAILS,
    COLLAGE_ARTICLE_ONE_CLICK,
    COLLAGE_ARTICLE_TWO_CLICK,
    COLLAGE_ARTICLE_THREE_CLICK
}
