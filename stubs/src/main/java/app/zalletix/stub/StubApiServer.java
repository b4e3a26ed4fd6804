/*
 * Stand-in for the app's API server, which is not part of this code: an in-process HTTP server
 * on this machine that holds its records in memory, loaded from the seed, and computes each
 * answer from the request and those records. Each method is a path; form fields go in, and the
 * envelope {"code","message","result"} comes out ("000" is success).
 */
package app.zalletix.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public final class StubApiServer {
  private final HttpServer http;
  private final JsonObject records = StubSeed.load();
  private volatile boolean unavailable;

  private StubApiServer() throws IOException {
    http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
    http.createContext("/", new HttpHandler() {
      @Override
      public void handle(HttpExchange exchange) throws IOException {
        answer(exchange);
      }
    });
  }

  /** Starts a server with fresh seed records on a free local port. */
  public static StubApiServer start() throws IOException {
    StubApiServer server = new StubApiServer();
    server.http.start();
    return server;
  }

  public String getBaseUrl() {
    return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
  }

  public void stop() {
    http.stop(0);
  }

  /** While unavailable, every request is answered 503, as a server that is down for upkeep. */
  public void setUnavailable(boolean unavailable) {
    this.unavailable = unavailable;
  }

  private void answer(HttpExchange exchange) throws IOException {
    int status = 200;
    JsonObject envelope;
    if (unavailable) {
      status = 503;
      envelope = envelope("503", "service unavailable", null);
    } else {
      Map<String, String> form = readForm(exchange.getRequestBody());
      String method = exchange.getRequestURI().getPath().substring(1);
      try {
        synchronized (records) {
          envelope = dispatch(method, form);
        }
        if (envelope == null) {
          status = 404;
          envelope = envelope("404", "no method " + method, null);
        }
      } catch (NumberFormatException e) {
        envelope = envelope("002", "bad number: " + e.getMessage(), null);
      }
    }
    byte[] body = envelope.toString().getBytes(StandardCharsets.UTF_8);
    exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
    exchange.sendResponseHeaders(status, body.length);
    try (OutputStream out = exchange.getResponseBody()) {
      out.write(body);
    }
  }

  private JsonObject dispatch(String method, Map<String, String> form) {
    switch (method) {
      case "getLieBianWalletList":
        return lieBianWalletList(form);
      // wallet and frozen funds

      // share money and gift money
      case "submitShareIntegral":
        return shareIntegral(form);

      // points and share tickets

      // group buys

      // messages
      case "getRongToken":
        return rongToken(form);
      case "getGuiderInfoByIds":
        return guidersByIds(form);
      case "getMessageDetail":
        return messageDetail(form);

      // profile and settings

      // other dialogs and classes

      default:
        return null;
    }
  }

  /** The customer's rebate wallet entries of a type ("0" is every type), one page of them. */
  private JsonObject lieBianWalletList(Map<String, String> form) {
    String type = form.get("type");
    JsonArray entries = new JsonArray();
    for (JsonElement entry : ofCustomer("lieBianWallet", form)) {
      if ("0".equals(type) || entry.getAsJsonObject().get("type").getAsString().equals(type)) {
        entries.add(entry);
      }
    }
    JsonObject result = new JsonObject();
    JsonArray page = page(entries, form);
    if (page == null) {
      return envelope("002", "bad page", null);
    }
    result.add("couponList", page);
    result.addProperty("total", entries.size());
    return envelope("000", "", result);
  }

  // ---- wallet and frozen funds

  // ---- share money and gift money

  /**
   * Credits a finished item share (shareType 1) with the points the customer's store gives for
   * it, while that day's item shares have earned less than the store's most; records the share.
   */
  private JsonObject shareIntegral(Map<String, String> form) {
    JsonObject config = null;
    for (JsonElement customer : records.getAsJsonArray("customers")) {
      if (customer.getAsJsonObject().get("customerId").getAsString().equals(form.get("customerId"))) {
        config = customer.getAsJsonObject().getAsJsonObject("shareBusinessConfig");
      }
    }
    if (config == null) {
      return envelope("001", "no such customer", null);
    }
    if (!records.has("shareIntegrals")) {
      records.add("shareIntegrals", new JsonArray());
    }
    String day = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
    int earned = 0;
    for (JsonElement share : ofCustomer("shareIntegrals", form)) {
      if (share.getAsJsonObject().get("day").getAsString().equals(day)) {
        earned += share.getAsJsonObject().get("integral").getAsInt();
      }
    }
    int integral = 0;
    if ("1".equals(form.get("shareType")) && config.get("openShareItemSendIntegral").getAsBoolean()) {
      int max = Integer.parseInt(config.get("maxItemIntegralNum").getAsString());
      integral = Math.max(0, Math.min(Integer.parseInt(config.get("shareItemIntegralNum").getAsString()), max - earned));
    }
    JsonObject share = new JsonObject();
    share.addProperty("customerId", Integer.parseInt(form.get("customerId")));
    share.addProperty("shareType", form.get("shareType"));
    share.addProperty("itemId", form.get("itemId"));
    share.addProperty("day", day);
    share.addProperty("integral", integral);
    records.getAsJsonArray("shareIntegrals").add(share);
    JsonObject result = new JsonObject();
    result.addProperty("integral", integral);
    return envelope("000", "", result);
  }

  // ---- points and share tickets

  // ---- group buys

  // ---- messages

  /** The customer's IM token, which the IM client stand-in knows from the same seed. */
  private JsonObject rongToken(Map<String, String> form) {
    for (JsonElement user : ofCustomer("rongUsers", form)) {
      JsonObject result = new JsonObject();
      result.add("token", user.getAsJsonObject().get("token"));
      return envelope("000", "", result);
    }
    return envelope("001", "no IM account", null);
  }

  /** The guiders with the IM ids asked for, in the order asked; ids of no guider are left out. */
  private JsonObject guidersByIds(Map<String, String> form) {
    JsonArray guiders = new JsonArray();
    for (String guiderId : form.get("guiderIds").split(",")) {
      for (JsonElement guider : records.getAsJsonArray("guiders")) {
        if (guider.getAsJsonObject().get("guiderId").getAsString().equals(guiderId)) {
          guiders.add(guider);
        }
      }
    }
    return envelope("000", "", guiders);
  }

  /** One of the customer's messages: its type, coupon type and the message itself. */
  private JsonObject messageDetail(Map<String, String> form) {
    for (JsonElement message : ofCustomer("messages", form)) {
      if (message.getAsJsonObject().get("messageId").getAsString().equals(form.get("messageId"))) {
        JsonObject result = message.getAsJsonObject().deepCopy();
        result.remove("customerId");
        result.remove("messageId");
        return envelope("000", "", result);
      }
    }
    return envelope("001", "no such message", null);
  }

  // ---- profile and settings

  // ---- other dialogs and classes

  private JsonArray ofCustomer(String collection, Map<String, String> form) {
    int customerId = Integer.parseInt(form.get("customerId"));
    JsonArray mine = new JsonArray();
    for (JsonElement record : records.getAsJsonArray(collection)) {
      if (record.getAsJsonObject().get("customerId").getAsInt() == customerId) {
        mine.add(record);
      }
    }
    return mine;
  }

  /** The page pageIndex (from 1) of pageSize records, or null for a page that can't be. */
  private static JsonArray page(JsonArray all, Map<String, String> form) {
    int pageIndex = Integer.parseInt(form.get("pageIndex"));
    int pageSize = Integer.parseInt(form.get("pageSize"));
    if (pageIndex < 1 || pageSize < 1) {
      return null;
    }
    JsonArray page = new JsonArray();
    for (int i = (pageIndex - 1) * pageSize; i < all.size() && i < pageIndex * pageSize; i++) {
      page.add(all.get(i));
    }
    return page;
  }

  private static JsonObject envelope(String code, String message, JsonElement result) {
    JsonObject envelope = new JsonObject();
    envelope.addProperty("code", code);
    envelope.addProperty("message", message);
    envelope.add("result", result);
    return envelope;
  }

  private static Map<String, String> readForm(InputStream in) throws IOException {
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    byte[] buffer = new byte[8192];
    for (int n; (n = in.read(buffer)) != -1; ) {
      bytes.write(buffer, 0, n);
    }
    Map<String, String> form = new HashMap<>();
    for (String pair : new String(bytes.toByteArray(), StandardCharsets.UTF_8).split("&")) {
      int eq = pair.indexOf('=');
      if (eq > 0) {
        form.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
      }
    }
    return form;
  }
}
