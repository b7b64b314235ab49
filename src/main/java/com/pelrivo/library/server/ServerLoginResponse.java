package com.pelrivo.library.server;

/**
 * Defines the possible values of the the JSON response body which
 * is received after sending user login parameters in request body to server api
 * Based on "/api/login"
 */
public class ServerLoginResponse {

	public int error;
	public String errDescr;
	/**
	 * Passed back as the authkey parameter in later calls, and null when login fails.
	 */
	public String authkey;
}
