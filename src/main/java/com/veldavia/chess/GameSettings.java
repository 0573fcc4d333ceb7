package com.veldavia.chess;

/**
 * The game's settings, one field per widget of the settings screen. Skin and level values are
 * spinner positions.
 */
public class GameSettings {

    public boolean sounds;
    public boolean lastMove;
    public boolean legalMoves;
    public boolean autosave;
    public int fieldsSkin;
    public int figuresSkin;
    public int level;
    public boolean useOpeningsBook;
}
