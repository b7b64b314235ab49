/*
 * Binds the Recipe model to a Realm table. Each instance wraps one row, and every
 * realmGet$/realmSet$ accessor reads or writes a column through the shared proxyState, using the
 * column keys held in RecipeColumnInfo. Every construction in this file follows the same order:
 * fill BaseRealm.objectContext with set, construct the proxy (which pulls that context in through
 * realm$injectObjectContext), then call clear. The static methods move whole objects in and out of
 * the database. createOrUpdateUsingJsonObject and createUsingJsonStream parse JSON, copyOrUpdate
 * chooses between copy and update, insert and insertOrUpdate write rows with native table calls,
 * and createDetachedCopy builds plain Recipe objects. Linked Images, Video, Step, Ingredients and
 * RealmInteger objects are handed to their own proxy classes, with one identity cache passed
 * through each recursive call so an object reached twice is handled once.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.pelrivo.data.library.utils.realm.RealmInteger;
import com.pelrivo.library.data.v2.common.Images;
import com.pelrivo.library.data.v2.common.Video;
import com.pelrivo.library.data.v2.recipe.Ingredients;
import com.pelrivo.library.data.v2.recipe.Recipe;
import com.pelrivo.library.data.v2.recipe.Step;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsList;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends Recipe so a managed object can stand wherever a Recipe is expected, with the overridden
 * accessors sending field access to the row instead of Java fields. Implementing RealmObjectProxy
 * exposes proxyState to the library. Casting to the RecipeRealmProxyInterface type is how the
 * static methods here reach the accessors on both managed proxies and plain Recipe objects;
 * createUsingJsonStream and createDetachedCopy apply that cast to a plain new Recipe().
 */
