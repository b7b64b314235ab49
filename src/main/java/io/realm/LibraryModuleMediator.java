/*
 * Routes Realm's schema, object-creation, copy, insert and JSON import requests for four model
 * classes, RealmString, RealmInteger, VersionData and KonsoleCommonData, to the static methods of
 * each class's RealmProxy counterpart. Most methods compare the requested class with the four by
 * exact equality and end in the missing-proxy exception for anything else, so adding a model class
 * means adding a branch to every chain. Where an object rather than a class is given, its model
 * class is recovered first, taking the superclass when the object is a managed proxy. The
 * collection inserts pick the target class from the first element and hand the rest to that
 * class's bulk method, with one cache shared across both calls.
 */
package io.realm;

import android.util.JsonReader;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;

import java.io.IOException;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The only state this mediator holds is the static class set below; every override works from its
 * arguments and the proxies' static methods.
 */
@io.realm.annotations.RealmModule
class LibraryModuleMediator extends io.realm.internal.RealmProxyMediator {

    /**
     * Fixed set of exactly the four model classes, wrapped unmodifiable so every caller of
     * getModelClasses shares this one instance but cannot add or remove entries.
     */
    private static final Set<Class<? extends RealmModel>> MODEL_CLASSES;
    static {
        // Sized for the four entries added below; a HashSet keeps no order, so nothing may rely on
        // the iteration order of the returned set.
        Set<Class<? extends RealmModel>> modelClasses = new HashSet<Class<? extends RealmModel>>(4);
        modelClasses.add(com.pelrivo.data.library.utils.realm.RealmString.class);
        modelClasses.add(com.pelrivo.data.library.utils.realm.RealmInteger.class);
        modelClasses.add(com.pelrivo.data.library.server.VersionData.class);
        modelClasses.add(com.pelrivo.data.library.data.KonsoleCommonData.class);
        MODEL_CLASSES = Collections.unmodifiableSet(modelClasses);
    }

    @Override
    public Map<Class<? extends RealmModel>, OsObjectSchemaInfo> getExpectedObjectSchemaInfoMap() {
        // A new map is built on each call; its keys are the same four classes as MODEL_CLASSES,
        // and each value comes from the matching proxy's static getExpectedObjectSchemaInfo.
        Map<Class<? extends RealmModel>, OsObjectSchemaInfo> infoMap = new HashMap<Class<? extends RealmModel>, OsObjectSchemaInfo>(4);
        infoMap.put(com.pelrivo.data.library.utils.realm.RealmString.class, io.realm.com_pelrivo_data_library_utils_realm_RealmStringRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.pelrivo.data.library.utils.realm.RealmInteger.class, io.realm.com_pelrivo_data_library_utils_realm_RealmIntegerRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.pelrivo.data.library.server.VersionData.class, io.realm.com_pelrivo_data_library_server_VersionDataRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.pelrivo.data.library.data.KonsoleCommonData.class, io.realm.com_pelrivo_data_library_data_KonsoleCommonDataRealmProxy.getExpectedObjectSchemaInfo());
        return infoMap;
    }

