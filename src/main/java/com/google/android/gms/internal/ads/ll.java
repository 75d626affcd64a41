/*
 * Implements HD by holding eighteen GD references. Each e() call calls e() on all eighteen in
 * field order a through r, casts each result to the matching parameter type and passes them to a
 * new jl. ll caches nothing, so every e() call builds a separate jl and makes eighteen e() calls.
 */
package com.google.android.gms.internal.ads;

import java.util.concurrent.Executor;

import inject.InjectedValue;

public final class ll implements HD {

    public final GD a;
    public final GD b;
    public final GD c;
    public final GD d;
    public final GD e;
    public final GD f;
    public final GD g;
    public final GD h;
    public final GD i;
    public final GD j;
    public final GD k;
    public final GD l;
    public final GD m;
    public final GD n;
    public final GD o;
    public final GD p;
    public final GD q;
    public final GD r;

    /**
     * Parameters fill fields in order, the first into a and the last into r; each parameter's name
     * matches the type its result is cast to in e().
     */
    public ll(
            GD whProvider,
            GD miProvider,
            GD tiProvider,
            GD wiProvider,
            GD liProvider,
            GD executorProvider,
            GD fjProvider,
            GD kgProvider,
            GD injectedValueProvider,
            GD vdProvider,
            GD h5Provider,
            GD fiProvider,
            GD lnProvider,
            GD lsProvider,
            GD dlProvider,
            GD hjProvider,
            GD ygProvider,
            GD nlProvider) {
        this.a = whProvider;
        this.b = miProvider;
        this.c = tiProvider;
        this.d = wiProvider;
        this.e = liProvider;
        this.f = executorProvider;
        this.g = fjProvider;
        this.h = kgProvider;
        this.i = injectedValueProvider;
        this.j = vdProvider;
        this.k = h5Provider;
        this.l = fiProvider;
        this.m = lnProvider;
        this.n = lsProvider;
        this.o = dlProvider;
        this.p = hjProvider;
        this.q = ygProvider;
        this.r = nlProvider;
    }

    @Override
    public final Object e() {

        // Java evaluates the arguments left to right, so a.e() runs first and r.e() last; a result
        // of the wrong type throws ClassCastException at its cast, before jl is constructed.
        return new com.google.android.gms.internal.ads.jl(
                (Wh)a.e(),
                (mi)b.e(),
                (ti)c.e(),
                (wi)d.e(),
                (Li)e.e(),
                (Executor)f.e(),
                (fj)g.e(),
                (Kg)this.h.e(),
                (InjectedValue)i.e(),
                (vd)j.e(),
                (h5)k.e(),
                (Fi)l.e(),
                (ln)m.e(),
                (ls)n.e(),
                (Dl)o.e(),
                (hj)p.e(),
                (yg)q.e(),
                (nl)r.e()
        );
    }
}
