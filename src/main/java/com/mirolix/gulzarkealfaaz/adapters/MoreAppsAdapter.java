/*
 * Binds a list of other apps to clickable cards that show a name in the app's custom font and a
 * Glide-loaded icon. Each card's click goes through its view holder to one MyClickListener, which
 * gets the adapter position and the clicked view, and the caller can resolve that position with
 * getItem.
 */
package com.mirolix.gulzarkealfaaz.adapters;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.mirolix.gulzarkealfaaz.R;
import com.mirolix.gulzarkealfaaz.models.AppsModel;

import java.util.ArrayList;

public class MoreAppsAdapter extends RecyclerView.Adapter<MoreAppsAdapter.MyViewHolder> {

    private ArrayList<AppsModel.AppsBean> appsList;
    private Activity activity;
    private MyClickListener myClickListener;
    Typeface typeface;

    /**
     * Implementations receive the current adapter position and the clicked card view.
     */
    public interface MyClickListener {
        public void onItemClick(int position, View v);
    }

    public void setOnItemClickListener(MyClickListener myClickListener) {
        this.myClickListener = myClickListener;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        View view;
        TextView tvAppName;
        ImageView ivAppIcon;
        CardView parent;

        public MyViewHolder(View view) {
            super(view);
            parent = view.findViewById(R.id.parent);
            tvAppName = view.findViewById(R.id.tvAppName);
            ivAppIcon = view.findViewById(R.id.appIcon);
            // The whole card is the click target, not only the icon or the name.
            parent.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The listener is called without a null check, so setOnItemClickListener must be
            // called before the first click. The position is -1 if the row has already been
            // removed.
            myClickListener.onItemClick(getAdapterPosition(), v);
        }
    }

    public MoreAppsAdapter(Activity activity, ArrayList<AppsModel.AppsBean> appsList) {
        this.appsList = appsList;
        this.activity = activity;
        // The font is read from assets once and reused for every bound row.
        typeface = Typeface.createFromAsset(activity.getAssets(), "fonts/appfont.ttf");
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.inf_more_apps, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        AppsModel.AppsBean appsListModel = appsList.get(position);
        String appName = appsListModel.getName();

        holder.tvAppName.setText(appName);
        holder.tvAppName.setTypeface(typeface);
        // The Glide request is tied to the activity, and centerCrop fills the icon view and trims
        // any overflow.
        Glide.with(activity).load(appsListModel.getThumb()).centerCrop().into(holder.ivAppIcon);
    }

    /**
     * Uses the same indexing as binding, so a position from onItemClick selects the app that was
     * clicked.
     */
    public AppsModel.AppsBean getItem(int position) {
        return appsList.get(position);
    }

    @Override
    public int getItemCount() {
        return appsList.size();
    }
}