    @Override
    public io.realm.internal.ColumnInfo createColumnInfo(Class<? extends RealmModel> clazz, OsSchemaInfo schemaInfo) {
        // checkClass runs before the equality chain; a class that passes it but matches none of
        // the four still reaches the missing-proxy exception at the end.
        checkClass(clazz);

        // Exact equals, not isAssignableFrom, so a subclass of a model class matches no branch
        // here and falls through to the exception.
        if (clazz.equals(com.pelrivo.data.library.utils.realm.RealmString.class)) {
            return io.realm.com_pelrivo_data_library_utils_realm_RealmStringRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.pelrivo.data.library.utils.realm.RealmInteger.class)) {
            return io.realm.com_pelrivo_data_library_utils_realm_RealmIntegerRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.pelrivo.data.library.server.VersionData.class)) {
            return io.realm.com_pelrivo_data_library_server_VersionDataRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.pelrivo.data.library.data.KonsoleCommonData.class)) {
            return io.realm.com_pelrivo_data_library_data_KonsoleCommonDataRealmProxy.createColumnInfo(schemaInfo);
        } else {
            // getMissingProxyClassException returns the exception instead of throwing it, so the
            // throw here ends the chain and every path either returns or throws.
            throw getMissingProxyClassException(clazz);
        }
    }

    @Override
    public String getSimpleClassNameImpl(Class<? extends RealmModel> clazz) {
        checkClass(clazz);

        // These names are exactly the strings getClazzImpl accepts: VersionData.class gives
        // "VersionData", and getClazzImpl("VersionData") gives VersionData.class back, so the two
        // chains must be changed together.
        if (clazz.equals(com.pelrivo.data.library.utils.realm.RealmString.class)) {
            return "RealmString";
        } else if (clazz.equals(com.pelrivo.data.library.utils.realm.RealmInteger.class)) {
            return "RealmInteger";
        } else if (clazz.equals(com.pelrivo.data.library.server.VersionData.class)) {
            return "VersionData";
        } else if (clazz.equals(com.pelrivo.data.library.data.KonsoleCommonData.class)) {
            return "KonsoleCommonData";
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    @Override
    public Class<? extends RealmModel> getClazzImpl(String className) {
        checkClassName(className);

        // String.equals is case-sensitive, so "versiondata" or "RealmString " with a trailing
        // space matches no branch and throws.
        if (className.equals("RealmString")) {
            return com.pelrivo.data.library.utils.realm.RealmString.class;
        } else if (className.equals("RealmInteger")) {
            return com.pelrivo.data.library.utils.realm.RealmInteger.class;
        } else if (className.equals("VersionData")) {
            return com.pelrivo.data.library.server.VersionData.class;
        } else if (className.equals("KonsoleCommonData")) {
            return com.pelrivo.data.library.data.KonsoleCommonData.class;
        } else {
            throw getMissingProxyClassException(className);
        }
    }

    @Override
    public boolean hasPrimaryKeyImpl(Class<? extends RealmModel> clazz) {
        // Only VersionData reports a primary key; the other three return false. Unlike the other
        // methods this uses isAssignableFrom, calls no checkClass and never throws, so any class
        // that is not VersionData or a subtype of it simply yields false.
        return com.pelrivo.data.library.server.VersionData.class.isAssignableFrom(clazz);
    }

    @Override
    public <E extends RealmModel> E newInstance(Class<E> clazz, Object baseRealm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
        // The shared object context is filled with the realm, row, column info, default-value flag
        // and excluded fields before the proxy is constructed, so the new proxy is created while
        // these values are in place.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        try {
            objectContext.set((BaseRealm) baseRealm, row, columnInfo, acceptDefaultValue, excludeFields);
            // checkClass runs inside the try, after the context is set, so a rejected class still
            // passes through the finally below.
            checkClass(clazz);

            if (clazz.equals(com.pelrivo.data.library.utils.realm.RealmString.class)) {
                return clazz.cast(new io.realm.com_pelrivo_data_library_utils_realm_RealmStringRealmProxy());
            } else if (clazz.equals(com.pelrivo.data.library.utils.realm.RealmInteger.class)) {
                return clazz.cast(new io.realm.com_pelrivo_data_library_utils_realm_RealmIntegerRealmProxy());
            } else if (clazz.equals(com.pelrivo.data.library.server.VersionData.class)) {
                return clazz.cast(new io.realm.com_pelrivo_data_library_server_VersionDataRealmProxy());
            } else if (clazz.equals(com.pelrivo.data.library.data.KonsoleCommonData.class)) {
                return clazz.cast(new io.realm.com_pelrivo_data_library_data_KonsoleCommonDataRealmProxy());
            } else {
                throw getMissingProxyClassException(clazz);
            }
        } finally {
            // Cleared in finally so the context is reset whether the proxy is built, checkClass
            // throws, or the missing-proxy branch throws; without it the previous realm and row
            // would stay in the context for the next caller.
            objectContext.clear();
        }
    }

    @Override
    public Set<Class<? extends RealmModel>> getModelClasses() {
        return MODEL_CLASSES;
    }

    @Override
    public <E extends RealmModel> E copyOrUpdate(Realm realm, E obj, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<E> clazz = (Class<E>) ((obj instanceof RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass());

        // Example: a managed VersionData is an instance of its proxy class, whose superclass is
        // VersionData, so it lands in the VersionData branch; an unmanaged VersionData is matched
        // by its own class directly.
        if (clazz.equals(com.pelrivo.data.library.utils.realm.RealmString.class)) {
            // Each branch fetches that class's column info from the realm's schema and casts it to
            // the proxy's own ColumnInfo type; update, the cache and the flags are handed on
            // unchanged, so one cache spans the whole copy.
            return clazz.cast(io.realm.com_pelrivo_data_library_utils_realm_RealmStringRealmProxy.copyOrUpdate(realm, (io.realm.com_pelrivo_data_library_utils_realm_RealmStringRealmProxy.RealmStringColumnInfo) realm.getSchema().getColumnInfo(com.pelrivo.data.library.utils.realm.RealmString.class), (com.pelrivo.data.library.utils.realm.RealmString) obj, update, cache, flags));
        } else if (clazz.equals(com.pelrivo.data.library.utils.realm.RealmInteger.class)) {
            return clazz.cast(io.realm.com_pelrivo_data_library_utils_realm_RealmIntegerRealmProxy.copyOrUpdate(realm, (io.realm.com_pelrivo_data_library_utils_realm_RealmIntegerRealmProxy.RealmIntegerColumnInfo) realm.getSchema().getColumnInfo(com.pelrivo.data.library.utils.realm.RealmInteger.class), (com.pelrivo.data.library.utils.realm.RealmInteger) obj, update, cache, flags));
        } else if (clazz.equals(com.pelrivo.data.library.server.VersionData.class)) {
            return clazz.cast(io.realm.com_pelrivo_data_library_server_VersionDataRealmProxy.copyOrUpdate(realm, (io.realm.com_pelrivo_data_library_server_VersionDataRealmProxy.VersionDataColumnInfo) realm.getSchema().getColumnInfo(com.pelrivo.data.library.server.VersionData.class), (com.pelrivo.data.library.server.VersionData) obj, update, cache, flags));
        } else if (clazz.equals(com.pelrivo.data.library.data.KonsoleCommonData.class)) {
            return clazz.cast(io.realm.com_pelrivo_data_library_data_KonsoleCommonDataRealmProxy.copyOrUpdate(realm, (io.realm.com_pelrivo_data_library_data_KonsoleCommonDataRealmProxy.KonsoleCommonDataColumnInfo) realm.getSchema().getColumnInfo(com.pelrivo.data.library.data.KonsoleCommonData.class), (com.pelrivo.data.library.data.KonsoleCommonData) obj, update, cache, flags));
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    @Override
    public long insert(Realm realm, RealmModel object, Map<RealmModel, Long> cache) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());

        // Returns the long that the proxy's insert returns; the caller's cache is passed on
        // unchanged, and this method adds nothing to it.
        if (clazz.equals(com.pelrivo.data.library.utils.realm.RealmString.class)) {
            return io.realm.com_pelrivo_data_library_utils_realm_RealmStringRealmProxy.insert(realm, (com.pelrivo.data.library.utils.realm.RealmString) object, cache);
        } else if (clazz.equals(com.pelrivo.data.library.utils.realm.RealmInteger.class)) {
            return io.realm.com_pelrivo_data_library_utils_realm_RealmIntegerRealmProxy.insert(realm, (com.pelrivo.data.library.utils.realm.RealmInteger) object, cache);
        } else if (clazz.equals(com.pelrivo.data.library.server.VersionData.class)) {
            return io.realm.com_pelrivo_data_library_server_VersionDataRealmProxy.insert(realm, (com.pelrivo.data.library.server.VersionData) object, cache);
        } else if (clazz.equals(com.pelrivo.data.library.data.KonsoleCommonData.class)) {
            return io.realm.com_pelrivo_data_library_data_KonsoleCommonDataRealmProxy.insert(realm, (com.pelrivo.data.library.data.KonsoleCommonData) object, cache);
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    @Override
    public void insert(Realm realm, Collection<? extends RealmModel> objects) {
        Iterator<? extends RealmModel> iterator = objects.iterator();
        RealmModel object = null;
        // One cache, sized to the collection, is shared by the single insert of the first element
        // and the bulk insert of the rest. For an empty collection the map is still allocated, but
        // neither branch runs and nothing is inserted.
        Map<RealmModel, Long> cache = new HashMap<RealmModel, Long>(objects.size());
        if (iterator.hasNext()) {
            //  access the first element to figure out the clazz for the routing below
            object = iterator.next();
            // This cast is correct because obj is either
            // generated by RealmProxy or the original type extending directly from RealmObject
            @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());

            // The first element is inserted on its own; reading it has already advanced the
            // iterator, so the bulk call below starts at the second element.
            if (clazz.equals(com.pelrivo.data.library.utils.realm.RealmString.class)) {
                io.realm.com_pelrivo_data_library_utils_realm_RealmStringRealmProxy.insert(realm, (com.pelrivo.data.library.utils.realm.RealmString) object, cache);
            } else if (clazz.equals(com.pelrivo.data.library.utils.realm.RealmInteger.class)) {
                io.realm.com_pelrivo_data_library_utils_realm_RealmIntegerRealmProxy.insert(realm, (com.pelrivo.data.library.utils.realm.RealmInteger) object, cache);
            } else if (clazz.equals(com.pelrivo.data.library.server.VersionData.class)) {
                io.realm.com_pelrivo_data_library_server_VersionDataRealmProxy.insert(realm, (com.pelrivo.data.library.server.VersionData) object, cache);
            } else if (clazz.equals(com.pelrivo.data.library.data.KonsoleCommonData.class)) {
                io.realm.com_pelrivo_data_library_data_KonsoleCommonDataRealmProxy.insert(realm, (com.pelrivo.data.library.data.KonsoleCommonData) object, cache);
            } else {
                throw getMissingProxyClassException(clazz);
            }
            // Example: three RealmString objects. The first goes through the single insert above,
            // the iterator then points at the second, and RealmStringRealmProxy's bulk insert
            // receives the iterator with two elements left. The class picked from the first
            // element is used for all remaining elements, so the collection is expected to hold
            // one model class. With a single element this block is skipped.
            if (iterator.hasNext()) {
                if (clazz.equals(com.pelrivo.data.library.utils.realm.RealmString.class)) {
                    io.realm.com_pelrivo_data_library_utils_realm_RealmStringRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.pelrivo.data.library.utils.realm.RealmInteger.class)) {
                    io.realm.com_pelrivo_data_library_utils_realm_RealmIntegerRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.pelrivo.data.library.server.VersionData.class)) {
                    io.realm.com_pelrivo_data_library_server_VersionDataRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.pelrivo.data.library.data.KonsoleCommonData.class)) {
                    io.realm.com_pelrivo_data_library_data_KonsoleCommonDataRealmProxy.insert(realm, iterator, cache);
                } else {
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    @Override
    public long insertOrUpdate(Realm realm, RealmModel obj, Map<RealmModel, Long> cache) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((obj instanceof RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass());

        // Same routing as the single insert, but each branch calls the proxy's insertOrUpdate and
        // returns its long unchanged.
        if (clazz.equals(com.pelrivo.data.library.utils.realm.RealmString.class)) {
            return io.realm.com_pelrivo_data_library_utils_realm_RealmStringRealmProxy.insertOrUpdate(realm, (com.pelrivo.data.library.utils.realm.RealmString) obj, cache);
        } else if (clazz.equals(com.pelrivo.data.library.utils.realm.RealmInteger.class)) {
            return io.realm.com_pelrivo_data_library_utils_realm_RealmIntegerRealmProxy.insertOrUpdate(realm, (com.pelrivo.data.library.utils.realm.RealmInteger) obj, cache);
        } else if (clazz.equals(com.pelrivo.data.library.server.VersionData.class)) {
            return io.realm.com_pelrivo_data_library_server_VersionDataRealmProxy.insertOrUpdate(realm, (com.pelrivo.data.library.server.VersionData) obj, cache);
        } else if (clazz.equals(com.pelrivo.data.library.data.KonsoleCommonData.class)) {
            return io.realm.com_pelrivo_data_library_data_KonsoleCommonDataRealmProxy.insertOrUpdate(realm, (com.pelrivo.data.library.data.KonsoleCommonData) obj, cache);
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    @Override
    public void insertOrUpdate(Realm realm, Collection<? extends RealmModel> objects) {
        Iterator<? extends RealmModel> iterator = objects.iterator();
        RealmModel object = null;
        // Same structure as the bulk insert: an empty collection does nothing, the first element
        // picks the class and is written on its own, and the rest go through that class's bulk
        // insertOrUpdate with this shared cache.
        Map<RealmModel, Long> cache = new HashMap<RealmModel, Long>(objects.size());
        if (iterator.hasNext()) {
            //  access the first element to figure out the clazz for the routing below
            object = iterator.next();
            // This cast is correct because obj is either
            // generated by RealmProxy or the original type extending directly from RealmObject
            @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());

            if (clazz.equals(com.pelrivo.data.library.utils.realm.RealmString.class)) {
                io.realm.com_pelrivo_data_library_utils_realm_RealmStringRealmProxy.insertOrUpdate(realm, (com.pelrivo.data.library.utils.realm.RealmString) object, cache);
            } else if (clazz.equals(com.pelrivo.data.library.utils.realm.RealmInteger.class)) {
                io.realm.com_pelrivo_data_library_utils_realm_RealmIntegerRealmProxy.insertOrUpdate(realm, (com.pelrivo.data.library.utils.realm.RealmInteger) object, cache);
            } else if (clazz.equals(com.pelrivo.data.library.server.VersionData.class)) {
                io.realm.com_pelrivo_data_library_server_VersionDataRealmProxy.insertOrUpdate(realm, (com.pelrivo.data.library.server.VersionData) object, cache);
            } else if (clazz.equals(com.pelrivo.data.library.data.KonsoleCommonData.class)) {
                io.realm.com_pelrivo_data_library_data_KonsoleCommonDataRealmProxy.insertOrUpdate(realm, (com.pelrivo.data.library.data.KonsoleCommonData) object, cache);
            } else {
                throw getMissingProxyClassException(clazz);
            }
            // Reached only with two or more elements; with one, the single insertOrUpdate above is
            // the whole job.
            if (iterator.hasNext()) {
                if (clazz.equals(com.pelrivo.data.library.utils.realm.RealmString.class)) {
                    io.realm.com_pelrivo_data_library_utils_realm_RealmStringRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.pelrivo.data.library.utils.realm.RealmInteger.class)) {
                    io.realm.com_pelrivo_data_library_utils_realm_RealmIntegerRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.pelrivo.data.library.server.VersionData.class)) {
                    io.realm.com_pelrivo_data_library_server_VersionDataRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.pelrivo.data.library.data.KonsoleCommonData.class)) {
                    io.realm.com_pelrivo_data_library_data_KonsoleCommonDataRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else {
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    @Override
    public <E extends RealmModel> E createOrUpdateUsingJsonObject(Class<E> clazz, Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // The update flag is forwarded unchanged to the proxy; a JSONException raised while
        // reading the object is not caught here and propagates to the caller.
        checkClass(clazz);

        if (clazz.equals(com.pelrivo.data.library.utils.realm.RealmString.class)) {
            return clazz.cast(io.realm.com_pelrivo_data_library_utils_realm_RealmStringRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.pelrivo.data.library.utils.realm.RealmInteger.class)) {
            return clazz.cast(io.realm.com_pelrivo_data_library_utils_realm_RealmIntegerRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.pelrivo.data.library.server.VersionData.class)) {
            return clazz.cast(io.realm.com_pelrivo_data_library_server_VersionDataRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.pelrivo.data.library.data.KonsoleCommonData.class)) {
            return clazz.cast(io.realm.com_pelrivo_data_library_data_KonsoleCommonDataRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    @Override
    public <E extends RealmModel> E createUsingJsonStream(Class<E> clazz, Realm realm, JsonReader reader)
        throws IOException {
        // Unlike the JSONObject path, no update flag is passed; the proxy reads straight from the
        // JsonReader, and an IOException from the reader propagates to the caller.
        checkClass(clazz);

        if (clazz.equals(com.pelrivo.data.library.utils.realm.RealmString.class)) {
            return clazz.cast(io.realm.com_pelrivo_data_library_utils_realm_RealmStringRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.pelrivo.data.library.utils.realm.RealmInteger.class)) {
            return clazz.cast(io.realm.com_pelrivo_data_library_utils_realm_RealmIntegerRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.pelrivo.data.library.server.VersionData.class)) {
            return clazz.cast(io.realm.com_pelrivo_data_library_server_VersionDataRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.pelrivo.data.library.data.KonsoleCommonData.class)) {
            return clazz.cast(io.realm.com_pelrivo_data_library_data_KonsoleCommonDataRealmProxy.createUsingJsonStream(realm, reader));
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    @Override
    public <E extends RealmModel> E createDetachedCopy(E realmObject, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // The object is a managed proxy, so its superclass is the model class
        @SuppressWarnings("unchecked") Class<E> clazz = (Class<E>) realmObject.getClass().getSuperclass();

        // The class comes from the superclass alone, with no instanceof check as in copyOrUpdate,
        // so this relies on realmObject being a managed proxy; an unmanaged object would be routed
        // by its parent class instead of its own.
        if (clazz.equals(com.pelrivo.data.library.utils.realm.RealmString.class)) {
            // The copy starts at depth 0; maxDepth and the cache are passed to the proxy
            // unchanged, and the depth limit is applied there, not in this method.
            return clazz.cast(io.realm.com_pelrivo_data_library_utils_realm_RealmStringRealmProxy.createDetachedCopy((com.pelrivo.data.library.utils.realm.RealmString) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.pelrivo.data.library.utils.realm.RealmInteger.class)) {
            return clazz.cast(io.realm.com_pelrivo_data_library_utils_realm_RealmIntegerRealmProxy.createDetachedCopy((com.pelrivo.data.library.utils.realm.RealmInteger) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.pelrivo.data.library.server.VersionData.class)) {
            return clazz.cast(io.realm.com_pelrivo_data_library_server_VersionDataRealmProxy.createDetachedCopy((com.pelrivo.data.library.server.VersionData) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.pelrivo.data.library.data.KonsoleCommonData.class)) {
            return clazz.cast(io.realm.com_pelrivo_data_library_data_KonsoleCommonDataRealmProxy.createDetachedCopy((com.pelrivo.data.library.data.KonsoleCommonData) realmObject, 0, maxDepth, cache));
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    @Override
    public <E extends RealmModel> boolean isEmbedded(Class<E> clazz) {
        // All four classes are non-embedded. No checkClass is called here, so an unknown class
        // goes straight to the missing-proxy exception.
        if (clazz.equals(com.pelrivo.data.library.utils.realm.RealmString.class)) {
            return false;
        } else if (clazz.equals(com.pelrivo.data.library.utils.realm.RealmInteger.class)) {
            return false;
        } else if (clazz.equals(com.pelrivo.data.library.server.VersionData.class)) {
            return false;
        } else if (clazz.equals(com.pelrivo.data.library.data.KonsoleCommonData.class)) {
            return false;
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    @SuppressWarnings("UnusedParameters")
    @Override
    public <E extends RealmModel> void updateEmbeddedObject(Realm realm, E unmanagedSrc, E managedCopy, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // The managed copy is a proxy, so its superclass is the model class
        @SuppressWarnings("unchecked") Class<E> clazz = (Class<E>) managedCopy.getClass().getSuperclass();

        // Since every class in this module is non-embedded, each known class throws the
        // not-embedded exception naming that class, and an unknown one throws the missing-proxy
        // exception; this method has no path that returns normally.
        if (clazz.equals(com.pelrivo.data.library.utils.realm.RealmString.class)) {
            throw getNotEmbeddedClassException("com.pelrivo.data.library.utils.realm.RealmString");
        } else if (clazz.equals(com.pelrivo.data.library.utils.realm.RealmInteger.class)) {
            throw getNotEmbeddedClassException("com.pelrivo.data.library.utils.realm.RealmInteger");
        } else if (clazz.equals(com.pelrivo.data.library.server.VersionData.class)) {
            throw getNotEmbeddedClassException("com.pelrivo.data.library.server.VersionData");
        } else if (clazz.equals(com.pelrivo.data.library.data.KonsoleCommonData.class)) {
            throw getNotEmbeddedClassException("com.pelrivo.data.library.data.KonsoleCommonData");
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    @Override
    public boolean transformerApplied() {
        // Returns a fixed true; no state or argument is read.
        return true;
    }
}
