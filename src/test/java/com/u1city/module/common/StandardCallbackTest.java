package com.u1city.module.common;

import android.app.Application;

import app.zalletix.TestHost;
import app.zalletix.api.ApiManager;
import app.zalletix.stub.StubApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class StandardCallbackTest {
  private final List<String> calls = new ArrayList<>();
  private StubApiServer server;

  @Before
  public void startServer() throws Exception {
    server = TestHost.startServer();
  }

  @After
  public void stopServer() {
    server.stop();
  }

  private StandardCallback recording(boolean showFailureToast, boolean showErrorToast) {
    Application app = RuntimeEnvironment.getApplication();
    return new StandardCallback(app, showFailureToast, showErrorToast) {
      @Override
      public void onResult(ResponseResult response) {
        calls.add("result");
      }

      @Override
      public void onFailure(ResponseResult response) {
        super.onFailure(response);
        calls.add("failure " + response.getCode());
      }

      @Override
      public void onError(int errorCode) {
        calls.add("error " + errorCode);
      }
    };
  }

  private void waitForCalls(final int count) throws Exception {
    TestHost.waitFor(new Callable<Boolean>() {
      @Override
      public Boolean call() {
        return calls.size() >= count;
      }
    });
  }

  @Test
  public void aRefusedRequestReachesBothFailureMethodsOnceAndToastsTheMessage() throws Exception {
    ApiManager.getInstance().getLieBianWalletList("0", "0", "10", recording(true, true));
    waitForCalls(2);
    assertEquals("[failure 002, error 2]", calls.toString());
    assertEquals("bad page", ShadowToast.getTextOfLatestToast());
    assertEquals(1, ShadowToast.shownToastCount());
  }

  @Test
  public void noAnswerIsAnErrorWithoutAToastWhenErrorToastsAreOff() throws Exception {
    server.stop();
    ApiManager.getInstance().getLieBianWalletList("0", "1", "10", recording(true, false));
    waitForCalls(2);
    assertEquals("[failure -1, error -1]", calls.toString());
    assertNull(ShadowToast.getTextOfLatestToast());
  }
}
