/*
 * Conditions collect in a stack of groups, each an OR of AND lists of row predicates. findFirst
 * and count evaluate the store at once, while findAll hands a frozen copy of the conditions to
 * RealmResults. Nothing here checks the calling thread, whereas Realm throws IllegalStateException
 * when a query is used off the thread its Realm was opened on.
 */
package io.realm;

import java.lang.reflect.Field;
import java.text.Collator;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Deque;
import java.util.List;
import java.util.Locale;
import java.util.function.Function;
import java.util.function.Predicate;

/**
 * Stand-in for Realm's RealmQuery (Realm's native engine does not load on a desktop JVM): the
 * conditions the app uses, over plain fields and link paths ("categories.integer": true when any
 * linked value matches). Numbers compare by value whatever their boxed type.
 */
public class RealmQuery<E> {
    final RealmStore store;
    final Class<?> clazz;
    private final String className;
    final Function<RealmObject, E> view;
    private final Deque<Group> groups = new ArrayDeque<>();
    private String sortField;
    private Sort sortOrder = Sort.ASCENDING;

    RealmQuery(RealmStore store, Class<?> clazz, String className, Function<RealmObject, E> view) {
        this.store = store;
        this.clazz = clazz;
        this.className = className;
        this.view = view;
        groups.push(new Group());
    }

    /** A query with this one's conditions frozen and another sort, as findAll and RealmResults.sort hand on. */
    private RealmQuery<E> snapshot(String field, Sort order) {
        if (groups.size() != 1) {
            throw new UnsupportedOperationException("Missing endGroup()");
        }
        RealmQuery<E> query = new RealmQuery<>(store, clazz, className, view);
        query.groups.peek().ors.clear();
        for (List<Predicate<RealmObject>> and : groups.getLast().ors) {
            query.groups.peek().ors.add(new ArrayList<>(and));
        }
        query.sortField = field;
        query.sortOrder = order;
        return query;
    }

    // region conditions
    public RealmQuery<E> equalTo(String field, String value) {
        return any(field, v -> value == null ? v == null : value.equals(v));
    }

    public RealmQuery<E> equalTo(String field, Integer value) {
        return any(field, v -> same(v, value));
    }

    public RealmQuery<E> equalTo(String field, Long value) {
        return any(field, v -> same(v, value));
    }

    public RealmQuery<E> in(String field, Integer[] values) {
        return any(field, v -> contains(values, v));
    }

    public RealmQuery<E> in(String field, Long[] values) {
        return any(field, v -> contains(values, v));
    }

    public RealmQuery<E> isNull(String field) {
        return any(field, v -> v == null);
    }

    public RealmQuery<E> isNotNull(String field) {
        return any(field, v -> v != null);
    }

    /** An empty list (or a list never set) or a zero-length string; a null string is not empty. */
    public RealmQuery<E> isEmpty(String field) {
        check(field);
        return add(object -> {
            Object value = RealmStore.get(field(object, field), object);
            return value instanceof List ? ((List<?>) value).isEmpty()
                    : value == null ? RealmList.class.isAssignableFrom(field(object, field).getType()) : "".equals(value);
        });
    }

    public RealmQuery<E> lessThan(String field, long value) {
        return any(field, v -> v instanceof Number && compare((Number) v, value) < 0);
    }

    public RealmQuery<E> lessThanOrEqualTo(String field, long value) {
        return any(field, v -> v instanceof Number && compare((Number) v, value) <= 0);
    }

    public RealmQuery<E> beginGroup() {
        groups.push(new Group());
        return this;
    }

    public RealmQuery<E> or() {
        groups.peek().ors.add(new ArrayList<>());
        return this;
    }

    public RealmQuery<E> endGroup() {
        if (groups.size() < 2) {
            throw new UnsupportedOperationException("endGroup() without a beginGroup()");
        }
        return add(groups.pop());
    }

    public RealmQuery<E> sort(String field) {
        return sort(field, Sort.ASCENDING);
    }

    public RealmQuery<E> sort(String field, Sort order) {
        check(field);
        sortField = field;
        sortOrder = order;
        return this;
    }
    // endregion

    // region results
    public RealmResults<E> findAll() {
        return new RealmResults<>(snapshot(sortField, sortOrder));
    }

    public E findFirst() {
        List<RealmObject> rows = evaluate();
        return rows.isEmpty() ? null : view.apply(rows.get(0));
    }

