/*
 * Drives MainActivity under Robolectric to check a settings round trip. The screen must show the
 * GameSettings the game holds when it starts. Each widget change must replace the game's settings
 * with a fresh object matching all widgets. A later restart must reload whatever the game holds
 * then.
 */
package com.veldavia.chess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.CheckBox;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest {

    /**
     * Builds settings whose fields differ between the two calls used. For example, settings(true,
     * 1) gives sounds true, lastMove false, legalMoves true, autosave false, fieldsSkin 1,
     * figuresSkin 0, level 2 and book true, so held prints "truefalsetruefalse102true".
     */
    private static GameSettings settings(boolean on, int position) {
        GameSettings settings = new GameSettings();
        settings.sounds = on;
        settings.lastMove = !on;
        settings.legalMoves = on;
        settings.autosave = !on;
        settings.fieldsSkin = position;
        settings.figuresSkin = 1 - position;
        settings.level = position + 1;
        settings.useOpeningsBook = on;
        return settings;
    }

    /** The eight widgets, read back as the settings they show. */
    private static String shown(MainActivity activity) {
        // Runs the pending main-looper tasks first, so posted widget updates and listener
        // callbacks have landed before anything is read.
        shadowOf(Looper.getMainLooper()).idle();
        // Uses the same field order and string form as held, so a shown string and a held string
        // can be compared directly.
        return "" + ((CheckBox) activity.findViewById(R.id.sounds_setting)).isChecked()
                + ((CheckBox) activity.findViewById(R.id.last_move_setting)).isChecked()
                + ((CheckBox) activity.findViewById(R.id.legal_moves_setting)).isChecked()
                + ((CheckBox) activity.findViewById(R.id.autosave_setting)).isChecked()
                + ((Spinner) activity.findViewById(R.id.fields_skin_setting)).getSelectedItemPosition()
                + ((Spinner) activity.findViewById(R.id.figures_skin_setting)).getSelectedItemPosition()
                + ((Spinner) activity.findViewById(R.id.level_setting)).getSelectedItemPosition()
                + ((CheckBox) activity.findViewById(R.id.book_setting)).isChecked();
    }

    private static String held(GameSettings settings) {
        return "" + settings.sounds + settings.lastMove + settings.legalMoves + settings.autosave
                + settings.fieldsSkin + settings.figuresSkin + settings.level + settings.useOpeningsBook;
    }

    @Test
    public void screenShowsChangesAndReloadsTheGameSettings() {
        // Only create runs before the settings are handed over, so the default GameSettings never
        // reaches the screen's start.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create();
        MainActivity activity = controller.get();
        GameSettings handed = settings(true, 1);
        activity.game.setSettings(handed);
        controller.start().resume().visible();
        assertEquals(held(handed), shown(activity));

        // every change hands the game a whole new GameSettings read from all eight widgets
        activity.findViewById(R.id.sounds_setting).performClick();
        activity.findViewById(R.id.book_setting).performClick();
        ((Spinner) activity.findViewById(R.id.level_setting)).setSelection(0);
        ((Spinner) activity.findViewById(R.id.fields_skin_setting)).setSelection(0);
        // Tracing the changes: sounds goes true to false, book true to false, level 2 to 0 and
        // fields 1 to 0. The other four widgets are untouched.
        assertEquals("falsefalsetruefalse000false", shown(activity));
        // The handed object must be replaced, not mutated in place.
        assertNotSame(handed, activity.game.getSettings());
        assertEquals(shown(activity), held(activity.game.getSettings()));

        // the next start of the screen shows what the game holds then
        controller.pause().stop();
        GameSettings other = settings(false, 0);
        activity.game.setSettings(other);
        // The activity is not recreated here, so the reload has to happen on start rather than
        // only at creation.
        controller.start().resume();
        assertEquals(held(other), shown(activity));
        // Reloading must not write the old widget values back into the game.
        assertEquals(held(other), held(activity.game.getSettings()));
    }
}
