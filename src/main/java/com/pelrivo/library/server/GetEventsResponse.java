package com.pelrivo.library.server;

/**
 * The CookingEventLight rows in data carry ts in seconds.
 */
public class GetEventsResponse
{
    public int error;    // error nummer
    public String errDescr; // Fehlertext, wenn Fehler aufgetreten ist
    public CookingEventLight [] data; // array mit allen relevanten Events des Users
}
