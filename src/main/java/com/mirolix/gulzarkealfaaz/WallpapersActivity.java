/*
 * Shows one category's wallpapers in a two-column grid and loads them page by page. The category
 * id and the title come from the launching intent. loadWallpapers asks for the current page,
 * appends a non-empty result and advances page, while an empty page sets isOver and hides the
 * adapter's header. The scroll listener starts the next load when the last visible row is a
 * header, no load is running and the end has not been reached.
 */
package com.mirolix.gulzarkealfaaz;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mirolix.gulzarkealfaaz.APIs.APIClient;
import com.mirolix.gulzarkealfaaz.adapters.AdapterWallpaper;
import com.mirolix.gulzarkealfaaz.interfaces.RecyclerViewClickListener;
import com.mirolix.gulzarkealfaaz.models.WallpaperModel;

import java.util.ArrayList;

public class WallpapersActivity extends Activity {

    private ArrayList<WallpaperModel.WallpapersBean> arrayList = new ArrayList<>();
    private AdapterWallpaper adapterWallpaper;
    private RecyclerView recyclerView;
    private String id;
    private int page = 1;
    /**
     * isLoading is raised before each request and lowered only in onSuccess; isOver, once set,
     * stops all further loads.
     */
    private boolean isLoading = false, isOver = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        id = getIntent().getStringExtra("id");
        setTitle(getIntent().getStringExtra("name"));

        adapterWallpaper = new AdapterWallpaper(this, getString(R.string.portrait), arrayList, 24, new RecyclerViewClickListener() {
            @Override
            public void onClick(int position) {
                // thumb is appended directly to base_url with no separator added, so it must be a
                // path relative to it.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.base_url) + arrayList.get(position).getThumb())));
            }
        }, getString(R.string.base_url));

        final GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Header rows fill both columns; every other row takes one of the two.
                return adapterWallpaper.isHeader(position) ? 2 : 1;
            }
        });

        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (!isLoading && !isOver && adapterWallpaper.isHeader(gridLayoutManager.findLastVisibleItemPosition())) {
                    loadWallpapers();
                }
            }
        });

        loadWallpapers();
    }

    private void loadWallpapers() {
        // Raised before enqueue so that scroll events during the request cannot start a second
        // request for the same page.
        isLoading = true;
        APIClient.getClient(this).doGetWallpapers(page, id).enqueue(new APIClient.Result<WallpaperModel>(this) {
            @Override
            public void onSuccess(WallpaperModel body) {
                // Set with the first page: bound to an empty list, the adapter hides its spinner.
                if (recyclerView.getAdapter() == null) {
                    recyclerView.setAdapter(adapterWallpaper);
                }
                if (body.getWallpapers().isEmpty()) {
                    isOver = true;
                    adapterWallpaper.hideHeader();
                } else {
                    arrayList.addAll(body.getWallpapers());
                    adapterWallpaper.notifyDataSetChanged();
                    // page advances only after data arrives: after pages 1 and 2 return
                    // wallpapers, the next request asks for page 3.
                    page++;
                }
                isLoading = false;
            }
        });
    }
}
