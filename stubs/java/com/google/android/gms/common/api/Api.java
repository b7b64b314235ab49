package com.google.android.gms.common.api;

/**
 * Stand-in for Google Play services' Api (see GoogleApiClient): names one API a client connects to.
 */
public final class Api {

	private final String name;

	public Api(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
