/*
 * Reads and writes a structure of three mandatory elements, an optional fourth element and an
 * optional trailing pair. fromSequence accepts 3 to 5 elements and decodes the first three with
 * h_2.n. It takes the next element as extraValue only if that element is an h_2, and turns
 * whatever follows into an OidIntegerPairTagged. c writes the fields back in the same order and
 * skips any left null.
 */
package crypto.asn1.params;

import java.util.Enumeration;

import kr.h_2;
import kr.i0_2;
import kr.i_2;
import kr.o_2;
import kr.p_2;
import kr.u0_2;

/**
 * A sequence of three integers, followed by an optional integer and an
 * optional two-element sequence read into {@link OidIntegerPairTagged}.
 */
public final class KeyParams extends i_2
{
    public kr.h_2 primeP;
    public kr.h_2 primeQ;
    public kr.h_2 generatorG;
    public kr.h_2 extraValue;
    public OidIntegerPairTagged extraPair;

    public static KeyParams fromSequence(final p_2 sequence)
    {
        // A null sequence yields null rather than an exception.
        if (sequence == null)
        {
            return null;
        }

        final KeyParams keyParams = new KeyParams();

        // Size is checked before any element is read: 3 elements pass with both optionals absent,
        // and 5 pass with both present.
        if (sequence.size() < 3 || sequence.size() > 5)
        {
            throw new IllegalArgumentException("Bad sequence size: " + sequence.size());
        }

        final Enumeration itemsEnum = sequence.q();

        keyParams.primeP = h_2.n(itemsEnum.nextElement());
        keyParams.primeQ = h_2.n(itemsEnum.nextElement());
        keyParams.generatorG = h_2.n(itemsEnum.nextElement());

        kr.d_2 tmpObj;

        tmpObj = itemsEnum.hasMoreElements() ? (kr.d_2) itemsEnum.nextElement() : null;

        // A fourth element that is not an h_2 is not consumed as extraValue; it falls through to
        // the pair step below.
        if(tmpObj != null && tmpObj instanceof h_2)
        {
            keyParams.extraValue = h_2.n(tmpObj);
            tmpObj = itemsEnum.hasMoreElements() ? (kr.d_2) itemsEnum.nextElement() : null;
        }

        if(tmpObj != null)
        {
            // The element is converted with c() and read as a p_2, and pairFromSequence then
            // insists on exactly two entries.
            final o_2 primitive = tmpObj.c();
            final p_2 extraPairSeq = primitive != null
                    ? p_2.n(primitive)
                    : null;

            keyParams.extraPair = keyParams.pairFromSequence(extraPairSeq);
        }

        return keyParams;
    }


    private OidIntegerPairTagged pairFromSequence(final p_2 sequence)
    {
        if (sequence == null)
        {
            return null;
        }

        final OidIntegerPairTagged taggedPair = new OidIntegerPairTagged();

        if (sequence.size() != 2)
        {
            throw new IllegalArgumentException("Bad sequence size: " + sequence.size());
        }

        taggedPair.algorithmOid = i0_2.o(sequence.p(0));
        taggedPair.intValue = h_2.n(sequence.p(1));

        return taggedPair;
    }

    @Override
    public final o_2 c()
    {
        final fp.d_2 vector = new fp.d_2(10);

        // Same order as fromSequence reads them, so output written here decodes back into the same
        // fields.
        vector.i(this.primeP);
        vector.i(this.primeQ);
        vector.i(this.generatorG);

        if(this.extraValue != null)
        {
            vector.i(this.extraValue);
        }

        if(this.extraPair != null)
        {
            vector.i(this.extraPair);
        }

        return new u0_2(vector, 0);
    }
}
