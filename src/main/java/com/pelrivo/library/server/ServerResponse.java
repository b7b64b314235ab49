/*
 * Reply of calls whose answer is only an error code and errDescr.
 */
package com.pelrivo.library.server;

public class ServerResponse {

	public int error;
	public String errDescr;
}