    public long count() {
        return evaluate().size();
    }

    RealmQuery<E> sorted(String field, Sort order) {
        check(field);
        return snapshot(field, order);
    }

    List<RealmObject> evaluate() {
        if (groups.size() != 1) {
            throw new UnsupportedOperationException("Missing endGroup()");
        }
        List<RealmObject> rows = clazz != null ? store.rows(clazz) : store.rows(className);
        rows.removeIf(row -> row.realm$deleted || !groups.peek().test(row));
        if (sortField != null) {
            Comparator<RealmObject> comparator = Comparator.comparing(
                    row -> RealmStore.get(field(row, sortField), row), RealmQuery::compareValues);
            rows.sort(sortOrder == Sort.DESCENDING ? comparator.reversed() : comparator);
        }
        return rows;
    }
    // endregion

    // region matching
    private static final class Group implements Predicate<RealmObject> {
        final List<List<Predicate<RealmObject>>> ors = new ArrayList<>(Collections.singletonList(new ArrayList<>()));

        @Override
        public boolean test(RealmObject row) {
            for (List<Predicate<RealmObject>> and : ors) {
                boolean all = true;
                for (Predicate<RealmObject> condition : and) {
                    all = all && condition.test(row);
                }
                if (all) {
                    return true;
                }
            }
            return false;
        }
    }

    private RealmQuery<E> add(Predicate<RealmObject> condition) {
        List<List<Predicate<RealmObject>>> ors = groups.peek().ors;
        ors.get(ors.size() - 1).add(condition);
        return this;
    }

    /** True when any value at the end of the field path matches. */
    private RealmQuery<E> any(String path, Predicate<Object> matches) {
        check(path);
        final String[] names = path.split("\\.");
        return add(row -> {
            List<Object> values = Collections.singletonList(row);
            for (String name : names) {
                List<Object> next = new ArrayList<>();
                for (Object object : values) {
                    if (object == null) {
                        continue;
                    }
                    Object value = RealmStore.get(field(object, name), object);
                    if (value instanceof List && names.length > 1) {
                        next.addAll((List<?>) value);
                    } else {
                        next.add(value);
                    }
                }
                values = next;
            }
            for (Object value : values) {
                if (matches.test(value)) {
                    return true;
                }
            }
            return false;
        });
    }

    private void check(String path) {
        // Only the first name of a link path is checked when the condition is added, and nothing
        // is checked for a query by class name. A wrong later name throws only when a row reaches
        // it during evaluation, whereas Realm rejects any unknown field in the path as soon as the
        // condition is built.
        if (clazz != null && !RealmStore.fields(clazz).containsKey(path.split("\\.")[0])) {
            throw new IllegalArgumentException("Invalid query: field '" + path + "' not found in class '" + clazz.getSimpleName() + "'.");
        }
    }

    private static Field field(Object object, String name) {
        Field field = RealmStore.fields(object.getClass()).get(name);
        if (field == null) {
            throw new IllegalArgumentException("Invalid query: field '" + name + "' not found in class '" + object.getClass().getSimpleName() + "'.");
        }
        return field;
    }

    private static boolean contains(Object[] values, Object value) {
        for (Object candidate : values) {
            if (same(candidate, value)) {
                return true;
            }
        }
        return false;
    }

    private static boolean same(Object a, Object b) {
        if (a == null || b == null) {
            return a == b;
        }
        if (a instanceof Number && b instanceof Number) {
            return compare((Number) a, (Number) b) == 0;
        }
        return a.equals(b);
    }

    private static int compare(Number a, Number b) {
        if ((a instanceof Double || a instanceof Float) || (b instanceof Double || b instanceof Float)) {
            return Double.compare(a.doubleValue(), b.doubleValue());
        }
        return Long.compare(a.longValue(), b.longValue());
    }

    private static final Collator COLLATOR = Collator.getInstance(Locale.GERMAN);

    /** Sort order: null first, numbers by value, strings in German collation. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static int compareValues(Object a, Object b) {
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        if (a instanceof Number && b instanceof Number) {
            return compare((Number) a, (Number) b);
        }
        if (a instanceof String && b instanceof String) {
            return COLLATOR.compare(a, b);
        }
        return ((Comparable) a).compareTo(b);
    }
    // endregion
}
