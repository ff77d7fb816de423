/*
 * Builds the screen for adding a styled Tamil text sticker. It combines an EditText, a built-in
 * 32-key on-screen keyboard, a color picker and a font grid. The chosen text, color and typeface
 * live in static fields (tamil_text, tamil_color, tamil_textstyle), so the EditText preview and
 * the confirm handler read the same values. onCreateView wires the toolbar and dialogs, then
 * Initializations_tamil finds the keyboard views, sizes the rows and loads the lower key layer,
 * and enableTamilKeyboard_tamil reads a saved preference to decide whether the built-in keyboard
 * or the system IME serves the EditText. Key presses reach onClick, which either switches layers
 * by reading button tags or appends the pressed key's tag to the EditText. Confirming builds a
 * TextSticker from the current text, color and typeface and adds it to the editing activity's
 * static sticker view.
 */
package com.fendefen.namearttamil.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorChangedListener;
import com.flask.colorpicker.OnColorSelectedListener;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.fendefen.namearttamil.R;
import com.fendefen.namearttamil.activity.TamilEditImageactivity;
import com.fendefen.namearttamil.keyboard.TamilConstant;
import com.fendefen.namearttamil.keyboard.TamilKeyboardButton;
import com.fendefen.namearttamil.keyboard.TamilRepeatListener;
import com.fendefen.namearttamil.util.TamilUtils;
import com.xiaopo.flying.sticker.TextSticker;

public class Tamilnewtextfragment extends Fragment implements View.OnClickListener {
    /**
     * Index of the highlighted cell in the font grid; -1 means no cell is highlighted until the
     * user picks a font, and onBindViewHolder compares each position against it.
     */
    int tamil_selecteditem = -1;
    ImageView tamil_colordia;
    /**
     * Static so the static disableKeyboard_tamil can reach it; like the other static views here,
     * it holds whichever fragment instance last ran onCreateView.
     */
    public static LinearLayout tamil_colorpicker;
    /**
     * Current sticker color; onCreateView resets it to black and only the color dialog's OK button
     * replaces it.
     */
    public static int tamil_color = Color.BLUE;
    public static int tamil_Key = 1;
    public static int tamil_defaultKey = 1;
    Dialog dialog;
    ImageView tamil_fontdia;
    LinearLayout tamil_fontlay;
    TextView tamil_fontstyle;
    /**
     * Text the sticker will show; reset to the Enter_Text string on each onCreateView and
     * overwritten with the EditText contents on Done, a font pick, a color OK or confirm.
     */
    public static String tamil_text;
    /**
     * Sticker typeface; null until a font is picked in the grid, and it is passed as is to the
     * EditText and the sticker.
     */
    public static Typeface tamil_textstyle;
    TextView tamil_name_Art;
    ImageView tamil_right;
    RecyclerView tamil_texttyperecyclere;
    ImageView tamil_onback;
    TextView tamil_fontcolor;
    TextSticker tamil_textSticker;
    EditText tamil_textdata;
    LinearLayout text;
    ImageView tamil_switchkey;
    texttypeadapter tamil_texttypeadapter;
    Typeface tamil_font;
    /**
     * Row container of the built-in keyboard; the switch button tests its visibility to decide
     * which keyboard is currently showing.
     */
    private static RelativeLayout tamil_mLayout;
    /**
     * Outer container of the built-in keyboard, shown and hidden together with tamil_mLayout.
     */
    private static RelativeLayout tamil_mKLayout;
    Vibrator tamil_vibe;
    /**
     * Gate for typing: addText and isBack do nothing until it turns true, which happens on any
     * focus change of the EditText or on a character key press.
     */
    private boolean tamil_isEdit;
    private SharedPreferences tamil_settings;
    private TamilKeyboardButton tamil_mBack;
    private TamilKeyboardButton tamil_mBSpace;
    private TamilKeyboardButton tamil_mBdone;
    private TamilKeyboardButton tamil_mBChange;
    private TamilKeyboardButton tamil_mNum;
    private TamilKeyboardButton tamil_xLanguage;
    /**
     * The 32 character keys, filled in setKeys_tamil; each layer array is written into them by
     * index, so no layer may hold more than 32 entries.
     */
    private TamilKeyboardButton[] tamil_mB;
    /**
     * Display width in pixels read in setKeys_tamil, the basis of every key width.
     */
    private int tamil_mWindowWidth;
    private int tamil_w;
    /**
     * Tag values of tamil_mBChange: "upper" means the capital layer is showing and the next press
     * loads the lower layer; "lower" means the reverse.
     */
    private String tamil_mUpper = "upper";
    private String mLower = "lower";
    /**
     * True selects the built-in keyboard, false the system IME; loaded from shared preferences
     * with default true and rewritten by chooseLanguage_tamil.
     */
    boolean tamil_flagEnFl = true;

