/*
 * Realm model of one queued user-store change. The four-argument constructor builds a fresh
 * unmanaged entry with a random id and the creation time. The getters expose the type, data id,
 * action and payload, while timestamp, which has no public getter, fixes the order of the queue.
 */
package com.pelrivo.library.data.v2;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_pelrivo_library_data_v2_UserStoreSyncRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.util.UUID;

/**
 * A change waiting to be sent to the user store: its type, the data id, the action (I, U, D) and the
 * payload. The queue is sent oldest first (timestamp).
 */
public class UserStoreSync extends RealmObject implements
        com_pelrivo_library_data_v2_UserStoreSyncRealmProxyInterface {
    @PrimaryKey
    private long id;
    private long timestamp;
    private String typ;
    private String did;
    private String action;
    private String data;

    /**
     * The no-argument constructor Realm needs; for a managed proxy it injects the object context.
     */
    public UserStoreSync() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * this() runs the shared constructor logic first. An object built with new is not a proxy, so
     * no context is injected and the fields are set directly.
     */
    public UserStoreSync(String typ, String did, String action, String data) {
        this();
        // The top 64 bits of a random UUID, as ShoppingList does.
        realmSet$id(UUID.randomUUID().getMostSignificantBits());
        // Wall-clock milliseconds: two changes made in the same millisecond get equal timestamps,
        // so this field alone does not decide their order.
        realmSet$timestamp(System.currentTimeMillis());
        realmSet$typ(typ);
        realmSet$did(did);
        realmSet$action(action);
        realmSet$data(data);
    }

    public long getId() {
        return realmGet$id();
    }

    public String getTyp() {
        return realmGet$typ();
    }

    public String getDid() {
        return realmGet$did();
    }

    public String getAction() {
        return realmGet$action();
    }

    public String getData() {
        return realmGet$data();
    }

    @Override
    public long realmGet$id() {
        return id;
    }

    @Override
    public long realmGet$timestamp() {
        return timestamp;
    }

    @Override
    public String realmGet$typ() {
        return typ;
    }

    @Override
    public String realmGet$did() {
        return did;
    }

    @Override
    public String realmGet$action() {
        return action;
    }

    @Override
    public String realmGet$data() {
        return data;
    }

    @Override
    public void realmSet$id(long id) {
        this.id = id;
    }

    @Override
    public void realmSet$timestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public void realmSet$typ(String typ) {
        this.typ = typ;
    }

    @Override
    public void realmSet$did(String did) {
        this.did = did;
    }

    @Override
    public void realmSet$action(String action) {
        this.action = action;
    }

    @Override
    public void realmSet$data(String data) {
        this.data = data;
    }
}
