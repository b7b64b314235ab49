/*
 * Holds a short summary of one event for the user's event list, with the user's own state, a host
 * flag and a cancel flag as flags of 1. getTs and getDate both turn the stored seconds into
 * milliseconds. The is-methods treat a null value the same as a missing flag or state.
 */
package com.pelrivo.library.server;

import org.joda.time.DateTime;

public class CookingEventLight
{
    private long eventId;       // int8 NOT NULL, foreign key zu cookevent.eventid
    private String title;       // varchar
    private String location;    // varchar
    private Long ts;            // int8, unix timestamp
    private Integer host;       // int4, 1 wenn der eingeloggte User der Host ist
    private String state;       // varchar, eigener State: invited, read, coming, unavailable oder hosting
    private Integer canceled;   // int4, 1 wenn das Event abgesagt wurde

    public CookingEventLight() {
    }

    public long getEventId() {
        return eventId;
    }

    public void setEventId(long eventId) {
        this.eventId = eventId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    /**
     * Returns milliseconds, while setTs takes seconds, so a value read here must not be fed back
     * into setTs. ts must not be null; getDate checks this before it calls here.
     */
    public Long getTs() {
        return ts * 1000L;
    }

    public void setTs(Long ts) {
        this.ts = ts;
    }

    public Integer getHost() {
        return host;
    }

    public void setHost(Integer host) {
        this.host = host;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public Integer getCanceled() {
        return canceled;
    }

    public void setCanceled(Integer canceled) {
        this.canceled = canceled;
    }

    /**
     * An empty string when ts is null. The weekday name follows the device's default locale,
     * unlike CookingEvent.getDate, which always uses German.
     */
    public String getDate() {
        if (ts != null) {
            DateTime d = new DateTime(getTs());
            return d.toString("E, dd.MM.yyyy, HH.mm")+" Uhr";
        } else {
            return "";
        }
    }

    /**
     * Only the exact value 1 counts, so a null or any other number means the event is not
     * canceled.
     */
    public boolean isCanceled() {
        return (canceled != null && canceled == 1);
    }

    public boolean isHosting() {
        return (host != null && host == 1);
    }

    /**
     * Compares against the EventParticipant state constants, and the comparison is case-sensitive.
     */
    public boolean isAccepted() {
        return (state != null && state.equals(EventParticipant.STATE_COMING));
    }

    public boolean isDeclined() {
        return (state != null && state.equals(EventParticipant.STATE_UNAVAILABLE));
    }
}
