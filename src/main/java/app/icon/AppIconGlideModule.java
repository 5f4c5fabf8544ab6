/*
 * Glide module that changes no builder options and adds one model loader. prepend puts the
 * PackageModel-to-InputStream factory ahead of any loader already registered for that pair, so
 * Glide asks it first whenever a PackageModel is loaded.
 */
package app.icon;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.module.GlideModule;

import java.io.InputStream;

/**
 * Registers the app-icon loader, so that Glide loads a PackageModel as that package's icon.
 * Declared in the manifest as a meta-data with the value "GlideModule".
 */
public class AppIconGlideModule implements GlideModule {

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        registry.prepend(PackageModel.class, InputStream.class, new AppIconLoaderFactory(context));
    }
}
