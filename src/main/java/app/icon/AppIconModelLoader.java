package app.icon;

import android.content.Context;

import b.d.a.n.n.n_2;

public class AppIconModelLoader implements n_2 {

    public Context context;

    public AppIconModelLoader(Context context) {
        this.context = context;
    }

    @Override
    public n_2.a a(Object model, int width, int height, b.d.a.n.g options) {
        PackageModel iconModel = (PackageModel) model;
        // Width, height and options are ignored; every request gets a new fetcher for the package.
        return new n_2.a<>(new b.d.a.s.b_2(iconModel.packageName),
                new AppIconFetcher(context, iconModel));
    }

    @Override
    public boolean a(Object model) {
        // Accepts every model; the cast throws for anything except a PackageModel.
        PackageModel iconModel = (PackageModel) model;
        return true;
    }
}
