package com.pelrivo.library.server;

/**
 * Response of creating a new cooking event request 
 */
public class ServerCreateEventResponse {

	/**
	 * Gson fills fields by JSON name, and error stays 0 when absent.
	 */
	public int error;
	public String errDescr;
	public String code;
	public String idEvent;
	public String userCode;
}
