// Stand-in for the realtime database library (com.google.firebase.database.FirebaseDatabase), which
// no registry serves here. One in-memory tree of values per process: a node is either a value or
// a map of child names to nodes. DatabaseReference writes into it; OnDisconnect.removeValue()
// registers removals that goOffline() (the end of the connection) runs.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FirebaseDatabase {

    private static FirebaseDatabase instance;

    private final Map<String, Object> root = new LinkedHashMap<>();
    private final List<List<String>> removalsOnDisconnect = new ArrayList<>();

    private FirebaseDatabase() {
    }

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, new ArrayList<String>());
    }

    /** Ends the connection: the removals registered through onDisconnect() run now, in order. */
    public void goOffline() {
        List<List<String>> removals;
        synchronized (this) {
            removals = new ArrayList<>(removalsOnDisconnect);
            removalsOnDisconnect.clear();
        }
        for (List<String> path : removals) {
            write(path, null);
        }
    }

    synchronized void addRemovalOnDisconnect(List<String> path) {
        removalsOnDisconnect.add(path);
    }

    // Stores the (already converted) value at the path, replacing what was there; null deletes the
    // subtree and any parents left empty.
    @SuppressWarnings("unchecked")
    synchronized void write(List<String> path, Object value) {
        if (path.isEmpty()) {
            root.clear();
            if (value instanceof Map) {
                root.putAll((Map<String, Object>) value);
            } else if (value != null) {
                throw new IllegalArgumentException("Only a map of children can be stored at the root");
            }
            return;
        }
        List<Map<String, Object>> parents = new ArrayList<>();
        Map<String, Object> node = root;
        for (int i = 0; i < path.size() - 1; i++) {
            parents.add(node);
            Object child = node.get(path.get(i));
            if (!(child instanceof Map)) {
                if (value == null) {
                    return;
                }
                child = new LinkedHashMap<String, Object>();
                node.put(path.get(i), child);
            }
            node = (Map<String, Object>) child;
        }
        String last = path.get(path.size() - 1);
        if (value != null) {
            node.put(last, value);
            return;
        }
        node.remove(last);
        for (int i = parents.size() - 1; i >= 0 && node.isEmpty(); i--) {
            parents.get(i).remove(path.get(i));
            node = parents.get(i);
        }
    }

    @SuppressWarnings("unchecked")
    synchronized Object read(List<String> path) {
        Object node = root;
        for (String key : path) {
            if (!(node instanceof Map)) {
                return null;
            }
            node = ((Map<String, Object>) node).get(key);
        }
        if (node instanceof Map) {
            return ((Map<String, Object>) node).isEmpty() ? null : copy((Map<String, Object>) node);
        }
        return node;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> copy(Map<String, Object> map) {
        Map<String, Object> copy = new LinkedHashMap<>();
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            Object value = entry.getValue();
            copy.put(entry.getKey(), value instanceof Map ? copy((Map<String, Object>) value) : value);
        }
        return copy;
    }
}
