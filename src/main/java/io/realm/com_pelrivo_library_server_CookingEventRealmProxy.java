/*
 * Maps the CookingEvent model onto one row of the Realm "CookingEvent" table, so reads and writes
 * on a managed instance go to stored columns instead of Java fields. Column keys are looked up
 * once per schema into CookingEventColumnInfo. Each proxy reaches its realm, row and keys through
 * a ProxyState that realm$injectObjectContext fills from the thread-local BaseRealm.objectContext,
 * which callers set before constructing a proxy and clear afterward. Static helpers import from a
 * JSONObject or JsonReader, copy or upsert unmanaged graphs using a source-to-result cache that
 * breaks cycles, bulk-insert through native table calls, and make depth-limited detached copies.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.pelrivo.library.server.CookingEvent;
import com.pelrivo.library.server.EventParticipant;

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
 * Realm proxy for {@link CookingEvent}; field access goes through the underlying table row.
 */
@SuppressWarnings("all")
public class com_pelrivo_library_server_CookingEventRealmProxy extends CookingEvent
    implements RealmObjectProxy,
        com_pelrivo_library_server_CookingEventRealmProxyInterface {

    /**
     * Holds the table column key for each of the twelve persisted CookingEvent properties, looked
     * up by property name in the realm's "CookingEvent" object schema. Every accessor and static
     * helper below takes its key from here, so a new property needs a field here, a line in the
     * schema constructor and a line in copy(ColumnInfo, ColumnInfo), or it will be addressed with
     * a wrong key.
     */
    static final class CookingEventColumnInfo extends ColumnInfo {
        long eventIdColKey;
        long errorColKey;
        long errDescrColKey;
        long titleColKey;
        long tsColKey;
        long descrColKey;
        long locationColKey;
        long recipeIdColKey;
        long hostColKey;
        long participantsColKey;
        long userCntColKey;
        long isAlreadyExistingColKey;

        /**
         * Passing 12 to the superclass matches the twelve addColumnDetails calls below; each call
         * takes the Java field name and the internal column name, identical here, and returns the
         * key that the accessors later use to address that column.
         */
        CookingEventColumnInfo(OsSchemaInfo schemaInfo) {
            super(12);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("CookingEvent");
            this.eventIdColKey = addColumnDetails("eventId", "eventId", objectSchemaInfo);
            this.errorColKey = addColumnDetails("error", "error", objectSchemaInfo);
            this.errDescrColKey = addColumnDetails("errDescr", "errDescr", objectSchemaInfo);
            this.titleColKey = addColumnDetails("title", "title", objectSchemaInfo);
            this.tsColKey = addColumnDetails("ts", "ts", objectSchemaInfo);
            this.descrColKey = addColumnDetails("descr", "descr", objectSchemaInfo);
            this.locationColKey = addColumnDetails("location", "location", objectSchemaInfo);
            this.recipeIdColKey = addColumnDetails("recipeId", "recipeId", objectSchemaInfo);
            this.hostColKey = addColumnDetails("host", "host", objectSchemaInfo);
            this.participantsColKey = addColumnDetails("participants", "participants", objectSchemaInfo);
            this.userCntColKey = addColumnDetails("userCnt", "userCnt", objectSchemaInfo);
            this.isAlreadyExistingColKey = addColumnDetails("isAlreadyExisting", "isAlreadyExisting", objectSchemaInfo);
        }

        /**
         * Copy constructor used by copy(boolean): the superclass first copies its own state with
         * the requested mutability, then copy(src, this) transfers the twelve keys, so the new
         * instance addresses exactly the same columns as src.
         */
        CookingEventColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        /**
         * Returns a fresh instance carrying the same column keys, with the mutability the caller
         * asks for.
         */
        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new CookingEventColumnInfo(this, mutable);
        }

        /**
         * Both arguments are cast to CookingEventColumnInfo, so passing the ColumnInfo of another
         * model fails with ClassCastException. A key field left out of this list would keep its
         * Java default in every copied instance.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final CookingEventColumnInfo src = (CookingEventColumnInfo) rawSrc;
            final CookingEventColumnInfo dst = (CookingEventColumnInfo) rawDst;
            dst.eventIdColKey = src.eventIdColKey;
            dst.errorColKey = src.errorColKey;
            dst.errDescrColKey = src.errDescrColKey;
            dst.titleColKey = src.titleColKey;
            dst.tsColKey = src.tsColKey;
            dst.descrColKey = src.descrColKey;
            dst.locationColKey = src.locationColKey;
            dst.recipeIdColKey = src.recipeIdColKey;
            dst.hostColKey = src.hostColKey;
            dst.participantsColKey = src.participantsColKey;
            dst.userCntColKey = src.userCntColKey;
            dst.isAlreadyExistingColKey = src.isAlreadyExistingColKey;
        }
    }

    /**
     * Passed as the alias argument to every schema builder call in createExpectedObjectSchemaInfo.
     */
    private static final String NO_ALIAS = "";
    /**
     * Built once when the class is initialized and then handed out unchanged by
     * getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Assigned by realm$injectObjectContext from the context's ColumnInfo; every getter and setter
     * reads its column key through this field.
     */
    private CookingEventColumnInfo columnInfo;
    /**
     * Null until realm$injectObjectContext runs; afterward it carries the realm, the row, the
     * accept-default flag and the excluded field names that the accessors consult.
     */
    private ProxyState<CookingEvent> proxyState;
    /**
     * Created lazily by realmGet$participants and reused afterward, so repeated calls on one proxy
     * return the same RealmList instance.
     */
    private RealmList<EventParticipant> participantsRealmList;

    /**
     * proxyState is dereferenced here, so realm$injectObjectContext must already have populated it
     * from a prepared object context. Marking construction finished moves every setter from its
     * construction branch to its normal branch, which checks the realm and writes straight to the
     * row.
     */
    com_pelrivo_library_server_CookingEventRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Returns at once when proxyState is already set, so repeated calls keep the first context.
     * Otherwise it copies realm, row, column info, the accept-default flag and the excluded field
     * names from the thread's current BaseRealm.objectContext. Callers such as newProxyInstance
     * set that context just before constructing a proxy and clear it right after, because a
     * context still holding another object's row would bind this proxy to that row.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }

        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (CookingEventColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<CookingEvent>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * checkIfValid runs before the row is touched, as in every accessor here; the stored 64-bit
     * integer is returned directly as the primary key value.
     */
    @SuppressWarnings("cast")
    public long realmGet$eventId() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.eventIdColKey);
    }

    /**
     * During construction the call does nothing, because the row was already created with its key.
     * After construction every call throws RealmException, even when value equals the stored key,
     * once the realm check has passed.
     */
    public void realmSet$eventId(long value) {
        if (proxyState.isUnderConstruction()) {
            return;
        } else {
            // The primary key is fixed once the object exists.
            proxyState.getRealm$realm().checkIfValid();
            throw new RealmException("Primary key field 'eventId' cannot be changed after object was created.");
        }
    }

    /**
     * The integer column is read as a long and narrowed to int by the cast, so only the low 32
     * bits of a larger stored value would reach the caller.
     */
    @SuppressWarnings("cast")
    public int realmGet$error() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.errorColKey);
    }

    /**
     * The two write paths shared by every scalar setter in this class. During construction the
     * value is stored only when the context accepts default values, and goes through the table
     * with the default flag set to true; otherwise nothing is written and the column keeps what
     * the row was created with. After construction the realm is checked and the row is written
     * directly. error is required, so there is no null branch.
     */
    public void realmSet$error(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) return;
            final Row row$realm = proxyState.getRow$realm();
            row$realm.getTable().setLong(columnInfo.errorColKey, row$realm.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.errorColKey, value);
        }
    }

    /**
     * The string column is nullable in the expected schema, so a stored null comes back as null.
     */
    @SuppressWarnings("cast")
    public String realmGet$errDescr() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.errDescrColKey);
    }

    /**
     * A null value is written as a column null on both paths, and the return skips the string
     * write that follows, so only one of the two writes reaches the row.
     */
    public void realmSet$errDescr(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) return;
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.errDescrColKey, row$realm.getObjectKey(), true);
                return;
            }
            row$realm.getTable().setString(columnInfo.errDescrColKey, row$realm.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.errDescrColKey);
                return;
            }
            proxyState.getRow$realm().setString(columnInfo.errDescrColKey, value);
        }
    }

    /**
     * Same read as errDescr against the title column; a stored null is returned as null.
     */
    @SuppressWarnings("cast")
    public String realmGet$title() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.titleColKey);
    }

    /**
     * Follows the errDescr setter: construction-time writes depend on the accept-default flag, and
     * null becomes a column null on either path.
     */
    public void realmSet$title(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) return;
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.titleColKey, row$realm.getObjectKey(), true);
                return;
            }
            row$realm.getTable().setString(columnInfo.titleColKey, row$realm.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.titleColKey);
                return;
            }
            proxyState.getRow$realm().setString(columnInfo.titleColKey, value);
        }
    }

    /**
     * isNull is checked first so a stored null is returned as null rather than read as a number; a
     * stored 0 comes back as 0L.
     */
    @SuppressWarnings("cast")
    public Long realmGet$ts() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.tsColKey)) {
            return null;
        }
        return (java.lang.Long) proxyState.getRow$realm().getLong(columnInfo.tsColKey);
    }

    /**
     * The boxed Long lets callers clear the column with null; a non-null value is unboxed and
     * stored as a long on either path.
     */
    public void realmSet$ts(Long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) return;
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.tsColKey, row$realm.getObjectKey(), true);
                return;
            }
            row$realm.getTable().setLong(columnInfo.tsColKey, row$realm.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.tsColKey);
                return;
            }
            proxyState.getRow$realm().setLong(columnInfo.tsColKey, value);
        }
    }

    /**
     * Nullable string column; a stored null is returned as null.
     */
    @SuppressWarnings("cast")
    public String realmGet$descr() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.descrColKey);
    }

    /**
     * Same pattern as the other nullable string setters: null clears the column, and
     * construction-time writes need the accept-default flag.
     */
    public void realmSet$descr(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) return;
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.descrColKey, row$realm.getObjectKey(), true);
                return;
            }
            row$realm.getTable().setString(columnInfo.descrColKey, row$realm.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.descrColKey);
                return;
            }
            proxyState.getRow$realm().setString(columnInfo.descrColKey, value);
        }
    }

    /**
     * Nullable string column; a stored null is returned as null.
     */
    @SuppressWarnings("cast")
    public String realmGet$location() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.locationColKey);
    }

    /**
     * null clears the location column; during construction nothing is written unless default
     * values are accepted.
     */
    public void realmSet$location(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) return;
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.locationColKey, row$realm.getObjectKey(), true);
                return;
            }
            row$realm.getTable().setString(columnInfo.locationColKey, row$realm.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.locationColKey);
                return;
            }
            proxyState.getRow$realm().setString(columnInfo.locationColKey, value);
        }
    }

    /**
     * Checks for null before reading, so an empty recipeId comes back as null and not as 0.
     */
    @SuppressWarnings("cast")
    public Long realmGet$recipeId() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.recipeIdColKey)) {
            return null;
        }
        return (java.lang.Long) proxyState.getRow$realm().getLong(columnInfo.recipeIdColKey);
    }

    /**
     * A null Long clears the column; otherwise the value is unboxed and written as an integer.
     */
    public void realmSet$recipeId(Long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) return;
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.recipeIdColKey, row$realm.getObjectKey(), true);
                return;
            }
            row$realm.getTable().setLong(columnInfo.recipeIdColKey, row$realm.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.recipeIdColKey);
                return;
            }
            proxyState.getRow$realm().setLong(columnInfo.recipeIdColKey, value);
        }
    }

    /**
     * A null link returns null without any lookup. Otherwise the linked row's object key is read
     * from the host column and the realm is asked for an EventParticipant at that key with an
     * empty exclude list, so the result always follows the row currently linked.
     */
    @SuppressWarnings("cast")
    public EventParticipant realmGet$host() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.hostColKey)) {
            return null;
        }
        return (EventParticipant) proxyState.getRealm$realm().get(EventParticipant.class, proxyState.getRow$realm().getLink(columnInfo.hostColKey), false, Collections.<String>emptyList());
    }

    /**
     * The realm is cast to Realm before either branch, so this setter requires a Realm rather than
     * another BaseRealm type. After construction, null nullifies the link and any other value goes
     * through checkValidObject before its object key is stored.
     */
    public void realmSet$host(EventParticipant value) {
        final Realm realm = (Realm) proxyState.getRealm$realm();
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // Skip fields excluded from defaults; unmanaged values are copied into the Realm first
            if (proxyState.getExcludeFields$realm().contains("host")) {
                return;
            }
            // An unmanaged host is persisted with copyToRealm before linking, because a link
            // stores the object key of a row, which only a managed object has.
            if (value != null && !RealmObject.isManaged(value)) {
                value = realm.copyToRealm(value);
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.nullifyLink(columnInfo.hostColKey);
                return;
            }
            // checkValidObject runs before the key is read from the value's proxy state, and the
            // link is written through the table with the default flag set to true.
            proxyState.checkValidObject(value);
            row$realm.getTable().setLink(columnInfo.hostColKey, row$realm.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().nullifyLink(columnInfo.hostColKey);
                return;
            }
            proxyState.checkValidObject(value);
            proxyState.getRow$realm().setLink(columnInfo.hostColKey, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
        }
    }

    /**
     * The list wraps the OsList of the row's list column together with the realm, so changes made
     * through the cached instance are written to that column.
     */
    @SuppressWarnings("cast")
    public RealmList<EventParticipant> realmGet$participants() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (participantsRealmList != null) {
            return participantsRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.participantsColKey);
            participantsRealmList = new RealmList<EventParticipant>(EventParticipant.class, osList, proxyState.getRealm$realm());
            return participantsRealmList;
        }
    }

    /**
     * During construction an unmanaged list is replaced by a new list in which unmanaged elements
     * are copied into the realm and nulls or managed elements are kept, so the elements passed on
     * have rows. Both paths then reach the shared write below; after construction no copying
     * happens, so every element must already be a managed object.
     */
    public void realmSet$participants(RealmList<EventParticipant> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // Skip fields excluded from defaults; unmanaged items are copied into the Realm first
            if (proxyState.getExcludeFields$realm().contains("participants")) {
                return;
            }
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<EventParticipant> original = value;
                value = new RealmList<EventParticipant>();
                for (EventParticipant item : original) {
                    // Null elements are passed through as they are, and managed ones are reused
                    // without copying.
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        // Both the construction path and the normal path fall through to here, so the realm is
        // checked in either case before the list column is opened.
        proxyState.getRealm$realm().checkIfValid();
        // Example: stored [a, b, c] with value [x, y, z] keeps the size, so each slot is replaced
        // by setRow; value [x, y] has a different size, so the stored list is emptied by removeAll
        // and x and y are appended; a null value empties the list and returns.
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.participantsColKey);
        // Lists of equal length are updated element by element; otherwise the list is rebuilt.
        if (value != null && value.size() == osList.size()) {
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                EventParticipant linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        } else {
            osList.removeAll();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                EventParticipant linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    /**
     * Nullable integer column: a stored null returns null, otherwise the long is narrowed to an
     * int and boxed.
     */
    @SuppressWarnings("cast")
    public Integer realmGet$userCnt() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.userCntColKey)) {
            return null;
        }
        return (int) proxyState.getRow$realm().getLong(columnInfo.userCntColKey);
    }

    /**
     * A null Integer clears the column; a non-null value widens to long for storage.
     */
    public void realmSet$userCnt(Integer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) return;
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.userCntColKey, row$realm.getObjectKey(), true);
                return;
            }
            row$realm.getTable().setLong(columnInfo.userCntColKey, row$realm.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.userCntColKey);
                return;
            }
            proxyState.getRow$realm().setLong(columnInfo.userCntColKey, value);
        }
    }

    /**
     * Required boolean column, read without a null check.
     */
    @SuppressWarnings("cast")
    public boolean realmGet$isAlreadyExisting() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.isAlreadyExistingColKey);
    }

    /**
     * No null branch, since the boolean column is required and the parameter is a primitive.
     */
    public void realmSet$isAlreadyExisting(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) return;
            final Row row$realm = proxyState.getRow$realm();
            row$realm.getTable().setBoolean(columnInfo.isAlreadyExistingColKey, row$realm.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setBoolean(columnInfo.isAlreadyExistingColKey, value);
        }
    }

    /**
     * Describes the table this class expects, with 12 persisted and 0 computed properties,
     * matching the twelve add calls below. Scalar properties pass their flags in the order noted
     * below; the two link properties name their target class instead.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // Flags: primary key, indexed, required
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder(NO_ALIAS, "CookingEvent", false, 12, 0);
        // eventId is the only primary key, and together with error and isAlreadyExisting one of
        // the three required columns; every other scalar column is nullable, which is why their
        // setters carry null branches.
        builder.addPersistedProperty(NO_ALIAS, "eventId", RealmFieldType.INTEGER, true, false, true);
        builder.addPersistedProperty(NO_ALIAS, "error", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "errDescr", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "title", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "ts", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "descr", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "location", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "recipeId", RealmFieldType.INTEGER, false, false, false);
        // host is a single link and participants an ordered list of links, both pointing into the
        // EventParticipant table.
        builder.addPersistedLinkProperty(NO_ALIAS, "host", RealmFieldType.OBJECT, "EventParticipant");
        builder.addPersistedLinkProperty(NO_ALIAS, "participants", RealmFieldType.LIST, "EventParticipant");
        builder.addPersistedProperty(NO_ALIAS, "userCnt", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "isAlreadyExisting", RealmFieldType.BOOLEAN, false, false, true);
        return builder.build();
    }

    /**
     * Returns the schema built at class initialization; the same instance is returned on every
     * call.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Resolves the column keys against the given schema; the static helpers later cast the
     * schema's column info for CookingEvent to this type.
     */
    public static CookingEventColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new CookingEventColumnInfo(schemaInfo);
    }

    /**
     * Returns the internal class name, the same string used for the schema and in ClassNameHelper.
     */
    public static String getSimpleClassName() {
        return "CookingEvent";
    }

    /**
     * Exposes the internal table name as a compile-time constant.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "CookingEvent";
    }

    /**
     * Returns a managed CookingEvent built from json. With update true and an eventId that matches
     * a row, that row is wrapped and edited; otherwise a new object is created with the eventId as
     * primary key. Each key present in json then overwrites its column, and absent keys are left
     * alone. Example: {"eventId":7,"title":null} with update true and row 7 stored only nulls the
     * title, while error keeps its stored value. Links are built through EventParticipant's JSON
     * method with the same update flag.
     */
    @SuppressWarnings("cast")
    public static CookingEvent createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Holds at most two names, host and participants, the only link fields that can be
        // excluded here.
        final List<String> excludeFields = new ArrayList<String>(2);
        com_pelrivo_library_server_CookingEventRealmProxy obj = null;
        if (update) {
            Table table = realm.getTable(CookingEvent.class);
            long pkColumnKey = ((CookingEventColumnInfo) realm.getSchema().getColumnInfo(CookingEvent.class)).eventIdColKey;
            long rowIndex = Table.NO_MATCH;
            // JSONObject.isNull is also true for an absent key, so a missing or null eventId skips
            // the lookup and leaves rowIndex at NO_MATCH.
            if (!json.isNull("eventId")) {
                rowIndex = table.findFirstLong(pkColumnKey, json.getLong("eventId"));
            }
            if (rowIndex != Table.NO_MATCH) {
                // The context is set only for the constructor call and cleared in finally, so an
                // exception during construction does not leave this row bound to the thread for
                // the next proxy built there.
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(CookingEvent.class), false, Collections.<String> emptyList());
                    obj = new io.realm.com_pelrivo_library_server_CookingEventRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        if (obj == null) {
            // A link named in the JSON is excluded from construction-time writes, where
            // realmSet$host and realmSet$participants return early for excluded names, so only the
            // JSON value reaches that column.
            if (json.has("host")) {
                excludeFields.add("host");
            }
            if (json.has("participants")) {
                excludeFields.add("participants");
            }
            // Reached on the update path as well when no row matched, so a JSON object without the
            // eventId key is always rejected before anything is created.
            if (!json.has("eventId")) {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'eventId'.");
            }
            // A key that is present but null creates the object with a null primary key value
            // instead of throwing.
            if (json.isNull("eventId")) {
                obj = (com_pelrivo_library_server_CookingEventRealmProxy) realm.createObjectInternal(CookingEvent.class, null, true, excludeFields);
            } else {
                obj = (com_pelrivo_library_server_CookingEventRealmProxy) realm.createObjectInternal(CookingEvent.class, json.getLong("eventId"), true, excludeFields);
            }
        }

        final com_pelrivo_library_server_CookingEventRealmProxyInterface objProxy = (com_pelrivo_library_server_CookingEventRealmProxyInterface) obj;
        // error and isAlreadyExisting are required columns, so an explicit null throws
        // IllegalArgumentException; the object has already been created or located by that point.
        if (json.has("error")) {
            if (json.isNull("error")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'error' to null.");
            } else {
                // getInt throws JSONException when the value cannot be read as a number.
                objProxy.realmSet$error((int) json.getInt("error"));
            }
        }
        if (json.has("errDescr")) {
            if (json.isNull("errDescr")) {
                objProxy.realmSet$errDescr(null);
            } else {
                objProxy.realmSet$errDescr((String) json.getString("errDescr"));
            }
        }
        if (json.has("title")) {
            if (json.isNull("title")) {
                objProxy.realmSet$title(null);
            } else {
                objProxy.realmSet$title((String) json.getString("title"));
            }
        }
        if (json.has("ts")) {
            if (json.isNull("ts")) {
                objProxy.realmSet$ts(null);
            } else {
                objProxy.realmSet$ts((long) json.getLong("ts"));
            }
        }
        if (json.has("descr")) {
            if (json.isNull("descr")) {
                objProxy.realmSet$descr(null);
            } else {
                objProxy.realmSet$descr((String) json.getString("descr"));
            }
        }
        if (json.has("location")) {
            if (json.isNull("location")) {
                objProxy.realmSet$location(null);
            } else {
                objProxy.realmSet$location((String) json.getString("location"));
            }
        }
        if (json.has("recipeId")) {
            if (json.isNull("recipeId")) {
                objProxy.realmSet$recipeId(null);
            } else {
                objProxy.realmSet$recipeId((long) json.getLong("recipeId"));
            }
        }
        if (json.has("host")) {
            // An explicit null removes the link; a JSON object is first created or updated as an
            // EventParticipant and then linked.
            if (json.isNull("host")) {
                objProxy.realmSet$host(null);
            } else {
                EventParticipant hostObj = com_pelrivo_library_server_EventParticipantRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("host"), update);
                objProxy.realmSet$host(hostObj);
            }
        }
        if (json.has("participants")) {
            if (json.isNull("participants")) {
                objProxy.realmSet$participants(null);
            } else {
                // The stored list is emptied before the array is read, so the JSON array replaces
                // the participants rather than extending them; each element is created or updated
                // through EventParticipant's JSON method and appended in array order, and an empty
                // array leaves the list empty.
                objProxy.realmGet$participants().clear();
                JSONArray array = json.getJSONArray("participants");
                for (int i = 0; i < array.length(); i++) {
                    EventParticipant item = com_pelrivo_library_server_EventParticipantRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$participants().add(item);
                }
            }
        }
        // A JSON null clears userCnt; a number is read with getInt, so it must fit the int that
        // the column setter takes.
        if (json.has("userCnt")) {
            if (json.isNull("userCnt")) {
                objProxy.realmSet$userCnt(null);
            } else {
                objProxy.realmSet$userCnt((int) json.getInt("userCnt"));
            }
        }
        if (json.has("isAlreadyExisting")) {
            if (json.isNull("isAlreadyExisting")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isAlreadyExisting' to null.");
            } else {
                objProxy.realmSet$isAlreadyExisting((boolean) json.getBoolean("isAlreadyExisting"));
            }
        }
        return obj;
    }

    /**
     * Streams one JSON object into a new unmanaged CookingEvent, then copyToRealmOrUpdate stores
     * it, so an existing row with the same eventId is overwritten instead of rejected. Unlike the
     * JSONObject variant there is no update flag, and a null eventId throws rather than creating a
     * null key.
     */
    @SuppressWarnings("cast")
    public static CookingEvent createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        final CookingEvent obj = new CookingEvent();
        final com_pelrivo_library_server_CookingEventRealmProxyInterface objProxy = (com_pelrivo_library_server_CookingEventRealmProxyInterface) obj;
        // Set when the eventId name is read, and checked only after the whole object has been
        // consumed, so a missing key fails after the reader has passed the closing brace.
        boolean jsonHasPrimaryKey = false;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("eventId")) {
                if (reader.peek() == JsonToken.NULL) {
                    // The null token is consumed before throwing so the reader sits after the
                    // value; the same applies to error and isAlreadyExisting.
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'eventId' to null.");
                } else {
                    objProxy.realmSet$eventId((long) reader.nextLong());
                }
                jsonHasPrimaryKey = true;
            } else if (name.equals("error")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'error' to null.");
                } else {
                    objProxy.realmSet$error((int) reader.nextInt());
                }
            } else if (name.equals("errDescr")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$errDescr(null);
                } else {
                    objProxy.realmSet$errDescr((String) reader.nextString());
                }
            } else if (name.equals("title")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$title(null);
                } else {
                    objProxy.realmSet$title((String) reader.nextString());
                }
            } else if (name.equals("ts")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$ts(null);
                } else {
                    objProxy.realmSet$ts((long) reader.nextLong());
                }
            } else if (name.equals("descr")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$descr(null);
                } else {
                    objProxy.realmSet$descr((String) reader.nextString());
                }
            } else if (name.equals("location")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$location(null);
                } else {
                    objProxy.realmSet$location((String) reader.nextString());
                }
            } else if (name.equals("recipeId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$recipeId(null);
                } else {
                    objProxy.realmSet$recipeId((long) reader.nextLong());
                }
            } else if (name.equals("host")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$host(null);
                } else {
                    // The nested object is read by EventParticipant's stream parser starting at
                    // the current token, and its result is set as this object's host.
                    EventParticipant hostObj = com_pelrivo_library_server_EventParticipantRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$host(hostObj);
                }
            } else if (name.equals("participants")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$participants(null);
                } else {
                    // A fresh list is installed before reading the array so that
                    // realmGet$participants returns a list to append to; an empty array leaves it
                    // empty, while a JSON null stores null.
                    objProxy.realmSet$participants(new RealmList<EventParticipant>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        EventParticipant item = com_pelrivo_library_server_EventParticipantRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$participants().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("userCnt")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$userCnt(null);
                } else {
                    objProxy.realmSet$userCnt((int) reader.nextInt());
                }
            } else if (name.equals("isAlreadyExisting")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isAlreadyExisting' to null.");
                } else {
                    objProxy.realmSet$isAlreadyExisting((boolean) reader.nextBoolean());
                }
            } else {
                // Names this parser does not know are skipped together with their whole value, so
                // extra JSON keys are tolerated.
                reader.skipValue();
            }
        }
        reader.endObject();
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'eventId'.");
        }
        // Only reached with an eventId present; copyToRealmOrUpdate returns the managed object
        // that replaces the unmanaged one built above.
        return realm.copyToRealmOrUpdate(obj);
    }

    /**
     * Binds the thread-local context to this realm, row and CookingEvent column info, constructs
     * the proxy so it picks them up, and clears the context for the next construction. The boolean
     * argument passed is false and the exclude list is empty.
     */
    static com_pelrivo_library_server_CookingEventRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(CookingEvent.class), false, Collections.<String>emptyList());
        io.realm.com_pelrivo_library_server_CookingEventRealmProxy obj = new io.realm.com_pelrivo_library_server_CookingEventRealmProxy();
        objectContext.clear();
        return obj;
    }

    /**
     * Returns a managed CookingEvent for object. A live proxy of another thread throws; one
     * already in a realm at this path is returned unchanged; a frozen object or one from another
     * realm file is copied. A source already in the cache returns its earlier result. With update
     * true, a row matching eventId is wrapped, cached and overwritten by update; if none matches,
     * or update is false, copy creates a new row. Example: update true with eventId 5 stored goes
     * to update; eventId 6 not stored goes to copy, still passing update true to linked objects.
     */
    public static CookingEvent copyOrUpdate(Realm realm, CookingEventColumnInfo columnInfo, CookingEvent object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null) {
            final BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm();
            // Objects of a Realm instance on another thread are refused outright before any path
            // comparison.
            if (otherRealm.threadId != realm.threadId) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            if (otherRealm.getPath().equals(realm.getPath())) {
                return object;
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps each source object already handled in this operation to its managed
        // result; checking it first lets shared or cyclic references resolve to one row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (CookingEvent) cachedRealmObject;
        }

        CookingEvent realmObject = null;
        // canUpdate starts as the caller's flag and drops to false when no stored row has the
        // object's eventId.
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(CookingEvent.class);
            long pkColumnKey = columnInfo.eventIdColKey;
            long rowIndex = table.findFirstLong(pkColumnKey, ((com_pelrivo_library_server_CookingEventRealmProxyInterface) object).realmGet$eventId());
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new io.realm.com_pelrivo_library_server_CookingEventRealmProxy();
                    // Cached before update runs so that links back to this object inside the graph
                    // resolve to this proxy instead of recursing.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Creates a new row from newObject. Scalar columns go into one OsObjectBuilder so the row is
     * created with its primary key and values in one step; links are set afterward through the new
     * proxy, whose setters run outside construction and so receive targets already made managed by
     * EventParticipant's copyOrUpdate. Nothing here looks up an existing eventId.
     */
    public static CookingEvent copy(Realm realm, CookingEventColumnInfo columnInfo, CookingEvent newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (CookingEvent) cachedRealmObject;
        }

        com_pelrivo_library_server_CookingEventRealmProxyInterface unmanagedSource = (com_pelrivo_library_server_CookingEventRealmProxyInterface) newObject;

        Table table = realm.getTable(CookingEvent.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.addInteger(columnInfo.eventIdColKey, unmanagedSource.realmGet$eventId());
        builder.addInteger(columnInfo.errorColKey, unmanagedSource.realmGet$error());
        builder.addString(columnInfo.errDescrColKey, unmanagedSource.realmGet$errDescr());
        builder.addString(columnInfo.titleColKey, unmanagedSource.realmGet$title());
        builder.addInteger(columnInfo.tsColKey, unmanagedSource.realmGet$ts());
        builder.addString(columnInfo.descrColKey, unmanagedSource.realmGet$descr());
        builder.addString(columnInfo.locationColKey, unmanagedSource.realmGet$location());
        builder.addInteger(columnInfo.recipeIdColKey, unmanagedSource.realmGet$recipeId());
        builder.addInteger(columnInfo.userCntColKey, unmanagedSource.realmGet$userCnt());
        builder.addBoolean(columnInfo.isAlreadyExistingColKey, unmanagedSource.realmGet$isAlreadyExisting());

        // Create the underlying object and cache it before setting any object/objectlist references
        // This will allow us to break any circular dependencies by using the object cache.
        Row row = builder.createNewObject();
        io.realm.com_pelrivo_library_server_CookingEventRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        cache.put(newObject, realmObjectCopy);

        // Finally add all fields that reference other Realm Objects, either directly or through a list
        EventParticipant hostObj = unmanagedSource.realmGet$host();
        if (hostObj == null) {
            realmObjectCopy.realmSet$host(null);
        } else {
            // A host already handled in this operation is reused, so two events sharing one
            // unmanaged host link to a single row.
            EventParticipant cacheHost = (EventParticipant) cache.get(hostObj);
            if (cacheHost != null) {
                realmObjectCopy.realmSet$host(cacheHost);
            } else {
                realmObjectCopy.realmSet$host(com_pelrivo_library_server_EventParticipantRealmProxy.copyOrUpdate(realm, (com_pelrivo_library_server_EventParticipantRealmProxy.EventParticipantColumnInfo) realm.getSchema().getColumnInfo(EventParticipant.class), hostObj, update, cache, flags));
            }
        }

        // A null source list leaves the new row's list untouched; otherwise the managed list is
        // cleared and filled in source order, reusing cached participants and copying the rest.
        RealmList<EventParticipant> participantsList = unmanagedSource.realmGet$participants();
        if (participantsList != null) {
            RealmList<EventParticipant> participantsManagedCopy = realmObjectCopy.realmGet$participants();
            participantsManagedCopy.clear();
            for (int i = 0; i < participantsList.size(); i++) {
                EventParticipant participantsItem = participantsList.get(i);
                EventParticipant cacheparticipants = (EventParticipant) cache.get(participantsItem);
                if (cacheparticipants != null) {
                    participantsManagedCopy.add(cacheparticipants);
                } else {
                    participantsManagedCopy.add(com_pelrivo_library_server_EventParticipantRealmProxy.copyOrUpdate(realm, (com_pelrivo_library_server_EventParticipantRealmProxy.EventParticipantColumnInfo) realm.getSchema().getColumnInfo(EventParticipant.class), participantsItem, update, cache, flags));
                }
            }
        }

        return realmObjectCopy;
    }

    /**
     * Writes object into the table through native calls without creating proxies and returns its
     * row's object key. An object already managed by a realm at this path returns its existing
     * key. A stored row with the same eventId raises a duplicate primary key exception, so insert
     * never overwrites.
     */
    public static long insert(Realm realm, CookingEvent object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey();
        }
        Table table = realm.getTable(CookingEvent.class);
        // The native table pointer is fetched once and reused by every native setter below.
        long tableNativePtr = table.getNativePtr();
        CookingEventColumnInfo columnInfo = (CookingEventColumnInfo) realm.getSchema().getColumnInfo(CookingEvent.class);
        long pkColumnKey = columnInfo.eventIdColKey;
        com_pelrivo_library_server_CookingEventRealmProxyInterface cookingEventRealmProxyInterface = (com_pelrivo_library_server_CookingEventRealmProxyInterface) object;
        Long primaryKeyValue = cookingEventRealmProxyInterface.realmGet$eventId();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, cookingEventRealmProxyInterface.realmGet$eventId());
        }
        if (rowIndex == Table.NO_MATCH) {
            // Creates the row with its primary key already set, so the remaining writes only fill
            // the other columns.
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, cookingEventRealmProxyInterface.realmGet$eventId());
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // The row is cached before its fields and links are written, so links back to object
        // inside the graph reuse this key instead of inserting again.
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.errorColKey, rowIndex, cookingEventRealmProxyInterface.realmGet$error(), false);
        String realmGet$errDescr = cookingEventRealmProxyInterface.realmGet$errDescr();
        // Null values are skipped rather than written, leaving the fresh row's column as it was
        // created; the same holds for the other nullable columns below.
        if (realmGet$errDescr != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.errDescrColKey, rowIndex, realmGet$errDescr, false);
        }
        String realmGet$title = cookingEventRealmProxyInterface.realmGet$title();
        if (realmGet$title != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.titleColKey, rowIndex, realmGet$title, false);
        }
        Long realmGet$ts = cookingEventRealmProxyInterface.realmGet$ts();
        if (realmGet$ts != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.tsColKey, rowIndex, realmGet$ts, false);
        }
        String realmGet$descr = cookingEventRealmProxyInterface.realmGet$descr();
        if (realmGet$descr != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.descrColKey, rowIndex, realmGet$descr, false);
        }
        String realmGet$location = cookingEventRealmProxyInterface.realmGet$location();
        if (realmGet$location != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.locationColKey, rowIndex, realmGet$location, false);
        }
        Long realmGet$recipeId = cookingEventRealmProxyInterface.realmGet$recipeId();
        if (realmGet$recipeId != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.recipeIdColKey, rowIndex, realmGet$recipeId, false);
        }

        // A host missing from the cache is inserted first through EventParticipant's insert, and
        // the key it returns is stored as the link.
        EventParticipant hostObj = cookingEventRealmProxyInterface.realmGet$host();
        if (hostObj != null) {
            Long cacheHost = cache.get(hostObj);
            if (cacheHost == null) {
                cacheHost = com_pelrivo_library_server_EventParticipantRealmProxy.insert(realm, hostObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.hostColKey, rowIndex, cacheHost, false);
        }

        RealmList<EventParticipant> participantsList = cookingEventRealmProxyInterface.realmGet$participants();
        if (participantsList != null) {
            // An OsList over the new row's list column receives each participant's key in source
            // order; cached participants reuse their key instead of being inserted again.
            OsList participantsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.participantsColKey);
            for (EventParticipant participantsItem : participantsList) {
                Long cacheItemIndexparticipants = cache.get(participantsItem);
                if (cacheItemIndexparticipants == null) {
                    cacheItemIndexparticipants = com_pelrivo_library_server_EventParticipantRealmProxy.insert(realm, participantsItem, cache);
                }
                participantsOsList.addRow(cacheItemIndexparticipants);
            }
        }

        Integer realmGet$userCnt = cookingEventRealmProxyInterface.realmGet$userCnt();
        if (realmGet$userCnt != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.userCntColKey, rowIndex, realmGet$userCnt, false);
        }
        // error and isAlreadyExisting are primitives, so they are always written, even when they
        // hold their Java defaults.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isAlreadyExistingColKey, rowIndex, cookingEventRealmProxyInterface.realmGet$isAlreadyExisting(), false);
        return rowIndex;
    }

    /**
     * Iterator form of insert: table, column info and primary key column are looked up once for
     * all objects. An object already in the cache is skipped, so a duplicate in the iterator is
     * written once, and managed objects of this realm are only recorded under their key. Each
     * remaining object follows the single-object insert steps, including the duplicate-key
     * exception.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(CookingEvent.class);
        long tableNativePtr = table.getNativePtr();
        CookingEventColumnInfo columnInfo = (CookingEventColumnInfo) realm.getSchema().getColumnInfo(CookingEvent.class);
        long pkColumnKey = columnInfo.eventIdColKey;
        CookingEvent object = null;
        while (objects.hasNext()) {
            object = (CookingEvent) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
                com_pelrivo_library_server_CookingEventRealmProxyInterface cookingEventRealmProxyInterface = (com_pelrivo_library_server_CookingEventRealmProxyInterface) object;
                Long primaryKeyValue = cookingEventRealmProxyInterface.realmGet$eventId();
                long rowIndex = Table.NO_MATCH;
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, cookingEventRealmProxyInterface.realmGet$eventId());
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, cookingEventRealmProxyInterface.realmGet$eventId());
                } else {
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                cache.put(object, rowIndex);
                Table.nativeSetLong(tableNativePtr, columnInfo.errorColKey, rowIndex, cookingEventRealmProxyInterface.realmGet$error(), false);
                String realmGet$errDescr = cookingEventRealmProxyInterface.realmGet$errDescr();
                if (realmGet$errDescr != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.errDescrColKey, rowIndex, realmGet$errDescr, false);
                }
                String realmGet$title = cookingEventRealmProxyInterface.realmGet$title();
                if (realmGet$title != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.titleColKey, rowIndex, realmGet$title, false);
                }
                Long realmGet$ts = cookingEventRealmProxyInterface.realmGet$ts();
                if (realmGet$ts != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.tsColKey, rowIndex, realmGet$ts, false);
                }
                String realmGet$descr = cookingEventRealmProxyInterface.realmGet$descr();
                if (realmGet$descr != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.descrColKey, rowIndex, realmGet$descr, false);
                }
                String realmGet$location = cookingEventRealmProxyInterface.realmGet$location();
                if (realmGet$location != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.locationColKey, rowIndex, realmGet$location, false);
                }
                Long realmGet$recipeId = cookingEventRealmProxyInterface.realmGet$recipeId();
                if (realmGet$recipeId != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.recipeIdColKey, rowIndex, realmGet$recipeId, false);
                }

                EventParticipant hostObj = cookingEventRealmProxyInterface.realmGet$host();
                if (hostObj != null) {
                    Long cacheHost = cache.get(hostObj);
                    if (cacheHost == null) {
                        cacheHost = com_pelrivo_library_server_EventParticipantRealmProxy.insert(realm, hostObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.hostColKey, rowIndex, cacheHost, false);
                }

                RealmList<EventParticipant> participantsList = cookingEventRealmProxyInterface.realmGet$participants();
                if (participantsList != null) {
                    OsList participantsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.participantsColKey);
                    for (EventParticipant participantsItem : participantsList) {
                        Long cacheItemIndexparticipants = cache.get(participantsItem);
                        if (cacheItemIndexparticipants == null) {
                            cacheItemIndexparticipants = com_pelrivo_library_server_EventParticipantRealmProxy.insert(realm, participantsItem, cache);
                        }
                        participantsOsList.addRow(cacheItemIndexparticipants);
                    }
                }

                Integer realmGet$userCnt = cookingEventRealmProxyInterface.realmGet$userCnt();
                if (realmGet$userCnt != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.userCntColKey, rowIndex, realmGet$userCnt, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isAlreadyExistingColKey, rowIndex, cookingEventRealmProxyInterface.realmGet$isAlreadyExisting(), false);
            }
        }
    }

    /**
     * Upsert by eventId: a matching row is reused, otherwise a row is created, and no duplicate
     * exception is raised. Unlike insert, every nullable column is written, null included, and a
     * null host nullifies the link, so the stored row ends up matching object exactly rather than
     * keeping earlier values. Linked objects are upserted through EventParticipant's
     * insertOrUpdate.
     */
    public static long insertOrUpdate(Realm realm, CookingEvent object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey();
        }
        Table table = realm.getTable(CookingEvent.class);
        long tableNativePtr = table.getNativePtr();
        CookingEventColumnInfo columnInfo = (CookingEventColumnInfo) realm.getSchema().getColumnInfo(CookingEvent.class);
        long pkColumnKey = columnInfo.eventIdColKey;
        com_pelrivo_library_server_CookingEventRealmProxyInterface cookingEventRealmProxyInterface = (com_pelrivo_library_server_CookingEventRealmProxyInterface) object;
        long rowIndex = Table.NO_MATCH;
        Long primaryKeyValue = cookingEventRealmProxyInterface.realmGet$eventId();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, cookingEventRealmProxyInterface.realmGet$eventId());
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, cookingEventRealmProxyInterface.realmGet$eventId());
        }
        cache.put(object, rowIndex);
        // Written before any link so every scalar column of a reused row is replaced in the same
        // order as for a new one.
        Table.nativeSetLong(tableNativePtr, columnInfo.errorColKey, rowIndex, cookingEventRealmProxyInterface.realmGet$error(), false);
        String realmGet$errDescr = cookingEventRealmProxyInterface.realmGet$errDescr();
        if (realmGet$errDescr != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.errDescrColKey, rowIndex, realmGet$errDescr, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.errDescrColKey, rowIndex, false);
        }
        String realmGet$title = cookingEventRealmProxyInterface.realmGet$title();
        if (realmGet$title != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.titleColKey, rowIndex, realmGet$title, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.titleColKey, rowIndex, false);
        }
        Long realmGet$ts = cookingEventRealmProxyInterface.realmGet$ts();
        if (realmGet$ts != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.tsColKey, rowIndex, realmGet$ts, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.tsColKey, rowIndex, false);
        }
        String realmGet$descr = cookingEventRealmProxyInterface.realmGet$descr();
        if (realmGet$descr != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.descrColKey, rowIndex, realmGet$descr, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.descrColKey, rowIndex, false);
        }
        String realmGet$location = cookingEventRealmProxyInterface.realmGet$location();
        if (realmGet$location != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.locationColKey, rowIndex, realmGet$location, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.locationColKey, rowIndex, false);
        }
        Long realmGet$recipeId = cookingEventRealmProxyInterface.realmGet$recipeId();
        if (realmGet$recipeId != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.recipeIdColKey, rowIndex, realmGet$recipeId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.recipeIdColKey, rowIndex, false);
        }

        EventParticipant hostObj = cookingEventRealmProxyInterface.realmGet$host();
        if (hostObj != null) {
            Long cacheHost = cache.get(hostObj);
            if (cacheHost == null) {
                cacheHost = com_pelrivo_library_server_EventParticipantRealmProxy.insertOrUpdate(realm, hostObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.hostColKey, rowIndex, cacheHost, false);
        } else {
            // Clears the link of a reused row whose source has no host; a new row is unaffected.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.hostColKey, rowIndex);
        }

        // Example: a stored list of 3 with a source list of 3 has each slot replaced by setRow; a
        // source of 2 empties the list with removeAll and appends 2 keys; a null source empties
        // the list and adds nothing.
        OsList participantsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.participantsColKey);
        RealmList<EventParticipant> participantsList = cookingEventRealmProxyInterface.realmGet$participants();
        if (participantsList != null && participantsList.size() == participantsOsList.size()) {
            // Lists of equal length are updated element by element; otherwise the list is rebuilt.
            int objects = participantsList.size();
            for (int i = 0; i < objects; i++) {
                EventParticipant participantsItem = participantsList.get(i);
                Long cacheItemIndexparticipants = cache.get(participantsItem);
                if (cacheItemIndexparticipants == null) {
                    cacheItemIndexparticipants = com_pelrivo_library_server_EventParticipantRealmProxy.insertOrUpdate(realm, participantsItem, cache);
                }
                participantsOsList.setRow(i, cacheItemIndexparticipants);
            }
        } else {
            participantsOsList.removeAll();
            if (participantsList != null) {
                for (EventParticipant participantsItem : participantsList) {
                    Long cacheItemIndexparticipants = cache.get(participantsItem);
                    if (cacheItemIndexparticipants == null) {
                        cacheItemIndexparticipants = com_pelrivo_library_server_EventParticipantRealmProxy.insertOrUpdate(realm, participantsItem, cache);
                    }
                    participantsOsList.addRow(cacheItemIndexparticipants);
                }
            }
        }

        Integer realmGet$userCnt = cookingEventRealmProxyInterface.realmGet$userCnt();
        if (realmGet$userCnt != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.userCntColKey, rowIndex, realmGet$userCnt, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.userCntColKey, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isAlreadyExistingColKey, rowIndex, cookingEventRealmProxyInterface.realmGet$isAlreadyExisting(), false);
        return rowIndex;
    }

    /**
     * Iterator form of insertOrUpdate with the table and column lookups done once. Objects already
     * in the cache are skipped, so a duplicate in the iterator is written once; managed objects of
     * this realm are only recorded, and every other object is upserted exactly as in the
     * single-object form.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(CookingEvent.class);
        long tableNativePtr = table.getNativePtr();
        CookingEventColumnInfo columnInfo = (CookingEventColumnInfo) realm.getSchema().getColumnInfo(CookingEvent.class);
        long pkColumnKey = columnInfo.eventIdColKey;
        CookingEvent object = null;
        while (objects.hasNext()) {
            object = (CookingEvent) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
                com_pelrivo_library_server_CookingEventRealmProxyInterface cookingEventRealmProxyInterface = (com_pelrivo_library_server_CookingEventRealmProxyInterface) object;
                long rowIndex = Table.NO_MATCH;
                Long primaryKeyValue = cookingEventRealmProxyInterface.realmGet$eventId();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, cookingEventRealmProxyInterface.realmGet$eventId());
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, cookingEventRealmProxyInterface.realmGet$eventId());
                }
                cache.put(object, rowIndex);
                Table.nativeSetLong(tableNativePtr, columnInfo.errorColKey, rowIndex, cookingEventRealmProxyInterface.realmGet$error(), false);
                String realmGet$errDescr = cookingEventRealmProxyInterface.realmGet$errDescr();
                if (realmGet$errDescr != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.errDescrColKey, rowIndex, realmGet$errDescr, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.errDescrColKey, rowIndex, false);
                }
                String realmGet$title = cookingEventRealmProxyInterface.realmGet$title();
                if (realmGet$title != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.titleColKey, rowIndex, realmGet$title, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.titleColKey, rowIndex, false);
                }
                Long realmGet$ts = cookingEventRealmProxyInterface.realmGet$ts();
                if (realmGet$ts != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.tsColKey, rowIndex, realmGet$ts, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.tsColKey, rowIndex, false);
                }
                String realmGet$descr = cookingEventRealmProxyInterface.realmGet$descr();
                if (realmGet$descr != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.descrColKey, rowIndex, realmGet$descr, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.descrColKey, rowIndex, false);
                }
                String realmGet$location = cookingEventRealmProxyInterface.realmGet$location();
                if (realmGet$location != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.locationColKey, rowIndex, realmGet$location, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.locationColKey, rowIndex, false);
                }
                Long realmGet$recipeId = cookingEventRealmProxyInterface.realmGet$recipeId();
                if (realmGet$recipeId != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.recipeIdColKey, rowIndex, realmGet$recipeId, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.recipeIdColKey, rowIndex, false);
                }

                EventParticipant hostObj = cookingEventRealmProxyInterface.realmGet$host();
                if (hostObj != null) {
                    Long cacheHost = cache.get(hostObj);
                    if (cacheHost == null) {
                        cacheHost = com_pelrivo_library_server_EventParticipantRealmProxy.insertOrUpdate(realm, hostObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.hostColKey, rowIndex, cacheHost, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.hostColKey, rowIndex);
                }

                OsList participantsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.participantsColKey);
                RealmList<EventParticipant> participantsList = cookingEventRealmProxyInterface.realmGet$participants();
                if (participantsList != null && participantsList.size() == participantsOsList.size()) {
                    // Lists of equal length are updated element by element; otherwise the list is rebuilt.
                    int objectsSize = participantsList.size();
                    for (int i = 0; i < objectsSize; i++) {
                        EventParticipant participantsItem = participantsList.get(i);
                        Long cacheItemIndexparticipants = cache.get(participantsItem);
                        if (cacheItemIndexparticipants == null) {
                            cacheItemIndexparticipants = com_pelrivo_library_server_EventParticipantRealmProxy.insertOrUpdate(realm, participantsItem, cache);
                        }
                        participantsOsList.setRow(i, cacheItemIndexparticipants);
                    }
                } else {
                    participantsOsList.removeAll();
                    if (participantsList != null) {
                        for (EventParticipant participantsItem : participantsList) {
                            Long cacheItemIndexparticipants = cache.get(participantsItem);
                            if (cacheItemIndexparticipants == null) {
                                cacheItemIndexparticipants = com_pelrivo_library_server_EventParticipantRealmProxy.insertOrUpdate(realm, participantsItem, cache);
                            }
                            participantsOsList.addRow(cacheItemIndexparticipants);
                        }
                    }
                }

                Integer realmGet$userCnt = cookingEventRealmProxyInterface.realmGet$userCnt();
                if (realmGet$userCnt != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.userCntColKey, rowIndex, realmGet$userCnt, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.userCntColKey, rowIndex, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isAlreadyExistingColKey, rowIndex, cookingEventRealmProxyInterface.realmGet$isAlreadyExisting(), false);
            }
        }
    }

    /**
     * Builds an unmanaged copy of realmObject down to maxDepth link levels, returning null past
     * the limit or for null input. The cache maps each managed object to its copy and the
     * shallowest depth it was reached at. Example with maxDepth 1: the event at depth 0 receives
     * all scalars, host is requested at depth 1, and participants are copied at depth 1; with
     * maxDepth 0, host is requested at depth 1 and participants are set to null.
     */
    public static CookingEvent createDetachedCopy(CookingEvent realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        CookingEvent unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new CookingEvent();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (CookingEvent)cachedObject.object;
            }
            unmanagedObject = (CookingEvent) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        com_pelrivo_library_server_CookingEventRealmProxyInterface unmanagedCopy = (com_pelrivo_library_server_CookingEventRealmProxyInterface) unmanagedObject;
        com_pelrivo_library_server_CookingEventRealmProxyInterface realmSource = (com_pelrivo_library_server_CookingEventRealmProxyInterface) realmObject;
        Realm realm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();

        // Deep copy of eventId
        unmanagedCopy.realmSet$eventId(realmSource.realmGet$eventId());

        // Deep copy of error
        unmanagedCopy.realmSet$error(realmSource.realmGet$error());

        // Deep copy of errDescr
        unmanagedCopy.realmSet$errDescr(realmSource.realmGet$errDescr());

        // Deep copy of title
        unmanagedCopy.realmSet$title(realmSource.realmGet$title());

        // Deep copy of ts
        unmanagedCopy.realmSet$ts(realmSource.realmGet$ts());

        // Deep copy of descr
        unmanagedCopy.realmSet$descr(realmSource.realmGet$descr());

        // Deep copy of location
        unmanagedCopy.realmSet$location(realmSource.realmGet$location());

        // Deep copy of recipeId
        unmanagedCopy.realmSet$recipeId(realmSource.realmGet$recipeId());

        // Deep copy of host
        unmanagedCopy.realmSet$host(com_pelrivo_library_server_EventParticipantRealmProxy.createDetachedCopy(realmSource.realmGet$host(), currentDepth + 1, maxDepth, cache));

        // Deep copy of participants
        if (currentDepth == maxDepth) {
            unmanagedCopy.realmSet$participants(null);
        } else {
            // Below the limit a new unmanaged list is installed first and filled in stored order,
            // each element copied one level deeper with the shared cache.
            RealmList<EventParticipant> managedparticipantsList = realmSource.realmGet$participants();
            RealmList<EventParticipant> unmanagedparticipantsList = new RealmList<EventParticipant>();
            unmanagedCopy.realmSet$participants(unmanagedparticipantsList);
            int nextDepth = currentDepth + 1;
            int size = managedparticipantsList.size();
            for (int i = 0; i < size; i++) {
                EventParticipant item = com_pelrivo_library_server_EventParticipantRealmProxy.createDetachedCopy(managedparticipantsList.get(i), nextDepth, maxDepth, cache);
                unmanagedparticipantsList.add(item);
            }
        }

        // Deep copy of userCnt
        unmanagedCopy.realmSet$userCnt(realmSource.realmGet$userCnt());

        // Deep copy of isAlreadyExisting
        unmanagedCopy.realmSet$isAlreadyExisting(realmSource.realmGet$isAlreadyExisting());

        return unmanagedObject;
    }

    /**
     * Overwrites the existing object behind realmObject with every field of newObject, primary key
     * included, through one OsObjectBuilder. Links are resolved first: cached targets are reused
     * and others go through EventParticipant's copyOrUpdate with update forced to true. A null
     * host writes a null link and a null participants list writes an empty one, so nothing from
     * the old values survives. Returns realmObject itself.
     */
    static CookingEvent update(Realm realm, CookingEventColumnInfo columnInfo, CookingEvent realmObject, CookingEvent newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        com_pelrivo_library_server_CookingEventRealmProxyInterface realmObjectTarget = (com_pelrivo_library_server_CookingEventRealmProxyInterface) realmObject;
        com_pelrivo_library_server_CookingEventRealmProxyInterface realmObjectSource = (com_pelrivo_library_server_CookingEventRealmProxyInterface) newObject;
        Table table = realm.getTable(CookingEvent.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.addInteger(columnInfo.eventIdColKey, realmObjectSource.realmGet$eventId());
        builder.addInteger(columnInfo.errorColKey, realmObjectSource.realmGet$error());
        builder.addString(columnInfo.errDescrColKey, realmObjectSource.realmGet$errDescr());
        builder.addString(columnInfo.titleColKey, realmObjectSource.realmGet$title());
        builder.addInteger(columnInfo.tsColKey, realmObjectSource.realmGet$ts());
        builder.addString(columnInfo.descrColKey, realmObjectSource.realmGet$descr());
        builder.addString(columnInfo.locationColKey, realmObjectSource.realmGet$location());
        builder.addInteger(columnInfo.recipeIdColKey, realmObjectSource.realmGet$recipeId());

        EventParticipant hostObj = realmObjectSource.realmGet$host();
        if (hostObj == null) {
            builder.addNull(columnInfo.hostColKey);
        } else {
            EventParticipant cacheHost = (EventParticipant) cache.get(hostObj);
            if (cacheHost != null) {
                builder.addObject(columnInfo.hostColKey, cacheHost);
            } else {
                // update is passed as true here regardless of how the top-level call began, so
                // linked participants are upserted as well.
                builder.addObject(columnInfo.hostColKey, com_pelrivo_library_server_EventParticipantRealmProxy.copyOrUpdate(realm, (com_pelrivo_library_server_EventParticipantRealmProxy.EventParticipantColumnInfo) realm.getSchema().getColumnInfo(EventParticipant.class), hostObj, true, cache, flags));
            }
        }

        RealmList<EventParticipant> participantsList = realmObjectSource.realmGet$participants();
        if (participantsList != null) {
            RealmList<EventParticipant> participantsManagedCopy = new RealmList<EventParticipant>();
            for (int i = 0; i < participantsList.size(); i++) {
                EventParticipant participantsItem = participantsList.get(i);
                EventParticipant cacheparticipants = (EventParticipant) cache.get(participantsItem);
                if (cacheparticipants != null) {
                    participantsManagedCopy.add(cacheparticipants);
                } else {
                    participantsManagedCopy.add(com_pelrivo_library_server_EventParticipantRealmProxy.copyOrUpdate(realm, (com_pelrivo_library_server_EventParticipantRealmProxy.EventParticipantColumnInfo) realm.getSchema().getColumnInfo(EventParticipant.class), participantsItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.participantsColKey, participantsManagedCopy);
        } else {
            // A null source list writes an empty list, which removes every stored participant
            // link.
            builder.addObjectList(columnInfo.participantsColKey, new RealmList<EventParticipant>());
        }

        builder.addInteger(columnInfo.userCntColKey, realmObjectSource.realmGet$userCnt());
        builder.addBoolean(columnInfo.isAlreadyExistingColKey, realmObjectSource.realmGet$isAlreadyExisting());
        // Applies all values collected above to the existing object in one call, after all linked
        // objects have been made managed.
        builder.updateExistingTopLevelObject();
        return realmObject;
    }

    /**
     * Reports "Invalid object" when RealmObject.isValid is false. Otherwise it lists every field
     * in schema order; nulls print as "null", host prints only its type name and participants only
     * its size. Example: eventId 3 with error 0 and no host gives text beginning "CookingEvent =
     * proxy[{eventId:3},{error:0}," and containing "{host:null}".
     */
    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("CookingEvent = proxy[");
        stringBuilder.append("{eventId:");
        stringBuilder.append(realmGet$eventId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{error:");
        stringBuilder.append(realmGet$error());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{errDescr:");
        stringBuilder.append(realmGet$errDescr() != null ? realmGet$errDescr() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{title:");
        stringBuilder.append(realmGet$title() != null ? realmGet$title() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{ts:");
        stringBuilder.append(realmGet$ts() != null ? realmGet$ts() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{descr:");
        stringBuilder.append(realmGet$descr() != null ? realmGet$descr() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{location:");
        stringBuilder.append(realmGet$location() != null ? realmGet$location() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{recipeId:");
        stringBuilder.append(realmGet$recipeId() != null ? realmGet$recipeId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{host:");
        stringBuilder.append(realmGet$host() != null ? "EventParticipant" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{participants:");
        // Reading the size goes through realmGet$participants, which also creates and caches the
        // list wrapper if it was not built yet.
        stringBuilder.append("RealmList<EventParticipant>[").append(realmGet$participants().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{userCnt:");
        stringBuilder.append(realmGet$userCnt() != null ? realmGet$userCnt() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isAlreadyExisting:");
        stringBuilder.append(realmGet$isAlreadyExisting());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Gives other Realm code access to this proxy's realm and row; null before
     * realm$injectObjectContext has run.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Combines realm path, table name and object key with the 17 and 31 scheme; the 64-bit key is
     * folded by XOR of its two halves, so key 5 contributes 5. Proxies equal under equals share
     * all three inputs and therefore hash alike, even though the realm version is not part of the
     * hash.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal only when both are this exact class and match on realm path, frozen
     * state, realm version, table name and object key.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        com_pelrivo_library_server_CookingEventRealmProxy aCookingEvent = (com_pelrivo_library_server_CookingEventRealmProxy)o;

        final BaseRealm realm = proxyState.getRealm$realm();
        final BaseRealm otherRealm = aCookingEvent.proxyState.getRealm$realm();
        String path = realm.getPath();
        String otherPath = otherRealm.getPath();
        if (path == null ? otherPath != null : !path.equals(otherPath)) return false;
        if (realm.isFrozen() != otherRealm.isFrozen()) return false;
        // Because the version is compared, two frozen proxies of the same row taken at different
        // realm versions are not equal.
        if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aCookingEvent.proxyState.getRow$realm().getTable().getName();
        if (tableName == null ? otherTableName != null : !tableName.equals(otherTableName)) return false;

        // The object key is compared last, after the cheaper realm and table checks have passed.
        if (proxyState.getRow$realm().getObjectKey() != aCookingEvent.proxyState.getRow$realm().getObjectKey()) return false;

        return true;
    }

}
