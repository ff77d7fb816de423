/*
 * Shows TamilUtils.textureimage drawables as a horizontal strip, marking the tapped row with a
 * checked overlay. A tap rebuilds a TextSticker from TamilUtils.textdata and TamilUtils.textstyle,
 * fills its text with the chosen bitmap through settextpaint, and swaps it in with replace. The
 * swap happens only when the shared sticker view holds stickers,
 * TamilEditImageactivity.numtextsticker is positive, and the current sticker is a TextSticker with
 * its border visible; otherwise a toast asks the user to select a text sticker. selecteditem is
 * shared between the click handler and onBindViewHolder, and notifyDataSetChanged brings them in
 * line after every tap.
 */
package com.fendefen.namearttamil.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Layout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.fendefen.namearttamil.R;
import com.fendefen.namearttamil.activity.TamilEditImageactivity;
import com.fendefen.namearttamil.util.TamilUtils;
import com.xiaopo.flying.sticker.TextSticker;

public class Tamiltexturefragment extends Fragment {
    RecyclerView tamil_texturerecycler;
    Textureadapter tamil_textureadapter;
    TextView text;

    /**
     * Starts at -1, so no row shows the checked overlay until one is tapped.
     */
    int selecteditem=-1;
    @Override

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.tamilfragment_texturefragment,container,false);
        tamil_texturerecycler=(RecyclerView)view.findViewById(R.id.recycler_textureimage);
        tamil_textureadapter=new Textureadapter(view.getContext());
        tamil_texturerecycler.setLayoutManager(new LinearLayoutManager(view.getContext(),LinearLayoutManager.HORIZONTAL,false));
        tamil_texturerecycler.setAdapter(tamil_textureadapter);
        text=(TextView)view.findViewById(R.id.textimage);
        return view;
    }
   public class Textureadapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
   {
       Context context;
       Integer[] path=new Integer[0];
       public Textureadapter(Context context)
       {
           this.context=context;
           // Takes the TamilUtils.textureimage reference, so the strip's length and order follow
           // that array.
           path=TamilUtils.textureimage;
       }
       @Override
       public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
           View v=LayoutInflater.from(context).inflate(R.layout.tamiltextureitem,parent,false);
           Item item=new Item(v);
           return item;
       }

       @Override
       public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
           Glide.with(context).load(path[position]).into(((Item)holder).textureitem);
           // Both branches are needed because rows are recycled: a reused row must have its
           // overlay hidden again unless it is the selected position.
           if (selecteditem==position)
           {
               Log.d("inside if of...","selected item");
               ((Item)holder).texturebackground.setVisibility(View.VISIBLE);
               ((Item)holder).texturebackground.setBackgroundResource(R.drawable.itemchecked);
               ((Item)holder).texturebackground.bringToFront();
           }
           else
           {
               ((Item)holder).texturebackground.setVisibility(View.GONE);

           }
           ((Item)holder).textureitem.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View view) {
                   // The selection is recorded before the checks, and notifyDataSetChanged runs in
                   // every branch, so the overlay moves to this row even when only a toast is
                   // shown.
                   selecteditem=position;

                   // The first guard rejects an empty sticker view; the second rejects a zero or
                   // negative text-sticker count kept by the activity. Both show the same message.
                   if (TamilEditImageactivity.tamil_stickerView.getStickerCount()<=0) {
                           Log.d("inside if..",String.valueOf(TamilEditImageactivity.tamil_stickerView.getStickerCount()));
                           Toast.makeText(view.getContext(), context.getResources().getString(R.string.Please_select_the_TextSticker_to_Apply_Texture), Toast.LENGTH_LONG).show();

                   }
                   else
                   if (TamilEditImageactivity.numtextsticker<=0) {
                       Log.d("inside if..",String.valueOf(TamilEditImageactivity.tamil_stickerView.getStickerCount()));
                       Toast.makeText(view.getContext(), context.getResources().getString(R.string.Please_select_the_TextSticker_to_Apply_Texture), Toast.LENGTH_LONG).show();

                   }
                   else
                   {
                       Log.d("inside else texture..",String.valueOf(TamilEditImageactivity.tamil_stickerView.getStickerCount()));
                       TextSticker tsticker = new TextSticker(view.getContext());
                       tsticker.setDrawable(ContextCompat.getDrawable(view.getContext(), R.drawable.sticker_transparent_background));
                       // The text comes from TamilUtils.textdata, not from the static text in
                       // Tamiltextfragment.
                       tsticker.setText(TamilUtils.textdata);
                       // Position 0 paints with the color18 drawable instead of its own thumbnail;
                       // every other position decodes the same resource its row displays.
                       if (position==0)
                       {
                           Bitmap   largeIcon= BitmapFactory.decodeResource(getResources(), R.drawable.color18);
                           tsticker.settextpaint(largeIcon);
                       }
                       else {
                           Bitmap largeIcon = BitmapFactory.decodeResource(getResources(), TamilUtils.textureimage[position]);
                           tsticker.settextpaint(largeIcon);
                       }

                       tsticker.setTextAlign(Layout.Alignment.ALIGN_CENTER);
                       tsticker.setTypeface(TamilUtils.textstyle);
                       tsticker.resizeText();
                       // Replaces the current sticker only when it is a TextSticker with its
                       // border showing; otherwise the texture is not applied and the toast is
                       // shown.
                       if (TamilEditImageactivity.tamil_stickerView.getCurrentSticker() instanceof TextSticker && TamilEditImageactivity.tamil_stickerView.isBorderVisible())
                       {
                           Log.d("Texture", "inside if of else");

                           TamilEditImageactivity.tamil_stickerView.replace(tsticker);
                       }
                       else
                       {
                           Log.d("Texture","inside if of else");
                           Log.d("inside if..",String.valueOf(TamilEditImageactivity.tamil_stickerView.getStickerCount()));
                           Toast.makeText(view.getContext(), context.getResources().getString(R.string.Please_select_the_TextSticker_to_Apply_Texture), Toast.LENGTH_LONG).show();                   }
                   }
                   notifyDataSetChanged();
               }
           });

       }

       @Override
       public int getItemCount() {
           // Reports one row per texture resource.
           return path.length;
       }
       /**
        * Caches the thumbnail and its overlay layout once per inflated row.
        */
       public class Item extends RecyclerView.ViewHolder
       {
           ImageView textureitem;
           LinearLayout texturebackground;

           public Item(View itemView) {
               super(itemView);
               textureitem=(ImageView)itemView.findViewById(R.id.textureitem);
               texturebackground=(LinearLayout)itemView.findViewById(R.id.texturebackground);

           }
       }
   }
}
