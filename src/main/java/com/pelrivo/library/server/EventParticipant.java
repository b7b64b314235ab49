/*
 * Stores one person who takes part in an event in Realm, with name, email, state and a flag
 * marking the logged-in user. The STATE constants hold the state strings that the is-methods
 * compare against. As in CookingEvent, the public getters and setters pass through the realmGet$
 * and realmSet$ methods, which alone touch the fields.
 */
package com.pelrivo.library.server;

import io.realm.RealmObject;
import io.realm.com_pelrivo_library_server_EventParticipantRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import org.apache.commons.lang.StringUtils;

public class EventParticipant extends RealmObject implements com_pelrivo_library_server_EventParticipantRealmProxyInterface {
    public static final String STATE_INVITED = "invited";       // wurde (per Email, Link, ...) eingeladen
    public static final String STATE_READ = "read";             // hat die Invite Mail geöffnet
    public static final String STATE_COMING = "coming";         // sagt zu, dass sie kommen
    public static final String STATE_UNAVAILABLE = "unavailable";   // kann nicht kommen
    public static final String STATE_HOSTING = "hosting";       // ist der Gastgeber
    public static final String STATE_DELETED = "deleted";       // wurde vom Host wieder aus dem Event entfernt

    private String name;
    private String email;
    private String state;           // invited, read, coming, unavailable oder hosting
    private Integer me;              // int4, 1 für den eingeloggten User, sonst null

    public EventParticipant(){
        super();
        // When the instance is a Realm proxy, its object context is injected before it is used.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getName() {
        return realmGet$name();
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public String getEmail() {
        return realmGet$email();
    }

    public void setEmail(String email) {
        realmSet$email(email);
    }

    public String getState() {
        return realmGet$state();
    }

    public void setState(String state) {
        realmSet$state(state);
    }

    public Integer getMe() {
        return realmGet$me();
    }

    public void setMe(Integer me) {
        realmSet$me(me);
    }

    public boolean isAccepted() {
        // The comparison ignores case, so "Coming" also counts as accepted. A null state gives
        // false.
        return (realmGet$state() != null && StringUtils.equalsIgnoreCase(realmGet$state(), STATE_COMING));
    }

    /**
     * Checks for STATE_UNAVAILABLE and ignores case. StringUtils.equalsIgnoreCase returns false
     * for a null state, so both branches give false for null.
     */
    public boolean isDeclined() {
        return (realmGet$state() != null && StringUtils.equalsIgnoreCase(realmGet$state(), STATE_UNAVAILABLE) ||
                StringUtils.equalsIgnoreCase(realmGet$state(), STATE_UNAVAILABLE));
    }

    /**
     * The host is recognised by its state, "hosting", compared without regard to case, and not by
     * a separate flag.
     */
    public boolean isHost() {
        return (realmGet$state() != null && StringUtils.equalsIgnoreCase(realmGet$state(), STATE_HOSTING));
    }

    /**
     * equals(1) autoboxes to Integer 1, so only the value 1 marks the logged-in user. A null value
     * means it is someone else.
     */
    public boolean isMe() {
        return (realmGet$me() != null && realmGet$me().equals(1));
    }

    @Override public String realmGet$email() {
        return email;
    }

    @Override public Integer realmGet$me() {
        return me;
    }

    @Override public String realmGet$name() {
        return name;
    }

    @Override public String realmGet$state() {
        return state;
    }

    @Override public void realmSet$email(String email) {
        this.email = email;
    }

    @Override public void realmSet$me(Integer me) {
        this.me = me;
    }

    @Override public void realmSet$name(String name) {
        this.name = name;
    }

    @Override public void realmSet$state(String state) {
        this.state = state;
    }
}
