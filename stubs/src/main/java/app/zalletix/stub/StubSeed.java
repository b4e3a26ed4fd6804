/*
 * Stand-in for the app's server data: the seed records (seed.json and one file per area beside
 * this class) that the stub server starts from and the sign-in stand-in picks its customer from.
 */
package app.zalletix.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Map;

final class StubSeed {
  private StubSeed() {
  }

  private static final String[] FILES = {"seed.json", "seed-wallet.json", "seed-money.json", "seed-points.json",
      "seed-groupon.json", "seed-messages.json", "seed-profile.json", "seed-dialogs.json"};

  /** A fresh copy of the seed records: the collections of all the files in one object. */
  static JsonObject load() {
    JsonObject records = new JsonObject();
    for (String file : FILES) {
      try (Reader reader = new InputStreamReader(StubSeed.class.getResourceAsStream(file), StandardCharsets.UTF_8)) {
        for (Map.Entry<String, JsonElement> collection : new JsonParser().parse(reader).getAsJsonObject().entrySet()) {
          records.add(collection.getKey(), collection.getValue());
        }
      } catch (java.io.IOException e) {
        throw new IllegalStateException(file + " unreadable", e);
      }
    }
    return records;
  }
}
