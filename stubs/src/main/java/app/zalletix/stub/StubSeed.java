/*
 * Stand-in for the app's server data: the seed records (seed.json beside this class) that the
 * stub server starts from and the sign-in stand-in picks its customer from.
 */
package app.zalletix.stub;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

final class StubSeed {
  private StubSeed() {
  }

  /** A fresh copy of the seed records. */
  static JsonObject load() {
    try (Reader reader = new InputStreamReader(StubSeed.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8)) {
      return new JsonParser().parse(reader).getAsJsonObject();
    } catch (java.io.IOException e) {
      throw new IllegalStateException("seed.json unreadable", e);
    }
  }
}
