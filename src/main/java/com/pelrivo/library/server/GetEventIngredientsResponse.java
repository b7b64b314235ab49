/*
 * Server reply with an error code, error text and the event's ingredients.
 */
package com.pelrivo.library.server;

public class GetEventIngredientsResponse {
    public int error;
    public String errDescr;
    public EventIngredient[] data;
}
