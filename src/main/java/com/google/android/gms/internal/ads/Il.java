/*
 * Holds one WrappedValue, set at construction and never reassigned.
 */
package com.google.android.gms.internal.ads;

import model.WrappedValue;

public final class Il {

    public final WrappedValue a;

    public Il(WrappedValue value) {
        this.a = value;
    }

}
