package com.pelrivo.library.server;

import android.text.format.DateFormat;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import java.util.Calendar;
import java.util.Locale;

import org.apache.commons.lang.StringUtils;

/**
 * Map point or cluster from the server. A group has grpCnt > 1 and a bounding area instead of its
 * own id and text.
 */
public class Location
{
    private Long locationId;    // int8 PK, null wenn es sich um eine Gruppe handelt
    private double lat;         // Latitude des Standortes (Marker in der Gruppe)
    private double lon;         // Longitude des Standortes (Marker in der Gruppe)
    /**
     * Defaults to 1 so that a reply without grpCnt yields a single point.
     */
    private int grpCnt = 1;     // int4 Anzahl Einträge
    private Double grpAreaLatN; // Area, wenn grpCnt>1, lat Nord
    private Double grpAreaLatS; // Area, wenn grpCnt>1, lat Sued
    private Double grpAreaLonW; // Area, wenn grpCnt>1, lon West
    private Double grpAreaLonE; // Area, wenn grpCnt>1, lon Ost
    private String txt;         // String Titel des Standortes, null wenn es eine Gruppe ist
    private String doc;         // String Text des Standortes, null wenn es eine Gruppe ist
    private String img;         // String Bild-URL des Standortes
    private String video;       // String Video-URL des Standortes
    private Long createTs;      // Unix timestamp wann der Eintrag gemacht wurde
    private String user_name;   // Name des Nutzers, der den Eintrag gemacht hat
    private String src;         // Quelle des Fotos/Videos (bspw. Instagram) oder null

    public Location() {
    }

    public Long getLocationID() {
        return locationId;
    }

    public LatLng getPosition() {
        return new LatLng(lat,lon);
    }

    public double getLongitude() {
        return lon;
    }

    public double getLatitude() {
        return lat;
    }

    public boolean isGroup() {
        return grpCnt>1;
    }

    public int getCount() {
        return grpCnt;
    }

    /**
     * These area getters unbox Double and throw on a null area, so check isGroup() first.
     */
    public double getGroupLatN() {
        return grpAreaLatN;
    }

    public double getGroupLatS() {
        return grpAreaLatS;
    }

    public double getGroupLonW() {
        return grpAreaLonW;
    }

    public double getGroupLonE() {
        return grpAreaLonE;
    }

    public String getTitle() {
        return txt;
    }

    public String getText() {
        return doc;
    }

    public String getImageURL() {
        return img;
    }

    public String getVideoURL() {
        return video;
    }

    public boolean hasVideo() {
        return StringUtils.isNotEmpty(video);
    }

    /**
     * createTs holds seconds, so 1 becomes 1000 ms. Returns an empty string when createTs is
     * missing.
     */
    public String getDateTime() {
        if (createTs != null) {
            Calendar cal = Calendar.getInstance(Locale.GERMANY);
            cal.setTimeInMillis(createTs * 1000L);
            return DateFormat.format("dd.MM.yyyy, HH:mm", cal).toString()+" Uhr";
        } else {
            return "";
        }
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

    /**
     * Client-side map marker; it plays no part in equals or hashCode.
     */
    public Marker marker;

    /**
     * Two entries match when lat, lon and title agree and either the ids or the group counts are
     * equal. Two single points at the same spot with the same title therefore match even with
     * different ids.
     */
    @Override
    public boolean equals(Object o)
    {
        if (o != null && (o instanceof Location))
        {
            Location l = (Location)o;

            if (((locationId != null && locationId.equals(l.locationId)) ||
                    (grpCnt == l.grpCnt)) &&
                    lat == l.lat &&
                    lon == l.lon &&
                    ((txt == null && l.txt == null) ||
                            (txt != null && txt.equals(l.txt)))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sum of the truncated coordinates, e.g. 48.7, 11.2 gives 48+11 = 59. The id is left out
     * because equals may match entries with different ids.
     */
    @Override
    public int hashCode() {
        int id;
        if (locationId != null) {
            id = locationId.hashCode();
        } else {
            id = grpCnt;
        }
        return (int)lat+(int)lon;
    }

    /**
     * Shows the id hash, or grpCnt when there is no id.
     */
    @Override
    public String toString() {
        int id;
        if (locationId != null) {
            id = locationId.hashCode();
        } else {
            id = grpCnt;
        }
        return "ID:"+id+" lat:"+lat+" lon:"+lon;
    }
}
