// Stand-in for the places SDK (com.google.android.libraries.places.widget.AutocompleteActivity),
// which no registry serves here. The online place search cannot be reached, so this screen (built in
// code: a search box and a list) filters the stand-in's table of known places (KnownPlaces) as the
// driver types. Tapping a place returns RESULT_OK with that Place, holding only the fields the
// Intent asked for; back returns RESULT_CANCELED; an Intent without the field list returns
// RESULT_ERROR with a Status (read with Autocomplete.getStatusFromIntent).
package com.google.android.libraries.places.widget;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.libraries.places.api.model.KnownPlaces;
import com.google.android.libraries.places.api.model.Place;

import java.util.ArrayList;
import java.util.List;

public class AutocompleteActivity extends Activity {

    public static final int RESULT_ERROR = 2;

    private final List<Place> shownPlaces = new ArrayList<>();
    private final List<Place.Field> fields = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ArrayList<String> fieldNames = getIntent().getStringArrayListExtra(Autocomplete.EXTRA_FIELDS);
        if (fieldNames == null) {
            returnError("No place fields were given to the autocomplete screen");
            return;
        }
        for (String name : fieldNames) {
            try {
                fields.add(Place.Field.valueOf(name));
            } catch (IllegalArgumentException e) {
                returnError("Unknown place field: " + name);
                return;
            }
        }

        // The mode extra is never read here, so the screen is always this full-screen search box
        // and list; in the real SDK the mode chooses between an overlay and a full-screen search.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);

        EditText search = new EditText(this);
        search.setSingleLine(true);
        String hint = getIntent().getStringExtra(Autocomplete.EXTRA_HINT);
        search.setHint(hint != null ? hint : "Search");
        root.addView(search, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        ListView list = new ListView(this);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        list.setAdapter(adapter);
        root.addView(list, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);

        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                showPlaces(s.toString());
            }
        });
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent data = new Intent();
                data.putExtra(Autocomplete.EXTRA_PLACE, KnownPlaces.withFields(shownPlaces.get(position), fields));
                setResult(RESULT_OK, data);
                finish();
            }
        });
        showPlaces("");
    }

    private void showPlaces(String query) {
        shownPlaces.clear();
        shownPlaces.addAll(KnownPlaces.search(query));
        adapter.clear();
        for (Place place : shownPlaces) {
            adapter.add(place.getName() + "\n" + place.getAddress());
        }
        adapter.notifyDataSetChanged();
    }

    private void returnError(String message) {
        Intent data = new Intent();
        data.putExtra(Autocomplete.EXTRA_STATUS, new Status(CommonStatusCodes.DEVELOPER_ERROR, message));
        setResult(RESULT_ERROR, data);
        finish();
    }
}
