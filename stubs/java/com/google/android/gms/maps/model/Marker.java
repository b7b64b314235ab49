package com.google.android.gms.maps.model;

/**
 * Stand-in for Google Maps' Marker (play-services-maps is served only without the Play services
 * libraries it needs): the type of the marker a location keeps; no map is drawn here.
 */
public final class Marker {
}
