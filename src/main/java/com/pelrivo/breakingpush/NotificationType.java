package com.pelrivo.breakingpush;

/**
 * The kinds of notification a push payload can ask for (its "type" value, case-insensitive).
 */
public enum NotificationType {
    CUSTOM1, COLLAGE
}
