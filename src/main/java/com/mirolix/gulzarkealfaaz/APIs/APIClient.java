/*
 * Builds one shared Retrofit client and wraps its callbacks. getClient creates the instance on
 * first use, with the base_url resource, a Gson converter and callbacks posted to the main looper.
 * It keeps that instance in a static field for the rest of the process and returns a new
 * APIInterface proxy over it on each call. Result turns Retrofit's two callbacks into one
 * onSuccess for 2xx responses and shows a Toast otherwise.
 */
package com.mirolix.gulzarkealfaaz.APIs;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.mirolix.gulzarkealfaaz.R;

import java.util.concurrent.Executor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class APIClient {

    private static Retrofit retrofit;

    public static APIInterface getClient(Context context) {
        // Only the first caller's context supplies base_url; later calls reuse the stored instance
        // unchanged.
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(context.getString(R.string.base_url))
                    .addConverterFactory(GsonConverterFactory.create())
                    // Callbacks touch views, so they always run on the main thread.
                    .callbackExecutor(new Executor() {
                        @Override
                        public void execute(Runnable runnable) {
                            new Handler(Looper.getMainLooper()).post(runnable);
                        }
                    })
                    .build();
        }
        return retrofit.create(APIInterface.class);
    }

    /** A failed call or an error status only shows its message in a Toast. */
    public abstract static class Result<T> implements Callback<T> {

        private Context context;

        public Result(Context context) {
            this.context = context;
        }

        public abstract void onSuccess(T body);

        @Override
        public void onResponse(Call<T> call, Response<T> response) {
            if (response.isSuccessful()) {
                onSuccess(response.body());
            } else {
                // A non-2xx status shows the HTTP reason phrase and skips onSuccess, so callers'
                // lists stay as they were.
                Toast.makeText(context, response.message(), Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onFailure(Call<T> call, Throwable t) {
            Toast.makeText(context, t.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
