/*
 * Implements WildcardType with exactly one upper bound and at most one lower bound. A lower bound
 * is allowed only when the upper bound is Object. Whichever bound is given is checked and
 * canonicalized at construction. toString gives "?", "? extends X" or "? super X".
 */
package typeimpl;

import jsonutil.JsonExceptions;
import types.TypesHelper;

import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.util.Objects;

public final class WildcardTypeImpl implements WildcardType {
   /**
    * null when there is no lower bound; getLowerBounds then returns the empty type array.
    */
   public final Type lowerBound;
   public final Type upperBound;

   public Type[] getUpperBounds() {
      // A new one-element array on each call, so callers cannot change the stored bound.
      return new Type[]{this.upperBound};
   }

   public Type[] getLowerBounds() {
      Type[] bounds;
      if (this.lowerBound != null) {
         bounds = new Type[]{this.lowerBound};
      } else {
         bounds = JsonExceptions.EMPTY_TYPE_ARRAY;
      }

      return bounds;
   }

   public WildcardTypeImpl(Type[] upperBounds, Type[] lowerBounds) {
      // More than one lower bound, or anything but exactly one upper bound, throws
      // IllegalArgumentException.
      if (lowerBounds.length > 1) {
         throw new IllegalArgumentException();
      } else if (upperBounds.length != 1) {
         throw new IllegalArgumentException();
      } else {
         if (lowerBounds.length == 1) {
            Objects.requireNonNull(lowerBounds[0]);
            JsonExceptions.checkNotPrimitive(lowerBounds[0]);
            // A "? super X" wildcard must have Object as its upper bound, or the constructor
            // throws.
            if (upperBounds[0] != Object.class) {
               throw new IllegalArgumentException();
            }

            this.lowerBound = JsonExceptions.canonicalize(lowerBounds[0]);
            this.upperBound = Object.class;
         } else {
            // Without a lower bound, the single upper bound is checked and kept.
            Objects.requireNonNull(upperBounds[0]);
            JsonExceptions.checkNotPrimitive(upperBounds[0]);
            this.lowerBound = (Type)null;
            this.upperBound = JsonExceptions.canonicalize(upperBounds[0]);
         }

      }
   }

   public int hashCode() {
      int lowerHash;
      if (this.lowerBound != null) {
         lowerHash = this.lowerBound.hashCode() + 31;
      } else {
         lowerHash = 1;
      }

      // + binds tighter than ^, so this is lowerHash ^ (upperHash + 31). Example: with no lower
      // bound it is 1 ^ (upperHash + 31).
      return lowerHash ^ this.upperBound.hashCode() + 31;
   }

   public String toString() {
      String result;
      String boundText;
      // The lower bound is checked first, then an Object upper bound, giving "? super X", "?" or
      // "? extends X".
      if (this.lowerBound != null) {
         result = "? super ";
         boundText = JsonExceptions.typeToString(this.lowerBound);
         result = result + boundText;
      } else if (this.upperBound == Object.class) {
         result = "?";
      } else {
         boundText = "? extends ";
         result = JsonExceptions.typeToString(this.upperBound);
         result = boundText + result;
      }

      return result;
   }

   public boolean equals(Object other) {
      boolean result;
      // Any object that is not a WildcardType is unequal; otherwise TypesHelper.typesEqual
      // decides.
      if (other instanceof WildcardType && TypesHelper.typesEqual(this, (WildcardType)other)) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }
}
