/*
 * Holds the same layout as KeyParams in final fields, set once by the constructor, and pairs it
 * with OidIntegerPair. The constructor accepts 3 to 5 elements and reads the first three with
 * h_2.n. It takes a fourth h_2 as extraValue and turns any remaining element into the pair. c
 * writes the fields back in order and leaves out absent optionals.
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
 * optional two-element sequence read into {@link OidIntegerPair}.
 */
public final class KeyParamsSequence
    extends i_2
{
    public final h_2 primeP;
    public final h_2 primeQ;
    public final h_2 generatorG;

    public final h_2 extraValue;
    public final OidIntegerPair extraPair;

    /**
     * Unlike KeyParams.fromSequence, there is no null check, so a null argument fails on the size
     * call.
     */
    public KeyParamsSequence(p_2 sequence)
    {
        if (sequence.size() < 3 || sequence.size() > 5)
        {
            throw new IllegalArgumentException("Bad sequence size: " + sequence.size());
        }

        Enumeration itemsEnum = sequence.q();

        primeP = h_2.n(itemsEnum.nextElement());
        primeQ = h_2.n(itemsEnum.nextElement());
        generatorG = h_2.n(itemsEnum.nextElement());

        kr.d_2 tmpObj;

        tmpObj = itemsEnum.hasMoreElements() ? (kr.d_2)itemsEnum.nextElement() : null;

        // An element that is not an h_2 leaves extraValue null and is treated as the pair instead.
        if(tmpObj != null && tmpObj instanceof h_2)
        {
            this.extraValue = h_2.n(tmpObj);
            tmpObj = itemsEnum.hasMoreElements() ? (kr.d_2)itemsEnum.nextElement() : null;
        }
        else
        {
            // Final fields must be assigned on every path, which is why the absent cases set null
            // explicitly.
            this.extraValue = null;
        }

        if(tmpObj != null)
        {
            final o_2 primitive = tmpObj.c();
            final p_2 extraPairSeq = primitive != null
                    ? p_2.n(primitive)
                    : null;
            this.extraPair = pairFromSequence(extraPairSeq);
        }
        else
        {
            this.extraPair = null;
        }
    }

    private OidIntegerPair pairFromSequence(p_2 sequence)
    {
        if (sequence == null)
        {
            return null;
        }

        OidIntegerPair taggedPair = new OidIntegerPair();

        // Anything other than two entries throws, even when a pair was expected at that position.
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
