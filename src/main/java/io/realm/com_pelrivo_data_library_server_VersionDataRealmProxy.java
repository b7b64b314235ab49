/*
 * Binds VersionData objects to rows of a Realm table with five columns: a string primary key, two
 * nullable strings and two required longs. Each proxy instance reads and writes its row through
 * proxyState and columnInfo. realm$injectObjectContext takes both from the thread-local object
 * context, which the static factories set just before building a proxy and clear right after. The
 * static methods move data in from a JSONObject, from a JSON stream, from an unmanaged object
 * through copyOrUpdate, copy and update, or directly through native table calls in insert and
 * insertOrUpdate. createDetachedCopy moves data back out into a new unmanaged VersionData.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.pelrivo.data.library.server.VersionData;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.io.IOException;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends the model class, so code holding a VersionData reference reads and writes the stored row
 * instead of plain fields. Outside construction, each accessor first calls checkIfValid on the
 * owning Realm.
 */
public class com_pelrivo_data_library_server_VersionDataRealmProxy extends VersionData
        implements RealmObjectProxy, com_pelrivo_data_library_server_VersionDataRealmProxyInterface {

    /**
     * Holds one column key for each of the five persisted properties. The keys are resolved once
     * from the live schema, so accessors address columns by key instead of looking them up by
     * name.
     */
    static final class VersionDataColumnInfo extends ColumnInfo {
        long primaryKeyColKey;
        long typColKey;
        long subtypColKey;
        long verColKey;
        long minApiVerColKey;

        VersionDataColumnInfo(OsSchemaInfo schemaInfo) {
            // The capacity of five matches the five addColumnDetails calls below. Adding a
            // property needs both a larger count and a new key field.
            super(5);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("VersionData");
            this.primaryKeyColKey = addColumnDetails("primaryKey", "primaryKey", objectSchemaInfo);
            this.typColKey = addColumnDetails("typ", "typ", objectSchemaInfo);
            this.subtypColKey = addColumnDetails("subtyp", "subtyp", objectSchemaInfo);
            this.verColKey = addColumnDetails("ver", "ver", objectSchemaInfo);
            this.minApiVerColKey = addColumnDetails("minApiVer", "minApiVer", objectSchemaInfo);
        }

        /**
         * The base constructor records mutability, and copy(src, this) then transfers the five
         * keys. A new key field must therefore also be added to copy, or it stays zero in copies.
         */
        VersionDataColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new VersionDataColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            // Both arguments are cast to VersionDataColumnInfo, so passing any other ColumnInfo
            // subclass throws ClassCastException.
            final VersionDataColumnInfo src = (VersionDataColumnInfo) rawSrc;
            final VersionDataColumnInfo dst = (VersionDataColumnInfo) rawDst;
            dst.primaryKeyColKey = src.primaryKeyColKey;
            dst.typColKey = src.typColKey;
            dst.subtypColKey = src.subtypColKey;
            dst.verColKey = src.verColKey;
            dst.minApiVerColKey = src.minApiVerColKey;
        }
    }

    private static final String NO_ALIAS = "";
    /**
     * Built once when the class loads and handed out unchanged by getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Both fields stay null until realm$injectObjectContext runs, and every accessor, toString and
     * hashCode dereferences them.
     */
    private VersionDataColumnInfo columnInfo;
    private ProxyState<VersionData> proxyState;

    /**
     * The body dereferences proxyState, so realm$injectObjectContext must already have filled it
     * from a prepared object context before this runs. The factories in this class set that
     * context right before each construction.
     */
    com_pelrivo_data_library_server_VersionDataRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // Makes injection happen at most once per instance; a second call keeps the first Realm
        // and row.
        if (this.proxyState != null) {
            return;
        }
        // The context must already have been filled by objectContext.set on this same thread,
        // otherwise the proxy binds to whatever the context holds.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (VersionDataColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<VersionData>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // acceptDefaultValue decides whether setters called during construction reach the row.
        // Every factory in this class passes false.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @Override
    public String realmGet$primaryKey() {
        proxyState.getRealm$realm().checkIfValid();
        // Nothing is cached in the proxy: each call reads the row again, and a null cell comes
        // back as null.
        return proxyState.getRow$realm().getString(columnInfo.primaryKeyColKey);
    }

    @Override
    public void realmSet$primaryKey(String value) {
        // During construction the superclass may assign a field default. Ignoring it keeps the
        // stored key intact.
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key field must not be used here.
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        // After construction any change is rejected, even one that sets the same value.
        throw new RealmException("Primary key field 'primaryKey' cannot be changed after object was created.");
    }

    @Override
    public String realmGet$typ() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.typColKey);
    }

    @Override
    public void realmSet$typ(String value) {
        // While the proxy is under construction, a write reaches the table through the row's
        // object key only when the context accepts defaults; otherwise the row keeps what it
        // already holds.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.typColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.typColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        // A null value becomes a null cell, which the schema allows because typ is not a required
        // column.
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.typColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.typColKey, value);
    }

    @Override
    public String realmGet$subtyp() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.subtypColKey);
    }

    @Override
    public void realmSet$subtyp(String value) {
        // Uses the same two-phase rule as realmSet$typ, applied to the subtyp column.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.subtypColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.subtypColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.subtypColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.subtypColKey, value);
    }

    @Override
    public long realmGet$ver() {
        proxyState.getRealm$realm().checkIfValid();
        // ver is a required integer column, so there is no null case to handle and a plain long is
        // returned.
        return (long) proxyState.getRow$realm().getLong(columnInfo.verColKey);
    }

    @Override
    public void realmSet$ver(long value) {
        // There is no null branch because a primitive long cannot be null, which matches the
        // required flag in the schema.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.verColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.verColKey, value);
    }

    @Override
    public long realmGet$minApiVer() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.minApiVerColKey);
    }

    @Override
    public void realmSet$minApiVer(long value) {
        // Mirrors realmSet$ver: a default is written only when the context accepts it, and later
        // writes need a valid Realm.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.minApiVerColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.minApiVerColKey, value);
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // Declares five persisted properties and no computed ones, and this count must stay in
        // step with the calls below.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "VersionData", false, 5, 0);
        // The flags after the type are primary key, indexed and required. primaryKey is the
        // primary key but may be null, typ and subtyp are optional, and ver and minApiVer are
        // required.
        builder.addPersistedProperty("", "primaryKey", RealmFieldType.STRING, true, false, false);
        builder.addPersistedProperty("", "typ", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "subtyp", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "ver", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "minApiVer", RealmFieldType.INTEGER, false, false, true);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Each call resolves column keys again from the schema it is given.
     */
    public static VersionDataColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new VersionDataColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "VersionData";
    }

    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "VersionData";
    }

    /**
     * Looks up an existing row only when update is true, creates one if none was found, then
     * copies each field present in the JSON. Fields absent from the JSON keep their current values
     * on update. Example: with update true, {"primaryKey":"a","ver":3} and a stored row keyed a,
     * only ver changes to 3, while typ, subtyp and minApiVer stay as they were.
     */
    public static VersionData createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        final List<String> excludeFields = Collections.<String> emptyList();
        VersionData obj = null;
        if (update) {
            Table table = realm.getTable(VersionData.class);
            VersionDataColumnInfo columnInfo = (VersionDataColumnInfo) realm.getSchema().getColumnInfo(VersionData.class);
            long pkColumnKey = columnInfo.primaryKeyColKey;
            long rowIndex = Table.NO_MATCH;
            // isNull is true both for an explicit JSON null and for a missing key, so a missing
            // key searches for the row whose primary key is null.
            if (json.isNull("primaryKey")) {
                rowIndex = table.findFirstNull(pkColumnKey);
            } else {
                rowIndex = table.findFirstString(pkColumnKey, json.getString("primaryKey"));
            }
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // Passing false for defaults stops the new proxy's construction from
                    // overwriting the found row. The finally block clears the context even if
                    // construction throws.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(VersionData.class), false, Collections.<String> emptyList());
                    obj = new io.realm.com_pelrivo_data_library_server_VersionDataRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        if (obj == null) {
            // Reached when update is false or no row matched. Here a missing key is an error, even
            // though the lookup above treated a missing key as null.
            if (json.has("primaryKey")) {
                if (json.isNull("primaryKey")) {
                    // The key value is given at creation because the primary key setter rejects
                    // any change once the object exists.
                    obj = (io.realm.com_pelrivo_data_library_server_VersionDataRealmProxy) realm.createObjectInternal(VersionData.class, null, true, excludeFields);
                } else {
                    obj = (io.realm.com_pelrivo_data_library_server_VersionDataRealmProxy) realm.createObjectInternal(VersionData.class, json.getString("primaryKey"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'primaryKey'.");
            }
        }

        // These setters run after construction, so each one writes straight to the row.
        final com_pelrivo_data_library_server_VersionDataRealmProxyInterface objProxy = (com_pelrivo_data_library_server_VersionDataRealmProxyInterface) obj;
        if (json.has("typ")) {
            if (json.isNull("typ")) {
                objProxy.realmSet$typ(null);
            } else {
                objProxy.realmSet$typ((String) json.getString("typ"));
            }
        }
        if (json.has("subtyp")) {
            if (json.isNull("subtyp")) {
                objProxy.realmSet$subtyp(null);
            } else {
                objProxy.realmSet$subtyp((String) json.getString("subtyp"));
            }
        }
        if (json.has("ver")) {
            if (json.isNull("ver")) {
                // An explicit null for the required ver is rejected. By this point the row already
                // exists and typ and subtyp have already been written.
                throw new IllegalArgumentException("Trying to set non-nullable field 'ver' to null.");
            } else {
                objProxy.realmSet$ver((long) json.getLong("ver"));
            }
        }
        if (json.has("minApiVer")) {
            if (json.isNull("minApiVer")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'minApiVer' to null.");
            } else {
                objProxy.realmSet$minApiVer((long) json.getLong("minApiVer"));
            }
        }
        return obj;
    }

    /**
     * Reads the whole JSON object into an unmanaged VersionData and only touches the Realm at the
     * end, so a malformed stream or a null required field throws before any row is written.
     */
    @SuppressWarnings("cast")
    public static VersionData createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        boolean jsonHasPrimaryKey = false;
        final VersionData obj = new VersionData();
        final com_pelrivo_data_library_server_VersionDataRealmProxyInterface objProxy = (com_pelrivo_data_library_server_VersionDataRealmProxyInterface) obj;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("primaryKey")) {
                // The token is peeked first because nextString does not accept a null token. A
                // null is consumed with skipValue before the field is cleared.
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$primaryKey((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$primaryKey(null);
                }
                // Set for an explicit null as well, so a null key still passes the presence check
                // below.
                jsonHasPrimaryKey = true;
            } else if (name.equals("typ")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$typ((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$typ(null);
                }
            } else if (name.equals("subtyp")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$subtyp((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$subtyp(null);
                }
            } else if (name.equals("ver")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$ver((long) reader.nextLong());
                } else {
                    reader.skipValue();
                    // Throws in the middle of the stream, leaving the reader inside the object.
                    throw new IllegalArgumentException("Trying to set non-nullable field 'ver' to null.");
                }
            } else if (name.equals("minApiVer")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$minApiVer((long) reader.nextLong());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'minApiVer' to null.");
                }
            } else {
                // Unknown names are skipped together with their whole value, including nested
                // objects or arrays.
                reader.skipValue();
            }
        }
        reader.endObject();
        // Example: {"typ":"x","ver":1} has no primaryKey, so it throws here after the whole object
        // has been read.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'primaryKey'.");
        }
        // Update mode means a stored row with the same key, including a null key, is overwritten
        // instead of rejected.
        return realm.copyToRealmOrUpdate(obj);
    }

    /**
     * Wraps an existing row in a new proxy. Defaults are refused so that field initializers in the
     * superclass do not overwrite the stored values.
     */
    static com_pelrivo_data_library_server_VersionDataRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Ignore default values
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(VersionData.class), false, Collections.<String> emptyList());
        io.realm.com_pelrivo_data_library_server_VersionDataRealmProxy obj = new io.realm.com_pelrivo_data_library_server_VersionDataRealmProxy();
        objectContext.clear();
        return obj;
    }

    /**
     * Returns the managed counterpart of object in realm. That is the object itself when it is a
     * live proxy of a Realm at the same path, the cached result when this operation already
     * handled it, the existing row updated in place when update is true and the key matches, or a
     * new row otherwise.
     */
    public static VersionData copyOrUpdate(Realm realm, VersionDataColumnInfo columnInfo, VersionData object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Frozen proxies skip these checks and are treated like unmanaged objects.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null) {
                BaseRealm otherRealm = proxy.realmGet$proxyState().getRealm$realm();
                // The thread check comes before the path comparison, so a proxy of the same file
                // opened on another thread is still rejected.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps each source object to its result within one operation, so an object
        // reached twice maps to a single row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (VersionData) cachedRealmObject;
        }

        VersionData realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(VersionData.class);
            long pkColumnKey = columnInfo.primaryKeyColKey;
            long rowIndex = Table.NO_MATCH;
            // The search key comes from the source object; a null key matches the row whose key is
            // null.
            String value = ((com_pelrivo_data_library_server_VersionDataRealmProxyInterface) object).realmGet$primaryKey();
            if (value == null) {
                rowIndex = table.findFirstNull(pkColumnKey);
            } else {
                rowIndex = table.findFirstString(pkColumnKey, value);
            }
            if (rowIndex == Table.NO_MATCH) {
                // With no match, control falls to copy, which still receives the original update
                // flag.
                canUpdate = false;
            } else {
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new io.realm.com_pelrivo_data_library_server_VersionDataRealmProxy();
                    // The proxy is cached before update runs, so later lookups of the same source
                    // reuse it.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Creates a new row from all five field values at once through OsObjectBuilder and returns a
     * proxy over that row.
     */
    public static VersionData copy(Realm realm, VersionDataColumnInfo columnInfo, VersionData newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (VersionData) cachedRealmObject;
        }

        com_pelrivo_data_library_server_VersionDataRealmProxyInterface realmObjectSource = (com_pelrivo_data_library_server_VersionDataRealmProxyInterface) newObject;

        Table table = realm.getTable(VersionData.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.addString(columnInfo.primaryKeyColKey, realmObjectSource.realmGet$primaryKey());
        builder.addString(columnInfo.typColKey, realmObjectSource.realmGet$typ());
        builder.addString(columnInfo.subtypColKey, realmObjectSource.realmGet$subtyp());
        builder.addInteger(columnInfo.verColKey, realmObjectSource.realmGet$ver());
        builder.addInteger(columnInfo.minApiVerColKey, realmObjectSource.realmGet$minApiVer());

        // Create the underlying object and cache it
        Row row = builder.createNewObject();
        // The proxy is built with defaults refused, so the values just written stay in the row.
        io.realm.com_pelrivo_data_library_server_VersionDataRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        cache.put(newObject, realmObjectCopy);

        return realmObjectCopy;
    }

    /**
     * Writes the object's fields through native table calls and returns the key of its row without
     * building a proxy. A primary key that already exists is an error.
     */
    public static long insert(Realm realm, VersionData object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            // A live proxy of a Realm at the same path is already stored, so its own object key is
            // returned and nothing is written.
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(VersionData.class);
        long tableNativePtr = table.getNativePtr();
        VersionDataColumnInfo columnInfo = (VersionDataColumnInfo) realm.getSchema().getColumnInfo(VersionData.class);
        long pkColumnKey = columnInfo.primaryKeyColKey;
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = ((com_pelrivo_data_library_server_VersionDataRealmProxyInterface) object).realmGet$primaryKey();
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, (String)primaryKeyValue);
        }
        if (rowIndex == Table.NO_MATCH) {
            // The row is created together with its primary key, because the key cannot be changed
            // afterwards.
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        } else {
            // Throws on a duplicate key, so no column of the existing row is touched.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Records the source object's row key for the caller.
        cache.put(object, rowIndex);
        String realmGet$typ = ((com_pelrivo_data_library_server_VersionDataRealmProxyInterface) object).realmGet$typ();
        // A null string is simply not written, so the new row keeps typ as it was created.
        if (realmGet$typ != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.typColKey, rowIndex, realmGet$typ, false);
        }
        String realmGet$subtyp = ((com_pelrivo_data_library_server_VersionDataRealmProxyInterface) object).realmGet$subtyp();
        if (realmGet$subtyp != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.subtypColKey, rowIndex, realmGet$subtyp, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.verColKey, rowIndex, ((com_pelrivo_data_library_server_VersionDataRealmProxyInterface) object).realmGet$ver(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.minApiVerColKey, rowIndex, ((com_pelrivo_data_library_server_VersionDataRealmProxyInterface) object).realmGet$minApiVer(), false);
        return rowIndex;
    }

    /**
     * Follows the same steps as the single insert for each object, with the table pointer and
     * column keys fetched once for the whole iterator. An instance already in the cache is
     * skipped, so one instance listed twice is written once. Two distinct objects both keyed a
     * still throw on the second one, and the row written for the first stays in place.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(VersionData.class);
        long tableNativePtr = table.getNativePtr();
        VersionDataColumnInfo columnInfo = (VersionDataColumnInfo) realm.getSchema().getColumnInfo(VersionData.class);
        long pkColumnKey = columnInfo.primaryKeyColKey;
        VersionData object = null;
        while (objects.hasNext()) {
            object = (VersionData) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy proxy = (RealmObjectProxy) object;
                    if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        // A same-Realm proxy is only recorded under its own key, not written
                        // again.
                        cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                        continue;
                    }
                }
                long rowIndex = Table.NO_MATCH;
                Object primaryKeyValue = ((com_pelrivo_data_library_server_VersionDataRealmProxyInterface) object).realmGet$primaryKey();
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, (String) primaryKeyValue);
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
                } else {
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                cache.put(object, rowIndex);
                String realmGet$typ = ((com_pelrivo_data_library_server_VersionDataRealmProxyInterface) object).realmGet$typ();
                if (realmGet$typ != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.typColKey, rowIndex, realmGet$typ, false);
                }
                String realmGet$subtyp = ((com_pelrivo_data_library_server_VersionDataRealmProxyInterface) object).realmGet$subtyp();
                if (realmGet$subtyp != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.subtypColKey, rowIndex, realmGet$subtyp, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.verColKey, rowIndex, ((com_pelrivo_data_library_server_VersionDataRealmProxyInterface) object).realmGet$ver(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.minApiVerColKey, rowIndex, ((com_pelrivo_data_library_server_VersionDataRealmProxyInterface) object).realmGet$minApiVer(), false);
            }
        }
    }

    /**
     * Works like insert, but a matching key reuses that row instead of throwing, and every column
     * is written.
     */
    public static long insertOrUpdate(Realm realm, VersionData object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(VersionData.class);
        long tableNativePtr = table.getNativePtr();
        VersionDataColumnInfo columnInfo = (VersionDataColumnInfo) realm.getSchema().getColumnInfo(VersionData.class);
        long pkColumnKey = columnInfo.primaryKeyColKey;
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = ((com_pelrivo_data_library_server_VersionDataRealmProxyInterface) object).realmGet$primaryKey();
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, (String)primaryKeyValue);
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        }
        cache.put(object, rowIndex);
        String realmGet$typ = ((com_pelrivo_data_library_server_VersionDataRealmProxyInterface) object).realmGet$typ();
        if (realmGet$typ != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.typColKey, rowIndex, realmGet$typ, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.typColKey, rowIndex, false);
        }
        String realmGet$subtyp = ((com_pelrivo_data_library_server_VersionDataRealmProxyInterface) object).realmGet$subtyp();
        if (realmGet$subtyp != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.subtypColKey, rowIndex, realmGet$subtyp, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.subtypColKey, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.verColKey, rowIndex, ((com_pelrivo_data_library_server_VersionDataRealmProxyInterface) object).realmGet$ver(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.minApiVerColKey, rowIndex, ((com_pelrivo_data_library_server_VersionDataRealmProxyInterface) object).realmGet$minApiVer(), false);
        return rowIndex;
    }

    /**
     * Uses the same per-object logic as the single insertOrUpdate. When a second distinct object
     * has the same key, it overwrites the row written by the first, so the last one wins.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(VersionData.class);
        long tableNativePtr = table.getNativePtr();
        VersionDataColumnInfo columnInfo = (VersionDataColumnInfo) realm.getSchema().getColumnInfo(VersionData.class);
        long pkColumnKey = columnInfo.primaryKeyColKey;
        VersionData object = null;
        while (objects.hasNext()) {
            object = (VersionData) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy proxy = (RealmObjectProxy) object;
                    if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                        continue;
                    }
                }
                long rowIndex = Table.NO_MATCH;
                Object primaryKeyValue = ((com_pelrivo_data_library_server_VersionDataRealmProxyInterface) object).realmGet$primaryKey();
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, (String) primaryKeyValue);
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
                }
                cache.put(object, rowIndex);
                String realmGet$typ = ((com_pelrivo_data_library_server_VersionDataRealmProxyInterface) object).realmGet$typ();
                if (realmGet$typ != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.typColKey, rowIndex, realmGet$typ, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.typColKey, rowIndex, false);
                }
                String realmGet$subtyp = ((com_pelrivo_data_library_server_VersionDataRealmProxyInterface) object).realmGet$subtyp();
                if (realmGet$subtyp != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.subtypColKey, rowIndex, realmGet$subtyp, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.subtypColKey, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.verColKey, rowIndex, ((com_pelrivo_data_library_server_VersionDataRealmProxyInterface) object).realmGet$ver(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.minApiVerColKey, rowIndex, ((com_pelrivo_data_library_server_VersionDataRealmProxyInterface) object).realmGet$minApiVer(), false);
            }
        }
    }

    /**
     * Copies a managed object into an unmanaged VersionData. Returns null when realmObject is null
     * or currentDepth exceeds maxDepth.
     */
    public static VersionData createDetachedCopy(VersionData realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // The cache keeps one unmanaged copy per managed object, together with the smallest depth
        // at which it was filled.
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        VersionData unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new VersionData();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (VersionData)cachedObject.object;
            }
            unmanagedObject = (VersionData) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        com_pelrivo_data_library_server_VersionDataRealmProxyInterface unmanagedCopy = (com_pelrivo_data_library_server_VersionDataRealmProxyInterface) unmanagedObject;
        com_pelrivo_data_library_server_VersionDataRealmProxyInterface realmSource = (com_pelrivo_data_library_server_VersionDataRealmProxyInterface) realmObject;
        Realm objectRealm = (Realm) ((RealmObjectProxy) realmSource).realmGet$proxyState().getRealm$realm();
        // unmanagedObject is a plain VersionData created above, so this call does not reach this
        // proxy's key setter, which throws after construction.
        unmanagedCopy.realmSet$primaryKey(realmSource.realmGet$primaryKey());
        unmanagedCopy.realmSet$typ(realmSource.realmGet$typ());
        unmanagedCopy.realmSet$subtyp(realmSource.realmGet$subtyp());
        unmanagedCopy.realmSet$ver(realmSource.realmGet$ver());
        unmanagedCopy.realmSet$minApiVer(realmSource.realmGet$minApiVer());

        return unmanagedObject;
    }

    /**
     * Overwrites every column of the existing row behind realmObject with newObject's values and
     * returns realmObject itself.
     */
    static VersionData update(Realm realm, VersionDataColumnInfo columnInfo, VersionData realmObject, VersionData newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        com_pelrivo_data_library_server_VersionDataRealmProxyInterface realmObjectTarget = (com_pelrivo_data_library_server_VersionDataRealmProxyInterface) realmObject;
        com_pelrivo_data_library_server_VersionDataRealmProxyInterface realmObjectSource = (com_pelrivo_data_library_server_VersionDataRealmProxyInterface) newObject;
        Table table = realm.getTable(VersionData.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        // The primary key is included as well; it equals the key that found this row in
        // copyOrUpdate.
        builder.addString(columnInfo.primaryKeyColKey, realmObjectSource.realmGet$primaryKey());
        builder.addString(columnInfo.typColKey, realmObjectSource.realmGet$typ());
        builder.addString(columnInfo.subtypColKey, realmObjectSource.realmGet$subtyp());
        builder.addInteger(columnInfo.verColKey, realmObjectSource.realmGet$ver());
        builder.addInteger(columnInfo.minApiVerColKey, realmObjectSource.realmGet$minApiVer());

        // Writes the collected values to the existing top-level object instead of creating a new
        // row.
        builder.updateExistingTopLevelObject();
        return realmObject;
    }

    @Override
    public String toString() {
        // Checked first so that a deleted object, or one whose Realm is closed, yields fixed text
        // instead of reading its row.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Output looks like VersionData =
        // proxy[{primaryKey:a},{typ:null},{subtyp:null},{ver:3},{minApiVer:1}].
        StringBuilder stringBuilder = new StringBuilder("VersionData = proxy[");
        stringBuilder.append("{primaryKey:");
        // A null string prints as the word null. Each string getter runs twice, reading the row
        // each time.
        stringBuilder.append(realmGet$primaryKey() != null ? realmGet$primaryKey() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{typ:");
        stringBuilder.append(realmGet$typ() != null ? realmGet$typ() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{subtyp:");
        stringBuilder.append(realmGet$subtyp() != null ? realmGet$subtyp() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{ver:");
        stringBuilder.append(realmGet$ver());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{minApiVer:");
        stringBuilder.append(realmGet$minApiVer());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    @Override
    public int hashCode() {
        // The hash comes from the Realm file path, the table name and the object key, not from
        // field values, so two proxies of the same row hash alike.
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit key into an int by XORing its two halves. For key 0x100000002 this
        // gives 2 ^ 1 = 3.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }
}
