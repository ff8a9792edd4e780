/*
 * Tests AdapterWallpaper on its own, with no activity or network: the thumbnail size for each
 * display type, the ad slot for a null entry together with getRealPos, and the new label by age.
 * The helpers parse wallpaper entries from JSON and bind one row in a throwaway RecyclerView, and
 * each test reads views of that bound row.
 */
package com.mirolix.gulzarkealfaaz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.mirolix.gulzarkealfaaz.adapters.AdapterWallpaper;
import com.mirolix.gulzarkealfaaz.models.WallpaperModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** On Robolectric's default 320dp-wide mdpi screen. */
@RunWith(RobolectricTestRunner.class)
public class AdapterWallpaperTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private static ArrayList<WallpaperModel.WallpapersBean> wallpapers(String... dates) {
        // Builds one object per date, e.g. ("a", "b") gives
        // {"wallpapers":[{"date_created":"a"},{"date_created":"b"}]}, and thumb is left null.
        String json = "{\"wallpapers\":[{\"date_created\":\"" + String.join("\"},{\"date_created\":\"", dates) + "\"}]}";
        return new Gson().fromJson(json, WallpaperModel.class).getWallpapers();
    }

    private View bind(AdapterWallpaper adapter, int position) {
        RecyclerView parent = new RecyclerView(context);
        // Inflating an item against a RecyclerView parent needs a layout manager to create its
        // layout params.
        parent.setLayoutManager(new LinearLayoutManager(context));
        // Passing the position's own view type lets a null entry get a different row layout from a
        // wallpaper.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(parent, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    private void assertThumb(AdapterWallpaper adapter, int width, int height) {
        ViewGroup.LayoutParams params = bind(adapter, 0).findViewById(R.id.my_image_view).getLayoutParams();
        assertEquals(width, params.width);
        assertEquals(height, params.height);
    }

    @Test
    public void thumbSizeFollowsTheType() {
        AdapterWallpaper adapter = new AdapterWallpaper(context, "", wallpapers("x"), 24, null, "");
        // These are exact pixel sizes on the test screen. The empty type given to the constructor
        // yields the same 158 square as portrait, and switching back to portrait later restores
        // it.
        assertThumb(adapter, 158, 158);
        adapter.setType(context.getString(R.string.landscape));
        // Landscape and square share the 155 width and differ only in height.
        assertThumb(adapter, 155, 83);
        adapter.setType("square");
        assertThumb(adapter, 155, 155);
        adapter.setType(context.getString(R.string.portrait));
        assertThumb(adapter, 158, 158);
    }

    @Test
    public void nullEntryIsAnAdSlotAndGetRealPosFindsTheSameEntry() {
        ArrayList<WallpaperModel.WallpapersBean> list = wallpapers("a", "b");
        list.add(1, null);
        AdapterWallpaper adapter = new AdapterWallpaper(context, "", list, 24, null, "");
        assertNotNull(bind(adapter, 1).findViewById(R.id.rl_native_ad));
        assertNull(bind(adapter, 0).findViewById(R.id.rl_native_ad));

        ArrayList<WallpaperModel.WallpapersBean> other = new ArrayList<>(list);
        Collections.reverse(other);
        // Reversed, the list is b, null, a: entry a from adapter position 0 is at index 2, and the
        // null slot stays at index 1.
        assertEquals(2, adapter.getRealPos(0, other));
        assertEquals(1, adapter.getRealPos(1, other));
        // A separately parsed "a" is a different object and WallpapersBean defines no equals, so
        // it is not found.
        assertEquals(-1, adapter.getRealPos(0, wallpapers("a")));
    }

    @Test
    public void newLabelOnlyWithinTheGivenHours() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        long now = System.currentTimeMillis();
        AdapterWallpaper adapter = new AdapterWallpaper(context, "", wallpapers(
                format.format(new Date(now - 3600000L)), format.format(new Date(now - 48 * 3600000L)), "soon"),
                24, null, "");
        // An entry one hour old shows the label, one 48 hours old hides it, and the unparsable
        // "soon" hides it without throwing.
        int[] expected = {View.VISIBLE, View.GONE, View.GONE};
        for (int i = 0; i < 3; i++) {
            assertEquals(expected[i], bind(adapter, i).findViewById(R.id.tv_is_new).getVisibility());
        }
    }
}
