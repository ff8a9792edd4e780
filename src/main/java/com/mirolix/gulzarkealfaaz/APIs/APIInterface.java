/*
 * Declares the Retrofit endpoints the app reads, all under one shared relative path. Each method
 * returns an unexecuted Call, which the caller must enqueue or execute to get the parsed model.
 */
package com.mirolix.gulzarkealfaaz.APIs;

import com.mirolix.gulzarkealfaaz.models.AppsModel;
import com.mirolix.gulzarkealfaaz.models.DataModel;
import com.mirolix.gulzarkealfaaz.models.WallpaperCategoriesModel;
import com.mirolix.gulzarkealfaaz.models.WallpaperModel;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface APIInterface {

    /**
     * This is a relative path, so Retrofit resolves it against the client's base URL, and each
     * endpoint appends its script name to it.
     */
    String url = "/apis/alazy_apps/gulzar_ke_alfaaz/";

    @GET(url + "getHomeApps.php")
    Call<DataModel> doGetData(@Query("id") String id);

    @GET(url + "getWallpapers.php")
    Call<WallpaperModel> doGetWallpapers(@Query("page") int page,
                                         @Query("id") String catId);

    @GET(url + "getCategories.php")
    Call<WallpaperCategoriesModel> doGetCategories();

    @GET(url + "moreapps/moreApps.php")
    Call<AppsModel> doGetApps();
}
