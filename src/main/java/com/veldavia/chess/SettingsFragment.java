/*
 * Shows the game's settings as checkboxes and spinners, fills them from the current settings when
 * the fragment starts, and pushes a new settings object to the game after every change. Listeners
 * are attached before the stored values are applied, so applying those values can itself trigger a
 * push. Each push reads every control, so the controls must have been looked up in onStart first.
 */
package com.veldavia.chess;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Spinner;

public class SettingsFragment extends Fragment {

    /**
     * These view references stay null until onStart runs, so setSettings must not be called before
     * then.
     */
    private CheckBox soundsSetting;
    private CheckBox lastMoveSetting;
    private CheckBox legalMovesSetting;
    private CheckBox autosaveSetting;
    private Spinner fieldsSkinSetting;
    private Spinner figuresSkinSetting;
    private Spinner levelSetting;
    private CheckBox bookSetting;

    public SettingsFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // Passing false leaves attaching the view to the fragment framework, which places it in
        // the container itself.
        return inflater.inflate(R.layout.fragment_settings, container, false);
    }

    public void onStart() {
        super.onStart();

        // The lookup goes through the activity's view hierarchy. It relies on onStart running
        // after onCreateView, once the fragment's layout is attached.
        soundsSetting = getActivity().findViewById(R.id.sounds_setting);
        soundsSetting.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                setSettings();
            }
        });

        lastMoveSetting = getActivity().findViewById(R.id.last_move_setting);
        lastMoveSetting.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                setSettings();
            }
        });

        legalMovesSetting = getActivity().findViewById(R.id.legal_moves_setting);
        legalMovesSetting.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                setSettings();
            }
        });

        autosaveSetting = getActivity().findViewById(R.id.autosave_setting);
        autosaveSetting.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                setSettings();
            }
        });

        fieldsSkinSetting = getActivity().findViewById(R.id.fields_skin_setting);
        fieldsSkinSetting.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                setSettings();
            }

            // Losing a selection is ignored, so the game keeps the last settings it was given.
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        figuresSkinSetting = getActivity().findViewById(R.id.figures_skin_setting);
        figuresSkinSetting.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                setSettings();
            }

            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        levelSetting = getActivity().findViewById(R.id.level_setting);
        levelSetting.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                setSettings();
            }

            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        bookSetting = getActivity().findViewById(R.id.book_setting);
        bookSetting.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                setSettings();
            }
        });

        // The cast requires the host activity to be MainActivity; any other host throws
        // ClassCastException here.
        GameSettings settings = ((MainActivity) getActivity()).game.getSettings();

        soundsSetting.setChecked(settings.sounds);
        lastMoveSetting.setChecked(settings.lastMove);
        legalMovesSetting.setChecked(settings.legalMoves);
        autosaveSetting.setChecked(settings.autosave);
        // Skins and level are stored as spinner positions. Each stored number must be a valid
        // index into that spinner's items.
        fieldsSkinSetting.setSelection(settings.fieldsSkin);
        figuresSkinSetting.setSelection(settings.figuresSkin);
        levelSetting.setSelection(settings.level);
        bookSetting.setChecked(settings.useOpeningsBook);
    }

    /**
     * Builds a new settings object entirely from the current control states rather than changing
     * only the field that fired. Any setting without a control here is left at its GameSettings
     * default.
     */
    public void setSettings() {
        GameSettings settings = new GameSettings();
        settings.sounds = soundsSetting.isChecked();
        settings.lastMove = lastMoveSetting.isChecked();
        settings.legalMoves = legalMovesSetting.isChecked();
        settings.autosave = autosaveSetting.isChecked();
        // getSelectedItemPosition returns AdapterView.INVALID_POSITION, which is -1, when nothing
        // is selected, so -1 can be stored here.
        settings.fieldsSkin = fieldsSkinSetting.getSelectedItemPosition();
        settings.figuresSkin = figuresSkinSetting.getSelectedItemPosition();
        settings.level = levelSetting.getSelectedItemPosition();
        settings.useOpeningsBook = bookSetting.isChecked();

        ((MainActivity) getActivity()).game.setSettings(settings);
    }
}
