/*
 * Declares the getter and setter pairs through which a cooking event record's fields are read and
 * written. These cover ids, an error code with its description, a title, a description, a
 * timestamp, a location and a participant count, plus a participant list and a single host
 * participant. Primitive fields cannot be null, while the boxed Long and Integer fields may be.
 */
package io.realm;

import com.pelrivo.library.server.EventParticipant;

public interface com_pelrivo_library_server_CookingEventRealmProxyInterface {
    public long realmGet$eventId();
    public void realmSet$eventId(long value);
    public int realmGet$error();
    public void realmSet$error(int value);
    public String realmGet$errDescr();
    public void realmSet$errDescr(String value);
    public Long realmGet$recipeId();
    public void realmSet$recipeId(Long value);
    public String realmGet$title();
    public void realmSet$title(String value);
    public String realmGet$descr();
    public void realmSet$descr(String value);
    public Long realmGet$ts();
    public void realmSet$ts(Long value);
    public String realmGet$location();
    public void realmSet$location(String value);
    public Integer realmGet$userCnt();
    public void realmSet$userCnt(Integer value);
    public RealmList<EventParticipant> realmGet$participants();
    public void realmSet$participants(RealmList<EventParticipant> value);
    public EventParticipant realmGet$host();
    public void realmSet$host(EventParticipant value);
    public boolean realmGet$isAlreadyExisting();
    public void realmSet$isAlreadyExisting(boolean value);
}
