/*
 * Hosts the main screen: the activity inflates its layout and, on a fresh start, adds one
 * MainFragment to the container view.
 */
package com.dradano.server.library.activity.main;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.dradano.server.library.R;

/**
 * The launcher activity: it shows the main screen in its container.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // A restored state already holds the fragment the system recreated, so adding another here
        // would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, new MainFragment())
                    .commit();
        }
    }
}
