/*
 * Each build call returns a fresh AppIconModelLoader bound to the context given here. The
 * multi-factory is not consulted, and teardown has nothing to release because the factory holds
 * only that context.
 */
package app.icon;

import android.content.Context;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.io.InputStream;

public class AppIconLoaderFactory implements ModelLoaderFactory<PackageModel, InputStream> {

    public Context context;

    public AppIconLoaderFactory(Context context) {
        this.context = context;
    }

    @Override
    public ModelLoader<PackageModel, InputStream> build(MultiModelLoaderFactory multiFactory) {
        return new AppIconModelLoader(context);
    }

    @Override
    public void teardown() {
    }
}
