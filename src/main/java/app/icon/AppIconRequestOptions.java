/*
 * Option set whose overrides call the superclass and cast the result to AppIconRequestOptions, so
 * chained calls keep this type. Each cast depends on the superclass returning an object of this
 * class. c() is the only override that does not delegate.
 */
package app.icon;

public final class AppIconRequestOptions extends b.d.a.r.e implements Cloneable {
    @Override
    public b.d.a.r.a clone() {
        return (AppIconRequestOptions) super.clone();
    }

    @Override
    public b.d.a.r.a a(b.d.a.n.m.k_2 strategy) {
        return (AppIconRequestOptions) super.a(strategy);
    }

    @Override
    public b.d.a.r.a b(boolean enabled) {
        return (AppIconRequestOptions) super.b(enabled);
    }

    @Override
    public b.d.a.r.a d() {
        return (AppIconRequestOptions) super.d();
    }

    @Override
    public b.d.a.r.a h() {
        return (AppIconRequestOptions) super.h();
    }

    @Override
    public b.d.a.r.a f() {
        return (AppIconRequestOptions) super.f();
    }

    @Override
    public b.d.a.r.a c() {
        // Sets the inherited flag directly and returns this same object, never going through the
        // superclass version or its return value.
        x = true;
        return this;
    }

    @Override
    public b.d.a.r.a b() {
        return (AppIconRequestOptions) super.b();
    }

    @Override
    public b.d.a.r.a a(b.d.a.g priority) {
        return (AppIconRequestOptions) super.a(priority);
    }

    @Override
    public b.d.a.r.a a(boolean isCacheable) {
        return (AppIconRequestOptions) super.a(isCacheable);
    }

    @Override
    public b.d.a.r.a a(int overrideWidth, int overrideHeight) {
        return (AppIconRequestOptions) super.a(overrideWidth, overrideHeight);
    }

    @Override
    public b.d.a.r.a a(b.d.a.n.e key) {
        return (AppIconRequestOptions) super.a(key);
    }

    @Override
    public b.d.a.r.a a(b.d.a.n.f option, Object value) {
        return (AppIconRequestOptions) super.a(option, value);
    }

    @Override
    public b.d.a.r.a a(Class aClass) {
        return (AppIconRequestOptions) super.a(aClass);
    }

    @Override
    public b.d.a.r.a a(b.d.a.n.o.c.k_2 bitmapStrategy) {
        return (AppIconRequestOptions) super.a(bitmapStrategy);
    }

    @Override
    public AppIconRequestOptions a(b.d.a.r.a<?> o) {
        // AppIconRequestManager calls this on a fresh instance with options of another type, and
        // the cast makes the result this subtype.
        return (AppIconRequestOptions) super.a(o);
    }
}
