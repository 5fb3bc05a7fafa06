package com.privaza;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.privaza.driver.R;
import com.privaza.ui.main.SignInPagerAdapter;

/**
 * Landing screen for a driver with no session: the sign-in and sign-up forms as two tabs. Either
 * form finishes this activity once the driver is signed in.
 */
public class MainActivity extends AppCompatActivity {

    ViewPager viewPager;
    TabLayout tabs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        viewPager = findViewById(R.id.view_pager);
        viewPager.setAdapter(new SignInPagerAdapter(this, getSupportFragmentManager()));
        tabs = findViewById(R.id.tabs);
        tabs.setupWithViewPager(viewPager);
    }
}
