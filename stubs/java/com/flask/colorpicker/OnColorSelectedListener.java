/*
 * Stand-in for the colour picker library, which no registry serves: only the members this app
 * calls.
 */
package com.flask.colorpicker;

public interface OnColorSelectedListener {
    void onColorSelected(int selectedColor);
}
