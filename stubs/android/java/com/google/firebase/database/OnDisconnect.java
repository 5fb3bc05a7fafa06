// Stand-in for the realtime database library (com.google.firebase.database.OnDisconnect), which no
// registry serves here: writes kept until the connection ends. removeValue() registers the removal
// of its path; FirebaseDatabase.goOffline() runs it.
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;

import java.util.List;

public class OnDisconnect {

    private final FirebaseDatabase database;
    private final List<String> path;

    OnDisconnect(FirebaseDatabase database, List<String> path) {
        this.database = database;
        this.path = path;
    }

    public Task<Void> removeValue() {
        database.addRemovalOnDisconnect(path);
        return DatabaseReference.done();
    }
}
