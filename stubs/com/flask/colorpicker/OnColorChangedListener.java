// Stand-in for the colour picker library com.flask.colorpicker: listener told of every colour change.
package com.flask.colorpicker;

public interface OnColorChangedListener {
    void onColorChanged(int selectedColor);
}
