// Stand-in for Firebase's Realtime Database client: one node of the JSON tree.
package com.google.firebase.database;

import org.json.JSONObject;

public class DataSnapshot {
    private final Object value;

    DataSnapshot(Object value) {
        this.value = value == JSONObject.NULL ? null : value;
    }

    // The path may hold slashes; a child that isn't there has a null value.
    public DataSnapshot child(String path) {
        Object node = value;
        for (String key : path.split("/")) {
            node = node instanceof JSONObject ? ((JSONObject) node).opt(key) : null;
        }
        return new DataSnapshot(node);
    }

    public Object getValue() {
        return value;
    }
}