    /**
     * Lower layer of the on-screen keyboard; entry i is shown on and inserted by tamil_mB[i], so
     * the order must match the button order set in setKeys_tamil.
     */
    private String[] tamil_sL = new String[]{"\u0b9c", "\u0bb7", "\u0bb8", "\u0bb9", "\u0bcd", "\u0b88", "\u0b95", "\u0be8", "\u0be9", "\u0bea", "\u0beb", "\u0bec", "\u0bed", "\u0bee", "\u0b83", "\u0bef", "\u0bf0", "\u0bf1", "\u0bf2", "\u0bf3", "\u0bc0", "\u0b94", "\u0bf4", "\u0bf5", "\u0bf6", "\u0bf7", "\u0bf8", "\u0bf9", "\u0bfa", ":", ",", "."};
    /**
     * Capital layer, 32 entries mapped to tamil_mB by index and loaded by
     * changeCapitalLetters_tamil and changeCapitalTags_tamil; its last three entries are the same
     * punctuation as the lower layer.
     */
    private String[] tamil_cL = new String[]{"\u0b86", "\u0b8a", "\u0b90", "\u0b8f", "\u0bb3", "\u0bb1", "\u0ba9", "\u0b9f", "\u0ba3", "\u0b9a", "\u0b9e", "\u0b85", "\u0b87", "\u0b89", "\u0b83", "\u0b8e", "\u0b95", "\u0baa", "\u0bae", "\u0ba4", "\u0ba8", "\u0baf", "\u0b93", "\u0b92", "\u0bb5", "\u0b99", "\u0bb2", "\u0bb0", "\u0bb4", ":", ",", "."};
    /**
     * Number and symbol layer, 32 entries mapped to tamil_mB by index.
     */
    private String[] tamil_nS = new String[]{"1", "2", "3", "4", "5", "6", "7", "8", "9", "0", "!", ")", "'", "#", "$", "%", "&", "*", "?", "/", "+", "-", "@", "(", "\"", "_", "=", "]", "[", "<", ">", "|"};

    /**
     * The button array is sized before onCreateView, so setKeys_tamil only has to fill its 32
     * slots.
     */
    public Tamilnewtextfragment() {
        this.tamil_mB = new TamilKeyboardButton[32];
        this.tamil_isEdit = false;
    }


