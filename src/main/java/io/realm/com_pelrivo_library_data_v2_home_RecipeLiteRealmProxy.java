/*
 * Realm proxy for RecipeLite that binds two nullable columns, recipeId (integer) and txt (string),
 * to a managed row. The schema is built once at class load, and RecipeLiteColumnInfo resolves the
 * column keys against a live schema. A proxy reads its realm, row and column info from the
 * thread-local object context: newProxyInstance fills that context before construction and clears
 * it after. The static copy, insert and JSON methods turn plain RecipeLite instances or JSON into
 * rows. They record each source object in a caller-supplied cache so that it maps to a single row
 * or managed copy.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.pelrivo.library.data.v2.home.RecipeLite;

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
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class com_pelrivo_library_data_v2_home_RecipeLiteRealmProxy extends RecipeLite
        implements RealmObjectProxy, com_pelrivo_library_data_v2_home_RecipeLiteRealmProxyInterface {

    /**
     * Holds the column keys of the two properties; super(2) sizes the base for exactly two
     * columns, and the keys are looked up under the internal class name "RecipeLite".
     */
    static final class RecipeLiteColumnInfo extends ColumnInfo {
        long recipeIdColKey;
        long txtColKey;

        RecipeLiteColumnInfo(OsSchemaInfo schemaInfo) {
            super(2);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("RecipeLite");
            this.recipeIdColKey = this.addColumnDetails("recipeId", "recipeId", objectSchemaInfo);
            this.txtColKey = this.addColumnDetails("txt", "txt", objectSchemaInfo);
        }

        /**
         * Copy constructor: the base copies its own state and copy(src, this) then transfers the
         * two column keys.
         */
        RecipeLiteColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            this.copy(src, this);
        }

        protected final ColumnInfo copy(boolean mutable) {
            return new RecipeLiteColumnInfo(this, mutable);
        }

        /**
         * Both arguments are cast to RecipeLiteColumnInfo, so passing column info of any other
         * model throws ClassCastException.
         */
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            RecipeLiteColumnInfo src = (RecipeLiteColumnInfo)rawSrc;
            RecipeLiteColumnInfo dst = (RecipeLiteColumnInfo)rawDst;
            dst.recipeIdColKey = src.recipeIdColKey;
            dst.txtColKey = src.txtColKey;
        }
    }

    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "RecipeLite";
    }

    private static final String NO_ALIAS = "";
    /**
     * Built once during class initialisation and returned unchanged by
     * getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();
    private RecipeLiteColumnInfo columnInfo;
    private ProxyState<RecipeLite> proxyState;

    /**
     * The body dereferences proxyState, so realm$injectObjectContext must already have filled it
     * from the object context; without that this throws NullPointerException.
     */
    com_pelrivo_library_data_v2_home_RecipeLiteRealmProxy() {
        this.proxyState.setConstructionFinished();
    }

    /**
     * Runs at most once per proxy; later calls return at the null check. It copies realm, row,
     * column info, the default-value flag and the excluded fields from the thread-local context
     * that newProxyInstance sets.
     */
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }

        BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (RecipeLiteColumnInfo)context.getColumnInfo();
        this.proxyState = new ProxyState<RecipeLite>(this);
        this.proxyState.setRealm$realm(context.getRealm());
        this.proxyState.setRow$realm(context.getRow());
        this.proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        this.proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * The realm must be valid; a null cell is reported as Java null instead of being read with
     * getLong.
     */
    public Long realmGet$recipeId() {
        this.proxyState.getRealm$realm().checkIfValid();
        return !this.proxyState.getRow$realm().isNull(this.columnInfo.recipeIdColKey) ? this.proxyState.getRow$realm().getLong(this.columnInfo.recipeIdColKey) : null;
    }

    /**
     * Two modes. While under construction, a value is written only if the context accepted default
     * values, and it is written through the table with the default flag set; otherwise it is
     * dropped. newProxyInstance passes false, so its proxies ignore such writes. After
     * construction, the realm is checked and the row is written directly, with null becoming a
     * null cell.
     */
    public void realmSet$recipeId(Long value) {
        if (this.proxyState.isUnderConstruction()) {
            if (this.proxyState.getAcceptDefaultValue$realm()) {
                Row row = this.proxyState.getRow$realm();
                if (value == null) {
                    row.getTable().setNull(this.columnInfo.recipeIdColKey, row.getObjectKey(), true);
                } else {
                    row.getTable().setLong(this.columnInfo.recipeIdColKey, row.getObjectKey(), value, true);
                }

            }
        } else {
            this.proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                this.proxyState.getRow$realm().setNull(this.columnInfo.recipeIdColKey);
            } else {
                this.proxyState.getRow$realm().setLong(this.columnInfo.recipeIdColKey, value);
            }

        }
    }

    public String realmGet$txt() {
        this.proxyState.getRealm$realm().checkIfValid();
        // The value comes straight from the string column; unlike recipeId there is no separate
        // isNull check.
        return this.proxyState.getRow$realm().getString(this.columnInfo.txtColKey);
    }

    /**
     * Follows the same construction and default-value rules as realmSet$recipeId, for the string
     * column.
     */
    public void realmSet$txt(String value) {
        if (this.proxyState.isUnderConstruction()) {
            if (this.proxyState.getAcceptDefaultValue$realm()) {
                Row row = this.proxyState.getRow$realm();
                if (value == null) {
                    row.getTable().setNull(this.columnInfo.txtColKey, row.getObjectKey(), true);
                } else {
                    row.getTable().setString(this.columnInfo.txtColKey, row.getObjectKey(), value, true);
                }

            }
        } else {
            this.proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                this.proxyState.getRow$realm().setNull(this.columnInfo.txtColKey);
            } else {
                this.proxyState.getRow$realm().setString(this.columnInfo.txtColKey, value);
            }

        }
    }

    /**
     * Describes a class named "RecipeLite" with 2 persisted and 0 computed properties, an integer
     * and a string. These must match the keys that RecipeLiteColumnInfo looks up.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder result = new OsObjectSchemaInfo.Builder("", "RecipeLite", false, 2, 0);
        result.addPersistedProperty("", "recipeId", RealmFieldType.INTEGER, false, false, false);
        result.addPersistedProperty("", "txt", RealmFieldType.STRING, false, false, false);
        return result.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static RecipeLiteColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new RecipeLiteColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "RecipeLite";
    }

    /**
     * Creates the managed row first and then applies the JSON fields. An absent key leaves that
     * column as created, while an explicit JSON null stores null. For example {"recipeId":5} sets
     * recipeId to 5 and leaves txt untouched. A non-numeric recipeId makes getLong throw
     * JSONException.
     */
    public static RecipeLite createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) throws JSONException {
        RecipeLite obj = realm.createObjectInternal(RecipeLite.class, true, Collections.<String>emptyList());
        com_pelrivo_library_data_v2_home_RecipeLiteRealmProxyInterface objProxy = (com_pelrivo_library_data_v2_home_RecipeLiteRealmProxyInterface)obj;
        if (json.has("recipeId")) {
            if (json.isNull("recipeId")) {
                objProxy.realmSet$recipeId(null);
            } else {
                objProxy.realmSet$recipeId(json.getLong("recipeId"));
            }
        }

        if (json.has("txt")) {
            if (json.isNull("txt")) {
                objProxy.realmSet$txt(null);
            } else {
                objProxy.realmSet$txt(json.getString("txt"));
            }
        }

        return obj;
    }

    /**
     * Fills an unmanaged RecipeLite from the stream and then copies it into the realm. Unknown
     * names are skipped. A null token must be consumed with skipValue before null is stored, or
     * the reader would stay on that token and the next nextName would fail.
     */
    public static RecipeLite createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        RecipeLite obj = new RecipeLite();
        com_pelrivo_library_data_v2_home_RecipeLiteRealmProxyInterface objProxy = (com_pelrivo_library_data_v2_home_RecipeLiteRealmProxyInterface)obj;

        reader.beginObject();
        while(reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("recipeId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$recipeId(null);
                } else {
                    objProxy.realmSet$recipeId(reader.nextLong());
                }
            } else if (name.equals("txt")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$txt(null);
                } else {
                    objProxy.realmSet$txt(reader.nextString());
                }
            } else {
                reader.skipValue();
            }
        }

        reader.endObject();
        return realm.copyToRealm(obj);
    }

    /**
     * The order matters: the context must be set before the constructor reads it, and cleared
     * afterwards so that a later construction on this thread cannot pick up this row.
     */
    static com_pelrivo_library_data_v2_home_RecipeLiteRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(RecipeLite.class), false, Collections.<String>emptyList());
        com_pelrivo_library_data_v2_home_RecipeLiteRealmProxy obj = new com_pelrivo_library_data_v2_home_RecipeLiteRealmProxy();
        objectContext.clear();
        return obj;
    }

    /**
     * A live (non-frozen) proxy already in a realm at the same path is returned as is. One on
     * another thread is rejected. Anything else, frozen proxies included, is served from the cache
     * or copied.
     */
    public static RecipeLite copyOrUpdate(Realm realm, RecipeLiteColumnInfo columnInfo, RecipeLite object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy)object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null) {
                BaseRealm otherRealm = proxy.realmGet$proxyState().getRealm$realm();
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }

                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }

        BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (RecipeLite)cachedRealmObject;
        } else {
            return copy(realm, columnInfo, object, update, cache, flags);
        }
    }

    /**
     * The cache is checked again so that a source seen earlier in the same operation yields the
     * same managed copy. Both values are added to the builder even when null, the row is created
     * in one step, and the resulting proxy is cached under the source object.
     */
    public static RecipeLite copy(Realm realm, RecipeLiteColumnInfo columnInfo, RecipeLite newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (RecipeLite)cachedRealmObject;
        } else {
            com_pelrivo_library_data_v2_home_RecipeLiteRealmProxyInterface realmObjectSource = (com_pelrivo_library_data_v2_home_RecipeLiteRealmProxyInterface)newObject;
            Table table = realm.getTable(RecipeLite.class);
            OsObjectBuilder builder = new OsObjectBuilder(table, flags);
            builder.addInteger(columnInfo.recipeIdColKey, realmObjectSource.realmGet$recipeId());
            builder.addString(columnInfo.txtColKey, realmObjectSource.realmGet$txt());
            com_pelrivo_library_data_v2_home_RecipeLiteRealmProxy realmObjectCopy = newProxyInstance(realm, builder.createNewObject());
            cache.put(newObject, realmObjectCopy);
            return realmObjectCopy;
        }
    }

    /**
     * Returns the existing key for an object already managed by a realm at this path; otherwise it
     * creates a row. The key is cached before the fields are set. A null field is skipped, so the
     * new row keeps that column's initial value.
     */
    public static long insert(Realm realm, RecipeLite object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy)object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }

        Table table = realm.getTable(RecipeLite.class);
        long tableNativePtr = table.getNativePtr();
        RecipeLiteColumnInfo columnInfo = (RecipeLiteColumnInfo)realm.getSchema().getColumnInfo(RecipeLite.class);
        long objKey = OsObject.createRow(table);
        cache.put(object, objKey);
        Number recipeIdValue = ((com_pelrivo_library_data_v2_home_RecipeLiteRealmProxyInterface)object).realmGet$recipeId();
        if (recipeIdValue != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.recipeIdColKey, objKey, recipeIdValue.longValue(), false);
        }

        String txtValue = ((com_pelrivo_library_data_v2_home_RecipeLiteRealmProxyInterface)object).realmGet$txt();
        if (txtValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.txtColKey, objKey, txtValue, false);
        }

        return objKey;
    }

    /**
     * Table, native pointer and column info are fetched once for the whole batch. An object
     * already in the cache is skipped, so one appearing twice in the iterator yields one row.
     * Managed objects of this realm only record their existing key.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(RecipeLite.class);
        long tableNativePtr = table.getNativePtr();
        RecipeLiteColumnInfo columnInfo = (RecipeLiteColumnInfo)realm.getSchema().getColumnInfo(RecipeLite.class);

        while(objects.hasNext()) {
            RecipeLite object = (RecipeLite)objects.next();
            if (!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy proxy = (RealmObjectProxy)object;
                    if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                        continue;
                    }
                }

                long objKey = OsObject.createRow(table);
                cache.put(object, objKey);
                Number recipeIdValue = ((com_pelrivo_library_data_v2_home_RecipeLiteRealmProxyInterface)object).realmGet$recipeId();
                if (recipeIdValue != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.recipeIdColKey, objKey, recipeIdValue.longValue(), false);
                }

                String txtValue = ((com_pelrivo_library_data_v2_home_RecipeLiteRealmProxyInterface)object).realmGet$txt();
                if (txtValue != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.txtColKey, objKey, txtValue, false);
                }
            }
        }

    }

    /**
     * Same flow as insert, except that a null field is written as an explicit null. With no
     * primary key there is nothing to match, so an unmanaged object always gets a new row.
     */
    public static long insertOrUpdate(Realm realm, RecipeLite object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy)object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }

        Table table = realm.getTable(RecipeLite.class);
        long tableNativePtr = table.getNativePtr();
        RecipeLiteColumnInfo columnInfo = (RecipeLiteColumnInfo)realm.getSchema().getColumnInfo(RecipeLite.class);
        long objKey = OsObject.createRow(table);
        cache.put(object, objKey);
        Number recipeIdValue = ((com_pelrivo_library_data_v2_home_RecipeLiteRealmProxyInterface)object).realmGet$recipeId();
        if (recipeIdValue != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.recipeIdColKey, objKey, recipeIdValue.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.recipeIdColKey, objKey, false);
        }

        String txtValue = ((com_pelrivo_library_data_v2_home_RecipeLiteRealmProxyInterface)object).realmGet$txt();
        if (txtValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.txtColKey, objKey, txtValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.txtColKey, objKey, false);
        }

        return objKey;
    }

    /**
     * Batch form of insertOrUpdate, with the same cache and managed-object shortcuts as the batch
     * insert.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(RecipeLite.class);
        long tableNativePtr = table.getNativePtr();
        RecipeLiteColumnInfo columnInfo = (RecipeLiteColumnInfo)realm.getSchema().getColumnInfo(RecipeLite.class);

        while(objects.hasNext()) {
            RecipeLite object = (RecipeLite)objects.next();
            if (!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy proxy = (RealmObjectProxy)object;
                    if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                        continue;
                    }
                }

                long objKey = OsObject.createRow(table);
                cache.put(object, objKey);
                Number recipeIdValue = ((com_pelrivo_library_data_v2_home_RecipeLiteRealmProxyInterface)object).realmGet$recipeId();
                if (recipeIdValue != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.recipeIdColKey, objKey, recipeIdValue.longValue(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.recipeIdColKey, objKey, false);
                }

                String txtValue = ((com_pelrivo_library_data_v2_home_RecipeLiteRealmProxyInterface)object).realmGet$txt();
                if (txtValue != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.txtColKey, objKey, txtValue, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.txtColKey, objKey, false);
                }
            }
        }

    }

    /**
     * Returns null when the object is null or currentDepth exceeds maxDepth. A cached copy is
     * reused if it was made at the same or a shallower depth. If the current depth is shallower,
     * the same instance is refilled and its minDepth lowered. For example, a copy first made at
     * depth 3 and reached again at depth 1 is refilled and gets minDepth 1.
     */
    public static RecipeLite createDetachedCopy(RecipeLite realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth <= maxDepth && realmObject != null) {
            RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
            RecipeLite unmanagedObject;
            if (cachedObject == null) {
                unmanagedObject = new RecipeLite();
                cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
            } else {
                if (currentDepth >= cachedObject.minDepth) {
                    return (RecipeLite)cachedObject.object;
                }

                unmanagedObject = (RecipeLite)cachedObject.object;
                cachedObject.minDepth = currentDepth;
            }

            com_pelrivo_library_data_v2_home_RecipeLiteRealmProxyInterface unmanagedCopy = (com_pelrivo_library_data_v2_home_RecipeLiteRealmProxyInterface)unmanagedObject;
            com_pelrivo_library_data_v2_home_RecipeLiteRealmProxyInterface realmSource = (com_pelrivo_library_data_v2_home_RecipeLiteRealmProxyInterface)realmObject;
            Realm objectRealm = (Realm)((RealmObjectProxy)realmObject).realmGet$proxyState().getRealm$realm();
            unmanagedCopy.realmSet$recipeId(realmSource.realmGet$recipeId());
            unmanagedCopy.realmSet$txt(realmSource.realmGet$txt());
            return unmanagedObject;
        } else {
            return null;
        }
    }

    /**
     * A deleted or closed object prints "Invalid object". Otherwise the form is, for example,
     * "RecipeLite = proxy[{recipeId:5},{txt:null}]".
     */
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        } else {
            StringBuilder stringBuilder = new StringBuilder("RecipeLite = proxy[");
            stringBuilder.append("{recipeId:");
            stringBuilder.append(this.realmGet$recipeId() != null ? this.realmGet$recipeId() : "null");
            stringBuilder.append("}");
            stringBuilder.append(",");
            stringBuilder.append("{txt:");
            stringBuilder.append(this.realmGet$txt() != null ? this.realmGet$txt() : "null");
            stringBuilder.append("}");
            stringBuilder.append("]");
            return stringBuilder.toString();
        }
    }

    public ProxyState<?> realmGet$proxyState() {
        return this.proxyState;
    }

    /**
     * Combines realm path, table name and object key, the same three parts that equals compares.
     * The key's high and low 32 bits are XORed to fold it into an int.
     */
    public int hashCode() {
        String realmName = this.proxyState.getRealm$realm().getPath();
        String tableName = this.proxyState.getRow$realm().getTable().getName();
        long rowIndex = this.proxyState.getRow$realm().getObjectKey();
        int result = 17;
        result = 31 * result + (realmName != null ? realmName.hashCode() : 0);
        result = 31 * result + (tableName != null ? tableName.hashCode() : 0);
        result = 31 * result + (int)(rowIndex ^ rowIndex >>> 32);
        return result;
    }

    /**
     * Two proxies are equal only if they have the same class, realm path, frozen state, realm
     * version, table name and object key. So the same row read at different versions, or once
     * frozen and once live, compares unequal.
     */
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o != null && this.getClass() == o.getClass()) {
            com_pelrivo_library_data_v2_home_RecipeLiteRealmProxy aRecipeLite = (com_pelrivo_library_data_v2_home_RecipeLiteRealmProxy)o;
            BaseRealm realm = this.proxyState.getRealm$realm();
            BaseRealm otherRealm = aRecipeLite.proxyState.getRealm$realm();
            String path = realm.getPath();
            String otherPath = otherRealm.getPath();
            if (path == null ? otherPath != null : !path.equals(otherPath)) {
                return false;
            } else if (realm.isFrozen() != otherRealm.isFrozen()) {
                return false;
            } else if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
                return false;
            } else {
                String tableName = this.proxyState.getRow$realm().getTable().getName();
                String otherTableName = aRecipeLite.proxyState.getRow$realm().getTable().getName();
                if (tableName == null ? otherTableName != null : !tableName.equals(otherTableName)) {
                    return false;
                } else {
                    return this.proxyState.getRow$realm().getObjectKey() == aRecipeLite.proxyState.getRow$realm().getObjectKey();
                }
            }
        } else {
            return false;
        }
    }
}
