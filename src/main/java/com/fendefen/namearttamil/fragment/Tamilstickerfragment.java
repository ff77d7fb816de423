/*
 * Shows the drawable resource IDs in mThumbIds as a horizontal strip of thumbnails. Tapping one
 * turns that resource into a DrawableSticker and adds it to the sticker view held in the static
 * field TamilEditImageactivity.tamil_stickerView. The inner adapter reads the enclosing fragment's
 * array and writes the tapped position back into the fragment's selecteditem. That static sticker
 * view is dereferenced at tap time, so it has to be assigned by then.
 */
package com.fendefen.namearttamil.fragment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.fendefen.namearttamil.R;
import com.fendefen.namearttamil.activity.TamilEditImageactivity;
import com.xiaopo.flying.sticker.DrawableSticker;

public class Tamilstickerfragment extends Fragment  {
    stickeradapter  tamil_stickeradapter;
    RecyclerView tamil_recyclesticker;
    GridView tamil_gridView;
    ImageView tamil_stickerimage;
    /**
     * Starts at -1, meaning no thumbnail has been tapped yet; the adapter's click handler
     * overwrites it with the tapped position.
     */
    int selecteditem=-1;


    /**
     * Holds 25 resource IDs. Row i of the strip shows mThumbIds[i], and tapping row i adds the
     * sticker for the same index.
     */
    public  Integer[] mThumbIds = {
            R.drawable.sticker1, R.drawable.sticker2, R.drawable.sticker3, R.drawable.sticker4,
            R.drawable.sticker5, R.drawable.sticker6, R.drawable.sticker7, R.drawable.sticker8,
            R.drawable.sticker9, R.drawable.sticker10, R.drawable.sticker11, R.drawable.sticker12,
            R.drawable.sticker13, R.drawable.sticker14, R.drawable.sticker15, R.drawable.sticker16,
            R.drawable.sticker17, R.drawable.sticker18, R.drawable.sticker19, R.drawable.sticker20,
            R.drawable.sticker21, R.drawable.sticker22, R.drawable.sticker23, R.drawable.sticker24, R.drawable.sticker25
    };
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.tamilfragment_stickerfragment,container,false);
        tamil_stickerimage=(ImageView)view.findViewById(R.id.images);
        tamil_gridView=(GridView)view.findViewById(R.id.gridView);
        tamil_recyclesticker=(RecyclerView)view.findViewById(R.id.recyclesticker);
        tamil_stickeradapter=new stickeradapter(view.getContext());
        // Scrolls horizontally; the final false keeps the normal left-to-right order.
        tamil_recyclesticker.setLayoutManager(new LinearLayoutManager(view.getContext(),LinearLayoutManager.HORIZONTAL,false));
        tamil_recyclesticker.setAdapter(tamil_stickeradapter);
        Log.d("inside the.....","sticker..");
        return view;
    }
    public class stickeradapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
    {
        Context context;
        /**
         * The empty array is replaced in the constructor; getItemCount reports its length.
         */
        Integer[] path=new Integer[0];
        public stickeradapter(Context context)
        {
            this.context=context;
            // Assigns the fragment's array reference rather than a copy, so path and mThumbIds
            // always hold the same entries at the same index.
            path=mThumbIds;
        }
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v=LayoutInflater.from(context).inflate(R.layout.tamilstickerimageitem,parent,false);
            Item item=new Item(v);

            return item;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            Log.d("inside...","onBindviewholder");
            // Glide loads the resource ID straight into the row's ImageView.
            Glide.with(context).load(path[position]).into(((Item)holder).bgimageitem);
            ((Item)holder).bgimageitem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // position is the value captured when this row was bound, so the listener is
                    // re-created on every bind to keep it current.
                    selecteditem=position;
                    // Resolves the drawable with the sticker view's own context. It indexes
                    // mThumbIds, which is the same array as path.
                    Drawable drawable1 = ContextCompat.getDrawable(TamilEditImageactivity.tamil_stickerView.getContext(), mThumbIds[position]);
                    TamilEditImageactivity.tamil_stickerView.addSticker(new DrawableSticker(drawable1));
                    // Rebinds every visible row after each tap.
                    notifyDataSetChanged();
                }
            });

        }

        @Override
        public int getItemCount() {
            return path.length;
        }

        /**
         * Looks up the row's views once per inflated row so that binding does not search the
         * layout again.
         */
        public class Item extends RecyclerView.ViewHolder
        {
            ImageView bgimageitem;
            LinearLayout backimagelayout;


            public Item(View itemView) {
                super(itemView);
                bgimageitem=(ImageView)itemView.findViewById(R.id.bgimageitem);
                backimagelayout=(LinearLayout)itemView.findViewById(R.id.backimagelayout);

            }
        }


    }

}
