package com.zaltetor.Helper;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;

import com.github.kevinsawicki.http.HttpRequest;
import com.zaltetor.HomeworkActivity;
import com.zaltetor.model.Ads;

import java.io.InputStream;
import java.util.Random;

public class Utils {

    public static void openUrl(String url, Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        context.startActivity(intent);
    }

    /**
     * Shows one ad picked at random from HomeworkActivity.adsList and makes it the selected ad.
     * The view is hidden while the list is empty. Its image is fetched in the background and a tap
     * opens the ad's link.
     */
    public static void setAds(final Context context, ImageView view) {
        if (HomeworkActivity.adsList.isEmpty()) {
            view.setVisibility(View.GONE);
            return;
        }
        final Ads ads = HomeworkActivity.adsList.get(new Random().nextInt(HomeworkActivity.adsList.size()));
        HomeworkActivity.selectedAds = ads;
        view.setVisibility(View.VISIBLE);
        view.setTag(ads);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openUrl(ads.getLink(), context);
            }
        });
        new LoadImageAsyncTask(view, ads).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private static class LoadImageAsyncTask extends AsyncTask<Void, Void, Bitmap> {
        private ImageView view;
        private Ads ads;

        LoadImageAsyncTask(ImageView view, Ads ads) {
            this.view = view;
            this.ads = ads;
        }

        @Override
        protected Bitmap doInBackground(Void... voids) {
            try {
                InputStream stream = HttpRequest.get(ads.getImage()).stream();
                Bitmap bitmap = BitmapFactory.decodeStream(stream);
                stream.close();
                return bitmap;
            } catch (Exception e) {
                return null;
            }
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            // A later call may have put another ad on the same view meanwhile.
            if (bitmap != null && view.getTag() == ads) {
                view.setImageBitmap(bitmap);
            }
        }
    }
}
