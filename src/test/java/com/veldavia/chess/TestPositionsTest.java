/*
 * Checks by reflection each public static int[][] field of TestPositions. Each board must be 12 by
 * 12, with 252 on every square outside rows and columns 2 to 9 and nowhere inside. Inside, exactly
 * one 33 and exactly one 34 are required. There must be eight such boards.
 */
package com.veldavia.chess;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import org.junit.Test;

public class TestPositionsTest {

    @Test
    public void everyBoardHasTheStatedLayout() throws Exception {
        int boards = 0;
        // getFields sees only public fields, and fields of any other type are skipped.
        for (Field field : TestPositions.class.getFields()) {
            if (!Modifier.isStatic(field.getModifiers()) || field.getType() != int[][].class) {
                continue;
            }
            boards++;
            int[][] board = (int[][]) field.get(null);
            int thirtyThrees = 0;
            int thirtyFours = 0;
            assertEquals(field.getName(), 12, board.length);
            for (int row = 0; row < 12; row++) {
                assertEquals(field.getName(), 12, board[row].length);
                for (int column = 0; column < 12; column++) {
                    // For example, row 1 or column 10 falls on the border, while row 2 column 9 is
                    // in play.
                    boolean playing = row >= 2 && row <= 9 && column >= 2 && column <= 9;
                    int square = board[row][column];
                    if (!playing) {
                        assertEquals(field.getName() + " border " + row + "," + column, 252, square);
                    } else if (square == 252) {
                        throw new AssertionError(field.getName() + " 252 in play " + row + "," + column);
                    }
                    thirtyThrees += playing && square == 33 ? 1 : 0;
                    thirtyFours += playing && square == 34 ? 1 : 0;
                }
            }
            assertEquals(field.getName() + " 33s", 1, thirtyThrees);
            assertEquals(field.getName() + " 34s", 1, thirtyFours);
        }
        // Without this count, a board the scan no longer sees would let the test pass unnoticed.
        assertEquals(8, boards);
    }
}
