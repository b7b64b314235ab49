/*
 * Sets up the library once and then serves as its entry point. initialize builds the singleton,
 * whose constructor configures DataBaseManager from the Builder, sets the log level from a
 * resource and makes "app.realm" the default Realm configuration; DataLoader is then initialized
 * with the same Builder. getInstance throws until initialize has run. The public methods hand work
 * to DataLoader or the default Realm, and Builder collects DataKey-to-class maps, AppData classes,
 * the app Realm module, the schema version and the migration.
 */
package com.pelrivo.data.library;

import android.content.Context;

import com.pelrivo.data.library.data.AppData;
import com.pelrivo.data.library.data.KonsoleData;
import com.pelrivo.data.library.data.KonsoleInternalData;
import com.pelrivo.data.library.db.DataBaseManager;
import com.pelrivo.data.library.server.DataLoader;
import com.pelrivo.data.library.utils.DataKey;
import com.pelrivo.data.library.utils.LibLog;
import com.pelrivo.data.library.utils.realm.LibraryModule;

import io.realm.DynamicRealm;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmMigration;
import io.realm.RealmObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class KonsoleDataManager {
    private static final String TAG = KonsoleDataManager.class.getSimpleName();

    /**
     * Null until initialize assigns it; each further initialize call replaces it with a newly
     * built manager.
     */
    private static KonsoleDataManager instance = null;
    private final RealmConfiguration appRealmConfig;
    /**
     * Keyed by data class with a list of listeners per key; the constructor creates it empty.
     */
    private Map<Class<? extends KonsoleInternalData>, List<KonsoleDataListener>> dataListeners = null;

    /**
     * Supported Log levels
     */
    public enum LogLevel {
        /**
         * Order matters: setLogLevel passes the ordinal, so NONE is 0 and VERBOSE is 5, and
         * reordering or inserting constants shifts the number LibLog receives.
         */
        NONE,
        ERROR,
        WARN,
        INFO,
        DEBUG,
        VERBOSE
    }

    /**
     * DataBaseManager is set up first and the default Realm configuration next. DataLoader is
     * initialized by initialize, once the instance is set that its loader threads write through.
     */
    private KonsoleDataManager(final Context pContext, Builder pBuilder) {
        DataBaseManager.getInstance().initialize(pContext, pBuilder);

        dataListeners = new HashMap<>();

        // The starting level is read as an integer resource; a later setLogLevel call overrides
        // it.
        LibLog.setLogLevel(pContext.getResources().getInteger(R.integer.LogLevel));

        // Realm must be initialized with the context before the configuration is built or any
        // Realm is opened.
        Realm.init(pContext);
        // The default Realm module, the app's module and LibraryModule share one file. UI-thread
        // writes and queries are allowed so getRealm works on the main thread. The schema version
        // stays 0 when setSchemaVersion was never called.
        RealmConfiguration.Builder configBuilder = new RealmConfiguration.Builder()
                .name("app.realm")
                .modules(Realm.getDefaultModule(), pBuilder.appModule, new LibraryModule())
                .allowWritesOnUiThread(true)
                .allowQueriesOnUiThread(true)
                .schemaVersion(pBuilder.schemaVersion);
        // A migration is installed only when one was given; otherwise Realm's own handling applies
        // when the schema changes.
        if (pBuilder.migration != null)
            configBuilder.migration(pBuilder.migration);
        appRealmConfig = configBuilder.build();
        Realm.setDefaultConfiguration(appRealmConfig);
        // Opening and closing the default Realm right away makes Realm open the file now, running
        // any migration. A failure is only logged, so the constructor still finishes.
        try {
            Realm.getDefaultInstance().close();
            LibLog.d(TAG, "Realm getDefaultInstance()");
        } catch (Exception e) {
            e.printStackTrace();
            LibLog.e(TAG, "Exception :: " + e.getMessage());
        }
    }

    public static KonsoleDataManager getInstance() {
        if (instance == null) {
            throw new IllegalStateException("Please initialize KonsoleDataManager before using it");
        }

        return instance;
    }

    /**
     * Each call opens a default Realm on the calling thread, and the caller must close it.
     */
    public Realm getRealm(){
        return Realm.getDefaultInstance();
    }


    /**
     * Initialize KonsoleDataManager to use it. Do it only once.<br><br>
     *
     * @param context Application context
     */
    public static void initialize(final Context context, Builder pBuilder) {
        LibLog.v(TAG, "initialize");
        instance = new KonsoleDataManager(context, pBuilder);
        DataLoader.getInstance().initialize(context, pBuilder);
    }

    /**
     * Terminate KonsoleDataManager<br>
     * Call here only when you want to terminate manager.
     */
    public void terminate() {
        LibLog.v(TAG, "terminate");
        // Only DataLoader is stopped; the singleton stays set and getInstance keeps returning it.
        DataLoader.getInstance().terminate();
    }

    /**
     * Set log level.
     *
     * @param logLevel Log level
     */
    public void setLogLevel(LogLevel logLevel) {
        // Maps the enum through its ordinal, e.g. WARN becomes 2.
        LibLog.setLogLevel(logLevel.ordinal());
    }

    /**
     * Remove data.
     *
     * @param clazz Class implementing {@link KonsoleInternalData}
     */
    public <T extends RealmObject & KonsoleInternalData > void cleanUpData(Class<T> clazz) {
        DataLoader.getInstance().cleanUpData(clazz);
    }

    /**
     * Remove data.
     *
     * @param realm DynamicRealm realm
     * @param clazz Class implementing {@link KonsoleInternalData}
     */
    public <T extends RealmObject & KonsoleInternalData > void cleanUpDataForMigration(DynamicRealm realm, Class<T> clazz) {
        // In a DynamicRealm, tables are addressed by name, here the class's simple name; every
        // object of that type is deleted.
        realm.where(clazz.getSimpleName()).findAll().deleteAllFromRealm();

        // clazz must have been registered through Builder.addDataKey so that a DataKey exists for
        // it. The VersionData rows whose typ and subtyp match that key are then deleted too.
        DataKey dataKey = DataLoader.getInstance().getDataKey(clazz);
        realm.where("VersionData")
                .equalTo("typ", dataKey.getType())
                .equalTo("subtyp", dataKey.getSubType())
                .findAll().deleteAllFromRealm();
    }

    /**
     * Starts async refreshing of single data.
     *
     * @param dataClass Data class
     */
    public void forceUpdateAsync(final Class<? extends KonsoleData> dataClass) {
        DataLoader.getInstance().forceUpdateAsync(dataClass);
    }

    public static class Builder {
        /**
         * addDataKey fills this map and dataKeysRev together. Registering the same class again
         * with a new key replaces its entry in dataKeysRev, but the old key stays here.
         */
        private Map<DataKey, Class> dataKeys;
        private Map<Class, DataKey> dataKeysRev;

        private List<Class<? extends AppData>> appDataClasses;

        /**
         * This is passed to Realm as a module together with the library's own modules;
         * schemaVersion defaults to 0 and migration to null.
         */
        private Object appModule;
        private long schemaVersion;
        private RealmMigration migration;

        public Builder() {
            dataKeys = new HashMap<>();
            dataKeysRev = new HashMap<>();
            appDataClasses = new ArrayList<>();
        }

        public <T extends RealmObject & KonsoleInternalData> Builder addDataKey(final String pType, final Class<T> dataClass) {
            // Registers the key as non-master data.
            return addDataKey(pType, false, dataClass);
        }

        public <T extends RealmObject & KonsoleInternalData> Builder addDataKey(final String pType, boolean pMasterData, final Class<T> dataClass) {
            // Uses "-" as the subtype when none is given.
            return addDataKey(pType, "-", pMasterData, dataClass);
        }

        public <T extends RealmObject & KonsoleInternalData> Builder addDataKey(final String pType, final String pSubType, final Class<T> dataClass) {
            return addDataKey(pType, pSubType, false, dataClass);
        }

        public <T extends RealmObject & KonsoleInternalData> Builder addDataKey(final String pType, final String pSubType, boolean pMasterData, final Class<T> dataClass) {
            DataKey dataKey = new DataKey(pType, pSubType, pMasterData);
            this.dataKeys.put(dataKey, dataClass);
            this.dataKeysRev.put(dataClass, dataKey);

            return this;
        }

        public Builder setAppModule(final Object pAppModule) {
            appModule = pAppModule;
            return this;
        }

        public Builder setSchemaVersion(long pVersion) {
            schemaVersion = pVersion;
            return this;
        }

        public Builder setMigragtion(RealmMigration pMigration) {
            migration = pMigration;
            return this;
        }

        /**
         * Classes are kept in the order they are added, and duplicates are kept.
         */
        public <T extends AppData> Builder addAppDataClass(final Class<T> dataClass){
            appDataClasses.add(dataClass);

            return this;
        }

        /**
         * Returns the builder's own map, so any change a caller makes is seen by the builder.
         */
        public Map<Class, DataKey> getDataKeysRev() {
            return dataKeysRev;
        }

        public Map<DataKey, Class> getDataKeys() {
            return dataKeys;
        }

        public List<Class<? extends AppData>> getAppDataClasses(){
            return appDataClasses;
        }
    }
}
