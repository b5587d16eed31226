// Stand-in for Firebase's Realtime Database client: reads the node at this path from the JSON file
// named by the system property firebase.database and hands it to listeners on the main thread. With the
// property unset there is no connection and, as with the real client offline, nothing is delivered.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashSet;
import java.util.Set;

public class DatabaseReference {
    private final String path;
    private final Set<ValueEventListener> listeners = new HashSet<>();

    DatabaseReference(String path) {
        this.path = path;
    }

    public ValueEventListener addValueEventListener(final ValueEventListener listener) {
        listeners.add(listener);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                String file = System.getProperty("firebase.database");
                if (file == null || !listeners.contains(listener)) return;
                Object root;
                try {
                    root = new JSONObject(new String(Files.readAllBytes(Paths.get(file)), "UTF-8"));
                } catch (Exception e) {
                    listener.onCancelled(new DatabaseError("cannot read the database: " + e));
                    return;
                }
                listener.onDataChange(new DataSnapshot(root).child(path));
            }
        });
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        listeners.remove(listener);
    }
}
