/*
 * Builds the draw-mode tool lists and wires each tap straight into static fields of
 * TamilEditImageactivity, so the edit screen must have set tamil_mPaintView, brush and
 * mCurrentBrushId before any tap. The colour and size lists share one adapter class and are told
 * apart by which array they were given. Every adapter keeps its highlighted row in a field of this
 * fragment and, after a tap, rebinds all of its rows so the old check frame goes away. Only the
 * brush list starts with a highlight; the colour and size lists start with none.
 */
package com.fendefen.namearttamil.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fendefen.namearttamil.R;
import com.fendefen.namearttamil.activity.TamilEditImageactivity;
import com.fendefen.namearttamil.util.TamilUtils;

import it.obvono.paintbrush.drawing.Brushes;

/**
 * Draw-mode tools: three horizontal lists for the brush, the paint colour and the stroke size.
 * Each tap acts on the edit screen's shared paint view, brush and brush id.
 */
public class Tamilpaintfragment extends Fragment {
    RecyclerView tamil_recyclerbrush, tamil_recyclerpaintcolor, tamil_recyclerstrokesize;
    /**
     * Highlighted rows of the three lists; -1 shows no check frame. The brush list starts on the
     * brush already in use, if it is one of those offered.
     */
    int selectedbrush = -1, selectedcolor = -1, selectedsize = -1;

    public Tamilpaintfragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tamilfragment_paintfragment, container, false);
        // When no entry matches the current brush id, selectedbrush stays -1. When several entries
        // match, the last one wins. Example: thumbposition {3, 7, 9} with mCurrentBrushId 7 gives
        // selectedbrush 1.
        for (int i = 0; i < TamilUtils.thumbposition.length; i++) {
            if (TamilUtils.thumbposition[i] == TamilEditImageactivity.mCurrentBrushId) {
                selectedbrush = i;
            }
        }
        tamil_recyclerbrush = (RecyclerView) view.findViewById(R.id.recycler_brush);
        tamil_recyclerpaintcolor = (RecyclerView) view.findViewById(R.id.recycler_paintcolor);
        tamil_recyclerstrokesize = (RecyclerView) view.findViewById(R.id.recycler_strokesize);
        tamil_recyclerbrush.setLayoutManager(new LinearLayoutManager(view.getContext(), LinearLayoutManager.HORIZONTAL, false));
        tamil_recyclerpaintcolor.setLayoutManager(new LinearLayoutManager(view.getContext(), LinearLayoutManager.HORIZONTAL, false));
        tamil_recyclerstrokesize.setLayoutManager(new LinearLayoutManager(view.getContext(), LinearLayoutManager.HORIZONTAL, false));
        // Each list gets its own adapter, and the two paintadapter instances are separate. Each
        // one reads only its own highlight field: selectedcolor or selectedsize.
        tamil_recyclerbrush.setAdapter(new brushadapter(view.getContext()));
        tamil_recyclerpaintcolor.setAdapter(new paintadapter(view.getContext(), TamilUtils.colorArray));
        tamil_recyclerstrokesize.setAdapter(new paintadapter(view.getContext(), TamilUtils.mStrokeSizer));
        return view;
    }

    /**
     * One numbered label per entry of TamilUtils.thumbposition, which holds indices into
     * Brushes.get; a tap makes that brush the current one.
     */
    public class brushadapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        Context context;

        public brushadapter(Context context) {
            this.context = context;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(context).inflate(R.layout.tamillabelitem, parent, false);
            return new Item(v);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            // Set on every bind, as holders are reused for other positions.
            ((Item) holder).backlabellayout.setVisibility(selectedbrush == position ? View.VISIBLE : View.GONE);
            ((Item) holder).labeltext.setText(String.valueOf(position + 1));
            ((Item) holder).labeltext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedbrush = position;
                    // The order matters. The id is stored first, because the next line uses it to
                    // index the array from Brushes.get, and only then is the new brush handed to
                    // the paint view.
                    TamilEditImageactivity.mCurrentBrushId = TamilUtils.thumbposition[position];
                    TamilEditImageactivity.brush = Brushes.get(context.getApplicationContext())[TamilEditImageactivity.mCurrentBrushId];
                    TamilEditImageactivity.tamil_mPaintView.setBrush(TamilEditImageactivity.brush);
                    // Rebinds every row, so the previously checked label hides its frame and the
                    // tapped one shows it.
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return TamilUtils.thumbposition.length;
        }

        public class Item extends RecyclerView.ViewHolder {
            TextView labeltext;
            LinearLayout backlabellayout;

            public Item(View itemView) {
                super(itemView);
                labeltext = (TextView) itemView.findViewById(R.id.labeltext);
                backlabellayout = (LinearLayout) itemView.findViewById(R.id.backlabellayout);
            }
        }
    }

    /**
     * Shows either the colour swatches (TamilUtils.colorArray, paired with mpaintColor) or the
     * stroke sizes (TamilUtils.mStrokeSizer, paired with mstrokeWidth), chosen by the array given.
     */
    public class paintadapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Replaced by the constructor's array. The empty default only matters if null were never
         * passed.
         */
        Integer path[] = new Integer[0];
        Context context;

        public paintadapter(Context context, Integer[] path) {
            this.context = context;
            this.path = path;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(context).inflate(R.layout.tamilbgcoloritem, parent, false);
            return new Item(v);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            // Compares references, not contents, so only the exact TamilUtils.mStrokeSizer array
            // counts as the size list. Any other array, including a copy, is treated as colours.
            final boolean sizes = path == TamilUtils.mStrokeSizer;
            if ((sizes ? selectedsize : selectedcolor) == position) {
                ((Item) holder).backlayout.setVisibility(View.VISIBLE);
                ((Item) holder).backlayout.setBackgroundResource(R.drawable.itemchecked);
                ((Item) holder).backlayout.bringToFront();
            } else {
                ((Item) holder).backlayout.setVisibility(View.GONE);
            }
            // The entries are Integer resource ids that Glide loads as images. The swatches are
            // pictures; the paint colour comes from the parallel mpaintColor array at the same
            // position.
            Glide.with(context).load(path[position]).into(((Item) holder).bgcolor);
            ((Item) holder).bgcolor.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (sizes) {
                        selectedsize = position;
                        // Indexes mstrokeWidth with the position in mStrokeSizer, so the two
                        // arrays must line up entry for entry. This changes the size on the shared
                        // brush object itself.
                        TamilEditImageactivity.brush.size = TamilUtils.mstrokeWidth[position];
                        // Hands the brush back so the paint view picks up the new size.
                        TamilEditImageactivity.tamil_mPaintView.setBrush(TamilEditImageactivity.brush);
                    } else {
                        selectedcolor = position;
                        // Entry 0 is the "empty" swatch; its 0 in mpaintColor is no resource, so
                        // it paints transparent, as the paint view starts out.
                        int paintcolor = TamilUtils.mpaintColor[position] == 0 ? Color.TRANSPARENT
                                : ContextCompat.getColor(context, TamilUtils.mpaintColor[position]);
                        TamilEditImageactivity.tamil_mPaintView.setDrawingColor(paintcolor);
                    }
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return path.length;
        }

        public class Item extends RecyclerView.ViewHolder {
            ImageView bgcolor;
            LinearLayout backlayout;

            public Item(View itemView) {
                super(itemView);
                bgcolor = (ImageView) itemView.findViewById(R.id.bgcolor);
                backlayout = (LinearLayout) itemView.findViewById(R.id.backlayout);
            }
        }
    }
}
