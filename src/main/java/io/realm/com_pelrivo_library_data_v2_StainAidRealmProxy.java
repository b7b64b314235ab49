/*
 * Maps the StainAid model onto a row of a Realm table. Each realmGet$/realmSet$ accessor reads or
 * writes one column of the row held in proxyState, using column keys that StainAidColumnInfo
 * resolves once from the schema. The static helpers move data into the table, keyed by the primary
 * key id: they take JSON objects, JSON streams, and single or iterated unmanaged StainAid
 * instances. createDetachedCopy reads a managed row back into a plain StainAid. Each proxy
 * constructor call in this class comes after BaseRealm.objectContext.set, because the constructor
 * pulls its realm, row and column info from that thread-local context.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.pelrivo.library.data.v2.StainAid;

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
 * Subclass of StainAid whose field accessors are redirected to a database row. equals and hashCode
 * identify an instance by realm path, table name and object key, not by field values.
 */
public class com_pelrivo_library_data_v2_StainAidRealmProxy extends StainAid
        implements RealmObjectProxy, com_pelrivo_library_data_v2_StainAidRealmProxyInterface {

    /**
     * Holds one column key per persisted property, each looked up by name in the "StainAid" object
     * schema. Every accessor and writer below addresses row cells through these keys, never
     * through names.
     */
    static final class StainAidColumnInfo extends ColumnInfo {
        long idColKey;
        long verColKey;
        long colorIDColKey;
        long materialIDColKey;
        long sourceIDColKey;
        long first_aidColKey;
        long sec_aidColKey;
        long intensivColKey;

        StainAidColumnInfo(OsSchemaInfo schemaInfo) {
            // Sizes the base column map for eight entries, one per addColumnDetails call below. A
            // property added here needs both another call and a larger count.
            super(8);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("StainAid");
            this.idColKey = addColumnDetails("id", "id", objectSchemaInfo);
            this.verColKey = addColumnDetails("ver", "ver", objectSchemaInfo);
            this.colorIDColKey = addColumnDetails("colorID", "colorID", objectSchemaInfo);
            this.materialIDColKey = addColumnDetails("materialID", "materialID", objectSchemaInfo);
            this.sourceIDColKey = addColumnDetails("sourceID", "sourceID", objectSchemaInfo);
            this.first_aidColKey = addColumnDetails("first_aid", "first_aid", objectSchemaInfo);
            this.sec_aidColKey = addColumnDetails("sec_aid", "sec_aid", objectSchemaInfo);
            this.intensivColKey = addColumnDetails("intensiv", "intensiv", objectSchemaInfo);
        }

        /**
         * Builds a copy of src with the given mutability. After the base constructor runs,
         * copy(src, this) transfers the eight keys.
         */
        StainAidColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new StainAidColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final StainAidColumnInfo src = (StainAidColumnInfo) rawSrc;
            final StainAidColumnInfo dst = (StainAidColumnInfo) rawDst;
            dst.idColKey = src.idColKey;
            dst.verColKey = src.verColKey;
            dst.colorIDColKey = src.colorIDColKey;
            dst.materialIDColKey = src.materialIDColKey;
            dst.sourceIDColKey = src.sourceIDColKey;
            dst.first_aidColKey = src.first_aidColKey;
            dst.sec_aidColKey = src.sec_aidColKey;
            dst.intensivColKey = src.intensivColKey;
        }
    }

    private static final String NO_ALIAS = "";
    /**
     * Schema this class expects, built once when the class loads and handed out unchanged by
     * getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Null until realm$injectObjectContext runs; each accessor dereferences it without a check.
     */
    private StainAidColumnInfo columnInfo;
    /**
     * Carries the realm, row, default-value flag, exclude list and construction state for this
     * proxy; also null until injection.
     */
    private ProxyState<StainAid> proxyState;

    /**
     * proxyState must already be set when this body runs, so realm$injectObjectContext has to fill
     * it from the thread-local context before this line. Otherwise setConstructionFinished throws
     * NullPointerException. Setters called before this line take their isUnderConstruction branch.
     */
    com_pelrivo_library_data_v2_StainAidRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // A second call returns at once, so the row and column info bound by the first call are
        // never replaced.
        if (this.proxyState != null) {
            return;
        }

        // Reads the context that objectContext.set prepared on this thread and copies its five
        // values into a fresh ProxyState. Callers can then clear the context without affecting
        // this proxy.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (StainAidColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<StainAid>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @Override
    @SuppressWarnings("cast")
    public long realmGet$id() {
        // Each getter checks the owning realm with checkIfValid first, then reads the cell through
        // the key cached in columnInfo.
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.idColKey);
    }

    @Override
    public void realmSet$id(long value) {
        // While the object is under construction this setter does nothing, since the row already
        // carries its key. After construction every call throws, even one that passes the current
        // value.
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            // We don't support changing primary key on existing object
            throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
        }
    }

    @Override
    @SuppressWarnings("cast")
    public long realmGet$ver() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.verColKey);
    }

    @Override
    public void realmSet$ver(long value) {
        // During construction a value is stored only when the context allowed default values. It
        // then goes through Table.setLong with the trailing true flag and skips checkIfValid.
        // After construction the realm is validated and the value is written through the row.
        if (proxyState.isUnderConstruction()) {
            // default value of the field 'ver'
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            // The object key identifies the row for the table-level write.
            row.getTable().setLong(columnInfo.verColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.verColKey, value);
    }

    @Override
    @SuppressWarnings("cast")
    public Integer realmGet$colorID() {
        proxyState.getRealm$realm().checkIfValid();
        // A null cell yields null. Otherwise the cell is read as a long and narrowed to int for
        // the Integer result.
        if (proxyState.getRow$realm().isNull(columnInfo.colorIDColKey)) {
            return null;
        }
        return (int) proxyState.getRow$realm().getLong(columnInfo.colorIDColKey);
    }

    @Override
    public void realmSet$colorID(Integer value) {
        // Follows the ver pattern, but a null argument clears the cell with setNull instead of
        // storing a number.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.colorIDColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setLong(columnInfo.colorIDColKey, row.getObjectKey(), value, true);
            }
            return;
        }
        // Past construction, the realm is validated before the nullable write, which is either
        // setNull or setLong.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.colorIDColKey);
        } else {
            proxyState.getRow$realm().setLong(columnInfo.colorIDColKey, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public Integer realmGet$materialID() {
        proxyState.getRealm$realm().checkIfValid();
        // Same null check and int narrowing as colorID, applied to the materialID column.
        if (proxyState.getRow$realm().isNull(columnInfo.materialIDColKey)) {
            return null;
        }
        return (int) proxyState.getRow$realm().getLong(columnInfo.materialIDColKey);
    }

    @Override
    public void realmSet$materialID(Integer value) {
        // Construction-time writes again depend on the default-value flag. Null clears the cell,
        // and any other value is stored as a long.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.materialIDColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setLong(columnInfo.materialIDColKey, row.getObjectKey(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.materialIDColKey);
        } else {
            proxyState.getRow$realm().setLong(columnInfo.materialIDColKey, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public Integer realmGet$sourceID() {
        proxyState.getRealm$realm().checkIfValid();
        // Same pattern as the other nullable integers, applied to the sourceID column.
        if (proxyState.getRow$realm().isNull(columnInfo.sourceIDColKey)) {
            return null;
        }
        return (int) proxyState.getRow$realm().getLong(columnInfo.sourceIDColKey);
    }

    @Override
    public void realmSet$sourceID(Integer value) {
        // Mirrors the colorID setter, but writes into the sourceID column.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.sourceIDColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setLong(columnInfo.sourceIDColKey, row.getObjectKey(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.sourceIDColKey);
        } else {
            proxyState.getRow$realm().setLong(columnInfo.sourceIDColKey, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$first_aid() {
        proxyState.getRealm$realm().checkIfValid();
        // The schema marks this string column as not required, so the row may return null here.
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.first_aidColKey);
    }

    @Override
    public void realmSet$first_aid(String value) {
        // String setters share the integer pattern: they are skipped during construction without
        // the default flag, null goes to setNull, and other values go to setString.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.first_aidColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.first_aidColKey, row.getObjectKey(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.first_aidColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.first_aidColKey, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$sec_aid() {
        proxyState.getRealm$realm().checkIfValid();
        // Returns the stored string or null, after the realm validity check.
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.sec_aidColKey);
    }

    @Override
    public void realmSet$sec_aid(String value) {
        // Same construction and null handling as first_aid, targeting the sec_aid column.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.sec_aidColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.sec_aidColKey, row.getObjectKey(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.sec_aidColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.sec_aidColKey, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$intensiv() {
        proxyState.getRealm$realm().checkIfValid();
        // Returns the intensiv cell, which may be null.
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.intensivColKey);
    }

    @Override
    public void realmSet$intensiv(String value) {
        // Same construction and null handling as the other string setters, targeting the intensiv
        // column.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.intensivColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.intensivColKey, row.getObjectKey(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.intensivColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.intensivColKey, value);
        }
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // The booleans and counts mean: not embedded, 8 persisted properties, 0 computed ones. The
        // 8 must match the addPersistedProperty calls that follow.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder(NO_ALIAS, ClassNameHelper.INTERNAL_CLASS_NAME, false, 8, 0);
        // The trailing booleans are primary key, indexed, and required. Only id is the primary
        // key, only id and ver are required, and the other six accept null.
        builder.addPersistedProperty(NO_ALIAS, "id", RealmFieldType.INTEGER, true, false, true);
        builder.addPersistedProperty(NO_ALIAS, "ver", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "colorID", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "materialID", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "sourceID", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "first_aid", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "sec_aid", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "intensiv", RealmFieldType.STRING, false, false, false);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static StainAidColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        // Resolves column keys against the schema the realm actually has, unlike the expected
        // schema above.
        return new StainAidColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "StainAid";
    }

    /**
     * With update true, first looks for an existing row whose id equals the JSON id and wraps it.
     * Otherwise createObjectInternal creates a row with the JSON id, or with null when id is an
     * explicit null. Each field key present in the JSON is then written through the proxy, and
     * absent keys leave the cell as it was. Example: {"id":5,"colorID":null} with row 5 present
     * sets only colorID to null.
     */
    public static StainAid createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        final List<String> excludeFields = Collections.<String> emptyList();
        StainAid obj = null;
        if (update) {
            Table table = realm.getTable(StainAid.class);
            final StainAidColumnInfo columnInfo = (StainAidColumnInfo) realm.getSchema().getColumnInfo(StainAid.class);
            long pkColumnKey = columnInfo.idColKey;
            long rowKey = Table.NO_MATCH;
            // JSONObject.isNull is true both for a missing key and for an explicit null, so either
            // case leaves rowKey at NO_MATCH.
            if (!json.isNull("id")) {
                rowKey = table.findFirstLong(pkColumnKey, json.getLong("id"));
            }
            if (rowKey != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // Default values are refused here because the row already exists. The proxy
                    // only wraps it.
                    objectContext.set(realm, table.getUncheckedRow(rowKey), realm.getSchema().getColumnInfo(StainAid.class), false, Collections.<String> emptyList());
                    obj = new io.realm.com_pelrivo_library_data_v2_StainAidRealmProxy();
                } finally {
                    // Clearing in finally means a failing constructor still leaves no row or realm
                    // in the thread-local context for the next proxy built on this thread.
                    objectContext.clear();
                }
            }
        }
        if (obj == null) {
            // A missing id is rejected only here, after the update lookup has failed or was not
            // attempted.
            if (json.has("id")) {
                if (json.isNull("id")) {
                    obj = (io.realm.com_pelrivo_library_data_v2_StainAidRealmProxy) realm.createObjectInternal(StainAid.class, null, true, excludeFields);
                } else {
                    obj = (io.realm.com_pelrivo_library_data_v2_StainAidRealmProxy) realm.createObjectInternal(StainAid.class, json.getLong("id"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
            }
        }

        com_pelrivo_library_data_v2_StainAidRealmProxyInterface objProxy = (com_pelrivo_library_data_v2_StainAidRealmProxyInterface) obj;
        // A present but null ver is refused because the schema marks ver as required. The nullable
        // fields below accept null and clear their cell.
        if (json.has("ver")) {
            if (json.isNull("ver")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'ver' to null.");
            } else {
                objProxy.realmSet$ver((long) json.getLong("ver"));
            }
        }
        if (json.has("colorID")) {
            if (json.isNull("colorID")) {
                objProxy.realmSet$colorID(null);
            } else {
                objProxy.realmSet$colorID((int) json.getInt("colorID"));
            }
        }
        if (json.has("materialID")) {
            if (json.isNull("materialID")) {
                objProxy.realmSet$materialID(null);
            } else {
                objProxy.realmSet$materialID((int) json.getInt("materialID"));
            }
        }
        if (json.has("sourceID")) {
            if (json.isNull("sourceID")) {
                objProxy.realmSet$sourceID(null);
            } else {
                objProxy.realmSet$sourceID((int) json.getInt("sourceID"));
            }
        }
        if (json.has("first_aid")) {
            if (json.isNull("first_aid")) {
                objProxy.realmSet$first_aid(null);
            } else {
                objProxy.realmSet$first_aid((String) json.getString("first_aid"));
            }
        }
        if (json.has("sec_aid")) {
            if (json.isNull("sec_aid")) {
                objProxy.realmSet$sec_aid(null);
            } else {
                objProxy.realmSet$sec_aid((String) json.getString("sec_aid"));
            }
        }
        if (json.has("intensiv")) {
            if (json.isNull("intensiv")) {
                objProxy.realmSet$intensiv(null);
            } else {
                objProxy.realmSet$intensiv((String) json.getString("intensiv"));
            }
        }
        return obj;
    }

    /**
     * Parses the whole stream into a plain, unmanaged StainAid before touching the realm. A
     * malformed stream or a rejected field therefore throws before any row is created or changed.
     */
    @SuppressWarnings("cast")
    public static StainAid createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        final StainAid obj = new StainAid();
        com_pelrivo_library_data_v2_StainAidRealmProxyInterface objProxy = (com_pelrivo_library_data_v2_StainAidRealmProxyInterface) obj;
        reader.beginObject();
        boolean hasIdJsonField = false;
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id")) {
                // A null id is refused, and a missing id is checked after the loop, so every
                // accepted object carries a primary key.
                if (reader.peek() == JsonToken.NULL) {
                    // The null token is consumed before throwing, which leaves the reader
                    // positioned after the value.
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'id' to null.");
                } else {
                    objProxy.realmSet$id((long) reader.nextLong());
                }
                hasIdJsonField = true;
            } else if (name.equals("ver")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'ver' to null.");
                } else {
                    objProxy.realmSet$ver((long) reader.nextLong());
                }
            } else if (name.equals("colorID")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    // Nullable fields accept a JSON null and store null on the unmanaged object.
                    objProxy.realmSet$colorID(null);
                } else {
                    objProxy.realmSet$colorID((int) reader.nextInt());
                }
            } else if (name.equals("materialID")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$materialID(null);
                } else {
                    objProxy.realmSet$materialID((int) reader.nextInt());
                }
            } else if (name.equals("sourceID")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$sourceID(null);
                } else {
                    objProxy.realmSet$sourceID((int) reader.nextInt());
                }
            } else if (name.equals("first_aid")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$first_aid(null);
                } else {
                    objProxy.realmSet$first_aid((String) reader.nextString());
                }
            } else if (name.equals("sec_aid")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$sec_aid(null);
                } else {
                    objProxy.realmSet$sec_aid((String) reader.nextString());
                }
            } else if (name.equals("intensiv")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$intensiv(null);
                } else {
                    objProxy.realmSet$intensiv((String) reader.nextString());
                }
            } else {
                // Unrecognised names are skipped together with their whole value, nested objects
                // or arrays included.
                reader.skipValue();
            }
        }
        reader.endObject();
        // Reaching here without an id field, for example for {"ver":1}, is an error even if every
        // other field parsed.
        if (!hasIdJsonField) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
        }
        // copyToRealmOrUpdate writes the parsed object, replacing the values of any row that
        // already has the same id.
        return realm.copyToRealmOrUpdate(obj);
    }

    /**
     * Wraps an existing row in a new proxy with default values refused. It sets the thread-local
     * context just long enough for the constructor to inject it.
     */
    static com_pelrivo_library_data_v2_StainAidRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(StainAid.class), false, Collections.<String>emptyList());
        io.realm.com_pelrivo_library_data_v2_StainAidRealmProxy obj = new io.realm.com_pelrivo_library_data_v2_StainAidRealmProxy();
        objectContext.clear();
        return obj;
    }

    /**
     * Decides how to bring object into realm. An unfrozen proxy already managed by a realm at the
     * same path is returned as is. A proxy from a realm on another thread throws. An object
     * already in cache returns its earlier copy. With update true, an existing row with the same
     * id is updated; in every other case a new row is copied. Example: update true and id 7 absent
     * sets canUpdate false and calls copy.
     */
    public static StainAid copyOrUpdate(Realm realm, StainAidColumnInfo columnInfo, StainAid object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Frozen objects skip this branch and are copied like unmanaged ones.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null) {
                final BaseRealm otherRealm = proxy.realmGet$proxyState().getRealm$realm();
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache is keyed by the source object, so the same instance met twice during one
        // operation maps to one managed object.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (StainAid) cachedRealmObject;
        }

        io.realm.com_pelrivo_library_data_v2_StainAidRealmProxy realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(StainAid.class);
            long pkColumnKey = columnInfo.idColKey;
            long rowKey = table.findFirstLong(pkColumnKey, ((com_pelrivo_library_data_v2_StainAidRealmProxyInterface) object).realmGet$id());
            // No row with this id means the update path is dropped and copy creates a new row
            // instead.
            if (rowKey == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowKey), columnInfo, false, Collections.<String>emptyList());
                    realmObject = new io.realm.com_pelrivo_library_data_v2_StainAidRealmProxy();
                    // The wrapper is cached before update runs, so later lookups of this source
                    // object return it.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Collects all eight values in an OsObjectBuilder, then createNewObject creates the row in one
     * step. The result is wrapped with newProxyInstance and cached against the source object.
     */
    public static StainAid copy(Realm realm, StainAidColumnInfo columnInfo, StainAid newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (StainAid) cachedRealmObject;
        }

        com_pelrivo_library_data_v2_StainAidRealmProxyInterface realmObjectSource = (com_pelrivo_library_data_v2_StainAidRealmProxyInterface) newObject;

        Table table = realm.getTable(StainAid.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.addInteger(columnInfo.idColKey, realmObjectSource.realmGet$id());
        // Nullable Integer and String getters pass null straight to the builder for optional
        // columns.
        builder.addInteger(columnInfo.verColKey, realmObjectSource.realmGet$ver());
        builder.addInteger(columnInfo.colorIDColKey, realmObjectSource.realmGet$colorID());
        builder.addInteger(columnInfo.materialIDColKey, realmObjectSource.realmGet$materialID());
        builder.addInteger(columnInfo.sourceIDColKey, realmObjectSource.realmGet$sourceID());
        builder.addString(columnInfo.first_aidColKey, realmObjectSource.realmGet$first_aid());
        builder.addString(columnInfo.sec_aidColKey, realmObjectSource.realmGet$sec_aid());
        builder.addString(columnInfo.intensivColKey, realmObjectSource.realmGet$intensiv());

        // Create the underlying object and cache it
        Row row = builder.createNewObject();
        io.realm.com_pelrivo_library_data_v2_StainAidRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        // Caching after creation makes a second copy of the same source object return this proxy
        // rather than add another row.
        cache.put(newObject, realmObjectCopy);

        return realmObjectCopy;
    }

    /**
     * Writes object directly through native table calls and returns its object key. A proxy
     * already managed in this realm's file just returns its own key. If a row already uses the
     * same id, a duplicate primary key exception is raised. Otherwise a new row is created with
     * that id.
     */
    public static long insert(Realm realm, StainAid object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(StainAid.class);
        long tableNativePtr = table.getNativePtr();
        StainAidColumnInfo columnInfo = (StainAidColumnInfo) realm.getSchema().getColumnInfo(StainAid.class);
        long pkColumnKey = columnInfo.idColKey;
        Long value = ((com_pelrivo_library_data_v2_StainAidRealmProxyInterface) object).realmGet$id();
        long rowKey = Table.NO_MATCH;
        if (value != null) {
            rowKey = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, ((com_pelrivo_library_data_v2_StainAidRealmProxyInterface) object).realmGet$id());
        }
        // The outcome of the id search decides the path: NO_MATCH creates the row, and any match
        // is treated as a duplicate.
        if (rowKey == Table.NO_MATCH) {
            rowKey = OsObject.createRowWithPrimaryKey(table, pkColumnKey, ((com_pelrivo_library_data_v2_StainAidRealmProxyInterface) object).realmGet$id());
        } else {
            Table.throwDuplicatePrimaryKeyException(value);
        }
        // The key is cached before the fields are written, so callers can map the source object to
        // its row.
        cache.put(object, rowKey);
        Table.nativeSetLong(tableNativePtr, columnInfo.verColKey, rowKey, ((com_pelrivo_library_data_v2_StainAidRealmProxyInterface) object).realmGet$ver(), false);
        Number colorIDValue = ((com_pelrivo_library_data_v2_StainAidRealmProxyInterface) object).realmGet$colorID();
        // Null nullable values are skipped rather than written, so a freshly created row keeps
        // whatever value creation gave that cell.
        if (colorIDValue != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.colorIDColKey, rowKey, colorIDValue.longValue(), false);
        }
        Number materialIDValue = ((com_pelrivo_library_data_v2_StainAidRealmProxyInterface) object).realmGet$materialID();
        if (materialIDValue != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.materialIDColKey, rowKey, materialIDValue.longValue(), false);
        }
        Number sourceIDValue = ((com_pelrivo_library_data_v2_StainAidRealmProxyInterface) object).realmGet$sourceID();
        if (sourceIDValue != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.sourceIDColKey, rowKey, sourceIDValue.longValue(), false);
        }
        String first_aidValue = ((com_pelrivo_library_data_v2_StainAidRealmProxyInterface) object).realmGet$first_aid();
        if (first_aidValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.first_aidColKey, rowKey, first_aidValue, false);
        }
        String sec_aidValue = ((com_pelrivo_library_data_v2_StainAidRealmProxyInterface) object).realmGet$sec_aid();
        if (sec_aidValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.sec_aidColKey, rowKey, sec_aidValue, false);
        }
        String intensivValue = ((com_pelrivo_library_data_v2_StainAidRealmProxyInterface) object).realmGet$intensiv();
        if (intensivValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.intensivColKey, rowKey, intensivValue, false);
        }
        return rowKey;
    }

    /**
     * Batch form of insert that shares one table, column-info and native-pointer lookup across the
     * iterator. Objects already in cache are skipped, so an instance that appears twice is
     * inserted once. Two distinct objects with the same id cause a duplicate primary key exception
     * at the second.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(StainAid.class);
        long tableNativePtr = table.getNativePtr();
        StainAidColumnInfo columnInfo = (StainAidColumnInfo) realm.getSchema().getColumnInfo(StainAid.class);
        long pkColumnKey = columnInfo.idColKey;
        StainAid object = null;
        while (objects.hasNext()) {
            object = (StainAid) objects.next();
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                RealmObjectProxy proxy = (RealmObjectProxy) object;
                // Objects already managed in this realm's file are only recorded with their
                // existing key, and no write happens.
                if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
            }
            long rowKey = Table.NO_MATCH;
            Long value = ((com_pelrivo_library_data_v2_StainAidRealmProxyInterface) object).realmGet$id();
            if(value != null) {
                rowKey = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, ((com_pelrivo_library_data_v2_StainAidRealmProxyInterface) object).realmGet$id());
            }
            if (rowKey == Table.NO_MATCH) {
                rowKey = OsObject.createRowWithPrimaryKey(table, pkColumnKey, ((com_pelrivo_library_data_v2_StainAidRealmProxyInterface) object).realmGet$id());
            } else {
                // Same rule as the single insert: an id already present in the table is an error,
                // not an update.
                Table.throwDuplicatePrimaryKeyException(value);
            }
            cache.put(object, rowKey);
            Table.nativeSetLong(tableNativePtr, columnInfo.verColKey, rowKey, ((com_pelrivo_library_data_v2_StainAidRealmProxyInterface) object).realmGet$ver(), false);
            Number colorIDValue = ((com_pelrivo_library_data_v2_StainAidRealmProxyInterface) object).realmGet$colorID();
            if (colorIDValue != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.colorIDColKey, rowKey, colorIDValue.longValue(), false);
            }
            Number materialIDValue = ((com_pelrivo_library_data_v2_StainAidRealmProxyInterface) object).realmGet$materialID();
            if (materialIDValue != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.materialIDColKey, rowKey, materialIDValue.longValue(), false);
            }
            Number sourceIDValue = ((com_pelrivo_library_data_v2_StainAidRealmProxyInterface) object).realmGet$sourceID();
            if (sourceIDValue != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.sourceIDColKey, rowKey, sourceIDValue.longValue(), false);
            }
            String first_aidValue = ((com_pelrivo_library_data_v2_StainAidRealmProxyInterface) object).realmGet$first_aid();
            if (first_aidValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.first_aidColKey, rowKey, first_aidValue, false);
            }
            String sec_aidValue = ((com_pelrivo_library_data_v2_StainAidRealmProxyInterface) object).realmGet$sec_aid();
            if (sec_aidValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.sec_aidColKey, rowKey, sec_aidValue, false);
            }
            String intensivValue = ((com_pelrivo_library_data_v2_StainAidRealmProxyInterface) object).realmGet$intensiv();
            if (intensivValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.intensivColKey, rowKey, intensivValue, false);
            }
        }
    }

    /**
     * Like insert, but an existing row with the same id is reused and overwritten instead of
     * rejected. Every column is written, and nulls are written explicitly. Example: an existing
     * row with colorID 3 and an object with colorID null ends with colorID null.
     */
    public static long insertOrUpdate(Realm realm, StainAid object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(StainAid.class);
        long tableNativePtr = table.getNativePtr();
        StainAidColumnInfo columnInfo = (StainAidColumnInfo) realm.getSchema().getColumnInfo(StainAid.class);
        long pkColumnKey = columnInfo.idColKey;
        long rowKey = Table.NO_MATCH;
        Long value = ((com_pelrivo_library_data_v2_StainAidRealmProxyInterface) object).realmGet$id();
        if(value != null) {
            rowKey = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, ((com_pelrivo_library_data_v2_StainAidRealmProxyInterface) object).realmGet$id());
        }
        // A missing row is created; a found row keeps its key and all columns below are replaced.
        if (rowKey == Table.NO_MATCH) {
            rowKey = OsObject.createRowWithPrimaryKey(table, pkColumnKey, ((com_pelrivo_library_data_v2_StainAidRealmProxyInterface) object).realmGet$id());
        }
        cache.put(object, rowKey);
        Table.nativeSetLong(tableNativePtr, columnInfo.verColKey, rowKey, ((com_pelrivo_library_data_v2_StainAidRealmProxyInterface) object).realmGet$ver(), false);
        Number colorIDValue = ((com_pelrivo_library_data_v2_StainAidRealmProxyInterface) object).realmGet$colorID();
        if (colorIDValue != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.colorIDColKey, rowKey, colorIDValue.longValue(), false);
        } else {
            // Writing null here, unlike insert's skip, stops a stale value from surviving an
            // update.
            Table.nativeSetNull(tableNativePtr, columnInfo.colorIDColKey, rowKey, false);
        }
        Number materialIDValue = ((com_pelrivo_library_data_v2_StainAidRealmProxyInterface) object).realmGet$materialID();
        if (materialIDValue != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.materialIDColKey, rowKey, materialIDValue.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.materialIDColKey, rowKey, false);
        }
        Number sourceIDValue = ((com_pelrivo_library_data_v2_StainAidRealmProxyInterface) object).realmGet$sourceID();
        if (sourceIDValue != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.sourceIDColKey, rowKey, sourceIDValue.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.sourceIDColKey, rowKey, false);
        }
        String first_aidValue = ((com_pelrivo_library_data_v2_StainAidRealmProxyInterface) object).realmGet$first_aid();
        if (first_aidValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.first_aidColKey, rowKey, first_aidValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.first_aidColKey, rowKey, false);
        }
        String sec_aidValue = ((com_pelrivo_library_data_v2_StainAidRealmProxyInterface) object).realmGet$sec_aid();
        if (sec_aidValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.sec_aidColKey, rowKey, sec_aidValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.sec_aidColKey, rowKey, false);
        }
        String intensivValue = ((com_pelrivo_library_data_v2_StainAidRealmProxyInterface) object).realmGet$intensiv();
        if (intensivValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.intensivColKey, rowKey, intensivValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.intensivColKey, rowKey, false);
        }
        return rowKey;
    }

    /**
     * Batch form of insertOrUpdate. Cached objects are skipped, and each remaining object either
     * creates its row or overwrites the row that has the same id.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(StainAid.class);
        long tableNativePtr = table.getNativePtr();
        StainAidColumnInfo columnInfo = (StainAidColumnInfo) realm.getSchema().getColumnInfo(StainAid.class);
        long pkColumnKey = columnInfo.idColKey;
        StainAid object = null;
        while (objects.hasNext()) {
            object = (StainAid) objects.next();
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                RealmObjectProxy proxy = (RealmObjectProxy) object;
                // Managed objects from this realm's file keep their row and are only entered in
                // the cache.
                if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
            }
            long rowKey = Table.NO_MATCH;
            Long value = ((com_pelrivo_library_data_v2_StainAidRealmProxyInterface) object).realmGet$id();
            if(value != null) {
                rowKey = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, ((com_pelrivo_library_data_v2_StainAidRealmProxyInterface) object).realmGet$id());
            }
            if (rowKey == Table.NO_MATCH) {
                // Rows are created only when no row has the object's id; otherwise the existing
                // key is used.
                rowKey = OsObject.createRowWithPrimaryKey(table, pkColumnKey, ((com_pelrivo_library_data_v2_StainAidRealmProxyInterface) object).realmGet$id());
            }
            cache.put(object, rowKey);
            Table.nativeSetLong(tableNativePtr, columnInfo.verColKey, rowKey, ((com_pelrivo_library_data_v2_StainAidRealmProxyInterface) object).realmGet$ver(), false);
            Number colorIDValue = ((com_pelrivo_library_data_v2_StainAidRealmProxyInterface) object).realmGet$colorID();
            if (colorIDValue != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.colorIDColKey, rowKey, colorIDValue.longValue(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.colorIDColKey, rowKey, false);
            }
            Number materialIDValue = ((com_pelrivo_library_data_v2_StainAidRealmProxyInterface) object).realmGet$materialID();
            if (materialIDValue != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.materialIDColKey, rowKey, materialIDValue.longValue(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.materialIDColKey, rowKey, false);
            }
            Number sourceIDValue = ((com_pelrivo_library_data_v2_StainAidRealmProxyInterface) object).realmGet$sourceID();
            if (sourceIDValue != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.sourceIDColKey, rowKey, sourceIDValue.longValue(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.sourceIDColKey, rowKey, false);
            }
            String first_aidValue = ((com_pelrivo_library_data_v2_StainAidRealmProxyInterface) object).realmGet$first_aid();
            if (first_aidValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.first_aidColKey, rowKey, first_aidValue, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.first_aidColKey, rowKey, false);
            }
            String sec_aidValue = ((com_pelrivo_library_data_v2_StainAidRealmProxyInterface) object).realmGet$sec_aid();
            if (sec_aidValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.sec_aidColKey, rowKey, sec_aidValue, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.sec_aidColKey, rowKey, false);
            }
            String intensivValue = ((com_pelrivo_library_data_v2_StainAidRealmProxyInterface) object).realmGet$intensiv();
            if (intensivValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.intensivColKey, rowKey, intensivValue, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.intensivColKey, rowKey, false);
            }
        }
    }

    /**
     * Copies a managed StainAid into a plain instance, honouring the depth limit and a shared
     * cache. A depth above maxDepth or a null source gives null.
     */
    public static StainAid createDetachedCopy(StainAid realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        StainAid unmanagedObject;
        // The first visit creates the plain object and records the depth at which it was made.
        if (cachedObject == null) {
            unmanagedObject = new StainAid();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // If the object was already copied at this depth or a shallower one, that copy is
                // returned unchanged. If it is now reached shallower, for example at 1 after 2,
                // minDepth drops to 1 and the fields are copied again into the same instance.
                return (StainAid)cachedObject.object;
            }
            unmanagedObject = (StainAid)cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        com_pelrivo_library_data_v2_StainAidRealmProxyInterface unmanagedCopy = (com_pelrivo_library_data_v2_StainAidRealmProxyInterface) unmanagedObject;
        com_pelrivo_library_data_v2_StainAidRealmProxyInterface realmSource = (com_pelrivo_library_data_v2_StainAidRealmProxyInterface) realmObject;
        Realm objectRealm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();
        // All eight fields are copied by value through the getters and setters. The id setter on
        // the plain object is outside proxy rules.
        unmanagedCopy.realmSet$id(realmSource.realmGet$id());
        unmanagedCopy.realmSet$ver(realmSource.realmGet$ver());
        unmanagedCopy.realmSet$colorID(realmSource.realmGet$colorID());
        unmanagedCopy.realmSet$materialID(realmSource.realmGet$materialID());
        unmanagedCopy.realmSet$sourceID(realmSource.realmGet$sourceID());
        unmanagedCopy.realmSet$first_aid(realmSource.realmGet$first_aid());
        unmanagedCopy.realmSet$sec_aid(realmSource.realmGet$sec_aid());
        unmanagedCopy.realmSet$intensiv(realmSource.realmGet$intensiv());

        return unmanagedObject;
    }

    /**
     * Loads all eight values from newObject into a builder, and updateExistingTopLevelObject
     * writes them into the existing row. The managed realmObject is returned, never newObject.
     */
    static StainAid update(Realm realm, StainAidColumnInfo columnInfo, StainAid realmObject, StainAid newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        com_pelrivo_library_data_v2_StainAidRealmProxyInterface realmObjectTarget = (com_pelrivo_library_data_v2_StainAidRealmProxyInterface) realmObject;
        com_pelrivo_library_data_v2_StainAidRealmProxyInterface realmObjectSource = (com_pelrivo_library_data_v2_StainAidRealmProxyInterface) newObject;
        Table table = realm.getTable(StainAid.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        builder.addInteger(columnInfo.idColKey, realmObjectSource.realmGet$id());
        builder.addInteger(columnInfo.verColKey, realmObjectSource.realmGet$ver());
        builder.addInteger(columnInfo.colorIDColKey, realmObjectSource.realmGet$colorID());
        builder.addInteger(columnInfo.materialIDColKey, realmObjectSource.realmGet$materialID());
        builder.addInteger(columnInfo.sourceIDColKey, realmObjectSource.realmGet$sourceID());
        builder.addString(columnInfo.first_aidColKey, realmObjectSource.realmGet$first_aid());
        builder.addString(columnInfo.sec_aidColKey, realmObjectSource.realmGet$sec_aid());
        builder.addString(columnInfo.intensivColKey, realmObjectSource.realmGet$intensiv());
        builder.updateExistingTopLevelObject();
        return realmObject;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // An invalid proxy prints a fixed marker instead of reading cells, since the getters would
        // fail.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("StainAid = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{ver:");
        stringBuilder.append(realmGet$ver());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{colorID:");
        // Nullable fields print the literal text null; id and ver are primitives and always print
        // a number.
        stringBuilder.append(realmGet$colorID() != null ? realmGet$colorID() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{materialID:");
        stringBuilder.append(realmGet$materialID() != null ? realmGet$materialID() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{sourceID:");
        stringBuilder.append(realmGet$sourceID() != null ? realmGet$sourceID() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{first_aid:");
        stringBuilder.append(realmGet$first_aid() != null ? realmGet$first_aid() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{sec_aid:");
        stringBuilder.append(realmGet$sec_aid() != null ? realmGet$sec_aid() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{intensiv:");
        stringBuilder.append(realmGet$intensiv() != null ? realmGet$intensiv() : "null");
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
        // Path, table name and object key together identify the row, so two proxies for one row
        // hash alike whatever their field values.
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit key into 32 bits. Key 5 contributes 5, and key 2^32 contributes 1,
        // because 2^32 XOR 1 keeps 1 in its low word.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing runtime classes means a plain StainAid is never equal to a proxy.
        if (o == null || getClass() != o.getClass()) return false;
        com_pelrivo_library_data_v2_StainAidRealmProxy aStainAid = (com_pelrivo_library_data_v2_StainAidRealmProxy)o;

        BaseRealm otherRealm = aStainAid.proxyState.getRealm$realm();

        String path1 = proxyState.getRealm$realm().getPath();
        String path2 = otherRealm.getPath();
        // Proxies from realm files at different paths are never equal.
        if (path1 != null ? !path1.equals(path2) : path2 != null) return false;
        // Frozen and live views of the same row, or views at different versions, count as
        // different objects.
        if (proxyState.getRealm$realm().isFrozen() != otherRealm.isFrozen()) return false;
        if (!proxyState.getRealm$realm().sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aStainAid.proxyState.getRow$realm().getTable().getName();
        // Same path and version still needs the same table, then the same object key, for
        // equality.
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.getRow$realm().getObjectKey() != aStainAid.proxyState.getRow$realm().getObjectKey()) return false;

        return true;
    }

    /**
     * Holds the table's internal class name that the expected schema builder uses;
     * getSimpleClassName returns the same text as its own literal.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "StainAid";
    }
}
