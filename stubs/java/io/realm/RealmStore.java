/*
 * Nothing is written to disk, so every object is gone when the process ends, unlike Realm, which
 * keeps them in the file at the configuration's path. Here that path only picks a store from a
 * process-wide map, so configurations with the same path share one set of rows.
 */
package io.realm;

import android.os.Handler;
import android.os.Looper;

import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;
import io.realm.exceptions.RealmPrimaryKeyConstraintException;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Stand-in for Realm's native engine (which does not load on a desktop JVM): the in-memory object
 * store behind one RealmConfiguration. Rows are the managed Java objects themselves, one table per
 * model class, read and written by reflection on their persisted fields. One writer at a time
 * (write lock); after a commit the change listeners run on the main thread.
 */
final class RealmStore {
    private static final Map<String, RealmStore> STORES = new HashMap<>();
    private static final Map<Class<?>, LinkedHashMap<String, Field>> FIELDS = new ConcurrentHashMap<>();

    final ReentrantLock writeLock = new ReentrantLock();
    private final Map<Class<?>, List<RealmObject>> tables = new LinkedHashMap<>();
    private final Map<Class<?>, Map<Object, RealmObject>> primaryKeys = new HashMap<>();
    private final List<RealmResults<?>> observed = new CopyOnWriteArrayList<>();
    final Map<RealmObject, Map<String, Object>> dynamicValues = new IdentityHashMap<>();
    /** Classes whose rows the running write transaction added, replaced or deleted. */
    private final Set<Class<?>> touched = new HashSet<>();
    /** How to take back the running write transaction's changes, for cancelTransaction. */
    private final List<Runnable> undo = new ArrayList<>();
    long schemaVersion;
    /** Raised by every row added or removed and by every commit; live results re-run when it moves. */
    private volatile long version;
    /** The version the main thread sees: moved on by the notification posted after a commit. */
    private volatile long mainVersion;

    private RealmStore(long schemaVersion) {
        this.schemaVersion = schemaVersion;
    }

    static RealmStore open(RealmConfiguration config) {
        RealmStore store;
        boolean migrate = false;
        long oldVersion;
        synchronized (STORES) {
            store = STORES.get(config.getPath());
            if (store == null) {
                store = new RealmStore(config.getSchemaVersion());
                STORES.put(config.getPath(), store);
            }
            oldVersion = store.schemaVersion;
            // A configuration whose schema version is lower than the stored one opens without
            // complaint in this stub and leaves the stored number as it is, whereas Realm refuses
            // to open the file in that case.
            if (oldVersion < config.getSchemaVersion() && config.getMigration() != null) {
                store.schemaVersion = config.getSchemaVersion();
                migrate = true;
            }
        }
        if (migrate) {
            DynamicRealm dynamicRealm = new DynamicRealm(store);
            store.begin();
            try {
                config.getMigration().migrate(dynamicRealm, oldVersion, config.getSchemaVersion());
            } finally {
                store.commit();
            }
        }
        return store;
    }

    // region transactions and notifications
    void begin() {
        if (writeLock.isHeldByCurrentThread()) {
            throw new IllegalStateException("The Realm is already in a write transaction.");
        }
        writeLock.lock();
    }

