package com.privaza;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.privaza.driver.R;
import com.privaza.fragments.ForgotPassword;

/**
 * Hosts the ForgotPassword form, opened from the sign-in form's "forgot password" link.
 */
public class RecoverPassword extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recover_password);

        // After a recreation the fragment manager restores the form itself.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.recover_container, ForgotPassword.newInstance("Recover Password"))
                    .commit();
        }
    }
}
