package com.pelrivo.library.server;

public class EventIngredient {
    public long ingredientId;   // int8 PK, BigInteger
    public String txt;          // varchar
    public String amount;       // varchar
    public String unit;         // varchar
    public String host;         // varchar
    public EventParticipant user; // null, wenn niemand aus der Event-Runde die Zutat spendiert, ansonsten wird +User+ angezeigt

    /**
     * An ingredient that nobody has taken on is still required.
     */
    public boolean isRequired() {
        return (user == null);
    }

    /**
     * True only when a user is assigned and that user is the logged-in one (me == 1).
     */
    public boolean amIBringing() {
        if (user == null || user.getMe() == null || user.getMe() != 1) {
            return false;
        }
        return true;
    }
}
