/*
 * Implements ParameterizedType from an owner, a raw type and type arguments. The constructor
 * checks that the owner matches the raw class's enclosing class, then canonicalizes all parts. The
 * argument array is copied on the way in and on the way out, so callers cannot change a built
 * instance.
 */
package typeimpl;

import jsonutil.JsonExceptions;
import types.TypesHelper;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.Objects;

public final class GenericType implements ParameterizedType {
   public final Type ownerType;
   public final Type rawType;
   public final Type[] typeArguments;

   public GenericType(Type ownerType, Type rawType, Type... typeArguments) {
      // For a Class raw type, an owner must be given exactly when the class has an enclosing
      // class, and its raw type must be that class. Example: Map.Entry with owner Map passes, with
      // null it throws; List with any owner throws.
      if (rawType instanceof Class) {
         Class enclosingClass = ((Class)rawType).getEnclosingClass();
         if (ownerType != null) {
            if (enclosingClass == null || TypesHelper.rawTypeOf(ownerType) != enclosingClass) {
               throw new IllegalArgumentException("unexpected owner type for " + rawType + ": " + ownerType);
            }
         } else if (enclosingClass != null) {
            throw new IllegalArgumentException("unexpected owner type for " + rawType + ": null");
         }
      }

      this.ownerType = ownerType == null ? null : JsonExceptions.canonicalize(ownerType);
      this.rawType = JsonExceptions.canonicalize(rawType);
      // The copy keeps later changes to the caller's varargs array out of this instance.
      this.typeArguments = (Type[])typeArguments.clone();

      for(int i = 0; i < this.typeArguments.length; ++i) {
         // Each argument must be non-null and pass checkNotPrimitive before it is canonicalized in
         // place in the copy.
         Objects.requireNonNull(this.typeArguments[i]);
         JsonExceptions.checkNotPrimitive(this.typeArguments[i]);
         Type[] arguments = this.typeArguments;
         arguments[i] = JsonExceptions.canonicalize(arguments[i]);
      }

   }

   public Type[] getActualTypeArguments() {
      // Returns a copy so callers cannot change the stored arguments.
      return (Type[])this.typeArguments.clone();
   }

   public Type getOwnerType() {
      return this.ownerType;
   }

   public Type getRawType() {
      return this.rawType;
   }

   public int hashCode() {
      Type ownerType = this.ownerType;
      // XOR of the arguments' hash, the raw type's hash and the owner's hash, with 0 for a missing
      // owner.
      return Arrays.hashCode(this.typeArguments) ^ this.rawType.hashCode() ^ (ownerType != null ? ownerType.hashCode() : 0);
   }

   public String toString() {
      Type[] typeArguments = this.typeArguments;
      // Capacity guess of about 30 characters for each of the raw type and the arguments.
      StringBuilder builder = new StringBuilder((typeArguments.length + 1) * 30);
      builder.append(JsonExceptions.typeToString(this.rawType));
      // With no arguments only the raw type's text is produced; otherwise the arguments follow in
      // angle brackets, separated by ", ".
      if (typeArguments.length == 0) {
         return builder.toString();
      } else {
         builder.append("<");
         builder.append(JsonExceptions.typeToString(typeArguments[0]));

         for(int i = 1; i < typeArguments.length; ++i) {
            builder.append(", ");
            builder.append(JsonExceptions.typeToString(typeArguments[i]));
         }

         builder.append(">");
         return builder.toString();
      }
   }

   public boolean equals(Object other) {
      boolean result;
      if (other instanceof ParameterizedType && TypesHelper.typesEqual(this, (ParameterizedType)other)) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }
}
