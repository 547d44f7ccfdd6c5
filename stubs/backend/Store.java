/*
 * Part of the stand-in for the app's HTTP backend (the real service can't be had here).
 * The in-memory store: collections of JSON objects keyed by kind ("doctors", "pets", "mallOrders",
 * ...), seeded from seed.json, plus the "config" object of the seed.
 */
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Predicate;

public final class Store {
    private final Map<String, List<Map<String, Object>>> kinds = new LinkedHashMap<>();
    private Map<String, Object> config = new LinkedHashMap<>();
    private long seq = 1000;

    /** Loads the seed: every top-level array becomes a kind, "config" stays an object. */
    @SuppressWarnings("unchecked")
    public Store(Map<String, Object> seed) {
        for (Map.Entry<String, Object> e : seed.entrySet()) {
            if ("config".equals(e.getKey())) config = (Map<String, Object>) e.getValue();
            else if (e.getValue() instanceof List) kinds.put(e.getKey(), (List<Map<String, Object>>) e.getValue());
        }
    }

    public Map<String, Object> config() {
        return config;
    }

    /** The live collection of one kind, created empty on first use. */
    public synchronized List<Map<String, Object>> all(String kind) {
        return kinds.computeIfAbsent(kind, k -> new ArrayList<>());
    }

    public synchronized List<Map<String, Object>> where(String kind, Predicate<Map<String, Object>> p) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : all(kind)) if (p.test(r)) out.add(r);
        return out;
    }

    /** First record whose field equals value (compared as text), or null. */
    public synchronized Map<String, Object> find(String kind, String field, Object value) {
        if (value == null) return null;
        for (Map<String, Object> r : all(kind)) if (Objects.equals(String.valueOf(r.get(field)), String.valueOf(value))) return r;
        return null;
    }

    public synchronized Map<String, Object> add(String kind, Map<String, Object> rec) {
        all(kind).add(rec);
        return rec;
    }

    public synchronized boolean remove(String kind, Map<String, Object> rec) {
        return all(kind).remove(rec);
    }

    /** A fresh id such as "P1001". */
    public synchronized String nextId(String prefix) {
        return prefix + (++seq);
    }
}
