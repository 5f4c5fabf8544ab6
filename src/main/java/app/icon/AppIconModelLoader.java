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
        PackageModel iconModel = (PackageModel) model;
        // Width, height and options are ignored; every request gets a new fetcher for the package.
        return new ModelLoader.LoadData<>(new ObjectKey(iconModel.packageName),
                new AppIconFetcher(context, iconModel));
    }

    @Override
    public boolean handles(PackageModel model) {
        // Accepts every model; the cast throws for anything except a PackageModel.
        PackageModel iconModel = (PackageModel) model;
        return true;
    }
}
