package app.icon;

import android.content.Context;

import b.d.a.n.n.n_2;
import b.d.a.n.n.o_2;
import b.d.a.n.n.r_2;

import java.io.InputStream;

/**
 * Creates a loader bound to the stored context; the multi-factory argument is not used.
 */
public class AppIconLoaderFactory implements o_2<PackageModel, InputStream> {

    public Context context;

    public AppIconLoaderFactory(Context context) {
        this.context = context;
    }

    @Override
    public n_2<PackageModel, InputStream> a(r_2 multiFactory) {
        return new AppIconModelLoader(context);
    }
}
