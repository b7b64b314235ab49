/*
 * Stores one application user type as a Realm row keyed by id, with a version and a name.
 * setCommonData fills all three fields from a KonsoleServerData record. The public getters and
 * setters go through the realmGet$/realmSet$ accessors, so a managed proxy that overrides them
 * reads and writes the database instead of the plain fields.
 */
package com.pelrivo.library.data.v2;

import com.pelrivo.data.library.data.KonsoleInternalData;
import com.pelrivo.data.library.data.KonsoleServerData;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_pelrivo_library_data_v2_AppUserTypeRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import org.apache.commons.lang.StringUtils;

/**
 * Application user type
 */

public class AppUserType extends RealmObject implements KonsoleInternalData,
		com_pelrivo_library_data_v2_AppUserTypeRealmProxyInterface {

	/**
	 * Primary key, so the Realm holds at most one row per id; the value comes from the server
	 * record's ID.
	 */
	@PrimaryKey
	private long id;
	private long ver;
	private String name;

	public AppUserType() {
		if (this instanceof RealmObjectProxy) {
			((RealmObjectProxy) this).realm$injectObjectContext();
		}
	}

	public long getId() {
		return realmGet$id();
	}

	public void setId(long id) {
		realmSet$id(id);
	}

	public long getVer() {
		return realmGet$ver();
	}

	public void setVer(long ver) {
		realmSet$ver(ver);
	}

	/**
	 * Trims surrounding whitespace and passes a null name through as null, so the result can
	 * differ from toString, which returns the raw value.
	 */
	public String getName() {
		return StringUtils.trim(realmGet$name());
	}

	public void setName(String name) {
		realmSet$name(name);
	}

	@Override
	public void setCommonData(KonsoleServerData konsoleServerData) {
		// The mapping is ID to id, Version to ver and Key1 to name, and nothing is trimmed or
		// checked on the way in.
		realmSet$id(konsoleServerData.getID());
		realmSet$ver(konsoleServerData.getVersion());
		realmSet$name(konsoleServerData.getKey1());
	}

	@Override
	public String toString() {
		return realmGet$name();
	}

	@Override
	public long realmGet$id() {
		return id;
	}

	@Override
	public String realmGet$name() {
		return name;
	}

	@Override
	public long realmGet$ver() {
		return ver;
	}

	@Override
	public void realmSet$id(long id) {
		this.id = id;
	}

	@Override
	public void realmSet$name(String name) {
		this.name = name;
	}

	@Override
	public void realmSet$ver(long ver) {
		this.ver = ver;
	}
}
