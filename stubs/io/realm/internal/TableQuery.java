/* In-memory stand-in for Realm Java, whose native core cannot load on the JVM. */
package io.realm.internal;

import io.realm.RealmAny;
import io.realm.internal.objectstore.OsKeyPathMapping;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiFunction;
import java.util.function.Predicate;

/**
 * The conditions of a query: groups of terms joined by and/or, each term maybe negated. Terms read
 * the values at a key path through the function the query gives it.
 */
public class TableQuery {
    private final BiFunction<Object, String, List<Object>> values;
    private final List<Group> stack = new ArrayList<>();
    private boolean negateNext;
    /** Whether the conditions were checked; raw predicates clear it. */
    public boolean f;

    public TableQuery(BiFunction<Object, String, List<Object>> values) {
        this.values = values;
        stack.add(new Group(false));
    }

    /** A group: disjunctions of conjunctions of terms. */
    private static final class Group {
        final boolean negated;
        final List<List<Predicate<Object>>> anyOf = new ArrayList<>();

        Group(boolean negated) {
            this.negated = negated;
            anyOf.add(new ArrayList<>());
        }

        boolean test(Object row) {
            boolean result = false;
            for (List<Predicate<Object>> all : anyOf) {
                boolean match = true;
                for (Predicate<Object> term : all) {
                    if (!term.test(row)) {
                        match = false;
                        break;
                    }
                }
                if (match) {
                    result = true;
                    break;
                }
            }
            return negated != result;
        }
    }

    private Group current() {
        return stack.get(stack.size() - 1);
    }

    public void add(Predicate<Object> term) {
        Predicate<Object> t = negateNext ? term.negate() : term;
        negateNext = false;
        List<List<Predicate<Object>>> anyOf = current().anyOf;
        anyOf.get(anyOf.size() - 1).add(t);
    }

    /** A term that holds when any value at the key path passes. */
    public void add(String path, Predicate<Object> test) {
        add(row -> {
            for (Object value : values.apply(row, path)) {
                if (test.test(value)) {
                    return true;
                }
            }
            return false;
        });
    }

    /** equalTo with a RealmAny value. */
    public void c(OsKeyPathMapping mapping, String path, RealmAny value) {
        Object expected = value == null ? null : value.value;
        add(path, actual -> same(actual, expected));
    }

    /**
     * rawPredicate: "path op value" where op is one of == != >= <= > < and value is \$n (an
     * argument) or a number; "path.@count op value" compares the size of a list.
     */
    public void l(OsKeyPathMapping mapping, String predicate, RealmAny... args) {
        java.util.regex.Matcher m = java.util.regex.Pattern
                .compile("^((?:\\\\ |[^\\s])+?)(\\.@count)?\\s*(==|!=|>=|<=|>|<)\\s*(\\$\\d+|-?\\d+(?:\\.\\d+)?)\\s*$")
                .matcher(predicate);
        // Only a single "path op value" comparison parses here; any other predicate gives
        // IllegalArgumentException. Realm's rawPredicate accepts the full Realm Query Language,
        // including AND, OR and string operators.
        if (!m.matches()) {
            throw new IllegalArgumentException("Illegal Argument: Invalid predicate: '" + predicate + "'");
        }
        String path = m.group(1).replace("\\ ", " ");
        boolean count = m.group(2) != null;
        String op = m.group(3);
        String operand = m.group(4);
        Object expected = operand.startsWith("$") ? args[Integer.parseInt(operand.substring(1))].value
                : operand.contains(".") ? (Object) Double.parseDouble(operand) : (Object) Long.parseLong(operand);
        if (count) {
            add(row -> compare(values.apply(row, path).stream().filter(java.util.Objects::nonNull).count(), op, expected));
        } else {
            add(path, actual -> compare(actual, op, expected));
        }
    }

    private static boolean compare(Object actual, String op, Object expected) {
        if (op.equals("==")) {
            return same(actual, expected);
        }
        if (op.equals("!=")) {
            return !same(actual, expected);
        }
        // For the ordering operators, any operand that is not a Number gives false here, so dates
        // never match. Realm compares dates with these operators.
        if (!(actual instanceof Number) || !(expected instanceof Number)) {
            return false;
        }
        int c = Double.compare(((Number) actual).doubleValue(), ((Number) expected).doubleValue());
        switch (op) {
            case ">=":
                return c >= 0;
            case "<=":
                return c <= 0;
            case ">":
                return c > 0;
            default:
                return c < 0;
        }
    }

    /** not: negates the next term or group. */
    public void j() {
        negateNext = true;
    }

    public void beginGroup() {
        stack.add(new Group(negateNext));
        negateNext = false;
    }

    public void endGroup() {
        if (stack.size() < 2) {
            throw new UnsupportedOperationException("Subscript out of range: endGroup without beginGroup");
        }
        Group group = stack.remove(stack.size() - 1);
        List<List<Predicate<Object>>> anyOf = current().anyOf;
        anyOf.get(anyOf.size() - 1).add(group::test);
    }

    public void or() {
        current().anyOf.add(new ArrayList<>());
    }

    public boolean test(Object row) {
        if (stack.size() != 1) {
            throw new UnsupportedOperationException("Missing one or more calls to endGroup() in conditions.");
        }
        return stack.get(0).test(row);
    }

    public static boolean same(Object actual, Object expected) {
        if (actual instanceof Number && expected instanceof Number) {
            if (actual instanceof Float || actual instanceof Double || expected instanceof Float || expected instanceof Double) {
                return ((Number) actual).doubleValue() == ((Number) expected).doubleValue();
            }
            return ((Number) actual).longValue() == ((Number) expected).longValue();
        }
        return actual == null ? expected == null : actual.equals(expected);
    }
}
