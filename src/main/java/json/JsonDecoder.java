/*
 * Combines plain and composite decoding, exposing a JsonConfiguration and a b_2 instance.
 */
package json;

import codec.CompositeDecoder;

import kotlinx.serialization.encoding.Decoder;

public interface JsonDecoder extends Decoder, CompositeDecoder {
  JsonConfiguration getConfiguration();

  kotlinx.serialization.json.b_2 getJson();
}
