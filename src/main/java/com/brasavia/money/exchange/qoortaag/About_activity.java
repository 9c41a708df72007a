/*
 * Shows the about layout and wires the toolbar's navigation icon so that a tap leaves the screen
 * through the activity's own back handling.
 */
package com.brasavia.money.exchange.qoortaag;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

/**
 * About screen opened from the copyright row on home. It shows the app's name and what it does.
 */
public class About_activity extends AppCompatActivity {
    Toolbar toolbar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        toolbar=findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GotoHome();
            }
        });
    }

    /**
     * The toolbar's navigation icon goes back to home, the same as the back button.
     */
    public void GotoHome(){
        // Going through onBackPressed puts the icon and the system back key on one path, which
        // finishes this screen and returns to whatever opened it.
        About_activity.this.onBackPressed();
    }
}
