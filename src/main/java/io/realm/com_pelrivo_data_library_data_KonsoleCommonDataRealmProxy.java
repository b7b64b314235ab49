/*
 * Connects the KonsoleCommonData model to a Realm table of 23 columns: a nested ColumnInfo maps
 * each property name to a native column key, and the proxy's accessors read and write those
 * columns on the row held in its ProxyState. A proxy is built by newProxyInstance, which fills the
 * object context that realm$injectObjectContext reads; the constructor dereferences proxyState, so
 * that injection must run before the constructor body. Static entry points bring data in: JSON
 * objects and streams, copy and copyOrUpdate through OsObjectBuilder, and insert or insertOrUpdate
 * writing cells by object key. createDetachedCopy takes data out into a plain unmanaged instance,
 * and equals and hashCode identify a proxy by Realm path, table and object key.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.pelrivo.data.library.data.KonsoleCommonData;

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
 * Each instance stands for one row of the KonsoleCommonData table and overrides every realmGet$
 * and realmSet$ accessor, so field access goes to that row instead of Java fields; the constructor
 * depends on the object context that newProxyInstance prepares.
 */
public class com_pelrivo_data_library_data_KonsoleCommonDataRealmProxy extends com.pelrivo.data.library.data.KonsoleCommonData
    implements RealmObjectProxy, com_pelrivo_data_library_data_KonsoleCommonDataRealmProxyInterface {

    /**
     * Holds the native column key of each of the 23 properties of KonsoleCommonData, resolved from
     * a schema by name; a proxy receives one through the object context and reads every key it
     * needs from it.
     */
    static final class KonsoleCommonDataColumnInfo extends ColumnInfo {
        /**
         * Column key of property i; each accessor, insert and copy path for i passes this key to
         * Row or Table, so it must come from the same schema as the row being accessed.
         */
        long iColKey;
        long vColKey;
        long sColKey;
        /**
         * Keys for i0 through i9, the ten nullable integer properties, assigned in order by the
         * schema constructor below.
         */
        long i0ColKey;
        long i1ColKey;
        long i2ColKey;
        long i3ColKey;
        long i4ColKey;
        long i5ColKey;
        long i6ColKey;
        long i7ColKey;
        long i8ColKey;
        long i9ColKey;
        /**
         * Keys for k0 through k9, the ten nullable string properties, assigned after the integer
         * keys.
         */
        long k0ColKey;
        long k1ColKey;
        long k2ColKey;
        long k3ColKey;
        long k4ColKey;
        long k5ColKey;
        long k6ColKey;
        long k7ColKey;
        long k8ColKey;
        long k9ColKey;

        /**
         * Resolves each property name to its column key in the object schema named
         * KonsoleCommonData; addColumnDetails receives the Java field name and the internal column
         * name, which are identical for every property here.
         */
        KonsoleCommonDataColumnInfo(OsSchemaInfo schemaInfo) {
            // The capacity 23 equals the property count: i, v and s, then ten i-properties and ten
            // k-properties, 3 + 10 + 10 = 23, the same number createExpectedObjectSchemaInfo
            // declares.
            super(23);
            // The lookup uses the same class name that getSimpleClassName and
            // ClassNameHelper.INTERNAL_CLASS_NAME return, so these strings must stay in step or
            // the schema lookup targets the wrong object schema.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("KonsoleCommonData");
            this.iColKey = addColumnDetails("i", "i", objectSchemaInfo);
            this.vColKey = addColumnDetails("v", "v", objectSchemaInfo);
            this.sColKey = addColumnDetails("s", "s", objectSchemaInfo);
            this.i0ColKey = addColumnDetails("i0", "i0", objectSchemaInfo);
            this.i1ColKey = addColumnDetails("i1", "i1", objectSchemaInfo);
            this.i2ColKey = addColumnDetails("i2", "i2", objectSchemaInfo);
            this.i3ColKey = addColumnDetails("i3", "i3", objectSchemaInfo);
            this.i4ColKey = addColumnDetails("i4", "i4", objectSchemaInfo);
            this.i5ColKey = addColumnDetails("i5", "i5", objectSchemaInfo);
            this.i6ColKey = addColumnDetails("i6", "i6", objectSchemaInfo);
            this.i7ColKey = addColumnDetails("i7", "i7", objectSchemaInfo);
            this.i8ColKey = addColumnDetails("i8", "i8", objectSchemaInfo);
            this.i9ColKey = addColumnDetails("i9", "i9", objectSchemaInfo);
            this.k0ColKey = addColumnDetails("k0", "k0", objectSchemaInfo);
            this.k1ColKey = addColumnDetails("k1", "k1", objectSchemaInfo);
            this.k2ColKey = addColumnDetails("k2", "k2", objectSchemaInfo);
            this.k3ColKey = addColumnDetails("k3", "k3", objectSchemaInfo);
            this.k4ColKey = addColumnDetails("k4", "k4", objectSchemaInfo);
            this.k5ColKey = addColumnDetails("k5", "k5", objectSchemaInfo);
            this.k6ColKey = addColumnDetails("k6", "k6", objectSchemaInfo);
            this.k7ColKey = addColumnDetails("k7", "k7", objectSchemaInfo);
            this.k8ColKey = addColumnDetails("k8", "k8", objectSchemaInfo);
            this.k9ColKey = addColumnDetails("k9", "k9", objectSchemaInfo);
        }

        /**
         * Copy constructor behind copy(boolean); the base class takes src and the mutability flag,
         * and the 23 key fields are then filled from src.
         */
        KonsoleCommonDataColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            // Copies every column key from src into this new instance through the same routine
            // that the override below supplies to the base class.
            copy(src, this);
        }

        /**
         * Produces a separate ColumnInfo holding the same keys, with mutability chosen by the
         * caller.
         */
        @Override
        protected final ColumnInfo copy(boolean mutableColumnInfo) {
            return new KonsoleCommonDataColumnInfo(this, mutableColumnInfo);
        }

        /**
         * Transfers all 23 column keys from one ColumnInfo to another; both arguments must be
         * KonsoleCommonDataColumnInfo, otherwise the casts throw ClassCastException before any key
         * is written.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final KonsoleCommonDataColumnInfo src = (KonsoleCommonDataColumnInfo) rawSrc;
            final KonsoleCommonDataColumnInfo dst = (KonsoleCommonDataColumnInfo) rawDst;
            dst.iColKey = src.iColKey;
            dst.vColKey = src.vColKey;
            dst.sColKey = src.sColKey;
            dst.i0ColKey = src.i0ColKey;
            dst.i1ColKey = src.i1ColKey;
            dst.i2ColKey = src.i2ColKey;
            dst.i3ColKey = src.i3ColKey;
            dst.i4ColKey = src.i4ColKey;
            dst.i5ColKey = src.i5ColKey;
            dst.i6ColKey = src.i6ColKey;
            dst.i7ColKey = src.i7ColKey;
            dst.i8ColKey = src.i8ColKey;
            dst.i9ColKey = src.i9ColKey;
            dst.k0ColKey = src.k0ColKey;
            dst.k1ColKey = src.k1ColKey;
            dst.k2ColKey = src.k2ColKey;
            dst.k3ColKey = src.k3ColKey;
            dst.k4ColKey = src.k4ColKey;
            dst.k5ColKey = src.k5ColKey;
            dst.k6ColKey = src.k6ColKey;
            dst.k7ColKey = src.k7ColKey;
            dst.k8ColKey = src.k8ColKey;
            dst.k9ColKey = src.k9ColKey;
        }
    }

    private static final String NO_ALIAS = "";
    /**
     * Built once when the class is initialized and handed out by getExpectedObjectSchemaInfo; it
     * describes the table layout this proxy expects.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Column keys for the bound row's schema, set by realm$injectObjectContext; every accessor
     * reads its key from here, so it must be set before the first get or set.
     */
    private KonsoleCommonDataColumnInfo columnInfo;
    /**
     * Binds this proxy to its Realm, row, default-value policy and excluded fields; it stays null
     * until realm$injectObjectContext runs, and the constructor body dereferences it.
     */
    private ProxyState<com.pelrivo.data.library.data.KonsoleCommonData> proxyState;

    /**
     * Marks construction finished, after which setters write straight to the row instead of taking
     * the construction-time branch; a NullPointerException here would mean no object context was
     * injected before the constructor body ran.
     */
    com_pelrivo_data_library_data_KonsoleCommonDataRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Pulls the Realm, row, column info and flags from the context that newProxyInstance sets just
     * before creating this object and clears right after.
     */
    @Override
    public void realm$injectObjectContext() {
        // A second call is ignored, so the state from the first injection is never replaced by
        // whatever the context holds later.
        if (this.proxyState != null) {
            return;
        }
        // The context must be populated at this point; newProxyInstance calls objectContext.set
        // before the constructor and clear after it.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (KonsoleCommonDataColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<com.pelrivo.data.library.data.KonsoleCommonData>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // The accept-default flag decides whether setter calls made while the proxy is under
        // construction are written or discarded; newProxyInstance passes false.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        // Excluded fields come from the context as well; newProxyInstance supplies an empty list.
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Reads i as a long from the bound row after checkIfValid confirms the owning Realm instance
     * is still usable; i is a required column, so there is no null case to test.
     */
    @Override
    @SuppressWarnings("cast")
    public long realmGet$i() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.iColKey);
    }

    /**
     * Writes i; the argument is a primitive long, so there is no null branch, which matches the
     * required flag i gets in createExpectedObjectSchemaInfo.
     */
    @Override
    public void realmSet$i(long value) {
        // While the proxy is under construction, writes go through the Table with the default
        // flag, or are dropped when defaults are not accepted; newProxyInstance passes false, so a
        // write in that phase leaves the row as it was.
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // The trailing true flags this as a default-value write; the row is addressed by its
            // object key through the Table instead of through the Row accessor.
            row.getTable().setLong(columnInfo.iColKey, row.getObjectKey(), value, true);
            return;
        }

        // After construction the owning Realm is checked first and only then is the cell written
        // through the Row, so a write on an unusable Realm throws without touching the row.
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.iColKey, value);
    }

    /**
     * Same read path as i, on column v, which is also required and has no null case.
     */
    @Override
    @SuppressWarnings("cast")
    public long realmGet$v() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.vColKey);
    }

    /**
     * Mirrors realmSet$i for column v, including the construction-time branch that can discard the
     * value.
     */
    @Override
    public void realmSet$v(long value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.vColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.vColKey, value);
    }

    /**
     * Returns the string in column s without a separate isNull check; s is declared nullable in
     * the expected schema, so callers must allow a null result.
     */
    @Override
    public String realmGet$s() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.sColKey);
    }

    /**
     * Writes s, choosing setNull for a null argument and setString otherwise, in both the
     * construction-time and the normal branch.
     */
    @Override
    public void realmSet$s(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // During construction a null is still written as a default-flagged null, so null and
            // non-null values follow the same default-value rules.
            if (value == null) {
                row.getTable().setNull(columnInfo.sColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.sColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        // The validity check runs before either branch, so an unusable Realm fails the same way
        // for null and non-null values.
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.sColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.sColKey, value);
    }

    /**
     * Reads nullable integer i0: isNull is tested first because getLong returns a primitive that
     * cannot express null, and the long is then cast to int.
     */
    @Override
    @SuppressWarnings("cast")
    public Integer realmGet$i0() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.i0ColKey)) {
            return null;
        }
        // The int cast keeps only the low 32 bits of the stored long, so a stored 4294967301 (2^32
        // + 5) would read back as 5; values written by this class's setters start as Integer and
        // come back unchanged.
        return (int) proxyState.getRow$realm().getLong(columnInfo.i0ColKey);
    }

    /**
     * Writes i0; a null Integer goes to setNull, any other value is unboxed and widened to long
     * for setLong.
     */
    @Override
    public void realmSet$i0(Integer value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.i0ColKey, row.getObjectKey(), true);
                return;
            }
            // value is non-null on this line, so unboxing cannot throw; an Integer of -7 is stored
            // as the long -7.
            row.getTable().setLong(columnInfo.i0ColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.i0ColKey);
            return;
        }
        proxyState.getRow$realm().setLong(columnInfo.i0ColKey, value);
    }

    /**
     * Same read as realmGet$i0 on column i1: null for a null cell, otherwise the stored long cast
     * to int.
     */
    @Override
    @SuppressWarnings("cast")
    public Integer realmGet$i1() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.i1ColKey)) {
            return null;
        }
        return (int) proxyState.getRow$realm().getLong(columnInfo.i1ColKey);
    }

    /**
     * Same write as realmSet$i0 on column i1: null goes to setNull, and during construction the
     * value is kept only when defaults are accepted, with the default flag set.
     */
    @Override
    public void realmSet$i1(Integer value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.i1ColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setLong(columnInfo.i1ColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.i1ColKey);
            return;
        }
        proxyState.getRow$realm().setLong(columnInfo.i1ColKey, value);
    }

    /**
     * Reads i2; the isNull test must come before getLong, whose primitive result cannot
     * distinguish a null cell from a number.
     */
    @Override
    @SuppressWarnings("cast")
    public Integer realmGet$i2() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.i2ColKey)) {
            return null;
        }
        return (int) proxyState.getRow$realm().getLong(columnInfo.i2ColKey);
    }

    /**
     * Writes i2; for example 42 is stored as the long 42 and null clears the cell, both after the
     * Realm validity check once construction has finished.
     */
    @Override
    public void realmSet$i2(Integer value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.i2ColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setLong(columnInfo.i2ColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.i2ColKey);
            return;
        }
        proxyState.getRow$realm().setLong(columnInfo.i2ColKey, value);
    }

    /**
     * Reads column i3 in the same way; callers must handle a null result because the column is
     * nullable.
     */
    @Override
    @SuppressWarnings("cast")
    public Integer realmGet$i3() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.i3ColKey)) {
            return null;
        }
        return (int) proxyState.getRow$realm().getLong(columnInfo.i3ColKey);
    }

    /**
     * Writes i3 by one of four calls, default-flagged null, default-flagged long, plain null or
     * plain long, chosen by construction state and by whether value is null.
     */
    @Override
    public void realmSet$i3(Integer value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.i3ColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setLong(columnInfo.i3ColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.i3ColKey);
            return;
        }
        proxyState.getRow$realm().setLong(columnInfo.i3ColKey, value);
    }

    /**
     * Reads column i4, returning null for a null cell and the int value otherwise, after checking
     * the owning Realm.
     */
    @Override
    @SuppressWarnings("cast")
    public Integer realmGet$i4() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.i4ColKey)) {
            return null;
        }
        return (int) proxyState.getRow$realm().getLong(columnInfo.i4ColKey);
    }

    /**
     * Writes column i4; when defaults are not accepted during construction the argument is ignored
     * whether or not it is null.
     */
    @Override
    public void realmSet$i4(Integer value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.i4ColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setLong(columnInfo.i4ColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.i4ColKey);
            return;
        }
        proxyState.getRow$realm().setLong(columnInfo.i4ColKey, value);
    }

    /**
     * Reads column i5 with the same null test and int narrowing as the other i-properties.
     */
    @Override
    @SuppressWarnings("cast")
    public Integer realmGet$i5() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.i5ColKey)) {
            return null;
        }
        return (int) proxyState.getRow$realm().getLong(columnInfo.i5ColKey);
    }

    /**
     * Writes column i5; outside construction, null maps to setNull and other values to setLong on
     * the Row.
     */
    @Override
    public void realmSet$i5(Integer value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.i5ColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setLong(columnInfo.i5ColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.i5ColKey);
            return;
        }
        proxyState.getRow$realm().setLong(columnInfo.i5ColKey, value);
    }

    /**
     * Reads column i6; a null cell yields null, a stored 12 yields the Integer 12.
     */
    @Override
    @SuppressWarnings("cast")
    public Integer realmGet$i6() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.i6ColKey)) {
            return null;
        }
        return (int) proxyState.getRow$realm().getLong(columnInfo.i6ColKey);
    }

    /**
     * Writes column i6 following the same four-way choice as realmSet$i3.
     */
    @Override
    public void realmSet$i6(Integer value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.i6ColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setLong(columnInfo.i6ColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.i6ColKey);
            return;
        }
        proxyState.getRow$realm().setLong(columnInfo.i6ColKey, value);
    }

    /**
     * Reads column i7, checking validity and nullness before fetching the long.
     */
    @Override
    @SuppressWarnings("cast")
    public Integer realmGet$i7() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.i7ColKey)) {
            return null;
        }
        return (int) proxyState.getRow$realm().getLong(columnInfo.i7ColKey);
    }

    /**
     * Writes column i7; a null argument clears the cell instead of storing a number.
     */
    @Override
    public void realmSet$i7(Integer value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.i7ColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setLong(columnInfo.i7ColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.i7ColKey);
            return;
        }
        proxyState.getRow$realm().setLong(columnInfo.i7ColKey, value);
    }

    /**
     * Reads column i8 in the shared nullable-integer pattern.
     */
    @Override
    @SuppressWarnings("cast")
    public Integer realmGet$i8() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.i8ColKey)) {
            return null;
        }
        return (int) proxyState.getRow$realm().getLong(columnInfo.i8ColKey);
    }

    /**
     * Writes column i8; during construction the write is flagged as a default or skipped according
     * to the accept-default setting.
     */
    @Override
    public void realmSet$i8(Integer value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.i8ColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setLong(columnInfo.i8ColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.i8ColKey);
            return;
        }
        proxyState.getRow$realm().setLong(columnInfo.i8ColKey, value);
    }

    /**
     * Reads column i9, the last of the nullable integer properties, in the same way as i0.
     */
    @Override
    @SuppressWarnings("cast")
    public Integer realmGet$i9() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.i9ColKey)) {
            return null;
        }
        return (int) proxyState.getRow$realm().getLong(columnInfo.i9ColKey);
    }

    /**
     * Writes column i9 with the same null handling and construction-time branch as the other
     * i-setters.
     */
    @Override
    public void realmSet$i9(Integer value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.i9ColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setLong(columnInfo.i9ColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.i9ColKey);
            return;
        }
        proxyState.getRow$realm().setLong(columnInfo.i9ColKey, value);
    }

    /**
     * Reads nullable string k0 in the same way as realmGet$s, with no separate isNull check.
     */
    @Override
    public String realmGet$k0() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.k0ColKey);
    }

    /**
     * Writes k0, with null going to setNull and any other string to setString, both in the
     * construction-time branch and afterwards.
     */
    @Override
    public void realmSet$k0(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.k0ColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.k0ColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.k0ColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.k0ColKey, value);
    }

    /**
     * Reads string column k1 after confirming the owning Realm is usable; the result may be null.
     */
    @Override
    public String realmGet$k1() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.k1ColKey);
    }

    /**
     * Writes k1; during construction the value is stored with the default flag only when defaults
     * are accepted.
     */
    @Override
    public void realmSet$k1(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.k1ColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.k1ColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.k1ColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.k1ColKey, value);
    }

    /**
     * Reads string column k2 in the same way as k0.
     */
    @Override
    public String realmGet$k2() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.k2ColKey);
    }

    /**
     * Writes k2; the validity check precedes the null test, so both paths fail alike on an
     * unusable Realm.
     */
    @Override
    public void realmSet$k2(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.k2ColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.k2ColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.k2ColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.k2ColKey, value);
    }

    /**
     * Reads string column k3; no conversion happens between the stored string and the returned
     * one.
     */
    @Override
    public String realmGet$k3() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.k3ColKey);
    }

    /**
     * Writes k3 through one of four calls, chosen by construction state and by whether value is
     * null.
     */
    @Override
    public void realmSet$k3(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.k3ColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.k3ColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.k3ColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.k3ColKey, value);
    }

    /**
     * Reads string column k4, nullable like every k-property.
     */
    @Override
    public String realmGet$k4() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.k4ColKey);
    }

    /**
     * Writes k4; when defaults are not accepted during construction the argument is dropped, null
     * or not.
     */
    @Override
    public void realmSet$k4(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.k4ColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.k4ColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.k4ColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.k4ColKey, value);
    }

    /**
     * Reads string column k5 in the shared nullable-string pattern.
     */
    @Override
    public String realmGet$k5() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.k5ColKey);
    }

    /**
     * Writes k5, clearing the cell for null and storing the string otherwise.
     */
    @Override
    public void realmSet$k5(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.k5ColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.k5ColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.k5ColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.k5ColKey, value);
    }

    /**
     * Reads string column k6 after the Realm validity check.
     */
    @Override
    public String realmGet$k6() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.k6ColKey);
    }

    /**
     * Writes k6 with the same construction-time branch as the other setters.
     */
    @Override
    public void realmSet$k6(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.k6ColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.k6ColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.k6ColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.k6ColKey, value);
    }

    /**
     * Reads string column k7; callers must allow a null result.
     */
    @Override
    public String realmGet$k7() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.k7ColKey);
    }

    /**
     * Writes k7; outside construction the Row setters are used directly.
     */
    @Override
    public void realmSet$k7(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.k7ColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.k7ColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.k7ColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.k7ColKey, value);
    }

    /**
     * Reads string column k8 in the same way as k0.
     */
    @Override
    public String realmGet$k8() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.k8ColKey);
    }

    /**
     * Writes k8, with a default-flagged Table write during construction when defaults are
     * accepted.
     */
    @Override
    public void realmSet$k8(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.k8ColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.k8ColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.k8ColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.k8ColKey, value);
    }

    /**
     * Reads string column k9, the last persisted property.
     */
    @Override
    public String realmGet$k9() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.k9ColKey);
    }

    /**
     * Writes k9 with the same null handling as the other string setters.
     */
    @Override
    public void realmSet$k9(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.k9ColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.k9ColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.k9ColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.k9ColKey, value);
    }

    /**
     * Declares the table layout the proxy expects: one persisted property per column, in the same
     * order as the ColumnInfo keys, and no computed properties.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // After the class name come false for not embedded, 23 persisted properties and 0 computed
        // ones, matching the 23 addPersistedProperty calls below.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "KonsoleCommonData", false, 23, 0);
        // For i and v the last flag is true, making them required, which is why their setters take
        // primitive long and both JSON readers reject null for them; the two flags before it are
        // false for every property here.
        builder.addPersistedProperty("", "i", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "v", RealmFieldType.INTEGER, false, false, true);
        // s and every later property pass false as the last flag, so they accept null; the Integer
        // and String setters rely on this when they call setNull.
        builder.addPersistedProperty("", "s", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "i0", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty("", "i1", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty("", "i2", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty("", "i3", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty("", "i4", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty("", "i5", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty("", "i6", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty("", "i7", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty("", "i8", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty("", "i9", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty("", "k0", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "k1", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "k2", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "k3", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "k4", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "k5", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "k6", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "k7", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "k8", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "k9", RealmFieldType.STRING, false, false, false);
        // build produces the description stored in expectedObjectSchemaInfo.
        return builder.build();
    }

    /**
     * Returns the schema built at class initialization; each call yields the same instance.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Builds fresh column info by resolving every property name in the given schema.
     */
    public static KonsoleCommonDataColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new KonsoleCommonDataColumnInfo(schemaInfo);
    }

    /**
     * Name used to find this class's object schema; it matches the string in the ColumnInfo
     * constructor and in ClassNameHelper.
     */
    public static String getSimpleClassName() {
        return "KonsoleCommonData";
    }

    /**
     * Creates a new managed KonsoleCommonData and fills it from a JSONObject, writing only keys
     * present in the JSON; absent keys keep whatever the object received when it was created.
     */
    @SuppressWarnings("cast")
    public static com.pelrivo.data.library.data.KonsoleCommonData createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // No field is excluded when the object is created.
        final List<String> excludeFields = Collections.<String> emptyList();
        // The true argument is the accept-default-value setting, so defaults assigned while the
        // object is built are written to the new row.
        com.pelrivo.data.library.data.KonsoleCommonData obj = realm.createObjectInternal(com.pelrivo.data.library.data.KonsoleCommonData.class, true, excludeFields);
        // The created object is used through the proxy interface so each realmSet$ call below
        // writes to its row.
        final com_pelrivo_data_library_data_KonsoleCommonDataRealmProxyInterface objProxy = (com_pelrivo_data_library_data_KonsoleCommonDataRealmProxyInterface) obj;
        // Each key falls into one of three cases: missing leaves the column alone, JSON null sets
        // null or throws for a required field, and any other value is converted and written.
        if (json.has("i")) {
            // i is required, so a JSON null throws IllegalArgumentException; the row made by
            // createObjectInternal already exists at that point, and keeping or discarding it is
            // up to the caller's transaction.
            if (json.isNull("i")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'i' to null.");
            } else {
                // getLong accepts a JSON number or numeric string; any other value throws
                // JSONException and stops the remaining keys from being read.
                objProxy.realmSet$i((long) json.getLong("i"));
            }
        }
        if (json.has("v")) {
            if (json.isNull("v")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'v' to null.");
            } else {
                objProxy.realmSet$v((long) json.getLong("v"));
            }
        }
        // s is nullable, so a JSON null stores null instead of throwing.
        if (json.has("s")) {
            if (json.isNull("s")) {
                objProxy.realmSet$s(null);
            } else {
                objProxy.realmSet$s((String) json.getString("s"));
            }
        }
        if (json.has("i0")) {
            if (json.isNull("i0")) {
                objProxy.realmSet$i0(null);
            } else {
                // getInt converts through the number's int value, so a JSON 3.9 is stored as 3,
                // while a non-numeric value throws JSONException.
                objProxy.realmSet$i0((int) json.getInt("i0"));
            }
        }
        if (json.has("i1")) {
            if (json.isNull("i1")) {
                objProxy.realmSet$i1(null);
            } else {
                objProxy.realmSet$i1((int) json.getInt("i1"));
            }
        }
        if (json.has("i2")) {
            if (json.isNull("i2")) {
                objProxy.realmSet$i2(null);
            } else {
                objProxy.realmSet$i2((int) json.getInt("i2"));
            }
        }
        if (json.has("i3")) {
            if (json.isNull("i3")) {
                objProxy.realmSet$i3(null);
            } else {
                objProxy.realmSet$i3((int) json.getInt("i3"));
            }
        }
        if (json.has("i4")) {
            if (json.isNull("i4")) {
                objProxy.realmSet$i4(null);
            } else {
                objProxy.realmSet$i4((int) json.getInt("i4"));
            }
        }
        if (json.has("i5")) {
            if (json.isNull("i5")) {
                objProxy.realmSet$i5(null);
            } else {
                objProxy.realmSet$i5((int) json.getInt("i5"));
            }
        }
        if (json.has("i6")) {
            if (json.isNull("i6")) {
                objProxy.realmSet$i6(null);
            } else {
                objProxy.realmSet$i6((int) json.getInt("i6"));
            }
        }
        if (json.has("i7")) {
            if (json.isNull("i7")) {
                objProxy.realmSet$i7(null);
            } else {
                objProxy.realmSet$i7((int) json.getInt("i7"));
            }
        }
        if (json.has("i8")) {
            if (json.isNull("i8")) {
                objProxy.realmSet$i8(null);
            } else {
                objProxy.realmSet$i8((int) json.getInt("i8"));
            }
        }
        if (json.has("i9")) {
            if (json.isNull("i9")) {
                objProxy.realmSet$i9(null);
            } else {
                objProxy.realmSet$i9((int) json.getInt("i9"));
            }
        }
        // The k-properties use getString, which returns the text of a JSON string and, for a
        // number such as 12, the text 12.
        if (json.has("k0")) {
            if (json.isNull("k0")) {
                objProxy.realmSet$k0(null);
            } else {
                objProxy.realmSet$k0((String) json.getString("k0"));
            }
        }
        if (json.has("k1")) {
            if (json.isNull("k1")) {
                objProxy.realmSet$k1(null);
            } else {
                objProxy.realmSet$k1((String) json.getString("k1"));
            }
        }
        if (json.has("k2")) {
            if (json.isNull("k2")) {
                objProxy.realmSet$k2(null);
            } else {
                objProxy.realmSet$k2((String) json.getString("k2"));
            }
        }
        if (json.has("k3")) {
            if (json.isNull("k3")) {
                objProxy.realmSet$k3(null);
            } else {
                objProxy.realmSet$k3((String) json.getString("k3"));
            }
        }
        if (json.has("k4")) {
            if (json.isNull("k4")) {
                objProxy.realmSet$k4(null);
            } else {
                objProxy.realmSet$k4((String) json.getString("k4"));
            }
        }
        if (json.has("k5")) {
            if (json.isNull("k5")) {
                objProxy.realmSet$k5(null);
            } else {
                objProxy.realmSet$k5((String) json.getString("k5"));
            }
        }
        if (json.has("k6")) {
            if (json.isNull("k6")) {
                objProxy.realmSet$k6(null);
            } else {
                objProxy.realmSet$k6((String) json.getString("k6"));
            }
        }
        if (json.has("k7")) {
            if (json.isNull("k7")) {
                objProxy.realmSet$k7(null);
            } else {
                objProxy.realmSet$k7((String) json.getString("k7"));
            }
        }
        if (json.has("k8")) {
            if (json.isNull("k8")) {
                objProxy.realmSet$k8(null);
            } else {
                objProxy.realmSet$k8((String) json.getString("k8"));
            }
        }
        if (json.has("k9")) {
            if (json.isNull("k9")) {
                objProxy.realmSet$k9(null);
            } else {
                objProxy.realmSet$k9((String) json.getString("k9"));
            }
        }
        // Returns the managed object created at the start, not a copy of it.
        return obj;
    }

    /**
     * Reads one JSON object from the stream into an unmanaged KonsoleCommonData and only then
     * copies it into the Realm, so an exception partway through creates no row from this call.
     */
    @SuppressWarnings("cast")
    public static com.pelrivo.data.library.data.KonsoleCommonData createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        final com.pelrivo.data.library.data.KonsoleCommonData obj = new com.pelrivo.data.library.data.KonsoleCommonData();
        final com_pelrivo_data_library_data_KonsoleCommonDataRealmProxyInterface objProxy = (com_pelrivo_data_library_data_KonsoleCommonDataRealmProxyInterface) obj;
        // The reader must be positioned at the start of an object, otherwise beginObject throws;
        // endObject below needs every member to have been consumed by the loop.
        reader.beginObject();
        // Keys may come in any order; a repeated key overwrites the earlier value on the unmanaged
        // instance, so the last occurrence wins.
        while (reader.hasNext()) {
            final String name = reader.nextName();
            if (name.equals("i")) {
                // peek is checked first because nextLong and nextInt do not accept a JSON null
                // token.
                if (reader.peek() == JsonToken.NULL) {
                    // The null is consumed before throwing, so the reader is left just past the
                    // offending value.
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'i' to null.");
                } else {
                    // nextLong parses numbers and numeric strings; a value without an exact long
                    // form, such as 1.5, throws NumberFormatException.
                    objProxy.realmSet$i((long) reader.nextLong());
                }
            } else if (name.equals("v")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'v' to null.");
                } else {
                    objProxy.realmSet$v((long) reader.nextLong());
                }
            } else if (name.equals("s")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$s(null);
                } else {
                    objProxy.realmSet$s((String) reader.nextString());
                }
            } else if (name.equals("i0")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$i0(null);
                } else {
                    // Unlike JSONObject.getInt above, nextInt rejects a value without an exact int
                    // form, so 3.9 throws NumberFormatException here instead of becoming 3.
                    objProxy.realmSet$i0((int) reader.nextInt());
                }
            } else if (name.equals("i1")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$i1(null);
                } else {
                    objProxy.realmSet$i1((int) reader.nextInt());
                }
            } else if (name.equals("i2")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$i2(null);
                } else {
                    objProxy.realmSet$i2((int) reader.nextInt());
                }
            } else if (name.equals("i3")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$i3(null);
                } else {
                    objProxy.realmSet$i3((int) reader.nextInt());
                }
            } else if (name.equals("i4")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$i4(null);
                } else {
                    objProxy.realmSet$i4((int) reader.nextInt());
                }
            } else if (name.equals("i5")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$i5(null);
                } else {
                    objProxy.realmSet$i5((int) reader.nextInt());
                }
            } else if (name.equals("i6")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$i6(null);
                } else {
                    objProxy.realmSet$i6((int) reader.nextInt());
                }
            } else if (name.equals("i7")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$i7(null);
                } else {
                    objProxy.realmSet$i7((int) reader.nextInt());
                }
            } else if (name.equals("i8")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$i8(null);
                } else {
                    objProxy.realmSet$i8((int) reader.nextInt());
                }
            } else if (name.equals("i9")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$i9(null);
                } else {
                    objProxy.realmSet$i9((int) reader.nextInt());
                }
            } else if (name.equals("k0")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$k0(null);
                } else {
                    // nextString also accepts a number token and returns its text, so k0 given as
                    // 12 is stored as the string 12.
                    objProxy.realmSet$k0((String) reader.nextString());
                }
            } else if (name.equals("k1")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$k1(null);
                } else {
                    objProxy.realmSet$k1((String) reader.nextString());
                }
            } else if (name.equals("k2")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$k2(null);
                } else {
                    objProxy.realmSet$k2((String) reader.nextString());
                }
            } else if (name.equals("k3")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$k3(null);
                } else {
                    objProxy.realmSet$k3((String) reader.nextString());
                }
            } else if (name.equals("k4")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$k4(null);
                } else {
                    objProxy.realmSet$k4((String) reader.nextString());
                }
            } else if (name.equals("k5")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$k5(null);
                } else {
                    objProxy.realmSet$k5((String) reader.nextString());
                }
            } else if (name.equals("k6")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$k6(null);
                } else {
                    objProxy.realmSet$k6((String) reader.nextString());
                }
            } else if (name.equals("k7")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$k7(null);
                } else {
                    objProxy.realmSet$k7((String) reader.nextString());
                }
            } else if (name.equals("k8")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$k8(null);
                } else {
                    objProxy.realmSet$k8((String) reader.nextString());
                }
            } else if (name.equals("k9")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$k9(null);
                } else {
                    objProxy.realmSet$k9((String) reader.nextString());
                }
            } else {
                // Unknown keys are skipped together with their whole value, including nested
                // objects or arrays, so extra members do not break parsing.
                reader.skipValue();
            }
        }
        // Consumes the closing brace so the reader is ready for whatever follows this object.
        reader.endObject();
        // copyToRealm creates the managed row from the collected values and returns the managed
        // object, not obj itself.
        return realm.copyToRealm(obj);
    }

    /**
     * Wraps an existing row in a new proxy by filling the object context, running the constructor
     * that reads it, and clearing it again.
     */
    static com_pelrivo_data_library_data_KonsoleCommonDataRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // false turns accept-default-value off, so setter calls made while the proxy is under
        // construction leave the existing row untouched.
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(com.pelrivo.data.library.data.KonsoleCommonData.class), false, Collections.<String> emptyList());
        com_pelrivo_data_library_data_KonsoleCommonDataRealmProxy obj = new com_pelrivo_data_library_data_KonsoleCommonDataRealmProxy();
        // Clearing right after construction keeps this row and column info from being picked up by
        // a later object built from the same context.
        objectContext.clear();
        return obj;
    }

    /**
     * Returns a managed KonsoleCommonData for object in realm: the object itself if it already
     * lives in a Realm file with the same path, a copy made earlier in this operation if the cache
     * has one, otherwise a new copy.
     */
    public static com.pelrivo.data.library.data.KonsoleCommonData copyOrUpdate(Realm realm, KonsoleCommonDataColumnInfo columnInfo, com.pelrivo.data.library.data.KonsoleCommonData object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Frozen objects skip this shortcut and go straight to the cache lookup and copy.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            final RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
            final BaseRealm otherRealm = cachedRealmObject.realmGet$proxyState().getRealm$realm();
            if (otherRealm != null) {
                // A proxy tied to a Realm instance on another thread is rejected with
                // IllegalArgumentException instead of being read across threads.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other"
                        + " threads cannot be copied into this Realm instance.");
                }
                // Same path means the object is already stored in this Realm file, so it is
                // returned without copying; an object from another file on the same thread falls
                // through to be copied.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to copies made earlier in the same operation, so one
        // source met twice yields one row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (com.pelrivo.data.library.data.KonsoleCommonData) cachedRealmObject;
        }

        // Delegates to copy, which checks the cache again and builds the new row.
        return copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Creates a new row holding the current field values of newObject and returns a proxy for it,
     * recording the pair in cache.
     */
    public static com.pelrivo.data.library.data.KonsoleCommonData copy(Realm realm, KonsoleCommonDataColumnInfo columnInfo, com.pelrivo.data.library.data.KonsoleCommonData newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // The cache is checked here as well, since copy can be entered directly without going
        // through copyOrUpdate.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (com.pelrivo.data.library.data.KonsoleCommonData) cachedRealmObject;
        }

        // Fields are read through the proxy interface, so the source may be unmanaged or a proxy
        // on another Realm file.
        com_pelrivo_data_library_data_KonsoleCommonDataRealmProxyInterface realmObjectSource = (com_pelrivo_data_library_data_KonsoleCommonDataRealmProxyInterface) newObject;

        Table table = realm.getTable(com.pelrivo.data.library.data.KonsoleCommonData.class);
        // OsObjectBuilder collects every column value first and creates the object with all of
        // them in createNewObject; the import flags are handed to it unchanged.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.addInteger(columnInfo.iColKey, realmObjectSource.realmGet$i());
        // Required integers i and v are added first, in schema order, followed by the nullable
        // properties.
        builder.addInteger(columnInfo.vColKey, realmObjectSource.realmGet$v());
        builder.addString(columnInfo.sColKey, realmObjectSource.realmGet$s());
        // Nullable Integer values are passed to the builder as they are, null included.
        builder.addInteger(columnInfo.i0ColKey, realmObjectSource.realmGet$i0());
        builder.addInteger(columnInfo.i1ColKey, realmObjectSource.realmGet$i1());
        builder.addInteger(columnInfo.i2ColKey, realmObjectSource.realmGet$i2());
        builder.addInteger(columnInfo.i3ColKey, realmObjectSource.realmGet$i3());
        builder.addInteger(columnInfo.i4ColKey, realmObjectSource.realmGet$i4());
        builder.addInteger(columnInfo.i5ColKey, realmObjectSource.realmGet$i5());
        builder.addInteger(columnInfo.i6ColKey, realmObjectSource.realmGet$i6());
        builder.addInteger(columnInfo.i7ColKey, realmObjectSource.realmGet$i7());
        builder.addInteger(columnInfo.i8ColKey, realmObjectSource.realmGet$i8());
        builder.addInteger(columnInfo.i9ColKey, realmObjectSource.realmGet$i9());
        builder.addString(columnInfo.k0ColKey, realmObjectSource.realmGet$k0());
        builder.addString(columnInfo.k1ColKey, realmObjectSource.realmGet$k1());
        builder.addString(columnInfo.k2ColKey, realmObjectSource.realmGet$k2());
        builder.addString(columnInfo.k3ColKey, realmObjectSource.realmGet$k3());
        builder.addString(columnInfo.k4ColKey, realmObjectSource.realmGet$k4());
        builder.addString(columnInfo.k5ColKey, realmObjectSource.realmGet$k5());
        builder.addString(columnInfo.k6ColKey, realmObjectSource.realmGet$k6());
        builder.addString(columnInfo.k7ColKey, realmObjectSource.realmGet$k7());
        builder.addString(columnInfo.k8ColKey, realmObjectSource.realmGet$k8());
        builder.addString(columnInfo.k9ColKey, realmObjectSource.realmGet$k9());

        // createNewObject returns the new row, which newProxyInstance wraps in a proxy bound to
        // realm.
        com_pelrivo_data_library_data_KonsoleCommonDataRealmProxy realmObjectCopy = newProxyInstance(realm, builder.createNewObject());
        // The cache entry is keyed by the source object so later lookups in the same operation
        // return this proxy.
        cache.put(newObject, (RealmObjectProxy) realmObjectCopy);
        return realmObjectCopy;
    }

    /**
     * Writes object into a new row of realm with native setters and returns its object key, or
     * returns the existing key when object is already managed by a Realm at the same path.
     */
    public static long insert(Realm realm, com.pelrivo.data.library.data.KonsoleCommonData object, Map<RealmModel,Long> cache) {
        // Frozen proxies are not treated as already stored here and get a new row.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(com.pelrivo.data.library.data.KonsoleCommonData.class);
        // The table's native pointer and the column info are fetched once and reused for all 23
        // writes.
        long tableNativePtr = table.getNativePtr();
        KonsoleCommonDataColumnInfo columnInfo = (KonsoleCommonDataColumnInfo) realm.getSchema().getColumnInfo(com.pelrivo.data.library.data.KonsoleCommonData.class);
        // The row is created first; its cells are then filled one by one by object key.
        long objKey = OsObject.createRow(table);
        // The key is recorded before the field writes, so the cache already holds it if a later
        // write throws.
        cache.put(object, objKey);
        com_pelrivo_data_library_data_KonsoleCommonDataRealmProxyInterface objProxy = (com_pelrivo_data_library_data_KonsoleCommonDataRealmProxyInterface) object;
        // i and v are primitive, so they are written without a null check; the final false marks
        // these as ordinary writes, not defaults.
        Table.nativeSetLong(tableNativePtr, columnInfo.iColKey, objKey, objProxy.realmGet$i(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.vColKey, objKey, objProxy.realmGet$v(), false);
        // For nullable fields a null source value is skipped, leaving the cell as the new row was
        // created; insertOrUpdate instead writes an explicit null.
        String realmGet$s = objProxy.realmGet$s();
        if (realmGet$s != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.sColKey, objKey, realmGet$s, false);
        }
        // Integer values are widened with longValue for nativeSetLong, so 9 is stored as the long
        // 9.
        Integer realmGet$i0 = objProxy.realmGet$i0();
        if (realmGet$i0 != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.i0ColKey, objKey, realmGet$i0.longValue(), false);
        }
        Integer realmGet$i1 = objProxy.realmGet$i1();
        if (realmGet$i1 != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.i1ColKey, objKey, realmGet$i1.longValue(), false);
        }
        Integer realmGet$i2 = objProxy.realmGet$i2();
        if (realmGet$i2 != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.i2ColKey, objKey, realmGet$i2.longValue(), false);
        }
        Integer realmGet$i3 = objProxy.realmGet$i3();
        if (realmGet$i3 != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.i3ColKey, objKey, realmGet$i3.longValue(), false);
        }
        Integer realmGet$i4 = objProxy.realmGet$i4();
        if (realmGet$i4 != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.i4ColKey, objKey, realmGet$i4.longValue(), false);
        }
        Integer realmGet$i5 = objProxy.realmGet$i5();
        if (realmGet$i5 != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.i5ColKey, objKey, realmGet$i5.longValue(), false);
        }
        Integer realmGet$i6 = objProxy.realmGet$i6();
        if (realmGet$i6 != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.i6ColKey, objKey, realmGet$i6.longValue(), false);
        }
        Integer realmGet$i7 = objProxy.realmGet$i7();
        if (realmGet$i7 != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.i7ColKey, objKey, realmGet$i7.longValue(), false);
        }
        Integer realmGet$i8 = objProxy.realmGet$i8();
        if (realmGet$i8 != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.i8ColKey, objKey, realmGet$i8.longValue(), false);
        }
        Integer realmGet$i9 = objProxy.realmGet$i9();
        if (realmGet$i9 != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.i9ColKey, objKey, realmGet$i9.longValue(), false);
        }
        String realmGet$k0 = objProxy.realmGet$k0();
        if (realmGet$k0 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.k0ColKey, objKey, realmGet$k0, false);
        }
        String realmGet$k1 = objProxy.realmGet$k1();
        if (realmGet$k1 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.k1ColKey, objKey, realmGet$k1, false);
        }
        String realmGet$k2 = objProxy.realmGet$k2();
        if (realmGet$k2 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.k2ColKey, objKey, realmGet$k2, false);
        }
        String realmGet$k3 = objProxy.realmGet$k3();
        if (realmGet$k3 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.k3ColKey, objKey, realmGet$k3, false);
        }
        String realmGet$k4 = objProxy.realmGet$k4();
        if (realmGet$k4 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.k4ColKey, objKey, realmGet$k4, false);
        }
        String realmGet$k5 = objProxy.realmGet$k5();
        if (realmGet$k5 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.k5ColKey, objKey, realmGet$k5, false);
        }
        String realmGet$k6 = objProxy.realmGet$k6();
        if (realmGet$k6 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.k6ColKey, objKey, realmGet$k6, false);
        }
        String realmGet$k7 = objProxy.realmGet$k7();
        if (realmGet$k7 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.k7ColKey, objKey, realmGet$k7, false);
        }
        String realmGet$k8 = objProxy.realmGet$k8();
        if (realmGet$k8 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.k8ColKey, objKey, realmGet$k8, false);
        }
        String realmGet$k9 = objProxy.realmGet$k9();
        if (realmGet$k9 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.k9ColKey, objKey, realmGet$k9, false);
        }
        // The returned key identifies the new row in this table.
        return objKey;
    }

    /**
     * Inserts every object from the iterator with the same per-field writes as the single insert,
     * sharing one table pointer and one column info across the batch.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(com.pelrivo.data.library.data.KonsoleCommonData.class);
        long tableNativePtr = table.getNativePtr();
        KonsoleCommonDataColumnInfo columnInfo = (KonsoleCommonDataColumnInfo) realm.getSchema().getColumnInfo(com.pelrivo.data.library.data.KonsoleCommonData.class);
        // Reused on each iteration; an empty iterator performs only the table and column lookups
        // above.
        com.pelrivo.data.library.data.KonsoleCommonData object = null;
        while (objects.hasNext()) {
            object = (com.pelrivo.data.library.data.KonsoleCommonData) objects.next();
            // An object already in the cache, from earlier in this batch or from a caller that
            // shares the map, is skipped, so an object listed twice yields one row.
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                RealmObjectProxy proxy = (RealmObjectProxy) object;
                if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    // A proxy already stored in this Realm file is recorded with its existing key
                    // and not written again.
                    cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
            }
            // Each remaining object gets its own new row, keyed in the cache before its fields are
            // written.
            long objKey = OsObject.createRow(table);
            cache.put(object, objKey);
            com_pelrivo_data_library_data_KonsoleCommonDataRealmProxyInterface objProxy = (com_pelrivo_data_library_data_KonsoleCommonDataRealmProxyInterface) object;
            Table.nativeSetLong(tableNativePtr, columnInfo.iColKey, objKey, objProxy.realmGet$i(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.vColKey, objKey, objProxy.realmGet$v(), false);
            String realmGet$s = objProxy.realmGet$s();
            if (realmGet$s != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.sColKey, objKey, realmGet$s, false);
            }
            Integer realmGet$i0 = objProxy.realmGet$i0();
            if (realmGet$i0 != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.i0ColKey, objKey, realmGet$i0.longValue(), false);
            }
            Integer realmGet$i1 = objProxy.realmGet$i1();
            if (realmGet$i1 != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.i1ColKey, objKey, realmGet$i1.longValue(), false);
            }
            Integer realmGet$i2 = objProxy.realmGet$i2();
            if (realmGet$i2 != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.i2ColKey, objKey, realmGet$i2.longValue(), false);
            }
            Integer realmGet$i3 = objProxy.realmGet$i3();
            if (realmGet$i3 != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.i3ColKey, objKey, realmGet$i3.longValue(), false);
            }
            Integer realmGet$i4 = objProxy.realmGet$i4();
            if (realmGet$i4 != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.i4ColKey, objKey, realmGet$i4.longValue(), false);
            }
            Integer realmGet$i5 = objProxy.realmGet$i5();
            if (realmGet$i5 != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.i5ColKey, objKey, realmGet$i5.longValue(), false);
            }
            Integer realmGet$i6 = objProxy.realmGet$i6();
            if (realmGet$i6 != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.i6ColKey, objKey, realmGet$i6.longValue(), false);
            }
            Integer realmGet$i7 = objProxy.realmGet$i7();
            if (realmGet$i7 != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.i7ColKey, objKey, realmGet$i7.longValue(), false);
            }
            Integer realmGet$i8 = objProxy.realmGet$i8();
            if (realmGet$i8 != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.i8ColKey, objKey, realmGet$i8.longValue(), false);
            }
            Integer realmGet$i9 = objProxy.realmGet$i9();
            if (realmGet$i9 != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.i9ColKey, objKey, realmGet$i9.longValue(), false);
            }
            String realmGet$k0 = objProxy.realmGet$k0();
            if (realmGet$k0 != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.k0ColKey, objKey, realmGet$k0, false);
            }
            String realmGet$k1 = objProxy.realmGet$k1();
            if (realmGet$k1 != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.k1ColKey, objKey, realmGet$k1, false);
            }
            String realmGet$k2 = objProxy.realmGet$k2();
            if (realmGet$k2 != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.k2ColKey, objKey, realmGet$k2, false);
            }
            String realmGet$k3 = objProxy.realmGet$k3();
            if (realmGet$k3 != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.k3ColKey, objKey, realmGet$k3, false);
            }
            String realmGet$k4 = objProxy.realmGet$k4();
            if (realmGet$k4 != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.k4ColKey, objKey, realmGet$k4, false);
            }
            String realmGet$k5 = objProxy.realmGet$k5();
            if (realmGet$k5 != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.k5ColKey, objKey, realmGet$k5, false);
            }
            String realmGet$k6 = objProxy.realmGet$k6();
            if (realmGet$k6 != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.k6ColKey, objKey, realmGet$k6, false);
            }
            String realmGet$k7 = objProxy.realmGet$k7();
            if (realmGet$k7 != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.k7ColKey, objKey, realmGet$k7, false);
            }
            String realmGet$k8 = objProxy.realmGet$k8();
            if (realmGet$k8 != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.k8ColKey, objKey, realmGet$k8, false);
            }
            String realmGet$k9 = objProxy.realmGet$k9();
            if (realmGet$k9 != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.k9ColKey, objKey, realmGet$k9, false);
            }
        }
    }

    /**
     * Works like insert except that null Integer and String values are written as explicit nulls;
     * no existing row is looked up, so each object not already managed by this Realm gets a new
     * row.
     */
    public static long insertOrUpdate(Realm realm, com.pelrivo.data.library.data.KonsoleCommonData object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(com.pelrivo.data.library.data.KonsoleCommonData.class);
        long tableNativePtr = table.getNativePtr();
        KonsoleCommonDataColumnInfo columnInfo = (KonsoleCommonDataColumnInfo) realm.getSchema().getColumnInfo(com.pelrivo.data.library.data.KonsoleCommonData.class);
        // A fresh row is created here just as in insert.
        long objKey = OsObject.createRow(table);
        cache.put(object, objKey);
        com_pelrivo_data_library_data_KonsoleCommonDataRealmProxyInterface objProxy = (com_pelrivo_data_library_data_KonsoleCommonDataRealmProxyInterface) object;
        Table.nativeSetLong(tableNativePtr, columnInfo.iColKey, objKey, objProxy.realmGet$i(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.vColKey, objKey, objProxy.realmGet$v(), false);
        String realmGet$s = objProxy.realmGet$s();
        if (realmGet$s != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.sColKey, objKey, realmGet$s, false);
        } else {
            // Null is written explicitly instead of leaving the cell untouched, the one difference
            // from insert in how fields are handled.
            Table.nativeSetNull(tableNativePtr, columnInfo.sColKey, objKey, false);
        }
        Integer realmGet$i0 = objProxy.realmGet$i0();
        if (realmGet$i0 != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.i0ColKey, objKey, realmGet$i0.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.i0ColKey, objKey, false);
        }
        Integer realmGet$i1 = objProxy.realmGet$i1();
        if (realmGet$i1 != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.i1ColKey, objKey, realmGet$i1.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.i1ColKey, objKey, false);
        }
        Integer realmGet$i2 = objProxy.realmGet$i2();
        if (realmGet$i2 != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.i2ColKey, objKey, realmGet$i2.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.i2ColKey, objKey, false);
        }
        Integer realmGet$i3 = objProxy.realmGet$i3();
        if (realmGet$i3 != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.i3ColKey, objKey, realmGet$i3.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.i3ColKey, objKey, false);
        }
        Integer realmGet$i4 = objProxy.realmGet$i4();
        if (realmGet$i4 != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.i4ColKey, objKey, realmGet$i4.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.i4ColKey, objKey, false);
        }
        Integer realmGet$i5 = objProxy.realmGet$i5();
        if (realmGet$i5 != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.i5ColKey, objKey, realmGet$i5.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.i5ColKey, objKey, false);
        }
        Integer realmGet$i6 = objProxy.realmGet$i6();
        if (realmGet$i6 != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.i6ColKey, objKey, realmGet$i6.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.i6ColKey, objKey, false);
        }
        Integer realmGet$i7 = objProxy.realmGet$i7();
        if (realmGet$i7 != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.i7ColKey, objKey, realmGet$i7.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.i7ColKey, objKey, false);
        }
        Integer realmGet$i8 = objProxy.realmGet$i8();
        if (realmGet$i8 != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.i8ColKey, objKey, realmGet$i8.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.i8ColKey, objKey, false);
        }
        Integer realmGet$i9 = objProxy.realmGet$i9();
        if (realmGet$i9 != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.i9ColKey, objKey, realmGet$i9.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.i9ColKey, objKey, false);
        }
        String realmGet$k0 = objProxy.realmGet$k0();
        if (realmGet$k0 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.k0ColKey, objKey, realmGet$k0, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.k0ColKey, objKey, false);
        }
        String realmGet$k1 = objProxy.realmGet$k1();
        if (realmGet$k1 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.k1ColKey, objKey, realmGet$k1, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.k1ColKey, objKey, false);
        }
        String realmGet$k2 = objProxy.realmGet$k2();
        if (realmGet$k2 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.k2ColKey, objKey, realmGet$k2, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.k2ColKey, objKey, false);
        }
        String realmGet$k3 = objProxy.realmGet$k3();
        if (realmGet$k3 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.k3ColKey, objKey, realmGet$k3, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.k3ColKey, objKey, false);
        }
        String realmGet$k4 = objProxy.realmGet$k4();
        if (realmGet$k4 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.k4ColKey, objKey, realmGet$k4, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.k4ColKey, objKey, false);
        }
        String realmGet$k5 = objProxy.realmGet$k5();
        if (realmGet$k5 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.k5ColKey, objKey, realmGet$k5, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.k5ColKey, objKey, false);
        }
        String realmGet$k6 = objProxy.realmGet$k6();
        if (realmGet$k6 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.k6ColKey, objKey, realmGet$k6, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.k6ColKey, objKey, false);
        }
        String realmGet$k7 = objProxy.realmGet$k7();
        if (realmGet$k7 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.k7ColKey, objKey, realmGet$k7, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.k7ColKey, objKey, false);
        }
        String realmGet$k8 = objProxy.realmGet$k8();
        if (realmGet$k8 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.k8ColKey, objKey, realmGet$k8, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.k8ColKey, objKey, false);
        }
        String realmGet$k9 = objProxy.realmGet$k9();
        if (realmGet$k9 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.k9ColKey, objKey, realmGet$k9, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.k9ColKey, objKey, false);
        }
        // Returns the new row's key; the shortcut at the top returns the existing key instead.
        return objKey;
    }

    /**
     * Batch form of insertOrUpdate, combining the cache checks of the batch insert with the
     * explicit null writes of the single insertOrUpdate.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(com.pelrivo.data.library.data.KonsoleCommonData.class);
        long tableNativePtr = table.getNativePtr();
        KonsoleCommonDataColumnInfo columnInfo = (KonsoleCommonDataColumnInfo) realm.getSchema().getColumnInfo(com.pelrivo.data.library.data.KonsoleCommonData.class);
        com.pelrivo.data.library.data.KonsoleCommonData object = null;
        while (objects.hasNext()) {
            object = (com.pelrivo.data.library.data.KonsoleCommonData) objects.next();
            // Skips objects already recorded, so duplicates in the iterator do not create extra
            // rows.
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                RealmObjectProxy proxy = (RealmObjectProxy) object;
                if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
            }
            // A new row per remaining object, recorded in the cache before writing.
            long objKey = OsObject.createRow(table);
            cache.put(object, objKey);
            com_pelrivo_data_library_data_KonsoleCommonDataRealmProxyInterface objProxy = (com_pelrivo_data_library_data_KonsoleCommonDataRealmProxyInterface) object;
            Table.nativeSetLong(tableNativePtr, columnInfo.iColKey, objKey, objProxy.realmGet$i(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.vColKey, objKey, objProxy.realmGet$v(), false);
            String realmGet$s = objProxy.realmGet$s();
            if (realmGet$s != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.sColKey, objKey, realmGet$s, false);
            } else {
                // As in the single form, a null source value clears the cell with nativeSetNull.
                Table.nativeSetNull(tableNativePtr, columnInfo.sColKey, objKey, false);
            }
            Integer realmGet$i0 = objProxy.realmGet$i0();
            if (realmGet$i0 != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.i0ColKey, objKey, realmGet$i0.longValue(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.i0ColKey, objKey, false);
            }
            Integer realmGet$i1 = objProxy.realmGet$i1();
            if (realmGet$i1 != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.i1ColKey, objKey, realmGet$i1.longValue(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.i1ColKey, objKey, false);
            }
            Integer realmGet$i2 = objProxy.realmGet$i2();
            if (realmGet$i2 != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.i2ColKey, objKey, realmGet$i2.longValue(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.i2ColKey, objKey, false);
            }
            Integer realmGet$i3 = objProxy.realmGet$i3();
            if (realmGet$i3 != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.i3ColKey, objKey, realmGet$i3.longValue(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.i3ColKey, objKey, false);
            }
            Integer realmGet$i4 = objProxy.realmGet$i4();
            if (realmGet$i4 != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.i4ColKey, objKey, realmGet$i4.longValue(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.i4ColKey, objKey, false);
            }
            Integer realmGet$i5 = objProxy.realmGet$i5();
            if (realmGet$i5 != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.i5ColKey, objKey, realmGet$i5.longValue(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.i5ColKey, objKey, false);
            }
            Integer realmGet$i6 = objProxy.realmGet$i6();
            if (realmGet$i6 != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.i6ColKey, objKey, realmGet$i6.longValue(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.i6ColKey, objKey, false);
            }
            Integer realmGet$i7 = objProxy.realmGet$i7();
            if (realmGet$i7 != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.i7ColKey, objKey, realmGet$i7.longValue(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.i7ColKey, objKey, false);
            }
            Integer realmGet$i8 = objProxy.realmGet$i8();
            if (realmGet$i8 != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.i8ColKey, objKey, realmGet$i8.longValue(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.i8ColKey, objKey, false);
            }
            Integer realmGet$i9 = objProxy.realmGet$i9();
            if (realmGet$i9 != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.i9ColKey, objKey, realmGet$i9.longValue(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.i9ColKey, objKey, false);
            }
            String realmGet$k0 = objProxy.realmGet$k0();
            if (realmGet$k0 != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.k0ColKey, objKey, realmGet$k0, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.k0ColKey, objKey, false);
            }
            String realmGet$k1 = objProxy.realmGet$k1();
            if (realmGet$k1 != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.k1ColKey, objKey, realmGet$k1, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.k1ColKey, objKey, false);
            }
            String realmGet$k2 = objProxy.realmGet$k2();
            if (realmGet$k2 != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.k2ColKey, objKey, realmGet$k2, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.k2ColKey, objKey, false);
            }
            String realmGet$k3 = objProxy.realmGet$k3();
            if (realmGet$k3 != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.k3ColKey, objKey, realmGet$k3, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.k3ColKey, objKey, false);
            }
            String realmGet$k4 = objProxy.realmGet$k4();
            if (realmGet$k4 != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.k4ColKey, objKey, realmGet$k4, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.k4ColKey, objKey, false);
            }
            String realmGet$k5 = objProxy.realmGet$k5();
            if (realmGet$k5 != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.k5ColKey, objKey, realmGet$k5, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.k5ColKey, objKey, false);
            }
            String realmGet$k6 = objProxy.realmGet$k6();
            if (realmGet$k6 != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.k6ColKey, objKey, realmGet$k6, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.k6ColKey, objKey, false);
            }
            String realmGet$k7 = objProxy.realmGet$k7();
            if (realmGet$k7 != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.k7ColKey, objKey, realmGet$k7, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.k7ColKey, objKey, false);
            }
            String realmGet$k8 = objProxy.realmGet$k8();
            if (realmGet$k8 != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.k8ColKey, objKey, realmGet$k8, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.k8ColKey, objKey, false);
            }
            String realmGet$k9 = objProxy.realmGet$k9();
            if (realmGet$k9 != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.k9ColKey, objKey, realmGet$k9, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.k9ColKey, objKey, false);
            }
        }
    }

    /**
     * Builds an unmanaged KonsoleCommonData holding the field values of realmObject, using cache
     * so each source maps to one unmanaged object and tracking depth against maxDepth.
     */
    public static com.pelrivo.data.library.data.KonsoleCommonData createDetachedCopy(com.pelrivo.data.library.data.KonsoleCommonData realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // Null input or a depth past the limit returns null: with maxDepth 0, a call at depth 0
        // copies and a call at depth 1 returns null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // A cache entry stores the copy together with the lowest depth at which its source has
        // been seen so far.
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        com.pelrivo.data.library.data.KonsoleCommonData unmanagedObject;
        // First visit: create the copy and record the current depth before filling fields.
        if (cachedObject == null) {
            unmanagedObject = new com.pelrivo.data.library.data.KonsoleCommonData();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // Worked case: cached at depth 2 and reached again at depth 3 returns the cached
                // copy as is; reached at depth 1 it falls through, minDepth becomes 1, and the
                // fields are copied again into the same object.
                return (com.pelrivo.data.library.data.KonsoleCommonData) cachedObject.object;
            }
            unmanagedObject = (com.pelrivo.data.library.data.KonsoleCommonData) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        // All 23 values are then copied by getter and setter pairs; strings and boxed integers are
        // shared by reference, which is enough because both types are immutable.
        com_pelrivo_data_library_data_KonsoleCommonDataRealmProxyInterface unmanagedCopy = (com_pelrivo_data_library_data_KonsoleCommonDataRealmProxyInterface) unmanagedObject;
        com_pelrivo_data_library_data_KonsoleCommonDataRealmProxyInterface realmSource = (com_pelrivo_data_library_data_KonsoleCommonDataRealmProxyInterface) realmObject;
        Realm realm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();

        // Deep copy of i
        unmanagedCopy.realmSet$i(realmSource.realmGet$i());

        // Deep copy of v
        unmanagedCopy.realmSet$v(realmSource.realmGet$v());

        // Deep copy of s
        unmanagedCopy.realmSet$s(realmSource.realmGet$s());

        // Deep copy of i0
        unmanagedCopy.realmSet$i0(realmSource.realmGet$i0());

        // Deep copy of i1
        unmanagedCopy.realmSet$i1(realmSource.realmGet$i1());

        // Deep copy of i2
        unmanagedCopy.realmSet$i2(realmSource.realmGet$i2());

        // Deep copy of i3
        unmanagedCopy.realmSet$i3(realmSource.realmGet$i3());

        // Deep copy of i4
        unmanagedCopy.realmSet$i4(realmSource.realmGet$i4());

        // Deep copy of i5
        unmanagedCopy.realmSet$i5(realmSource.realmGet$i5());

        // Deep copy of i6
        unmanagedCopy.realmSet$i6(realmSource.realmGet$i6());

        // Deep copy of i7
        unmanagedCopy.realmSet$i7(realmSource.realmGet$i7());

        // Deep copy of i8
        unmanagedCopy.realmSet$i8(realmSource.realmGet$i8());

        // Deep copy of i9
        unmanagedCopy.realmSet$i9(realmSource.realmGet$i9());

        // Deep copy of k0
        unmanagedCopy.realmSet$k0(realmSource.realmGet$k0());

        // Deep copy of k1
        unmanagedCopy.realmSet$k1(realmSource.realmGet$k1());

        // Deep copy of k2
        unmanagedCopy.realmSet$k2(realmSource.realmGet$k2());

        // Deep copy of k3
        unmanagedCopy.realmSet$k3(realmSource.realmGet$k3());

        // Deep copy of k4
        unmanagedCopy.realmSet$k4(realmSource.realmGet$k4());

        // Deep copy of k5
        unmanagedCopy.realmSet$k5(realmSource.realmGet$k5());

        // Deep copy of k6
        unmanagedCopy.realmSet$k6(realmSource.realmGet$k6());

        // Deep copy of k7
        unmanagedCopy.realmSet$k7(realmSource.realmGet$k7());

        // Deep copy of k8
        unmanagedCopy.realmSet$k8(realmSource.realmGet$k8());

        // Deep copy of k9
        unmanagedCopy.realmSet$k9(realmSource.realmGet$k9());

        // Every call that reaches the copy steps for this source returns the same unmanaged
        // object.
        return unmanagedObject;
    }

    /**
     * Lists every field as {name:value} inside KonsoleCommonData = proxy[...], for example
     * KonsoleCommonData = proxy[{i:5},{v:2},{s:null},...], or returns Invalid object when
     * RealmObject.isValid reports the proxy unusable.
     */
    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // Checked first so that none of the getters below run on an object that
        // RealmObject.isValid reports as unusable.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("KonsoleCommonData = proxy[");
        stringBuilder.append("{i:");
        stringBuilder.append(realmGet$i());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{v:");
        stringBuilder.append(realmGet$v());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{s:");
        // Nullable fields are read twice, once for the null test and once for the value; null is
        // printed as the text null.
        stringBuilder.append(realmGet$s() != null ? realmGet$s() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{i0:");
        stringBuilder.append(realmGet$i0() != null ? realmGet$i0() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{i1:");
        stringBuilder.append(realmGet$i1() != null ? realmGet$i1() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{i2:");
        stringBuilder.append(realmGet$i2() != null ? realmGet$i2() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{i3:");
        stringBuilder.append(realmGet$i3() != null ? realmGet$i3() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{i4:");
        stringBuilder.append(realmGet$i4() != null ? realmGet$i4() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{i5:");
        stringBuilder.append(realmGet$i5() != null ? realmGet$i5() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{i6:");
        stringBuilder.append(realmGet$i6() != null ? realmGet$i6() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{i7:");
        stringBuilder.append(realmGet$i7() != null ? realmGet$i7() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{i8:");
        stringBuilder.append(realmGet$i8() != null ? realmGet$i8() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{i9:");
        stringBuilder.append(realmGet$i9() != null ? realmGet$i9() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{k0:");
        stringBuilder.append(realmGet$k0() != null ? realmGet$k0() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{k1:");
        stringBuilder.append(realmGet$k1() != null ? realmGet$k1() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{k2:");
        stringBuilder.append(realmGet$k2() != null ? realmGet$k2() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{k3:");
        stringBuilder.append(realmGet$k3() != null ? realmGet$k3() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{k4:");
        stringBuilder.append(realmGet$k4() != null ? realmGet$k4() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{k5:");
        stringBuilder.append(realmGet$k5() != null ? realmGet$k5() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{k6:");
        stringBuilder.append(realmGet$k6() != null ? realmGet$k6() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{k7:");
        stringBuilder.append(realmGet$k7() != null ? realmGet$k7() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{k8:");
        stringBuilder.append(realmGet$k8() != null ? realmGet$k8() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{k9:");
        stringBuilder.append(realmGet$k9() != null ? realmGet$k9() : "null");
        stringBuilder.append("}");
        // The closing bracket follows the last field with no trailing comma.
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Gives other code access to the Realm and row this proxy is bound to; insert, copyOrUpdate
     * and createDetachedCopy reach the row through it.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Hashes Realm file path, table name and object key, the identity that equals checks apart
     * from frozen state and version, so equal proxies produce equal hashes.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getObjectKey();

        // Uses 17 and 31 mixing: with a null path and a null table name the result before the key
        // term is 31 * (31 * 17) = 16337.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit key into 32 bits: key 5 gives 5 ^ 0 = 5, and key -1 gives
        // 0xFFFFFFFFFFFFFFFF ^ 0x00000000FFFFFFFF, whose low 32 bits are 0.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal only when they point at the same row of the same table in the same
     * Realm file, with the same frozen state and the same Realm version.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass must match exactly, so an unmanaged KonsoleCommonData is never equal to a
        // proxy.
        if (o == null || getClass() != o.getClass()) return false;

        com_pelrivo_data_library_data_KonsoleCommonDataRealmProxy aKonsoleCommonData = (com_pelrivo_data_library_data_KonsoleCommonDataRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aKonsoleCommonData.proxyState.getRealm$realm().getPath();
        // Paths compare by content, with two null paths treated as equal.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        // A frozen and a live proxy of the same row are not equal.
        if (proxyState.getRealm$realm().isFrozen() != aKonsoleCommonData.proxyState.getRealm$realm().isFrozen()) {
            return false;
        }

        // Proxies read at different Realm versions are unequal even for the same row; hashCode
        // leaves the version out, which still keeps equal objects hashing alike.
        if (!proxyState.getRealm$realm().sharedRealm.getVersionID().equals(aKonsoleCommonData.proxyState.getRealm$realm().sharedRealm.getVersionID())) {
            return false;
        }

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aKonsoleCommonData.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Object keys are compared last; once path, state, version and table all match, equal keys
        // mean the same row.
        if (proxyState.getRow$realm().getObjectKey() != aKonsoleCommonData.proxyState.getRow$realm().getObjectKey()) return false;

        return true;
    }

    /**
     * Holds the class name as a constant; it is the same string used for the schema lookup and
     * returned by getSimpleClassName.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "KonsoleCommonData";
    }
}
