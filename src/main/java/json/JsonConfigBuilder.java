/*
 * Mutable holder of JSON settings, with public fields and no behaviour. It holds a serializers
 * module, the class discriminator name and mode, the pretty-print indent, and boolean switches.
 */
package json;

import kotlinx.serialization.json.ClassDiscriminatorMode;

import modules.SerializersModule;

public final class JsonConfigBuilder {
  public SerializersModule serializersModule;

  public String classDiscriminator;

  public ClassDiscriminatorMode classDiscriminatorMode;

  public String prettyPrintIndent;

  public boolean allowStructuredMapKeys;

  public boolean encodeDefaults;

  public boolean explicitNulls;

  public boolean ignoreUnknownKeys;

  public boolean isLenient;

  public boolean prettyPrint;

  public boolean useAlternativeNames;
}
