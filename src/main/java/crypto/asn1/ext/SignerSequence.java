/*
 * Wraps an ElementSet whose elements are parsed into IssuerAndSerial values each time they are
 * requested. Its encoding is the set itself.
 */
package crypto.asn1.ext;

import asn1.ElementSet;
import asn1.Encodable;
import asn1.EncodableObject;
import asn1.Primitive;

public final class SignerSequence extends EncodableObject {

    public ElementSet sequence;

    @Override
    public final Primitive toASN1Primitive() {
        return this.sequence;
    }

    public final IssuerAndSerial getFirstEntry() {
        ElementSet set = this.sequence;
        // An empty set returns null instead of throwing, so callers must check.
        if (set.elements.size() == 0) {
            return null;
        }
        return IssuerAndSerial.getInstance((Encodable) set.elements.elementAt(0));
    }

    public final IssuerAndSerial[] getEntries() {
        ElementSet set = this.sequence;
        int size = set.elements.size();
        IssuerAndSerial[] issuerAndSerialArr = new IssuerAndSerial[size];
        // Every call parses the elements again and returns a new array.
        for (int i = 0; i != size; i++) {
            issuerAndSerialArr[i] = IssuerAndSerial.getInstance((Encodable) set.elements.elementAt(i));
        }
        return issuerAndSerialArr;
    }

    public final boolean hasMultipleEntries() {
        // Both an empty set and a single-element set return false. Callers then use getFirstEntry,
        // which returns null when the set is empty.
        return this.sequence.elements.size() > 1;
    }
}
