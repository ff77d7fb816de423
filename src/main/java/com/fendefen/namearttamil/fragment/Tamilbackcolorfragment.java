/*
 * Shows the background colour choices from TamilUtils.colorArray as a horizontal list and applies
 * a tapped choice to TamilEditImageactivity's static background image view. The adapter reads the
 * fragment's selecteditem to mark one row, and each tap updates that value and rebinds every row.
 * The first entry clears the background with the emptygrade drawable instead of using its array
 * value.
 */
package com.fendefen.namearttamil.fragment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.fendefen.namearttamil.R;
import com.fendefen.namearttamil.activity.TamilEditImageactivity;
import com.fendefen.namearttamil.util.TamilUtils;

/**
 * A simple {@link Fragment} subclass.
 */
public class Tamilbackcolorfragment extends Fragment {
    RecyclerView tamil_bgrecycler;
    bgcoloradapter tamil_bgcoloradapter;
    /**
     * Last tapped position, written on every tap and checked to detect the first entry.
     */
    int Position;
    /**
     * Index of the marked row; -1 means no row is marked until the first tap.
     */
    int selecteditem=-1;
    public Tamilbackcolorfragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.tamilfragment_backcolorfragment, container, false);
        tamil_bgrecycler=(RecyclerView) view.findViewById(R.id.recycler_bgcolor);
        tamil_bgcoloradapter=new bgcoloradapter(view.getContext());
        // Horizontal and not reversed, so position 0 sits at the start of the strip.
        tamil_bgrecycler.setLayoutManager(new LinearLayoutManager(view.getContext(),LinearLayoutManager.HORIZONTAL,false));
        tamil_bgrecycler.setAdapter(tamil_bgcoloradapter);
        return view;
    }
    public class bgcoloradapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

        Integer path[] = new Integer[0];
        Context context;

        public bgcoloradapter(Context context) {
            this.context=context;
            // The row count and the thumbnails both come from TamilUtils.colorArray, the same
            // array the tap handler indexes, so a position means the same entry in both places.
            path= TamilUtils.colorArray;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(context).inflate(R.layout.tamilbgcoloritem, parent, false);
            Item item=new Item(v);
            return item;
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            // Only the selected row shows backlayout with the checked background, raised above the
            // thumbnail. Every other row hides it, which also clears a mark left on a recycled
            // view.
            if (selecteditem == position) {
                ((Item) holder).backlayout.setVisibility(View.VISIBLE);
                ((Item) holder).backlayout.setBackgroundResource(R.drawable.itemchecked);
                ((Item) holder).backlayout.bringToFront();
            }
            else {
                ((Item) holder).backlayout.setVisibility(View.GONE);
            }
            // Glide loads the thumbnail from the integer resource id stored in the array.
            Glide.with(context).load(path[position]).into(((Item)holder).bgcolor);
            ((Item)holder).bgcolor.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Position=position;
                    selecteditem = position;
                    // Position 0 sets the emptygrade drawable, and any other position sets
                    // colorArray[position] as the background resource. notifyDataSetChanged in
                    // both branches rebinds all rows, so the previous mark disappears and the new
                    // one is drawn.
                    if(Position==0){
                        Drawable drawable = getResources().getDrawable(R.drawable.emptygrade);
                        TamilEditImageactivity.tamil_background .setImageDrawable(drawable);
                        notifyDataSetChanged();
                    }else {

                        TamilEditImageactivity.tamil_background .setImageResource(TamilUtils.colorArray[position]);
                        notifyDataSetChanged();
                    }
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
                bgcolor=(ImageView) itemView.findViewById(R.id.bgcolor);
                backlayout=(LinearLayout) itemView.findViewById(R.id.backlayout);

            }
        }

    }

}
