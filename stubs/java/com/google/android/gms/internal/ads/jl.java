// Stand-in for the ad SDK internal types that ll and Il use: the providers GD and HD, jl, and the
// types that ll casts its providers' values to.
package com.google.android.gms.internal.ads;

import java.util.concurrent.Executor;

import inject.InjectedValue;

public final class jl {
    public jl(Wh wh, mi mi, ti ti, wi wi, Li li, Executor executor, fj fj, Kg kg, InjectedValue injectedValue,
              vd vd, h5 h5, Fi fi, ln ln, ls ls, Dl dl, hj hj, yg yg, nl nl) {
    }
}

interface GD {
    Object e();
}

interface HD extends GD {
}

class Wh {}
class mi {}
class ti {}
class wi {}
class Li {}
class fj {}
class Kg {}
class vd {}
class h5 {}
class Fi {}
class ln {}
class ls {}
class Dl {}
class hj {}
class yg {}
class nl {}
