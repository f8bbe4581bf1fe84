/*
 * Models an ASN.1 CHOICE whose value is an array of SignerSequence entries read from a Sequence.
 * Each element is kept as is if it is already a SignerSequence, or else wrapped via
 * ElementSet.getInstance. toASN1Primitive encodes the entries back into a ConstructedObject.
 * equals first compares encodings and otherwise falls back to the helper's comparison. hashCode is
 * cached and XORs each entry's serial identifier hash with a hash derived from its issuer, so a
 * non-null helper and non-null entries are needed before hashing.
 */
package crypto.asn1.ext;

import asn1.Choice;
import asn1.ConstructedObject;
import asn1.ElementSet;
import asn1.Encodable;
import asn1.EncodableObject;
import asn1.Primitive;
import asn1.Sequence;

import com.moloco.sdk.internal.publisher.v_2;

import java.util.Enumeration;
import java.util.Vector;

import names.DefaultNameStyle;

public final class EntryCollection extends EncodableObject implements Choice {
    public static final DefaultNameStyle defaultAlgorithm = DefaultNameStyle.INSTANCE;
    public SignerSequence[] entries;
    public com.google.firebase.b_2 helper;
    public boolean hashCodeCalculated;
    public int hashCodeValue;

    /**
     * An existing EntryCollection is copied with the given nameStyle. Any other non-null object is
     * parsed as a Sequence, and null returns null.
     */
    public static EntryCollection getInstance(com.google.firebase.b_2 nameStyle, Encodable obj) {
        if (obj instanceof EntryCollection) {
            EntryCollection entryCollection = (EntryCollection) obj;
            EntryCollection entryCollection2 = new EntryCollection();
            // The entries array is shared with the source rather than copied, so later writes to
            // either array show in both.
            entryCollection2.entries = entryCollection.entries;
            entryCollection2.helper = nameStyle;
            return entryCollection2;
        }
        if (obj != null) {
            return new EntryCollection(nameStyle, Sequence.getInstance(obj));
        }
        return null;
    }

    @Override
    public final Primitive toASN1Primitive() {
        SignerSequence[] signerSequenceArr = this.entries;
        ConstructedObject constructedObject = new ConstructedObject(false);
        constructedObject.elements = new Vector<>();
        // An empty entries array yields an empty constructed object.
        for (int i = 0; i != signerSequenceArr.length; i++) {
            constructedObject.elements.addElement(signerSequenceArr[i]);
        }
        constructedObject.cachedLength = -1;
        return constructedObject;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Only EntryCollection or Sequence instances can compare equal. Every other type returns
        // false without encoding anything.
        if (!(obj instanceof EntryCollection) && !(obj instanceof Sequence)) {
            return false;
        }
        Encodable encodable = (Encodable) obj;
        Primitive primitive = encodable.toASN1Primitive();
        // Identical encodings take the fast path.
        if (toASN1Primitive().equals(primitive)) {
            return true;
        }
        // Reparses the other object with the default style and asks the helper to compare. Any
        // exception, including the NullPointerException from getClass() on a null helper, makes
        // the result false.
        try {
            com.google.firebase.b_2 nameStyle = this.helper;
            EntryCollection entryCollection = new EntryCollection(Sequence.getInstance(encodable.toASN1Primitive()));
            nameStyle.getClass();
            return com.google.firebase.b_2.e(this, entryCollection);
        } catch (Exception unused) {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        // The hash is computed once and cached
        if (this.hashCodeCalculated) {
            return this.hashCodeValue;
        }
        // The flag is set before the loop runs.
        this.hashCodeCalculated = true;
        // Throws NullPointerException if helper is null, before any hashing.
        this.helper.getClass();
        SignerSequence[] signerSequenceArr = this.entries;
        int length = signerSequenceArr.length;
        SignerSequence[] copy = new SignerSequence[length];
        System.arraycopy(signerSequenceArr, 0, copy, 0, length);
        int hash = 0;
        for (int i = 0; i != length; i++) {
            // Because entries are combined by XOR, their order does not change the hash.
            if (copy[i].hasMultipleEntries()) {
                IssuerAndSerial[] entryArray = copy[i].getEntries();
                for (int j = 0; j != entryArray.length; j++) {
                    hash = hash ^ entryArray[j].serialNumber.identifier.hashCode()
                            ^ v_2.n(v_2.T(entryArray[j].issuer)).hashCode();
                }
            } else {
                // getFirstEntry returns null for an empty set, and that null is dereferenced here.
                hash = hash ^ copy[i].getFirstEntry().serialNumber.identifier.hashCode()
                        ^ v_2.n(v_2.T(copy[i].getFirstEntry().issuer)).hashCode();
            }
        }
        this.hashCodeValue = hash;
        return hash;
    }

    @Override
    public final String toString() {
        // The text form depends entirely on the helper.
        return this.helper.J(this);
    }

    public EntryCollection(com.google.firebase.b_2 nameStyle, Sequence sequence) {
        this.helper = nameStyle;
        // The array is sized from sequence.size(), and each enumerated element fills the next slot
        // starting at 0.
        SignerSequence[] signerSequenceArr = new SignerSequence[sequence.size()];
        this.entries = signerSequenceArr;
        Enumeration enumeration = sequence.getObjects();
        int i = 0;
        while (enumeration.hasMoreElements()) {
            int i2 = i;
            i = i2 + 1;
            Object element = enumeration.nextElement();
            SignerSequence signerSequence;
            if (element instanceof SignerSequence) {
                signerSequence = (SignerSequence) element;
            } else if (element != null) {
                ElementSet set = ElementSet.getInstance(element);
                signerSequence = new SignerSequence();
                signerSequence.sequence = set;
            } else {
                // A null element leaves its slot null.
                signerSequence = null;
            }
            signerSequenceArr[i2] = signerSequence;
        }
    }

    /**
     * Uses the shared defaultAlgorithm as the name style.
     */
    public EntryCollection(Sequence sequence) {
        this(defaultAlgorithm, sequence);
    }

    /**
     * Leaves entries and helper null. getInstance fills them when copying.
     */
    public EntryCollection() {
    }
}
