/*
 * Maps the Images model onto a Realm table whose only column, "gallery", is a link to a Gallery
 * row. A thread-local object context supplies the Realm, the row and the column keys before the
 * constructor finishes, and the gallery getter and setter then work through that row. Static
 * helpers build the expected schema, create objects from a JSONObject or a JsonReader, copy
 * unmanaged objects into the Realm, insert rows without building proxies, and make detached
 * unmanaged copies. The copy, insert and detach helpers share a cache map with the Gallery proxy,
 * so an object reached twice in one call is handled once. equals and hashCode identify an object
 * by Realm path, table name and object key.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class com_pelrivo_library_data_v2_common_ImagesRealmProxy extends com.pelrivo.library.data.v2.common.Images
        implements RealmObjectProxy, com_pelrivo_library_data_v2_common_ImagesRealmProxyInterface {

    private static final String NO_ALIAS = "";
    /**
     * Built once, when the class loads, by createExpectedObjectSchemaInfo;
     * getExpectedObjectSchemaInfo returns this same instance on every call.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Holds the column key for the Images table; it stays null until realm$injectObjectContext
     * copies it from the thread's object context.
     */
    private ImagesColumnInfo columnInfo;
    /**
     * Holds the Realm, the row and the construction flags; the constructor dereferences it, so it
     * must already be set by realm$injectObjectContext when the constructor body runs, or
     * setConstructionFinished throws NullPointerException.
     */
    private ProxyState<com.pelrivo.library.data.v2.common.Images> proxyState;

    /**
     * Caches the native key of the single "gallery" column so accessors need no name lookup on
     * each call; super(1) sizes the base storage for one column.
     */
    static final class ImagesColumnInfo extends ColumnInfo {
        long galleryColKey;

        ImagesColumnInfo(OsSchemaInfo schemaInfo) {
            super(1);
            final OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("Images");
            // The Java field name and the stored column name are both "gallery"; the key returned
            // here is the one every accessor and insert helper passes to the row or table.
            this.galleryColKey = addColumnDetails("gallery", "gallery", objectSchemaInfo);
        }

        ImagesColumnInfo(ColumnInfo src, boolean mutable) {
            // The base constructor copies the shared state, and copy(src, this) then copies the
            // gallery key, which the base class does not know about.
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new ImagesColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            // Both casts require ImagesColumnInfo instances; any other ColumnInfo subclass here
            // throws ClassCastException.
            final ImagesColumnInfo src = (ImagesColumnInfo) rawSrc;
            final ImagesColumnInfo dst = (ImagesColumnInfo) rawDst;
            dst.galleryColKey = src.galleryColKey;
        }
    }

    public static final class ClassNameHelper {
        /**
         * Matches the table name used in createExpectedObjectSchemaInfo and getSimpleClassName.
         */
        public static final String INTERNAL_CLASS_NAME = "Images";
    }

    com_pelrivo_library_data_v2_common_ImagesRealmProxy() {
        // Marks the end of construction; from here on realmSet$gallery takes its managed branch
        // instead of the default-value branch.
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // An already injected proxy keeps its existing state, so a second call cannot swap in
        // another row.
        if (this.proxyState != null) {
            return;
        }

        // The context read here is the one newProxyInstance fills just before it calls the
        // constructor; its column info must be an ImagesColumnInfo.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (ImagesColumnInfo) context.getColumnInfo();

        this.proxyState = new ProxyState<com.pelrivo.library.data.v2.common.Images>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @Override
    @SuppressWarnings("cast")
    public com.pelrivo.library.data.v2.common.Gallery realmGet$gallery() {
        // checkIfValid runs before the row is touched, so a read from a closed Realm or on the
        // wrong thread fails before any link lookup.
        proxyState.getRealm$realm().checkIfValid();
        // A null link yields null; otherwise the linked row key is resolved to a Gallery object in
        // the same Realm, with no excluded fields.
        if (proxyState.getRow$realm().isNullLink(columnInfo.galleryColKey)) {
            return null;
        }
        return (com.pelrivo.library.data.v2.common.Gallery) proxyState.getRealm$realm().get(com.pelrivo.library.data.v2.common.Gallery.class, proxyState.getRow$realm().getLink(columnInfo.galleryColKey), false, Collections.<String>emptyList());
    }

    @Override
    public void realmSet$gallery(com.pelrivo.library.data.v2.common.Gallery value) {
        // The cast to Realm is needed because copyToRealm, used in the construction branch, is
        // called on a Realm rather than on BaseRealm.
        Realm realm = (Realm) proxyState.getRealm$realm();
        // During construction writes count as default values: they are dropped when the context
        // does not accept defaults, and dropped for excluded fields so that a value supplied
        // afterwards (for example from JSON) is not overwritten.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("gallery")) {
                return;
            }
            // Unmanaged objects are copied into the Realm first.
            if (value != null && !RealmObject.isManaged(value)) {
                // Linking needs a row key, so an unmanaged Gallery must first get its own row
                // through copyToRealm.
                value = realm.copyToRealm(value);
            }

            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.galleryColKey);
            } else {
                proxyState.checkValidObject(value);
                // The final true marks this link write as a default value, unlike the managed
                // branch below.
                row.getTable().setLink(columnInfo.galleryColKey, row.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
            }
        } else {
            // Outside construction the Realm is validated first; null clears the link, and any
            // other value goes through checkValidObject before its row key is read, so an object
            // the proxy state does not accept is rejected instead of being linked.
            proxyState.getRealm$realm().checkIfValid();

            if (value == null) {
                proxyState.getRow$realm().nullifyLink(columnInfo.galleryColKey);
                return;
            }

            proxyState.checkValidObject(value);
            proxyState.getRow$realm().setLink(columnInfo.galleryColKey, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
        }
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // The "" is an empty public name, false means the class is not embedded, and 1 and 0 size
        // the builder for one persisted property and no computed ones, matching the single link
        // added below.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "Images", false, 1, 0);
        // The link column is of type OBJECT and targets the "Gallery" class.
        builder.addPersistedLinkProperty("", "gallery", RealmFieldType.OBJECT, "Gallery");
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static ImagesColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new ImagesColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "Images";
    }

    /**
     * Creates one Images row and sets gallery only when the JSON has that key; any other key is
     * ignored. When "gallery" is present it goes into excludeFields, so the default-value path in
     * realmSet$gallery skips it and the JSON value is the one kept. For example, {"gallery":null}
     * gives excludeFields ["gallery"] and a cleared link, while {} leaves the link as construction
     * set it. A nested object is built by the Gallery proxy with the same update flag.
     */
    public static com.pelrivo.library.data.v2.common.Images createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) throws JSONException {
        final List<String> excludeFields = new ArrayList<String>(1);
        if (json.has("gallery")) {
            excludeFields.add("gallery");
        }
        com.pelrivo.library.data.v2.common.Images obj = realm.createObjectInternal(com.pelrivo.library.data.v2.common.Images.class, true, excludeFields);

        final com_pelrivo_library_data_v2_common_ImagesRealmProxyInterface objProxy = (com_pelrivo_library_data_v2_common_ImagesRealmProxyInterface) obj;
        if (json.has("gallery")) {
            if (json.isNull("gallery")) {
                objProxy.realmSet$gallery(null);
            } else {
                com.pelrivo.library.data.v2.common.Gallery galleryObj = com_pelrivo_library_data_v2_common_GalleryRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("gallery"), update);
                objProxy.realmSet$gallery(galleryObj);
            }
        }
        return obj;
    }

    /**
     * Builds an unmanaged Images while reading the stream, then copies it into the Realm in one
     * step at the end. Keys other than "gallery" have their values skipped; a JSON null clears the
     * link, and a nested object is consumed from the same reader by the Gallery proxy. beginObject
     * and endObject must bracket the loop, or the reader is left mid-object for the caller.
     */
    @SuppressWarnings("cast")
    public static com.pelrivo.library.data.v2.common.Images createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        com.pelrivo.library.data.v2.common.Images obj = new com.pelrivo.library.data.v2.common.Images();
        final com_pelrivo_library_data_v2_common_ImagesRealmProxyInterface objProxy = (com_pelrivo_library_data_v2_common_ImagesRealmProxyInterface) obj;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("gallery")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$gallery(null);
                } else {
                    com.pelrivo.library.data.v2.common.Gallery galleryObj = com_pelrivo_library_data_v2_common_GalleryRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$gallery(galleryObj);
                }
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        return realm.copyToRealm(obj);
    }

    /**
     * Wraps an existing row. The thread-local context must be set before the constructor, because
     * realm$injectObjectContext reads it there, and cleared afterwards so that no later
     * construction picks up this row. Passing false for accepting defaults makes setters called
     * during construction return early, so they cannot overwrite the row's stored values.
     */
    static com_pelrivo_library_data_v2_common_ImagesRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(com.pelrivo.library.data.v2.common.Images.class), false, Collections.<String> emptyList());
        com_pelrivo_library_data_v2_common_ImagesRealmProxy obj = new com_pelrivo_library_data_v2_common_ImagesRealmProxy();
        objectContext.clear();
        return obj;
    }

    /**
     * An object from a Realm on another thread is rejected, and one already managed by a Realm
     * with this path is returned unchanged; frozen objects skip both checks and are always copied.
     * A cache hit returns the copy already made during this call; otherwise copy makes a new row.
     */
    public static com.pelrivo.library.data.v2.common.Images copyOrUpdate(Realm realm, ImagesColumnInfo columnInfo, com.pelrivo.library.data.v2.common.Images object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy objectProxy = (RealmObjectProxy) object;
            if (objectProxy.realmGet$proxyState().getRealm$realm() != null) {
                final BaseRealm otherRealm = objectProxy.realmGet$proxyState().getRealm$realm();
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (com.pelrivo.library.data.v2.common.Images) cachedRealmObject;
        }

        return copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * The copy is put in the cache before gallery is visited, so a later reference back to
     * newObject in the same graph reuses this copy instead of recursing. The gallery link is
     * cleared for null, reused from the cache when it was already copied, or else copied through
     * the Gallery proxy. The update flag is used only by that Gallery copy.
     */
    public static com.pelrivo.library.data.v2.common.Images copy(Realm realm, ImagesColumnInfo columnInfo, com.pelrivo.library.data.v2.common.Images newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (com.pelrivo.library.data.v2.common.Images) cachedRealmObject;
        }

        com_pelrivo_library_data_v2_common_ImagesRealmProxyInterface realmObjectSource = (com_pelrivo_library_data_v2_common_ImagesRealmProxyInterface) newObject;

        Table table = realm.getTable(com.pelrivo.library.data.v2.common.Images.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        com_pelrivo_library_data_v2_common_ImagesRealmProxy realmObjectCopy
                = newProxyInstance(realm, builder.createNewObject());

        cache.put(newObject, realmObjectCopy);

        com.pelrivo.library.data.v2.common.Gallery galleryObj = realmObjectSource.realmGet$gallery();
        if (galleryObj == null) {
            realmObjectCopy.realmSet$gallery(null);
        } else {
            com.pelrivo.library.data.v2.common.Gallery cachedgallery = (com.pelrivo.library.data.v2.common.Gallery) cache.get(galleryObj);
            if (cachedgallery != null) {
                realmObjectCopy.realmSet$gallery(cachedgallery);
            } else {
                realmObjectCopy.realmSet$gallery(com_pelrivo_library_data_v2_common_GalleryRealmProxy.copyOrUpdate(realm, (com_pelrivo_library_data_v2_common_GalleryRealmProxy.GalleryColumnInfo) realm.getSchema().getColumnInfo(com.pelrivo.library.data.v2.common.Gallery.class), galleryObj, update, cache, flags));
            }
        }

        return realmObjectCopy;
    }

    /**
     * Returns the existing key for an object already managed by a Realm with the same path.
     * Otherwise it creates a new row and caches its key before following gallery, which is
     * resolved from the cache or inserted through the Gallery proxy. A null gallery leaves the new
     * row's link unset. Returns the new row's key.
     */
    public static long insert(Realm realm, com.pelrivo.library.data.v2.common.Images object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy objectProxy = (RealmObjectProxy) object;
            if (objectProxy.realmGet$proxyState().getRealm$realm() != null && objectProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return objectProxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(com.pelrivo.library.data.v2.common.Images.class);
        long tableNativePtr = table.getNativePtr();
        ImagesColumnInfo columnInfo = (ImagesColumnInfo) realm.getSchema().getColumnInfo(com.pelrivo.library.data.v2.common.Images.class);
        long rowKey = OsObject.createRow(table);
        cache.put(object, rowKey);
        com.pelrivo.library.data.v2.common.Gallery galleryObj = ((com_pelrivo_library_data_v2_common_ImagesRealmProxyInterface) object).realmGet$gallery();
        if (galleryObj != null) {
            Long cacheFieldvalue = cache.get(galleryObj);
            if (cacheFieldvalue == null) {
                cacheFieldvalue = com_pelrivo_library_data_v2_common_GalleryRealmProxy.insert(realm, galleryObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.galleryColKey, rowKey, cacheFieldvalue, false);
        }
        return rowKey;
    }

    /**
     * Table and column info are looked up once for the whole iterator. Objects already in the
     * cache are skipped, whether they repeat in the iterator or were reached earlier through a
     * link; for example, the same unmanaged object yielded twice produces one row. A managed
     * object from the same path only records its existing key.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(com.pelrivo.library.data.v2.common.Images.class);
        long tableNativePtr = table.getNativePtr();
        ImagesColumnInfo columnInfo = (ImagesColumnInfo) realm.getSchema().getColumnInfo(com.pelrivo.library.data.v2.common.Images.class);
        com.pelrivo.library.data.v2.common.Images object = null;
        while (objects.hasNext()) {
            object = (com.pelrivo.library.data.v2.common.Images) objects.next();
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                RealmObjectProxy objectProxy = (RealmObjectProxy) object;
                if (objectProxy.realmGet$proxyState().getRealm$realm() != null && objectProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, objectProxy.realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
            }
            long rowKey = OsObject.createRow(table);
            cache.put(object, rowKey);
            com.pelrivo.library.data.v2.common.Gallery galleryObj = ((com_pelrivo_library_data_v2_common_ImagesRealmProxyInterface) object).realmGet$gallery();
            if (galleryObj != null) {
                Long cacheFieldvalue = cache.get(galleryObj);
                if (cacheFieldvalue == null) {
                    cacheFieldvalue = com_pelrivo_library_data_v2_common_GalleryRealmProxy.insert(realm, galleryObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.galleryColKey, rowKey, cacheFieldvalue, false);
            }
        }
    }

    /**
     * Unlike insert, a null gallery is written as an explicit nullified link, and a linked Gallery
     * goes through the Gallery proxy's insertOrUpdate; a new Images row is still created for each
     * unmanaged object.
     */
    public static long insertOrUpdate(Realm realm, com.pelrivo.library.data.v2.common.Images object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy objectProxy = (RealmObjectProxy) object;
            if (objectProxy.realmGet$proxyState().getRealm$realm() != null && objectProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return objectProxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(com.pelrivo.library.data.v2.common.Images.class);
        long tableNativePtr = table.getNativePtr();
        ImagesColumnInfo columnInfo = (ImagesColumnInfo) realm.getSchema().getColumnInfo(com.pelrivo.library.data.v2.common.Images.class);
        long rowKey = OsObject.createRow(table);
        cache.put(object, rowKey);
        com.pelrivo.library.data.v2.common.Gallery galleryObj = ((com_pelrivo_library_data_v2_common_ImagesRealmProxyInterface) object).realmGet$gallery();
        if (galleryObj != null) {
            Long cacheFieldvalue = cache.get(galleryObj);
            if (cacheFieldvalue == null) {
                cacheFieldvalue = com_pelrivo_library_data_v2_common_GalleryRealmProxy.insertOrUpdate(realm, galleryObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.galleryColKey, rowKey, cacheFieldvalue, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.galleryColKey, rowKey);
        }
        return rowKey;
    }

    /**
     * Repeats the batch rules of the iterator insert, with the explicit nullify and insertOrUpdate
     * of the single-object version.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(com.pelrivo.library.data.v2.common.Images.class);
        long tableNativePtr = table.getNativePtr();
        ImagesColumnInfo columnInfo = (ImagesColumnInfo) realm.getSchema().getColumnInfo(com.pelrivo.library.data.v2.common.Images.class);
        com.pelrivo.library.data.v2.common.Images object = null;
        while (objects.hasNext()) {
            object = (com.pelrivo.library.data.v2.common.Images) objects.next();
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                RealmObjectProxy objectProxy = (RealmObjectProxy) object;
                if (objectProxy.realmGet$proxyState().getRealm$realm() != null && objectProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, objectProxy.realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
            }
            long rowKey = OsObject.createRow(table);
            cache.put(object, rowKey);
            com.pelrivo.library.data.v2.common.Gallery galleryObj = ((com_pelrivo_library_data_v2_common_ImagesRealmProxyInterface) object).realmGet$gallery();
            if (galleryObj != null) {
                Long cacheFieldvalue = cache.get(galleryObj);
                if (cacheFieldvalue == null) {
                    cacheFieldvalue = com_pelrivo_library_data_v2_common_GalleryRealmProxy.insertOrUpdate(realm, galleryObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.galleryColKey, rowKey, cacheFieldvalue, false);
            } else {
                Table.nativeNullifyLink(tableNativePtr, columnInfo.galleryColKey, rowKey);
            }
        }
    }

    /**
     * Returns null past maxDepth or for a null input. The cache records the shallowest depth at
     * which each object was copied: a hit at the same or a greater depth is returned as is, while
     * a hit at a smaller depth lowers minDepth and refills the copy, so its gallery gets the
     * larger depth budget. Example: with currentDepth 0 and maxDepth 0, the gallery call runs at
     * depth 1, returns null, and the copy's gallery is null.
     */
    public static com.pelrivo.library.data.v2.common.Images createDetachedCopy(com.pelrivo.library.data.v2.common.Images realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        com.pelrivo.library.data.v2.common.Images unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new com.pelrivo.library.data.v2.common.Images();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            if (currentDepth >= cachedObject.minDepth) {
                return (com.pelrivo.library.data.v2.common.Images)cachedObject.object;
            }
            unmanagedObject = (com.pelrivo.library.data.v2.common.Images)cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        com_pelrivo_library_data_v2_common_ImagesRealmProxyInterface unmanagedCopy = (com_pelrivo_library_data_v2_common_ImagesRealmProxyInterface) unmanagedObject;
        com_pelrivo_library_data_v2_common_ImagesRealmProxyInterface realmSource = (com_pelrivo_library_data_v2_common_ImagesRealmProxyInterface) realmObject;
        Realm objectRealm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();

        // Deep copy of gallery
        unmanagedCopy.realmSet$gallery(com_pelrivo_library_data_v2_common_GalleryRealmProxy.createDetachedCopy(realmSource.realmGet$gallery(), currentDepth + 1, maxDepth, cache));

        return unmanagedObject;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // An invalid object returns a fixed text instead of reading its row, which would fail.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("Images = proxy[");
        {
            stringBuilder.append("{gallery:");
            // The linked Gallery is shown only as the word "Gallery" or "null", giving for example
            // "Images = proxy[{gallery:Gallery}]".
            stringBuilder.append(realmGet$gallery() != null ? "Gallery" : "null");
            stringBuilder.append("}");
        }
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    @Override
    public int hashCode() {
        // Combines the Realm path, the table name and the object key with the usual 17/31 scheme;
        // these are all fields equals compares, so equal objects get equal hashes.
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // XOR of the key with its own top 32 bits folds the 64-bit key into an int.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;
        // The classes must match exactly, so a proxy never equals an unmanaged Images instance.
        if (getClass() != o.getClass()) return false;
        com_pelrivo_library_data_v2_common_ImagesRealmProxy otherImages = (com_pelrivo_library_data_v2_common_ImagesRealmProxy)o;

        BaseRealm otherRealm = otherImages.proxyState.getRealm$realm();
        BaseRealm realm = proxyState.getRealm$realm();
        String path1 = realm.getPath();
        String path2 = otherRealm.getPath();
        if (path1 == null ? path2 != null : !path1.equals(path2)) return false;
        // Frozen state and version ID must also match, so the same row seen at two different
        // versions, or once frozen and once live, is not equal.
        if (realm.isFrozen() != otherRealm.isFrozen()) return false;
        if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = otherImages.proxyState.getRow$realm().getTable().getName();
        if (tableName == null ? otherTableName != null : !tableName.equals(otherTableName)) return false;

        if (proxyState.getRow$realm().getObjectKey() != otherImages.proxyState.getRow$realm().getObjectKey()) {
            return false;
        }

        return true;
    }
}
