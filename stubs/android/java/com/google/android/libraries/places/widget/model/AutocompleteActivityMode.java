// Stand-in for the places SDK (com.google.android.libraries.places): how the autocomplete
// screen is shown. The stand-in AutocompleteActivity is always full screen.
package com.google.android.libraries.places.widget.model;

public enum AutocompleteActivityMode {
    FULLSCREEN
}
