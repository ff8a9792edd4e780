/*
 * Shows wallpaper thumbnails in a grid whose row size depends on the orientation type, followed by
 * one trailing progress row. getItemViewType picks the row kind: the final index is the progress
 * row, null entries become ad rows, and every other position is a wallpaper. Each wallpaper row
 * shows a "new" badge when its creation time lies within diffToNew hours of the moment the adapter
 * was built. Clicks pass the adapter position to the listener, and getRealPos maps that position
 * into another list. The progress bar is kept in a static field, so hideHeader and binding act on
 * the most recently created progress row.
 */
package com.mirolix.gulzarkealfaaz.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.mirolix.gulzarkealfaaz.R;
import com.mirolix.gulzarkealfaaz.interfaces.RecyclerViewClickListener;
import com.mirolix.gulzarkealfaaz.models.WallpaperModel;
import com.mirolix.gulzarkealfaaz.utils.Methods;
import com.squareup.picasso.Picasso;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class AdapterWallpaper extends RecyclerView.Adapter {

    private String type;
    private ArrayList<WallpaperModel.WallpapersBean> arrayList;
    private Context context;
    /**
     * These are recomputed by setColumnWidthHeight and applied to every wallpaper image on bind.
     */
    private int columnWidth = 0, columnHeight = 0;
    private Methods methods;
    private RecyclerViewClickListener recyclerViewClickListener;
    /**
     * Negative so it cannot collide with wallpaper rows, whose view type is their position (0 and
     * up), or with ad rows, whose type is -(position + 2).
     */
    private final int VIEW_PROG = -1;
    private Boolean isAdLoaded = false;
    /**
     * This is prefixed to each wallpaper's thumb path to build the image URL.
     */
    private String mParentUrl = "";
    /**
     * The current time is captured once at construction, so "new" is judged against when the
     * adapter was built, not when a row is bound.
     */
    private String currentDateString;
    /**
     * The threshold in hours for the "new" badge; it is compared with the whole-hour gap from
     * getDifference.
     */
    private long diffToNew;

    public AdapterWallpaper(Context context,
                            String type,
                            ArrayList<WallpaperModel.WallpapersBean> arrayList,
                            long diffToNew, RecyclerViewClickListener rvClickListener,
                            String mParentUrl) {
        this.diffToNew = diffToNew;
        this.arrayList = arrayList;
        this.context = context;
        this.type = type;
        this.mParentUrl = mParentUrl;
        currentDateString = getCurrentDate();
        // Methods must exist before setColumnWidthHeight runs on the next line, since that method
        // calls it.
        methods = new Methods(context);
        setColumnWidthHeight(type);
        this.recyclerViewClickListener = rvClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Example with 5 items: position 5 gives VIEW_PROG (-1), a null item at position 2 gives
        // -4, which is below -1 and so uses the ad layout, and position 3 gives 3, which uses the
        // wallpaper layout.
        if (viewType == VIEW_PROG) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_progressbar, parent, false);
            return new ProgressViewHolder(v);
        } else if (viewType < VIEW_PROG) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_ads, parent, false);
            return new ADViewHolder(v);
        } else {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_image_wall, parent, false);
            return new MyViewHolder(v);
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof MyViewHolder) {

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(columnWidth,
                    (int) (columnHeight * 0.4));
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);


            MyViewHolder myViewHolder = (MyViewHolder) holder;

            myViewHolder.my_image_view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The image takes the full column size computed for the current type.
            myViewHolder.my_image_view.setLayoutParams(new RelativeLayout.LayoutParams(columnWidth, columnHeight));
            Picasso.with(context).load(mParentUrl + arrayList.get(position).getThumb()).into(myViewHolder.my_image_view);

            myViewHolder.my_image_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    recyclerViewClickListener.onClick(holder.getAdapterPosition());
                }
            });
            if (isNew(arrayList.get(position).getDate_created())) {
                myViewHolder.tvIsNew.setVisibility(View.VISIBLE);
            } else {
                myViewHolder.tvIsNew.setVisibility(View.GONE);
            }
        } else {
            // Ad rows also fall into this branch. With only one row, the list is empty and that
            // row is the footer, so the spinner is hidden instead of spinning forever.
            if (getItemCount() == 1) {
                ProgressViewHolder.progressBar.setVisibility(View.GONE);
            }
        }
    }

    private boolean isNew(String dateCreated) {
        boolean isNew = false;

        try {
            // Any exception leaves isNew false. A date that fails to parse gives 1000 hours, so it
            // counts as new only when diffToNew is above 1000.
            if (getDifference(currentDateString, dateCreated) < diffToNew) {
                isNew = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isNew;
    }

    private long getDifference(String currentDateString, String dateCreated) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date d1 = null;
        Date d2 = null;
        // This is returned unchanged when either string fails to parse.
        long diffHours = 1000;
        try {
            d1 = format.parse(currentDateString);
            d2 = format.parse(dateCreated);

            //in milliseconds
            long diff = d2.getTime() - d1.getTime();

            // Integer division truncates before abs, so a gap of 90 minutes counts as 1 hour. The
            // order of the dates does not matter: 30 hours either way gives 30.
            diffHours = Math.abs(diff / (60 * 60 * 1000));

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return diffHours;
    }

    private String getCurrentDate() {

        Date today = Calendar.getInstance().getTime();

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

        return format.format(today);
    }

    @Override
    public int getItemCount() {
        // The extra row is the trailing progress footer, so the count is at least 1 even for an
        // empty list.
        return arrayList.size() + 1;
    }

    private static class ProgressViewHolder extends RecyclerView.ViewHolder {
        /**
         * This is static, so every ProgressViewHolder overwrites it and it always points at the
         * last one inflated.
         */
        private static CircularProgressBar progressBar;

        private ProgressViewHolder(View v) {
            super(v);
            progressBar = v.findViewById(R.id.progressBar);
        }
    }

    private static class ADViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout rl_native_ad;

        private ADViewHolder(View v) {
            super(v);
            rl_native_ad = v.findViewById(R.id.rl_native_ad);
        }
    }

    public void hideHeader() {
        // The catch covers the case where no progress row has been created yet and the static
        // field is still null.
        try {
            ProgressViewHolder.progressBar.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The footer sits one past the last item, at index arrayList.size().
     */
    public boolean isHeader(int position) {
        return position == arrayList.size();
    }

    private class MyViewHolder extends RecyclerView.ViewHolder {

        private CardView rootlayout;
        private ImageView my_image_view;
        private View vieww;
        private TextView textView_cat, tvIsNew;

        private MyViewHolder(View itemView) {
            super(itemView);

            this.rootlayout = itemView.findViewById(R.id.rootlayout);
            this.my_image_view = itemView.findViewById(R.id.my_image_view);
            tvIsNew = itemView.findViewById(R.id.tv_is_new);
        }
    }

    /**
     * Each wallpaper position gets its own view type, so RecyclerView reuses a holder only for the
     * same position.
     */
    @Override
    public int getItemViewType(int position) {
        if (isHeader(position)) {
            return VIEW_PROG;
        } else if (arrayList.get(position) == null) {
            return -position - 2;
        } else {
            return position;
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Rows that are already bound keep their old size until they are bound again.
     */
    public void setType(String type) {
        this.type = type;
        setColumnWidthHeight(type);
    }

    private void setColumnWidthHeight(String type) {

        // An empty or portrait type gives a square cell from getColumnWidth(2, 1). Landscape uses
        // getColumnWidth(2, 3) with a height of 0.54 of the width, so a width of 300 gives a
        // height of 162. Any other type gives a square cell from getColumnWidth(2, 3).
        if (type.equals("") || type.equals(context.getString(R.string.portrait))) {
            columnWidth = methods.getColumnWidth(2, 1);
            columnHeight = columnWidth;
        } else if (type.equals(context.getString(R.string.landscape))) {
            columnWidth = methods.getColumnWidth(2, 3);
            columnHeight = (int) (columnWidth * 0.54);
        } else {
            columnWidth = methods.getColumnWidth(2, 3);
            columnHeight = columnWidth;
        }
    }

    /**
     * indexOf matches by equals, so it returns -1 when the item is absent, and for a null ad slot
     * it returns the first null in the other list.
     */
    public int getRealPos(int pos, ArrayList<WallpaperModel.WallpapersBean> groupNativeArrayList) {
        return groupNativeArrayList.indexOf(arrayList.get(pos));
    }
}
