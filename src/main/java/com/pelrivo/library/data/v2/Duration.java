/*
 * Stores one duration option as a Realm row keyed by id, with a version and a name. setCommonData
 * copies these from a KonsoleServerData record. Getters and setters delegate to
 * realmGet$/realmSet$, so a managed proxy can read and write the database.
 */
package com.pelrivo.library.data.v2;

import com.pelrivo.data.library.data.KonsoleInternalData;
import com.pelrivo.data.library.data.KonsoleServerData;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_pelrivo_library_data_v2_DurationRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import org.apache.commons.lang.StringUtils;

/**
 * Duration
 */

public class Duration extends RealmObject implements KonsoleInternalData,
		com_pelrivo_library_data_v2_DurationRealmProxyInterface {

	/**
	 * Primary key: the Realm keeps one row per server ID.
	 */
	@PrimaryKey
	private long id;
	private long ver;
	private String name;

	/**
	 * Only a Realm proxy instance receives the object context injection.
	 */
	public Duration() {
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
	 * Trims surrounding whitespace and returns null unchanged.
	 */
	public String getName() {
		return StringUtils.trim(realmGet$name());
	}

	public void setName(String name) {
		realmSet$name(name);
	}

	@Override
	public void setCommonData(KonsoleServerData konsoleServerData) {
		// id, ver and name are taken from the record's ID, Version and Key1.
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
