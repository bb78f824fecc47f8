// Stand-in for Firebase Realtime Database: a path into the JSON tree that FirebaseDatabase serves
// from a file.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;

public class DatabaseReference {

    /** The listeners added and not yet removed, as the database holds them. */
    private static final Set<ValueEventListener> LISTENERS = new HashSet<>();

    private final String path;

    DatabaseReference(String path) {
        this.path = path;
    }

    /**
     * pathString may hold several keys separated by "/".
     */
    public DatabaseReference child(String pathString) {
        return new DatabaseReference(path.isEmpty() ? pathString : path + "/" + pathString);
    }

    public DatabaseReference getRef() {
        return this;
    }

    /**
     * Nothing to keep in sync: every listen reads the file.
     */
    public void keepSynced(boolean keepSynced) {
    }

    /**
     * Reads the file now and posts, on the main thread, the node's snapshot, or a DatabaseError
     * saying why the file could not be read, unless the listener has been removed by then. The
     * file is not watched, so the listener is called once.
     */
    public ValueEventListener addValueEventListener(final ValueEventListener listener) {
        listen(listener, false);
        return listener;
    }

    /**
     * As addValueEventListener, and the listener is removed once it has been called.
     */
    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        listen(listener, true);
    }

    public void removeEventListener(ValueEventListener listener) {
        LISTENERS.remove(listener);
    }

    private void listen(final ValueEventListener listener, final boolean once) {
        DataSnapshot snapshot = null;
        DatabaseError error = null;
        try {
            snapshot = new DataSnapshot(FirebaseDatabase.readNode(path));
        } catch (Exception e) {
            error = new DatabaseError(DatabaseError.UNKNOWN_ERROR,
                    "Cannot read the database file: " + e.getMessage(),
                    "file " + FirebaseDatabase.dataFileName() + ", path /" + path);
        }
        final DataSnapshot result = snapshot;
        final DatabaseError failure = error;
        LISTENERS.add(listener);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!LISTENERS.contains(listener)) {
                return;
            }
            if (once) {
                LISTENERS.remove(listener);
            }
            if (failure != null) {
                listener.onCancelled(failure);
            } else {
                listener.onDataChange(result);
            }
        });
    }
}
