/*
 * Shows the salary screen: it inflates the layout, finds the list, title and back views, sets the
 * title to "Salary", and closes the activity when the back image is tapped.
 */
package com.privaza.salary;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.privaza.driver.R;

public class SalaryActivity extends AppCompatActivity {
    RecyclerView recycle_salary;
    TextView tvScreenName;
    ImageView ivVegBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_salary);

        recycle_salary = findViewById(R.id.recycle_salary);
        tvScreenName = findViewById(R.id.tvScreenName);
        ivVegBack = findViewById(R.id.ivVegBack);

        ivVegBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish() ends this activity, so the screen below it on the back stack shows
                // again.
                finish();
            }
        });

        tvScreenName.setText("Salary");

    }
}
