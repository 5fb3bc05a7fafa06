package com.privaza;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.privaza.driver.R;

/**
 * Opened right after sign-in or sign-up. It asks for the location permission and for location to
 * be switched on, then opens NavbarActivity and finishes.
 */
public class EnableGPS extends AppCompatActivity {

    private static final int REQUEST_LOCATION = 301;

    TextView tvGpsStatus;
    Button btnEnableGps;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enable_gps);

        tvGpsStatus = findViewById(R.id.tvGpsStatus);
        btnEnableGps = findViewById(R.id.btnEnableGps);
        btnEnableGps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                askForLocation();
            }
        });

        if (savedInstanceState == null) {
            askForLocation();
        }
    }

    /**
     * Runs again when the driver comes back from the permission dialog or the location settings.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!hasPermission()) {
            tvGpsStatus.setText(R.string.auth_gps_permission);
        } else if (!isLocationOn()) {
            tvGpsStatus.setText(R.string.auth_gps_disabled);
        } else {
            startActivity(new Intent(this, NavbarActivity.class));
            finish();
        }
    }

    private void askForLocation() {
        if (!hasPermission()) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION}, REQUEST_LOCATION);
        } else if (!isLocationOn()) {
            startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // With the permission granted and location off, the settings screen is the next step;
        // onResume moves on once both are in place.
        if (requestCode == REQUEST_LOCATION && hasPermission() && !isLocationOn()) {
            startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
        }
    }

    private boolean hasPermission() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    private boolean isLocationOn() {
        LocationManager locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }
}
