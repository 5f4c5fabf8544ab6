/*
 * Request builder subtype for app icon requests. Most overrides call the same method on the
 * superclass and cast the result back to AppIconRequestBuilder, so a chain of calls keeps this
 * type. Each cast holds only if the superclass returns an object of this class; otherwise it
 * throws ClassCastException.
 */
package app.icon;

import android.content.Context;

import java.util.ArrayList;

public class AppIconRequestBuilder<TranscodeType> extends b.d.a.i<TranscodeType> implements Cloneable {

    public AppIconRequestBuilder(b.d.a.c glide, b.d.a.j_2 requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    public b.d.a.i a(b.d.a.r.d listener) {
        // A null listener is ignored. The list is created lazily on the first non-null listener,
        // and a listener added twice is appended twice, not merged.
        if (listener != null) {
            if (K == null) {
                K = new ArrayList<>();
            }
            K.add(listener);
        }
        return this;
    }

    @Override
    public AppIconRequestBuilder<TranscodeType> clone() {
        return (AppIconRequestBuilder) super.clone();
    }

    @Override
    public b.d.a.i a(Object model) {
        // Unlike the other overrides, this one does not delegate: it sets the inherited state
        // itself and returns this same builder, not a copy.
        J = model;
        M = true;
        return this;
    }

    @Override
    public b.d.a.r.a a(b.d.a.r.a options) {
        // This overload forwards to a_6 rather than to its own superclass version, so both
        // option-taking methods run the same code.
        return (AppIconRequestBuilder) super.a_6(options);
    }

    @Override
    public b.d.a.i a_6(b.d.a.r.a options) {
        return (AppIconRequestBuilder) super.a_6(options);
    }

    @Override
    public b.d.a.r.a b(boolean enabled) {
        return (AppIconRequestBuilder) super.b(enabled);
    }

    @Override
    public b.d.a.r.a d() {
        return (AppIconRequestBuilder) super.d();
    }

    @Override
    public b.d.a.r.a h() {
        return (AppIconRequestBuilder) super.h();
    }

    @Override
    public b.d.a.r.a f() {
        return (AppIconRequestBuilder) super.f();
    }

    @Override
    public b.d.a.r.a a(b.d.a.g priority) {
        return (AppIconRequestBuilder) super.a(priority);
    }

    @Override
    public b.d.a.r.a a(boolean isCacheable) {
        return (AppIconRequestBuilder) super.a(isCacheable);
    }

    @Override
    public b.d.a.r.a a(int overrideWidth, int overrideHeight) {
        return (AppIconRequestBuilder) super.a(overrideWidth, overrideHeight);
    }

    @Override
    public b.d.a.r.a a(b.d.a.n.m.k_2 strategy) {
        return (AppIconRequestBuilder) super.a(strategy);
    }

    @Override
    public b.d.a.r.a a(b.d.a.n.e key) {
        return (AppIconRequestBuilder) super.a(key);
    }

    @Override
    public b.d.a.r.a a(b.d.a.n.f option, Object value) {
        return (AppIconRequestBuilder) super.a(option, value);
    }

    @Override
    public b.d.a.r.a a(Class resourceClass) {
        return (AppIconRequestBuilder) super.a(resourceClass);
    }

    @Override
    public b.d.a.r.a a(b.d.a.n.o.c.k_2 bitmapStrategy) {
        return (AppIconRequestBuilder) super.a(bitmapStrategy);
    }

    /**
     * The byte-array model goes through the superclass version, not through the Object overload
     * above.
     */
    @Override
    public b.d.a.i a(byte[] model) {
        return (AppIconRequestBuilder) super.a(model);
    }

}
