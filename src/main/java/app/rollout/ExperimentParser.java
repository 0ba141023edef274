/*
 * Parses a rollout assignment from JSON text into a Rollout. It also holds one shared encoder,
 * configured with RolloutEncoderConfig for both ExperimentParser and Rollout.
 */
package app.rollout;

import encoding.DataEncoder;
import jsonencoder.JsonEncoderBuilder;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class ExperimentParser {
  public static final DataEncoder CONVERTER;

  static {
    JsonEncoderBuilder builder = new JsonEncoderBuilder();
    RolloutEncoderConfig config = RolloutEncoderConfig.INSTANCE;
    builder.register(ExperimentParser.class, config);
    builder.register(Rollout.class, config);
    // Both types register the same config instance before the encoder is created, and the encoder
    // is built once when the class loads.
    CONVERTER = new DataEncoder(6, builder);
  }

  /**
   * The argument is parsed as JSON text as it is. A missing key, or a templateVersion that is not
   * a number, makes getString or getLong throw JSONException to the caller.
   */
  public static Rollout parseRollout(String hexResponse) throws JSONException {
    JSONObject json = new JSONObject(hexResponse);
    String rolloutId = json.getString("rolloutId");
    String parameterKey = json.getString("parameterKey");
    String rawValue = json.getString("parameterValue");
    String variantId = json.getString("variantId");
    long templateVersion = json.getLong("templateVersion");
    // The parameter value is capped at 256 characters.
    String parameterValue = (rawValue.length() > 256) ? rawValue.substring(0, 256) : rawValue;
    return new Rollout(rolloutId, parameterKey, parameterValue, variantId, templateVersion);
  }
}
