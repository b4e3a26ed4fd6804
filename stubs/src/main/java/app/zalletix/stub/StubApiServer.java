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
import com.google.gson.JsonPrimitive;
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
      if ("GET".equals(exchange.getRequestMethod()) && method.startsWith("images/")) {
        sendImage(exchange, method.substring("images/".length()));
        return;
      }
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

  /** An uploaded picture's bytes, or 404 for a name the server doesn't hold. */
  private void sendImage(HttpExchange exchange, String name) throws IOException {
    byte[] image;
    synchronized (records) {
      image = images.get(name);
    }
    if (image == null) {
      exchange.sendResponseHeaders(404, -1);
      exchange.close();
      return;
    }
    exchange.getResponseHeaders().set("Content-Type", "image/jpeg");
    exchange.sendResponseHeaders(200, image.length);
    try (OutputStream out = exchange.getResponseBody()) {
      out.write(image);
    }
  }

  private JsonObject dispatch(String method, Map<String, String> form) {
    switch (method) {
      case "getLieBianWalletList":
        return lieBianWalletList(form);
      case "getCustomerWallet":
        return customerWallet(form);
      case "getFrozenEffectiveList":
      case "getFrozenInvalidList":
        return frozenList(form);
      case "getFrozenDetail":
        return frozenDetail(form);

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

      case "getAllGroupActivityList":
        return groupActivityList(form);
      case "getGroupOnOrderList":
        return groupOnOrderList(form);

      case "getRongToken":
        return rongToken(form);
      case "getGuiderInfoByIds":
        return guidersByIds(form);
      case "getMessageDetail":
        return messageDetail(form);

      case "getUserInfo":
        return userInfo(form);
      case "updateCustomerInfo":
        return updateCustomerInfo(form);
      case "uploadImage":
        return uploadImage(form);
      case "sendVerifyCode":
        return sendVerifyCode(form);
      case "modifyMobile":
        return modifyMobile(form);
      case "getCustomerInfo":
        return customerInfo(form);
      case "cancelAccount":
        return cancelAccount(form);
      case "submitCustomerAdvise":
        return submitCustomerAdvise(form);

      case "getScanPayCode":
        return scanPayCode(form);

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

  /** The customer's wallet record, or null. */
  private JsonObject wallet(Map<String, String> form) {
    JsonArray mine = ofCustomer("wallets", form);
    return mine.size() == 0 ? null : mine.get(0).getAsJsonObject();
  }

  /** The subsidy still frozen: the sum of the customer's pending ("1") entries. */
  private String frozenAmount(Map<String, String> form) {
    BigDecimal sum = BigDecimal.ZERO;
    for (JsonElement entry : ofCustomer("frozenRecords", form)) {
      if ("1".equals(entry.getAsJsonObject().get("frozenStatus").getAsString())) {
        sum = sum.add(new BigDecimal(entry.getAsJsonObject().get("amount").getAsString()));
      }
    }
    return sum.setScale(2, RoundingMode.HALF_UP).toPlainString();
  }

  private JsonObject customerWallet(Map<String, String> form) {
    JsonObject wallet = wallet(form);
    if (wallet == null) {
      return envelope("001", "no wallet for this customer", null);
    }
    JsonObject result = wallet.deepCopy();
    result.addProperty("frozenAmount", frozenAmount(form));
    return envelope("000", "", result);
  }

  /** One page of the customer's subsidy entries of a status (type "1" pending, "2" expired). */
  private JsonObject frozenList(Map<String, String> form) {
    JsonArray entries = new JsonArray();
    for (JsonElement entry : ofCustomer("frozenRecords", form)) {
      if (entry.getAsJsonObject().get("frozenStatus").getAsString().equals(form.get("type"))) {
        entries.add(entry);
      }
    }
    JsonArray page = page(entries, form);
    if (page == null) {
      return envelope("002", "bad page", null);
    }
    JsonObject wallet = wallet(form);
    JsonObject result = new JsonObject();
    result.add("data", page);
    result.addProperty("total", entries.size());
    result.addProperty("frozenAmount", frozenAmount(form));
    result.add("frozenAmountDesc", wallet == null ? null : wallet.get("frozenAmountDesc"));
    return envelope("000", "", result);
  }

  private JsonObject frozenDetail(Map<String, String> form) {
    for (JsonElement entry : ofCustomer("frozenRecords", form)) {
      if (entry.getAsJsonObject().get("recordId").getAsString().equals(form.get("recordId"))) {
        return envelope("000", "", entry);
      }
    }
    return envelope("001", "no subsidy record " + form.get("recordId"), null);
  }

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

  /**
   * A page of the campaign of a type (advertisementType) at the customer's store: its banners, the
   * items whose product title holds the keyword, and their number; "001" when the store does not
   * take part.
   */
  private JsonObject groupActivityList(Map<String, String> form) {
    JsonPrimitive storeId = null;
    for (JsonElement customer : records.getAsJsonArray("customers")) {
      if (customer.getAsJsonObject().get("customerId").getAsString().equals(form.get("customerId"))) {
        storeId = customer.getAsJsonObject().getAsJsonPrimitive("storeId");
      }
    }
    String type = form.get("advertisementType");
    JsonObject campaign = null;
    for (JsonElement candidate : records.getAsJsonArray("groupOnCampaigns")) {
      JsonObject each = candidate.getAsJsonObject();
      if (each.get("advertisementType").getAsString().equals(type) && each.getAsJsonArray("storeIds").contains(storeId)) {
        campaign = each;
      }
    }
    if (campaign == null) {
      return envelope("001", "门店暂不参与该活动", null);
    }
    JsonArray items = new JsonArray();
    for (JsonElement item : records.getAsJsonArray("groupActivities")) {
      JsonArray products = item.getAsJsonObject().getAsJsonArray("itemList");
      String title = products.size() == 0 ? "" : products.get(0).getAsJsonObject().get("title").getAsString();
      if (item.getAsJsonObject().get("advertisementType").getAsString().equals(type) && title.contains(form.get("keyword"))) {
        items.add(item);
      }
    }
    JsonArray page = page(items, form);
    if (page == null) {
      return envelope("002", "bad page", null);
    }
    JsonObject result = new JsonObject();
    result.add("picUrlList", campaign.get("picUrlList"));
    result.add("groupActivityList", page);
    result.addProperty("total", items.size());
    return envelope("000", "", result);
  }

  /** The customer's group-buy orders in a state (groupStatus; "0" is every state), one page of them. */
  private JsonObject groupOnOrderList(Map<String, String> form) {
    String status = form.get("groupStatus");
    JsonArray orders = new JsonArray();
    for (JsonElement order : ofCustomer("groupOnOrders", form)) {
      if ("0".equals(status) || order.getAsJsonObject().get("groupStatus").getAsString().equals(status)) {
        orders.add(order);
      }
    }
    JsonArray page = page(orders, form);
    if (page == null) {
      return envelope("002", "bad page", null);
    }
    JsonObject result = new JsonObject();
    result.add("groupOrderList", page);
    result.addProperty("total", orders.size());
    return envelope("000", "", result);
  }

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

  private final Map<String, String> verifyCodes = new HashMap<>();
  private final Map<String, byte[]> images = new HashMap<>();
  private final java.util.Random random = new java.util.Random();

  /** A copy of the records of a collection, as the server holds them now. */
  public JsonArray records(String collection) {
    synchronized (records) {
      return records.getAsJsonArray(collection).deepCopy();
    }
  }

  /** The verify code last texted to the number, as its owner reads it. */
  public String codeSentTo(String phone) {
    synchronized (records) {
      return verifyCodes.get(phone);
    }
  }

  private JsonObject one(String collection, Map<String, String> form) {
    return ofCustomer(collection, form).get(0).getAsJsonObject();
  }

  /** The customer's profile, with their phone number. */
  private JsonObject userInfo(Map<String, String> form) {
    JsonObject info = one("profiles", form).deepCopy();
    info.addProperty("phone", one("customers", form).get("mobile").getAsString());
    return envelope("000", "", info);
  }

  /**
   * Saves the profile (the phone changes only by verify codes; an empty logo keeps the logo). The
   * birthday can be changed once. A save that leaves the profile complete earns its points, once.
   */
  private JsonObject updateCustomerInfo(Map<String, String> form) {
    JsonObject profile = one("profiles", form);
    String birthDay = form.get("birthDay");
    if (!birthDay.equals(profile.get("birthDay").getAsString())) {
      if ("0".equals(profile.get("isCanUpdateBirthDay").getAsString())) {
        return envelope("003", "生日不允许修改", null);
      }
      profile.addProperty("isCanUpdateBirthDay", "0");
    }
    for (String field : new String[]{"sex", "address", "nickName", "fullName", "birthDay", "wechatQrcodeUrl"}) {
      profile.addProperty(field, form.get(field));
    }
    if (!form.get("logo").isEmpty()) {
      profile.addProperty("logo", form.get("logo"));
    }
    int integralNum = 0;
    if (!form.get("nickName").isEmpty() && !form.get("address").isEmpty() && !form.get("sex").isEmpty() && !birthDay.isEmpty()) {
      integralNum = profile.get("integralNum").getAsInt();
      profile.addProperty("integralNum", 0);
    }
    JsonObject result = new JsonObject();
    result.addProperty("integralNum", integralNum);
    return envelope("000", "", result);
  }

  /** Keeps a picture (Base64 of its bytes) and answers its URL, under "all". */
  private JsonObject uploadImage(Map<String, String> form) {
    byte[] image;
    try {
      image = java.util.Base64.getDecoder().decode(form.get("image"));
    } catch (IllegalArgumentException e) {
      return envelope("002", "bad image", null);
    }
    if (image.length == 0) {
      return envelope("002", "empty image", null);
    }
    images.put(form.get("imageName"), image);
    JsonObject result = new JsonObject();
    result.addProperty("all", getBaseUrl() + "images/" + form.get("imageName"));
    return envelope("000", "", result);
  }

  /** Texts a new code to the customer's own number (type 1) or to a number no one uses (type 2). */
  private JsonObject sendVerifyCode(Map<String, String> form) {
    String phone = form.get("phone");
    if ("1".equals(form.get("type"))) {
      if (!phone.equals(one("customers", form).get("mobile").getAsString())) {
        return envelope("003", "该手机号码不是当前登录账号", null);
      }
    } else if (mobileTaken(phone)) {
      return envelope("003", "该手机号码已被使用", null);
    }
    verifyCodes.put(phone, String.format("%06d", random.nextInt(1000000)));
    return envelope("000", "验证码已发送", null);
  }

  /** Moves the account to the new number when both numbers' codes match. */
  private JsonObject modifyMobile(Map<String, String> form) {
    JsonObject customer = one("customers", form);
    String oldPhone = customer.get("mobile").getAsString();
    String newPhone = form.get("newPhone");
    if (!form.get("oldVerifyCode").equals(verifyCodes.get(oldPhone))) {
      return envelope("003", "原手机号码验证码错误", null);
    }
    if (!form.get("newVerifyCode").equals(verifyCodes.get(newPhone))) {
      return envelope("003", "新手机号码验证码错误", null);
    }
    if (mobileTaken(newPhone)) {
      return envelope("003", "该手机号码已被使用", null);
    }
    customer.addProperty("mobile", newPhone);
    verifyCodes.remove(oldPhone);
    verifyCodes.remove(newPhone);
    return envelope("000", "", null);
  }

  private boolean mobileTaken(String phone) {
    for (JsonElement customer : records.getAsJsonArray("customers")) {
      if (phone.equals(customer.getAsJsonObject().get("mobile").getAsString())) {
        return true;
      }
    }
    return false;
  }

  /** The customer's account: their number and whether they applied to close it. */
  private JsonObject customerInfo(Map<String, String> form) {
    JsonObject result = new JsonObject();
    result.addProperty("mobile", one("customers", form).get("mobile").getAsString());
    result.add("cancelStatus", one("profiles", form).get("cancelStatus"));
    return envelope("000", "", result);
  }

  /** Records the application to close the account, once. */
  private JsonObject cancelAccount(Map<String, String> form) {
    JsonObject profile = one("profiles", form);
    if ("1".equals(profile.get("cancelStatus").getAsString())) {
      return envelope("003", "已经提交过申请", null);
    }
    profile.addProperty("cancelStatus", "1");
    profile.addProperty("cancelRemark", form.get("remark"));
    return envelope("000", "", null);
  }

  /** Keeps the feedback, its text decoded, with the device it came from. */
  private JsonObject submitCustomerAdvise(Map<String, String> form) {
    JsonObject advice = new JsonObject();
    advice.addProperty("customerId", Integer.parseInt(form.get("customerId")));
    try {
      advice.addProperty("content", URLDecoder.decode(form.get("content"), "UTF-8"));
    } catch (java.io.UnsupportedEncodingException e) {
      throw new IllegalStateException(e);
    }
    for (String field : new String[]{"deviceModel", "system", "version", "clientId"}) {
      advice.addProperty(field, form.get(field));
    }
    records.getAsJsonArray("advices").add(advice);
    return envelope("000", "", null);
  }

  /**
   * A new payment code for the customer on the device, 18 digits: the customer, a part from the
   * device and a running number. It replaces the device's earlier code, which no longer pays.
   */
  private JsonObject scanPayCode(Map<String, String> form) {
    String deviceId = form.get("deviceId");
    if (deviceId == null || deviceId.isEmpty()) {
      return envelope("002", "no device", null);
    }
    int customerId = Integer.parseInt(form.get("customerId"));
    JsonArray codes = records.getAsJsonArray("scanPayCodes");
    for (int i = codes.size() - 1; i >= 0; i--) {
      JsonObject code = codes.get(i).getAsJsonObject();
      if (code.get("customerId").getAsInt() == customerId && code.get("deviceId").getAsString().equals(deviceId)) {
        codes.remove(i);
      }
    }
    int number = records.get("scanPayCodeCount").getAsInt() + 1;
    records.addProperty("scanPayCodeCount", number);
    JsonObject code = new JsonObject();
    code.addProperty("customerId", customerId);
    code.addProperty("deviceId", deviceId);
    code.addProperty("paymentCode", String.format("%06d%06d%06d", customerId % 1000000,
        (deviceId.hashCode() & 0x7fffffff) % 1000000, number % 1000000));
    codes.add(code);
    JsonObject result = new JsonObject();
    result.add("paymentCode", code.get("paymentCode"));
    return envelope("000", "", result);
  }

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
