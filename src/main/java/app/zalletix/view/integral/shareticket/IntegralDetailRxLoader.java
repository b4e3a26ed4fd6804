/*
 * Builds the same one-shot Observable as IntegralDetailObservable: subscribing sends one integral
 * detail request with the captured type, time, page and page size. A success response is parsed
 * into an IntegralDetailBean, emitted once and followed by onCompleted. A failure response is
 * passed to super.onFailure and then to the subscriber as a Throwable made from the server
 * message. Subscribing twice sends two separate requests.
 */
package app.zalletix.view.integral.shareticket;

import android.content.Context;

import app.zalletix.api.ApiManager;
import app.zalletix.model.javabean.integral.IntegralDetailBean;

import com.u1city.androidframe.utils.json.JsonHelper;
import com.u1city.module.common.ResponseResult;
import com.u1city.module.common.StandardCallback;

import rx.Observable;
import rx.Subscriber;

public class IntegralDetailRxLoader {


    public Observable<IntegralDetailBean> fetchIntegralDetail(final Context context, final String integralType, final String integralTime, final int page, final String pageSize) {

        return Observable.create(new Observable.OnSubscribe<IntegralDetailBean>() {
            @Override
            public void call(Subscriber<? super IntegralDetailBean> subscriber) {
                subscribeIntegralDetail(subscriber);
            }
            // The request is sent inside call, which means it runs on whatever thread the
            // subscription happens on unless the caller applies subscribeOn.
            public void subscribeIntegralDetail(final Subscriber<? super IntegralDetailBean> subscriber) {
                ApiManager.getInstance().getIntegralDetail(integralType, integralTime, page, pageSize, new StandardCallback(context, true, false) {
                    @Override
                    public void onResult(ResponseResult response) throws Exception {
                        IntegralDetailBean dataBean = JsonHelper.getInstance().fromJson(response.getResult(), IntegralDetailBean.class);
                        subscriber.onNext(dataBean);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(int errorCode) {

                    }

                    @Override
                    public void onFailure(ResponseResult errorResponse) {
                        super.onFailure(errorResponse);
                        // Only the message text survives in the Throwable, so a subscriber cannot
                        // tell one failure response from another except by that text.
                        subscriber.onError(new Throwable(errorResponse.getMessage()));
                    }
                });
            }
        });


    }


}