    void commit() {
        checkInTransaction();
        version++;
        if (isMainThread()) {
            mainVersion = version;
        }
        final long committed = version;
        final Set<Class<?>> changed = new HashSet<>(touched);
        touched.clear();
        undo.clear();
        writeLock.unlock();
        // Listeners are told of the commit only through the main looper, whatever thread they were
        // added on; Realm delivers them on the looper thread of the Realm instance that registered
        // them.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (committed > mainVersion) {
                    mainVersion = committed;
                }
                for (RealmResults<?> results : observed) {
                    results.announce(committed, changed);
                }
            }
        });
    }

    void cancel() {
        checkInTransaction();
        synchronized (this) {
            for (int i = undo.size() - 1; i >= 0; i--) {
                undo.get(i).run();
            }
        }
        undo.clear();
        touched.clear();
        version++;
        writeLock.unlock();
    }

    void checkInTransaction() {
        if (!writeLock.isHeldByCurrentThread()) {
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
        }
    }

    void observe(RealmResults<?> results) {
        for (RealmResults<?> known : observed) {
            if (known == results) {
                return;
            }
        }
        observed.add(results);
    }

    /** The main thread sees other threads' commits once their notification has run, like Realm's looper refresh. */
    long visibleVersion() {
        return isMainThread() && !writeLock.isHeldByCurrentThread() ? mainVersion : version;
    }

    private static boolean isMainThread() {
        return Looper.myLooper() != null && Looper.myLooper() == Looper.getMainLooper();
    }
    // endregion

    // region rows
    synchronized List<RealmObject> rows(Class<?> clazz) {
        List<RealmObject> table = tables.get(clazz);
        return table == null ? new ArrayList<RealmObject>() : new ArrayList<>(table);
    }

    synchronized List<RealmObject> rows(String className) {
        for (Map.Entry<Class<?>, List<RealmObject>> table : tables.entrySet()) {
            if (table.getKey().getSimpleName().equals(className)) {
                return new ArrayList<>(table.getValue());
            }
        }
        return new ArrayList<>();
    }

    @SuppressWarnings("unchecked")
    synchronized void delete(List<? extends RealmObject> objects) {
        checkInTransaction();
        Set<RealmObject> deleted = Collections.newSetFromMap(new IdentityHashMap<>());
        for (RealmObject object : objects) {
            if (object.realm$store != this || object.realm$deleted) {
                throw new IllegalStateException("Object is no longer valid to operate on. Was it deleted by another thread?");
            }
            Field pk = primaryKey(object.getClass());
            if (pk != null) {
                primaryKeys.get(object.getClass()).remove(key(get(pk, object)));
            }
            dynamicValues.remove(object);
            touched.add(object.getClass());
            object.realm$deleted = true;
            deleted.add(object);
            undo.add(() -> {
                object.realm$deleted = false;
                tables.get(object.getClass()).add(object);
                if (pk != null) {
                    primaryKeys.get(object.getClass()).put(key(get(pk, object)), object);
                }
            });
        }
        // links to a deleted row become null, lists drop it
        for (List<RealmObject> table : tables.values()) {
            table.removeIf(deleted::contains);
            for (RealmObject row : table) {
                for (Field field : fields(row.getClass()).values()) {
                    Object value = get(field, row);
                    if (value instanceof RealmObject && deleted.contains(value)) {
                        set(field, row, null);
                        undo.add(() -> set(field, row, value));
                    } else if (value instanceof RealmList) {
                        RealmList<Object> list = (RealmList<Object>) value;
                        List<Object> before = new ArrayList<>(list);
                        if (list.removeIf(deleted::contains)) {
                            undo.add(() -> {
                                list.clear();
                                list.addAll(before);
                            });
                        }
                    }
                }
            }
        }
        version++;
    }

    /** copyToRealm and copyToRealmOrUpdate: a managed copy of an unmanaged object graph. */
    @SuppressWarnings("unchecked")
    synchronized <E extends RealmObject> E copyToStore(E object, boolean update, Map<Object, Object> done) {
        checkInTransaction();
        if (object.realm$store == this && !object.realm$deleted) {
            return object;
        }
        if (done.containsKey(object)) {
            return (E) done.get(object);
        }
        Class<?> clazz = object.getClass();
        Field pk = primaryKey(clazz);
        E target = null;
        if (pk != null) {
            Object pkValue = key(get(pk, object));
            target = (E) primaryKeys.computeIfAbsent(clazz, c -> new HashMap<>()).get(pkValue);
            if (target != null && !update) {
                throw new RealmPrimaryKeyConstraintException("Attempting to create an object of type '"
                        + clazz.getSimpleName() + "' with an existing primary key value '" + pkValue + "'.");
            }
        }
        if (target == null) {
            final E created = (E) newInstance(clazz);
            created.realm$store = this;
            tables.computeIfAbsent(clazz, c -> new ArrayList<>()).add(created);
            if (pk != null) {
                primaryKeys.get(clazz).put(key(get(pk, object)), created);
            }
            undo.add(() -> {
                created.realm$deleted = true;
                tables.get(clazz).removeIf(row -> row == created);
                if (pk != null) {
                    primaryKeys.get(clazz).remove(key(get(pk, created)));
                }
            });
            target = created;
            version++;
        } else {
            final E updated = target;
            final Map<Field, Object> before = new HashMap<>();
            for (Field field : fields(clazz).values()) {
                before.put(field, get(field, updated));
            }
            undo.add(() -> before.forEach((field, value) -> set(field, updated, value)));
        }
        done.put(object, target);
        touched.add(clazz);
        for (Field field : fields(clazz).values()) {
            Object value = get(field, object);
            if (value instanceof RealmObject) {
                value = copyToStore((RealmObject) value, update, done);
            } else if (value instanceof List) {
                RealmList<Object> list = new RealmList<>();
                for (Object element : (List<?>) value) {
                    list.add(element instanceof RealmObject ? copyToStore((RealmObject) element, update, done) : element);
                }
                value = list;
            } else if (value == null && RealmList.class.isAssignableFrom(field.getType())) {
                // a managed list is never null
                value = new RealmList<>();
            }
            set(field, target, value);
        }
        return target;
    }

    /** copyFromRealm: a detached deep copy. */
    @SuppressWarnings("unchecked")
    static <E> E detach(E object, Map<Object, Object> done) {
        if (done.containsKey(object)) {
            return (E) done.get(object);
        }
        E copy = (E) newInstance(object.getClass());
        done.put(object, copy);
        for (Field field : fields(object.getClass()).values()) {
            Object value = get(field, object);
            if (value instanceof RealmObject) {
                value = detach(value, done);
            } else if (value instanceof List) {
                RealmList<Object> list = new RealmList<>();
                for (Object element : (List<?>) value) {
                    list.add(element instanceof RealmObject ? detach(element, done) : element);
                }
                value = list;
            }
            set(field, copy, value);
        }
        return copy;
    }
    // endregion

    // region reflection
    static LinkedHashMap<String, Field> fields(Class<?> clazz) {
        LinkedHashMap<String, Field> fields = FIELDS.get(clazz);
        if (fields == null) {
            fields = new LinkedHashMap<>();
            // Fields of any superclasses between the model and RealmObject are stored as well,
            // which goes beyond Realm, where a model class cannot inherit persisted fields from
            // another class.
            for (Class<?> c = clazz; c != null && c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    int modifiers = field.getModifiers();
                    if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers)
                            || field.isAnnotationPresent(Ignore.class) || field.isSynthetic()) {
                        continue;
                    }
                    field.setAccessible(true);
                    fields.putIfAbsent(field.getName(), field);
                }
            }
            FIELDS.put(clazz, fields);
        }
        return fields;
    }

    static Field primaryKey(Class<?> clazz) {
        for (Field field : fields(clazz).values()) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                return field;
            }
        }
        return null;
    }

    /** Primary keys of any integer type index by their long value. */
    private static Object key(Object value) {
        return value instanceof Number ? (Object) ((Number) value).longValue() : value;
    }

    static Object get(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static void set(Field field, Object object, Object value) {
        try {
            field.set(object, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Object newInstance(Class<?> clazz) {
        try {
            java.lang.reflect.Constructor<?> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Realm model " + clazz.getName() + " needs a no-arg constructor", e);
        }
    }
    // endregion
}