@SuppressWarnings("all")
public class com_pelrivo_library_data_v2_recipe_RecipeRealmProxy extends Recipe
        implements RealmObjectProxy, com_pelrivo_library_data_v2_recipe_RecipeRealmProxyInterface {

    /**
     * Holds the native column key of each of the 18 Recipe columns, resolved once from the schema
     * by name. Every accessor and static writer addresses the row through these keys. A column
     * added to the model therefore needs a field here, a lookup in the first constructor and a
     * line in copy(src, dst), and the 18 passed to super counts these columns.
     */
    static final class RecipeColumnInfo extends ColumnInfo {
        /**
         * Key of the primary-key column. copyOrUpdate and createOrUpdateUsingJsonObject search it
         * with findFirstLong, and the insert methods search it with nativeFindFirstInt, to find an
         * existing row with the same id.
         */
        long idColKey;
        long verColKey;
        long txtColKey;
        long personCntBaseColKey;
        long nutritionalInfoColKey;
        long shareUrlColKey;
        long durationColKey;
        long difficultyIdColKey;
        long cookIdColKey;
        /**
         * Key of a list column. getModelList on it yields the OsList of linked RealmInteger rows;
         * ingredientsColKey, stepsColKey and video_helpColKey are used the same way for their own
         * target classes.
         */
        long categoriesColKey;
        long ingredientsColKey;
        long stepsColKey;
        /**
         * Key of a single-object link column, read with isNullLink/getLink and written with
         * setLink/nullifyLink; video_cookColKey is handled identically.
         */
        long imagesColKey;
        long video_cookColKey;
        long video_helpColKey;
        long noteColKey;
        long airedShowColKey;
        long airedTimeColKey;

        /**
         * Looks up the "Recipe" object schema and asks addColumnDetails for each column by its
         * Java name and its stored name, which are the same string for every column here. The
         * returned keys are what all later row reads and writes use, so a name that does not match
         * the stored schema breaks every accessor for that column.
         */
        RecipeColumnInfo(OsSchemaInfo schemaInfo) {
            super(18);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("Recipe");
            this.idColKey = addColumnDetails("id", "id", objectSchemaInfo);
            this.verColKey = addColumnDetails("ver", "ver", objectSchemaInfo);
            this.txtColKey = addColumnDetails("txt", "txt", objectSchemaInfo);
            this.personCntBaseColKey = addColumnDetails("personCntBase", "personCntBase", objectSchemaInfo);
            this.nutritionalInfoColKey = addColumnDetails("nutritionalInfo", "nutritionalInfo", objectSchemaInfo);
            this.shareUrlColKey = addColumnDetails("shareUrl", "shareUrl", objectSchemaInfo);
            this.durationColKey = addColumnDetails("duration", "duration", objectSchemaInfo);
            this.difficultyIdColKey = addColumnDetails("difficultyId", "difficultyId", objectSchemaInfo);
            this.cookIdColKey = addColumnDetails("cookId", "cookId", objectSchemaInfo);
            this.categoriesColKey = addColumnDetails("categories", "categories", objectSchemaInfo);
            this.ingredientsColKey = addColumnDetails("ingredients", "ingredients", objectSchemaInfo);
            this.stepsColKey = addColumnDetails("steps", "steps", objectSchemaInfo);
            this.imagesColKey = addColumnDetails("images", "images", objectSchemaInfo);
            this.video_cookColKey = addColumnDetails("video_cook", "video_cook", objectSchemaInfo);
            this.video_helpColKey = addColumnDetails("video_help", "video_help", objectSchemaInfo);
            this.noteColKey = addColumnDetails("note", "note", objectSchemaInfo);
            this.airedShowColKey = addColumnDetails("airedShow", "airedShow", objectSchemaInfo);
            this.airedTimeColKey = addColumnDetails("airedTime", "airedTime", objectSchemaInfo);
        }

        /**
         * Builds a copy of src with the requested mutability. copy(src, this) then transfers all
         * 18 keys, so the new instance addresses exactly the same columns as src.
         */
        RecipeColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        /**
         * Entry point the ColumnInfo base uses to obtain a copy; it goes through the copy
         * constructor above and so ends in copy(src, dst).
         */
        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new RecipeColumnInfo(this, mutable);
        }

        /**
         * Copies every column key from src to dst. Both arguments must really be RecipeColumnInfo,
         * or the casts below throw ClassCastException. A key left out here would keep whatever
         * value the destination held before, so dst would silently address a different column than
         * src.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final RecipeColumnInfo src = (RecipeColumnInfo) rawSrc;
            final RecipeColumnInfo dst = (RecipeColumnInfo) rawDst;
            dst.idColKey = src.idColKey;
            dst.verColKey = src.verColKey;
            dst.txtColKey = src.txtColKey;
            dst.personCntBaseColKey = src.personCntBaseColKey;
            dst.nutritionalInfoColKey = src.nutritionalInfoColKey;
            dst.shareUrlColKey = src.shareUrlColKey;
            dst.durationColKey = src.durationColKey;
            dst.difficultyIdColKey = src.difficultyIdColKey;
            dst.cookIdColKey = src.cookIdColKey;
            dst.categoriesColKey = src.categoriesColKey;
            dst.ingredientsColKey = src.ingredientsColKey;
            dst.stepsColKey = src.stepsColKey;
            dst.imagesColKey = src.imagesColKey;
            dst.video_cookColKey = src.video_cookColKey;
            dst.video_helpColKey = src.video_helpColKey;
            dst.noteColKey = src.noteColKey;
            dst.airedShowColKey = src.airedShowColKey;
            dst.airedTimeColKey = src.airedTimeColKey;
        }
    }

    private static final String NO_ALIAS = "";

    /**
     * Built once when the class is loaded by createExpectedObjectSchemaInfo and handed out by
     * getExpectedObjectSchemaInfo, so the schema description is not rebuilt per call.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Column keys for this proxy's table, taken from the object context in
     * realm$injectObjectContext; every accessor indexes the row through it.
     */
    private RecipeColumnInfo columnInfo;
    /**
     * Binds this proxy to its Realm and row. It is null until realm$injectObjectContext runs, and
     * that method returns early once it is set, so the first context seen decides which row this
     * proxy wraps.
     */
    private ProxyState<Recipe> proxyState;
    /**
     * Lazily filled list views, one per list field. Each realmGet$ for a list builds its RealmList
     * on the first call and returns the same instance afterwards, so all callers of one proxy
     * share a single RealmList per field.
     */
    private RealmList<RealmInteger> categoriesRealmList;
    private RealmList<Ingredients> ingredientsRealmList;
    private RealmList<Step> stepsRealmList;
    private RealmList<Video> video_helpRealmList;

    /**
     * Package-private; each caller in this file fills BaseRealm.objectContext first. proxyState
     * must already be non-null when this body runs, and realm$injectObjectContext is the only code
     * in this class that assigns it; if that method has not run, this line throws
     * NullPointerException. setConstructionFinished closes the window in which the setters take
     * their isUnderConstruction branch.
     */
    com_pelrivo_library_data_v2_recipe_RecipeRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Copies the realm, row, column info, default-value flag and excluded field names into a new
     * ProxyState; the caller must have stored them in BaseRealm.objectContext. The null check
     * makes any second call a no-op, so the binding captured at construction cannot be replaced
     * later.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }

        // The context must already be populated with set. newProxyInstance, copyOrUpdate and
        // createOrUpdateUsingJsonObject each do so right before constructing a proxy and call
        // clear afterwards.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (RecipeColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<Recipe>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Every accessor starts with checkIfValid on the owning Realm, so an invalid Realm is rejected
     * before the row is touched. id is read as a plain long with no null branch, because the
     * schema marks it required.
     */
    @SuppressWarnings("cast")
    @Override
    public long realmGet$id() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.idColKey);
    }

    /**
     * Primary keys are fixed once the row exists. While the proxy is still being constructed the
     * call is dropped silently, so an assignment made during construction changes nothing. At any
     * later point the method always ends in RealmException.
     */
    @Override
    public void realmSet$id(long value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field 'id' is not used because 'id' is the primary key.
            return;
        }

        // Validity is checked before throwing, so on an invalid Realm that failure surfaces first
        // instead of the primary-key message.
        proxyState.getRealm$realm().checkIfValid();
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    /**
     * Returns the stored long directly; ver has no null case because
     * createExpectedObjectSchemaInfo marks the column required.
     */
    @SuppressWarnings("cast")
    @Override
    public long realmGet$ver() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.verColKey);
    }

    /**
     * Two-phase setter used as the pattern for every scalar field. During construction it writes
     * only if the context allowed default values, going through the table with a trailing true
     * flag. After construction it validates the Realm and writes through the row.
     */
    @Override
    public void realmSet$ver(long value) {
        if (proxyState.isUnderConstruction()) {
            // newProxyInstance, copyOrUpdate and the update branch of
            // createOrUpdateUsingJsonObject all set this flag false, so wrapping an existing row
            // never lets construction-time assignments overwrite it. Only the createObjectInternal
            // path asks for true.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.verColKey, row.getObjectKey(), value, true);
            return;
        }

        // After construction the write goes straight to the row. The parameter is a primitive
        // long, so unlike the nullable fields there is no setNull branch.
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.verColKey, value);
    }

    /**
     * Returns the string read from the cell; realmSet$txt(null) and the JSON readers can store
     * null here, and toString guards against it.
     */
    @SuppressWarnings("cast")
    @Override
    public String realmGet$txt() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.txtColKey);
    }

    /**
     * Same two-phase pattern as realmSet$ver, plus a null branch in each phase. A null value
     * clears the cell with setNull instead of storing a string, which the schema permits because
     * txt is not marked required.
     */
    @Override
    public void realmSet$txt(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // A null check is needed in the construction branch as well, since the table call for
            // strings is setString and a null must be routed to setNull instead.
            if (value == null) {
                row.getTable().setNull(columnInfo.txtColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.txtColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        // Outside construction the same null split applies, with the row methods used in place of
        // the table methods.
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.txtColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.txtColKey, value);
    }

    /**
     * A null cell maps to a null Integer. Otherwise the stored long is narrowed to int, which
     * keeps only the low 32 bits, so a stored 4294967297 (2^32 + 1) would come back as 1.
     */
    @SuppressWarnings("cast")
    @Override
    public Integer realmGet$personCntBase() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.personCntBaseColKey)) {
            return null;
        }
        return (int) proxyState.getRow$realm().getLong(columnInfo.personCntBaseColKey);
    }

    /**
     * Integers are widened with longValue for storage, and null is stored as a real null rather
     * than zero, so a reader can tell an unset value from 0.
     */
    @Override
    public void realmSet$personCntBase(Integer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.personCntBaseColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setLong(columnInfo.personCntBaseColKey, row.getObjectKey(), value.longValue(), true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.personCntBaseColKey);
            return;
        }
        proxyState.getRow$realm().setLong(columnInfo.personCntBaseColKey, value);
    }

    /**
     * Plain nullable string read; it behaves exactly like realmGet$txt but on
     * nutritionalInfoColKey.
     */
    @SuppressWarnings("cast")
    @Override
    public String realmGet$nutritionalInfo() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.nutritionalInfoColKey);
    }

    /**
     * Follows realmSet$txt with only the column key changed. Keeping these string setters
     * identical matters, since createOrUpdateUsingJsonObject and the JSON stream reader call them
     * with null for JSON nulls.
     */
    @Override
    public void realmSet$nutritionalInfo(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.nutritionalInfoColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.nutritionalInfoColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.nutritionalInfoColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.nutritionalInfoColKey, value);
    }

    /**
     * Nullable string read from shareUrlColKey; an empty string and null stay distinct values.
     */
    @SuppressWarnings("cast")
    @Override
    public String realmGet$shareUrl() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.shareUrlColKey);
    }

    /**
     * Only a Java null reaches setNull; an empty string is stored as an empty string, so "" and
     * null remain different after a round trip.
     */
    @Override
    public void realmSet$shareUrl(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.shareUrlColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.shareUrlColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.shareUrlColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.shareUrlColKey, value);
    }

    /**
     * Same null check and int narrowing as realmGet$personCntBase: a null cell gives null and any
     * stored long is cut to its low 32 bits.
     */
    @SuppressWarnings("cast")
    @Override
    public Integer realmGet$duration() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.durationColKey)) {
            return null;
        }
        return (int) proxyState.getRow$realm().getLong(columnInfo.durationColKey);
    }

    /**
     * Same nullable-integer handling as realmSet$personCntBase. The after-construction setLong
     * receives the Integer unboxed and widened to long.
     */
    @Override
    public void realmSet$duration(Integer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.durationColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setLong(columnInfo.durationColKey, row.getObjectKey(), value.longValue(), true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.durationColKey);
            return;
        }
        proxyState.getRow$realm().setLong(columnInfo.durationColKey, value);
    }

    /**
     * Read as a long and returned boxed without narrowing, unlike the Integer-typed columns, so
     * the full 64-bit range survives the round trip; a null cell yields null.
     */
    @SuppressWarnings("cast")
    @Override
    public Long realmGet$difficultyId() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.difficultyIdColKey)) {
            return null;
        }
        return (long) proxyState.getRow$realm().getLong(columnInfo.difficultyIdColKey);
    }

    /**
     * Nullable long setter: null clears the cell, any other value is stored with setLong, using
     * longValue during construction.
     */
    @Override
    public void realmSet$difficultyId(Long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.difficultyIdColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setLong(columnInfo.difficultyIdColKey, row.getObjectKey(), value.longValue(), true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.difficultyIdColKey);
            return;
        }
        proxyState.getRow$realm().setLong(columnInfo.difficultyIdColKey, value);
    }

    /**
     * Mirrors realmGet$difficultyId: isNull is checked first so an empty cell surfaces as null
     * rather than through getLong.
     */
    @SuppressWarnings("cast")
    @Override
    public Long realmGet$cookId() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.cookIdColKey)) {
            return null;
        }
        return (long) proxyState.getRow$realm().getLong(columnInfo.cookIdColKey);
    }

    /**
     * Same pattern as realmSet$difficultyId on cookIdColKey; the two must stay alike because copy,
     * update and the insert methods treat both fields the same way.
     */
    @Override
    public void realmSet$cookId(Long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.cookIdColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setLong(columnInfo.cookIdColKey, row.getObjectKey(), value.longValue(), true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.cookIdColKey);
            return;
        }
        proxyState.getRow$realm().setLong(columnInfo.cookIdColKey, value);
    }

    /**
     * Builds a RealmList view over the row's link list on the first call and caches it in
     * categoriesRealmList, so later calls skip getModelList. Every caller of this proxy therefore
     * shares one view, and changes made through it go straight to the stored list.
     */
    @SuppressWarnings("cast")
    @Override
    public RealmList<RealmInteger> realmGet$categories() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (categoriesRealmList != null) {
            return categoriesRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.categoriesColKey);
            categoriesRealmList = new RealmList<RealmInteger>(RealmInteger.class, osList, proxyState.getRealm$realm());
            return categoriesRealmList;
        }
    }

    /**
     * Replaces the stored categories list with the contents of value. During construction the call
     * is ignored unless defaults are accepted and "categories" is not in the excluded fields.
     * createOrUpdateUsingJsonObject excludes every link field present in its JSON, so no default
     * list is created for a field it is about to fill.
     */
    @Override
    public void realmSet$categories(RealmList<RealmInteger> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // The string compared here must equal the key createOrUpdateUsingJsonObject adds to
            // excludeFields; a mismatch would let a default list be written and then overwritten.
            if (proxyState.getExcludeFields$realm().contains("categories")) {
                return;
            }
            // An unmanaged list is rebuilt before it is written: null and already managed elements
            // are kept as they are, and each unmanaged element is stored with copyToRealm. After
            // this, every non-null element has a row key for the code below.
            if (value != null && !value.isManaged()) {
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

        // Both phases end here; the construction branch has no return after rebuilding the list.
        // Outside construction the list must already hold managed objects, because
        // checkValidObject is applied to every element before its object key is taken.
        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.categoriesColKey);
        // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
        if (value != null && value.size() == osList.size()) {
            // Example: writing [a, b] into a stored list [x, y] overwrites index 0 with a and
            // index 1 with b. Passing the list's own managed view keeps its two entries instead of
            // wiping them before they are read.
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                RealmInteger linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy)linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        } else {
            // Lengths differ, or value is null: the target is emptied first. A null value
            // therefore leaves an empty list rather than a null field; otherwise the elements are
            // appended in source order, so [a, b, c] over [x] gives exactly [a, b, c].
            osList.removeAll();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                RealmInteger linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy)linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    /**
     * Same lazy caching as realmGet$categories, over the Ingredients link list; the view is
     * created once per proxy and reused.
     */
    @SuppressWarnings("cast")
    @Override
    public RealmList<Ingredients> realmGet$ingredients() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (ingredientsRealmList != null) {
            return ingredientsRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.ingredientsColKey);
            ingredientsRealmList = new RealmList<Ingredients>(Ingredients.class, osList, proxyState.getRealm$realm());
            return ingredientsRealmList;
        }
    }

    /**
     * Identical algorithm to realmSet$categories for Ingredients links. "ingredients" is the name
     * checked against the excluded fields and must match what createOrUpdateUsingJsonObject adds.
     */
    @Override
    public void realmSet$ingredients(RealmList<Ingredients> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("ingredients")) {
                return;
            }
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<Ingredients> original = value;
                value = new RealmList<Ingredients>();
                for (Ingredients item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.ingredientsColKey);
        // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
        if (value != null && value.size() == osList.size()) {
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                Ingredients linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy)linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        } else {
            osList.removeAll();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                Ingredients linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy)linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    /**
     * Lazily creates and caches the Step list view; repeated calls, such as those in
     * createOrUpdateUsingJsonObject's loop, return the same instance.
     */
    @SuppressWarnings("cast")
    @Override
    public RealmList<Step> realmGet$steps() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (stepsRealmList != null) {
            return stepsRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.stepsColKey);
            stepsRealmList = new RealmList<Step>(Step.class, osList, proxyState.getRealm$realm());
            return stepsRealmList;
        }
    }

    /**
     * Same rebuild-then-sync steps as realmSet$categories, with Step elements and "steps" as the
     * exclusion name. Equal lengths overwrite by index; any other length clears and appends.
     */
    @Override
    public void realmSet$steps(RealmList<Step> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("steps")) {
                return;
            }
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<Step> original = value;
                value = new RealmList<Step>();
                for (Step item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.stepsColKey);
        // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
        if (value != null && value.size() == osList.size()) {
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                Step linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy)linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        } else {
            osList.removeAll();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                Step linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy)linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    /**
     * A null link yields null. Otherwise the linked row key is turned into an Images object
     * through the Realm, using the same false and empty-list arguments that newProxyInstance gives
     * the object context.
     */
    @Override
    public Images realmGet$images() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.imagesColKey)) {
            return null;
        }
        return proxyState.getRealm$realm().get(Images.class, proxyState.getRow$realm().getLink(columnInfo.imagesColKey), false, Collections.<String>emptyList());
    }

    /**
     * Sets or clears the single images link. The Realm is cast to Realm before any branch, so this
     * setter expects the proxy to belong to a Realm instance.
     */
    @Override
    public void realmSet$images(Images value) {
        Realm realm = (Realm) proxyState.getRealm$realm();

        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("images")) {
                return;
            }
            // During construction an unmanaged Images is first stored with copyToRealm, so the
            // link can point at a real row.
            if (value != null && !RealmObject.isManaged(value)) {
                value = realm.copyToRealm(value);
            }

            // Null clears the link with nullifyLink in both phases. A non-null value must pass
            // checkValidObject before its row key is used.
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.imagesColKey);
                return;
            }
            proxyState.checkValidObject(value);
            row.getTable().setLink(columnInfo.imagesColKey, row.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
            return;
        }
        // After construction no copy is made: value must already be a valid managed object,
        // otherwise checkValidObject rejects it before setLink runs.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.imagesColKey);
            return;
        }
        proxyState.checkValidObject(value);
        proxyState.getRow$realm().setLink(columnInfo.imagesColKey, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
    }

    /**
     * Resolves the video_cook link exactly as realmGet$images does, giving null for an empty link.
     */
    @Override
    public Video realmGet$video_cook() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.video_cookColKey)) {
            return null;
        }
        return proxyState.getRealm$realm().get(Video.class, proxyState.getRow$realm().getLink(columnInfo.video_cookColKey), false, Collections.<String>emptyList());
    }

    /**
     * Same logic as realmSet$images for the Video link: an unmanaged value is copied in only
     * during construction, and null clears the link in both phases.
     */
    @Override
    public void realmSet$video_cook(Video value) {
        Realm realm = (Realm) proxyState.getRealm$realm();

        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("video_cook")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                value = realm.copyToRealm(value);
            }

            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.video_cookColKey);
                return;
            }
            proxyState.checkValidObject(value);
            row.getTable().setLink(columnInfo.video_cookColKey, row.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.video_cookColKey);
            return;
        }
        proxyState.checkValidObject(value);
        proxyState.getRow$realm().setLink(columnInfo.video_cookColKey, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
    }

    /**
     * Cached view over the video_help link list. It links to the same Video class as video_cook
     * but through a separate list column.
     */
    @SuppressWarnings("cast")
    @Override
    public RealmList<Video> realmGet$video_help() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (video_helpRealmList != null) {
            return video_helpRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.video_helpColKey);
            video_helpRealmList = new RealmList<Video>(Video.class, osList, proxyState.getRealm$realm());
            return video_helpRealmList;
        }
    }

    /**
     * Same rebuild-and-sync steps as realmSet$categories, with "video_help" as the exclusion name.
     */
    @Override
    public void realmSet$video_help(RealmList<Video> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("video_help")) {
                return;
            }
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<Video> original = value;
                value = new RealmList<Video>();
                for (Video item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.video_helpColKey);
        // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
        if (value != null && value.size() == osList.size()) {
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                Video linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy)linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        } else {
            osList.removeAll();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                Video linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy)linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    /**
     * Nullable string read; the column is not required, so null is a valid stored value.
     */
    @SuppressWarnings("cast")
    @Override
    public String realmGet$note() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.noteColKey);
    }

    /**
     * Same null-aware two-phase setter as realmSet$txt, applied to noteColKey.
     */
    @Override
    public void realmSet$note(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.noteColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.noteColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.noteColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.noteColKey, value);
    }

    /**
     * Nullable string read from airedShowColKey.
     */
    @SuppressWarnings("cast")
    @Override
    public String realmGet$airedShow() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.airedShowColKey);
    }

    /**
     * Same pattern as realmSet$note: setNull for null, setString otherwise, and ignored during
     * construction unless defaults are accepted.
     */
    @Override
    public void realmSet$airedShow(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.airedShowColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.airedShowColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.airedShowColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.airedShowColKey, value);
    }

    /**
     * Null-checked and narrowed to int like realmGet$duration, so only the low 32 bits of a stored
     * value are returned.
     */
    @SuppressWarnings("cast")
    @Override
    public Integer realmGet$airedTime() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.airedTimeColKey)) {
            return null;
        }
        return (int) proxyState.getRow$realm().getLong(columnInfo.airedTimeColKey);
    }

    /**
     * Nullable integer setter matching realmSet$duration; null clears the cell rather than storing
     * 0.
     */
    @Override
    public void realmSet$airedTime(Integer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.airedTimeColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setLong(columnInfo.airedTimeColKey, row.getObjectKey(), value.longValue(), true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.airedTimeColKey);
            return;
        }
        proxyState.getRow$realm().setLong(columnInfo.airedTimeColKey, value);
    }

    /**
     * Describes the table this proxy expects: 18 persisted properties and no computed ones, in the
     * same order as the column key fields. Link properties name their target class, and "Video"
     * serves both video_cook and video_help.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // The 18 here must equal the properties added below and the count RecipeColumnInfo passes
        // to its base.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "Recipe", false, 18, 0);
        // The flags mark id as primary key and, together with ver, as required; the remaining
        // scalar columns are nullable, matching the boxed types their accessors use.
        builder.addPersistedProperty("", "id", RealmFieldType.INTEGER, true, false, true);
        builder.addPersistedProperty("", "ver", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "txt", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "personCntBase", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty("", "nutritionalInfo", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "shareUrl", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "duration", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty("", "difficultyId", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty("", "cookId", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedLinkProperty("", "categories", RealmFieldType.LIST, "RealmInteger");
        builder.addPersistedLinkProperty("", "ingredients", RealmFieldType.LIST, "Ingredients");
        builder.addPersistedLinkProperty("", "steps", RealmFieldType.LIST, "Step");
        builder.addPersistedLinkProperty("", "images", RealmFieldType.OBJECT, "Images");
        builder.addPersistedLinkProperty("", "video_cook", RealmFieldType.OBJECT, "Video");
        builder.addPersistedLinkProperty("", "video_help", RealmFieldType.LIST, "Video");
        builder.addPersistedProperty("", "note", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "airedShow", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "airedTime", RealmFieldType.INTEGER, false, false, false);
        return builder.build();
    }

    /**
     * Returns the instance built once at class load, so all callers share one description.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Resolves column keys against a live schema; the result is what proxies receive as columnInfo
     * through the object context.
     */
    public static RecipeColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new RecipeColumnInfo(schemaInfo);
    }

    /**
     * The same "Recipe" literal is used by RecipeColumnInfo and createExpectedObjectSchemaInfo, so
     * a table rename has to change all of them together.
     */
    public static String getSimpleClassName() {
        return "Recipe";
    }

    /**
     * Exposes the table name as a compile-time constant for code that needs it without calling
     * getSimpleClassName.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "Recipe";
    }

    /**
     * Creates or updates a managed Recipe from a JSONObject and returns it. It either wraps the
     * row found by id (update only) or creates a new row with that id. It then writes only the
     * keys present in the JSON, recursing into the other proxies' createOrUpdateUsingJsonObject
     * for nested objects and arrays.
     */
    @SuppressWarnings("cast")
    public static Recipe createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Sized for the six link fields, which are the only names ever added to it.
        final List<String> excludeFields = new ArrayList<String>(6);
        Recipe obj = null;
        // With update, an existing row whose id matches is reused and wrapped under a context with
        // defaults off; clear runs in finally, so a failure cannot leave the context populated.
        if (update) {
            Table table = realm.getTable(Recipe.class);
            RecipeColumnInfo columnInfo = (RecipeColumnInfo) realm.getSchema().getColumnInfo(Recipe.class);
            long pkColumnKey = columnInfo.idColKey;
            long rowIndex = Table.NO_MATCH;
            // isNull is true for an absent key as well as a JSON null. A missing id therefore
            // skips the lookup, reaches the creation branch and is rejected there.
            if (!json.isNull("id")) {
                rowIndex = table.findFirstLong(pkColumnKey, json.getLong("id"));
            }
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // The wrapped row keeps its stored values; nothing is written until the
                    // field-by-field code below.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(Recipe.class), false, Collections.<String> emptyList());
                    obj = new io.realm.com_pelrivo_library_data_v2_recipe_RecipeRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        // No existing row was found, or update is false. Every link key present in the JSON is
        // excluded, so the new row gets no default link values for fields filled from the JSON
        // below.
        if (obj == null) {
            if (json.has("categories")) {
                excludeFields.add("categories");
            }
            if (json.has("ingredients")) {
                excludeFields.add("ingredients");
            }
            if (json.has("steps")) {
                excludeFields.add("steps");
            }
            if (json.has("images")) {
                excludeFields.add("images");
            }
            if (json.has("video_cook")) {
                excludeFields.add("video_cook");
            }
            if (json.has("video_help")) {
                excludeFields.add("video_help");
            }
            // Example: {"id": 7} creates a row with key 7, {"id": null} passes null as the key to
            // createObjectInternal, and {} throws IllegalArgumentException. With update=false an
            // existing id 7 is not looked up first.
            if (json.has("id")) {
                if (json.isNull("id")) {
                    obj = (io.realm.com_pelrivo_library_data_v2_recipe_RecipeRealmProxy) realm.createObjectInternal(Recipe.class, null, true, excludeFields);
                } else {
                    obj = (io.realm.com_pelrivo_library_data_v2_recipe_RecipeRealmProxy) realm.createObjectInternal(Recipe.class, json.getLong("id"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
            }
        }

        // From here both paths share code. Only keys present in the JSON are touched, so an update
        // leaves absent fields as they were, while explicit JSON nulls clear nullable fields.
        final com_pelrivo_library_data_v2_recipe_RecipeRealmProxyInterface objProxy = (com_pelrivo_library_data_v2_recipe_RecipeRealmProxyInterface) obj;
        // ver is required, so a JSON null throws. The row created or found above is not removed by
        // this method when that happens.
        if (json.has("ver")) {
            if (json.isNull("ver")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'ver' to null.");
            } else {
                objProxy.realmSet$ver((long) json.getLong("ver"));
            }
        }
        if (json.has("txt")) {
            if (json.isNull("txt")) {
                objProxy.realmSet$txt(null);
            } else {
                objProxy.realmSet$txt((String) json.getString("txt"));
            }
        }
        // Integer-typed fields are read with getInt and the Long-typed ones with getLong, matching
        // the accessor parameter types.
        if (json.has("personCntBase")) {
            if (json.isNull("personCntBase")) {
                objProxy.realmSet$personCntBase(null);
            } else {
                objProxy.realmSet$personCntBase((int) json.getInt("personCntBase"));
            }
        }
        if (json.has("nutritionalInfo")) {
            if (json.isNull("nutritionalInfo")) {
                objProxy.realmSet$nutritionalInfo(null);
            } else {
                objProxy.realmSet$nutritionalInfo((String) json.getString("nutritionalInfo"));
            }
        }
        if (json.has("shareUrl")) {
            if (json.isNull("shareUrl")) {
                objProxy.realmSet$shareUrl(null);
            } else {
                objProxy.realmSet$shareUrl((String) json.getString("shareUrl"));
            }
        }
        if (json.has("duration")) {
            if (json.isNull("duration")) {
                objProxy.realmSet$duration(null);
            } else {
                objProxy.realmSet$duration((int) json.getInt("duration"));
            }
        }
        // difficultyId and cookId are read with getLong, so values beyond the int range survive.
        if (json.has("difficultyId")) {
            if (json.isNull("difficultyId")) {
                objProxy.realmSet$difficultyId(null);
            } else {
                objProxy.realmSet$difficultyId((long) json.getLong("difficultyId"));
            }
        }
        if (json.has("cookId")) {
            if (json.isNull("cookId")) {
                objProxy.realmSet$cookId(null);
            } else {
                objProxy.realmSet$cookId((long) json.getLong("cookId"));
            }
        }
        // A JSON array replaces the list contents. The managed list is cleared, then each element
        // is created or updated through the RealmInteger proxy with the same update flag and
        // appended. A JSON null goes through realmSet$categories(null), which empties the list.
        if (json.has("categories")) {
            if (json.isNull("categories")) {
                objProxy.realmSet$categories(null);
            } else {
                // The cached view from realmGet$categories is used throughout the loop, so clear
                // and add act on the stored list directly.
                objProxy.realmGet$categories().clear();
                JSONArray array = json.getJSONArray("categories");
                for (int i = 0; i < array.length(); i++) {
                    RealmInteger item = com_pelrivo_data_library_utils_realm_RealmIntegerRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$categories().add(item);
                }
            }
        }
        if (json.has("ingredients")) {
            if (json.isNull("ingredients")) {
                objProxy.realmSet$ingredients(null);
            } else {
                objProxy.realmGet$ingredients().clear();
                JSONArray array = json.getJSONArray("ingredients");
                for (int i = 0; i < array.length(); i++) {
                    Ingredients item = com_pelrivo_library_data_v2_recipe_IngredientsRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$ingredients().add(item);
                }
            }
        }
        if (json.has("steps")) {
            if (json.isNull("steps")) {
                objProxy.realmSet$steps(null);
            } else {
                objProxy.realmGet$steps().clear();
                JSONArray array = json.getJSONArray("steps");
                for (int i = 0; i < array.length(); i++) {
                    Step item = com_pelrivo_library_data_v2_recipe_StepRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$steps().add(item);
                }
            }
        }
        // A nested object is created or updated first and then linked. A JSON null removes the
        // link instead of deleting the Images row.
        if (json.has("images")) {
            if (json.isNull("images")) {
                objProxy.realmSet$images(null);
            } else {
                Images imagesObj = com_pelrivo_library_data_v2_common_ImagesRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("images"), update);
                objProxy.realmSet$images(imagesObj);
            }
        }
        // Same nested-object handling for video_cook, through the Video proxy.
        if (json.has("video_cook")) {
            if (json.isNull("video_cook")) {
                objProxy.realmSet$video_cook(null);
            } else {
                Video video_cookObj = com_pelrivo_library_data_v2_common_VideoRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("video_cook"), update);
                objProxy.realmSet$video_cook(video_cookObj);
            }
        }
        // Each array element goes through the Video proxy with the same update flag, so a Video
        // appearing in both video_cook and video_help is created or updated once per occurrence.
        if (json.has("video_help")) {
            if (json.isNull("video_help")) {
                objProxy.realmSet$video_help(null);
            } else {
                objProxy.realmGet$video_help().clear();
                JSONArray array = json.getJSONArray("video_help");
                for (int i = 0; i < array.length(); i++) {
                    Video item = com_pelrivo_library_data_v2_common_VideoRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$video_help().add(item);
                }
            }
        }
        // The remaining string and integer fields follow the same present-null-value rule as the
        // fields before the links.
        if (json.has("note")) {
            if (json.isNull("note")) {
                objProxy.realmSet$note(null);
            } else {
                objProxy.realmSet$note((String) json.getString("note"));
            }
        }
        if (json.has("airedShow")) {
            if (json.isNull("airedShow")) {
                objProxy.realmSet$airedShow(null);
            } else {
                objProxy.realmSet$airedShow((String) json.getString("airedShow"));
            }
        }
        if (json.has("airedTime")) {
            if (json.isNull("airedTime")) {
                objProxy.realmSet$airedTime(null);
            } else {
                objProxy.realmSet$airedTime((int) json.getInt("airedTime"));
            }
        }
        // Returns the managed proxy, whether it was found by id or newly created.
        return obj;
    }

    /**
     * Reads one JSON object from the stream into a plain unmanaged Recipe, then stores it with
     * copyToRealmOrUpdate. A row with the same id is therefore updated rather than duplicated, and
     * nothing is written until the whole object has been read.
     */
    @SuppressWarnings("cast")
    public static Recipe createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        boolean jsonHasPrimaryKey = false;
        // obj is a plain Recipe, so the realmSet$ calls below use Recipe's own accessors on Java
        // fields rather than columns; none of the construction logic in this class applies.
        final Recipe obj = new Recipe();
        final com_pelrivo_library_data_v2_recipe_RecipeRealmProxyInterface objProxy = (com_pelrivo_library_data_v2_recipe_RecipeRealmProxyInterface) obj;
        // The reader must be positioned at the start of an object; beginObject and endObject
        // bracket exactly one Recipe.
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id")) {
                // The null value is skipped before throwing, so the reader has moved past it, but
                // the method still aborts and stores nothing.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'id' to null.");
                } else {
                    objProxy.realmSet$id((long) reader.nextLong());
                }
                // Set only after a non-null id has been read; the check after endObject depends on
                // it.
                jsonHasPrimaryKey = true;
            } else if (name.equals("ver")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'ver' to null.");
                } else {
                    objProxy.realmSet$ver((long) reader.nextLong());
                }
            } else if (name.equals("txt")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$txt(null);
                } else {
                    objProxy.realmSet$txt((String) reader.nextString());
                }
            } else if (name.equals("personCntBase")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$personCntBase(null);
                } else {
                    // nextInt is used for the Integer fields and nextLong for the Long ones, so
                    // out-of-range JSON numbers fail in the reader rather than being narrowed
                    // here.
                    objProxy.realmSet$personCntBase((int) reader.nextInt());
                }
            } else if (name.equals("nutritionalInfo")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$nutritionalInfo(null);
                } else {
                    objProxy.realmSet$nutritionalInfo((String) reader.nextString());
                }
            } else if (name.equals("shareUrl")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$shareUrl(null);
                } else {
                    objProxy.realmSet$shareUrl((String) reader.nextString());
                }
            } else if (name.equals("duration")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$duration(null);
                } else {
                    objProxy.realmSet$duration((int) reader.nextInt());
                }
            } else if (name.equals("difficultyId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$difficultyId(null);
                } else {
                    objProxy.realmSet$difficultyId((long) reader.nextLong());
                }
            } else if (name.equals("cookId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$cookId(null);
                } else {
                    objProxy.realmSet$cookId((long) reader.nextLong());
                }
            } else if (name.equals("categories")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$categories(null);
                } else {
                    // A fresh unmanaged list is installed before appending, so repeated
                    // "categories" keys in one object keep only the last array.
                    objProxy.realmSet$categories(new RealmList<RealmInteger>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        // Each element is parsed from the same reader by the RealmInteger proxy,
                        // which must consume exactly one value for this loop to stay aligned with
                        // the array.
                        RealmInteger item = com_pelrivo_data_library_utils_realm_RealmIntegerRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$categories().add(item);
                    }
                    // endArray requires that every element was fully consumed by the nested reader
                    // calls.
                    reader.endArray();
                }
            } else if (name.equals("ingredients")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$ingredients(null);
                } else {
                    objProxy.realmSet$ingredients(new RealmList<Ingredients>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        Ingredients item = com_pelrivo_library_data_v2_recipe_IngredientsRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$ingredients().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("steps")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$steps(null);
                } else {
                    objProxy.realmSet$steps(new RealmList<Step>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        Step item = com_pelrivo_library_data_v2_recipe_StepRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$steps().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("images")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$images(null);
                } else {
                    // The nested parser consumes the whole "images" value from the shared reader
                    // before the next name is read.
                    Images imagesObj = com_pelrivo_library_data_v2_common_ImagesRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$images(imagesObj);
                }
            } else if (name.equals("video_cook")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$video_cook(null);
                } else {
                    Video video_cookObj = com_pelrivo_library_data_v2_common_VideoRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$video_cook(video_cookObj);
                }
            } else if (name.equals("video_help")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$video_help(null);
                } else {
                    objProxy.realmSet$video_help(new RealmList<Video>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        Video item = com_pelrivo_library_data_v2_common_VideoRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$video_help().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("note")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$note(null);
                } else {
                    objProxy.realmSet$note((String) reader.nextString());
                }
            } else if (name.equals("airedShow")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$airedShow(null);
                } else {
                    objProxy.realmSet$airedShow((String) reader.nextString());
                }
            } else if (name.equals("airedTime")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$airedTime(null);
                } else {
                    objProxy.realmSet$airedTime((int) reader.nextInt());
                }
            } else {
                // Unknown names are skipped together with their whole value, nested objects and
                // arrays included, so extra JSON keys are tolerated.
                reader.skipValue();
            }
        }
        // Fails if the stream still has unread content in this object; every branch above consumes
        // exactly one value.
        reader.endObject();
        // Checked only after the whole object is consumed: a stream without an id key is read to
        // its end and then rejected.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
        }
        // The parsed object and its unmanaged children are handed over together, and the managed
        // result is returned.
        return realm.copyToRealmOrUpdate(obj);
    }

    /**
     * Wraps an existing row in a new proxy without changing the row.
     */
    static com_pelrivo_library_data_v2_recipe_RecipeRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Ignore default values to avoid creating unexpected objects from RealmModel/RealmList fields
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // acceptDefaultValue is false, so construction writes nothing, and clear runs right after,
        // so the context does not carry this row into a later construction.
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(Recipe.class), false, Collections.<String>emptyList());
        io.realm.com_pelrivo_library_data_v2_recipe_RecipeRealmProxy obj = new io.realm.com_pelrivo_library_data_v2_recipe_RecipeRealmProxy();
        objectContext.clear();
        return obj;
    }

    /**
     * Returns a managed Recipe for object in realm. It either returns object as it is, reuses a
     * cached result, updates the row with the same id, or creates a new row. The cache is shared
     * with all recursive child calls, so cyclic references resolve to one managed object.
     */
    public static Recipe copyOrUpdate(Realm realm, RecipeColumnInfo columnInfo, Recipe object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Frozen objects skip this block and are copied like unmanaged ones.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            if (((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null) {
                final BaseRealm otherRealm = ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm();
                // A live proxy from a Realm on another thread is rejected outright.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // A proxy already in a Realm with the same path is returned unchanged, even when
                // update is true.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        // Fetched here for the update branch, which fills it with set and empties it in finally.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to their managed results for the whole operation. A hit
        // means this source was already handled through another reference, possibly a cycle.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (Recipe) cachedRealmObject;
        }

        io.realm.com_pelrivo_library_data_v2_recipe_RecipeRealmProxy realmObject = null;
        // Starts as the caller's flag and is turned off when no row with this id exists, so
        // creation falls to copy().
        boolean canUpdate = update;
        // The primary key decides between update and copy. A matching row is wrapped and cached
        // before update() overwrites it. Example: update=true and id 42 absent lead to copy(...),
        // whose own update flag stays true for nested objects.
        if (update) {
            Table table = realm.getTable(Recipe.class);

            long pkColumnKey = columnInfo.idColKey;
            // colKey receives the key of the matching row from findFirstLong, or Table.NO_MATCH.
            long colKey = table.findFirstLong(pkColumnKey, ((com_pelrivo_library_data_v2_recipe_RecipeRealmProxyInterface) object).realmGet$id());
            if (colKey != Table.NO_MATCH) {
                try {
                    objectContext.set(realm, table.getUncheckedRow(colKey), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new io.realm.com_pelrivo_library_data_v2_recipe_RecipeRealmProxy();
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            } else {
                canUpdate = false;
            }
        }

        // update() writes newObject's values into the wrapped row; copy() creates a row and links
        // children.
        return canUpdate ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Creates a new row from a Recipe that is not managed by this Realm, then links its children.
     * Scalars go in through one OsObjectBuilder; links are added after the row exists and is
     * cached.
     */
    public static Recipe copy(Realm realm, RecipeColumnInfo columnInfo, Recipe newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Checked again because copy is also reached directly, without going through copyOrUpdate.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (Recipe) cachedRealmObject;
        }

        // Works for plain Recipe objects and for proxies of other Realms alike, since both are
        // read only through the interface accessors.
        com_pelrivo_library_data_v2_recipe_RecipeRealmProxyInterface realmObjectSource = (com_pelrivo_library_data_v2_recipe_RecipeRealmProxyInterface) newObject;

        Table table = realm.getTable(Recipe.class);
        // flags are passed to the builder; this method does not inspect them itself.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.addInteger(columnInfo.idColKey, realmObjectSource.realmGet$id());
        builder.addInteger(columnInfo.verColKey, realmObjectSource.realmGet$ver());
        builder.addString(columnInfo.txtColKey, realmObjectSource.realmGet$txt());
        builder.addInteger(columnInfo.personCntBaseColKey, realmObjectSource.realmGet$personCntBase());
        builder.addString(columnInfo.nutritionalInfoColKey, realmObjectSource.realmGet$nutritionalInfo());
        builder.addString(columnInfo.shareUrlColKey, realmObjectSource.realmGet$shareUrl());
        builder.addInteger(columnInfo.durationColKey, realmObjectSource.realmGet$duration());
        builder.addInteger(columnInfo.difficultyIdColKey, realmObjectSource.realmGet$difficultyId());
        builder.addInteger(columnInfo.cookIdColKey, realmObjectSource.realmGet$cookId());
        builder.addString(columnInfo.noteColKey, realmObjectSource.realmGet$note());
        builder.addString(columnInfo.airedShowColKey, realmObjectSource.realmGet$airedShow());
        builder.addInteger(columnInfo.airedTimeColKey, realmObjectSource.realmGet$airedTime());

        // Create the underlying object and cache it before setting any object/objectlist references
        // This will allow us to break any circular dependencies by using the object cache.
        Row row = builder.createNewObject();
        // The new proxy has finished construction, so the realmGet$ and realmSet$ calls below take
        // the after-construction branches.
        io.realm.com_pelrivo_library_data_v2_recipe_RecipeRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        // Cached before any child is copied, so a child that points back at this Recipe finds this
        // copy instead of recursing forever.
        cache.put(newObject, realmObjectCopy);

        // Finally add all fields that reference other Realm Objects, either directly or through a list
        RealmList<RealmInteger> categoriesList = ((com_pelrivo_library_data_v2_recipe_RecipeRealmProxyInterface) newObject).realmGet$categories();
        // Each source element is resolved through the cache first, otherwise copied or updated
        // through its own proxy with the caller's update flag, then appended. A null source list
        // leaves the new row's list untouched.
        if (categoriesList != null) {
            RealmList<RealmInteger> categoriesRealmList = realmObjectCopy.realmGet$categories();
            categoriesRealmList.clear();
            for (int i = 0; i < categoriesList.size(); i++) {
                RealmInteger categoriesItem = categoriesList.get(i);
                // The cache holds RealmObjectProxy values; the cast relies on the entry for a
                // RealmInteger source being a RealmInteger result.
                RealmInteger cachecategories = (RealmInteger) cache.get(categoriesItem);
                if (cachecategories != null) {
                    categoriesRealmList.add(cachecategories);
                } else {
                    // Nested copyOrUpdate shares this cache and flag set, so duplicates among the
                    // categories are stored once.
                    categoriesRealmList.add(com_pelrivo_data_library_utils_realm_RealmIntegerRealmProxy.copyOrUpdate(realm, (com_pelrivo_data_library_utils_realm_RealmIntegerRealmProxy.RealmIntegerColumnInfo) realm.getSchema().getColumnInfo(RealmInteger.class), categoriesItem, update, cache, flags));
                }
            }
        }

        RealmList<Ingredients> ingredientsList = ((com_pelrivo_library_data_v2_recipe_RecipeRealmProxyInterface) newObject).realmGet$ingredients();
        if (ingredientsList != null) {
            RealmList<Ingredients> ingredientsRealmList = realmObjectCopy.realmGet$ingredients();
            ingredientsRealmList.clear();
            for (int i = 0; i < ingredientsList.size(); i++) {
                Ingredients ingredientsItem = ingredientsList.get(i);
                Ingredients cacheingredients = (Ingredients) cache.get(ingredientsItem);
                if (cacheingredients != null) {
                    ingredientsRealmList.add(cacheingredients);
                } else {
                    ingredientsRealmList.add(com_pelrivo_library_data_v2_recipe_IngredientsRealmProxy.copyOrUpdate(realm, (com_pelrivo_library_data_v2_recipe_IngredientsRealmProxy.IngredientsColumnInfo) realm.getSchema().getColumnInfo(Ingredients.class), ingredientsItem, update, cache, flags));
                }
            }
        }

        RealmList<Step> stepsList = ((com_pelrivo_library_data_v2_recipe_RecipeRealmProxyInterface) newObject).realmGet$steps();
        if (stepsList != null) {
            RealmList<Step> stepsRealmList = realmObjectCopy.realmGet$steps();
            stepsRealmList.clear();
            for (int i = 0; i < stepsList.size(); i++) {
                Step stepsItem = stepsList.get(i);
                Step cachesteps = (Step) cache.get(stepsItem);
                if (cachesteps != null) {
                    stepsRealmList.add(cachesteps);
                } else {
                    stepsRealmList.add(com_pelrivo_library_data_v2_recipe_StepRealmProxy.copyOrUpdate(realm, (com_pelrivo_library_data_v2_recipe_StepRealmProxy.StepColumnInfo) realm.getSchema().getColumnInfo(Step.class), stepsItem, update, cache, flags));
                }
            }
        }

        Images imagesObj = ((com_pelrivo_library_data_v2_recipe_RecipeRealmProxyInterface) newObject).realmGet$images();
        // A null link is written explicitly through realmSet$images, which after construction
        // calls nullifyLink on the row.
        if (imagesObj == null) {
            realmObjectCopy.realmSet$images(null);
        } else {
            // A cached child is linked directly; otherwise copyOrUpdate returns a managed Images
            // that passes the setter's checkValidObject.
            Images cacheimages = (Images) cache.get(imagesObj);
            if (cacheimages != null) {
                realmObjectCopy.realmSet$images(cacheimages);
            } else {
                realmObjectCopy.realmSet$images(com_pelrivo_library_data_v2_common_ImagesRealmProxy.copyOrUpdate(realm, (com_pelrivo_library_data_v2_common_ImagesRealmProxy.ImagesColumnInfo) realm.getSchema().getColumnInfo(Images.class), imagesObj, update, cache, flags));
            }
        }

        Video video_cookObj = ((com_pelrivo_library_data_v2_recipe_RecipeRealmProxyInterface) newObject).realmGet$video_cook();
        if (video_cookObj == null) {
            realmObjectCopy.realmSet$video_cook(null);
        } else {
            Video cachevideo_cook = (Video) cache.get(video_cookObj);
            if (cachevideo_cook != null) {
                realmObjectCopy.realmSet$video_cook(cachevideo_cook);
            } else {
                realmObjectCopy.realmSet$video_cook(com_pelrivo_library_data_v2_common_VideoRealmProxy.copyOrUpdate(realm, (com_pelrivo_library_data_v2_common_VideoRealmProxy.VideoColumnInfo) realm.getSchema().getColumnInfo(Video.class), video_cookObj, update, cache, flags));
            }
        }

        RealmList<Video> video_helpList = ((com_pelrivo_library_data_v2_recipe_RecipeRealmProxyInterface) newObject).realmGet$video_help();
        // Same append-with-cache steps as the other lists, using the Video proxy for each element.
        if (video_helpList != null) {
            RealmList<Video> video_helpRealmList = realmObjectCopy.realmGet$video_help();
            video_helpRealmList.clear();
            for (int i = 0; i < video_helpList.size(); i++) {
                Video video_helpItem = video_helpList.get(i);
                Video cachevideo_help = (Video) cache.get(video_helpItem);
                if (cachevideo_help != null) {
                    video_helpRealmList.add(cachevideo_help);
                } else {
                    video_helpRealmList.add(com_pelrivo_library_data_v2_common_VideoRealmProxy.copyOrUpdate(realm, (com_pelrivo_library_data_v2_common_VideoRealmProxy.VideoColumnInfo) realm.getSchema().getColumnInfo(Video.class), video_helpItem, update, cache, flags));
                }
            }
        }

        // Returns the managed proxy created above, now with every list and link filled.
        return realmObjectCopy;
    }

    /**
     * Writes an object's fields straight to the table with native calls and returns its row key.
     * Unlike copy, no proxy is built for the result.
     */
    public static long insert(Realm realm, Recipe object, Map<RealmModel,Long> cache) {
        // An unfrozen object already managed by a Realm with the same path is not written again;
        // its existing row key is returned.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy objProxy = (RealmObjectProxy) object;
            if (objProxy.realmGet$proxyState().getRealm$realm() != null && objProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return objProxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        // Table, native pointer and column info are fetched once and used for every write below.
        Table table = realm.getTable(Recipe.class);
        long tableNativePtr = table.getNativePtr();
        RecipeColumnInfo columnInfo = (RecipeColumnInfo) realm.getSchema().getColumnInfo(Recipe.class);

        long colKey = Table.NO_MATCH;
        long pkColumnKey = columnInfo.idColKey;
        // realmGet$id returns a primitive long, so the boxed value is never null and the
        // primary-key lookup always runs.
        Object value = ((com_pelrivo_library_data_v2_recipe_RecipeRealmProxyInterface) object).realmGet$id();
        if (value != null) {
            colKey = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, ((com_pelrivo_library_data_v2_recipe_RecipeRealmProxyInterface) object).realmGet$id());
        }
        // insert never reuses a row: a new row is created for an unused id, and an id that already
        // has a row is passed to Table.throwDuplicatePrimaryKeyException.
        if (colKey == Table.NO_MATCH) {
            colKey = OsObject.createRowWithPrimaryKey(table, pkColumnKey, ((com_pelrivo_library_data_v2_recipe_RecipeRealmProxyInterface) object).realmGet$id());
        } else {
            Table.throwDuplicatePrimaryKeyException(value);
        }
        // The key is cached before any link is written, so a child that refers back to this Recipe
        // finds it in the cache instead of being inserted again.
        cache.put(object, colKey);
        // ver is required and always written; the nullable fields below are written only when
        // non-null.
        Table.nativeSetLong(tableNativePtr, columnInfo.verColKey, colKey, (long) ((com_pelrivo_library_data_v2_recipe_RecipeRealmProxyInterface) object).realmGet$ver(), false);
        String realmGet$txt = ((com_pelrivo_library_data_v2_recipe_RecipeRealmProxyInterface) object).realmGet$txt();
        // Only non-null values are written; since the row was just created, a null source value is
        // simply not set.
        if (realmGet$txt != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.txtColKey, colKey, realmGet$txt, false);
        }
        Integer realmGet$personCntBase = ((com_pelrivo_library_data_v2_recipe_RecipeRealmProxyInterface) object).realmGet$personCntBase();
        if (realmGet$personCntBase != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.personCntBaseColKey, colKey, realmGet$personCntBase, false);
        }
        String realmGet$nutritionalInfo = ((com_pelrivo_library_data_v2_recipe_RecipeRealmProxyInterface) object).realmGet$nutritionalInfo();
        if (realmGet$nutritionalInfo != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nutritionalInfoColKey, colKey, realmGet$nutritionalInfo, false);
        }
        String realmGet$shareUrl = ((com_pelrivo_library_data_v2_recipe_RecipeRealmProxyInterface) object).realmGet$shareUrl();
        if (realmGet$shareUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.shareUrlColKey, colKey, realmGet$shareUrl, false);
        }
        Integer realmGet$duration = ((com_pelrivo_library_data_v2_recipe_RecipeRealmProxyInterface) object).realmGet$duration();
        if (realmGet$duration != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.durationColKey, colKey, realmGet$duration, false);
        }
        Long realmGet$difficultyId = ((com_pelrivo_library_data_v2_recipe_RecipeRealmProxyInterface) object).realmGet$difficultyId();
        if (realmGet$difficultyId != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.difficultyIdColKey, colKey, realmGet$difficultyId, false);
        }
        Long realmGet$cookId = ((com_pelrivo_library_data_v2_recipe_RecipeRealmProxyInterface) object).realmGet$cookId();
        if (realmGet$cookId != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.cookIdColKey, colKey, realmGet$cookId, false);
        }

        // Lists are appended to with addRow rather than synced, because the row is new. Each
        // element is first looked up in the cache, otherwise inserted through its own proxy.
        RealmList<RealmInteger> categoriesList = ((com_pelrivo_library_data_v2_recipe_RecipeRealmProxyInterface) object).realmGet$categories();
        if (categoriesList != null) {
            // The OsList is opened on the row just created or found by colKey and addresses this
            // row's categories column.
            OsList categoriesOsList = new OsList(table.getUncheckedRow(colKey), columnInfo.categoriesColKey);
            for (RealmInteger categoriesItem : categoriesList) {
                // Here the cache maps model objects to row keys, unlike copy's map to proxies. A
                // hit links to a row already inserted in this operation.
                Long cacheItemIndexcategories = cache.get(categoriesItem);
                if (cacheItemIndexcategories == null) {
                    cacheItemIndexcategories = com_pelrivo_data_library_utils_realm_RealmIntegerRealmProxy.insert(realm, categoriesItem, cache);
                }
                categoriesOsList.addRow(cacheItemIndexcategories);
            }
        }

        RealmList<Ingredients> ingredientsList = ((com_pelrivo_library_data_v2_recipe_RecipeRealmProxyInterface) object).realmGet$ingredients();
        if (ingredientsList != null) {
            OsList ingredientsOsList = new OsList(table.getUncheckedRow(colKey), columnInfo.ingredientsColKey);
            for (Ingredients ingredientsItem : ingredientsList) {
                Long cacheItemIndexingredients = cache.get(ingredientsItem);
                if (cacheItemIndexingredients == null) {
                    cacheItemIndexingredients = com_pelrivo_library_data_v2_recipe_IngredientsRealmProxy.insert(realm, ingredientsItem, cache);
                }
                ingredientsOsList.addRow(cacheItemIndexingredients);
            }
        }

        RealmList<Step> stepsList = ((com_pelrivo_library_data_v2_recipe_RecipeRealmProxyInterface) object).realmGet$steps();
        if (stepsList != null) {
            OsList stepsOsList = new OsList(table.getUncheckedRow(colKey), columnInfo.stepsColKey);
            for (Step stepsItem : stepsList) {
                Long cacheItemIndexsteps = cache.get(stepsItem);
                if (cacheItemIndexsteps == null) {
                    cacheItemIndexsteps = com_pelrivo_library_data_v2_recipe_StepRealmProxy.insert(realm, stepsItem, cache);
                }
                stepsOsList.addRow(cacheItemIndexsteps);
            }
        }

        // A single link is set only when present; otherwise the new row's link stays unset.
        Images imagesObj = ((com_pelrivo_library_data_v2_recipe_RecipeRealmProxyInterface) object).realmGet$images();
        if (imagesObj != null) {
            Long cacheimages = cache.get(imagesObj);
            if (cacheimages == null) {
                cacheimages = com_pelrivo_library_data_v2_common_ImagesRealmProxy.insert(realm, imagesObj, cache);
            }
            // Links by row key; the child row exists because its insert returned the key or it was
            // cached earlier.
            Table.nativeSetLink(tableNativePtr, columnInfo.imagesColKey, colKey, cacheimages, false);
        }

        Video video_cookObj = ((com_pelrivo_library_data_v2_recipe_RecipeRealmProxyInterface) object).realmGet$video_cook();
        if (video_cookObj != null) {
            Long cachevideo_cook = cache.get(video_cookObj);
            if (cachevideo_cook == null) {
                cachevideo_cook = com_pelrivo_library_data_v2_common_VideoRealmProxy.insert(realm, video_cookObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.video_cookColKey, colKey, cachevideo_cook, false);
        }

        RealmList<Video> video_helpList = ((com_pelrivo_library_data_v2_recipe_RecipeRealmProxyInterface) object).realmGet$video_help();
        if (video_helpList != null) {
            OsList video_helpOsList = new OsList(table.getUncheckedRow(colKey), columnInfo.video_helpColKey);
            for (Video video_helpItem : video_helpList) {
                Long cacheItemIndexvideo_help = cache.get(video_helpItem);
                if (cacheItemIndexvideo_help == null) {
                    cacheItemIndexvideo_help = com_pelrivo_library_data_v2_common_VideoRealmProxy.insert(realm, video_helpItem, cache);
                }
                video_helpOsList.addRow(cacheItemIndexvideo_help);
            }
        }

        // note, airedShow and airedTime are written after the links but follow the same
        // null-skipping rule as the earlier scalars.
        String realmGet$note = ((com_pelrivo_library_data_v2_recipe_RecipeRealmProxyInterface) object).realmGet$note();
        if (realmGet$note != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.noteColKey, colKey, realmGet$note, false);
        }
        String realmGet$airedShow = ((com_pelrivo_library_data_v2_recipe_RecipeRealmProxyInterface) object).realmGet$airedShow();
        if (realmGet$airedShow != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.airedShowColKey, colKey, realmGet$airedShow, false);
        }
        Integer realmGet$airedTime = ((com_pelrivo_library_data_v2_recipe_RecipeRealmProxyInterface) object).realmGet$airedTime();
        if (realmGet$airedTime != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.airedTimeColKey, colKey, realmGet$airedTime, false);
        }
        // Returns the row key, which callers such as a parent's list loop use to link this Recipe.
        return colKey;
    }

    /**
     * Bulk form of insert. The table, native pointer and column info are fetched once, and each
     * object is handled like the single-object insert.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(Recipe.class);
        long tableNativePtr = table.getNativePtr();
        RecipeColumnInfo columnInfo = (RecipeColumnInfo) realm.getSchema().getColumnInfo(Recipe.class);

        long pkColumnKey = columnInfo.idColKey;
        RealmModel object = null;
        while (objects.hasNext()) {
            object = (RealmModel) objects.next();
            // Objects already cached, for example inserted earlier as a child of another object,
            // are not written twice.
            if(!cache.containsKey(object)) {
                // An object already managed by a Realm with the same path is only recorded in the
                // cache by its row key, and the loop moves on.
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy objProxy = (RealmObjectProxy) object;
                    if (objProxy.realmGet$proxyState().getRealm$realm() != null && objProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        cache.put(object, objProxy.realmGet$proxyState().getRow$realm().getObjectKey());
                        continue;
                    }
                }
                // Same primary-key lookup as the single-object insert; the boxed long is never
                // null, so the search always runs.
                long colKey = Table.NO_MATCH;
                Object value = ((com_pelrivo_library_data_v2_recipe_RecipeRealmProxyInterface) object).realmGet$id();
                if (value != null) {
                    colKey = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, ((com_pelrivo_library_data_v2_recipe_RecipeRealmProxyInterface) object).realmGet$id());
                }
                if (colKey == Table.NO_MATCH) {
                    colKey = OsObject.createRowWithPrimaryKey(table, pkColumnKey, ((com_pelrivo_library_data_v2_recipe_RecipeRealmProxyInterface) object).realmGet$id());
                } else {
                    // An id that already has a row is passed to throwDuplicatePrimaryKeyException,
                    // as in the single-object insert.
                    Table.throwDuplicatePrimaryKeyException(value);
                }
                // Cached before links are written, so later objects in the iterator that link to
                // this one reuse its row key.
                cache.put(object, colKey);
                Table.nativeSetLong(tableNativePtr, columnInfo.verColKey, colKey, (long) ((com_pelrivo_library_data_v2_recipe_RecipeRealmProxyInterface) object).realmGet$ver(), false);
                String realmGet$txt = ((com_pelrivo_library_data_v2_recipe_RecipeRealmProxyInterface) object).realmGet$txt();
                if (realmGet$txt != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.txtColKey, colKey, realmGet$txt, false);
                }
                Integer realmGet$personCntBase = ((com_pelrivo_library_data_v2_recipe_RecipeRealmProxyInterface) object).realmGet$personCntBase();
                if (realmGet$personCntBase != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.personCntBaseColKey, colKey, realmGet$personCntBase, false);
                }
                String realmGet$nutritionalInfo = ((com_pelrivo_library_data_v2_recipe_RecipeRealmProxyInterface) object).realmGet$nutritionalInfo();
                if (realmGet$nutritionalInfo != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.nutritionalInfoColKey, colKey, realmGet$nutritionalInfo, false);
                }
                String realmGet$shareUrl = ((com_pelrivo_library_data_v2_recipe_RecipeRealmProxyInterface) object).realmGet$shareUrl();
                if (realmGet$shareUrl != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.shareUrlColKey, colKey, realmGet$shareUrl, false);
                }
                Integer realmGet$duration = ((com_pelrivo_library_data_v2_recipe_RecipeRealmProxyInterface) object).realmGet$duration();
                if (realmGet$duration != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.durationColKey, colKey, realmGet$duration, false);
                }
                Long realmGet$difficultyId = ((com_pelrivo_library_data_v2_recipe_RecipeRealmProxyInterface) object).realmGet$difficultyId();
                if (realmGet$difficultyId != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.difficultyIdColKey, colKey, realmGet$difficultyId, false);
                }
                Long realmGet$cookId = ((com_pelrivo_library_data_v2_recipe_RecipeRealmProxyInterface) object).realmGet$cookId();
                if (realmGet$cookId != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.cookIdColKey, colKey, realmGet$cookId, false);
                }

                // Lists of a freshly created row are only appended to; elements are inserted
                // through their own proxies when not yet cached.
                RealmList<RealmInteger> categoriesList = ((com_pelrivo_library_data_v2_recipe_RecipeRealmProxyInterface) object).realmGet$categories();
                if (categoriesList != null) {
                    OsList categoriesOsList = new OsList(table.getUncheckedRow(colKey), columnInfo.categoriesColKey);
                    for (RealmInteger categoriesItem : categoriesList) {
                        Long cacheItemIndexcategories = cache.get(categoriesItem);
                        if (cacheItemIndexcategories == null) {
                            cacheItemIndexcategories = com_pelrivo_data_library_utils_realm_RealmIntegerRealmProxy.insert(realm, categoriesItem, cache);
                        }
                        categoriesOsList.addRow(cacheItemIndexcategories);
                    }
                }

                RealmList<Ingredients> ingredientsList = ((com_pelrivo_library_data_v2_recipe_RecipeRealmProxyInterface) object).realmGet$ingredients();
                if (ingredientsList != null) {
                    OsList ingredientsOsList = new OsList(table.getUncheckedRow(colKey), columnInfo.ingredientsColKey);
                    for (Ingredients ingredientsItem : ingredientsList) {
                        Long cacheItemIndexingredients = cache.get(ingredientsItem);
                        if (cacheItemIndexingredients == null) {
                            cacheItemIndexingredients = com_pelrivo_library_data_v2_recipe_IngredientsRealmProxy.insert(realm, ingredientsItem, cache);
                        }
                        ingredientsOsList.addRow(cacheItemIndexingredients);
                    }
                }

                RealmList<Step> stepsList = ((com_pelrivo_library_data_v2_recipe_RecipeRealmProxyInterface) object).realmGet$steps();
                if (stepsList != null) {
                    OsList stepsOsList = new OsList(table.getUncheckedRow(colKey), columnInfo.stepsColKey);
                    for (Step stepsItem : stepsList) {
                        Long cacheItemIndexsteps = cache.get(stepsItem);
                        if (cacheItemIndexsteps == null) {
                            cacheItemIndexsteps = com_pelrivo_library_data_v2_recipe_StepRealmProxy.insert(realm, stepsItem, cache);
                        }
                        stepsOsList.addRow(cacheItemIndexsteps);
                    }
                }

                // Single links are set only for non-null children, matching the single-object
                // insert.
                Images imagesObj = ((com_pelrivo_library_data_v2_recipe_RecipeRealmProxyInterface) object).realmGet$images();
                if (imagesObj != null) {
                    Long cacheimages = cache.get(imagesObj);
                    if (cacheimages == null) {
                        cacheimages = com_pelrivo_library_data_v2_common_ImagesRealmProxy.insert(realm, imagesObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.imagesColKey, colKey, cacheimages, false);
                }

                Video video_cookObj = ((com_pelrivo_library_data_v2_recipe_RecipeRealmProxyInterface) object).realmGet$video_cook();
                if (video_cookObj != null) {
                    Long cachevideo_cook = cache.get(video_cookObj);
                    if (cachevideo_cook == null) {
                        cachevideo_cook = com_pelrivo_library_data_v2_common_VideoRealmProxy.insert(realm, video_cookObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.video_cookColKey, colKey, cachevideo_cook, false);
                }

                RealmList<Video> video_helpList = ((com_pelrivo_library_data_v2_recipe_RecipeRealmProxyInterface) object).realmGet$video_help();
                if (video_helpList != null) {
                    OsList video_helpOsList = new OsList(table.getUncheckedRow(colKey), columnInfo.video_helpColKey);
                    for (Video video_helpItem : video_helpList) {
                        Long cacheItemIndexvideo_help = cache.get(video_helpItem);
                        if (cacheItemIndexvideo_help == null) {
                            cacheItemIndexvideo_help = com_pelrivo_library_data_v2_common_VideoRealmProxy.insert(realm, video_helpItem, cache);
                        }
                        video_helpOsList.addRow(cacheItemIndexvideo_help);
                    }
                }

                // Trailing scalars are written only when non-null, as before.
                String realmGet$note = ((com_pelrivo_library_data_v2_recipe_RecipeRealmProxyInterface) object).realmGet$note();
                if (realmGet$note != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.noteColKey, colKey, realmGet$note, false);
                }
                String realmGet$airedShow = ((com_pelrivo_library_data_v2_recipe_RecipeRealmProxyInterface) object).realmGet$airedShow();
                if (realmGet$airedShow != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.airedShowColKey, colKey, realmGet$airedShow, false);
                }
                Integer realmGet$airedTime = ((com_pelrivo_library_data_v2_recipe_RecipeRealmProxyInterface) object).realmGet$airedTime();
                if (realmGet$airedTime != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.airedTimeColKey, colKey, realmGet$airedTime, false);
                }
            }
        }
    }

    /**
     * Like insert but as an upsert. An existing row with the same id is reused instead of raising
     * an error, and every field is written with nulls cleared explicitly, so the row ends up
     * matching the object in every column.
     */
    public static long insertOrUpdate(Realm realm, Recipe object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy objProxy = (RealmObjectProxy) object;
            // An object already managed by a Realm with the same path returns its key without
            // being written, even when its values differ.
            if (objProxy.realmGet$proxyState().getRealm$realm() != null && objProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return objProxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(Recipe.class);
        long tableNativePtr = table.getNativePtr();
        RecipeColumnInfo columnInfo = (RecipeColumnInfo) realm.getSchema().getColumnInfo(Recipe.class);

        long colKey = Table.NO_MATCH;
        long pkColumnKey = columnInfo.idColKey;
        Object value = ((com_pelrivo_library_data_v2_recipe_RecipeRealmProxyInterface) object).realmGet$id();
        if (value != null) {
            colKey = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, ((com_pelrivo_library_data_v2_recipe_RecipeRealmProxyInterface) object).realmGet$id());
        }
        // No duplicate check here: when the id is found, that row is simply overwritten.
        if (colKey == Table.NO_MATCH) {
            colKey = OsObject.createRowWithPrimaryKey(table, pkColumnKey, ((com_pelrivo_library_data_v2_recipe_RecipeRealmProxyInterface) object).realmGet$id());
        }
        // Cached before links so cyclic references resolve to this row.
        cache.put(object, colKey);
        // ver is written unconditionally since it cannot be null.
        Table.nativeSetLong(tableNativePtr, columnInfo.verColKey, colKey, (long) ((com_pelrivo_library_data_v2_recipe_RecipeRealmProxyInterface) object).realmGet$ver(), false);
        String realmGet$txt = ((com_pelrivo_library_data_v2_recipe_RecipeRealmProxyInterface) object).realmGet$txt();
        if (realmGet$txt != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.txtColKey, colKey, realmGet$txt, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.txtColKey, colKey, false);
        }
        Integer realmGet$personCntBase = ((com_pelrivo_library_data_v2_recipe_RecipeRealmProxyInterface) object).realmGet$personCntBase();
        if (realmGet$personCntBase != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.personCntBaseColKey, colKey, realmGet$personCntBase, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.personCntBaseColKey, colKey, false);
        }
        String realmGet$nutritionalInfo = ((com_pelrivo_library_data_v2_recipe_RecipeRealmProxyInterface) object).realmGet$nutritionalInfo();
        if (realmGet$nutritionalInfo != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nutritionalInfoColKey, colKey, realmGet$nutritionalInfo, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.nutritionalInfoColKey, colKey, false);
        }
        String realmGet$shareUrl = ((com_pelrivo_library_data_v2_recipe_RecipeRealmProxyInterface) object).realmGet$shareUrl();
        if (realmGet$shareUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.shareUrlColKey, colKey, realmGet$shareUrl, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.shareUrlColKey, colKey, false);
        }
        Integer realmGet$duration = ((com_pelrivo_library_data_v2_recipe_RecipeRealmProxyInterface) object).realmGet$duration();
        if (realmGet$duration != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.durationColKey, colKey, realmGet$duration, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.durationColKey, colKey, false);
        }
        Long realmGet$difficultyId = ((com_pelrivo_library_data_v2_recipe_RecipeRealmProxyInterface) object).realmGet$difficultyId();
        if (realmGet$difficultyId != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.difficultyIdColKey, colKey, realmGet$difficultyId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.difficultyIdColKey, colKey, false);
        }
        Long realmGet$cookId = ((com_pelrivo_library_data_v2_recipe_RecipeRealmProxyInterface) object).realmGet$cookId();
        if (realmGet$cookId != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.cookIdColKey, colKey, realmGet$cookId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.cookIdColKey, colKey, false);
        }

        // The list is synced in place: equal sizes overwrite each index with setRow, otherwise the
        // list is emptied and rebuilt with addRow. A null source list empties the stored one.
        OsList categoriesOsList = new OsList(table.getUncheckedRow(colKey), columnInfo.categoriesColKey);
        RealmList<RealmInteger> categoriesList = ((com_pelrivo_library_data_v2_recipe_RecipeRealmProxyInterface) object).realmGet$categories();
        // Example: a stored list [a, b, c] and a source [d, e] differ in size, so the list is
        // emptied and d and e are appended; a source [d, e, f] would overwrite the three slots in
        // place.
        if (categoriesList != null && categoriesList.size() == categoriesOsList.size()) {
            // Update Existing List item
            int objects = categoriesList.size();
            for (int i = 0; i < objects; i++) {
                RealmInteger categoriesItem = categoriesList.get(i);
                Long cacheItemIndexcategories = cache.get(categoriesItem);
                if (cacheItemIndexcategories == null) {
                    cacheItemIndexcategories = com_pelrivo_data_library_utils_realm_RealmIntegerRealmProxy.insertOrUpdate(realm, categoriesItem, cache);
                }
                categoriesOsList.setRow(i, cacheItemIndexcategories);
            }
        } else {
            // Children are upserted through insertOrUpdate of their own proxies, so existing child
            // rows with matching keys are updated as well.
            categoriesOsList.removeAll();
            if (categoriesList != null) {
                for (RealmInteger categoriesItem : categoriesList) {
                    Long cacheItemIndexcategories = cache.get(categoriesItem);
                    if (cacheItemIndexcategories == null) {
                        cacheItemIndexcategories = com_pelrivo_data_library_utils_realm_RealmIntegerRealmProxy.insertOrUpdate(realm, categoriesItem, cache);
                    }
                    categoriesOsList.addRow(cacheItemIndexcategories);
                }
            }
        }

        OsList ingredientsOsList = new OsList(table.getUncheckedRow(colKey), columnInfo.ingredientsColKey);
        RealmList<Ingredients> ingredientsList = ((com_pelrivo_library_data_v2_recipe_RecipeRealmProxyInterface) object).realmGet$ingredients();
        if (ingredientsList != null && ingredientsList.size() == ingredientsOsList.size()) {
            // Update Existing List item
            int objects = ingredientsList.size();
            for (int i = 0; i < objects; i++) {
                Ingredients ingredientsItem = ingredientsList.get(i);
                Long cacheItemIndexingredients = cache.get(ingredientsItem);
                if (cacheItemIndexingredients == null) {
                    cacheItemIndexingredients = com_pelrivo_library_data_v2_recipe_IngredientsRealmProxy.insertOrUpdate(realm, ingredientsItem, cache);
                }
                ingredientsOsList.setRow(i, cacheItemIndexingredients);
            }
        } else {
            ingredientsOsList.removeAll();
            if (ingredientsList != null) {
                for (Ingredients ingredientsItem : ingredientsList) {
                    Long cacheItemIndexingredients = cache.get(ingredientsItem);
                    if (cacheItemIndexingredients == null) {
                        cacheItemIndexingredients = com_pelrivo_library_data_v2_recipe_IngredientsRealmProxy.insertOrUpdate(realm, ingredientsItem, cache);
                    }
                    ingredientsOsList.addRow(cacheItemIndexingredients);
                }
            }
        }

        OsList stepsOsList = new OsList(table.getUncheckedRow(colKey), columnInfo.stepsColKey);
        RealmList<Step> stepsList = ((com_pelrivo_library_data_v2_recipe_RecipeRealmProxyInterface) object).realmGet$steps();
        if (stepsList != null && stepsList.size() == stepsOsList.size()) {
            // Update Existing List item
            int objects = stepsList.size();
            for (int i = 0; i < objects; i++) {
                Step stepsItem = stepsList.get(i);
                Long cacheItemIndexsteps = cache.get(stepsItem);
                if (cacheItemIndexsteps == null) {
                    cacheItemIndexsteps = com_pelrivo_library_data_v2_recipe_StepRealmProxy.insertOrUpdate(realm, stepsItem, cache);
                }
                stepsOsList.setRow(i, cacheItemIndexsteps);
            }
        } else {
            stepsOsList.removeAll();
            if (stepsList != null) {
                for (Step stepsItem : stepsList) {
                    Long cacheItemIndexsteps = cache.get(stepsItem);
                    if (cacheItemIndexsteps == null) {
                        cacheItemIndexsteps = com_pelrivo_library_data_v2_recipe_StepRealmProxy.insertOrUpdate(realm, stepsItem, cache);
                    }
                    stepsOsList.addRow(cacheItemIndexsteps);
                }
            }
        }

        // A present link is upserted and set. A null source link removes the stored link with
        // nativeNullifyLink rather than leaving the old target.
        Images imagesObj = ((com_pelrivo_library_data_v2_recipe_RecipeRealmProxyInterface) object).realmGet$images();
        if (imagesObj != null) {
            Long cacheimages = cache.get(imagesObj);
            if (cacheimages == null) {
                cacheimages = com_pelrivo_library_data_v2_common_ImagesRealmProxy.insertOrUpdate(realm, imagesObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.imagesColKey, colKey, cacheimages, false);
        } else {
            // Only the link is removed; the Images row it pointed to stays in the table.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.imagesColKey, colKey);
        }

        Video video_cookObj = ((com_pelrivo_library_data_v2_recipe_RecipeRealmProxyInterface) object).realmGet$video_cook();
        if (video_cookObj != null) {
            Long cachevideo_cook = cache.get(video_cookObj);
            if (cachevideo_cook == null) {
                cachevideo_cook = com_pelrivo_library_data_v2_common_VideoRealmProxy.insertOrUpdate(realm, video_cookObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.video_cookColKey, colKey, cachevideo_cook, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.video_cookColKey, colKey);
        }

        // Same in-place sync as the other lists, for Video elements.
        OsList video_helpOsList = new OsList(table.getUncheckedRow(colKey), columnInfo.video_helpColKey);
        RealmList<Video> video_helpList = ((com_pelrivo_library_data_v2_recipe_RecipeRealmProxyInterface) object).realmGet$video_help();
        if (video_helpList != null && video_helpList.size() == video_helpOsList.size()) {
            // Update Existing List item
            int objects = video_helpList.size();
            for (int i = 0; i < objects; i++) {
                Video video_helpItem = video_helpList.get(i);
                Long cacheItemIndexvideo_help = cache.get(video_helpItem);
                if (cacheItemIndexvideo_help == null) {
                    cacheItemIndexvideo_help = com_pelrivo_library_data_v2_common_VideoRealmProxy.insertOrUpdate(realm, video_helpItem, cache);
                }
                video_helpOsList.setRow(i, cacheItemIndexvideo_help);
            }
        } else {
            video_helpOsList.removeAll();
            if (video_helpList != null) {
                for (Video video_helpItem : video_helpList) {
                    Long cacheItemIndexvideo_help = cache.get(video_helpItem);
                    if (cacheItemIndexvideo_help == null) {
                        cacheItemIndexvideo_help = com_pelrivo_library_data_v2_common_VideoRealmProxy.insertOrUpdate(realm, video_helpItem, cache);
                    }
                    video_helpOsList.addRow(cacheItemIndexvideo_help);
                }
            }
        }

        // Trailing scalars are also cleared when null, so no stale value survives the upsert.
        String realmGet$note = ((com_pelrivo_library_data_v2_recipe_RecipeRealmProxyInterface) object).realmGet$note();
        if (realmGet$note != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.noteColKey, colKey, realmGet$note, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.noteColKey, colKey, false);
        }
        String realmGet$airedShow = ((com_pelrivo_library_data_v2_recipe_RecipeRealmProxyInterface) object).realmGet$airedShow();
        if (realmGet$airedShow != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.airedShowColKey, colKey, realmGet$airedShow, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.airedShowColKey, colKey, false);
        }
        Integer realmGet$airedTime = ((com_pelrivo_library_data_v2_recipe_RecipeRealmProxyInterface) object).realmGet$airedTime();
        if (realmGet$airedTime != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.airedTimeColKey, colKey, realmGet$airedTime, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.airedTimeColKey, colKey, false);
        }
        // Returns the key of the reused or newly created row.
        return colKey;
    }

    /**
     * Bulk upsert: each object not yet cached goes through the same steps as the single-object
     * insertOrUpdate, with table, pointer and column info fetched once.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(Recipe.class);
        long tableNativePtr = table.getNativePtr();
        RecipeColumnInfo columnInfo = (RecipeColumnInfo) realm.getSchema().getColumnInfo(Recipe.class);

        long pkColumnKey = columnInfo.idColKey;
        RealmModel object = null;
        while (objects.hasNext()) {
            object = (RealmModel) objects.next();
            // Objects reached earlier, as an element or as a child, are skipped, so each is
            // written at most once per call.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy objProxy = (RealmObjectProxy) object;
                    if (objProxy.realmGet$proxyState().getRealm$realm() != null && objProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        cache.put(object, objProxy.realmGet$proxyState().getRow$realm().getObjectKey());
                        continue;
                    }
                }
                long colKey = Table.NO_MATCH;
                Object value = ((com_pelrivo_library_data_v2_recipe_RecipeRealmProxyInterface) object).realmGet$id();
                if (value != null) {
                    colKey = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, ((com_pelrivo_library_data_v2_recipe_RecipeRealmProxyInterface) object).realmGet$id());
                }
                // A found row is reused without error, unlike in the bulk insert.
                if (colKey == Table.NO_MATCH) {
                    colKey = OsObject.createRowWithPrimaryKey(table, pkColumnKey, ((com_pelrivo_library_data_v2_recipe_RecipeRealmProxyInterface) object).realmGet$id());
                }
                cache.put(object, colKey);
                Table.nativeSetLong(tableNativePtr, columnInfo.verColKey, colKey, (long) ((com_pelrivo_library_data_v2_recipe_RecipeRealmProxyInterface) object).realmGet$ver(), false);
                String realmGet$txt = ((com_pelrivo_library_data_v2_recipe_RecipeRealmProxyInterface) object).realmGet$txt();
                if (realmGet$txt != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.txtColKey, colKey, realmGet$txt, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.txtColKey, colKey, false);
                }
                Integer realmGet$personCntBase = ((com_pelrivo_library_data_v2_recipe_RecipeRealmProxyInterface) object).realmGet$personCntBase();
                if (realmGet$personCntBase != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.personCntBaseColKey, colKey, realmGet$personCntBase, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.personCntBaseColKey, colKey, false);
                }
                String realmGet$nutritionalInfo = ((com_pelrivo_library_data_v2_recipe_RecipeRealmProxyInterface) object).realmGet$nutritionalInfo();
                if (realmGet$nutritionalInfo != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.nutritionalInfoColKey, colKey, realmGet$nutritionalInfo, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.nutritionalInfoColKey, colKey, false);
                }
                String realmGet$shareUrl = ((com_pelrivo_library_data_v2_recipe_RecipeRealmProxyInterface) object).realmGet$shareUrl();
                if (realmGet$shareUrl != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.shareUrlColKey, colKey, realmGet$shareUrl, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.shareUrlColKey, colKey, false);
                }
                Integer realmGet$duration = ((com_pelrivo_library_data_v2_recipe_RecipeRealmProxyInterface) object).realmGet$duration();
                if (realmGet$duration != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.durationColKey, colKey, realmGet$duration, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.durationColKey, colKey, false);
                }
                Long realmGet$difficultyId = ((com_pelrivo_library_data_v2_recipe_RecipeRealmProxyInterface) object).realmGet$difficultyId();
                if (realmGet$difficultyId != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.difficultyIdColKey, colKey, realmGet$difficultyId, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.difficultyIdColKey, colKey, false);
                }
                Long realmGet$cookId = ((com_pelrivo_library_data_v2_recipe_RecipeRealmProxyInterface) object).realmGet$cookId();
                if (realmGet$cookId != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.cookIdColKey, colKey, realmGet$cookId, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.cookIdColKey, colKey, false);
                }

                // Lists are synced by size as in the single-object upsert: setRow for equal sizes,
                // removeAll plus addRow otherwise.
                OsList categoriesOsList = new OsList(table.getUncheckedRow(colKey), columnInfo.categoriesColKey);
                RealmList<RealmInteger> categoriesList = ((com_pelrivo_library_data_v2_recipe_RecipeRealmProxyInterface) object).realmGet$categories();
                if (categoriesList != null && categoriesList.size() == categoriesOsList.size()) {
                    // Update Existing List item
                    int size = categoriesList.size();
                    for (int i = 0; i < size; i++) {
                        RealmInteger categoriesItem = categoriesList.get(i);
                        Long cacheItemIndexcategories = cache.get(categoriesItem);
                        if (cacheItemIndexcategories == null) {
                            cacheItemIndexcategories = com_pelrivo_data_library_utils_realm_RealmIntegerRealmProxy.insertOrUpdate(realm, categoriesItem, cache);
                        }
                        categoriesOsList.setRow(i, cacheItemIndexcategories);
                    }
                } else {
                    categoriesOsList.removeAll();
                    if (categoriesList != null) {
                        for (RealmInteger categoriesItem : categoriesList) {
                            Long cacheItemIndexcategories = cache.get(categoriesItem);
                            if (cacheItemIndexcategories == null) {
                                cacheItemIndexcategories = com_pelrivo_data_library_utils_realm_RealmIntegerRealmProxy.insertOrUpdate(realm, categoriesItem, cache);
                            }
                            categoriesOsList.addRow(cacheItemIndexcategories);
                        }
                    }
                }

                OsList ingredientsOsList = new OsList(table.getUncheckedRow(colKey), columnInfo.ingredientsColKey);
                RealmList<Ingredients> ingredientsList = ((com_pelrivo_library_data_v2_recipe_RecipeRealmProxyInterface) object).realmGet$ingredients();
                if (ingredientsList != null && ingredientsList.size() == ingredientsOsList.size()) {
                    // Update Existing List item
                    int size = ingredientsList.size();
                    for (int i = 0; i < size; i++) {
                        Ingredients ingredientsItem = ingredientsList.get(i);
                        Long cacheItemIndexingredients = cache.get(ingredientsItem);
                        if (cacheItemIndexingredients == null) {
                            cacheItemIndexingredients = com_pelrivo_library_data_v2_recipe_IngredientsRealmProxy.insertOrUpdate(realm, ingredientsItem, cache);
                        }
                        ingredientsOsList.setRow(i, cacheItemIndexingredients);
                    }
                } else {
                    ingredientsOsList.removeAll();
                    if (ingredientsList != null) {
                        for (Ingredients ingredientsItem : ingredientsList) {
                            Long cacheItemIndexingredients = cache.get(ingredientsItem);
                            if (cacheItemIndexingredients == null) {
                                cacheItemIndexingredients = com_pelrivo_library_data_v2_recipe_IngredientsRealmProxy.insertOrUpdate(realm, ingredientsItem, cache);
                            }
                            ingredientsOsList.addRow(cacheItemIndexingredients);
                        }
                    }
                }

                OsList stepsOsList = new OsList(table.getUncheckedRow(colKey), columnInfo.stepsColKey);
                RealmList<Step> stepsList = ((com_pelrivo_library_data_v2_recipe_RecipeRealmProxyInterface) object).realmGet$steps();
                if (stepsList != null && stepsList.size() == stepsOsList.size()) {
                    // Update Existing List item
                    int size = stepsList.size();
                    for (int i = 0; i < size; i++) {
                        Step stepsItem = stepsList.get(i);
                        Long cacheItemIndexsteps = cache.get(stepsItem);
                        if (cacheItemIndexsteps == null) {
                            cacheItemIndexsteps = com_pelrivo_library_data_v2_recipe_StepRealmProxy.insertOrUpdate(realm, stepsItem, cache);
                        }
                        stepsOsList.setRow(i, cacheItemIndexsteps);
                    }
                } else {
                    stepsOsList.removeAll();
                    if (stepsList != null) {
                        for (Step stepsItem : stepsList) {
                            Long cacheItemIndexsteps = cache.get(stepsItem);
                            if (cacheItemIndexsteps == null) {
                                cacheItemIndexsteps = com_pelrivo_library_data_v2_recipe_StepRealmProxy.insertOrUpdate(realm, stepsItem, cache);
                            }
                            stepsOsList.addRow(cacheItemIndexsteps);
                        }
                    }
                }

                // Null links are cleared and present ones upserted and set, as in the
                // single-object form.
                Images imagesObj = ((com_pelrivo_library_data_v2_recipe_RecipeRealmProxyInterface) object).realmGet$images();
                if (imagesObj != null) {
                    Long cacheimages = cache.get(imagesObj);
                    if (cacheimages == null) {
                        cacheimages = com_pelrivo_library_data_v2_common_ImagesRealmProxy.insertOrUpdate(realm, imagesObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.imagesColKey, colKey, cacheimages, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.imagesColKey, colKey);
                }

                Video video_cookObj = ((com_pelrivo_library_data_v2_recipe_RecipeRealmProxyInterface) object).realmGet$video_cook();
                if (video_cookObj != null) {
                    Long cachevideo_cook = cache.get(video_cookObj);
                    if (cachevideo_cook == null) {
                        cachevideo_cook = com_pelrivo_library_data_v2_common_VideoRealmProxy.insertOrUpdate(realm, video_cookObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.video_cookColKey, colKey, cachevideo_cook, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.video_cookColKey, colKey);
                }

                OsList video_helpOsList = new OsList(table.getUncheckedRow(colKey), columnInfo.video_helpColKey);
                RealmList<Video> video_helpList = ((com_pelrivo_library_data_v2_recipe_RecipeRealmProxyInterface) object).realmGet$video_help();
                if (video_helpList != null && video_helpList.size() == video_helpOsList.size()) {
                    // Update Existing List item
                    int size = video_helpList.size();
                    for (int i = 0; i < size; i++) {
                        Video video_helpItem = video_helpList.get(i);
                        Long cacheItemIndexvideo_help = cache.get(video_helpItem);
                        if (cacheItemIndexvideo_help == null) {
                            cacheItemIndexvideo_help = com_pelrivo_library_data_v2_common_VideoRealmProxy.insertOrUpdate(realm, video_helpItem, cache);
                        }
                        video_helpOsList.setRow(i, cacheItemIndexvideo_help);
                    }
                } else {
                    video_helpOsList.removeAll();
                    if (video_helpList != null) {
                        for (Video video_helpItem : video_helpList) {
                            Long cacheItemIndexvideo_help = cache.get(video_helpItem);
                            if (cacheItemIndexvideo_help == null) {
                                cacheItemIndexvideo_help = com_pelrivo_library_data_v2_common_VideoRealmProxy.insertOrUpdate(realm, video_helpItem, cache);
                            }
                            video_helpOsList.addRow(cacheItemIndexvideo_help);
                        }
                    }
                }

                // Nulls are written explicitly so an updated row loses values the source no longer
                // has.
                String realmGet$note = ((com_pelrivo_library_data_v2_recipe_RecipeRealmProxyInterface) object).realmGet$note();
                if (realmGet$note != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.noteColKey, colKey, realmGet$note, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.noteColKey, colKey, false);
                }
                String realmGet$airedShow = ((com_pelrivo_library_data_v2_recipe_RecipeRealmProxyInterface) object).realmGet$airedShow();
                if (realmGet$airedShow != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.airedShowColKey, colKey, realmGet$airedShow, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.airedShowColKey, colKey, false);
                }
                Integer realmGet$airedTime = ((com_pelrivo_library_data_v2_recipe_RecipeRealmProxyInterface) object).realmGet$airedTime();
                if (realmGet$airedTime != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.airedTimeColKey, colKey, realmGet$airedTime, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.airedTimeColKey, colKey, false);
                }
            }
        }
    }

    /**
     * Makes a plain Recipe from a managed one, following links up to maxDepth. The cache records,
     * for each source object, its copy and the depth at which that copy was made, so shared or
     * cyclic references map to one copy.
     */
    public static Recipe createDetachedCopy(Recipe realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Beyond maxDepth, or for a null source, the result is null; this is how links deeper than
        // the limit end up unset.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // Entries are keyed by the managed source object.
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        Recipe unmanagedObject;
        // A first visit creates the copy and records it before any field is read, so a cycle back
        // to this object finds the entry.
        if (cachedObject == null) {
            unmanagedObject = new Recipe();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // Example: a Recipe first copied at depth 2 and met again at depth 3 is returned
                // as it is. Met again at depth 1, it falls through and is refilled, so its
                // children get one more level.
                return (Recipe)cachedObject.object;
            }
            // The same unmanaged instance is reused and refilled, so references already handed out
            // see the deeper copy.
            unmanagedObject = (Recipe)cachedObject.object;
            // Recorded before descending, so further encounters at this or a greater depth return
            // early.
            cachedObject.minDepth = currentDepth;
        }
        // Both sides are accessed through the interface: plain accessors on the unmanaged copy,
        // row-backed accessors on the source.
        com_pelrivo_library_data_v2_recipe_RecipeRealmProxyInterface unmanagedCopy = (com_pelrivo_library_data_v2_recipe_RecipeRealmProxyInterface) unmanagedObject;
        com_pelrivo_library_data_v2_recipe_RecipeRealmProxyInterface realmSource = (com_pelrivo_library_data_v2_recipe_RecipeRealmProxyInterface) realmObject;
        Realm realm = (Realm)((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();
        // Deep copy of id
        unmanagedCopy.realmSet$id(realmSource.realmGet$id());
        // Deep copy of ver
        unmanagedCopy.realmSet$ver(realmSource.realmGet$ver());
        // Deep copy of txt
        unmanagedCopy.realmSet$txt(realmSource.realmGet$txt());
        // Deep copy of personCntBase
        unmanagedCopy.realmSet$personCntBase(realmSource.realmGet$personCntBase());
        // Deep copy of nutritionalInfo
        unmanagedCopy.realmSet$nutritionalInfo(realmSource.realmGet$nutritionalInfo());
        // Deep copy of shareUrl
        unmanagedCopy.realmSet$shareUrl(realmSource.realmGet$shareUrl());
        // Deep copy of duration
        unmanagedCopy.realmSet$duration(realmSource.realmGet$duration());
        // Deep copy of difficultyId
        unmanagedCopy.realmSet$difficultyId(realmSource.realmGet$difficultyId());
        // Deep copy of cookId
        unmanagedCopy.realmSet$cookId(realmSource.realmGet$cookId());
        // Deep copy of categories
        if (currentDepth == maxDepth) {
            // At the last allowed depth, list fields are set to null rather than to empty lists,
            // so a detached copy made with maxDepth 0 has null lists.
            unmanagedCopy.realmSet$categories(null);
        } else {
            RealmList<RealmInteger> managedcategoriesList = realmSource.realmGet$categories();
            RealmList<RealmInteger> unmanagedcategoriesList = new RealmList<RealmInteger>();
            unmanagedCopy.realmSet$categories(unmanagedcategoriesList);
            // Elements are copied one level deeper; each nested createDetachedCopy applies the
            // same depth and cache rules.
            int nextDepth = currentDepth + 1;
            int size = managedcategoriesList.size();
            for (int i = 0; i < size; i++) {
                // A cached element returns its existing copy, so a RealmInteger shared by two
                // lists appears as one object in both.
                RealmInteger item = com_pelrivo_data_library_utils_realm_RealmIntegerRealmProxy.createDetachedCopy(managedcategoriesList.get(i), nextDepth, maxDepth, cache);
                unmanagedcategoriesList.add(item);
            }
        }
        // Deep copy of ingredients
        if (currentDepth == maxDepth) {
            unmanagedCopy.realmSet$ingredients(null);
        } else {
            RealmList<Ingredients> managedingredientsList = realmSource.realmGet$ingredients();
            RealmList<Ingredients> unmanagedingredientsList = new RealmList<Ingredients>();
            unmanagedCopy.realmSet$ingredients(unmanagedingredientsList);
            int nextDepth = currentDepth + 1;
            int size = managedingredientsList.size();
            for (int i = 0; i < size; i++) {
                Ingredients item = com_pelrivo_library_data_v2_recipe_IngredientsRealmProxy.createDetachedCopy(managedingredientsList.get(i), nextDepth, maxDepth, cache);
                unmanagedingredientsList.add(item);
            }
        }
        // Deep copy of steps
        if (currentDepth == maxDepth) {
            unmanagedCopy.realmSet$steps(null);
        } else {
            RealmList<Step> managedstepsList = realmSource.realmGet$steps();
            RealmList<Step> unmanagedstepsList = new RealmList<Step>();
            unmanagedCopy.realmSet$steps(unmanagedstepsList);
            int nextDepth = currentDepth + 1;
            int size = managedstepsList.size();
            for (int i = 0; i < size; i++) {
                Step item = com_pelrivo_library_data_v2_recipe_StepRealmProxy.createDetachedCopy(managedstepsList.get(i), nextDepth, maxDepth, cache);
                unmanagedstepsList.add(item);
            }
        }
        // Deep copy of images
        int nextDepth = currentDepth + 1;
        // Single links are always passed down with nextDepth and leave the depth test to the
        // callee; nextDepth, declared just above, is reused for video_help below.
        unmanagedCopy.realmSet$images(com_pelrivo_library_data_v2_common_ImagesRealmProxy.createDetachedCopy(realmSource.realmGet$images(), nextDepth, maxDepth, cache));
        // Deep copy of video_cook
        unmanagedCopy.realmSet$video_cook(com_pelrivo_library_data_v2_common_VideoRealmProxy.createDetachedCopy(realmSource.realmGet$video_cook(), nextDepth, maxDepth, cache));
        // Deep copy of video_help
        if (currentDepth == maxDepth) {
            unmanagedCopy.realmSet$video_help(null);
        } else {
            RealmList<Video> managedvideo_helpList = realmSource.realmGet$video_help();
            RealmList<Video> unmanagedvideo_helpList = new RealmList<Video>();
            unmanagedCopy.realmSet$video_help(unmanagedvideo_helpList);
            int size = managedvideo_helpList.size();
            for (int i = 0; i < size; i++) {
                // Uses the nextDepth declared before the single links, which equals currentDepth +
                // 1 like the list loops above.
                Video item = com_pelrivo_library_data_v2_common_VideoRealmProxy.createDetachedCopy(managedvideo_helpList.get(i), nextDepth, maxDepth, cache);
                unmanagedvideo_helpList.add(item);
            }
        }
        // Deep copy of note
        unmanagedCopy.realmSet$note(realmSource.realmGet$note());
        // Deep copy of airedShow
        unmanagedCopy.realmSet$airedShow(realmSource.realmGet$airedShow());
        // Deep copy of airedTime
        unmanagedCopy.realmSet$airedTime(realmSource.realmGet$airedTime());
        // Scalar fields are copied at every depth; only links and lists depend on maxDepth.
        return unmanagedObject;
    }

    /**
     * Overwrites an existing managed Recipe with newObject's values in one builder pass, then
     * returns the same managed object. Children are resolved with update forced to true, so nested
     * objects whose keys already exist are updated as well.
     */
    static Recipe update(Realm realm, RecipeColumnInfo columnInfo, Recipe realmObject, Recipe newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        com_pelrivo_library_data_v2_recipe_RecipeRealmProxyInterface realmObjectTarget = (com_pelrivo_library_data_v2_recipe_RecipeRealmProxyInterface) realmObject;
        com_pelrivo_library_data_v2_recipe_RecipeRealmProxyInterface realmObjectSource = (com_pelrivo_library_data_v2_recipe_RecipeRealmProxyInterface) newObject;
        Table table = realm.getTable(Recipe.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        // The id is added like every other column; realmObject is the row found by this same id in
        // copyOrUpdate.
        builder.addInteger(columnInfo.idColKey, realmObjectSource.realmGet$id());
        builder.addInteger(columnInfo.verColKey, realmObjectSource.realmGet$ver());
        builder.addString(columnInfo.txtColKey, realmObjectSource.realmGet$txt());
        builder.addInteger(columnInfo.personCntBaseColKey, realmObjectSource.realmGet$personCntBase());
        builder.addString(columnInfo.nutritionalInfoColKey, realmObjectSource.realmGet$nutritionalInfo());
        builder.addString(columnInfo.shareUrlColKey, realmObjectSource.realmGet$shareUrl());
        builder.addInteger(columnInfo.durationColKey, realmObjectSource.realmGet$duration());
        builder.addInteger(columnInfo.difficultyIdColKey, realmObjectSource.realmGet$difficultyId());
        builder.addInteger(columnInfo.cookIdColKey, realmObjectSource.realmGet$cookId());

        // Lists are rebuilt from the source, with each element resolved through the cache or
        // copyOrUpdate. A null source list is written as an empty list, clearing the stored one.
        RealmList<RealmInteger> categoriesList = realmObjectSource.realmGet$categories();
        if (categoriesList != null) {
            RealmList<RealmInteger> categoriesRealmList = new RealmList<RealmInteger>();
            for (int i = 0; i < categoriesList.size(); i++) {
                RealmInteger categoriesItem = categoriesList.get(i);
                RealmInteger cachecategories = (RealmInteger) cache.get(categoriesItem);
                if (cachecategories != null) {
                    categoriesRealmList.add(cachecategories);
                } else {
                    // update is passed as true regardless of how this method was reached.
                    categoriesRealmList.add(com_pelrivo_data_library_utils_realm_RealmIntegerRealmProxy.copyOrUpdate(realm, (com_pelrivo_data_library_utils_realm_RealmIntegerRealmProxy.RealmIntegerColumnInfo) realm.getSchema().getColumnInfo(RealmInteger.class), categoriesItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.categoriesColKey, categoriesRealmList);
        } else {
            builder.addObjectList(columnInfo.categoriesColKey, new RealmList<RealmInteger>());
        }

        RealmList<Ingredients> ingredientsList = realmObjectSource.realmGet$ingredients();
        if (ingredientsList != null) {
            RealmList<Ingredients> ingredientsRealmList = new RealmList<Ingredients>();
            for (int i = 0; i < ingredientsList.size(); i++) {
                Ingredients ingredientsItem = ingredientsList.get(i);
                Ingredients cacheingredients = (Ingredients) cache.get(ingredientsItem);
                if (cacheingredients != null) {
                    ingredientsRealmList.add(cacheingredients);
                } else {
                    ingredientsRealmList.add(com_pelrivo_library_data_v2_recipe_IngredientsRealmProxy.copyOrUpdate(realm, (com_pelrivo_library_data_v2_recipe_IngredientsRealmProxy.IngredientsColumnInfo) realm.getSchema().getColumnInfo(Ingredients.class), ingredientsItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.ingredientsColKey, ingredientsRealmList);
        } else {
            builder.addObjectList(columnInfo.ingredientsColKey, new RealmList<Ingredients>());
        }

        RealmList<Step> stepsList = realmObjectSource.realmGet$steps();
        if (stepsList != null) {
            RealmList<Step> stepsRealmList = new RealmList<Step>();
            for (int i = 0; i < stepsList.size(); i++) {
                Step stepsItem = stepsList.get(i);
                Step cachesteps = (Step) cache.get(stepsItem);
                if (cachesteps != null) {
                    stepsRealmList.add(cachesteps);
                } else {
                    stepsRealmList.add(com_pelrivo_library_data_v2_recipe_StepRealmProxy.copyOrUpdate(realm, (com_pelrivo_library_data_v2_recipe_StepRealmProxy.StepColumnInfo) realm.getSchema().getColumnInfo(Step.class), stepsItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.stepsColKey, stepsRealmList);
        } else {
            builder.addObjectList(columnInfo.stepsColKey, new RealmList<Step>());
        }

        Images imagesObj = realmObjectSource.realmGet$images();
        // A null link is written with addNull, so the stored link is cleared.
        if (imagesObj == null) {
            builder.addNull(columnInfo.imagesColKey);
        } else {
            Images cacheimages = (Images) cache.get(imagesObj);
            if (cacheimages != null) {
                builder.addObject(columnInfo.imagesColKey, cacheimages);
            } else {
                builder.addObject(columnInfo.imagesColKey, com_pelrivo_library_data_v2_common_ImagesRealmProxy.copyOrUpdate(realm, (com_pelrivo_library_data_v2_common_ImagesRealmProxy.ImagesColumnInfo) realm.getSchema().getColumnInfo(Images.class), imagesObj, true, cache, flags));
            }
        }

        Video video_cookObj = realmObjectSource.realmGet$video_cook();
        if (video_cookObj == null) {
            builder.addNull(columnInfo.video_cookColKey);
        } else {
            Video cachevideo_cook = (Video) cache.get(video_cookObj);
            if (cachevideo_cook != null) {
                builder.addObject(columnInfo.video_cookColKey, cachevideo_cook);
            } else {
                builder.addObject(columnInfo.video_cookColKey, com_pelrivo_library_data_v2_common_VideoRealmProxy.copyOrUpdate(realm, (com_pelrivo_library_data_v2_common_VideoRealmProxy.VideoColumnInfo) realm.getSchema().getColumnInfo(Video.class), video_cookObj, true, cache, flags));
            }
        }

        RealmList<Video> video_helpList = realmObjectSource.realmGet$video_help();
        if (video_helpList != null) {
            RealmList<Video> video_helpRealmList = new RealmList<Video>();
            for (int i = 0; i < video_helpList.size(); i++) {
                Video video_helpItem = video_helpList.get(i);
                Video cachevideo_help = (Video) cache.get(video_helpItem);
                if (cachevideo_help != null) {
                    video_helpRealmList.add(cachevideo_help);
                } else {
                    video_helpRealmList.add(com_pelrivo_library_data_v2_common_VideoRealmProxy.copyOrUpdate(realm, (com_pelrivo_library_data_v2_common_VideoRealmProxy.VideoColumnInfo) realm.getSchema().getColumnInfo(Video.class), video_helpItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.video_helpColKey, video_helpRealmList);
        } else {
            builder.addObjectList(columnInfo.video_helpColKey, new RealmList<Video>());
        }

        // The trailing scalars are collected like the rest; the builder order does not depend on
        // the link fields above.
        builder.addString(columnInfo.noteColKey, realmObjectSource.realmGet$note());
        builder.addString(columnInfo.airedShowColKey, realmObjectSource.realmGet$airedShow());
        builder.addInteger(columnInfo.airedTimeColKey, realmObjectSource.realmGet$airedTime());
        // The Recipe's own columns change only here, in one step; nested objects were already
        // written by the copyOrUpdate calls above.
        builder.updateExistingTopLevelObject();
        // Returns the managed object that was passed in, now holding newObject's values.
        return realmObject;
    }

    /**
     * Example output for id 1, ver 2, txt null and three steps: "Recipe =
     * proxy[{id:1},{ver:2},{txt:null},...,{steps:RealmList<Step>[3]},...]". Lists are shown by
     * size only and links only by class name, so printing never walks into linked objects' fields.
     */
    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // An invalid object is reported instead of read, since every accessor below would fail
        // checkIfValid.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("Recipe = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{ver:");
        stringBuilder.append(realmGet$ver());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{txt:");
        stringBuilder.append(realmGet$txt() != null ? realmGet$txt() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{personCntBase:");
        stringBuilder.append(realmGet$personCntBase() != null ? realmGet$personCntBase() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{nutritionalInfo:");
        stringBuilder.append(realmGet$nutritionalInfo() != null ? realmGet$nutritionalInfo() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{shareUrl:");
        stringBuilder.append(realmGet$shareUrl() != null ? realmGet$shareUrl() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{duration:");
        stringBuilder.append(realmGet$duration() != null ? realmGet$duration() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{difficultyId:");
        stringBuilder.append(realmGet$difficultyId() != null ? realmGet$difficultyId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{cookId:");
        stringBuilder.append(realmGet$cookId() != null ? realmGet$cookId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{categories:");
        // Calling realmGet$categories here fills categoriesRealmList as a side effect, as the
        // other list getters do for their caches.
        stringBuilder.append("RealmList<RealmInteger>[").append(realmGet$categories().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{ingredients:");
        stringBuilder.append("RealmList<Ingredients>[").append(realmGet$ingredients().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{steps:");
        stringBuilder.append("RealmList<Step>[").append(realmGet$steps().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{images:");
        // The link is resolved only to test for null; the printed text is the literal class name.
        stringBuilder.append(realmGet$images() != null ? "Images" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{video_cook:");
        stringBuilder.append(realmGet$video_cook() != null ? "Video" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{video_help:");
        stringBuilder.append("RealmList<Video>[").append(realmGet$video_help().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{note:");
        stringBuilder.append(realmGet$note() != null ? realmGet$note() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{airedShow:");
        stringBuilder.append(realmGet$airedShow() != null ? realmGet$airedShow() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{airedTime:");
        stringBuilder.append(realmGet$airedTime() != null ? realmGet$airedTime() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * The library's access point to the realm, row and construction state of this proxy.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Combines Realm path, table name and row key with the usual 17/31 scheme, so proxies equal
     * under equals hash alike. Frozen state and version, which equals also compares, are left out,
     * so unequal proxies of one row share a hash.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getObjectKey();

        // The null checks let a path or table name of null contribute 0 instead of throwing.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit key into 32 bits. Example: key 5 gives (int)(5 ^ 0) = 5, and key 2^32 +
        // 1 gives (int)((2^32 + 1) ^ 1) = (int)2^32 = 0.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal only when they are of this exact class and share Realm path, frozen
     * state, Realm version, table name and object key.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass comparison means a plain Recipe is never equal to a proxy, even with the
        // same field values.
        if (o == null || getClass() != o.getClass()) return false;

        com_pelrivo_library_data_v2_recipe_RecipeRealmProxy aRecipe = (com_pelrivo_library_data_v2_recipe_RecipeRealmProxy) o;

        BaseRealm otherRealm = proxyState.getRealm$realm();
        BaseRealm thisRealm = aRecipe.proxyState.getRealm$realm();
        String path1 = thisRealm.getPath();
        String path2 = otherRealm.getPath();
        // Different files never compare equal, even for rows with identical keys.
        if (path1 == null ? path2 != null : !path1.equals(path2)) return false;
        // A frozen and a live view of the same row are unequal.
        if (thisRealm.isFrozen() != otherRealm.isFrozen()) return false;
        // Comparing versions makes the same row seen through two different snapshots unequal.
        if (!thisRealm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aRecipe.proxyState.getRow$realm().getTable().getName();
        // Same table name is required before the row keys are compared.
        if (tableName == null ? otherTableName != null : !tableName.equals(otherTableName)) return false;

        // With everything else matching, identity of the row key decides equality.
        return proxyState.getRow$realm().getObjectKey() == aRecipe.proxyState.getRow$realm().getObjectKey();
    }
}
