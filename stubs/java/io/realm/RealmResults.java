package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for Realm's RealmResults (Realm's native engine does not load on a desktop JVM): a live
 * list that runs its query again when the store has changed (on the main thread: once the change
 * has been announced there). Iterators walk a snapshot, so rows may be deleted while iterating.
 */
public class RealmResults<E> extends AbstractList<E> {
    private final RealmQuery<E> query;
    private final List<RealmChangeListener<RealmResults<E>>> listeners = new CopyOnWriteArrayList<>();
    private List<RealmObject> rows;
    private volatile long version;

    RealmResults(RealmQuery<E> query) {
        this.query = query;
        rows();
    }

    private synchronized List<RealmObject> rows() {
        long visible = query.store.visibleVersion();
        if (rows == null || visible != version) {
            version = visible;
            rows = query.evaluate();
        }
        return rows;
    }

    @Override
    public E get(int location) {
        return query.view.apply(rows().get(location));
    }

    @Override
    public int size() {
        return rows().size();
    }

    @Override
    public Iterator<E> iterator() {
        final Iterator<RealmObject> snapshot = new ArrayList<>(rows()).iterator();
        return new Iterator<E>() {
            @Override
            public boolean hasNext() {
                return snapshot.hasNext();
            }

            @Override
            public E next() {
                return query.view.apply(snapshot.next());
            }
        };
    }

    public RealmResults<E> sort(String field) {
        return sort(field, Sort.ASCENDING);
    }

    public RealmResults<E> sort(String field, Sort order) {
        return new RealmResults<>(query.sorted(field, order));
    }

    public E first(E defaultValue) {
        List<RealmObject> current = rows();
        return current.isEmpty() ? defaultValue : query.view.apply(current.get(0));
    }

    public boolean deleteAllFromRealm() {
        query.store.checkInTransaction();
        List<RealmObject> current = new ArrayList<>(rows());
        current.removeIf(row -> !row.isValid());
        query.store.delete(current);
        return !current.isEmpty();
    }

    public void addChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        listeners.add(listener);
        query.store.observe(this);
    }

    public void removeAllChangeListeners() {
        listeners.clear();
    }

    /** A commit was announced on the main thread: listeners hear of it if it came after these results and changed their class. */
    void announce(long committed, Set<Class<?>> changed) {
        if (committed <= version) {
            return;
        }
        rows();
        if (!changed.contains(query.clazz)) {
            return;
        }
        for (RealmChangeListener<RealmResults<E>> listener : listeners) {
            listener.onChange(this);
        }
    }
}
