package com.pelrivo.library.server;

/**
 * Gson target for the reverse geocoding JSON reply returned through GeoCoderInterface.
 */
public class AdressResponse {
    public Result [] results;
    public String error;

    public class Result {
        public AddressComponents address_components []; //contains the street, sublocality, city in it's long_name
    }

    public class AddressComponents {
        public String long_name;
    }
}
