package com.pelrivo.library.server;

/**
 * Defines the possible values of the the JSON response body which
 * is received after sending a get profile request to server api
 * Based on "/api/profile"
 */
public class ServerProfileResponse {
	public int error;
	public String firstname;
	public String lastname;
	public String email;
	public String id_user;
	public long difficulty;
	public String city;
	public String phone;
	/**
	 * Field names must match the JSON keys exactly, because Gson maps them by name.
	 */
	public String app_user_typ;
}
