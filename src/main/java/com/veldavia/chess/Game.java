package com.veldavia.chess;

/**
 * The game, as far as the settings screen uses it: it keeps the settings it was last handed.
 */
public class Game {

    private GameSettings settings = new GameSettings();

    public GameSettings getSettings() {
        return settings;
    }

    public void setSettings(GameSettings settings) {
        this.settings = settings;
    }
}
