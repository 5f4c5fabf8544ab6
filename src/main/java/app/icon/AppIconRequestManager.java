/*
 * Request manager that makes every request builder an AppIconRequestBuilder and every option set
 * passed to a(options) an AppIconRequestOptions. The model-taking methods start from c() and pass
 * the model on.
 */
package app.icon;

import android.content.Context;

public class AppIconRequestManager extends b.d.a.j_2 {

    public AppIconRequestManager(b.d.a.c glide, b.d.a.o.h lifecycle, b.d.a.o.m_2 treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    public b.d.a.i c() {
        return (AppIconRequestBuilder) super.c();
    }

    @Override
    public void a(b.d.a.r.e options) {
        if (options instanceof AppIconRequestOptions) {
            super.a(options);
        } else {
            // Options of any other type are first applied onto a new AppIconRequestOptions, so the
            // superclass only ever receives this subtype.
            super.a(new AppIconRequestOptions().a(options));
        }
    }

    @Override
    public b.d.a.i b() {
        return (AppIconRequestBuilder) super.b();
    }

    @Override
    public b.d.a.i a(Class aClass) {
        return new AppIconRequestBuilder<>(e_3, this, aClass, f);
    }

    @Override
    public b.d.a.i a(Object model) {
        return (AppIconRequestBuilder) c().a(model);
    }

    @Override
    public b.d.a.i a(byte[] model) {
        return (AppIconRequestBuilder) c().a(model);
    }
}
