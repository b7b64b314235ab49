/*
 * Static setup holds the app directory and the default configuration. Each getDefaultInstance call
 * makes a fresh handle on the shared store, unlike Realm, which caches one reference-counted
 * instance per thread and configuration.
 */
package io.realm;

import android.content.Context;

import java.io.File;
import java.util.IdentityHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for Realm (Realm's native engine does not load on a desktop JVM): an instance is a
 * handle on the in-memory RealmStore of its configuration; all instances of one configuration see
 * the same objects.
 */
public class Realm {
    private static File directory;
    private static RealmConfiguration defaultConfiguration;
    private static final ExecutorService ASYNC = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "RealmAsyncTransaction");
        thread.setDaemon(true);
        return thread;
    });

    final RealmStore store;

    Realm(RealmStore store) {
        this.store = store;
    }

    public interface Transaction {
        void execute(Realm realm);
    }

    public static synchronized void init(Context context) {
        directory = context.getFilesDir();
    }

    static synchronized File directory() {
        if (directory == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before creating a RealmConfiguration");
        }
        return directory;
    }

    /** No default module: the app's model classes come in through its library modules. */
    public static Object getDefaultModule() {
        return null;
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    public static Realm getDefaultInstance() {
        RealmConfiguration configuration;
        synchronized (Realm.class) {
            configuration = defaultConfiguration;
        }
        if (configuration == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` and `Realm.setDefaultConfiguration()` first.");
        }
        return new Realm(RealmStore.open(configuration));
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(store, clazz, null, object -> clazz.cast(object));
    }

    public void beginTransaction() {
        store.begin();
    }

    public void commitTransaction() {
        store.commit();
    }

    public void cancelTransaction() {
        store.cancel();
    }

    public boolean isInTransaction() {
        return store.writeLock.isHeldByCurrentThread();
    }

    /** The store stays open for the configuration's other instances. */
    public void close() {
    }

    public void executeTransaction(Transaction transaction) {
        beginTransaction();
        try {
            transaction.execute(this);
            commitTransaction();
        } catch (RuntimeException | Error e) {
            if (store.writeLock.isHeldByCurrentThread()) {
                cancelTransaction();
            }
            throw e;
        }
    }

    /**
     * Every async transaction runs on one daemon thread, so they run one after another. Nothing is
     * returned, whereas Realm's version returns a RealmAsyncTask that can cancel it.
     */
    public void executeTransactionAsync(final Transaction transaction) {
        ASYNC.execute(() -> new Realm(store).executeTransaction(transaction));
    }

    public <E extends RealmObject> E copyToRealm(E object) {
        return store.copyToStore(object, false, new IdentityHashMap<>());
    }

    public <E extends RealmObject> E copyToRealmOrUpdate(E object) {
        if (RealmStore.primaryKey(object.getClass()) == null) {
            throw new IllegalArgumentException("A RealmObject with no @PrimaryKey cannot be updated: " + object.getClass());
        }
        return store.copyToStore(object, true, new IdentityHashMap<>());
    }

    public <E extends RealmObject> E copyFromRealm(E object) {
        if (!object.isManaged() || !object.isValid()) {
            throw new IllegalArgumentException("Only valid managed objects can be copied from Realm.");
        }
        return RealmStore.detach(object, new IdentityHashMap<>());
    }

    public void delete(Class<? extends RealmObject> clazz) {
        store.delete(store.rows(clazz));
    }
}
