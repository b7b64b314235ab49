/*
 * Declares the getter and setter pairs for a participant's name, state, email and me fields, all
 * of which accept null.
 */
package io.realm;

public interface com_pelrivo_library_server_EventParticipantRealmProxyInterface {
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$state();
    public void realmSet$state(String value);
    public String realmGet$email();
    public void realmSet$email(String value);
    public Integer realmGet$me();
    public void realmSet$me(Integer value);
}
