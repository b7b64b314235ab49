/*
 * Stores one cooking event in Realm: its title, time, description, location, optional recipe,
 * host, participant list and the server's error fields. Each public getter and setter hands off to
 * a matching realmGet$ or realmSet$ method, and only those methods touch the fields directly, as
 * the implemented proxy interface requires. The constructor sets the isAlreadyExisting flag.
 * getDate turns the timestamp, which is in seconds, into a date text with German weekday names.
 */
package com.pelrivo.library.server;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_pelrivo_library_server_CookingEventRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class CookingEvent extends RealmObject implements com_pelrivo_library_server_CookingEventRealmProxyInterface
{
    /**
     * Realm uses this as the primary key, so no two stored events can share an eventId.
     */
    @PrimaryKey private long eventId; // Event-ID

    private int error; // error nummer
    private String errDescr; // Fehlertext, wenn Fehler aufgetreten ist

    private String title; // Titel des Events
    /**
     * Seconds, not milliseconds: getDate multiplies it by 1000 before building a DateTime. Null
     * means no time is known.
     */
    private Long ts; // Zeitpunkt des Events als Unix Timestamp

    private String descr; // Beschreibung des Events vom Host

    private String location; // Entweder Latitude/Longitude des Standortes des Host oder geocoded Stadtname
                             // Wenn unbekannt: No Location

    private Long recipeId; // Optional: Das Rezept, um das sich das Event dreht

    /**
     * Uses the same EventParticipant type as the participant list, so the host's state can be
     * checked with the same helpers.
     */
    private EventParticipant host; // der Host des Events mit name, email, state=="hosting'

    private RealmList<EventParticipant> participants; // Array mit allen Beteiligten des Events
                                               // Der eingeloggte User wird mit me=1 identifiziert

    private boolean isAlreadyExisting;

    private Integer userCnt; // Anzahl Beteiligter: coming und hosting

    /**
     * When the instance is a RealmObjectProxy, its object context is injected before any field is
     * set. The flag below is then set through realmSet$ rather than by writing the field directly.
     */
    public CookingEvent(){
        super();
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // Every newly built event starts with this flag set to true. No public getter or setter
        // exposes it, so only realmGet$isAlreadyExisting and realmSet$isAlreadyExisting reach it.
        realmSet$isAlreadyExisting(true);
    }

    /**
     * Every public accessor from here on delegates to its realmGet$ or realmSet$ counterpart
     * instead of using the field, so all access goes through one path.
     */
    public long getEventId() {
        return realmGet$eventId();
    }

    public void setEventId(long eventId) {
        realmSet$eventId(eventId);
    }

    public int getError() {
        return realmGet$error();
    }

    public void setError(int error) {
        realmSet$error(error);
    }

    public String getErrDescr() {
        return realmGet$errDescr();
    }

    public void setErrDescr(String errDescr) {
        realmSet$errDescr(errDescr);
    }

    public String getTitle() {
        return realmGet$title();
    }

    public void setTitle(String title) {
        realmSet$title(title);
    }

    public Long getTs() {
        return realmGet$ts();
    }

    public void setTs(Long ts) {
        realmSet$ts(ts);
    }

    public String getDescr() {
        return realmGet$descr();
    }

    public void setDescr(String descr) {
        realmSet$descr(descr);
    }

    public String getLocation() {
        return realmGet$location();
    }

    public void setLocation(String location) {
        realmSet$location(location);
    }

    public Long getRecipeId() {
        return realmGet$recipeId();
    }

    public void setRecipeId(Long recipeId) {
        realmSet$recipeId(recipeId);
    }

    public EventParticipant getHost() {
        return realmGet$host();
    }

    public void setHost(EventParticipant host) {
        realmSet$host(host);
    }

    public RealmList<EventParticipant> getParticipants() {
        return realmGet$participants();
    }

    public void setParticipants(RealmList<EventParticipant> participants) {
        realmSet$participants(participants);
    }

    public Integer getUserCnt() {
        return realmGet$userCnt();
    }

    public void setUserCnt(Integer userCnt) {
        realmSet$userCnt(userCnt);
    }

    /**
     * A null ts gives an empty string. Otherwise ts is scaled from seconds to the milliseconds
     * that Joda expects, for example 90 becomes 90000. The result is shown in the default time
     * zone as a German weekday abbreviation, then day.month.year and hour.minute, followed by "
     * Uhr".
     */
    public String getDate() {
        if (realmGet$ts() != null) {
            DateTime d = new DateTime(realmGet$ts() * 1000L);
            DateTimeFormatter formatter = DateTimeFormat.forPattern("E, dd.MM.yyyy, HH.mm").withLocale(Locale.GERMANY);
            return formatter.print(d)+" Uhr";
        } else {
            return "";
        }
    }

    /**
     * The realmGet$ and realmSet$ methods below are the only code that reads or writes the fields
     * directly; they implement the proxy interface named on the class.
     */
    @Override public String realmGet$descr() {
        return descr;
    }

    @Override public String realmGet$errDescr() {
        return errDescr;
    }

    @Override public int realmGet$error() {
        return error;
    }

    @Override public long realmGet$eventId() {
        return eventId;
    }

    @Override public EventParticipant realmGet$host() {
        return host;
    }

    @Override public boolean realmGet$isAlreadyExisting() {
        return isAlreadyExisting;
    }

    @Override public String realmGet$location() {
        return location;
    }

    /**
     * Returns the raw RealmList type declared by the interface; getParticipants passes it on typed
     * as a list of EventParticipant.
     */
    @Override public RealmList realmGet$participants() {
        return participants;
    }

    @Override public Long realmGet$recipeId() {
        return recipeId;
    }

    @Override public String realmGet$title() {
        return title;
    }

    @Override public Long realmGet$ts() {
        return ts;
    }

    @Override public Integer realmGet$userCnt() {
        return userCnt;
    }

    @Override public void realmSet$descr(String descr) {
        this.descr = descr;
    }

    @Override public void realmSet$errDescr(String errDescr) {
        this.errDescr = errDescr;
    }

    @Override public void realmSet$error(int error) {
        this.error = error;
    }

    @Override public void realmSet$eventId(long eventId) {
        this.eventId = eventId;
    }

    @Override public void realmSet$host(
            EventParticipant host) {
        this.host = host;
    }

    @Override public void realmSet$isAlreadyExisting(boolean isAlreadyExisting) {
        this.isAlreadyExisting = isAlreadyExisting;
    }

    @Override public void realmSet$location(String location) {
        this.location = location;
    }

    /**
     * Takes a raw RealmList, so no element type is checked when the list is stored.
     */
    @Override public void realmSet$participants(RealmList participants) {
        this.participants = participants;
    }

    @Override public void realmSet$recipeId(Long recipeId) {
        this.recipeId = recipeId;
    }

    @Override public void realmSet$title(String title) {
        this.title = title;
    }

    @Override public void realmSet$ts(Long ts) {
        this.ts = ts;
    }

    @Override public void realmSet$userCnt(Integer userCnt) {
        this.userCnt = userCnt;
    }
}