    View view;

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.tamiltextfragment, container, false);
        tamil_textdata = view.findViewById(R.id.textdata1);
        tamil_colorpicker = view.findViewById(R.id.colorpicker);
        text = view.findViewById(R.id.text);
        tamil_right = view.findViewById(R.id.right);
        tamil_onback = view.findViewById(R.id.onback1);
        tamil_texttypeadapter = new texttypeadapter(view.getContext());
        tamil_name_Art = view.findViewById(R.id.nameart);
        tamil_fontstyle = view.findViewById(R.id.fontstyle);
        tamil_fontcolor = view.findViewById(R.id.fontcolor);
        tamil_fontdia = view.findViewById(R.id.fontdia);
        tamil_colordia = view.findViewById(R.id.colordia);
        // This one asset typeface styles the three header labels only; the sticker font comes
        // separately from the font grid.
        tamil_font = Typeface.createFromAsset(getContext().getAssets(), "font/tamil.ttf");


        tamil_name_Art.setTypeface(tamil_font);
        tamil_fontcolor.setTypeface(tamil_font);
        tamil_fontstyle.setTypeface(tamil_font);

        // Resets the shared sticker state, because the static fields would otherwise still hold
        // the previous sticker's text and font.
        tamil_text = getResources().getString(R.string.Enter_Text);
        tamil_textstyle = null;
        // Every new text starts black, replacing the blue set at class load.
        tamil_color = Color.BLACK;

        tamil_switchkey = view.findViewById(R.id.switchkey);
        // Toggles keyboards by the built-in one's visibility: if it is GONE, show it and hide the
        // IME; otherwise hide it, focus the EditText and ask the IME to show.
        tamil_switchkey.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (tamil_mLayout.getVisibility() == View.GONE) {
                    Log.d("Keyboard click", " inside if");
                    enableKeyboard_tamil();
                    imm.hideSoftInputFromWindow(Tamilnewtextfragment.this.getView().getWindowToken(), 0);
                } else {
                    Log.d("Keyboard click", " inside else");
                    disableKeyboard_tamil();
                    tamil_textdata.requestFocus();
                    imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
                }
            }
        });


        TextWatcher watcher = new TextWatcher() {
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            public void afterTextChanged(Editable editable) {
            }
        };
        tamil_textdata.addTextChangedListener(watcher);

        // Hides the IME from the focused view before delegating to the activity's back handling;
        // the null check covers the case where nothing in the activity has focus.
        tamil_onback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("insdie..", "onback...");
                View view = getActivity().getCurrentFocus();
                if (view != null) {
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
                getActivity().onBackPressed();

            }
        });

        // Confirm button: empty input only shows a toast; otherwise the text goes into the static
        // fields and becomes a new sticker.
        tamil_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String data = tamil_textdata.getText().toString();
                // matches("") is true only for an exactly empty string, so text made only of
                // spaces still passes and becomes a sticker.
                if (data.matches("")) {
                    Toast.makeText(v.getContext(), getResources().getString(R.string.Please_Enter_the_Text), Toast.LENGTH_SHORT).show();
                } else {
                    tamil_text = data;
                    tamil_textdata.requestFocus();
                    InputMethodManager inputManager =
                            (InputMethodManager)getContext().
                                    getSystemService(Context.INPUT_METHOD_SERVICE);


                    inputManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);


                    // The sticker is built from the shared values as they stand now: text from the
                    // EditText, color from the last color OK, and typeface from the last font
                    // pick, which is null if there was none.
                    tamil_textSticker = new TextSticker(v.getContext());
                    tamil_textSticker.setDrawable(ContextCompat.getDrawable(v.getContext(), R.drawable.sticker_transparent_background));
                    tamil_textSticker.setText(tamil_text);
                    tamil_textSticker.setTextColor(tamil_color);
                    tamil_textSticker.setTypeface(tamil_textstyle);
                    // Called after text and typeface are set, so the resize works on the final
                    // text properties.
                    tamil_textSticker.resizeText();
                    // Requires the editing activity's static sticker view to exist already; this
                    // fragment holds no other reference to it.
                    TamilEditImageactivity.tamil_stickerView.addSticker(tamil_textSticker);
                    TamilUtils.textdata = tamil_text;
                    TamilUtils.textstyle = tamil_textstyle;
                    TamilEditImageactivity.tamil_stickerView.setVisibility(View.VISIBLE);
                    TamilEditImageactivity ed = new TamilEditImageactivity();
                    ed.textsticker_tamil();

                }
            }
        });

        // Done only previews: it stores the text and applies the chosen font and color to the
        // EditText, but it adds no sticker.
        tamil_textdata.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // A hardware Enter is handled like the IME Done action; returning false still lets
                // the default editor action run.
                if ((event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) || actionId == EditorInfo.IME_ACTION_DONE) {
                    Log.d("on done touch", "touch");

                    String data = tamil_textdata.getText().toString();

                    if (data.matches("")) {
                        Log.d("inside..", "Inside the if of texte.set..");
                        Toast.makeText(v.getContext(), getResources().getString(R.string.Please_Enter_the_Text), Toast.LENGTH_SHORT).show();

                    } else {
                        tamil_text = data;
                        tamil_textdata.setTypeface(tamil_textstyle);
                        tamil_textdata.setTextColor(tamil_color);
                    }
                }
                return false;
            }
        });
        // Marks the color tab as pressed and the font tab as released, then opens a flower-wheel
        // color dialog with a hex edit field.
        tamil_colorpicker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tamil_fontdia.setImageResource(R.drawable.diafont_unpress);
                tamil_colordia.setImageResource(R.drawable.diacolor_press);

                tamil_fontstyle.setTextColor(getResources().getColor(R.color.diatextunpress));
                tamil_fontcolor.setTextColor(getResources().getColor(R.color.diatextpress));

                final Context context = v.getContext();
                ColorPickerDialogBuilder
                        .with(context)
                        .setTitle(getResources().getString(R.string.Choicecolor))
                        .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                        .density(12)
                        .setOnColorChangedListener(new OnColorChangedListener() {
                            @Override
                            public void onColorChanged(int selectedColor) {
                                // Handle on color change
                                Log.d("ColorPicker", "onColorChanged: 0x" + Integer.toHexString(selectedColor));
                            }
                        })
                        .setOnColorSelectedListener(new OnColorSelectedListener() {
                            @Override
                            public void onColorSelected(int selectedColor) {
                            }
                        })
                        .setPositiveButton(getResources().getString(R.string.ok), new ColorPickerClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                                String data = tamil_textdata.getText().toString();
                                tamil_text = data;
                                // Only OK commits a color; moving the wheel just logs in
                                // onColorChanged and Cancel does nothing, so tamil_color keeps its
                                // earlier value in those cases.
                                tamil_color = selectedColor;

                                // Re-applies the stored font together with the new color, so the
                                // EditText previews the sticker's look.
                                tamil_textdata.setTypeface(tamil_textstyle);
                                tamil_textdata.setTextColor(tamil_color);

                                StringBuilder sb = null;
                                if (allColors != null) {
                                    for (Integer color : allColors) {
                                        if (color != null) {
                                            if (sb == null) {
                                                sb = new StringBuilder(getResources().getString(R.string.ColorList));

                                            }
                                            sb.append("\r\n#" + Integer.toHexString(color).toUpperCase());
                                        }
                                    }
                                }
                            }
                        })
                        .setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        })
                        .showColorEdit(true)
                        .setColorEditTextColor(ContextCompat.getColor(context, android.R.color.holo_blue_bright))
                        .build()
                        .show();
            }


        });

        // Font tab: marks itself pressed, hides the built-in key rows and opens a dialog with a
        // two-column grid of font samples.
        tamil_fontlay = view.findViewById(R.id.font);
        tamil_fontlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                tamil_fontdia.setImageResource(R.drawable.diafont_press);
                tamil_colordia.setImageResource(R.drawable.diacolor_unpress);

                tamil_fontstyle.setTextColor(getResources().getColor(R.color.diatextpress));
                tamil_fontcolor.setTextColor(getResources().getColor(R.color.diatextunpress));

                // After this, the switch button sees tamil_mLayout as GONE and shows the built-in
                // keyboard again on its next press.
                tamil_mLayout.setVisibility(View.GONE);

                dialog = new Dialog(getContext());
                dialog.setContentView(R.layout.tamildialogboxfont);
                dialog.setTitle("Custom Dialog");
                Window dialogWindow = dialog.getWindow();
                final WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                dialogWindow.setGravity(Gravity.CENTER);

                DisplayMetrics dm = new DisplayMetrics();
                getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
                int height = dm.heightPixels;
                int width = dm.widthPixels;
                Log.e("diaheight", "" + height);
                Log.e("diawidth", "" + width);

                // A dim amount of zero leaves the screen behind the dialog undimmed.
                dialog.getWindow().setDimAmount(0);

                tamil_texttyperecyclere = dialogWindow.findViewById(R.id.texttyperecycle);
                RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getContext(), 2);

                tamil_texttyperecyclere.setLayoutManager(layoutManager);
                // The same adapter instance serves every dialog, so tamil_selecteditem and its
                // highlight persist across closing and reopening.
                tamil_texttyperecyclere.setAdapter(tamil_texttypeadapter);

                // With CENTER gravity, x and y act as offsets from the centered position, so y =
                // 100 moves the dialog 100 px down.
                lp.x = 0;
                lp.y = 100;

                // Size by screen height in pixels: a 720x1280 screen is under 1300 and gets 700 x
                // 780, while a 1080x1920 screen gets 1040 x 1220.
                if (height < 1300) {

                    lp.width = width - 20;
                    lp.height = height - 500;

                } else {

                    lp.width = width - 40;
                    lp.height = height - 700;

                }
                Log.e("newdiaheight", "" + lp.height);
                Log.e("newdiawidth", "" + lp.width);
                dialogWindow.setAttributes(lp);
                dialog.show();
            }
        });


        // Runs last because it uses view, assigned above, and enableTamilKeyboard_tamil needs
        // tamil_textdata to have been found already.
        Initializations_tamil();
        return view;
    }

    /**
     * Order matters: the layouts must be found before the hide calls test their visibility,
     * setKeys_tamil must fill the buttons before the row methods size them, and both layer calls
     * must run before enableTamilKeyboard_tamil attaches listeners.
     */
    private void Initializations_tamil() {
        tamil_Key = 1;
        tamil_mLayout = view.findViewById(R.id.xK1);
        tamil_mKLayout = view.findViewById(R.id.xKeyBoard);

        // Made visible here, so hideDefaultKeyboard_tamil below finds it not GONE and skips
        // enableKeyboard_tamil.
        tamil_mLayout.setVisibility(View.VISIBLE);

        tamil_settings = PreferenceManager.getDefaultSharedPreferences(getContext());
        tamil_vibe = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
        // A missing preference counts as true, so the first run uses the built-in keyboard.
        tamil_flagEnFl = tamil_settings.getBoolean(TamilConstant.ENG_FILIPIONO, true);

        hideDefaultKeyboard_tamil();
        hideKeyboard_tamil();

        setKeys_tamil();
        setFrow_tamil();
        setSrow_tamil();
        setTrow_tamil();
        setForow_tamil();

        // changeSmallTags_tamil must follow changeSmallLetters_tamil: the first leaves tamil_mNum
        // tagged "12#", which onClick ignores, and the second replaces that with "num" and tags
        // tamil_mBChange "lower".
        changeSmallLetters_tamil();
        changeSmallTags_tamil();

        enableTamilKeyboard_tamil();
    }

    private void showDefaultKeyboard_tamil() {
        tamil_mLayout.setVisibility(View.GONE);
        tamil_defaultKey = 1;
        InputMethodManager inputMethodManager =
                (InputMethodManager) getContext().
                        getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.toggleSoftInputFromWindow(
                tamil_textdata.getApplicationWindowToken(),
                InputMethodManager.SHOW_FORCED, 0);
        tamil_textdata.requestFocus();
    }

    /**
     * Only reveals the built-in keyboard, and only when tamil_mLayout is GONE; the system IME is
     * left untouched.
     */
    public void hideDefaultKeyboard_tamil() {
        tamil_Key = 1;
        if (tamil_mLayout.getVisibility() == View.GONE) {
            Log.d("Keyboard click", " inside if");
            enableKeyboard_tamil();
        }
    }

    /**
     * Hides the system IME. When nothing has focus, a new View attached to no window is used
     * instead, so the call still receives a view.
     */
    public void hideKeyboard_tamil() {
        tamil_Key = 1;
        InputMethodManager imm = (InputMethodManager) getContext().
                getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = getActivity().getCurrentFocus();
        if (view == null) {
            view = new View(getContext());
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @SuppressLint({"ResourceAsColor"})
    private void setKeys_tamil() {
        // Display.getWidth gives the full display width in pixels, which the row methods divide
        // into key widths.
        this.tamil_mWindowWidth = getActivity().getWindowManager().getDefaultDisplay().getWidth();
        this.tamil_mB[0] = view.findViewById(R.id.xQ);
        this.tamil_mB[1] = view.findViewById(R.id.xW);
        this.tamil_mB[2] = view.findViewById(R.id.xE);
        this.tamil_mB[3] = view.findViewById(R.id.xR);
        this.tamil_mB[4] = view.findViewById(R.id.xT);
        this.tamil_mB[5] = view.findViewById(R.id.xY);
        this.tamil_mB[6] = view.findViewById(R.id.xU);
        this.tamil_mB[7] = view.findViewById(R.id.xI);
        this.tamil_mB[8] = view.findViewById(R.id.xO);
        this.tamil_mB[9] = view.findViewById(R.id.xP);
        this.tamil_mB[10] = view.findViewById(R.id.xP1);
        this.tamil_mB[11] = view.findViewById(R.id.xA);
        this.tamil_mB[12] = view.findViewById(R.id.xS);
        this.tamil_mB[13] = view.findViewById(R.id.xD);
        this.tamil_mB[14] = view.findViewById(R.id.xF);
        this.tamil_mB[15] = view.findViewById(R.id.xG);
        this.tamil_mB[16] = view.findViewById(R.id.xH);
        this.tamil_mB[17] = view.findViewById(R.id.xJ);
        this.tamil_mB[18] = view.findViewById(R.id.xK);
        this.tamil_mB[19] = view.findViewById(R.id.xL);
        this.tamil_mB[20] = view.findViewById(R.id.e2);
        this.tamil_mB[21] = view.findViewById(R.id.xS1);
        this.tamil_mB[22] = view.findViewById(R.id.xZ);
        this.tamil_mB[23] = view.findViewById(R.id.xX);
        this.tamil_mB[24] = view.findViewById(R.id.xC);
        this.tamil_mB[25] = view.findViewById(R.id.xV);
        this.tamil_mB[26] = view.findViewById(R.id.xB);
        this.tamil_mB[27] = view.findViewById(R.id.xN);
        this.tamil_mB[28] = view.findViewById(R.id.xM);
        this.tamil_mB[29] = view.findViewById(R.id.xS3);
        this.tamil_mB[30] = view.findViewById(R.id.xS5);
        this.tamil_mB[31] = view.findViewById(R.id.xS6);
        this.tamil_mBSpace = view.findViewById(R.id.xSpace);
        this.tamil_mBdone = view.findViewById(R.id.xDone);
        this.tamil_mBChange = view.findViewById(R.id.xChange);
        this.tamil_mBack = view.findViewById(R.id.xBack);
        this.tamil_mNum = view.findViewById(R.id.xNum);
        this.tamil_xLanguage = view.findViewById(R.id.xLanguage);
        this.tamil_xLanguage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tamilnewtextfragment.this.chooseLanguage_tamil();
            }
        });
        // All character keys share this fragment's onClick, which tells them apart by identity and
        // tags rather than by id.
        for (int i = 0; i < this.tamil_mB.length; i++) {
            this.tamil_mB[i].setOnClickListener(this);
            this.tamil_mB[i].setTextSize(18.0f);
            this.tamil_mB[i].setTextColor(getResources().getColor(R.color.black));
        }
        this.tamil_mBSpace.setOnClickListener(this);
        this.tamil_mBSpace.setTextColor(getResources().getColor(R.color.black));
        this.tamil_mBSpace.setTextSize(18.0f);
        this.tamil_mBdone.setOnClickListener(this);
        this.tamil_mBdone.setTextColor(getResources().getColor(R.color.black));
        this.tamil_mBdone.setTextSize(18.0f);
        // The back key deletes through a touch listener built from the repeat helper with 400, 100
        // and isBack as its action, rather than through a plain click.
        this.tamil_mBack.setOnTouchListener(new TamilRepeatListener(400, 100, new View.OnClickListener() {
            public void onClick(View v) {
                Tamilnewtextfragment.this.isBack(Tamilnewtextfragment.this.tamil_mBack);
            }
        }));
        this.tamil_mBack.setTextColor(getResources().getColor(R.color.black));
        this.tamil_mBack.setTextSize(18.0f);
        this.tamil_mBChange.setOnClickListener(this);
        this.tamil_mBChange.setTextColor(getResources().getColor(R.color.black));
        this.tamil_mBChange.setTextSize(18.0f);
        this.tamil_mNum.setOnClickListener(this);
        this.tamil_mNum.setTextColor(getResources().getColor(R.color.black));
        this.tamil_mNum.setTextSize(18.0f);
        this.tamil_xLanguage.setTextColor(getResources().getColor(R.color.black));
        this.tamil_xLanguage.setTextSize(18.0f);
    }

    private void setFrow_tamil() {
        // Eleven keys per row, each 8 px narrower: on a 1080 px screen, 1080 / 11 = 98 by integer
        // division, minus 8 gives 90.
        this.tamil_w = (this.tamil_mWindowWidth / 11) - 8;
        this.tamil_mB[0].setLayoutParams(this.tamil_w, 30);
        this.tamil_mB[1].setLayoutParams(this.tamil_w, 30);
        this.tamil_mB[2].setLayoutParams(this.tamil_w, 30);
        this.tamil_mB[3].setLayoutParams(this.tamil_w, 30);
        this.tamil_mB[4].setLayoutParams(this.tamil_w, 30);
        this.tamil_mB[5].setLayoutParams(this.tamil_w, 30);
        this.tamil_mB[6].setLayoutParams(this.tamil_w, 30);
        this.tamil_mB[7].setLayoutParams(this.tamil_w, 30);
        this.tamil_mB[8].setLayoutParams(this.tamil_w, 30);
        this.tamil_mB[9].setLayoutParams(this.tamil_w, 30);
        this.tamil_mB[10].setLayoutParams(this.tamil_w, 30);
    }

    /**
     * Second row, keys 11 to 21, using the same width formula.
     */
    private void setSrow_tamil() {
        this.tamil_w = (this.tamil_mWindowWidth / 11) - 8;
        this.tamil_mB[0].setLayoutParams(this.tamil_w, 30);
        this.tamil_mB[11].setLayoutParams(this.tamil_w, 30);
        this.tamil_mB[12].setLayoutParams(this.tamil_w, 30);
        this.tamil_mB[13].setLayoutParams(this.tamil_w, 30);
        this.tamil_mB[14].setLayoutParams(this.tamil_w, 30);
        this.tamil_mB[15].setLayoutParams(this.tamil_w, 30);
        this.tamil_mB[16].setLayoutParams(this.tamil_w, 30);
        this.tamil_mB[17].setLayoutParams(this.tamil_w, 30);
        this.tamil_mB[18].setLayoutParams(this.tamil_w, 30);
        this.tamil_mB[19].setLayoutParams(this.tamil_w, 30);
        this.tamil_mB[20].setLayoutParams(this.tamil_w, 30);
        this.tamil_mB[21].setLayoutParams(this.tamil_w, 30);
    }

    /**
     * Third row: keys 22 to 29 at one width, plus back and change keys 30 px wider, which is 120
     * at 1080 px.
     */
    private void setTrow_tamil() {
        this.tamil_w = (this.tamil_mWindowWidth / 11) - 8;
        this.tamil_mB[22].setLayoutParams(this.tamil_w, 30);
        this.tamil_mB[23].setLayoutParams(this.tamil_w, 30);
        this.tamil_mB[24].setLayoutParams(this.tamil_w, 30);
        this.tamil_mB[25].setLayoutParams(this.tamil_w, 30);
        this.tamil_mB[26].setLayoutParams(this.tamil_w, 30);
        this.tamil_mB[27].setLayoutParams(this.tamil_w, 30);
        this.tamil_mB[28].setLayoutParams(this.tamil_w, 30);
        this.tamil_mB[29].setLayoutParams(this.tamil_w, 30);
        this.tamil_mBack.setLayoutParams(this.tamil_w + 30, 30);
        this.tamil_mBack.setBackgroundResource(R.drawable.back_top_layout_hover);
        this.tamil_mBChange.setLayoutParams(this.tamil_w + 30, 30);
    }

    /**
     * Bottom row: space spans six key widths (540 at 1080 px), the number and done keys are 30 px
     * wider, and the language key and keys 30 and 31 take one width.
     */
    private void setForow_tamil() {
        this.tamil_w = (this.tamil_mWindowWidth / 11) - 8;
        this.tamil_mBSpace.setLayoutParams(this.tamil_w * 6, 30);
        this.tamil_mNum.setLayoutParams(this.tamil_w + 30, 30);
        this.tamil_xLanguage.setLayoutParams(this.tamil_w, 30);
        this.tamil_mBdone.setLayoutParams(this.tamil_w + 30, 30);
        this.tamil_mBChange.setBackgroundResource(R.drawable.change);
        this.tamil_mBdone.setBackgroundResource(R.drawable.hide_high);
        this.tamil_mNum.setBackgroundResource(R.drawable.keyboard_mains);
        this.tamil_mB[30].setLayoutParams(this.tamil_w, 30);
        this.tamil_mB[31].setLayoutParams(this.tamil_w, 30);
    }

    /**
     * Single-choice dialog over the two keyboard languages; the preselected row is 1 when the
     * built-in keyboard is on and 0 otherwise.
     */
    public void chooseLanguage_tamil() {
        int defaultValue;
        CharSequence[] keyboards = new CharSequence[]{TamilConstant.LANGUAGE_1, TamilConstant.LANGUAGE_2};
        AlertDialog.Builder alert = new AlertDialog.Builder(getContext());
        alert.setTitle("Select Keyboard");
        if (this.tamil_flagEnFl) {
            defaultValue = 1;
        } else {
            defaultValue = 0;
        }
        alert.setSingleChoiceItems(keyboards, defaultValue, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Any row other than 0 turns the built-in keyboard on; the choice is applied at
                // once and saved with commit, which writes synchronously, before the dialog
                // closes.
                Tamilnewtextfragment.this.tamil_flagEnFl = which != 0;
                Tamilnewtextfragment.this.enableTamilKeyboard_tamil();
                Tamilnewtextfragment.this.tamil_settings.edit().putBoolean(TamilConstant.ENG_FILIPIONO, Tamilnewtextfragment.this.tamil_flagEnFl).commit();
                dialog.dismiss();
            }
        });
        alert.show();
    }

    /**
     * Deletes the last char when typing is enabled, so "abc" becomes "ab"; empty text is left
     * alone. Clearing the text and then appending the prefix leaves the cursor at the end.
     */
    private void isBack(View view) {
        if (this.tamil_isEdit) {
            CharSequence cc = this.tamil_textdata.getText();
            if (cc != null && cc.length() > 0) {
                this.tamil_textdata.setText("");
                // subSequence drops one UTF-16 unit, so a glyph made of a base letter plus a
                // combining sign loses only the sign on each press.
                this.tamil_textdata.append(cc.subSequence(0, cc.length() - 1));
            }
        }
    }

    /**
     * With the built-in keyboard on, hooks every key to onClick and makes a touch on the EditText
     * bring up the built-in keyboard instead of the IME. Otherwise it removes those EditText
     * listeners and hides the built-in keyboard, leaving input to the system IME.
     */
    public void enableTamilKeyboard_tamil() {
        if (this.tamil_flagEnFl) {
            this.tamil_textdata.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
            hideDefaultKeyboard_tamil();
            int i = 0;
            try {
                while (i < this.tamil_mB.length) {
                    this.tamil_mB[i].setOnClickListener(this);
                    i++;
                }
                this.tamil_mBSpace.setOnClickListener(this);
                this.tamil_mBdone.setOnClickListener(this);
                this.tamil_mBack.setOnClickListener(this);
                this.tamil_mBChange.setOnClickListener(this);
                this.tamil_mNum.setOnClickListener(this);
                // Returning true consumes the touch, so the EditText itself never handles it; the
                // touch instead hides the IME and shows the built-in keyboard.
                this.tamil_textdata.setOnTouchListener(new View.OnTouchListener() {
                    public boolean onTouch(View v, MotionEvent event) {
                        Tamilnewtextfragment.this.hideKeyboard_tamil();
                        Tamilnewtextfragment.this.enableKeyboard_tamil();
                        return true;
                    }
                });
                // Any focus change, gained or lost, enables typing from the built-in keys.
                this.tamil_textdata.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    public void onFocusChange(View view, boolean b) {
                        Tamilnewtextfragment.this.tamil_isEdit = true;
                    }
                });
                // A click on the EditText reaches onClick's last branch, which appends the
                // EditText's tag only if one is set.
                this.tamil_textdata.setOnClickListener(this);
                return;
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        }
        this.tamil_textdata.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        this.tamil_textdata.setOnTouchListener(null);
        this.tamil_textdata.setOnFocusChangeListener(null);
        this.tamil_textdata.setOnClickListener(null);
        disableKeyboard_tamil();
    }

    /**
     * Static, so it can be called without an instance; it still needs onCreateView to have run,
     * because it uses views assigned there.
     */
    public static void disableKeyboard_tamil() {
        tamil_colorpicker.setClickable(true);
        tamil_mLayout.setVisibility(View.GONE);
        tamil_mKLayout.setVisibility(View.GONE);
    }

    /**
     * Writes the lower-layer labels only; the inserted text comes from the tags that
     * changeSmallTags_tamil sets.
     */
    private void changeSmallLetters_tamil() {
        this.tamil_mBChange.setVisibility(View.VISIBLE);
        for (int i = 0; i < this.tamil_sL.length; i++) {
            this.tamil_mB[i].setText(this.tamil_sL[i]);
        }
        this.tamil_mNum.setTag("12#");
    }

    private void changeSmallTags_tamil() {
        for (int i = 0; i < this.tamil_sL.length; i++) {
            this.tamil_mB[i].setTag(this.tamil_sL[i]);
            this.tamil_mBChange.setTag("lower");
            this.tamil_mNum.setTag("num");
        }
    }

    /**
     * Shows both keyboard containers; it is the counterpart of disableKeyboard_tamil, except that
     * the color picker's clickable state is left unchanged.
     */
    private void enableKeyboard_tamil() {
        this.tamil_mLayout.setVisibility(View.VISIBLE);
        tamil_mKLayout.setVisibility(View.VISIBLE);

    }

    /**
     * Every press vibrates for 100 ms. The change key swaps layers by its tag, done hides the
     * built-in keyboard, back deletes, the number key swaps between symbols and capitals by its
     * tag, and every other view appends its tag.
     */
    public void onClick(View v) {
        this.tamil_vibe.vibrate(100);
        String nTag;
        if (v == this.tamil_mBChange) {
            if (this.tamil_mBChange.getTag().equals(this.tamil_mUpper)) {
                changeSmallLetters_tamil();
                changeSmallTags_tamil();
            } else if (this.tamil_mBChange.getTag().equals(this.mLower)) {
                changeCapitalLetters_tamil();
                changeCapitalTags_tamil();
            }
        } else if (v == this.tamil_mBdone || v == this.tamil_mBack || v == this.tamil_mBChange || v == this.tamil_mNum) {
            if (v == this.tamil_mBdone) {
                disableKeyboard_tamil();
            } else if (v == this.tamil_mBack) {
                isBack(v);
            } else if (v == this.tamil_mNum) {
                // Both if blocks test this saved nTag, so only one runs per press, even though the
                // first block rewrites the tag to "Abc". "num" opens the symbol layer and turns
                // the change key into an unclickable "=<" on white; "Abc" restores capitals and
                // the change key.
                nTag = (String) this.tamil_mNum.getTag();
                if (nTag.equals("num")) {
                    changeSyNuLetters_tamil();
                    changeSyNuTags_tamil();
                    this.tamil_mBChange.setVisibility(View.VISIBLE);
                    this.tamil_mBChange.setBackgroundResource(R.color.white);
                    this.tamil_mBChange.setText("=<");
                    this.tamil_mBChange.setClickable(false);
                }
                if (nTag.equals("Abc")) {
                    this.tamil_mBChange.setClickable(true);
                    changeCapitalLetters_tamil();
                    this.tamil_mBChange.setText("");
                    this.tamil_mBChange.setBackgroundResource(R.drawable.change);
                    changeCapitalTags_tamil();
                }
            }
        } else {
            // Character keys, space and the EditText end up here; the press enables typing before
            // its tag is appended.
            this.tamil_isEdit = true;
            addText(v);
        }
    }

    /**
     * Tags the keys with symbols and retags the number key "Abc", so its next press returns to the
     * capital layer.
     */
    private void changeSyNuTags_tamil() {
        for (int i = 0; i < this.tamil_nS.length; i++) {
            this.tamil_mB[i].setTag(this.tamil_nS[i]);
        }
        this.tamil_mNum.setTag("Abc");
        this.tamil_mNum.setTextSize(15.0f);
    }

    private void changeSyNuLetters_tamil() {
        for (int i = 0; i < this.tamil_nS.length; i++) {
            this.tamil_mB[i].setText(this.tamil_nS[i]);
        }
        this.tamil_mNum.setText("Abc");
        this.tamil_mNum.setTextSize(15.0f);
    }

    /**
     * Appends the pressed view's tag, not its label, so what a key inserts is whatever its tag
     * holds; a null tag adds nothing.
     */
    private void addText(View v) {
        if (this.tamil_isEdit) {
            String b = (String) v.getTag();
            if (b != null) {
                this.tamil_textdata.append(b);
            }
        }
    }

    /**
     * Writes the capital-layer labels, tags the change key "upper" so its next press goes back to
     * lower, and relabels the number key "12#".
     */
    private void changeCapitalLetters_tamil() {
        this.tamil_mBChange.setVisibility(View.VISIBLE);
        for (int i = 0; i < this.tamil_cL.length; i++) {
            this.tamil_mB[i].setText(this.tamil_cL[i]);
        }
        this.tamil_mBChange.setTag(this.tamil_mUpper);
        this.tamil_mNum.setText("12#");
    }

    /**
     * Tags the keys with the capital layer and resets the number key's tag to "num", so it opens
     * the symbol layer again.
     */
    private void changeCapitalTags_tamil() {
        for (int i = 0; i < this.tamil_cL.length; i++) {
            this.tamil_mB[i].setTag(this.tamil_cL[i]);
            this.tamil_mNum.setTag("num");
        }
    }

    /**
     * Font grid adapter: one cell per font in TamilUtils, each drawn in its own typeface; tapping
     * a cell stores that typeface as the sticker font and moves the highlight.
     */
    public class texttypeadapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        Context context;

        public texttypeadapter(Context context) {
            this.context = context;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View v = LayoutInflater.from(context).inflate(R.layout.tamiltexttypeitem, parent, false);

            return new Item(v);

        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

            // Only the cell at tamil_selecteditem gets the selected color; with -1 every cell
            // shows the unselected color.
            if (tamil_selecteditem == position) {
                ((Item) holder).backcolor.setBackgroundColor(getResources().getColor(R.color.selecteditem));
            } else {
                ((Item) holder).backcolor.setBackgroundColor(getResources().getColor(R.color.noselecteditem));
            }

            // The item count comes from TamilUtils.arrayString, but the font path comes from
            // TamilUtils.fontArray at the same position, so fontArray must be at least as long as
            // arrayString.
            String fonttypedata = TamilUtils.fontArray[position];

            // The typeface is loaded from assets on every bind, including the full rebind that
            // each pick triggers.
            Typeface tf = Typeface.createFromAsset(context.getAssets(), fonttypedata);

            if (tf != null) {
                ((Item) holder).textitem.setTypeface(tf);
            }

            ((Item) holder).textitem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    String data = tamil_textdata.getText().toString();
                    tamil_text = data;

                    // Loads the typeface again from the same asset path and makes it the shared
                    // sticker font, applied at once to the EditText with the current color.
                    tamil_textstyle = Typeface.createFromAsset(v.getContext().getAssets(), TamilUtils.fontArray[position]);

                    tamil_textdata.setTypeface(tamil_textstyle);
                    tamil_textdata.setTextColor(tamil_color);

                    tamil_selecteditem = position;
                    // Rebinds every cell, so the old highlight clears and the new one shows.
                    notifyDataSetChanged();
                }
            });
        }


        @Override
        public int getItemCount() {

            return TamilUtils.arrayString.length;
        }

        /**
         * Holder for one grid cell: the sample text in its font and the background layout that
         * carries the highlight.
         */
        public class Item extends RecyclerView.ViewHolder {
            TextView textitem;
            LinearLayout backcolor;

            public Item(View itemView) {
                super(itemView);

                textitem = itemView.findViewById(R.id.textitem);
                backcolor = itemView.findViewById(R.id.backcolor);
            }
        }
    }
}
