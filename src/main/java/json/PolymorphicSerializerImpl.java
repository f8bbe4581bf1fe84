/*
 * A JsonConfiguration subclass that adds nothing; its constructor passes both arguments straight
 * to the parent.
 */
package json;

import modules.SerializersModule;

public final class PolymorphicSerializerImpl extends JsonConfiguration {
  public PolymorphicSerializerImpl(JsonContext jsonContext, SerializersModule serializersModule) {
    super(jsonContext, serializersModule);
  }
}
