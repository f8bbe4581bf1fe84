/*
 * Holds three integer dimensions and four short tables of decreasing rank: two 3-D tables, one 2-D
 * table and one 1-D table. equals compares the dimensions and then the tables slice by slice
 * through the d1_2 helpers. hashCode folds the same data with the multipliers 37 and 257. No
 * constructor sets the fields, so all four arrays must be assigned before equals or hashCode is
 * called, or a NullPointerException follows.
 */
package crypto.params;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.d1_2;

public final class ShortTableState {
    public int dimX;
    public int dimY;
    public int dimZ;
    public short[][][] primaryTable;
    public short[][][] secondaryTable;
    public short[][] indexTable;
    public short[] valueTable;

    @Override
    public final boolean equals(Object obj) {
        if (obj != null && obj instanceof ShortTableState) {
            ShortTableState shortTableState = (ShortTableState) obj;
            if (this.dimX == shortTableState.dimX && this.dimY == shortTableState.dimY
                    && this.dimZ == shortTableState.dimZ) {
                short[][][] primary = this.primaryTable;
                short[][][] otherPrimary = shortTableState.primaryTable;
                boolean primaryEqual;
                // A length mismatch fails without comparing any slices.
                if (primary.length != otherPrimary.length) {
                    primaryEqual = false;
                } else {
                    int i = primary.length - 1;
                    primaryEqual = true;
                    // The loop runs from the last slice to the first and uses &=, so it never
                    // stops early and every slice is compared even after a mismatch.
                    for (; i >= 0; i--) {
                        primaryEqual &= d1_2.E(primary[i], otherPrimary[i]);
                    }
                }
                if (primaryEqual) {
                    short[][][] secondary = this.secondaryTable;
                    short[][][] otherSecondary = shortTableState.secondaryTable;
                    boolean secondaryEqual;
                    if (secondary.length != otherSecondary.length) {
                        secondaryEqual = false;
                    } else {
                        int i = secondary.length - 1;
                        secondaryEqual = true;
                        for (; i >= 0; i--) {
                            secondaryEqual &= d1_2.E(secondary[i], otherSecondary[i]);
                        }
                    }
                    // The 2-D and 1-D tables are compared only after both 3-D tables have matched.
                    if (secondaryEqual && d1_2.E(this.indexTable, shortTableState.indexTable)
                            && d1_2.D(this.valueTable, shortTableState.valueTable)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // For dimX=1, dimY=2 and dimZ=3 this gives ((1*37+2)*37+3)*37 = 53502. Overflow wraps as
        // usual for int arithmetic.
        int iHashCode = (((this.dimX * 37) + this.dimY) * 37 + this.dimZ) * 37;
        short[][][] primary = this.primaryTable;
        // j is declared early so the secondary loop can reuse it.
        int j = 0;
        int primaryHash = 0;
        for (int i = 0; i != primary.length; i++) {
            // Slice hashes are combined as a base-257 polynomial, so swapping two slices changes
            // the result.
            primaryHash = (primaryHash * 257) + com.bumptech.glide.d_2.E(primary[i]);
        }
        int afterPrimary = (primaryHash + iHashCode) * 37;
        short[][][] sArr = this.secondaryTable;
        int secondaryHash = 0;
        for (; j != sArr.length; j++) {
            secondaryHash = (secondaryHash * 257) + com.bumptech.glide.d_2.E(sArr[j]);
        }
        // The 2-D table hash is added after a further *37 step, and the whole value is multiplied
        // by 37 again before the 1-D hash is added.
        int afterIndex = (com.bumptech.glide.d_2.E(this.indexTable) + (secondaryHash + afterPrimary) * 37) * 37;
        return com.bumptech.glide.d_2.D(this.valueTable) + afterIndex;
    }
}
