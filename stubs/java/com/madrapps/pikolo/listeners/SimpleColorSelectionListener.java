/*
 * Stand-in for Pikolo's SimpleColorSelectionListener (not served here): told the colour picked.
 */
package com.madrapps.pikolo.listeners;

public class SimpleColorSelectionListener {

    public void onColorSelected(int color) {
    }
}
