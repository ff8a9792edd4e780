/*
 * Drives the real activities against a Python stub server on localhost port 8080, started once for
 * the class and stopped after it. Retrofit posts its callbacks to the main looper, which
 * Robolectric runs only when idled, so waitFor alternates idling with real sleeps until a
 * condition holds. home and nature open the start screen and then the first category. Tests tap
 * views and build the next activity from the recorded intent themselves. The expected names, ids
 * and URLs are the stub's data.
 */
package com.mirolix.gulzarkealfaaz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mirolix.gulzarkealfaaz.APIs.APIClient;
import com.mirolix.gulzarkealfaaz.models.DataModel;

import java.io.IOException;
import java.net.Socket;
import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowToast;

import retrofit2.Response;

/** The jobs from MainActivity on, against stubs/api_server.py. */
@RunWith(RobolectricTestRunner.class)
public class AppJobsTest {

    private static Process server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Output is discarded so the child process never blocks on a full pipe.
        server = new ProcessBuilder("python3", "stubs/api_server.py")
                .redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
        // Polls by opening a socket: up to 101 attempts 100 ms apart, about ten seconds, before
        // the last connection error is thrown.
        for (int i = 0; ; i++) {
            try (Socket socket = new Socket("localhost", 8080)) {
                return;
            } catch (IOException e) {
                if (i == 100) throw e;
                Thread.sleep(100);
            }
        }
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.destroy();
        // Waiting for exit releases the port before failedCallShowsToastAndLeavesListEmpty starts
        // the server again.
        server.waitFor();
    }

    private static void waitFor(Callable<Boolean> condition) throws Exception {
        // At most 200 rounds of 20 ms idling plus a 20 ms sleep, roughly four seconds of real
        // time; the sleep gives OkHttp's background thread time to finish the call.
        for (int i = 0; i < 200 && !condition.call(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        // Checked once more so that a timeout fails the test instead of passing silently.
        assertTrue(condition.call());
    }

    private static View row(Activity activity, int position) {
        RecyclerView recyclerView = activity.findViewById(R.id.recyclerView);
        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(position);
        // A holder exists only for rows the RecyclerView has laid out, so null means the row is
        // not shown yet.
        return holder == null ? null : holder.itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static MainActivity home() throws Exception {
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Row 2 existing means all three expected categories are bound.
        waitFor(() -> row(activity, 2) != null);
        return activity;
    }

    private static WallpapersActivity nature() throws Exception {
        MainActivity home = home();
        row(home, 0).findViewById(R.id.iv_cat).performClick();
        final WallpapersActivity activity = Robolectric.buildActivity(WallpapersActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        // Row 5 being bound means the first page has arrived.
        waitFor(() -> row(activity, 5) != null);
        return activity;
    }

    @Test
    public void homeShowsCategoriesWithAdLabelOnAppEntryOnly() throws Exception {
        MainActivity activity = home();
        String[] names = {"Nature", "Cities", "Poetry app"};
        int[] ad = {View.GONE, View.GONE, View.VISIBLE};
        for (int i = 0; i < 3; i++) {
            assertEquals(names[i], text(row(activity, i), R.id.tv_cat_title));
            assertEquals(ad[i], row(activity, i).findViewById(R.id.tvAd).getVisibility());
        }
    }

    @Test
    public void homeTapOpensCategoryOrAppUrl() throws Exception {
        MainActivity activity = home();
        row(activity, 1).findViewById(R.id.iv_cat).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(WallpapersActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("2", intent.getStringExtra("id"));
        assertEquals("Cities", intent.getStringExtra("name"));

        row(activity, 2).findViewById(R.id.iv_cat).performClick();
        intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("http://localhost:8080/apps/poetry", intent.getDataString());
    }

    @Test
    public void wallpapersLoadPageByPageUntilAnEmptyPage() throws Exception {
        final WallpapersActivity activity = nature();
        assertEquals("Nature", activity.getTitle());
        final RecyclerView recyclerView = activity.findViewById(R.id.recyclerView);
        assertEquals(7, recyclerView.getAdapter().getItemCount());

        // Bringing row 6 into view makes it the last visible row, which triggers loadWallpapers in
        // the activity's scroll listener; the count rising to 8 shows that a second page was
        // appended.
        recyclerView.scrollToPosition(6);
        waitFor(() -> recyclerView.getAdapter().getItemCount() == 8);
        recyclerView.scrollToPosition(7);
        // The next load returns an empty page, so hideHeader leaves the last row's progress bar
        // gone.
        waitFor(() -> row(activity, 7) != null && row(activity, 7).findViewById(R.id.progressBar).getVisibility() == View.GONE);
    }

    @Test
    public void wallpaperTapOpensItsImage() throws Exception {
        WallpapersActivity activity = nature();
        row(activity, 0).findViewById(R.id.my_image_view).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The data is base_url followed by the first wallpaper's thumb.
        assertEquals("http://localhost:8080/images/wallpaper.png", intent.getDataString());
    }

    @Test
    public void moreAppsFromTheMenuListAndOpenApps() throws Exception {
        MainActivity home = home();
        // The menu is built and the item selected by calling the activity's callbacks directly.
        RoboMenu menu = new RoboMenu(home);
        home.onCreateOptionsMenu(menu);
        MenuItem item = menu.getItem(0);
        assertEquals("More apps", item.getTitle().toString());
        home.onOptionsItemSelected(item);

        final MoreAppsActivity activity = Robolectric.buildActivity(MoreAppsActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        waitFor(() -> row(activity, 1) != null);
        assertEquals("Poetry", text(row(activity, 0), R.id.tvAppName));
        assertEquals("Quotes", text(row(activity, 1), R.id.tvAppName));
        // The whole row is clicked here, whereas category rows are tapped on iv_cat.
        row(activity, 1).performClick();
        assertEquals("http://localhost:8080/apps/quotes", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void homeAppsDataIsAskedForById() throws Exception {
        // execute runs the call on the test thread, so no looper idling is needed; the callback
        // executor applies only to enqueue.
        Response<DataModel> response = APIClient.getClient(RuntimeEnvironment.getApplication()).doGetData("3").execute();
        assertTrue(response.isSuccessful());
        assertNotNull(response.body());
        assertEquals("3", response.raw().request().url().queryParameter("id"));
    }

    @Test
    public void failedCallShowsToastAndLeavesListEmpty() throws Exception {
        // Stopping the server makes the categories call fail, so Result's onFailure shows a Toast
        // and nothing is added.
        stopServer();
        try {
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
            assertEquals(0, ((RecyclerView) activity.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        } finally {
            // Restarted in finally because JUnit fixes no test order and the other tests need the
            // server.
            startServer();
        }
    }
}
