// Stand-in for Firebase Realtime Database: receives a node's snapshot, or the error, on the main
// thread.
package com.google.firebase.database;

public interface ValueEventListener {

    void onDataChange(DataSnapshot dataSnapshot);

    void onCancelled(DatabaseError databaseError);
}
