/*
 * Stores one cook as a Realm row keyed by id, with a version and a name. setCommonData copies
 * these fields from a KonsoleServerData record. Accessors go through realmGet$/realmSet$, so a
 * managed proxy can serve them from the database.
 */
package com.pelrivo.library.data.v2;

import com.pelrivo.data.library.data.KonsoleInternalData;
import com.pelrivo.data.library.data.KonsoleServerData;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_pelrivo_library_data_v2_CookRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import org.apache.commons.lang.StringUtils;

/**
 * Cook
 */

public class Cook extends RealmObject implements KonsoleInternalData,
		com_pelrivo_library_data_v2_CookRealmProxyInterface {

	/**
	 * Primary key: the Realm keeps one row per server ID.
	 */
	@PrimaryKey
	private long id;
	private long ver;
	private String name;

	/**
	 * Only an instance that is a Realm proxy has its object context injected here.
	 */
	public Cook() {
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
	 * Returns the name without surrounding whitespace, and null when none is stored.
	 */
	public String getName() {
		return StringUtils.trim(realmGet$name());
	}

	public void setName(String name) {
		realmSet$name(name);
	}

	@Override
	public void setCommonData(KonsoleServerData konsoleServerData) {
		// id, ver and name come from the record's ID, Version and Key1, in that order.
		realmSet$id(konsoleServerData.getID());
		realmSet$ver(konsoleServerData.getVersion());
		realmSet$name(konsoleServerData.getKey1());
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
