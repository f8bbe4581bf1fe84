/*
 * Represents an ECDSA signature as an r and s pair, each wrapped in an h_2. fromObject reads the
 * pair back from a sequence-like object: r comes first, then s. c() writes the pair in the same
 * order, so a written signature reads back unchanged. fromObject passes an existing EcdsaSignature
 * through as is and returns null for null input.
 */
package app.crypto.asn1;

import app.home.more.d_2;

import java.math.BigInteger;
import java.util.Enumeration;

import kr.h_2;
import kr.i_2;
import kr.o_2;
import kr.p_2;
import kr.u0_2;

public final class EcdsaSignature extends i_2 {
    public h_2 rValue;
    public h_2 sValue;

    public EcdsaSignature(BigInteger rValue, BigInteger sValue) {
        this.rValue = new h_2(rValue);
        this.sValue = new h_2(sValue);
    }

    public static EcdsaSignature fromObject(Object obj) {
        if (obj instanceof EcdsaSignature) {
            return (EcdsaSignature) obj;
        } else if (obj != null) {
            // Only the first two elements are read, and any further elements are ignored. Under
            // the Enumeration contract, a sequence with fewer than two elements makes nextElement
            // throw.
            p_2 seq = p_2.n(obj);
            EcdsaSignature temp = new EcdsaSignature();
            Enumeration elements = seq.q();
            temp.rValue = (h_2) elements.nextElement();
            temp.sValue = (h_2) elements.nextElement();
            return temp;
        } else {
            return null;
        }
    }

    public o_2 c() {
        d_2 r = new d_2(10);
        // r must be added before s, because fromObject reads the first element as r.
        r.i(rValue);
        r.i(sValue);
        return new u0_2(r, 0);
    }

    public EcdsaSignature() { }
}
