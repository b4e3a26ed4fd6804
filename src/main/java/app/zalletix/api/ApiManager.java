package app.zalletix.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;

import app.zalletix.R;
import app.zalletix.core.AppSession;

import com.u1city.module.common.ResponseResult;
import com.u1city.module.common.StandardCallback;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * The app's server calls. Each method posts its form fields, and the signed-in customer, to
 * {base url}/{method name} on a background thread; the answer reaches the callback on the main
 * thread. The base url is the setting {@link #KEY_BASE_URL}, else R.string.api_base_url.
 */
public class ApiManager {
  public static final String KEY_BASE_URL = "api_base_url";
  private static final int TIMEOUT_MS = 15000;
  private static ApiManager instance;

  private final Handler mainHandler = new Handler(Looper.getMainLooper());
  private final ExecutorService executor = Executors.newCachedThreadPool(new ThreadFactory() {
    @Override
    public Thread newThread(Runnable runnable) {
      Thread thread = new Thread(runnable, "api");
      thread.setDaemon(true);
      return thread;
    }
  });
  private final List<Request> pending = new ArrayList<>();
  private Context context;

  public static synchronized ApiManager getInstance() {
    if (instance == null) {
      instance = new ApiManager();
    }
    return instance;
  }

  public void init(Context context) {
    this.context = context.getApplicationContext();
  }

  /** Answers to requests made for this tag (the callback's context) are no longer delivered. */
  public void cancelRequests(Object tag) {
    synchronized (pending) {
      for (Request request : pending) {
        if (request.callback.getContext() == tag) {
          request.cancelled = true;
        }
      }
    }
  }

  public void getLieBianWalletList(String type, String pageIndex, String pageSize, StandardCallback callback) {
    post("getLieBianWalletList", callback, "type", type, "pageIndex", pageIndex, "pageSize", pageSize);
  }

  public void getCustomerWallet(String customerId, StandardCallback callback) {
    post("getCustomerWallet", callback, "customerId", customerId);
  }

  public void getFrozenEffectiveList(int type, String pageIndex, String pageSize, StandardCallback callback) {
    post("getFrozenEffectiveList", callback, "type", "" + type, "pageIndex", pageIndex, "pageSize", pageSize);
  }

  public void getFrozenInvalidList(int type, String pageIndex, String pageSize, StandardCallback callback) {
    post("getFrozenInvalidList", callback, "type", "" + type, "pageIndex", pageIndex, "pageSize", pageSize);
  }

  public void getFrozenDetail(String recordId, StandardCallback callback) {
    post("getFrozenDetail", callback, "recordId", recordId);
  }

  /** A finished share that earns points: the kind of share (1: an item's) and the item. */
  public void submitShareIntegral(String shareType, String itemId, StandardCallback callback) {
    post("submitShareIntegral", callback, "shareType", shareType, "itemId", itemId);
  }

  /** The customer's withdrawable balance, its rules and the WeChat account it goes to. */
  public void getWithdrawCustomerInfo(StandardCallback callback) {
    post("getWithdrawCustomerInfo", callback);
  }

  /** Withdraws this amount of the share bonus to WeChat. */
  public void submitWechatWithdrawCommission(String amount, StandardCallback callback) {
    post("submitWechatWithdrawCommission", callback, "amount", amount);
  }

  /** The link that binds a WeChat account for withdrawals, and how to share it. */
  public void getWechatAuthInfo(StandardCallback callback) {
    post("getWechatAuthInfo", callback);
  }

  /** A page of the share bonus entries of a type (1: settled, 0: pending). */
  public void getShareFinanceList(int type, String pageIndex, String pageSize, StandardCallback callback) {
    post("getShareFinanceList", callback, "type", String.valueOf(type), "pageIndex", pageIndex, "pageSize", pageSize);
  }

  /** A page of the share bonus entries of a status (2: expired). */
  public void getShareGiftList(int status, String pageIndex, String pageSize, StandardCallback callback) {
    post("getShareGiftList", callback, "status", String.valueOf(status), "pageIndex", pageIndex, "pageSize", pageSize);
  }

  /** A page of the share bonus withdrawals, newest first. */
  public void getShareWithDrawRecordList(String pageIndex, String pageSize, StandardCallback callback) {
    post("getShareWithDrawRecordList", callback, "pageIndex", pageIndex, "pageSize", pageSize);
  }

  /** A page of the items that earn a bonus when shared, in the customer's store, with its banners. */
  public void getCommissionItemList(String pageIndex, String pageSize, StandardCallback callback) {
    post("getCommissionItemList", callback, "storeId", AppSession.userInfo.getStoreId(), "pageIndex", pageIndex,
        "pageSize", pageSize);
  }

  /** A page of the gift money entries of a type (0: pending), with the withdrawable balance. */
  public void getIncomeGiftList(int type, String pageIndex, String pageSize, StandardCallback callback) {
    post("getIncomeGiftList", callback, "type", String.valueOf(type), "pageIndex", pageIndex, "pageSize", pageSize);
  }

  /** A page of the gift money entries of a type (1: income, 3: expired), with the withdrawable balance. */
  public void getFinanceList(int type, String pageIndex, String pageSize, StandardCallback callback) {
    post("getFinanceList", callback, "type", String.valueOf(type), "pageIndex", pageIndex, "pageSize", pageSize);
  }

  /** One gift money entry with its group orders. */
  public void getGiftDetail(String recordId, StandardCallback callback) {
    post("getGiftDetail", callback, "recordId", recordId);
  }

  /** Withdraws this amount of gift money to WeChat. */
  public void submitWechatWithdraw(String amount, StandardCallback callback) {
    post("submitWechatWithdraw", callback, "amount", amount);
  }

  /** A page of the gift money withdrawals, newest first. */
  public void getWithDrawRecordList(String pageIndex, String pageSize, StandardCallback callback) {
    post("getWithDrawRecordList", callback, "pageIndex", pageIndex, "pageSize", pageSize);
  }

  /** The points page: the customer's points and point tasks, and a page of the items points buy. */
  public void getPointExchangeList(String easyAgentId, String pageIndex, String pageSize, StandardCallback callback) {
    post("getPointExchangeList", callback, "easyAgentId", easyAgentId, "pageIndex", pageIndex, "pageSize", pageSize);
  }

  /** The points page's advertisement; none is a null result. */
  public void getIntegralAdvertisement(StandardCallback callback) {
    post("getIntegralAdvertisement", callback);
  }

  /** The share tickets overview: tasks, points, rules and a page of the tickets of a type ("0" every type). */
  public void getLieBianTicket(String type, String pageIndex, String pageSize, StandardCallback callback) {
    post("getLieBianTicket", callback, "type", type, "pageIndex", pageIndex, "pageSize", pageSize);
  }

  /** The red packets that finished share tasks brought and that were not told yet: count and amount. */
  public void getRedPackageInfo(StandardCallback callback) {
    post("getRedPackageInfo", callback);
  }

  /** A page of the share tickets points buy, of a type (1 for any friend, 2 for new customers only). */
  public void getLieBianCouponPointExchangeList(String pointType, String pageIndex, String pageSize, StandardCallback callback) {
    post("getLieBianCouponPointExchangeList", callback, "pointType", pointType, "pageIndex", pageIndex, "pageSize", pageSize);
  }

  /** A page of the customer's share ticket tasks: current (0) or history (1). */
  public void getLieBianCouponTask(String type, String pageIndex, String pageSize, StandardCallback callback) {
    post("getLieBianCouponTask", callback, "type", type, "pageIndex", pageIndex, "pageSize", pageSize);
  }

  /** One share ticket task of the customer, with the friends it has brought. */
  public void getLieBianTicketDetail(String recordId, StandardCallback callback) {
    post("getLieBianTicketDetail", callback, "recordId", recordId);
  }

  /** Spends the customer's points on a share ticket; the answer holds the exchange code. */
  public void exchangeCoupon(String userId, String couponId, StandardCallback callback) {
    post("exchangeCoupon", callback, "userId", userId, "couponId", couponId);
  }

  /** A page of the customer's points records of a type and month. */
  public void getIntegralDetail(String integralType, String integralTime, int page, String pageSize, StandardCallback callback) {
    post("getIntegralDetail", callback, "integralType", integralType, "integralTime", integralTime, "pageIndex", page + "", "pageSize", pageSize);
  }

  /** A page of a group-buy campaign (advertisementType 11 or 40) at the customer's store, with its banners. */
  public void getAllGroupActivityList(String advertisementType, String keyword, String pageIndex, String pageSize, StandardCallback callback) {
    post("getAllGroupActivityList", callback, "advertisementType", advertisementType, "keyword", keyword,
        "pageIndex", pageIndex, "pageSize", pageSize);
  }

  /** A page of the customer's group-buy orders in a state ("0": every state). */
  public void getGroupOnOrderList(String groupStatus, String pageIndex, String pageSize, StandardCallback callback) {
    post("getGroupOnOrderList", callback, "groupStatus", groupStatus, "pageIndex", pageIndex, "pageSize", pageSize);
  }

  /** The signed-in customer's IM token. */
  public void getRongToken(StandardCallback callback) {
    post("getRongToken", callback);
  }

  /** The guiders with these IM ids (comma-separated), as seen from the customer's position. */
  public void getGuiderInfoByIds(String guiderIds, String longitude, String latitude, StandardCallback callback) {
    post("getGuiderInfoByIds", callback, "guiderIds", guiderIds, "longitude", longitude, "latitude", latitude);
  }

  public void getMessageDetail(String messageId, StandardCallback callback) {
    post("getMessageDetail", callback, "messageId", messageId);
  }

  public void getUserInfo(StandardCallback callback) {
    post("getUserInfo", callback);
  }

  /** Saves the profile; an empty logo keeps the one the server holds. */
  public void updateCustomerInfo(String sex, String phone, String address, String nickName, String fullName, String birthDay,
      String logo, String wechatQrcodeUrl, StandardCallback callback) {
    post("updateCustomerInfo", callback, "sex", sex, "phone", phone, "address", address, "nickName", nickName,
        "fullName", fullName, "birthDay", birthDay, "logo", logo, "wechatQrcodeUrl", wechatQrcodeUrl);
  }

  /** Stores a picture (Base64 of its bytes); the answer's "all" is its URL. */
  public void uploadImage(String imageName, String imageBase64, StandardCallback callback) {
    post("uploadImage", callback, "imageName", imageName, "image", imageBase64);
  }

  /** Texts a verify code to the customer's own number (type 1) or to a new one (type 2). */
  public void sendVerifyCode(int type, String phone, String areaCode, StandardCallback callback) {
    post("sendVerifyCode", callback, "type", String.valueOf(type), "phone", phone, "areaCode", areaCode);
  }

  public void modifyMobile(String newPhone, String oldVerifyCode, String newVerifyCode, String areaCode, StandardCallback callback) {
    post("modifyMobile", callback, "newPhone", newPhone, "oldVerifyCode", oldVerifyCode, "newVerifyCode", newVerifyCode,
        "areaCode", areaCode);
  }

  public void getCustomerInfo(int customerId, StandardCallback callback) {
    post("getCustomerInfo", callback, "customerId", String.valueOf(customerId));
  }

  /** Applies to close the customer's account. */
  public void cancelAccount(String remark, StandardCallback callback) {
    post("cancelAccount", callback, "remark", remark);
  }

  /** Sends feedback (URL-encoded text) with the device it came from. */
  public void submitCustomerAdvise(int customerId, String content, String deviceModel, String system, String version,
      String clientId, StandardCallback callback) {
    post("submitCustomerAdvise", callback, "customerId", String.valueOf(customerId), "content", content,
        "deviceModel", deviceModel, "system", system, "version", version, "clientId", clientId);
  }

  /** A new payment code for the customer on this device, shown as the member code. */
  public void getScanPayCode(String deviceId, StandardCallback callback) {
    post("getScanPayCode", callback, "deviceId", deviceId);
  }

  /** The server's base url, ending in "/". */
  public String getBaseUrl() {
    return PreferenceManager.getDefaultSharedPreferences(context)
        .getString(KEY_BASE_URL, context.getString(R.string.api_base_url));
  }

  private void post(String method, StandardCallback callback, String... fields) {
    final Request request = new Request(callback);
    final String url = getBaseUrl() + method;
    final StringBuilder form = new StringBuilder("customerId=" + AppSession.getCustomerId());
    try {
      for (int i = 0; i < fields.length; i += 2) {
        form.append('&').append(fields[i]).append('=').append(URLEncoder.encode(String.valueOf(fields[i + 1]), "UTF-8"));
      }
    } catch (IOException e) {
      throw new IllegalStateException(e);
    }
    synchronized (pending) {
      pending.add(request);
    }
    executor.execute(new Runnable() {
      @Override
      public void run() {
        final ResponseResult response = call(url, form.toString());
        mainHandler.post(new Runnable() {
          @Override
          public void run() {
            synchronized (pending) {
              pending.remove(request);
            }
            if (request.cancelled) {
              return;
            }
            if (response.isSuccess()) {
              request.callback.deliverSuccess(response);
            } else {
              request.callback.deliverFailure(response);
            }
          }
        });
      }
    });
  }

  /** Posts the form and reads the answer; no answer is the code NETWORK_ERROR. */
  private static ResponseResult call(String url, String form) {
    HttpURLConnection connection = null;
    try {
      connection = (HttpURLConnection) new URL(url).openConnection();
      connection.setConnectTimeout(TIMEOUT_MS);
      connection.setReadTimeout(TIMEOUT_MS);
      connection.setDoOutput(true);
      connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
      OutputStream out = connection.getOutputStream();
      out.write(form.getBytes("UTF-8"));
      out.close();
      int status = connection.getResponseCode();
      InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
      String body = in == null ? "" : read(in);
      try {
        return ResponseResult.parse(body);
      } catch (Exception e) {
        return new ResponseResult(String.valueOf(status), "HTTP " + status, null);
      }
    } catch (IOException e) {
      return new ResponseResult(String.valueOf(StandardCallback.NETWORK_ERROR), String.valueOf(e.getMessage()), null);
    } finally {
      if (connection != null) {
        connection.disconnect();
      }
    }
  }

  private static String read(InputStream in) throws IOException {
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    byte[] buffer = new byte[8192];
    for (int n; (n = in.read(buffer)) != -1; ) {
      bytes.write(buffer, 0, n);
    }
    in.close();
    return bytes.toString("UTF-8");
  }

  private static class Request {
    final StandardCallback callback;
    volatile boolean cancelled;

    Request(StandardCallback callback) {
      this.callback = callback;
    }
  }
}
