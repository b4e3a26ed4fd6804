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
      case "getPointExchangeList":
        return pointExchangeList(form);
      case "getIntegralAdvertisement":
        return integralAdvertisement();
      case "getLieBianTicket":
        return lieBianTicket(form);
      case "getRedPackageInfo":
        return redPackageInfo(form);
      case "getLieBianCouponPointExchangeList":
        return lieBianCouponPointExchangeList(form);
      case "getLieBianCouponTask":
        return lieBianCouponTask(form);
      case "getLieBianTicketDetail":
        return lieBianTicketDetail(form);
      case "exchangeCoupon":
        return exchangeCoupon(form);
      case "getIntegralDetail":
        return integralDetail(form);

      // group buys

      // messages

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

  /** The customer's points account: points, point tasks and the rules of the share tickets. */
  private JsonObject integralAccount(Map<String, String> form) {
    return ofCustomer("integralAccounts", form).get(0).getAsJsonObject();
  }

  /** Adds a page of the records under that name, and their total; false for a page that can't be. */
  private static boolean addPage(JsonObject result, String name, JsonArray all, Map<String, String> form) {
    JsonArray page = page(all, form);
    result.add(name, page);
    result.addProperty("total", all.size());
    return page != null;
  }

  /** The points page: the customer's account and a page of the items points buy. */
  private JsonObject pointExchangeList(Map<String, String> form) {
    JsonObject result = integralAccount(form).deepCopy();
    if (!addPage(result, "availableExchageList", records.getAsJsonArray("integralExchanges"), form)) {
      return envelope("002", "bad page", null);
    }
    return envelope("000", "", result);
  }

  /** The points page's advertisement, the first one there is, or none. */
  private JsonObject integralAdvertisement() {
    JsonArray ads = records.getAsJsonArray("integralAdvertisements");
    return envelope("000", "", ads.size() == 0 ? null : ads.get(0));
  }

  /** The tickets of a type ("0" every type) that points buy, as the screens list them. */
  private JsonObject ticketPage(String type, Map<String, String> form) {
    JsonArray tickets = new JsonArray();
    for (JsonElement ticket : records.getAsJsonArray("lieBianCoupons")) {
      if ("0".equals(type) || ticket.getAsJsonObject().get("shareForLimitUser").getAsString().equals(type)) {
        tickets.add(ticket);
      }
    }
    JsonObject result = new JsonObject();
    result.add("availablePoint", integralAccount(form).get("availablePoint"));
    return addPage(result, "availableExchageList", tickets, form) ? result : null;
  }

  /**
   * The share tickets overview: the customer's points, current tasks and ticket rules, who has
   * got tickets lately (every task's friends), and a page of the tickets.
   */
  private JsonObject lieBianTicket(Map<String, String> form) {
    JsonObject result = ticketPage(form.get("type"), form);
    if (result == null) {
      return envelope("002", "bad page", null);
    }
    JsonObject account = integralAccount(form);
    result.add("integralExchangeTips", account.get("integralExchangeTips"));
    result.add("integralRegulationsTips", account.get("integralRegulationsTips"));
    int taskCount = 0;
    for (JsonElement task : ofCustomer("lieBianTasks", form)) {
      if (isCurrentTask(task.getAsJsonObject())) {
        taskCount++;
      }
    }
    result.addProperty("taskCount", taskCount);
    JsonArray phones = new JsonArray();
    for (JsonElement task : records.getAsJsonArray("lieBianTasks")) {
      for (JsonElement friend : task.getAsJsonObject().getAsJsonArray("couponDetailHistory")) {
        phones.add(friend.getAsJsonObject().get("nickName"));
      }
    }
    result.add("alreadyGetPhones", phones);
    return envelope("000", "", result);
  }

  /** The red packets the customer has not been told of: their count and sum; now told. */
  private JsonObject redPackageInfo(Map<String, String> form) {
    int count = 0;
    java.math.BigDecimal amount = java.math.BigDecimal.ZERO.setScale(2);
    for (JsonElement packet : ofCustomer("lieBianRedPackages", form)) {
      if (!packet.getAsJsonObject().get("announced").getAsBoolean()) {
        count++;
        amount = amount.add(new java.math.BigDecimal(packet.getAsJsonObject().get("amount").getAsString()));
        packet.getAsJsonObject().addProperty("announced", true);
      }
    }
    JsonObject result = new JsonObject();
    result.addProperty("count", count);
    result.addProperty("redPackageAmount", amount.toPlainString());
    return envelope("000", "", result);
  }

  private JsonObject lieBianCouponPointExchangeList(Map<String, String> form) {
    JsonObject result = ticketPage(form.get("pointType"), form);
    return result == null ? envelope("002", "bad page", null) : envelope("000", "", result);
  }

  /** A task is current while its friends are still to come and its ticket is unused. */
  private static boolean isCurrentTask(JsonObject task) {
    return "0".equals(task.get("status").getAsString())
        && Integer.parseInt(task.get("alreadyIncrementCoupon").getAsString()) < task.get("addCouponMaxNum").getAsInt();
  }

  /** A page of the customer's tasks: current (type 0) or history (type 1). */
  private JsonObject lieBianCouponTask(Map<String, String> form) {
    boolean current = "0".equals(form.get("type"));
    JsonArray tasks = new JsonArray();
    for (JsonElement task : ofCustomer("lieBianTasks", form)) {
      if (isCurrentTask(task.getAsJsonObject()) == current) {
        tasks.add(task);
      }
    }
    JsonObject result = new JsonObject();
    return addPage(result, "availableCouponList", tasks, form)
        ? envelope("000", "", result) : envelope("002", "bad page", null);
  }

  /** One task of the customer, with its friends and the ticket rules. */
  private JsonObject lieBianTicketDetail(Map<String, String> form) {
    for (JsonElement element : ofCustomer("lieBianTasks", form)) {
      JsonObject task = element.getAsJsonObject();
      if (task.get("recordId").getAsString().equals(form.get("recordId"))) {
        JsonObject result = task.deepCopy();
        result.add("couponDetailId", task.get("recordId"));
        result.addProperty("totalIncrementCoupon", task.get("addCouponMaxNum").getAsString());
        result.add("integralExchangeTips", integralAccount(form).get("integralExchangeTips"));
        return envelope("000", "", result);
      }
    }
    return envelope("001", "no such task", null);
  }

  /**
   * Spends the customer's points on the ticket (couponId is its recordId) when they are enough:
   * the ticket becomes a current task of the customer, whose code is the answer.
   */
  private JsonObject exchangeCoupon(Map<String, String> form) {
    JsonObject ticket = null;
    for (JsonElement element : records.getAsJsonArray("lieBianCoupons")) {
      if (element.getAsJsonObject().get("recordId").getAsString().equals(form.get("couponId"))) {
        ticket = element.getAsJsonObject();
      }
    }
    if (ticket == null) {
      return envelope("001", "no such ticket", null);
    }
    JsonObject account = integralAccount(form);
    int points = account.get("availablePoint").getAsInt();
    int price = Integer.parseInt(ticket.get("exchagePointNum").getAsString());
    if (points < price) {
      return envelope("003", "积分不足", null);
    }
    account.addProperty("availablePoint", points - price);
    int recordId = 0;
    for (JsonElement task : records.getAsJsonArray("lieBianTasks")) {
      recordId = Math.max(recordId, task.getAsJsonObject().get("recordId").getAsInt());
    }
    recordId++;
    java.text.SimpleDateFormat day = new java.text.SimpleDateFormat("yyyy-MM-dd");
    JsonObject task = new JsonObject();
    task.addProperty("customerId", Integer.parseInt(form.get("customerId")));
    task.addProperty("recordId", recordId);
    task.addProperty("couponCode", "LB" + recordId);
    task.add("couponName", ticket.get("couponName"));
    task.add("couponValue", ticket.get("saleCouponMoney"));
    task.add("subTitle", ticket.get("title"));
    task.addProperty("addCouponMaxNum", Integer.parseInt(ticket.get("addCouponMaxNum").getAsString()));
    task.addProperty("alreadyIncrementCoupon", "0");
    task.add("shareForLimitUser", ticket.get("shareForLimitUser"));
    task.addProperty("status", "0");
    task.add("integralNum", ticket.get("exchagePointNum"));
    task.addProperty("startTime", day.format(new java.util.Date()));
    task.addProperty("endTime", day.format(new java.util.Date(System.currentTimeMillis() + 30L * 24 * 3600 * 1000)));
    task.add("logoUrlList", new JsonArray());
    task.add("couponDetailHistory", new JsonArray());
    records.getAsJsonArray("lieBianTasks").add(task);
    JsonObject result = new JsonObject();
    result.addProperty("exchageCode", "LB" + recordId);
    return envelope("000", "", result);
  }

  /** A page of the customer's points records of a type in a month ("yyyy-MM"). */
  private JsonObject integralDetail(Map<String, String> form) {
    JsonArray entries = new JsonArray();
    for (JsonElement entry : ofCustomer("integralRecords", form)) {
      JsonObject record = entry.getAsJsonObject();
      if (record.get("integralType").getAsString().equals(form.get("integralType"))
          && record.get("integralTime").getAsString().equals(form.get("integralTime"))) {
        entries.add(entry);
      }
    }
    JsonObject result = new JsonObject();
    return addPage(result, "integralList", entries, form)
        ? envelope("000", "", result) : envelope("002", "bad page", null);
  }

  // ---- group buys

  // ---- messages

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
