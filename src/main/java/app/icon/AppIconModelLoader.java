/*
 * Turns a PackageModel into a load: the cache key is the package name alone, and the fetch is an
 * AppIconFetcher for the same context.
 */
package app.icon;

import android.content.Context;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.signature.ObjectKey;

import java.io.InputStream;

public class AppIconModelLoader implements ModelLoader<PackageModel, InputStream> {

    public Context context;

    public AppIconModelLoader(Context context) {
        this.context = context;
    }

    @Override
    public ModelLoader.LoadData<InputStream> buildLoadData(PackageModel model, int width, int height, Options options) {
        // Width, height and options are not part of the key, so all requests for one package share
        // one cache entry whatever size is asked for.
        return new ModelLoader.LoadData<>(new ObjectKey(model.packageName),
                new AppIconFetcher(context, model));
    }

    @Override
    public boolean handles(PackageModel model) {
        // Accepts every model.
        return true;
    }
}
