package com.google.android.gms.common.api;

/**
 * Stand-in for Play services' Api (Play services can't be had here): names a service a client
 * is built for.
 */
public final class Api {

	private final String name;

	public Api(String name) {
		this.name = name;
	}
}
