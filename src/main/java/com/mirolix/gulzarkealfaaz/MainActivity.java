/*
 * Shows the home grid of categories fetched from the API and routes taps. The list field is handed
 * to the adapter when it is built and filled in place when the categories call succeeds, followed
 * by notifyDataSetChanged. A tapped entry flagged as an app opens its url through an ACTION_VIEW
 * intent, and any other entry opens WallpapersActivity with its id and name. The single
 * options-menu item opens MoreAppsActivity.
 */
package com.mirolix.gulzarkealfaaz;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mirolix.gulzarkealfaaz.APIs.APIClient;
import com.mirolix.gulzarkealfaaz.adapters.AdapterCategoriesHome;
import com.mirolix.gulzarkealfaaz.interfaces.RecyclerViewClickListener;
import com.mirolix.gulzarkealfaaz.models.WallpaperCategoriesModel;

import java.util.ArrayList;

public class MainActivity extends Activity {

    private ArrayList<WallpaperCategoriesModel.CategoryBean> arrayList = new ArrayList<>();
    private AdapterCategoriesHome adapterCategoriesHome;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        adapterCategoriesHome = new AdapterCategoriesHome(this, arrayList, new RecyclerViewClickListener() {
            @Override
            public void onClick(int position) {
                // isApp is compared as a string: only exactly "1" opens a link, and every other
                // value leads to the wallpapers screen.
                if (adapterCategoriesHome.getIsApp(position).equals("1")) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(adapterCategoriesHome.getAppUrl(position))));
                } else {
                    Intent intent = new Intent(MainActivity.this, WallpapersActivity.class);
                    // The keys "id" and "name" must match what WallpapersActivity reads in
                    // onCreate.
                    intent.putExtra("id", adapterCategoriesHome.getID(position));
                    intent.putExtra("name", adapterCategoriesHome.getName(position));
                    startActivity(intent);
                }
            }
        });
        recyclerView.setAdapter(adapterCategoriesHome);

        // The adapter is attached first, with the empty list; rows appear only once onSuccess
        // appends the categories on the main thread.
        APIClient.getClient(this).doGetCategories().enqueue(new APIClient.Result<WallpaperCategoriesModel>(this) {
            @Override
            public void onSuccess(WallpaperCategoriesModel body) {
                arrayList.addAll(body.getCategory());
                adapterCategoriesHome.notifyDataSetChanged();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(R.string.more_apps);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every selected item opens MoreAppsActivity, since onCreateOptionsMenu adds only one.
        startActivity(new Intent(this, MoreAppsActivity.class));
        return true;
    }
}
