/*
 * Holds a serial identifier and an issuer read from a two-element Sequence, with the identifier at
 * index 0 and the issuer at index 1. toASN1Primitive writes them back in that same order.
 */
package crypto.asn1.ext;

import app.home.more.DatabaseProvider;

import asn1.ConstructedObject;
import asn1.Encodable;
import asn1.EncodableObject;
import asn1.IdentifierObject;
import asn1.Primitive;
import asn1.Sequence;

public final class IssuerAndSerial extends EncodableObject {
    public Encodable issuer;
    public IdentifierObject serialNumber;

    public static IssuerAndSerial getInstance(Encodable obj) {
        if (obj instanceof IssuerAndSerial) {
            return (IssuerAndSerial) obj;
        }
        if (obj == null) {
            // Unlike EntryCollection.getInstance, null is rejected with an exception rather than
            // returned.
            throw new IllegalArgumentException("null value in getInstance()");
        }
        Sequence sequence = Sequence.getInstance(obj);
        IssuerAndSerial issuerAndSerial = new IssuerAndSerial();
        // A ClassCastException is thrown if the first element is not an IdentifierObject.
        issuerAndSerial.serialNumber = (IdentifierObject) sequence.getObjectAt(0);
        issuerAndSerial.issuer = sequence.getObjectAt(1);
        return issuerAndSerial;
    }

    @Override
    public final Primitive toASN1Primitive() {
        DatabaseProvider databaseProvider = new DatabaseProvider(10);
        // Items are added serial first, then issuer, matching the order getInstance reads them.
        databaseProvider.addItem(this.serialNumber);
        databaseProvider.addItem(this.issuer);
        return new ConstructedObject(databaseProvider, 0);
    }
}
