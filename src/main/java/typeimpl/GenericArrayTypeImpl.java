/*
 * Implements GenericArrayType over a component type that is canonicalized once at construction.
 * Equality is decided by TypesHelper.typesEqual against any GenericArrayType. The hash is the
 * component's hash, and toString appends "[]" to the component's text.
 */
package typeimpl;

import jsonutil.JsonExceptions;
import types.TypesHelper;

import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;

public final class GenericArrayTypeImpl implements GenericArrayType {
   public final Type componentType;
   @Override
   public Type getGenericComponentType() {
      return componentType;
   }

   public GenericArrayTypeImpl(Type componentType) {
      this.componentType = JsonExceptions.canonicalize(componentType);
   }

   public String toString() {
      return JsonExceptions.typeToString(componentType) + "[]";
   }

   public int hashCode() {
      return componentType.hashCode();
   }

   public boolean equals(Object other) {
      boolean result;
      // Any object that is not a GenericArrayType, null included, is unequal without calling the
      // helper.
      if (other instanceof GenericArrayType && TypesHelper.typesEqual(this, (GenericArrayType)other)) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }
}
