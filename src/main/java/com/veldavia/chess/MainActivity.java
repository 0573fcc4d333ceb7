/*
 * Creates the activity holding a Game and, only on a fresh start, adds a SettingsFragment over the
 * content view.
 */
package com.veldavia.chess;

import android.app.Activity;
import android.os.Bundle;

/**
 * The start: holds the game and shows the settings screen.
 */
public class MainActivity extends Activity {

    public Game game = new Game();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the fragment manager restores the fragment itself, so adding here would
        // stack a second copy.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction()
                    .add(android.R.id.content, new SettingsFragment())
                    .commit();
        }
    }
}
