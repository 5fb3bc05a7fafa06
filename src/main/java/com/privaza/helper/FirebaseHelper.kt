/*
 * Keeps one driver's record in Firebase Realtime Database at a child keyed by the driver id. The
 * constructor registers server-side removal on disconnect, so the record vanishes when the
 * connection drops. updateDriver overwrites the record and deleteDriver removes it.
 */
package com.privaza.helper

import android.util.Log
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase

class FirebaseHelper(driverId: String) {
    private val onlineDriverDatabaseReference: DatabaseReference
    private val destinationDriverDatabaseReference: DatabaseReference
    init {
        onlineDriverDatabaseReference = FirebaseDatabase.getInstance().reference.child(PICKUP_DRIVERS).child(driverId)
        destinationDriverDatabaseReference = FirebaseDatabase.getInstance().reference.child(DESTINATION_DRIVERS).child(driverId)
        // Registered per instance and carried out by the server once the client connection is
        // lost.
        onlineDriverDatabaseReference.onDisconnect().removeValue()
        destinationDriverDatabaseReference.onDisconnect().removeValue()
    }
    fun updateDriver(driver: Driver) {
            onlineDriverDatabaseReference.setValue(driver)
            Log.e("Driver Info", " Updated")
    }
    fun deleteDriver(){
        onlineDriverDatabaseReference.removeValue()
    }

    companion object {
        /**
         * Both constants equal, so both references address one node.
         */
        private const val PICKUP_DRIVERS = "drivers"
        private const val DESTINATION_DRIVERS = "drivers"
    }
}
