/*
 * Combines plain and composite encoding, exposing a JsonConfiguration and accepting a b_2 instance
 * through setJson.
 */
package json;

import codec.CompositeEncoder;

import kotlinx.serialization.encoding.Encoder;

public interface JsonEncoder extends Encoder, CompositeEncoder {
  JsonConfiguration getConfiguration();

  void setJson(kotlinx.serialization.json.b_2 json);
}
