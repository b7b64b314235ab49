/*
 * Reply holding a list of map locations and an error text.
 */
package com.pelrivo.library.server;

import java.util.List;

public class LocationResponse
{
    public List<Location> data;
    public String error;
}
