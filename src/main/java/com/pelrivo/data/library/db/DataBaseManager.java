/*
 * Applies server sync responses to a Realm store through one shared instance. initialize must run
 * first, because the Gson it builds, with converters for Realm string and integer lists, is what
 * insertKonsoleServerData parses records with. updateKonsoleData chains three steps, each in its
 * own transaction on the Realm taken from KonsoleDataManager: delete the listed ids, upsert the
 * received records, then drop records older than the response's minimum version. Version numbers
 * per typ and subtyp pair live in VersionData rows that the last three methods read, upsert and
 * remove. Failures are logged and reported by returning false.
 */
package com.pelrivo.data.library.db;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.pelrivo.data.library.KonsoleDataManager;
import com.pelrivo.data.library.data.KonsoleInternalData;
import com.pelrivo.data.library.data.KonsoleServerData;
import com.pelrivo.data.library.server.KonsoleDataResponse;
import com.pelrivo.data.library.server.VersionData;
import com.pelrivo.data.library.utils.DataKey;
import com.pelrivo.data.library.utils.LibLog;
import com.pelrivo.data.library.utils.realm.IntegerRealmListConverter;
import com.pelrivo.data.library.utils.realm.RealmInteger;
import com.pelrivo.data.library.utils.realm.RealmString;
import com.pelrivo.data.library.utils.realm.StringRealmListConverter;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.RealmResults;

import java.util.List;

/**
 * Helfer Klasse für den Zugriff auf die Realm Datenbank
 */
public class DataBaseManager {

    private static final String TAG = "DataBaseManager";


    private static DataBaseManager instance;

    private Gson gson;

    /**
     * Creates the shared instance on the first call and returns that same one afterwards.
     */
    public static DataBaseManager getInstance() {
        if (instance == null) {
            instance = new DataBaseManager();
        }
        return instance;
    }

    /**
     * gson stays null until this runs, so it must come before any insert.
     */
    public void initialize(Context context, KonsoleDataManager.Builder builder) {
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.registerTypeAdapter(RealmString.class, new StringRealmListConverter());
        gsonBuilder.registerTypeAdapter(RealmInteger.class, new IntegerRealmListConverter());
        gson = gsonBuilder.create();
    }

    public <T extends RealmObject & KonsoleInternalData> boolean updateKonsoleData(Class<T> clazz, KonsoleDataResponse data) {
        // The && chain short-circuits: a failed id delete skips the insert, and a failed insert
        // skips the pruning. Pruning runs after the insert, so received records below the minimum
        // version are also removed; with a minimum of 7, rows with ver 6 go and rows with ver 7
        // stay. Each step commits on its own, so a later failure leaves earlier steps in place.
        return (!data.hasDeleteIDs() || this.deleteKonsoleData(clazz, data.getDeleteIDs())) && this.insertKonsoleServerData(clazz, data.getData()) && this.deleteKonsoleData(clazz, data.getMinVersion());
    }


    /**
     * A null or empty list returns true without opening a transaction. Each record's JSON payload
     * is parsed into clazz, given the shared server values through setCommonData, and upserted by
     * copyToRealmOrUpdate.
     */
    private <T extends RealmObject & KonsoleInternalData> boolean insertKonsoleServerData(Class<T> clazz, List<KonsoleServerData> data) {
        if (data != null && data.size() > 0) {

            Realm realm = KonsoleDataManager.getInstance().getRealm();
            realm.beginTransaction();
            try{

                for (KonsoleServerData d : data) {
                    T t = gson.fromJson(d.getDataString(), clazz);
                    t.setCommonData(d);
                    realm.copyToRealmOrUpdate(t);
                }
            }
            catch (Exception ex)
            {
                LibLog.e(TAG, "insertKonsoleServerData error: " + ex.getMessage());
                // Cancelling discards every record of this batch written so far, so the finally
                // block finds no open transaction and commits nothing.
                realm.cancelTransaction();
                return false;
            }
            finally {
                if (realm.isInTransaction()) {
                    realm.commitTransaction();
                }
            }
        }
        return true;
    }


