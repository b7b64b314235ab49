package com.pelrivo.library.server;

import android.text.format.DateFormat;

import com.google.android.gms.maps.model.LatLng;

import java.util.Calendar;
import java.util.Locale;

/**
 * Detail reply for one location. Unlike Location, createTs is a primitive, so a missing value
 * reads as 0.
 */
public class LocationDetailResponse {
    private double lat;
    private double lon;
    private String txt;
    private String doc;
    private String img;         // String Bild-URL des Standortes
    private String video;       // String Video-URL des Standortes
    private long createTs;      // Unix timestamp wann der Eintrag gemacht wurde
    private String user_name;   // Name des Nutzers, der den Eintrag gemacht hat
    private String src;         // Quelle des Fotos/Videos (bspw. Instagram) oder null

    public String getTitle() {
        return txt;
    }

    public String getText() {
        return doc;
    }

    public LatLng getPosition() {
        return new LatLng(lat, lon);
    }

    public double getLongitude() {
        return lon;
    }

    public double getLatitude() {
        return lat;
    }

    /**
     * Always formats, even when createTs is 0, in which case the epoch moment is printed in the
     * device time zone.
     */
    public String getDateTime() {
        Calendar cal = Calendar.getInstance(Locale.GERMANY);
        cal.setTimeInMillis(createTs*1000L);
        return DateFormat.format("dd.MM.yyyy, HH:mm", cal).toString()+" Uhr";
    }

    public String getImgUrl() {
        return img;
    }

    public String getVideoUrl() {
        return video;
    }

    public String getSource() {
        return src;
    }

    public String getUser_name() {
        return user_name;
    }

    public long getCreateTs() {
        return createTs;
    }
}
