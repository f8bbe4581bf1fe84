/*
 * Uses the same encoding as OidIntegerPair, algorithmOid followed by intValue in a u0_2; KeyParams
 * fills both fields when decoding.
 */
package crypto.asn1.params;

import kr.h_2;
import kr.i0_2;
import kr.i_2;
import kr.o_2;
import kr.u0_2;

public final class OidIntegerPairTagged extends i_2
{
     public i0_2 algorithmOid;
     public h_2 intValue;

    @Override
    public final o_2 c()
    {
        final fp.d_2 vector = new fp.d_2(10);

        vector.i(this.algorithmOid);
        vector.i(this.intValue);

        return new u0_2(vector, 0);
    }
}