    private <T extends RealmObject & KonsoleInternalData> boolean deleteKonsoleData(Class<T> clazz, Integer[] ids) {

        Realm realm = KonsoleDataManager.getInstance().getRealm();
        realm.beginTransaction();
        try{
            // Matches the field named id against every given id; the transaction is committed in
            // finally even when false is returned.
            RealmResults<T> konsoleInternalData = realm.where(clazz).in("id", ids).findAll();
            konsoleInternalData.deleteAllFromRealm();
        }
        catch (Exception ex)
        {
            LibLog.e(TAG, "deleteKonsoleData error: " + ex.getMessage());
            return false;
        }
        finally {
            realm.commitTransaction();
        }

        return true;
    }


    private <T extends RealmObject & KonsoleInternalData> boolean deleteKonsoleData(Class<T> clazz, long version){

        Realm realm = KonsoleDataManager.getInstance().getRealm();
        realm.beginTransaction();
        try{
            // Removes records whose ver is strictly below version; with version 5, ver 4 goes and
            // ver 5 stays.
            RealmResults<T> konsoleInternalData = realm.where(clazz).lessThan("ver", version).findAll();
            konsoleInternalData.deleteAllFromRealm();
        }
        catch (Exception ex)
        {
            LibLog.e(TAG, "deleteKonsoleData error: " + ex.getMessage());
            return false;
        }
        finally {
            realm.commitTransaction();
        }

        return true;
    }

    /**
     * Deletes every stored object of clazz in one transaction.
     */
    public <T extends RealmObject & KonsoleInternalData> boolean clearKonsoleData(Class<T> clazz){
        Realm realm = KonsoleDataManager.getInstance().getRealm();
        realm.beginTransaction();
        try{
            RealmResults<T> konsoleInternalData = realm.where(clazz).findAll();
            konsoleInternalData.deleteAllFromRealm();
        }
        catch (Exception ex)
        {
            LibLog.e(TAG, "clearKonsoleData error: " + ex.getMessage());
            return false;
        }
        finally {
            realm.commitTransaction();
        }
        return true;
    }


    /**
     * Returns 0 when no VersionData row exists for the pair; the read runs outside any
     * transaction.
     */
    public long getCurrentVersion(String typ, String subTyp) {

        Realm realm = KonsoleDataManager.getInstance().getRealm();

        VersionData versionData = realm.where(VersionData.class).equalTo("typ", typ).equalTo("subtyp", subTyp).findFirst();
        if (versionData != null) {
            return versionData.getVer();
        }

        return 0;
    }

    /**
     * An existing row for the same typ and subtyp gets the new ver, otherwise data is stored as a
     * new row.
     */
    public boolean updateVersionData(VersionData data) {
        Realm realm = KonsoleDataManager.getInstance().getRealm();
        realm.beginTransaction();
        try {
            VersionData versionData = realm.where(VersionData.class).equalTo("typ", data.getTyp()).equalTo("subtyp", data.getSubtyp()).findFirst();

            if (versionData != null) {
                versionData.setVer(data.getVer());
                realm.copyToRealmOrUpdate(versionData);
            } else {
                realm.copyToRealm(data);
            }
        }
        catch (Exception ex)
        {
            LibLog.e(TAG, "updateVersionData error: " + ex.getMessage());
            return false;
        }
        finally {
            realm.commitTransaction();
        }

        return true;
    }

    /**
     * A missing row is left alone and still yields true.
     */
    public boolean deleteVersionData(DataKey key) {
        Realm realm = KonsoleDataManager.getInstance().getRealm();
        realm.beginTransaction();
        try {
            VersionData versionData = realm.where(VersionData.class).equalTo("typ", key.getType()).equalTo("subtyp", key.getSubType()).findFirst();

            if (versionData != null) {
                versionData.deleteFromRealm();
            }
        }
        catch (Exception ex)
        {
            LibLog.e(TAG, "updateVersionData error: " + ex.getMessage());
            return false;
        }
        finally {
            realm.commitTransaction();
        }

        return true;
    }

}
