/*
 * Lists other apps in a single column and opens the url of a tapped entry with an ACTION_VIEW
 * intent. As on the home screen, the adapter holds the same list object that onSuccess later
 * appends the fetched apps to before calling notifyDataSetChanged. Until then, or after a failed
 * call, the list stays empty.
 */
package com.mirolix.gulzarkealfaaz;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mirolix.gulzarkealfaaz.APIs.APIClient;
import com.mirolix.gulzarkealfaaz.adapters.MoreAppsAdapter;
import com.mirolix.gulzarkealfaaz.models.AppsModel;

import java.util.ArrayList;

public class MoreAppsActivity extends Activity {

    private ArrayList<AppsModel.AppsBean> arrayList = new ArrayList<>();
    private MoreAppsAdapter moreAppsAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);

        moreAppsAdapter = new MoreAppsAdapter(this, arrayList);
        moreAppsAdapter.setOnItemClickListener(new MoreAppsAdapter.MyClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // The entry is looked up through the adapter at tap time, so it reflects the list
                // as filled by onSuccess.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(moreAppsAdapter.getItem(position).getUrl())));
            }
        });

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(moreAppsAdapter);

        APIClient.getClient(this).doGetApps().enqueue(new APIClient.Result<AppsModel>(this) {
            @Override
            public void onSuccess(AppsModel body) {
                arrayList.addAll(body.getApps());
                moreAppsAdapter.notifyDataSetChanged();
            }
        });
    }
}
