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
import java.math.BigDecimal;
import java.math.RoundingMode;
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
      case "getWithdrawCustomerInfo":
        return withdrawCustomerInfo(form);
      case "submitWechatWithdrawCommission":
        return submitWithdraw(form, "share");
      case "getWechatAuthInfo":
        return wechatAuthInfo(form);
      case "getShareFinanceList":
        return shareFinanceList(form, form.get("type"));
      case "getShareGiftList":
        return shareFinanceList(form, form.get("status"));
      case "getShareWithDrawRecordList":
        return withdrawRecordList(form, "share", "recordList");
      case "getCommissionItemList":
        return commissionItemList(form);
      case "getIncomeGiftList":
      case "getFinanceList":
        return giftFinanceList(form);
      case "getGiftDetail":
        return giftDetail(form);
      case "submitWechatWithdraw":
        return submitWithdraw(form, "gift");
      case "getWithDrawRecordList":
        return withdrawRecordList(form, "gift", "applyList");

      // points and share tickets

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

  /** The customer's withdrawal account: balance, rules, bound WeChat account and tips. */
  private JsonObject withdrawCustomerInfo(Map<String, String> form) {
    JsonArray account = ofCustomer("withdrawAccounts", form);
    if (account.size() == 0) {
      return envelope("001", "no such customer", null);
    }
    JsonObject info = account.get(0).getAsJsonObject().deepCopy();
    info.remove("customerId");
    return envelope("000", "", info);
  }

  /**
   * Withdraws the amount to the bound WeChat account, within the account's rules and balance:
   * lowers the balance and adds the withdrawal (of share money or gift money) as applied for.
   */
  private JsonObject submitWithdraw(Map<String, String> form, String source) {
    JsonObject account = ofCustomer("withdrawAccounts", form).get(0).getAsJsonObject();
    BigDecimal amount = new BigDecimal(form.get("amount"));
    BigDecimal balance = new BigDecimal(account.get("enableWithdrawCommission").getAsString());
    String refusal = null;
    if (!"1".equals(account.get("isEnable").getAsString())) {
      refusal = "暂不可提现";
    } else if (!"1".equals(account.get("isBindWeiChat").getAsString())) {
      refusal = "请先绑定微信";
    } else if (amount.compareTo(new BigDecimal(account.get("minWithdrawAmount").getAsString())) < 0) {
      refusal = "最小提现金额" + account.get("minWithdrawAmount").getAsString();
    } else if (amount.compareTo(new BigDecimal(account.get("maxWithdrawAmount").getAsString())) > 0) {
      refusal = "单笔最大金额" + account.get("maxWithdrawAmount").getAsString();
    } else if (amount.compareTo(balance) > 0) {
      refusal = "可提现金额不足";
    }
    if (refusal != null) {
      return envelope("003", refusal, null);
    }
    String paid = amount.setScale(2, RoundingMode.HALF_UP).toPlainString();
    account.addProperty("enableWithdrawCommission", balance.subtract(amount).setScale(2, RoundingMode.HALF_UP).toPlainString());
    JsonObject record = new JsonObject();
    record.addProperty("customerId", Integer.parseInt(form.get("customerId")));
    record.addProperty("source", source);
    record.addProperty("status", "0");
    record.addProperty("statusStr", "审核中");
    record.addProperty("amount", paid);
    record.addProperty("created", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
    record.addProperty("operatorTime", "");
    record.addProperty("invalidReason", "");
    JsonArray withdrawals = new JsonArray();
    withdrawals.add(record);
    withdrawals.addAll(records.getAsJsonArray("withdrawRecords"));
    records.add("withdrawRecords", withdrawals);
    JsonObject result = new JsonObject();
    result.addProperty("submitTips", "提现申请已提交");
    result.addProperty("commissionEnterTips", "￥" + paid + "将在1-3个工作日内转入微信零钱");
    return envelope("000", "", result);
  }

  /** The link that binds the customer's WeChat account, and the title, text and picture to share it with. */
  private JsonObject wechatAuthInfo(Map<String, String> form) {
    JsonObject info = records.getAsJsonObject("wechatAuth").deepCopy();
    info.addProperty("wechartAuthUrl", getBaseUrl() + "wechatAuth?customerId=" + form.get("customerId"));
    return envelope("000", "", info);
  }

  /** One page of the customer's share bonus entries of a status (0 pending, 1 settled, 2 expired). */
  private JsonObject shareFinanceList(Map<String, String> form, String status) {
    JsonArray entries = new JsonArray();
    for (JsonElement entry : ofCustomer("shareFinance", form)) {
      if (entry.getAsJsonObject().get("status").getAsString().equals(status)) {
        entries.add(entry);
      }
    }
    JsonArray page = page(entries, form);
    if (page == null) {
      return envelope("002", "bad page", null);
    }
    JsonObject result = new JsonObject();
    result.add("rows", page);
    result.addProperty("total", entries.size());
    return envelope("000", "", result);
  }

  /** One page of the customer's withdrawals of share money or gift money, newest first, under the key. */
  private JsonObject withdrawRecordList(Map<String, String> form, String source, String key) {
    JsonArray entries = new JsonArray();
    for (JsonElement entry : ofCustomer("withdrawRecords", form)) {
      if (entry.getAsJsonObject().get("source").getAsString().equals(source)) {
        entries.add(entry);
      }
    }
    JsonArray page = page(entries, form);
    if (page == null) {
      return envelope("002", "bad page", null);
    }
    JsonObject result = new JsonObject();
    result.add(key, page);
    result.addProperty("total", String.valueOf(entries.size()));
    return envelope("000", "", result);
  }

  /**
   * One page of the items a store pays a bonus for sharing, with its banners and background; a
   * store that does not take part is refused with the code 001.
   */
  private JsonObject commissionItemList(Map<String, String> form) {
    JsonObject store = null;
    for (JsonElement candidate : records.getAsJsonArray("commissionStores")) {
      if (candidate.getAsJsonObject().get("storeId").getAsString().equals(form.get("storeId"))) {
        store = candidate.getAsJsonObject();
      }
    }
    if (store == null || !store.get("takesPart").getAsBoolean()) {
      return envelope("001", "您所在的门店暂时不参与该活动", null);
    }
    JsonArray items = new JsonArray();
    for (JsonElement item : records.getAsJsonArray("commissionItems")) {
      if (item.getAsJsonObject().get("storeId").getAsString().equals(form.get("storeId"))) {
        items.add(item);
      }
    }
    JsonArray page = page(items, form);
    if (page == null) {
      return envelope("002", "bad page", null);
    }
    JsonObject result = new JsonObject();
    result.add("itemList", page);
    result.addProperty("total", String.valueOf(items.size()));
    result.add("shareBusinessBackPic", store.get("shareBusinessBackPic"));
    result.add("picUrlList", store.get("banners"));
    return envelope("000", "", result);
  }

  /**
   * One page of the customer's gift money entries of a type (0 pending, 1 income, 3 expired), with
   * the withdrawal account's balance, whether it may withdraw and the first-bind tip.
   */
  private JsonObject giftFinanceList(Map<String, String> form) {
    JsonArray entries = new JsonArray();
    for (JsonElement entry : ofCustomer("giftFinance", form)) {
      if (entry.getAsJsonObject().get("status").getAsString().equals(form.get("type"))) {
        entries.add(entry);
      }
    }
    JsonArray page = page(entries, form);
    if (page == null) {
      return envelope("002", "bad page", null);
    }
    JsonObject account = ofCustomer("withdrawAccounts", form).get(0).getAsJsonObject();
    JsonObject result = new JsonObject();
    for (String key : new String[]{"enableWithdrawCommission", "totalWithdrawCommission", "frozenWithdrawCommission",
        "isEnable", "isBindWeiChat", "firstBandTip"}) {
      result.add(key, account.get(key));
    }
    result.add("financeList", page);
    result.addProperty("total", entries.size());
    return envelope("000", "", result);
  }

  /** One of the customer's gift money entries, headed by what its status means. */
  private JsonObject giftDetail(Map<String, String> form) {
    for (JsonElement entry : ofCustomer("giftFinance", form)) {
      JsonObject detail = entry.getAsJsonObject().deepCopy();
      if (detail.get("recordId").getAsString().equals(form.get("recordId"))) {
        String status = detail.get("status").getAsString();
        detail.addProperty("topTitle", "1".equals(status) ? "红包已结算" : "0".equals(status) ? "红包待结算" : "红包已失效");
        detail.addProperty("topSubTitle", "1".equals(status) ? "已计入可提现金额" : "0".equals(status) ? "拼团订单全部签收后结算" : "");
        detail.remove("customerId");
        return envelope("000", "", detail);
      }
    }
    return envelope("001", "没有这条红包记录", null);
  }

  // ---- points and share tickets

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
