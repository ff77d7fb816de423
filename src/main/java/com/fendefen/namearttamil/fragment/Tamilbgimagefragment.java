/*
 * Lists the background pictures from TamilUtils.bgimages in a horizontal strip and sets a tapped
 * picture on TamilEditImageactivity's static background image view. The fragment's selecteditem
 * decides which row the adapter marks as checked, and every tap changes it and rebinds the whole
 * list. Tapping the first entry puts the emptygrade drawable on the background instead of the
 * picture at that index.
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
public class Tamilbgimagefragment extends Fragment {
    RecyclerView tamil_bgimage;
    bgimageadapter tamil_bgimageadapter;
    /**
     * Public position of the last tap. It is written on each tap and tested to pick the
     * first-entry case.
     */
    public int Position;
    /**
     * Row shown as checked; it starts at -1, so nothing is marked before the first tap.
     */
    int selecteditem=-1;
    public Tamilbgimagefragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.tamilfragment_bgimagefragment, container, false);
        tamil_bgimage=(RecyclerView) view.findViewById(R.id.recycler_bgimage);
        tamil_bgimageadapter=new bgimageadapter(view.getContext());
        // Lays the strip out horizontally from start to end.
        tamil_bgimage.setLayoutManager(new LinearLayoutManager(view.getContext(),LinearLayoutManager.HORIZONTAL,false));
        tamil_bgimage.setAdapter(tamil_bgimageadapter);
        return view;
    }
    public class bgimageadapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        Integer path[] = new Integer[0];
        Context context;
        public bgimageadapter(Context context) {
            this.context=context;
            // Both getItemCount and the tap handler use TamilUtils.bgimages, so each row's index
            // matches the picture it applies.
            path= TamilUtils.bgimages;

        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(context).inflate(R.layout.tamilbgimageitem, parent, false);
            Item item=new Item(v);
            return item;
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            // The checked frame is shown and brought to the front only on the selected row. Hiding
            // it on all other rows matters because recycled views may still carry it from an
            // earlier bind.
            if (selecteditem == position) {
                ((Item) holder).backimagelayout.setVisibility(View.VISIBLE);
                ((Item) holder).backimagelayout.setBackgroundResource(R.drawable.itemchecked);
                ((Item) holder).backimagelayout.bringToFront();
            }
            else {
                ((Item) holder).backimagelayout.setVisibility(View.GONE);
            }
            // Glide fills the thumbnail from the resource id at this position.
            Glide.with(context).load(path[position]).into(((Item) holder).bgimageitem);
            ((Item)holder).bgimageitem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Position=position;
                    selecteditem = position;
                    // The first entry sets emptygrade, and every other entry sets
                    // bgimages[position] as the background resource. Each branch calls
                    // notifyDataSetChanged so the checked frame moves to the tapped row.
                    if(Position==0){
                        Drawable drawable = getResources().getDrawable(R.drawable.emptygrade);
                        TamilEditImageactivity.tamil_background .setImageDrawable(drawable);
                        notifyDataSetChanged();
                    }else {

                        TamilEditImageactivity.tamil_background .setImageResource(TamilUtils.bgimages[position]);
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
            ImageView bgimageitem;
            LinearLayout backimagelayout;
            public Item(View itemView) {
                super(itemView);
                bgimageitem=(ImageView) itemView.findViewById(R.id.bgimageitem);
                backimagelayout=(LinearLayout) itemView.findViewById(R.id.backimagelayout);
            }
        }

    }

}
