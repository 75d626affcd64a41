/*
 * Checks that ll's e() asks its eighteen providers for their values in constructor order and
 * returns a jl. Also checks that a provider whose value is of the wrong type makes e() throw
 * ClassCastException.
 */
package com.google.android.gms.internal.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import inject.InjectedValue;

import org.junit.Test;

public class llTest {
    private final List<Integer> calls = new ArrayList<>();

    private ll providing(Object... values) {
        GD[] p = new GD[values.length];
        for (int i = 0; i < values.length; i++) {
            int index = i;
            // Each provider records its index when asked, so the calls list shows the order in
            // which e() reads them.
            p[i] = () -> {
                calls.add(index);
                return values[index];
            };
        }
        // All eighteen providers are passed separately, so values must have at least eighteen
        // entries.
        return new ll(p[0], p[1], p[2], p[3], p[4], p[5], p[6], p[7], p[8], p[9], p[10], p[11], p[12], p[13], p[14], p[15], p[16], p[17]);
    }

    private Object[] values() {
        // The direct executor fills slot 5, where jl takes an Executor; every other slot holds an
        // instance of the type jl takes in that position.
        Executor direct = Runnable::run;
        return new Object[]{new Wh(), new mi(), new ti(), new wi(), new Li(), direct, new fj(), new Kg(), new InjectedValue(),
                new vd(), new h5(), new Fi(), new ln(), new ls(), new Dl(), new hj(), new yg(), new nl()};
    }

    @Test
    public void eCallsProvidersAToRInOrderAndRejectsAWrongType() {
        assertTrue(providing(values()).e() instanceof jl);
        for (int i = 0; i < 18; i++) {
            assertEquals(i, (int) calls.get(i));
        }

        Object[] wrong = values();
        // jl takes an InjectedValue in slot 8, so a Wh there is the wrong type.
        wrong[8] = new Wh();
        assertThrows(ClassCastException.class, () -> providing(wrong).e());
    }
}
