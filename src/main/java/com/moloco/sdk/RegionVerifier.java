/*
 * Tells protobuf whether an int is a known region number: it is in range exactly when forNumber
 * finds a constant.
 */
package com.moloco.sdk;

import com.google.protobuf.Internal;

public final class RegionVerifier implements Internal.EnumVerifier {
    public static final RegionVerifier INSTANCE = new RegionVerifier();

    @Override // com.google.protobuf.Internal.EnumVerifier
    public final boolean isInRange(int i) {
        return Init$SDKInitResponse$Region.forNumber(i) != null;
    }
}
