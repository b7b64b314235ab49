/*
 * Binds a Step, a record with two nullable strings nr and txt, to a row of the Step table in a
 * Realm database, and moves Step data between JSON, unmanaged objects and that table.
 * StepColumnInfo resolves the column keys once from the schema. A proxy receives those keys, its
 * realm and its row through the thread-local object context, which newProxyInstance fills just
 * before construction and clears right after. Accessors first check that the realm is valid, then
 * read or write the row directly. The copy, insert and detached-copy helpers share a
 * caller-supplied cache map, so an object already handled in one operation can be recognised and
 * reused.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.pelrivo.library.data.v2.recipe.Step;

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

public class com_pelrivo_library_data_v2_recipe_StepRealmProxy extends Step
    implements RealmObjectProxy, com_pelrivo_library_data_v2_recipe_StepRealmProxyInterface {

    /**
     * Holds the native column keys for nr and txt. The schema-based constructor looks them up by
     * name in the Step object schema, and the count passed to super(2) matches these two columns.
     */
    static final class StepColumnInfo extends ColumnInfo {
        long nrColKey;
        long txtColKey;

        StepColumnInfo(OsSchemaInfo schemaInfo) {
            super(2);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("Step");
            this.nrColKey = this.addColumnDetails("nr", "nr", objectSchemaInfo);
            this.txtColKey = this.addColumnDetails("txt", "txt", objectSchemaInfo);
        }

        /**
         * Copy constructor reached through copy(boolean). The base constructor handles the mutable
         * flag, then copy(src, this) carries over both keys.
         */
        StepColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new StepColumnInfo(this, mutable);
        }

        /**
         * Both arguments are cast to StepColumnInfo, so passing any other ColumnInfo subtype
         * throws ClassCastException.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final StepColumnInfo src = (StepColumnInfo) rawSrc;
            final StepColumnInfo dst = (StepColumnInfo) rawDst;
            dst.nrColKey = src.nrColKey;
            dst.txtColKey = src.txtColKey;
        }
    }

    private static final String NO_ALIAS = "";
    /**
     * Built once when the class loads, sized for two persisted properties. It describes nr and txt
     * as STRING columns with all three flags false: not a primary key, not indexed and not
     * required, so both columns accept null.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Both fields stay null until realm$injectObjectContext fills them from the thread-local
     * context.
     */
    private StepColumnInfo columnInfo;
    private ProxyState<Step> proxyState;

    /**
     * The constructor dereferences proxyState, so realm$injectObjectContext must already have set
     * it. Marking construction finished switches the setters from the default-value path to
     * ordinary checked writes.
     */
    com_pelrivo_library_data_v2_recipe_StepRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // Makes injection run at most once per instance: a non-null proxyState means the context
        // was already taken.
        if (this.proxyState != null) {
            return;
        }

        // Reads the realm, row, column keys, default-value flag and excluded fields that
        // newProxyInstance stored on this thread just before constructing the proxy.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (StepColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<Step>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @SuppressWarnings("cast")
    public String realmGet$nr() {
        // checkIfValid throws if the realm is closed or used from another thread. The column is
        // optional, so the returned string may be null.
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.nrColKey);
    }

    public void realmSet$nr(String value) {
        // Writes made before setConstructionFinished are kept only when the context accepts
        // default values. newProxyInstance passes false, so proxies built there drop such writes.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            Row row = proxyState.getRow$realm();
            if (value == null) {
                // These table-level writes pass true as the final argument, which marks the stored
                // value as a default rather than an explicit set.
                row.getTable().setNull(columnInfo.nrColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.nrColKey, row.getObjectKey(), value, true);
            }
            return;
        }
        // After construction every write is checked against the realm first. A null value clears
        // the column rather than storing an empty string.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.nrColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.nrColKey, value);
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$txt() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.txtColKey);
    }

    /**
     * Mirrors realmSet$nr on the txt column, including the construction-time default handling.
     */
    public void realmSet$txt(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.txtColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.txtColKey, row.getObjectKey(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.txtColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.txtColKey, value);
        }
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "Step", false, 2, 0);
        builder.addPersistedProperty("", "nr", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "txt", RealmFieldType.STRING, false, false, false);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static StepColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new StepColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "Step";
    }

    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "Step";
    }

    /**
     * Creates a managed Step at once, then sets only the keys that are present in json. An absent
     * key leaves the column as created, while an explicit JSON null stores null.
     */
    @SuppressWarnings("cast")
    public static Step createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        final List<String> excludeFields = Collections.<String> emptyList();
        // The true argument accepts default values, so values written during construction are kept
        // in the new row.
        Step obj = realm.createObjectInternal(Step.class, true, excludeFields);
        final com_pelrivo_library_data_v2_recipe_StepRealmProxyInterface objProxy
            = (com_pelrivo_library_data_v2_recipe_StepRealmProxyInterface) obj;
        if (json.has("nr")) {
            if (json.isNull("nr")) {
                objProxy.realmSet$nr(null);
            } else {
                // JSONObject.getString coerces non-string values. For example, {"nr": 3} stores
                // the string "3".
                objProxy.realmSet$nr((String) json.getString("nr"));
            }
        }
        if (json.has("txt")) {
            if (json.isNull("txt")) {
                objProxy.realmSet$txt(null);
            } else {
                objProxy.realmSet$txt((String) json.getString("txt"));
            }
        }
        return obj;
    }

    @SuppressWarnings("cast")
    public static Step createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        Step obj = new Step();
        final com_pelrivo_library_data_v2_recipe_StepRealmProxyInterface objProxy
            = (com_pelrivo_library_data_v2_recipe_StepRealmProxyInterface) obj;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("nr")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$nr((String) reader.nextString());
                } else {
                    // The null token must be consumed with skipValue before moving on, or the next
                    // nextName call would find a value instead of a name.
                    reader.skipValue();
                    objProxy.realmSet$nr(null);
                }
            } else if (name.equals("txt")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$txt((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$txt(null);
                }
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        return realm.copyToRealm(obj);
    }

    /**
     * Wraps an existing row in a proxy. It fills the thread-local context with the realm, the row,
     * the Step column keys, a default-value flag of false and no excluded fields, then constructs
     * the proxy, which pulls that context in. Clearing the context afterwards stops a later
     * construction on this thread from picking up stale values.
     */
    static com_pelrivo_library_data_v2_recipe_StepRealmProxy newProxyInstance(BaseRealm realm,
            Row row) {
        // Ignore default values
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(Step.class), false,
            Collections.<String> emptyList());
        com_pelrivo_library_data_v2_recipe_StepRealmProxy obj = new com_pelrivo_library_data_v2_recipe_StepRealmProxy();
        objectContext.clear();
        return obj;
    }

    /**
     * Returns object unchanged when it is an unfrozen proxy of a realm at the same path on this
     * thread. A proxy owned by another thread is rejected with IllegalArgumentException. Otherwise
     * a copy already made in this operation is taken from cache, and only then is a new row built.
     */
    public static Step copyOrUpdate(Realm realm, StepColumnInfo columnInfo, Step object,
            boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            final RealmObjectProxy cachedProxy = (RealmObjectProxy) object;
            final BaseRealm otherRealm = cachedProxy.realmGet$proxyState().getRealm$realm();
            if (otherRealm != null) {
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException(
                        "Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (Step) cachedRealmObject;
        }

        return copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Builds the new row in one step with OsObjectBuilder from the source's nr and txt, then wraps
     * the row in a proxy. Recording source to copy in cache makes a repeated reference to the same
     * source yield the same managed object. A proxy source is read through its getters, which
     * check its own realm.
     */
    public static Step copy(Realm realm, StepColumnInfo columnInfo, Step newObject, boolean update,
            Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (Step) cachedRealmObject;
        }

        com_pelrivo_library_data_v2_recipe_StepRealmProxyInterface realmObjectSource = (com_pelrivo_library_data_v2_recipe_StepRealmProxyInterface) newObject;

        Table table = realm.getTable(Step.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.addString(columnInfo.nrColKey, realmObjectSource.realmGet$nr());
        builder.addString(columnInfo.txtColKey, realmObjectSource.realmGet$txt());

        com_pelrivo_library_data_v2_recipe_StepRealmProxy realmObjectCopy = newProxyInstance(realm, builder.createNewObject());
        cache.put(newObject, realmObjectCopy);
        return realmObjectCopy;
    }

    /**
     * Writes object as a new row through native table calls, without creating a proxy, and returns
     * the new object key. An unfrozen proxy already in a realm at this path just yields its
     * existing key. Null fields are skipped, leaving that column of the new row as created. The
     * final false in each nativeSetString call marks the value as not being a default.
     */
    public static long insert(Realm realm, Step object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy objectProxy = (RealmObjectProxy) object;
            if (objectProxy.realmGet$proxyState().getRealm$realm() != null
                    && objectProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return objectProxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(Step.class);
        long tableNativePtr = table.getNativePtr();
        StepColumnInfo columnInfo = (StepColumnInfo) realm.getSchema().getColumnInfo(Step.class);
        long objKey = OsObject.createRow(table);
        cache.put(object, objKey);
        String realmGet$nr = ((com_pelrivo_library_data_v2_recipe_StepRealmProxyInterface) object).realmGet$nr();
        if (realmGet$nr != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nrColKey, objKey, realmGet$nr, false);
        }
        String realmGet$txt = ((com_pelrivo_library_data_v2_recipe_StepRealmProxyInterface) object).realmGet$txt();
        if (realmGet$txt != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.txtColKey, objKey, realmGet$txt, false);
        }
        return objKey;
    }

    /**
     * Applies the single-object insert logic to each element, but looks up the table and column
     * keys once for the whole iterator. Objects already in cache are skipped, so for an iterator
     * [a, a, b] of unmanaged steps only two rows are created. Every element must be a Step, or the
     * cast throws ClassCastException.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(Step.class);
        long tableNativePtr = table.getNativePtr();
        StepColumnInfo columnInfo = (StepColumnInfo) realm.getSchema().getColumnInfo(Step.class);
        Step object = null;
        while (objects.hasNext()) {
            object = (Step) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy objectProxy = (RealmObjectProxy) object;
                    if (objectProxy.realmGet$proxyState().getRealm$realm() != null
                            && objectProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        // A proxy already living in a realm at this path is recorded with its
                        // existing key, and no row is created for it.
                        cache.put(object, objectProxy.realmGet$proxyState().getRow$realm().getObjectKey());
                        continue;
                    }
                }
                long objKey = OsObject.createRow(table);
                cache.put(object, objKey);
                String realmGet$nr = ((com_pelrivo_library_data_v2_recipe_StepRealmProxyInterface) object).realmGet$nr();
                if (realmGet$nr != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.nrColKey, objKey, realmGet$nr, false);
                }
                String realmGet$txt = ((com_pelrivo_library_data_v2_recipe_StepRealmProxyInterface) object).realmGet$txt();
                if (realmGet$txt != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.txtColKey, objKey, realmGet$txt, false);
                }
            }
        }
    }

    /**
     * Differs from insert only in that null fields are written as explicit nulls instead of being
     * skipped. The non-proxy path still creates a fresh row with OsObject.createRow, as insert
     * does.
     */
    public static long insertOrUpdate(Realm realm, Step object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy objectProxy = (RealmObjectProxy) object;
            if (objectProxy.realmGet$proxyState().getRealm$realm() != null
                    && objectProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return objectProxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(Step.class);
        long tableNativePtr = table.getNativePtr();
        StepColumnInfo columnInfo = (StepColumnInfo) realm.getSchema().getColumnInfo(Step.class);
        long objKey = OsObject.createRow(table);
        cache.put(object, objKey);
        String realmGet$nr = ((com_pelrivo_library_data_v2_recipe_StepRealmProxyInterface) object).realmGet$nr();
        if (realmGet$nr != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nrColKey, objKey, realmGet$nr, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.nrColKey, objKey, false);
        }
        String realmGet$txt = ((com_pelrivo_library_data_v2_recipe_StepRealmProxyInterface) object).realmGet$txt();
        if (realmGet$txt != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.txtColKey, objKey, realmGet$txt, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.txtColKey, objKey, false);
        }
        return objKey;
    }

    /**
     * Batch form of insertOrUpdate. It caches table and column keys once, skips objects already in
     * cache, and writes explicit nulls for null fields.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects,
            Map<RealmModel, Long> cache) {
        Table table = realm.getTable(Step.class);
        long tableNativePtr = table.getNativePtr();
        StepColumnInfo columnInfo = (StepColumnInfo) realm.getSchema().getColumnInfo(Step.class);
        Step object = null;
        while (objects.hasNext()) {
            object = (Step) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy objectProxy = (RealmObjectProxy) object;
                    if (objectProxy.realmGet$proxyState().getRealm$realm() != null
                            && objectProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        cache.put(object, objectProxy.realmGet$proxyState().getRow$realm().getObjectKey());
                        continue;
                    }
                }
                long objKey = OsObject.createRow(table);
                cache.put(object, objKey);
                String realmGet$nr = ((com_pelrivo_library_data_v2_recipe_StepRealmProxyInterface) object).realmGet$nr();
                if (realmGet$nr != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.nrColKey, objKey, realmGet$nr, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.nrColKey, objKey, false);
                }
                String realmGet$txt = ((com_pelrivo_library_data_v2_recipe_StepRealmProxyInterface) object).realmGet$txt();
                if (realmGet$txt != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.txtColKey, objKey, realmGet$txt, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.txtColKey, objKey, false);
                }
            }
        }
    }

    /**
     * Copies a managed Step into an unmanaged one, and returns null for a null source or beyond
     * maxDepth. The cache stores the shallowest depth at which each source was copied. A visit at
     * the same or a deeper depth reuses the cached copy as it is. A shallower visit refills the
     * same object and lowers minDepth. For example, a first copy at depth 2 followed by a visit at
     * depth 1 rewrites the fields and sets minDepth to 1, while a later visit at depth 3 just
     * returns it.
     */
    public static Step createDetachedCopy(Step realmObject, int currentDepth, int maxDepth,
            Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // Check if object is already cached
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        Step unmanagedObject;
        if (cachedObject == null) {
            // If not cached, create a new object
            unmanagedObject = new Step();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // If cached and the new import at current depth can go further than cached then do so
            if (currentDepth >= cachedObject.minDepth) {
                return (Step) cachedObject.object;
            } else {
                unmanagedObject = (Step) cachedObject.object;
                cachedObject.minDepth = currentDepth;
            }
        }
        com_pelrivo_library_data_v2_recipe_StepRealmProxyInterface unmanagedObjectProxy = (com_pelrivo_library_data_v2_recipe_StepRealmProxyInterface) unmanagedObject;
        com_pelrivo_library_data_v2_recipe_StepRealmProxyInterface realmObjectSource = (com_pelrivo_library_data_v2_recipe_StepRealmProxyInterface) realmObject;
        Realm realm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();
        // Deep copy of nr
        unmanagedObjectProxy.realmSet$nr(realmObjectSource.realmGet$nr());
        // Deep copy of txt
        unmanagedObjectProxy.realmSet$txt(realmObjectSource.realmGet$txt());
        return unmanagedObject;
    }

    /**
     * Returns "Invalid object" for a deleted object or a closed realm instead of throwing.
     * Otherwise nr "1" with a null txt gives Step = proxy[{nr:1},{txt:null}].
     */
    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("Step = proxy[");
        {
            stringBuilder.append("{nr:");
            stringBuilder.append(realmGet$nr() != null ? realmGet$nr() : "null");
            stringBuilder.append("}");
        }
        stringBuilder.append(",");
        {
            stringBuilder.append("{txt:");
            stringBuilder.append(realmGet$txt() != null ? realmGet$txt() : "null");
            stringBuilder.append("}");
        }
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Hashes the realm path, the table name and the object key, so two proxies for the same row
     * hash alike and field values play no part. The key's high 32 bits are XOR-folded into the low
     * 32 bits before the int cast.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long objKey = proxyState.getRow$realm().getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (objKey ^ (objKey >>> 32));
        return result;
    }

    /**
     * Two proxies are equal only when they have the same class, refer to realms at the same path
     * with the same frozen state and the same version, and point at the same table and object key.
     * Field values are never compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        com_pelrivo_library_data_v2_recipe_StepRealmProxy aStep = (com_pelrivo_library_data_v2_recipe_StepRealmProxy)o;

        // Despite the names, otherRealm is this proxy's realm and myRealm is the argument's realm.
        BaseRealm otherRealm = proxyState.getRealm$realm();
        BaseRealm myRealm = aStep.proxyState.getRealm$realm();
        String path1 = otherRealm.getPath();
        String path2 = myRealm.getPath();
        if (path1 != null ? !path1.equals(path2) : path2 != null) return false;
        if (otherRealm.isFrozen() != myRealm.isFrozen()) return false;
        // Because versions are compared, a frozen snapshot of an older version is not equal to one
        // of a newer version, even when both point at the same row.
        if (!otherRealm.sharedRealm.getVersionID().equals(myRealm.sharedRealm.getVersionID())) {
             return false;
        }
        String tableName1 = proxyState.getRow$realm().getTable().getName();
        String tableName2 = aStep.proxyState.getRow$realm().getTable().getName();
        if (tableName1 != null ? !tableName1.equals(tableName2) : tableName2 != null) return false;

        if (proxyState.getRow$realm().getObjectKey() != aStep.proxyState.getRow$realm().getObjectKey()) return false;

        return true;
    }
}
