/*
 * Lets protobuf look up an inventory type enum constant from its wire number by delegating to
 * forNumber.
 */
package com.moloco.sdk;

import com.google.protobuf.Internal;

public final class AdUnitInventoryTypeLiteMap implements Internal.EnumLiteMap {
    @Override // com.google.protobuf.Internal.EnumLiteMap
    public final Internal.EnumLite findValueByNumber(int i) {
        return Init$SDKInitResponse$AdUnit$InventoryType.forNumber(i);
    }
}
