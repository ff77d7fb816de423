/*
 * Offers the gradient backgrounds from TamilUtils.gradientlist in a horizontal list. Each row's
 * thumbnail is the gradient drawable rendered into a bitmap by getBitmap, and a tap sets that
 * drawable on TamilEditImageactivity's static background view. The fragment field selecteditem
 * marks the tapped row, and every tap rebinds all rows to move that mark. Position 0 is treated as
 * no gradient and sets the emptygrade drawable instead.
 */
package com.fendefen.namearttamil.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.fendefen.namearttamil.R;
import com.fendefen.namearttamil.activity.TamilEditImageactivity;
import com.fendefen.namearttamil.util.TamilUtils;

/**
 * A simple {@link Fragment} subclass.
 */
public class Tamilgradientfragment extends Fragment {
    RecyclerView tamil_recyclergradient;
    bggradientadapter tamil_bggradientadapter;
    /**
     * Last tapped position, set on every tap and used to choose between emptygrade and a gradient.
     */
    public int Position;
    /**
     * Index of the row drawn as checked; -1 leaves every row unmarked until a tap.
     */
    int selecteditem=-1;
    public Tamilgradientfragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.tamilfragment_gradientfragment, container, false);
        tamil_recyclergradient=(RecyclerView) view.findViewById(R.id.recycler_bggradient);
        tamil_bggradientadapter=new bggradientadapter(view.getContext());
        // Horizontal, not reversed, so the first gradient appears at the start.
        tamil_recyclergradient.setLayoutManager(new LinearLayoutManager(view.getContext(),LinearLayoutManager.HORIZONTAL,false));
        tamil_recyclergradient.setAdapter(tamil_bggradientadapter);
        return  view;
    }
    public class bggradientadapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>   {
        Integer path[] = new Integer[0];
        Context context;
    public bggradientadapter(Context context) {
        this.context=context;
        // Sets the row count from TamilUtils.gradientlist; the bind and tap code index the same
        // array by position.
        path= TamilUtils.gradientlist;
    }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(context).inflate(R.layout.tamilgradient, parent, false);
           Item item=new Item(v);
            return item;
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            Log.d("inside..","count");
            // Only the selected row shows the checked frame above its thumbnail; other rows hide
            // it, which also covers views recycled from a previously selected row.
            if (selecteditem == position) {
                ((Item) holder).backgradientlayout.setVisibility(View.VISIBLE);
                ((Item) holder).backgradientlayout.setBackgroundResource(R.drawable.itemchecked);
                ((Item) holder).backgradientlayout.bringToFront();
            }
            else {
                ((Item) holder).backgradientlayout.setVisibility(View.GONE);
            }
            getResources().getDrawable(TamilUtils.gradientlist[position]);

            // The thumbnail is a bitmap drawn from the drawable at its intrinsic size, and
            // getBitmap builds a new one on every bind, while a tap sets the drawable itself on
            // the background.
            Bitmap bitmap = getBitmap(TamilUtils.gradientlist[position]);
            ((Item)holder).bggradient.setImageBitmap(bitmap);
            ((Item)holder).bggradient.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Position=position;
                    selecteditem = position;
                    // Position 0 sets emptygrade, and any other position sets the gradient
                    // drawable at that index. notifyDataSetChanged in both branches rebinds all
                    // rows, so the mark moves to the tapped row.
                    if(Position==0){
                        Drawable drawable = getResources().getDrawable(R.drawable.emptygrade);
                        TamilEditImageactivity.tamil_background .setImageDrawable(drawable);
                        notifyDataSetChanged();
                    }else {
                        Drawable drawable = getResources().getDrawable(TamilUtils.gradientlist[position]);
                        TamilEditImageactivity.tamil_background .setImageDrawable(drawable);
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
            ImageView bggradient;
            LinearLayout backgradientlayout;
            public Item(View itemView) {
                super(itemView);
                bggradient=(ImageView) itemView.findViewById(R.id.bggradient);
                backgradientlayout=(LinearLayout) itemView.findViewById(R.id.backgradientlayout);
            }
        }

    }
    /**
     * Renders a drawable resource into a new ARGB_8888 bitmap of the drawable's intrinsic size.
     * The drawable must report a positive intrinsic width and height, because Bitmap.createBitmap
     * needs both above zero.
     */
    private Bitmap getBitmap(int drawableRes) {
        Drawable drawable = getResources().getDrawable(drawableRes);
        Canvas canvas = new Canvas();
        Bitmap bitmap = Bitmap.createBitmap(
                drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight(),
                Bitmap.Config.ARGB_8888);
        canvas.setBitmap(bitmap);
        // Bounds are set before drawing because a drawable paints only inside its bounds; here
        // they cover the whole bitmap.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    }
