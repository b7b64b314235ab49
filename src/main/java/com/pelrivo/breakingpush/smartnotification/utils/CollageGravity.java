package com.pelrivo.breakingpush.smartnotification.utils;

/**
 * Position of the collage images relative to the text of a collage notification.
 */
public enum CollageGravity {
    TOP, BOTTOM, LEFT, RIGHT
}
