/*
 * Binds a list of wallpaper categories to grid cells, each with a bold custom-font title and a
 * Picasso-loaded image. Only the image is clickable, and a click reports just the adapter position
 * to the shared RecyclerViewClickListener. The caller then uses the position accessors (getID,
 * getName, getIsApp, getAppUrl) to turn that position back into category data. Entries whose isApp
 * flag is "1" also show an ad label.
 */
package com.mirolix.gulzarkealfaaz.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mirolix.gulzarkealfaaz.R;
import com.mirolix.gulzarkealfaaz.interfaces.RecyclerViewClickListener;
import com.mirolix.gulzarkealfaaz.models.WallpaperCategoriesModel;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class AdapterCategoriesHome extends RecyclerView.Adapter {

    private Context context;
    private ArrayList<WallpaperCategoriesModel.CategoryBean> arrayList;
    private RecyclerViewClickListener recyclerViewClickListener;
    WallpaperCategoriesModel.CategoryBean categories;
    Typeface typeface;

    public AdapterCategoriesHome(Context context,
                                 ArrayList<WallpaperCategoriesModel.CategoryBean> arrayList,
                                 RecyclerViewClickListener rvClickListener) {
        this.context = context;
        this.arrayList = arrayList;
        this.recyclerViewClickListener = rvClickListener;
        // The font is read from assets once per adapter rather than on every bind.
        typeface = Typeface.createFromAsset(context.getAssets(), "fonts/appfont.ttf");
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_categories, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        MyViewHolder myViewHolder = (MyViewHolder) holder;

        myViewHolder.textView_cat.setTypeface(myViewHolder.textView_cat.getTypeface(), Typeface.BOLD);

        myViewHolder.textView_cat.setText(this.arrayList.get(position).getCategory_name());
        myViewHolder.textView_cat.setTypeface(typeface, Typeface.BOLD);

        // The listener reads holder.getAdapterPosition() at click time instead of capturing
        // `position`, so the index stays right after items shift; it is -1 if the row has already
        // been removed.
        myViewHolder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recyclerViewClickListener.onClick(holder.getAdapterPosition());
            }
        });


        // Only the exact string "1" marks an app entry, and any other value, including "", takes
        // the else branch. The image view's tag records the same choice as "app" or "noapp".
        if (arrayList.get(position).getIsApp().equals("1")) {
            myViewHolder.tvAd.setVisibility(View.VISIBLE);
            myViewHolder.imageView.setTag("app");
        } else {
            myViewHolder.tvAd.setVisibility(View.GONE);
            myViewHolder.imageView.setTag("noapp");
        }

        Picasso.with(context).load(arrayList.get(position).getCategory_image()).into(myViewHolder.imageView);
    }

    @Override
    public int getItemCount() {
        return this.arrayList.size();
    }

    /**
     * These lookups index the same list the rows were bound from, so a position from the click
     * listener maps straight to its category.
     */
    public String getID(int pos) {
        return arrayList.get(pos).getCid();
    }

    public String getName(int pos) {
        return arrayList.get(pos).getCategory_name();
    }

    public String getIsApp(int pos) {
        return arrayList.get(pos).getIsApp();
    }

    public String getAppUrl(int pos) {
        return arrayList.get(pos).getUrl();
    }


    private class MyViewHolder extends RecyclerView.ViewHolder {


        private ImageView imageView;
        private TextView textView_cat;
        private TextView tvAd;

        private MyViewHolder(View itemView) {
            super(itemView);

            this.imageView = itemView.findViewById(R.id.iv_cat);
            this.textView_cat = itemView.findViewById(R.id.tv_cat_title);
            this.tvAd = itemView.findViewById(R.id.tvAd);
        }
    }


    /**
     * The id is just the position, so it is stable only while the list order does not change.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }
}
