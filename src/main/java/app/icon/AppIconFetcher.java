/*
 * Supplies an installed app's icon as PNG bytes to Glide. loadData looks up the package through
 * the PackageManager taken at construction and turns the icon drawable into a Bitmap. It then
 * compresses that bitmap to PNG in memory and hands a ByteArrayInputStream to the callback before
 * returning, so no work outlives the call. Bitmap-backed icons are used as they are, and adaptive
 * icons on API 26 and later are flattened by drawing their two layers. Every other case, including
 * an unknown package, is reported through onLoadFailed.
 */
package app.icon;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.AdaptiveIconDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public class AppIconFetcher implements DataFetcher<InputStream> {

    public PackageModel iconModel;
    public final PackageManager packageManager;

    public AppIconFetcher(Context context, PackageModel iconModel) {
        this.iconModel = iconModel;
        this.packageManager = context.getPackageManager();
    }

    @Override
    public void loadData(Priority priority, DataFetcher.DataCallback<? super InputStream> callback) {
        ApplicationInfo applicationInfo;
        try {
            // A package that is not installed throws NameNotFoundException here, which lands in
            // the catch below.
            applicationInfo = packageManager.getApplicationInfo(iconModel.packageName, 0);
            Drawable iconDrawable = packageManager.getApplicationIcon(applicationInfo);
            Bitmap iconBitmap;
            if (iconDrawable instanceof BitmapDrawable) {
                iconBitmap = ((BitmapDrawable) iconDrawable).getBitmap();
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                iconBitmap.compress(Bitmap.CompressFormat.PNG, 100 /*ignored for PNG*/, stream);
                InputStream resultStream = new ByteArrayInputStream(stream.toByteArray());
                callback.onDataReady(resultStream);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                    && iconDrawable instanceof AdaptiveIconDrawable) {
                // The SDK check is evaluated first, so AdaptiveIconDrawable is only touched on API
                // 26 and later, where the class exists.
                Drawable background = ((AdaptiveIconDrawable) iconDrawable).getBackground();
                Drawable foreground = ((AdaptiveIconDrawable) iconDrawable).getForeground();

                // The background goes at index 0 so the foreground paints over it. No mask is
                // applied, so the output is the full unclipped square of both layers.
                Drawable[] layers = new Drawable[2];
                layers[0] = background;
                layers[1] = foreground;

                LayerDrawable layerDrawable = new LayerDrawable(layers);

                // The size comes from the layers' intrinsic sizes. If it is zero or negative,
                // createBitmap throws and the load fails through the catch.
                int width = layerDrawable.getIntrinsicWidth();
                int height = layerDrawable.getIntrinsicHeight();

                Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                bitmap.setHasAlpha(true);
                Canvas canvas = new Canvas(bitmap);
                // Without bounds the layers would draw into an empty rectangle; matching the
                // canvas makes them fill the whole bitmap.
                layerDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                layerDrawable.draw(canvas);

                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.PNG, 100 /*ignored for PNG*/, stream);
                InputStream resultStream = new ByteArrayInputStream(stream.toByteArray());
                callback.onDataReady(resultStream);
            } else {
                // Any other drawable type is sent to the same failure path as a lookup error.
                throw new RuntimeException("error");
            }
        } catch (Exception e) {
            e.printStackTrace();
            callback.onLoadFailed(e);
        }
    }

    /**
     * All work finishes synchronously inside loadData, so there is nothing to clean up or cancel.
     */
    @Override
    public void cleanup() {

    }

    @Override
    public void cancel() {

    }

    @Override
    public Class<InputStream> getDataClass() {
        return InputStream.class;
    }

    @Override
    public DataSource getDataSource() {
        // LOCAL because the bytes are produced on the device from the package manager.
        return DataSource.LOCAL;
    }
}
