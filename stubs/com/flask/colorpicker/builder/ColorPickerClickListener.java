// Stand-in for the colour picker library com.flask.colorpicker: positive-button listener of the dialog.
package com.flask.colorpicker.builder;

import android.content.DialogInterface;

public interface ColorPickerClickListener {
    void onClick(DialogInterface d, int lastSelectedColor, Integer[] allColors);
}
