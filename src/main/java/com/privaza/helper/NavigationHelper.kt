/*
 * Starts Waze navigation to a coordinate by firing a view intent with a web link.
 */
package com.privaza.helper

import android.content.Context
import android.content.Intent
import android.net.Uri

class NavigationHelper {

    fun openWazeNavigationToB(context: Context, latitude: Double, longitude:Double) {
        // %2C is the URL-encoded comma between latitude and longitude.
        val uri = Uri.parse("https://waze.com/ul?ll=" + latitude + "%2C" + "$longitude&navigate=yes")
        val intent = Intent(Intent.ACTION_VIEW, uri)
        context.startActivity(intent)
    }

}
