/*
 * Lets the user type text and pick a colour and a font for a single TextSticker on the shared
 * sticker view in TamilEditImageactivity. onCreateView resets the static text, textstyle and color
 * to their defaults and adds a first sticker. After that, each handler (the Enter/Done key, the
 * done button, a font pick, a colour pick) builds a new TextSticker from those statics and calls
 * replace on the sticker view instead of changing the existing one. The statics therefore carry
 * the current text state from one handler to the next. The colour icon and the iv_font icon toggle
 * which of the two grids is visible.
 */
package com.fendefen.namearttamil.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.Layout;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fendefen.namearttamil.R;
import com.fendefen.namearttamil.activity.TamilEditImageactivity;
import com.fendefen.namearttamil.util.TamilUtils;
import com.xiaopo.flying.sticker.StickerView;
import com.xiaopo.flying.sticker.TextSticker;

public class Tamiltextfragment extends Fragment implements View.OnClickListener{
    /**
     * Holds the last committed text. It is set only from a non-empty edit box or from the default
     * string, and the font and colour handlers reuse it.
     */
    public static String text;
    public TextSticker tsticker;
    public static Typeface textstyle;
    /**
     * Blue is the starting colour, and onCreateView resets it to blue every time the view is
     * created.
     */
    public static int color = Color.BLUE;
    ImageView tamil_colorimage,tamil_colorfont,tamil_done,edittext;
    GridView tamil_gridView, tamil_gridviewfont;
    colorGridAdapter tamil_adapter1;
    fontlistAdapter tamil_adapter2;
    EditText tamil_textdata;
    StickerView textsticker;
    /**
     * Holds 18 colours matched by position to the colour grid: tapping row i applies
     * dialogColors[i].
     */
    final int[] dialogColors = {Color.parseColor("#f26d7d"), Color.parseColor("#f06eaa"), Color.parseColor("#a864a8"),
            Color.parseColor("#8560a8"), Color.parseColor("#605ca8"), Color.parseColor("#5674b9"),
            Color.parseColor("#448ccb"), Color.parseColor("#00bff3"), Color.parseColor("#1cbbb4"),
            Color.parseColor("#3cb878"), Color.parseColor("#7cc576"), Color.parseColor("#acd373"),
            Color.parseColor("#fff568"), Color.parseColor("#fbaf5d"), Color.parseColor("#f68e56"),
            Color.parseColor("#f26c4f"), Color.parseColor("#ffffff"), Color.parseColor("#000000")};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.tamilfragment_textfragment,container,false);
        tamil_gridView = (GridView) view.findViewById(R.id.gridviewcolor);
        tamil_gridviewfont = (GridView) view.findViewById(R.id.gridviewFont);
        tamil_colorimage = (ImageView) view.findViewById(R.id.iv_colorimage);
        tamil_colorfont = (ImageView) view.findViewById(R.id.iv_font);
        tamil_done = (ImageView) view.findViewById(R.id.done);
        tamil_textdata = (EditText) view.findViewById(R.id.textdata);
        tamil_colorfont.setOnClickListener(this);
        tamil_adapter1 = new colorGridAdapter(view.getContext());
        tamil_gridView.setAdapter(tamil_adapter1);
        tamil_adapter2 = new fontlistAdapter(view.getContext(), 1);
        tamil_gridviewfont.setAdapter(tamil_adapter2);
        // Unlocks the shared sticker view so that its stickers respond to touch while text is
        // being edited.
        TamilEditImageactivity.tamil_stickerView.setLocked(false);
        // Resets the shared statics so that a freshly created view starts from the default prompt
        // text, no typeface and blue, whatever was chosen last time.
        text = getResources().getString(R.string.Enter_Text);
        textstyle = null;
        color = Color.BLUE;
        tsticker = new TextSticker(view.getContext());
        // The transparent drawable gives the text sticker its background; text, colour and
        // alignment are set before resizeText so the sizing sees the final content.
        tsticker.setDrawable(ContextCompat.getDrawable(view.getContext(), R.drawable.sticker_transparent_background));
        tsticker.setText(text);
        tsticker.setTextColor(color);
        tsticker.setTextAlign(Layout.Alignment.ALIGN_CENTER);
        tsticker.resizeText();
        // This is the only sticker added here; the later handlers replace whichever sticker the
        // view treats as current.
        TamilEditImageactivity.tamil_stickerView.addSticker(tsticker);
        /*
        Color image set onclick
         */
        tamil_colorimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d("colorimage click", "preesd color tamilimage..");
                tamil_gridviewfont.setVisibility(View.GONE);
                tamil_gridView.setVisibility(View.VISIBLE);
            }
        });
        tamil_textdata.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Because && binds tighter than ||, this reads as (an event is present and its key
                // is ENTER) or the action is DONE, so a DONE action with a null event still gets
                // through.
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER || actionId == EditorInfo.IME_ACTION_DONE) {
                    Log.d("on done touch", "touch");
                    String data = tamil_textdata.getText().toString();
                    // matches("") is true only for the empty string. A text made only of spaces,
                    // such as "  ", passes and becomes the sticker text.
                    if (data.matches("")) {
                        Log.d("inside..", "Inside the if of texte.set..");
                        Toast.makeText(view.getContext(), getResources().getString(R.string.Please_Enter_the_Text), Toast.LENGTH_SHORT).show();
                    } else {
                        text = data;
                        // This local shadows the tsticker field, so the field keeps pointing at
                        // the first sticker added in onCreateView.
                        TextSticker tsticker = new TextSticker(view.getContext());
                        tsticker.setDrawable(ContextCompat.getDrawable(view.getContext(), R.drawable.sticker_transparent_background));
                        tsticker.setText(text);
                        tsticker.setTextColor(color);
                        tsticker.setTextAlign(Layout.Alignment.ALIGN_CENTER);
                        tsticker.setTypeface(textstyle);
                        tsticker.resizeText();
                        // Replaces the sticker instead of mutating it, so the new text, colour and
                        // typeface all take effect together.
                        TamilEditImageactivity.tamil_stickerView.replace(tsticker);

                    }
                }
                // Returning false leaves the event unconsumed, so the framework still applies its
                // default editor-action handling.
                return false;

            }
        });
        tamil_done.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Log.d("on save touch", "touch");
                // The done button repeats the Enter/Done logic. It also runs the keyboard and
                // panel steps below whether or not the text was empty.
                String data = tamil_textdata.getText().toString();
                if (data.matches(""))
                {
                    Toast.makeText(v.getContext(), getResources().getString(R.string.Please_Enter_the_Text), Toast.LENGTH_SHORT).show();
                }
                else
                {
                    Log.d("inside...","else of doen");
                    Tamiltextfragment.this.tsticker.getText();
                    text = data;
                    TextSticker tsticker = new TextSticker(v.getContext());
                    tsticker.setDrawable(ContextCompat.getDrawable(v.getContext(), R.drawable.sticker_transparent_background));
                    tsticker.setText(text);
                    tsticker.setTextColor(color);
                    tsticker.setTextAlign(Layout.Alignment.ALIGN_CENTER);
                    tsticker.setTypeface(textstyle);
                    tsticker.resizeText();
                    TamilEditImageactivity.tamil_stickerView.replace(tsticker);
                    Log.d("inside","end of the else in done");
                }
                // Focus is requested first so that getCurrentFocus below has a focused view whose
                // window token can be used to hide the keyboard.
                tamil_textdata.requestFocus();
                InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                // Shows the activity's smaller fragment container and hides the large one.
                TamilEditImageactivity.tamil_fragement.setVisibility(View.VISIBLE);
                TamilEditImageactivity.tamil_largefragment.setVisibility(View.GONE);
                Log.d("inside done", "after removing keyboard");
            }
        });

        tamil_gridviewfont.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int pos, long id) {
                // Pairs the grid position with TamilUtils.fontArray, the same array
                // fontlistAdapter uses to preview each row, so the font the user sees is the one
                // applied.
                textstyle = Typeface.createFromAsset(itemView.getContext().getAssets(), TamilUtils.fontArray[pos]);
                String  data=tamil_textdata.getText().toString();

                    TextSticker tsticker = new TextSticker(itemView.getContext());
                    tsticker.setDrawable(ContextCompat.getDrawable(view.getContext(), R.drawable.sticker_transparent_background));
                    // Uses the static text, the last committed value, not whatever is currently
                    // typed in the edit box.
                    tsticker.setText(text);
                    tsticker.setTextColor(color);
                    tsticker.setTextAlign(Layout.Alignment.ALIGN_CENTER);
                    tsticker.setTypeface(textstyle);
                    tsticker.resizeText();
                    TamilEditImageactivity.tamil_stickerView.replace(tsticker);

            }
        });
        tamil_gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The colour comes from dialogColors by position, while the grid's visible rows
                // come from TamilUtils.mDrawColor, so the two arrays are matched index by index.
                color = dialogColors[i];
                TextSticker tsticker = new TextSticker(view.getContext());
                tsticker.setDrawable(ContextCompat.getDrawable(view.getContext(), R.drawable.sticker_transparent_background));
                tsticker.setText(text);
                tsticker.setTextColor(color);
                tsticker.setTextAlign(Layout.Alignment.ALIGN_CENTER);
                tsticker.setTypeface(textstyle);
                tsticker.resizeText();
                TamilEditImageactivity.tamil_stickerView.replace(tsticker);
            }
        });

        return view;
    }

    @Override
    public void onClick(View view) {
        // Only iv_font is handled here, and this listener is registered only on tamil_colorfont;
        // the colour icon has its own anonymous listener.
        switch (view.getId())
        {
            case R.id.iv_font:
                tamil_gridviewfont.setVisibility(View.VISIBLE);
                tamil_gridView.setVisibility(View.GONE);
        }
    }

    /*
    Class for Grid adapter for color
     */
    public static class colorGridAdapter extends BaseAdapter {
        Context mContext;
        private LayoutInflater tamil_infalter;

        public colorGridAdapter(Context context) {
            tamil_infalter = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            mContext = context;
        }

        @Override
        public int getCount() {
            // Row count follows TamilUtils.mDrawColor, so the grid shows one swatch image per
            // entry.
            return TamilUtils.mDrawColor.length;
        }

        @Override
        public Object getItem(int index) {
            return TamilUtils.mDrawColor[index];
        }

        @Override
        public long getItemId(int index) {
            return index;
        }


        @Override
        public View getView(int index, View convertView, ViewGroup viewGroup) {
            ViewHolder viewHolder;

            // Rows are recycled. A new row stores its ViewHolder in the view's tag, and a reused
            // row reads the holder back, so findViewById runs only once per inflated row.
            if (convertView == null) {
                convertView = tamil_infalter.inflate(R.layout.tamilrow_grid, null);
                viewHolder = new ViewHolder();
                viewHolder.iv_color = (ImageView) convertView.findViewById(R.id.iv_color);

                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();

            }
            // The image is set on every bind, because a recycled row still shows the swatch of its
            // previous position.
            viewHolder.iv_color.setImageResource(TamilUtils.mDrawColor[index]);
            return convertView;
        }

        private class ViewHolder {
            ImageView iv_color;
        }
    }
    /*
Class for font list adapter
 */
    public static class fontlistAdapter extends BaseAdapter {
        private LayoutInflater infalter;
        Context mContext;
        int id;

        public fontlistAdapter(Context context, int layid) {
            infalter = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            mContext = context;
            id = layid;

        }

        @Override
        public int getCount() {
            // Row count follows TamilUtils.arrayString, and getView reads TamilUtils.fontArray at
            // the same index, so the two arrays are matched by position.
            return TamilUtils.arrayString.length;
        }

        @Override
        public Object getItem(int position) {
            return TamilUtils.arrayString[position];

        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = infalter.inflate(R.layout.tamilrow_list, null);
                holder = new ViewHolder();
                holder.llRowView = (LinearLayout) convertView
                        .findViewById(R.id.llRowView);
                holder.tvlistFont = (TextView) convertView
                        .findViewById(R.id.tvFontList);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.tvlistFont.setText(TamilUtils.arrayString[position]);
            // Loads the font asset on every bind, so each row previews its label in its own font.
            Typeface tf = Typeface.createFromAsset(mContext.getAssets(),
                    TamilUtils.fontArray[position]);
            if (tf != null) {
                holder.tvlistFont.setTypeface(tf);
            }
            return convertView;

        }

        private class ViewHolder {
            TextView tvlistFont;
            LinearLayout llRowView;
        }

    }

}
