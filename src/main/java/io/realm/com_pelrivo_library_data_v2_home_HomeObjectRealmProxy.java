/*
 * Binds the HomeObject model to a Realm table: each accessor reads or writes one column of the row
 * held in proxyState, using column keys that HomeObjectColumnInfo looks up once by name. The
 * static methods move whole objects in and out of the table: from JSON objects and streams,
 * through copyOrUpdate, copy and update for object graphs, through the insert family that writes
 * straight to native rows, and back out through createDetachedCopy for unmanaged copies down to a
 * depth limit. The two list columns, app_user_typ and recipes, link to RealmInteger and RecipeLite
 * rows and are handled through those types' own proxy classes. Graph walks share a cache map keyed
 * by source object, so an object met twice is written once and cycles end. A proxy must be
 * constructed while BaseRealm.objectContext holds its realm, row and column info, because
 * realm$injectObjectContext reads them from there.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.pelrivo.data.library.utils.realm.RealmInteger;
import com.pelrivo.library.data.v2.home.HomeObject;
import com.pelrivo.library.data.v2.home.RecipeLite;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsList;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Property;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Managed form of HomeObject: its accessors go to the row in proxyState rather than to Java
 * fields, and each one first calls checkIfValid on the owning realm.
 */
@SuppressWarnings("all")
public class com_pelrivo_library_data_v2_home_HomeObjectRealmProxy extends HomeObject
        implements RealmObjectProxy, com_pelrivo_library_data_v2_home_HomeObjectRealmProxyInterface {

    /**
     * Holds one native column key per persisted field, resolved by name against the HomeObject
     * schema, so accessors index the row by key instead of looking names up on every call;
     * copy(boolean) hands out mutable or immutable snapshots of the same keys.
     */
    static final class HomeObjectColumnInfo extends ColumnInfo {
        /**
         * Each ...ColKey holds the key addColumnDetails returned for the property of the same
         * name; a field is meaningful only after a constructor or copy has filled it, before that
         * it holds Java's default 0.
         */
        long idColKey;
        long verColKey;
        long sortColKey;
        long formatColKey;
        long datatypColKey;
        long app_user_typColKey;
        long titleColKey;
        long subtitleColKey;
        long headerColKey;
        long txtColKey;
        long id_refColKey;
        long refColKey;
        long imgColKey;
        long videoColKey;
        long audioColKey;
        long galleryColKey;
        long upload_titleColKey;
        long recipesColKey;

        HomeObjectColumnInfo(OsSchemaInfo schemaInfo) {
            // 18 is the number of persisted properties registered below and matches the count
            // given to the schema builder in createExpectedObjectSchemaInfo, so adding or removing
            // a field means changing both places.
            super(18);
            // Looks up the stored schema of the class under its internal name, which is the same
            // "HomeObject" used by INTERNAL_CLASS_NAME, getSimpleClassName and
            // createExpectedObjectSchemaInfo.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("HomeObject");
            // The Java field name and the column name are identical for every property here, which
            // is why each call passes the same string twice.
            this.idColKey = addColumnDetails("id", "id", objectSchemaInfo);
            this.verColKey = addColumnDetails("ver", "ver", objectSchemaInfo);
            this.sortColKey = addColumnDetails("sort", "sort", objectSchemaInfo);
            this.formatColKey = addColumnDetails("format", "format", objectSchemaInfo);
            this.datatypColKey = addColumnDetails("datatyp", "datatyp", objectSchemaInfo);
            this.app_user_typColKey = addColumnDetails("app_user_typ", "app_user_typ", objectSchemaInfo);
            this.titleColKey = addColumnDetails("title", "title", objectSchemaInfo);
            this.subtitleColKey = addColumnDetails("subtitle", "subtitle", objectSchemaInfo);
            this.headerColKey = addColumnDetails("header", "header", objectSchemaInfo);
            this.txtColKey = addColumnDetails("txt", "txt", objectSchemaInfo);
            this.id_refColKey = addColumnDetails("id_ref", "id_ref", objectSchemaInfo);
            this.refColKey = addColumnDetails("ref", "ref", objectSchemaInfo);
            this.imgColKey = addColumnDetails("img", "img", objectSchemaInfo);
            this.videoColKey = addColumnDetails("video", "video", objectSchemaInfo);
            this.audioColKey = addColumnDetails("audio", "audio", objectSchemaInfo);
            this.galleryColKey = addColumnDetails("gallery", "gallery", objectSchemaInfo);
            this.upload_titleColKey = addColumnDetails("upload_title", "upload_title", objectSchemaInfo);
            this.recipesColKey = addColumnDetails("recipes", "recipes", objectSchemaInfo);
        }

        /**
         * Copy constructor used by copy(boolean): the base class takes over the shared state and
         * the mutability flag, then copy(src, this) brings over all eighteen keys.
         */
        HomeObjectColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new HomeObjectColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            // Both casts assume HomeObjectColumnInfo on each side; column info of another model
            // class would fail here with ClassCastException.
            final HomeObjectColumnInfo src = (HomeObjectColumnInfo) rawSrc;
            final HomeObjectColumnInfo dst = (HomeObjectColumnInfo) rawDst;
            // Every key has to be listed; a key left out would keep the destination's old or
            // default value, and accessors on the copy would then read a different column.
            dst.idColKey = src.idColKey;
            dst.verColKey = src.verColKey;
            dst.sortColKey = src.sortColKey;
            dst.formatColKey = src.formatColKey;
            dst.datatypColKey = src.datatypColKey;
            dst.app_user_typColKey = src.app_user_typColKey;
            dst.titleColKey = src.titleColKey;
            dst.subtitleColKey = src.subtitleColKey;
            dst.headerColKey = src.headerColKey;
            dst.txtColKey = src.txtColKey;
            dst.id_refColKey = src.id_refColKey;
            dst.refColKey = src.refColKey;
            dst.imgColKey = src.imgColKey;
            dst.videoColKey = src.videoColKey;
            dst.audioColKey = src.audioColKey;
            dst.galleryColKey = src.galleryColKey;
            dst.upload_titleColKey = src.upload_titleColKey;
            dst.recipesColKey = src.recipesColKey;
        }
    }

    /**
     * Built once when the class is initialised and handed out unchanged by
     * getExpectedObjectSchemaInfo, so every caller sees the same instance.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Assigned only in realm$injectObjectContext; every accessor uses it to turn a field into a
     * column key.
     */
    private HomeObjectColumnInfo columnInfo;
    /**
     * Carries the realm, the row, the default-value policy and the excluded fields of this object;
     * it stays null until realm$injectObjectContext runs, which is also how that method detects a
     * repeated call.
     */
    private ProxyState<HomeObject> proxyState;
    /**
     * Filled lazily by realmGet$app_user_typ, so repeated calls return the same RealmList wrapper
     * over the row's list column.
     */
    private RealmList<RealmInteger> app_user_typRealmList;
    /**
     * Filled lazily by realmGet$recipes in the same way, one wrapper per proxy.
     */
    private RealmList<RecipeLite> recipesRealmList;

    /**
     * proxyState is not assigned in this body; it must already have been set by
     * realm$injectObjectContext from the context that callers such as newProxyInstance fill just
     * before calling new, otherwise this call would throw NullPointerException; marking
     * construction finished ends the special setter behaviour used for initial values.
     */
    com_pelrivo_library_data_v2_home_HomeObjectRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // Returning early keeps the first binding; without it a later call would rebind the proxy
        // to whatever the context holds at that moment.
        if (this.proxyState != null) {
            return;
        }

        // The context is read with get() and filled by callers with set(...) right before they
        // construct a proxy, as newProxyInstance, copyOrUpdate and createOrUpdateUsingJsonObject
        // do; those callers clear it afterwards.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (HomeObjectColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<HomeObject>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // acceptDefaultValue decides whether values assigned while the proxy is still under
        // construction reach the row, and excludeFields names list fields whose construction-time
        // values are dropped.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @SuppressWarnings("cast")
    public long realmGet$id() {
        // checkIfValid comes before the row is touched, so an invalid realm is reported by the
        // realm itself instead of surfacing from a native read.
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.idColKey);
    }

    public void realmSet$id(long value) {
        // While the proxy is still under construction a value for id can only be an initial value;
        // it is dropped because the row already received its key when it was created.
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        // Primary Key
        proxyState.getRealm$realm().checkIfValid();
        // Outside construction every call throws, even with the current value, so the id of a
        // HomeObject can only be chosen when its row is created.
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    @SuppressWarnings("cast")
    public long realmGet$ver() {
        proxyState.getRealm$realm().checkIfValid();
        // ver is a required column in the schema, so getLong is read directly with no null check.
        return (long) proxyState.getRow$realm().getLong(columnInfo.verColKey);
    }

    public void realmSet$ver(long value) {
        // Construction path: values assigned while the proxy is being built are written only when
        // acceptDefaultValue is true; otherwise the row keeps the values it was created with.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            // Writes through the table with the row's object key instead of through the row; the
            // trailing true marks the write as a default value.
            row.getTable().setLong(columnInfo.verColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        // Normal path after construction: the realm is checked and the value written to the bound
        // row.
        proxyState.getRow$realm().setLong(columnInfo.verColKey, value);
    }

    @SuppressWarnings("cast")
    public int realmGet$sort() {
        proxyState.getRealm$realm().checkIfValid();
        // sort is stored in a 64-bit integer column and narrowed to int here; values written by
        // realmSet$sort always fit, while a wider stored value would wrap, e.g. 4294967297 reads
        // back as 1.
        return (int) proxyState.getRow$realm().getLong(columnInfo.sortColKey);
    }

    /**
     * The int widens to long without loss, so the column holds exactly the value given.
     */
    public void realmSet$sort(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.sortColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.sortColKey, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$format() {
        proxyState.getRealm$realm().checkIfValid();
        // format is nullable in the schema, so the result may be null and callers must allow for
        // it.
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.formatColKey);
    }

    /**
     * Same two paths as the other setters: construction writes go through the table with the
     * default flag, later writes through the row after checkIfValid.
     */
    public void realmSet$format(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            // Null is written with setNull rather than setString, both during construction and
            // afterwards.
            if (value == null) {
                row.getTable().setNull(columnInfo.formatColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.formatColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.formatColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.formatColKey, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$datatyp() {
        proxyState.getRealm$realm().checkIfValid();
        // datatyp is a nullable string column; a null cell comes back as null.
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.datatypColKey);
    }

    /**
     * Accepts null; during construction the value is kept only if acceptDefaultValue is true.
     */
    public void realmSet$datatyp(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.datatypColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.datatypColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.datatypColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.datatypColKey, value);
    }

    /**
     * Returns a live view: the RealmList wraps the row's OsList, so later changes to the stored
     * list show through the same cached instance.
     */
    public RealmList<RealmInteger> realmGet$app_user_typ() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (app_user_typRealmList != null) {
            return app_user_typRealmList;
        } else {
            // getModelList yields the link list to RealmInteger rows; the wrapper built on it is
            // created once and kept in app_user_typRealmList.
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.app_user_typColKey);
            app_user_typRealmList = new RealmList<RealmInteger>(RealmInteger.class, osList, proxyState.getRealm$realm());
            return app_user_typRealmList;
        }
    }

    /**
     * Replaces the whole stored list with the given one; during construction an unmanaged list is
     * first turned into managed items, and in every case the write below syncs the link list with
     * value.
     */
    public void realmSet$app_user_typ(RealmList<RealmInteger> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // Fields named in excludeFields are skipped during construction;
            // createOrUpdateUsingJsonObject puts app_user_typ there when the JSON has it, so an
            // initial list is not written before the JSON list.
            if (proxyState.getExcludeFields$realm().contains("app_user_typ")) {
                return;
            }
            // An unmanaged list is rebuilt item by item: nulls and managed items are kept,
            // unmanaged ones are copied into the realm first, because the link list stores keys of
            // existing rows; e.g. [managed A, unmanaged B] becomes [A, copy of B].
            if (value != null && !value.isManaged()) {
                // copyToRealm is called on Realm, so the owning realm is cast to that type.
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<RealmInteger> original = value;
                value = new RealmList<RealmInteger>();
                for (RealmInteger item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        // Construction does not return after the conversion above; both paths fall through to this
        // write, so the list reaches the row either way.
        proxyState.getRealm$realm().checkIfValid();
        OsList modelList = proxyState.getRow$realm().getModelList(columnInfo.app_user_typColKey);
        // A null list counts as zero items: if the stored list is already empty nothing changes,
        // otherwise it is cleared in the else branch.
        int objects = (value == null) ? 0 : value.size();
        // Equal lengths are overwritten slot by slot with setRow, avoiding a full clear; e.g.
        // stored [a,b] with value [c,d] becomes [c,d] in two writes.
        if (objects == modelList.size()) {
            // For lists of equal lengths we are able to just update the list.
            for (int i = 0; i < objects; i++) {
                RealmModel linkedObject = value.get(i);
                // checkValidObject rejects items that are not valid managed objects before their
                // key is read; the cast to RealmObjectProxy that follows relies on this.
                proxyState.checkValidObject(linkedObject);
                modelList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        } else {
            // Otherwise we first clear the Realm list and then copy each element in.
            modelList.removeAll();
            // A null value ends right after the clear, leaving an empty stored list; e.g. stored
            // [a,b] and null give [].
            if (value == null) {
                return;
            }
            objects = value.size();
            for (int i = 0; i < objects; i++) {
                RealmModel linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                // addRow appends in the order of value, so the stored order follows the given
                // list; e.g. stored [a] and value [b,c] give [b,c].
                modelList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$title() {
        proxyState.getRealm$realm().checkIfValid();
        // title is nullable in the schema; getString returns null for a null cell.
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.titleColKey);
    }

    /**
     * Accepts null; during construction a value is written only when acceptDefaultValue is true,
     * and then with the default flag.
     */
    public void realmSet$title(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.titleColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.titleColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.titleColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.titleColKey, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$subtitle() {
        proxyState.getRealm$realm().checkIfValid();
        // subtitle is a nullable string column, read from the bound row after checkIfValid.
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.subtitleColKey);
    }

    /**
     * Null and non-null values go through setNull and setString respectively, in both the
     * construction and the normal path.
     */
    public void realmSet$subtitle(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.subtitleColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.subtitleColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.subtitleColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.subtitleColKey, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$header() {
        proxyState.getRealm$realm().checkIfValid();
        // header is nullable in the schema; a null cell comes back as null.
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.headerColKey);
    }

    /**
     * Construction-time values are dropped when acceptDefaultValue is false, so the row keeps its
     * created value.
     */
    public void realmSet$header(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.headerColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.headerColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.headerColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.headerColKey, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$txt() {
        proxyState.getRealm$realm().checkIfValid();
        // txt is a nullable string column read from the bound row.
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.txtColKey);
    }

    /**
     * Follows the same null handling as the other string setters: setNull for null, setString
     * otherwise.
     */
    public void realmSet$txt(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.txtColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.txtColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.txtColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.txtColKey, value);
    }

    @SuppressWarnings("cast")
    public Long realmGet$id_ref() {
        proxyState.getRealm$realm().checkIfValid();
        // id_ref is a nullable integer column, so the null test comes first and a null cell yields
        // null instead of a number.
        if (proxyState.getRow$realm().isNull(columnInfo.id_refColKey)) {
            return null;
        }
        return (java.lang.Long) proxyState.getRow$realm().getLong(columnInfo.id_refColKey);
    }

    /**
     * Null is stored with setNull; any other Long is unboxed into setLong.
     */
    public void realmSet$id_ref(Long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.id_refColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setLong(columnInfo.id_refColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.id_refColKey);
            return;
        }
        proxyState.getRow$realm().setLong(columnInfo.id_refColKey, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$ref() {
        proxyState.getRealm$realm().checkIfValid();
        // ref is a nullable string column; it is separate from the integer column id_ref.
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.refColKey);
    }

    /**
     * Null goes to setNull and other values to setString, with the default flag during
     * construction.
     */
    public void realmSet$ref(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.refColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.refColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.refColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.refColKey, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$img() {
        proxyState.getRealm$realm().checkIfValid();
        // img is nullable in the schema; a null cell comes back as null.
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.imgColKey);
    }

    /**
     * During construction the write uses the table and the row's object key; afterwards it goes
     * through the row.
     */
    public void realmSet$img(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.imgColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.imgColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.imgColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.imgColKey, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$video() {
        proxyState.getRealm$realm().checkIfValid();
        // video is a nullable string column read from the bound row.
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.videoColKey);
    }

    /**
     * Construction-time values are kept only if acceptDefaultValue is true; null is stored with
     * setNull.
     */
    public void realmSet$video(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.videoColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.videoColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.videoColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.videoColKey, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$audio() {
        proxyState.getRealm$realm().checkIfValid();
        // audio is nullable in the schema; callers must allow for null.
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.audioColKey);
    }

    /**
     * Same pattern as the other string setters: table write with the default flag during
     * construction, row write after checkIfValid otherwise.
     */
    public void realmSet$audio(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.audioColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.audioColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.audioColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.audioColKey, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$gallery() {
        proxyState.getRealm$realm().checkIfValid();
        // gallery is a nullable string column read from the bound row.
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.galleryColKey);
    }

    /**
     * Null and non-null values are routed to setNull and setString in both paths.
     */
    public void realmSet$gallery(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.galleryColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.galleryColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.galleryColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.galleryColKey, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$upload_title() {
        proxyState.getRealm$realm().checkIfValid();
        // upload_title is nullable in the schema; a null cell comes back as null.
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.upload_titleColKey);
    }

    /**
     * Construction-time values are dropped when acceptDefaultValue is false; otherwise null uses
     * setNull and other values setString.
     */
    public void realmSet$upload_title(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.upload_titleColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.upload_titleColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.upload_titleColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.upload_titleColKey, value);
    }

    /**
     * Live view of the link list to RecipeLite rows; the wrapper is created on first call and
     * reused afterwards.
     */
    public RealmList<RecipeLite> realmGet$recipes() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (recipesRealmList != null) {
            return recipesRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.recipesColKey);
            recipesRealmList = new RealmList<RecipeLite>(RecipeLite.class, osList, proxyState.getRealm$realm());
            return recipesRealmList;
        }
    }

    /**
     * Works like realmSet$app_user_typ for RecipeLite items: unmanaged items are copied into the
     * realm during construction, then equal lengths are overwritten in place and other lengths are
     * cleared and refilled.
     */
    public void realmSet$recipes(RealmList<RecipeLite> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // createOrUpdateUsingJsonObject excludes recipes when its JSON carries that key, so an
            // initial list is not written before the JSON list.
            if (proxyState.getExcludeFields$realm().contains("recipes")) {
                return;
            }
            // Unmanaged items are copied into the realm, nulls and managed items kept, because the
            // link list stores keys of existing rows.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<RecipeLite> original = value;
                value = new RealmList<RecipeLite>();
                for (RecipeLite item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList modelList = proxyState.getRow$realm().getModelList(columnInfo.recipesColKey);
        // A null list counts as zero items; with a non-empty stored list this leads to a clear and
        // an empty result.
        int objects = (value == null) ? 0 : value.size();
        // Example: stored [r1,r2] with value [r3,r4] is rewritten in place; stored [r1] with value
        // [r3,r4] is cleared and refilled.
        if (objects == modelList.size()) {
            // For lists of equal lengths we are able to just update the list.
            for (int i = 0; i < objects; i++) {
                RealmModel linkedObject = value.get(i);
                // Each item must be a valid managed object before its object key is taken through
                // the proxy cast.
                proxyState.checkValidObject(linkedObject);
                modelList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        } else {
            // Otherwise we first clear the Realm list and then copy each element in.
            modelList.removeAll();
            // Null ends after the clear, leaving the stored recipes list empty.
            if (value == null) {
                return;
            }
            objects = value.size();
            for (int i = 0; i < objects; i++) {
                RealmModel linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                modelList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    /**
     * Describes the table layout this class expects, in the same property order as
     * HomeObjectColumnInfo registers them.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // 18 is the persisted property count and must match the count given to
        // HomeObjectColumnInfo.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "HomeObject", false, 18, 0);
        // id is the only primary key and is required; ver and sort are also required, matching
        // their primitive Java types, while the strings and id_ref accept null.
        builder.addPersistedProperty("", "id", RealmFieldType.INTEGER, Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("", "ver", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("", "sort", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("", "format", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("", "datatyp", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        // List columns are declared as links to the target class by its internal name; the element
        // layout comes from the RealmInteger and RecipeLite schemas.
        builder.addPersistedLinkProperty("", "app_user_typ", RealmFieldType.LIST, "RealmInteger");
        builder.addPersistedProperty("", "title", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("", "subtitle", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("", "header", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("", "txt", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        // id_ref is an integer column but not required, which is what lets realmGet$id_ref return
        // null.
        builder.addPersistedProperty("", "id_ref", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("", "ref", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("", "img", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("", "video", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("", "audio", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("", "gallery", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("", "upload_title", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        // recipes links to RecipeLite rows in the same way app_user_typ links to RealmInteger
        // rows.
        builder.addPersistedLinkProperty("", "recipes", RealmFieldType.LIST, "RecipeLite");
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Resolves column keys against a concrete schema; the methods below fetch such an instance
     * back through realm.getSchema().getColumnInfo(HomeObject.class).
     */
    public static HomeObjectColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new HomeObjectColumnInfo(schemaInfo);
    }

    /**
     * Returns the internal class name, the same string used for the schema and for
     * ClassNameHelper.
     */
    public static String getSimpleClassName() {
        return "HomeObject";
    }

    /**
     * Builds or updates a managed HomeObject from a JSONObject. With update true and a stored row
     * carrying the JSON id, that row is bound and overwritten; otherwise a new row is created with
     * the JSON id. Only keys present in the JSON are written, so absent keys leave existing or
     * initial values in place. List items go through their own proxies with the same update flag.
     */
    public static HomeObject createOrUpdateUsingJsonObject(Realm realm, JSONObject json,
            boolean update)
            throws JSONException {
        // Capacity 2 covers the two list fields that may be excluded from construction.
        final List<String> excludeFields = new ArrayList<String>(2);
        com_pelrivo_library_data_v2_home_HomeObjectRealmProxy obj = null;
        if (update) {
            Table table = realm.getTable(HomeObject.class);
            final long pkColumnKey = ((HomeObjectColumnInfo) realm.getSchema()
                    .getColumnInfo(HomeObject.class)).idColKey;
            long rowIndex = Table.NO_MATCH;
            // org.json's isNull is also true when the key is absent, so a missing or null id skips
            // the lookup and falls through to creation.
            if (!json.isNull("id")) {
                rowIndex = table.findFirstLong(pkColumnKey, json.getLong("id"));
            }
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // acceptDefaultValue false keeps initial field values from overwriting the
                    // existing row while the proxy is constructed; finally clears the context even
                    // if construction throws.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(HomeObject.class), false, Collections.<String> emptyList());
                    obj = new io.realm.com_pelrivo_library_data_v2_home_HomeObjectRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        if (obj == null) {
            // List fields present in the JSON are excluded from construction defaults because they
            // are rebuilt from the JSON further down.
            if (json.has("app_user_typ")) {
                excludeFields.add("app_user_typ");
            }
            if (json.has("recipes")) {
                excludeFields.add("recipes");
            }
            if (json.has("id")) {
                // A JSON null id is passed on as a null key, while an absent id is rejected below;
                // e.g. {"id":null} reaches createObjectInternal and {} throws.
                if (json.isNull("id")) {
                    obj = (io.realm.com_pelrivo_library_data_v2_home_HomeObjectRealmProxy) realm.createObjectInternal(HomeObject.class, null, true, excludeFields);
                } else {
                    obj = (io.realm.com_pelrivo_library_data_v2_home_HomeObjectRealmProxy) realm.createObjectInternal(HomeObject.class, json.getLong("id"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
            }
        }

        // From here the object is managed, so each setter below writes straight to the row.
        final com_pelrivo_library_data_v2_home_HomeObjectRealmProxyInterface objProxy = (com_pelrivo_library_data_v2_home_HomeObjectRealmProxyInterface) obj;
        if (json.has("ver")) {
            if (json.isNull("ver")) {
                // ver and sort are required: a JSON null throws, while a missing key leaves the
                // column unchanged.
                throw new IllegalArgumentException("Trying to set non-nullable field 'ver' to null.");
            } else {
                objProxy.realmSet$ver((long) json.getLong("ver"));
            }
        }
        if (json.has("sort")) {
            if (json.isNull("sort")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'sort' to null.");
            } else {
                // json.getInt converts the value and throws JSONException when it cannot be read
                // as a number.
                objProxy.realmSet$sort((int) json.getInt("sort"));
            }
        }
        if (json.has("format")) {
            if (json.isNull("format")) {
                // Nullable fields accept a JSON null and store null.
                objProxy.realmSet$format(null);
            } else {
                objProxy.realmSet$format((String) json.getString("format"));
            }
        }
        if (json.has("datatyp")) {
            if (json.isNull("datatyp")) {
                objProxy.realmSet$datatyp(null);
            } else {
                objProxy.realmSet$datatyp((String) json.getString("datatyp"));
            }
        }
        if (json.has("app_user_typ")) {
            if (json.isNull("app_user_typ")) {
                objProxy.realmSet$app_user_typ(null);
            } else {
                // The stored list is emptied first, so the JSON array replaces rather than extends
                // it; e.g. stored [x] and JSON [y,z] end as [y,z].
                objProxy.realmGet$app_user_typ().clear();
                JSONArray array = json.getJSONArray("app_user_typ");
                for (int i = 0; i < array.length(); i++) {
                    // Each element must be a JSON object, as getJSONObject requires; it is created
                    // or updated through the RealmInteger proxy with the same update flag.
                    RealmInteger item = com_pelrivo_data_library_utils_realm_RealmIntegerRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    // The getter returns the cached wrapper, so every add goes into the list
                    // cleared above.
                    objProxy.realmGet$app_user_typ().add(item);
                }
            }
        }
        if (json.has("title")) {
            if (json.isNull("title")) {
                objProxy.realmSet$title(null);
            } else {
                objProxy.realmSet$title((String) json.getString("title"));
            }
        }
        if (json.has("subtitle")) {
            if (json.isNull("subtitle")) {
                objProxy.realmSet$subtitle(null);
            } else {
                objProxy.realmSet$subtitle((String) json.getString("subtitle"));
            }
        }
        if (json.has("header")) {
            if (json.isNull("header")) {
                objProxy.realmSet$header(null);
            } else {
                objProxy.realmSet$header((String) json.getString("header"));
            }
        }
        if (json.has("txt")) {
            if (json.isNull("txt")) {
                objProxy.realmSet$txt(null);
            } else {
                objProxy.realmSet$txt((String) json.getString("txt"));
            }
        }
        if (json.has("id_ref")) {
            if (json.isNull("id_ref")) {
                objProxy.realmSet$id_ref(null);
            } else {
                // id_ref takes any JSON number readable as long; null clears the column.
                objProxy.realmSet$id_ref((long) json.getLong("id_ref"));
            }
        }
        if (json.has("ref")) {
            if (json.isNull("ref")) {
                objProxy.realmSet$ref(null);
            } else {
                objProxy.realmSet$ref((String) json.getString("ref"));
            }
        }
        if (json.has("img")) {
            if (json.isNull("img")) {
                objProxy.realmSet$img(null);
            } else {
                objProxy.realmSet$img((String) json.getString("img"));
            }
        }
        if (json.has("video")) {
            if (json.isNull("video")) {
                objProxy.realmSet$video(null);
            } else {
                objProxy.realmSet$video((String) json.getString("video"));
            }
        }
        if (json.has("audio")) {
            if (json.isNull("audio")) {
                objProxy.realmSet$audio(null);
            } else {
                objProxy.realmSet$audio((String) json.getString("audio"));
            }
        }
        if (json.has("gallery")) {
            if (json.isNull("gallery")) {
                objProxy.realmSet$gallery(null);
            } else {
                objProxy.realmSet$gallery((String) json.getString("gallery"));
            }
        }
        if (json.has("upload_title")) {
            if (json.isNull("upload_title")) {
                objProxy.realmSet$upload_title(null);
            } else {
                objProxy.realmSet$upload_title((String) json.getString("upload_title"));
            }
        }
        if (json.has("recipes")) {
            if (json.isNull("recipes")) {
                objProxy.realmSet$recipes(null);
            } else {
                // Same replace-not-extend rule as for app_user_typ: the stored recipes are cleared
                // before the array is applied.
                objProxy.realmGet$recipes().clear();
                JSONArray array = json.getJSONArray("recipes");
                for (int i = 0; i < array.length(); i++) {
                    // Each element is handed to the RecipeLite proxy, which creates or updates it
                    // with the same update flag.
                    RecipeLite item = com_pelrivo_library_data_v2_home_RecipeLiteRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$recipes().add(item);
                }
            }
        }
        // Returns the proxy whether it was bound to an existing row or newly created.
        return obj;
    }

    /**
     * Reads one JSON object from the stream into a new unmanaged HomeObject, then stores it with
     * copyToRealmOrUpdate, so a stored row with the same id is updated and otherwise a new row is
     * created.
     */
    @SuppressWarnings("cast")
    public static HomeObject createUsingJsonStream(Realm realm, JsonReader reader)
            throws IOException {
        // Records whether an id appeared; the check runs only after endObject, so the reader has
        // consumed the whole object when the exception is thrown.
        boolean jsonHasPrimaryKey = false;
        final HomeObject obj = new HomeObject();
        final com_pelrivo_library_data_v2_home_HomeObjectRealmProxyInterface objProxy = (com_pelrivo_library_data_v2_home_HomeObjectRealmProxyInterface) obj;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id")) {
                if (reader.peek() == JsonToken.NULL) {
                    // The null token is consumed before throwing, leaving the reader past the
                    // value.
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'id' to null.");
                } else {
                    // The id is set on the unmanaged object; it becomes the row key only when
                    // copyToRealmOrUpdate stores it.
                    objProxy.realmSet$id((long) reader.nextLong());
                }
                jsonHasPrimaryKey = true;
            } else if (name.equals("ver")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'ver' to null.");
                } else {
                    objProxy.realmSet$ver((long) reader.nextLong());
                }
            } else if (name.equals("sort")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'sort' to null.");
                } else {
                    objProxy.realmSet$sort((int) reader.nextInt());
                }
            } else if (name.equals("format")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$format(null);
                } else {
                    objProxy.realmSet$format((String) reader.nextString());
                }
            } else if (name.equals("datatyp")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$datatyp(null);
                } else {
                    objProxy.realmSet$datatyp((String) reader.nextString());
                }
            } else if (name.equals("app_user_typ")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$app_user_typ(null);
                } else {
                    // A fresh unmanaged list is set first and the loop appends to it through the
                    // getter; each item is parsed from the same reader by the RealmInteger proxy.
                    objProxy.realmSet$app_user_typ(new RealmList<RealmInteger>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        RealmInteger item = com_pelrivo_data_library_utils_realm_RealmIntegerRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$app_user_typ().add(item);
                    }
                    // endArray must follow the loop so the reader is back at the object level for
                    // the next name.
                    reader.endArray();
                }
            } else if (name.equals("title")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$title(null);
                } else {
                    objProxy.realmSet$title((String) reader.nextString());
                }
            } else if (name.equals("subtitle")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$subtitle(null);
                } else {
                    objProxy.realmSet$subtitle((String) reader.nextString());
                }
            } else if (name.equals("header")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$header(null);
                } else {
                    objProxy.realmSet$header((String) reader.nextString());
                }
            } else if (name.equals("txt")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$txt(null);
                } else {
                    objProxy.realmSet$txt((String) reader.nextString());
                }
            } else if (name.equals("id_ref")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$id_ref(null);
                } else {
                    objProxy.realmSet$id_ref((long) reader.nextLong());
                }
            } else if (name.equals("ref")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$ref(null);
                } else {
                    objProxy.realmSet$ref((String) reader.nextString());
                }
            } else if (name.equals("img")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$img(null);
                } else {
                    objProxy.realmSet$img((String) reader.nextString());
                }
            } else if (name.equals("video")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$video(null);
                } else {
                    objProxy.realmSet$video((String) reader.nextString());
                }
            } else if (name.equals("audio")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$audio(null);
                } else {
                    objProxy.realmSet$audio((String) reader.nextString());
                }
            } else if (name.equals("gallery")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$gallery(null);
                } else {
                    objProxy.realmSet$gallery((String) reader.nextString());
                }
            } else if (name.equals("upload_title")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$upload_title(null);
                } else {
                    objProxy.realmSet$upload_title((String) reader.nextString());
                }
            } else if (name.equals("recipes")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$recipes(null);
                } else {
                    // Same scheme as app_user_typ: an empty list is attached, then filled with
                    // RecipeLite items read from the same stream.
                    objProxy.realmSet$recipes(new RealmList<RecipeLite>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        RecipeLite item = com_pelrivo_library_data_v2_home_RecipeLiteRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$recipes().add(item);
                    }
                    reader.endArray();
                }
            } else {
                // Unknown names are skipped together with their whole value, nested objects and
                // arrays included, so extra JSON keys are ignored.
                reader.skipValue();
            }
        }
        reader.endObject();
        if (!jsonHasPrimaryKey) {
            // A stream without id is rejected, because without a key the object could not be
            // matched or created.
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
        }
        // The unmanaged graph is stored in one call; the returned object is the managed one, not
        // obj.
        return realm.copyToRealmOrUpdate(obj);
    }

    /**
     * Wraps an existing row in a new proxy; the context is set just before construction, where
     * realm$injectObjectContext reads it.
     */
    static com_pelrivo_library_data_v2_home_HomeObjectRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Ignore default values to avoid creating unexpected objects from RealmModel/RealmList fields
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(HomeObject.class), false, Collections.<String> emptyList());
        com_pelrivo_library_data_v2_home_HomeObjectRealmProxy obj = new com_pelrivo_library_data_v2_home_HomeObjectRealmProxy();
        // Clears the context right after construction so it does not leak into a later proxy built
        // on this thread.
        objectContext.clear();
        return obj;
    }

    /**
     * Returns a managed HomeObject for object: the object itself if it already belongs to this
     * realm file, a cached result if it was handled earlier in the same call, an updated existing
     * row when update is true and the id matches, and a new copy otherwise.
     */
    public static HomeObject copyOrUpdate(Realm realm, HomeObjectColumnInfo columnInfo, HomeObject object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // A live managed object is examined first; frozen objects always take the copy path.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            final RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
            final BaseRealm otherRealm = cachedRealmObject.realmGet$proxyState().getRealm$realm();
            if (otherRealm != null) {
                // Objects from a realm on another thread are refused before paths are compared.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // Same file path means the object already lives in this realm, so it is returned
                // unchanged.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // A cache hit means this source was already handled in the current call; returning it
        // keeps shared references shared and ends cycles.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (HomeObject) cachedRealmObject;
        }

        com_pelrivo_library_data_v2_home_HomeObjectRealmProxy realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(HomeObject.class);
            final long pkColumnKey = columnInfo.idColKey;
            // Looks the id up in the table; with no match canUpdate turns false and the call falls
            // back to copy, which creates a new row.
            final long rowIndex = table.findFirstLong(pkColumnKey, ((com_pelrivo_library_data_v2_home_HomeObjectRealmProxyInterface) object).realmGet$id());
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new io.realm.com_pelrivo_library_data_v2_home_HomeObjectRealmProxy();
                    // The proxy is cached before update runs, so list items that lead back to this
                    // object resolve to it.
                    cache.put(object, realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Creates a new row from newObject: scalar columns are collected in an OsObjectBuilder and
     * written in one step, then the two lists are filled item by item through the shared cache.
     */
    public static HomeObject copy(Realm realm, HomeObjectColumnInfo columnInfo, HomeObject newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (HomeObject) cachedRealmObject;
        }

        com_pelrivo_library_data_v2_home_HomeObjectRealmProxyInterface realmObjectSource = (com_pelrivo_library_data_v2_home_HomeObjectRealmProxyInterface) newObject;

        Table table = realm.getTable(HomeObject.class);
        // Scalar values are gathered in the builder and written together by createNewObject
        // further down.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        // The id goes in with the other columns, so the row is created with its primary key.
        builder.addInteger(columnInfo.idColKey, realmObjectSource.realmGet$id());
        builder.addInteger(columnInfo.verColKey, realmObjectSource.realmGet$ver());
        builder.addInteger(columnInfo.sortColKey, realmObjectSource.realmGet$sort());
        builder.addString(columnInfo.formatColKey, realmObjectSource.realmGet$format());
        builder.addString(columnInfo.datatypColKey, realmObjectSource.realmGet$datatyp());
        builder.addString(columnInfo.titleColKey, realmObjectSource.realmGet$title());
        builder.addString(columnInfo.subtitleColKey, realmObjectSource.realmGet$subtitle());
        builder.addString(columnInfo.headerColKey, realmObjectSource.realmGet$header());
        builder.addString(columnInfo.txtColKey, realmObjectSource.realmGet$txt());
        // id_ref is passed as a Long and may be null.
        builder.addInteger(columnInfo.id_refColKey, realmObjectSource.realmGet$id_ref());
        builder.addString(columnInfo.refColKey, realmObjectSource.realmGet$ref());
        builder.addString(columnInfo.imgColKey, realmObjectSource.realmGet$img());
        builder.addString(columnInfo.videoColKey, realmObjectSource.realmGet$video());
        builder.addString(columnInfo.audioColKey, realmObjectSource.realmGet$audio());
        builder.addString(columnInfo.galleryColKey, realmObjectSource.realmGet$gallery());
        builder.addString(columnInfo.upload_titleColKey, realmObjectSource.realmGet$upload_title());

        // Create the underlying object and cache it before setting any object/objectlist references
        // This will allow us to break any circular dependencies by using the object cache.
        com_pelrivo_library_data_v2_home_HomeObjectRealmProxy realmObjectCopy = newProxyInstance(realm, builder.createNewObject());
        // The cache key is the source object, so later references to it in the same call map to
        // this copy.
        cache.put(newObject, realmObjectCopy);

        // Finally handle linked objects
        RealmList<RealmInteger> app_user_typList = realmObjectSource.realmGet$app_user_typ();
        // A null source list leaves the new row's list as created; otherwise the list is cleared
        // and filled in source order.
        if (app_user_typList != null) {
            RealmList<RealmInteger> app_user_typRealmList = realmObjectCopy.realmGet$app_user_typ();
            app_user_typRealmList.clear();
            for (int i = 0; i < app_user_typList.size(); i++) {
                RealmInteger app_user_typItem = app_user_typList.get(i);
                // Items already handled earlier in this call are reused from the cache, keeping
                // one row per source item.
                RealmInteger cacheapp_user_typ = (RealmInteger) cache.get(app_user_typItem);
                if (cacheapp_user_typ != null) {
                    app_user_typRealmList.add(cacheapp_user_typ);
                } else {
                    // Uncached items go through the RealmInteger proxy's copyOrUpdate with the
                    // same update flag, flags and cache.
                    app_user_typRealmList.add(com_pelrivo_data_library_utils_realm_RealmIntegerRealmProxy.copyOrUpdate(realm, (com_pelrivo_data_library_utils_realm_RealmIntegerRealmProxy.RealmIntegerColumnInfo) realm.getSchema().getColumnInfo(RealmInteger.class), app_user_typItem, update, cache, flags));
                }
            }
        }

        RealmList<RecipeLite> recipesList = realmObjectSource.realmGet$recipes();
        if (recipesList != null) {
            // Fills the recipes list of the new row in source order, using the same cache-first
            // rule as app_user_typ.
            RealmList<RecipeLite> recipesRealmList = realmObjectCopy.realmGet$recipes();
            recipesRealmList.clear();
            for (int i = 0; i < recipesList.size(); i++) {
                RecipeLite recipesItem = recipesList.get(i);
                RecipeLite cacherecipes = (RecipeLite) cache.get(recipesItem);
                if (cacherecipes != null) {
                    recipesRealmList.add(cacherecipes);
                } else {
                    // Uncached recipes are copied or updated through the RecipeLite proxy with the
                    // same update flag and cache.
                    recipesRealmList.add(com_pelrivo_library_data_v2_home_RecipeLiteRealmProxy.copyOrUpdate(realm, (com_pelrivo_library_data_v2_home_RecipeLiteRealmProxy.RecipeLiteColumnInfo) realm.getSchema().getColumnInfo(RecipeLite.class), recipesItem, update, cache, flags));
                }
            }
        }

        return realmObjectCopy;
    }

    /**
     * Writes a HomeObject straight into the native table without creating proxies and returns its
     * object key. A stored row with the same id makes it throw, so it only adds new rows. List
     * items are written through their own proxies' insert with the shared cache.
     */
    public static long insert(Realm realm, HomeObject object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy objProxy = (RealmObjectProxy) object;
            final BaseRealm otherRealm = objProxy.realmGet$proxyState().getRealm$realm();
            // An object already managed by this realm file is not written again; its existing key
            // is returned.
            if (otherRealm != null && otherRealm.getPath().equals(realm.getPath())) {
                return objProxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(HomeObject.class);
        long tableNativePtr = table.getNativePtr();
        HomeObjectColumnInfo columnInfo = (HomeObjectColumnInfo) realm.getSchema().getColumnInfo(HomeObject.class);
        long pkColumnKey = columnInfo.idColKey;
        long rowIndex = Table.NO_MATCH;
        // realmGet$id returns a primitive long, so the boxed value is never null and the lookup
        // below always runs.
        Object primaryKeyValue = ((com_pelrivo_library_data_v2_home_HomeObjectRealmProxyInterface) object).realmGet$id();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, ((com_pelrivo_library_data_v2_home_HomeObjectRealmProxyInterface) object).realmGet$id());
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, ((com_pelrivo_library_data_v2_home_HomeObjectRealmProxyInterface) object).realmGet$id());
        } else {
            // An existing row with this id is an error for insert; insertOrUpdate reuses the row
            // instead.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // The key is cached before the list items are inserted, so later lookups in the same call
        // find this object without writing it again.
        cache.put(object, rowIndex);
        // The trailing false marks these as ordinary writes, not default values.
        Table.nativeSetLong(tableNativePtr, columnInfo.verColKey, rowIndex, ((com_pelrivo_library_data_v2_home_HomeObjectRealmProxyInterface) object).realmGet$ver(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.sortColKey, rowIndex, ((com_pelrivo_library_data_v2_home_HomeObjectRealmProxyInterface) object).realmGet$sort(), false);
        String realmGet$format = ((com_pelrivo_library_data_v2_home_HomeObjectRealmProxyInterface) object).realmGet$format();
        // On a fresh row null fields are simply not written, leaving the row's initial value.
        if (realmGet$format != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.formatColKey, rowIndex, realmGet$format, false);
        }
        String realmGet$datatyp = ((com_pelrivo_library_data_v2_home_HomeObjectRealmProxyInterface) object).realmGet$datatyp();
        if (realmGet$datatyp != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.datatypColKey, rowIndex, realmGet$datatyp, false);
        }

        RealmList<RealmInteger> app_user_typList = ((com_pelrivo_library_data_v2_home_HomeObjectRealmProxyInterface) object).realmGet$app_user_typ();
        if (app_user_typList != null) {
            // The OsList is opened on the new row; a null source list leaves it untouched.
            OsList app_user_typOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.app_user_typColKey);
            for (RealmInteger app_user_typItem : app_user_typList) {
                // A cached key means the item was written earlier in this call, perhaps through
                // another object, so its row is linked instead of inserted again.
                Long cacheItemIndexapp_user_typ = cache.get(app_user_typItem);
                if (cacheItemIndexapp_user_typ == null) {
                    cacheItemIndexapp_user_typ = com_pelrivo_data_library_utils_realm_RealmIntegerRealmProxy.insert(realm, app_user_typItem, cache);
                }
                app_user_typOsList.addRow(cacheItemIndexapp_user_typ);
            }
        }

        String realmGet$title = ((com_pelrivo_library_data_v2_home_HomeObjectRealmProxyInterface) object).realmGet$title();
        if (realmGet$title != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.titleColKey, rowIndex, realmGet$title, false);
        }
        String realmGet$subtitle = ((com_pelrivo_library_data_v2_home_HomeObjectRealmProxyInterface) object).realmGet$subtitle();
        if (realmGet$subtitle != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.subtitleColKey, rowIndex, realmGet$subtitle, false);
        }
        String realmGet$header = ((com_pelrivo_library_data_v2_home_HomeObjectRealmProxyInterface) object).realmGet$header();
        if (realmGet$header != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.headerColKey, rowIndex, realmGet$header, false);
        }
        String realmGet$txt = ((com_pelrivo_library_data_v2_home_HomeObjectRealmProxyInterface) object).realmGet$txt();
        if (realmGet$txt != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.txtColKey, rowIndex, realmGet$txt, false);
        }
        Number realmGet$id_ref = ((com_pelrivo_library_data_v2_home_HomeObjectRealmProxyInterface) object).realmGet$id_ref();
        if (realmGet$id_ref != null) {
            // id_ref is read as a Number and unboxed with longValue only when non-null.
            Table.nativeSetLong(tableNativePtr, columnInfo.id_refColKey, rowIndex, realmGet$id_ref.longValue(), false);
        }
        String realmGet$ref = ((com_pelrivo_library_data_v2_home_HomeObjectRealmProxyInterface) object).realmGet$ref();
        if (realmGet$ref != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.refColKey, rowIndex, realmGet$ref, false);
        }
        String realmGet$img = ((com_pelrivo_library_data_v2_home_HomeObjectRealmProxyInterface) object).realmGet$img();
        if (realmGet$img != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.imgColKey, rowIndex, realmGet$img, false);
        }
        String realmGet$video = ((com_pelrivo_library_data_v2_home_HomeObjectRealmProxyInterface) object).realmGet$video();
        if (realmGet$video != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.videoColKey, rowIndex, realmGet$video, false);
        }
        String realmGet$audio = ((com_pelrivo_library_data_v2_home_HomeObjectRealmProxyInterface) object).realmGet$audio();
        if (realmGet$audio != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.audioColKey, rowIndex, realmGet$audio, false);
        }
        String realmGet$gallery = ((com_pelrivo_library_data_v2_home_HomeObjectRealmProxyInterface) object).realmGet$gallery();
        if (realmGet$gallery != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.galleryColKey, rowIndex, realmGet$gallery, false);
        }
        String realmGet$upload_title = ((com_pelrivo_library_data_v2_home_HomeObjectRealmProxyInterface) object).realmGet$upload_title();
        if (realmGet$upload_title != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.upload_titleColKey, rowIndex, realmGet$upload_title, false);
        }

        RealmList<RecipeLite> recipesList = ((com_pelrivo_library_data_v2_home_HomeObjectRealmProxyInterface) object).realmGet$recipes();
        if (recipesList != null) {
            // recipes are linked in source order, inserting uncached RecipeLite items through
            // their proxy.
            OsList recipesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.recipesColKey);
            for (RecipeLite recipesItem : recipesList) {
                Long cacheItemIndexrecipes = cache.get(recipesItem);
                if (cacheItemIndexrecipes == null) {
                    cacheItemIndexrecipes = com_pelrivo_library_data_v2_home_RecipeLiteRealmProxy.insert(realm, recipesItem, cache);
                }
                recipesOsList.addRow(cacheItemIndexrecipes);
            }
        }

        // The object key of the new row, also recorded in cache.
        return rowIndex;
    }

    /**
     * Applies the single-object insert logic to each object of the iterator, looking up the table,
     * native pointer and column info once for the whole batch; keys are recorded in cache instead
     * of returned.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(HomeObject.class);
        long tableNativePtr = table.getNativePtr();
        HomeObjectColumnInfo columnInfo = (HomeObjectColumnInfo) realm.getSchema().getColumnInfo(HomeObject.class);
        long pkColumnKey = columnInfo.idColKey;
        HomeObject object = null;
        while (objects.hasNext()) {
            object = (HomeObject) objects.next();
            // Objects already in cache were written earlier in this batch or as list items and are
            // skipped.
            if (cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                RealmObjectProxy objProxy = (RealmObjectProxy) object;
                final BaseRealm otherRealm = objProxy.realmGet$proxyState().getRealm$realm();
                if (otherRealm != null && otherRealm.getPath().equals(realm.getPath())) {
                    // Managed objects of the same realm file are recorded under their existing key
                    // and not rewritten.
                    cache.put(object, objProxy.realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
            }
            long rowIndex = Table.NO_MATCH;
            Object primaryKeyValue = ((com_pelrivo_library_data_v2_home_HomeObjectRealmProxyInterface) object).realmGet$id();
            if (primaryKeyValue != null) {
                rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, ((com_pelrivo_library_data_v2_home_HomeObjectRealmProxyInterface) object).realmGet$id());
            }
            if (rowIndex == Table.NO_MATCH) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, ((com_pelrivo_library_data_v2_home_HomeObjectRealmProxyInterface) object).realmGet$id());
            } else {
                // Throwing here stops the batch; rows already written for earlier objects are not
                // undone by this method.
                Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
            }
            cache.put(object, rowIndex);
            // Required columns are always written; nullable ones below only when non-null, since
            // the row is new.
            Table.nativeSetLong(tableNativePtr, columnInfo.verColKey, rowIndex, ((com_pelrivo_library_data_v2_home_HomeObjectRealmProxyInterface) object).realmGet$ver(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.sortColKey, rowIndex, ((com_pelrivo_library_data_v2_home_HomeObjectRealmProxyInterface) object).realmGet$sort(), false);
            String realmGet$format = ((com_pelrivo_library_data_v2_home_HomeObjectRealmProxyInterface) object).realmGet$format();
            if (realmGet$format != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.formatColKey, rowIndex, realmGet$format, false);
            }
            String realmGet$datatyp = ((com_pelrivo_library_data_v2_home_HomeObjectRealmProxyInterface) object).realmGet$datatyp();
            if (realmGet$datatyp != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.datatypColKey, rowIndex, realmGet$datatyp, false);
            }

            RealmList<RealmInteger> app_user_typList = ((com_pelrivo_library_data_v2_home_HomeObjectRealmProxyInterface) object).realmGet$app_user_typ();
            if (app_user_typList != null) {
                // Each object's lists are built on its own new row, inserting uncached items
                // through the item proxies.
                OsList app_user_typOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.app_user_typColKey);
                for (RealmInteger app_user_typItem : app_user_typList) {
                    Long cacheItemIndexapp_user_typ = cache.get(app_user_typItem);
                    if (cacheItemIndexapp_user_typ == null) {
                        cacheItemIndexapp_user_typ = com_pelrivo_data_library_utils_realm_RealmIntegerRealmProxy.insert(realm, app_user_typItem, cache);
                    }
                    app_user_typOsList.addRow(cacheItemIndexapp_user_typ);
                }
            }

            String realmGet$title = ((com_pelrivo_library_data_v2_home_HomeObjectRealmProxyInterface) object).realmGet$title();
            if (realmGet$title != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.titleColKey, rowIndex, realmGet$title, false);
            }
            String realmGet$subtitle = ((com_pelrivo_library_data_v2_home_HomeObjectRealmProxyInterface) object).realmGet$subtitle();
            if (realmGet$subtitle != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.subtitleColKey, rowIndex, realmGet$subtitle, false);
            }
            String realmGet$header = ((com_pelrivo_library_data_v2_home_HomeObjectRealmProxyInterface) object).realmGet$header();
            if (realmGet$header != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.headerColKey, rowIndex, realmGet$header, false);
            }
            String realmGet$txt = ((com_pelrivo_library_data_v2_home_HomeObjectRealmProxyInterface) object).realmGet$txt();
            if (realmGet$txt != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.txtColKey, rowIndex, realmGet$txt, false);
            }
            Number realmGet$id_ref = ((com_pelrivo_library_data_v2_home_HomeObjectRealmProxyInterface) object).realmGet$id_ref();
            if (realmGet$id_ref != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.id_refColKey, rowIndex, realmGet$id_ref.longValue(), false);
            }
            String realmGet$ref = ((com_pelrivo_library_data_v2_home_HomeObjectRealmProxyInterface) object).realmGet$ref();
            if (realmGet$ref != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.refColKey, rowIndex, realmGet$ref, false);
            }
            String realmGet$img = ((com_pelrivo_library_data_v2_home_HomeObjectRealmProxyInterface) object).realmGet$img();
            if (realmGet$img != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.imgColKey, rowIndex, realmGet$img, false);
            }
            String realmGet$video = ((com_pelrivo_library_data_v2_home_HomeObjectRealmProxyInterface) object).realmGet$video();
            if (realmGet$video != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.videoColKey, rowIndex, realmGet$video, false);
            }
            String realmGet$audio = ((com_pelrivo_library_data_v2_home_HomeObjectRealmProxyInterface) object).realmGet$audio();
            if (realmGet$audio != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.audioColKey, rowIndex, realmGet$audio, false);
            }
            String realmGet$gallery = ((com_pelrivo_library_data_v2_home_HomeObjectRealmProxyInterface) object).realmGet$gallery();
            if (realmGet$gallery != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.galleryColKey, rowIndex, realmGet$gallery, false);
            }
            String realmGet$upload_title = ((com_pelrivo_library_data_v2_home_HomeObjectRealmProxyInterface) object).realmGet$upload_title();
            if (realmGet$upload_title != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.upload_titleColKey, rowIndex, realmGet$upload_title, false);
            }

            RealmList<RecipeLite> recipesList = ((com_pelrivo_library_data_v2_home_HomeObjectRealmProxyInterface) object).realmGet$recipes();
            if (recipesList != null) {
                OsList recipesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.recipesColKey);
                for (RecipeLite recipesItem : recipesList) {
                    Long cacheItemIndexrecipes = cache.get(recipesItem);
                    if (cacheItemIndexrecipes == null) {
                        cacheItemIndexrecipes = com_pelrivo_library_data_v2_home_RecipeLiteRealmProxy.insert(realm, recipesItem, cache);
                    }
                    recipesOsList.addRow(cacheItemIndexrecipes);
                }
            }

        }
    }

    /**
     * Like insert, but a stored row with the same id is overwritten instead of rejected. Every
     * column is written, nulls included, so the row ends up matching the object, and each list is
     * reconciled in place when lengths match or rebuilt otherwise.
     */
    public static long insertOrUpdate(Realm realm, HomeObject object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy objProxy = (RealmObjectProxy) object;
            final BaseRealm otherRealm = objProxy.realmGet$proxyState().getRealm$realm();
            // An object already managed by this realm file keeps its row and returns its key
            // without any write.
            if (otherRealm != null && otherRealm.getPath().equals(realm.getPath())) {
                return objProxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(HomeObject.class);
        long tableNativePtr = table.getNativePtr();
        HomeObjectColumnInfo columnInfo = (HomeObjectColumnInfo) realm.getSchema().getColumnInfo(HomeObject.class);
        long pkColumnKey = columnInfo.idColKey;
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = ((com_pelrivo_library_data_v2_home_HomeObjectRealmProxyInterface) object).realmGet$id();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, ((com_pelrivo_library_data_v2_home_HomeObjectRealmProxyInterface) object).realmGet$id());
        }
        // Only a missing id creates a row; a found row is reused for the writes below.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, ((com_pelrivo_library_data_v2_home_HomeObjectRealmProxyInterface) object).realmGet$id());
        }
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.verColKey, rowIndex, ((com_pelrivo_library_data_v2_home_HomeObjectRealmProxyInterface) object).realmGet$ver(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.sortColKey, rowIndex, ((com_pelrivo_library_data_v2_home_HomeObjectRealmProxyInterface) object).realmGet$sort(), false);
        String realmGet$format = ((com_pelrivo_library_data_v2_home_HomeObjectRealmProxyInterface) object).realmGet$format();
        if (realmGet$format != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.formatColKey, rowIndex, realmGet$format, false);
        } else {
            // Writing null explicitly is needed here because a reused row may still hold an older
            // value.
            Table.nativeSetNull(tableNativePtr, columnInfo.formatColKey, rowIndex, false);
        }
        String realmGet$datatyp = ((com_pelrivo_library_data_v2_home_HomeObjectRealmProxyInterface) object).realmGet$datatyp();
        if (realmGet$datatyp != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.datatypColKey, rowIndex, realmGet$datatyp, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.datatypColKey, rowIndex, false);
        }

        // The OsList is opened before the comparison so its current length decides between
        // in-place update and rebuild.
        OsList app_user_typOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.app_user_typColKey);
        RealmList<RealmInteger> app_user_typList = ((com_pelrivo_library_data_v2_home_HomeObjectRealmProxyInterface) object).realmGet$app_user_typ();
        // Example: stored [a,b] and new [c,d] take the in-place branch with two setRow calls;
        // stored [a,b,c] and new [d], or a null list, take the clear-and-add branch.
        if (app_user_typList != null && app_user_typList.size() == app_user_typOsList.size()) {
            // Lists of equal length are updated in place.
            long count = app_user_typList.size();
            for (int i = 0; i < count; i++) {
                RealmInteger app_user_typItem = app_user_typList.get(i);
                Long cacheItemIndexapp_user_typ = cache.get(app_user_typItem);
                if (cacheItemIndexapp_user_typ == null) {
                    // Items not yet in cache go through the RealmInteger proxy's insertOrUpdate
                    // with the shared cache.
                    cacheItemIndexapp_user_typ = com_pelrivo_data_library_utils_realm_RealmIntegerRealmProxy.insertOrUpdate(realm, app_user_typItem, cache);
                }
                app_user_typOsList.setRow(i, cacheItemIndexapp_user_typ);
            }
        } else {
            // Just clear old and recreate.
            app_user_typOsList.removeAll();
            // A null source list ends empty after removeAll.
            if (app_user_typList != null) {
                for (RealmInteger app_user_typItem : app_user_typList) {
                    Long cacheItemIndexapp_user_typ = cache.get(app_user_typItem);
                    if (cacheItemIndexapp_user_typ == null) {
                        cacheItemIndexapp_user_typ = com_pelrivo_data_library_utils_realm_RealmIntegerRealmProxy.insertOrUpdate(realm, app_user_typItem, cache);
                    }
                    app_user_typOsList.addRow(cacheItemIndexapp_user_typ);
                }
            }
        }

        String realmGet$title = ((com_pelrivo_library_data_v2_home_HomeObjectRealmProxyInterface) object).realmGet$title();
        if (realmGet$title != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.titleColKey, rowIndex, realmGet$title, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.titleColKey, rowIndex, false);
        }
        String realmGet$subtitle = ((com_pelrivo_library_data_v2_home_HomeObjectRealmProxyInterface) object).realmGet$subtitle();
        if (realmGet$subtitle != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.subtitleColKey, rowIndex, realmGet$subtitle, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.subtitleColKey, rowIndex, false);
        }
        String realmGet$header = ((com_pelrivo_library_data_v2_home_HomeObjectRealmProxyInterface) object).realmGet$header();
        if (realmGet$header != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.headerColKey, rowIndex, realmGet$header, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.headerColKey, rowIndex, false);
        }
        String realmGet$txt = ((com_pelrivo_library_data_v2_home_HomeObjectRealmProxyInterface) object).realmGet$txt();
        if (realmGet$txt != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.txtColKey, rowIndex, realmGet$txt, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.txtColKey, rowIndex, false);
        }
        Number realmGet$id_ref = ((com_pelrivo_library_data_v2_home_HomeObjectRealmProxyInterface) object).realmGet$id_ref();
        if (realmGet$id_ref != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.id_refColKey, rowIndex, realmGet$id_ref.longValue(), false);
        } else {
            // A null id_ref clears any number the reused row held.
            Table.nativeSetNull(tableNativePtr, columnInfo.id_refColKey, rowIndex, false);
        }
        String realmGet$ref = ((com_pelrivo_library_data_v2_home_HomeObjectRealmProxyInterface) object).realmGet$ref();
        if (realmGet$ref != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.refColKey, rowIndex, realmGet$ref, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.refColKey, rowIndex, false);
        }
        String realmGet$img = ((com_pelrivo_library_data_v2_home_HomeObjectRealmProxyInterface) object).realmGet$img();
        if (realmGet$img != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.imgColKey, rowIndex, realmGet$img, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.imgColKey, rowIndex, false);
        }
        String realmGet$video = ((com_pelrivo_library_data_v2_home_HomeObjectRealmProxyInterface) object).realmGet$video();
        if (realmGet$video != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.videoColKey, rowIndex, realmGet$video, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.videoColKey, rowIndex, false);
        }
        String realmGet$audio = ((com_pelrivo_library_data_v2_home_HomeObjectRealmProxyInterface) object).realmGet$audio();
        if (realmGet$audio != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.audioColKey, rowIndex, realmGet$audio, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.audioColKey, rowIndex, false);
        }
        String realmGet$gallery = ((com_pelrivo_library_data_v2_home_HomeObjectRealmProxyInterface) object).realmGet$gallery();
        if (realmGet$gallery != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.galleryColKey, rowIndex, realmGet$gallery, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.galleryColKey, rowIndex, false);
        }
        String realmGet$upload_title = ((com_pelrivo_library_data_v2_home_HomeObjectRealmProxyInterface) object).realmGet$upload_title();
        if (realmGet$upload_title != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.upload_titleColKey, rowIndex, realmGet$upload_title, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.upload_titleColKey, rowIndex, false);
        }

        // recipes are reconciled with the same rule: equal length means setRow per slot, anything
        // else removeAll and re-add.
        OsList recipesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.recipesColKey);
        RealmList<RecipeLite> recipesList = ((com_pelrivo_library_data_v2_home_HomeObjectRealmProxyInterface) object).realmGet$recipes();
        if (recipesList != null && recipesList.size() == recipesOsList.size()) {
            // Lists of equal length are updated in place.
            long count = recipesList.size();
            for (int i = 0; i < count; i++) {
                RecipeLite recipesItem = recipesList.get(i);
                Long cacheItemIndexrecipes = cache.get(recipesItem);
                if (cacheItemIndexrecipes == null) {
                    // Uncached recipes are inserted or updated through the RecipeLite proxy,
                    // recording their keys in cache.
                    cacheItemIndexrecipes = com_pelrivo_library_data_v2_home_RecipeLiteRealmProxy.insertOrUpdate(realm, recipesItem, cache);
                }
                recipesOsList.setRow(i, cacheItemIndexrecipes);
            }
        } else {
            // Just clear old and recreate.
            recipesOsList.removeAll();
            if (recipesList != null) {
                for (RecipeLite recipesItem : recipesList) {
                    Long cacheItemIndexrecipes = cache.get(recipesItem);
                    if (cacheItemIndexrecipes == null) {
                        cacheItemIndexrecipes = com_pelrivo_library_data_v2_home_RecipeLiteRealmProxy.insertOrUpdate(realm, recipesItem, cache);
                    }
                    recipesOsList.addRow(cacheItemIndexrecipes);
                }
            }
        }

        // Key of the created or reused row.
        return rowIndex;
    }

    /**
     * Applies the single-object insertOrUpdate logic to every object of the iterator, with table,
     * pointer and column info fetched once; a repeated id updates the same row instead of failing.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(HomeObject.class);
        long tableNativePtr = table.getNativePtr();
        HomeObjectColumnInfo columnInfo = (HomeObjectColumnInfo) realm.getSchema().getColumnInfo(HomeObject.class);
        long pkColumnKey = columnInfo.idColKey;
        HomeObject object = null;
        while (objects.hasNext()) {
            object = (HomeObject) objects.next();
            // Objects already handled in this call, directly or as list items, are skipped.
            if (cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                RealmObjectProxy objProxy = (RealmObjectProxy) object;
                final BaseRealm otherRealm = objProxy.realmGet$proxyState().getRealm$realm();
                if (otherRealm != null && otherRealm.getPath().equals(realm.getPath())) {
                    // Managed objects of the same realm file are recorded under their existing key
                    // and left as they are.
                    cache.put(object, objProxy.realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
            }
            long rowIndex = Table.NO_MATCH;
            Object primaryKeyValue = ((com_pelrivo_library_data_v2_home_HomeObjectRealmProxyInterface) object).realmGet$id();
            if (primaryKeyValue != null) {
                rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, ((com_pelrivo_library_data_v2_home_HomeObjectRealmProxyInterface) object).realmGet$id());
            }
            if (rowIndex == Table.NO_MATCH) {
                // A new row is created only when no stored row has this id.
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, ((com_pelrivo_library_data_v2_home_HomeObjectRealmProxyInterface) object).realmGet$id());
            }
            cache.put(object, rowIndex);
            Table.nativeSetLong(tableNativePtr, columnInfo.verColKey, rowIndex, ((com_pelrivo_library_data_v2_home_HomeObjectRealmProxyInterface) object).realmGet$ver(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.sortColKey, rowIndex, ((com_pelrivo_library_data_v2_home_HomeObjectRealmProxyInterface) object).realmGet$sort(), false);
            String realmGet$format = ((com_pelrivo_library_data_v2_home_HomeObjectRealmProxyInterface) object).realmGet$format();
            if (realmGet$format != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.formatColKey, rowIndex, realmGet$format, false);
            } else {
                // Null is written explicitly because a reused row may still hold an older value.
                Table.nativeSetNull(tableNativePtr, columnInfo.formatColKey, rowIndex, false);
            }
            String realmGet$datatyp = ((com_pelrivo_library_data_v2_home_HomeObjectRealmProxyInterface) object).realmGet$datatyp();
            if (realmGet$datatyp != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.datatypColKey, rowIndex, realmGet$datatyp, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.datatypColKey, rowIndex, false);
            }

            OsList app_user_typOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.app_user_typColKey);
            RealmList<RealmInteger> app_user_typList = ((com_pelrivo_library_data_v2_home_HomeObjectRealmProxyInterface) object).realmGet$app_user_typ();
            // Same reconcile rule as the single-object form: equal lengths are overwritten slot by
            // slot, others cleared and refilled.
            if (app_user_typList != null && app_user_typList.size() == app_user_typOsList.size()) {
                // Lists of equal length are updated in place.
                long count = app_user_typList.size();
                for (int i = 0; i < count; i++) {
                    RealmInteger app_user_typItem = app_user_typList.get(i);
                    Long cacheItemIndexapp_user_typ = cache.get(app_user_typItem);
                    if (cacheItemIndexapp_user_typ == null) {
                        cacheItemIndexapp_user_typ = com_pelrivo_data_library_utils_realm_RealmIntegerRealmProxy.insertOrUpdate(realm, app_user_typItem, cache);
                    }
                    app_user_typOsList.setRow(i, cacheItemIndexapp_user_typ);
                }
            } else {
                // Just clear old and recreate.
                app_user_typOsList.removeAll();
                // A null list is left empty after the clear.
                if (app_user_typList != null) {
                    for (RealmInteger app_user_typItem : app_user_typList) {
                        Long cacheItemIndexapp_user_typ = cache.get(app_user_typItem);
                        if (cacheItemIndexapp_user_typ == null) {
                            cacheItemIndexapp_user_typ = com_pelrivo_data_library_utils_realm_RealmIntegerRealmProxy.insertOrUpdate(realm, app_user_typItem, cache);
                        }
                        app_user_typOsList.addRow(cacheItemIndexapp_user_typ);
                    }
                }
            }

            String realmGet$title = ((com_pelrivo_library_data_v2_home_HomeObjectRealmProxyInterface) object).realmGet$title();
            if (realmGet$title != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.titleColKey, rowIndex, realmGet$title, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.titleColKey, rowIndex, false);
            }
            String realmGet$subtitle = ((com_pelrivo_library_data_v2_home_HomeObjectRealmProxyInterface) object).realmGet$subtitle();
            if (realmGet$subtitle != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.subtitleColKey, rowIndex, realmGet$subtitle, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.subtitleColKey, rowIndex, false);
            }
            String realmGet$header = ((com_pelrivo_library_data_v2_home_HomeObjectRealmProxyInterface) object).realmGet$header();
            if (realmGet$header != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.headerColKey, rowIndex, realmGet$header, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.headerColKey, rowIndex, false);
            }
            String realmGet$txt = ((com_pelrivo_library_data_v2_home_HomeObjectRealmProxyInterface) object).realmGet$txt();
            if (realmGet$txt != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.txtColKey, rowIndex, realmGet$txt, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.txtColKey, rowIndex, false);
            }
            Number realmGet$id_ref = ((com_pelrivo_library_data_v2_home_HomeObjectRealmProxyInterface) object).realmGet$id_ref();
            if (realmGet$id_ref != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.id_refColKey, rowIndex, realmGet$id_ref.longValue(), false);
            } else {
                // A null id_ref overwrites any stored number.
                Table.nativeSetNull(tableNativePtr, columnInfo.id_refColKey, rowIndex, false);
            }
            String realmGet$ref = ((com_pelrivo_library_data_v2_home_HomeObjectRealmProxyInterface) object).realmGet$ref();
            if (realmGet$ref != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.refColKey, rowIndex, realmGet$ref, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.refColKey, rowIndex, false);
            }
            String realmGet$img = ((com_pelrivo_library_data_v2_home_HomeObjectRealmProxyInterface) object).realmGet$img();
            if (realmGet$img != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.imgColKey, rowIndex, realmGet$img, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.imgColKey, rowIndex, false);
            }
            String realmGet$video = ((com_pelrivo_library_data_v2_home_HomeObjectRealmProxyInterface) object).realmGet$video();
            if (realmGet$video != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.videoColKey, rowIndex, realmGet$video, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.videoColKey, rowIndex, false);
            }
            String realmGet$audio = ((com_pelrivo_library_data_v2_home_HomeObjectRealmProxyInterface) object).realmGet$audio();
            if (realmGet$audio != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.audioColKey, rowIndex, realmGet$audio, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.audioColKey, rowIndex, false);
            }
            String realmGet$gallery = ((com_pelrivo_library_data_v2_home_HomeObjectRealmProxyInterface) object).realmGet$gallery();
            if (realmGet$gallery != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.galleryColKey, rowIndex, realmGet$gallery, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.galleryColKey, rowIndex, false);
            }
            String realmGet$upload_title = ((com_pelrivo_library_data_v2_home_HomeObjectRealmProxyInterface) object).realmGet$upload_title();
            if (realmGet$upload_title != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.upload_titleColKey, rowIndex, realmGet$upload_title, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.upload_titleColKey, rowIndex, false);
            }

            OsList recipesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.recipesColKey);
            RealmList<RecipeLite> recipesList = ((com_pelrivo_library_data_v2_home_HomeObjectRealmProxyInterface) object).realmGet$recipes();
            // recipes follow the same equal-length test against the row's current list.
            if (recipesList != null && recipesList.size() == recipesOsList.size()) {
                // Lists of equal length are updated in place.
                long count = recipesList.size();
                for (int i = 0; i < count; i++) {
                    RecipeLite recipesItem = recipesList.get(i);
                    Long cacheItemIndexrecipes = cache.get(recipesItem);
                    if (cacheItemIndexrecipes == null) {
                        cacheItemIndexrecipes = com_pelrivo_library_data_v2_home_RecipeLiteRealmProxy.insertOrUpdate(realm, recipesItem, cache);
                    }
                    recipesOsList.setRow(i, cacheItemIndexrecipes);
                }
            } else {
                // Just clear old and recreate.
                recipesOsList.removeAll();
                // A null recipes list leaves the row's list empty.
                if (recipesList != null) {
                    for (RecipeLite recipesItem : recipesList) {
                        Long cacheItemIndexrecipes = cache.get(recipesItem);
                        if (cacheItemIndexrecipes == null) {
                            cacheItemIndexrecipes = com_pelrivo_library_data_v2_home_RecipeLiteRealmProxy.insertOrUpdate(realm, recipesItem, cache);
                        }
                        recipesOsList.addRow(cacheItemIndexrecipes);
                    }
                }
            }

        }
    }

    /**
     * Builds an unmanaged copy of a managed HomeObject, following its lists down to maxDepth.
     * Depth counts link hops from the starting object, and anything past maxDepth becomes null.
     * The cache records each copy with the smallest depth at which it was reached, so an object
     * met first deep and later shallower is refilled with more of its lists.
     */
    public static HomeObject createDetachedCopy(HomeObject realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // Example with maxDepth 1: the root at depth 0 copies its lists with items at depth 1, and
        // those items, being at maxDepth, get their own lists set to null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // Check if object is already cached
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        HomeObject unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new HomeObject();
            // Cached before the fields are filled, so a cycle back to this object returns the same
            // instance.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // Reached again at the same or greater depth: the earlier copy already holds at
                // least as much, so it is returned as is.
                return (HomeObject) cachedObject.object;
            }
            // Reached at a smaller depth than before: the same instance is refilled and minDepth
            // lowered, so references already handed out see the fuller copy.
            unmanagedObject = (HomeObject) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        com_pelrivo_library_data_v2_home_HomeObjectRealmProxyInterface unmanagedCopy = (com_pelrivo_library_data_v2_home_HomeObjectRealmProxyInterface) unmanagedObject;
        com_pelrivo_library_data_v2_home_HomeObjectRealmProxyInterface realmSource = (com_pelrivo_library_data_v2_home_HomeObjectRealmProxyInterface) realmObject;
        Realm realm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();

        // Deep copy of id
        unmanagedCopy.realmSet$id(realmSource.realmGet$id());

        // Deep copy of ver
        unmanagedCopy.realmSet$ver(realmSource.realmGet$ver());

        // Deep copy of sort
        unmanagedCopy.realmSet$sort(realmSource.realmGet$sort());

        // Deep copy of format
        unmanagedCopy.realmSet$format(realmSource.realmGet$format());

        // Deep copy of datatyp
        unmanagedCopy.realmSet$datatyp(realmSource.realmGet$datatyp());

        // Deep copy of app_user_typ
        if (currentDepth == maxDepth) {
            // At maxDepth the list is not followed and the copy's list is null, which differs from
            // the empty list produced when the stored list has no items.
            unmanagedCopy.realmSet$app_user_typ(null);
        } else {
            RealmList<RealmInteger> managedapp_user_typList = realmSource.realmGet$app_user_typ();
            RealmList<RealmInteger> unmanagedapp_user_typList = new RealmList<RealmInteger>();
            // The new list is attached before it is filled; items keep the stored order and each
            // is copied one level deeper with the same cache.
            unmanagedCopy.realmSet$app_user_typ(unmanagedapp_user_typList);
            int nextDepth = currentDepth + 1;
            int size = managedapp_user_typList.size();
            for (int i = 0; i < size; i++) {
                // Items that would exceed maxDepth are never reached here, because this branch
                // runs only below maxDepth.
                RealmInteger item = com_pelrivo_data_library_utils_realm_RealmIntegerRealmProxy.createDetachedCopy(managedapp_user_typList.get(i), nextDepth, maxDepth, cache);
                unmanagedapp_user_typList.add(item);
            }
        }

        // Deep copy of title
        unmanagedCopy.realmSet$title(realmSource.realmGet$title());

        // Deep copy of subtitle
        unmanagedCopy.realmSet$subtitle(realmSource.realmGet$subtitle());

        // Deep copy of header
        unmanagedCopy.realmSet$header(realmSource.realmGet$header());

        // Deep copy of txt
        unmanagedCopy.realmSet$txt(realmSource.realmGet$txt());

        // Deep copy of id_ref
        unmanagedCopy.realmSet$id_ref(realmSource.realmGet$id_ref());

        // Deep copy of ref
        unmanagedCopy.realmSet$ref(realmSource.realmGet$ref());

        // Deep copy of img
        unmanagedCopy.realmSet$img(realmSource.realmGet$img());

        // Deep copy of video
        unmanagedCopy.realmSet$video(realmSource.realmGet$video());

        // Deep copy of audio
        unmanagedCopy.realmSet$audio(realmSource.realmGet$audio());

        // Deep copy of gallery
        unmanagedCopy.realmSet$gallery(realmSource.realmGet$gallery());

        // Deep copy of upload_title
        unmanagedCopy.realmSet$upload_title(realmSource.realmGet$upload_title());

        // Deep copy of recipes
        if (currentDepth == maxDepth) {
            // At maxDepth recipes are left null on the copy, like app_user_typ.
            unmanagedCopy.realmSet$recipes(null);
        } else {
            RealmList<RecipeLite> managedrecipesList = realmSource.realmGet$recipes();
            RealmList<RecipeLite> unmanagedrecipesList = new RealmList<RecipeLite>();
            unmanagedCopy.realmSet$recipes(unmanagedrecipesList);
            int nextDepth = currentDepth + 1;
            int size = managedrecipesList.size();
            for (int i = 0; i < size; i++) {
                // Each recipe is copied one level deeper through the RecipeLite proxy with the
                // shared cache.
                RecipeLite item = com_pelrivo_library_data_v2_home_RecipeLiteRealmProxy.createDetachedCopy(managedrecipesList.get(i), nextDepth, maxDepth, cache);
                unmanagedrecipesList.add(item);
            }
        }

        // Returns the filled instance, which is also the one stored in cache.
        return unmanagedObject;
    }

    /**
     * Overwrites an existing row with all values of newObject, lists included, in one
     * updateExistingTopLevelObject step; realmObject must be the proxy of the row whose id matches
     * newObject, as copyOrUpdate arranges.
     */
    static HomeObject update(Realm realm, HomeObjectColumnInfo columnInfo, HomeObject realmObject, HomeObject newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        com_pelrivo_library_data_v2_home_HomeObjectRealmProxyInterface realmObjectTarget = (com_pelrivo_library_data_v2_home_HomeObjectRealmProxyInterface) realmObject;
        com_pelrivo_library_data_v2_home_HomeObjectRealmProxyInterface realmObjectSource = (com_pelrivo_library_data_v2_home_HomeObjectRealmProxyInterface) newObject;
        Table table = realm.getTable(HomeObject.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        // The id goes into the builder as well; it equals the stored id because copyOrUpdate found
        // the row by it.
        builder.addInteger(columnInfo.idColKey, realmObjectSource.realmGet$id());
        builder.addInteger(columnInfo.verColKey, realmObjectSource.realmGet$ver());
        builder.addInteger(columnInfo.sortColKey, realmObjectSource.realmGet$sort());
        builder.addString(columnInfo.formatColKey, realmObjectSource.realmGet$format());
        builder.addString(columnInfo.datatypColKey, realmObjectSource.realmGet$datatyp());

        RealmList<RealmInteger> app_user_typList = realmObjectSource.realmGet$app_user_typ();
        if (app_user_typList != null) {
            // List items are made managed first: cached items are reused, others copied or updated
            // with update true, since this path always updates.
            RealmList<RealmInteger> app_user_typManagedCopy = new RealmList<RealmInteger>();
            for (int i = 0; i < app_user_typList.size(); i++) {
                RealmInteger app_user_typItem = app_user_typList.get(i);
                RealmInteger cacheapp_user_typ = (RealmInteger) cache.get(app_user_typItem);
                if (cacheapp_user_typ != null) {
                    app_user_typManagedCopy.add(cacheapp_user_typ);
                } else {
                    app_user_typManagedCopy.add(com_pelrivo_data_library_utils_realm_RealmIntegerRealmProxy.copyOrUpdate(realm, (com_pelrivo_data_library_utils_realm_RealmIntegerRealmProxy.RealmIntegerColumnInfo) realm.getSchema().getColumnInfo(RealmInteger.class), app_user_typItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.app_user_typColKey, app_user_typManagedCopy);
        } else {
            // A null source list is written as an empty list, so the stored one is cleared.
            builder.addObjectList(columnInfo.app_user_typColKey, new RealmList<RealmInteger>());
        }
        builder.addString(columnInfo.titleColKey, realmObjectSource.realmGet$title());
        builder.addString(columnInfo.subtitleColKey, realmObjectSource.realmGet$subtitle());
        builder.addString(columnInfo.headerColKey, realmObjectSource.realmGet$header());
        builder.addString(columnInfo.txtColKey, realmObjectSource.realmGet$txt());
        // id_ref may be null; the builder receives the Long as is.
        builder.addInteger(columnInfo.id_refColKey, realmObjectSource.realmGet$id_ref());
        builder.addString(columnInfo.refColKey, realmObjectSource.realmGet$ref());
        builder.addString(columnInfo.imgColKey, realmObjectSource.realmGet$img());
        builder.addString(columnInfo.videoColKey, realmObjectSource.realmGet$video());
        builder.addString(columnInfo.audioColKey, realmObjectSource.realmGet$audio());
        builder.addString(columnInfo.galleryColKey, realmObjectSource.realmGet$gallery());
        builder.addString(columnInfo.upload_titleColKey, realmObjectSource.realmGet$upload_title());

        RealmList<RecipeLite> recipesList = realmObjectSource.realmGet$recipes();
        if (recipesList != null) {
            // recipes are resolved the same way, cached items first, others through the RecipeLite
            // proxy with update true.
            RealmList<RecipeLite> recipesManagedCopy = new RealmList<RecipeLite>();
            for (int i = 0; i < recipesList.size(); i++) {
                RecipeLite recipesItem = recipesList.get(i);
                RecipeLite cacherecipes = (RecipeLite) cache.get(recipesItem);
                if (cacherecipes != null) {
                    recipesManagedCopy.add(cacherecipes);
                } else {
                    recipesManagedCopy.add(com_pelrivo_library_data_v2_home_RecipeLiteRealmProxy.copyOrUpdate(realm, (com_pelrivo_library_data_v2_home_RecipeLiteRealmProxy.RecipeLiteColumnInfo) realm.getSchema().getColumnInfo(RecipeLite.class), recipesItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.recipesColKey, recipesManagedCopy);
        } else {
            // A null recipes list empties the stored list.
            builder.addObjectList(columnInfo.recipesColKey, new RealmList<RecipeLite>());
        }

        // All collected values are written in one step; realmObject then reflects them and is
        // returned.
        builder.updateExistingTopLevelObject();
        return realmObject;
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        // Gives framework code such as the copy and insert methods access to the realm and row
        // behind this proxy.
        return proxyState;
    }

    /**
     * Built from the realm path, the table name and the object key, so it depends on which row the
     * proxy points at, not on field values; two proxies over the same row of the same file hash
     * alike.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit key into 32 bits by xoring its high and low halves; e.g. key 5
        // contributes 5, and key 4294967296 contributes 1.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass test makes this method return false for an unmanaged HomeObject or any
        // other class.
        if (o == null || getClass() != o.getClass()) return false;

        com_pelrivo_library_data_v2_home_HomeObjectRealmProxy aHomeObject = (com_pelrivo_library_data_v2_home_HomeObjectRealmProxy)o;

        BaseRealm realm = proxyState.getRealm$realm();
        BaseRealm otherRealm = aHomeObject.proxyState.getRealm$realm();
        String path1 = realm.getPath();
        String path2 = otherRealm.getPath();
        if (path1 == null ? path2 != null : !path1.equals(path2)) return false;
        if (realm.isFrozen() != otherRealm.isFrozen()) return false;
        // Different versions compare unequal even for the same row, e.g. two frozen copies taken
        // before and after a write.
        if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aHomeObject.proxyState.getRow$realm().getTable().getName();
        if (tableName == null ? otherTableName != null : !tableName.equals(otherTableName)) return false;

        // Last test: the object key decides, after file, state, version and table already match.
        if (proxyState.getRow$realm().getObjectKey() != aHomeObject.proxyState.getRow$realm().getObjectKey()) return false;

        return true;
    }

    /**
     * Exposes the internal class name; it matches the name used for the schema lookup and by
     * getSimpleClassName.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "HomeObject";
    }

}
