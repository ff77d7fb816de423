// Stand-in for the colour picker library com.flask.colorpicker: builds an AlertDialog holding a
// ColorPickerView and, with showColorEdit(true), a hex EditText kept in step with it.
package com.flask.colorpicker.builder;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorChangedListener;
import com.flask.colorpicker.OnColorSelectedListener;

public class ColorPickerDialogBuilder {
    private final Context context;
    private final AlertDialog.Builder builder;
    private final ColorPickerView view;
    private OnColorChangedListener changedListener;
    private boolean showColorEdit;
    private int editTextColor = Color.BLACK;

    private ColorPickerDialogBuilder(Context context) {
        this.context = context;
        builder = new AlertDialog.Builder(context);
        view = new ColorPickerView(context);
    }

    public static ColorPickerDialogBuilder with(Context context) {
        return new ColorPickerDialogBuilder(context);
    }

    public ColorPickerDialogBuilder setTitle(String title) {
        builder.setTitle(title);
        return this;
    }

    /** Accepted for compatibility; the stand-in always draws the same swatch grid. */
    public ColorPickerDialogBuilder wheelType(ColorPickerView.WHEEL_TYPE wheelType) {
        return this;
    }

    public ColorPickerDialogBuilder density(int density) {
        view.setDensity(density);
        return this;
    }

    public ColorPickerDialogBuilder setOnColorChangedListener(OnColorChangedListener l) {
        changedListener = l;
        return this;
    }

    public ColorPickerDialogBuilder setOnColorSelectedListener(OnColorSelectedListener l) {
        view.setOnColorSelectedListener(l);
        return this;
    }

    public ColorPickerDialogBuilder setPositiveButton(String text, final ColorPickerClickListener l) {
        builder.setPositiveButton(text, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                int color = view.getSelectedColor();
                if (l != null) l.onClick(d, color, new Integer[]{color});
            }
        });
        return this;
    }

    public ColorPickerDialogBuilder setNegativeButton(String text, DialogInterface.OnClickListener l) {
        builder.setNegativeButton(text, l);
        return this;
    }

    public ColorPickerDialogBuilder showColorEdit(boolean show) {
        showColorEdit = show;
        return this;
    }

    public ColorPickerDialogBuilder setColorEditTextColor(int color) {
        editTextColor = color;
        return this;
    }

    public AlertDialog build() {
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(pad, pad, pad, 0);
        layout.addView(view, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        final EditText edit = showColorEdit ? new EditText(context) : null;
        if (edit != null) {
            edit.setSingleLine(true);
            edit.setTextColor(editTextColor);
            edit.setText(hex(view.getSelectedColor()));
            edit.addTextChangedListener(new TextWatcher() {
                @Override public void beforeTextChanged(CharSequence s, int a, int b, int c) { }
                @Override public void onTextChanged(CharSequence s, int a, int b, int c) { }
                @Override public void afterTextChanged(Editable s) {
                    int color;
                    try {
                        color = Color.parseColor(s.toString().trim());
                    } catch (IllegalArgumentException e) {
                        return;
                    }
                    if (color == view.getSelectedColor()) return;
                    view.setSelectedColor(color);
                    if (changedListener != null) changedListener.onColorChanged(color);
                }
            });
            layout.addView(edit);
        }
        view.setOnColorChangedListener(new OnColorChangedListener() {
            @Override
            public void onColorChanged(int color) {
                if (edit != null) edit.setText(hex(color));
                if (changedListener != null) changedListener.onColorChanged(color);
            }
        });
        builder.setView(layout);
        return builder.create();
    }

    private static String hex(int color) {
        return String.format("#%08X", color);
    }
}
