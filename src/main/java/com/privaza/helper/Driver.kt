/*
 * Immutable value holding one driver's coordinates, id, address and name.
 */
package com.privaza.helper

data class Driver (
    val lat: Double,
    val lng: Double,
    val driverId: String,
    val address: String,
    val name: String
)
