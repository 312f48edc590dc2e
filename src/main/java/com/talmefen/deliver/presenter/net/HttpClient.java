/*
 * Sends every server request of the app through one Retrofit ApiService, built once on the base
 * URL with Gson and RxJava2 adapters. Each public method builds its form fields, plus a bearer
 * header from the stored account for signed-in calls, and hands the Observable to send. send shows
 * the loading dialog on the context from the latest getInstance call, runs the request on the io
 * scheduler and reports on the main thread. answer picks dataBack, exitLogin or failBack by the
 * body's code and then calls finishBack, so every outcome reaches finishBack.
 */
package com.talmefen.deliver.presenter.net;

import android.content.Context;

import com.google.gson.Gson;
import com.talmefen.deliver.mode.base.BaseApi;
import com.talmefen.deliver.mode.bean.AccountInfo;
import com.talmefen.deliver.mode.bean.BaseBody;
import com.talmefen.deliver.mode.utils.DialogUtil;
import com.talmefen.deliver.mode.utils.PreferencesHelper;
import com.talmefen.deliver.mode.utils.Tools;
import com.talmefen.deliver.presenter.myInterface.DataCallBack;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.HttpException;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 网络请求：显示加载框，带Token请求ApiService，在主线程把data(JSON文本)交给DataCallBack
 */
public class HttpClient {
    /**
     * volatile so that the double-checked lock in getInstance hands other threads a fully built
     * client.
     */
    private static volatile HttpClient httpClient;
    private ApiService apiService;
    private Context context;

    private HttpClient() {
        // The base URL is read once here, when the singleton is built.
        apiService = new Retrofit.Builder()
                .baseUrl(BaseApi.getBaseUrl())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(ApiService.class);
    }

    /**
     * The client is created on first use under a class lock, but the shared context is replaced on
     * every call. send shows its dialog on whichever context came last, so each request should
     * follow its own getInstance call.
     */
    public static HttpClient getInstance(Context context) {
        if (httpClient == null) {
            synchronized (HttpClient.class) {
                if (httpClient == null) {
                    httpClient = new HttpClient();
                }
            }
        }
        httpClient.context = context;
        return httpClient;
    }

    /**
     * 请求头：Authorization: Bearer token
     */
    private Map<String, String> headers() {
        // A new map is built per request, so a token saved after login is used by the very next
        // call.
        Map<String, String> headers = new HashMap<>();
        AccountInfo accountInfo = PreferencesHelper.getInstance().getAccountInfo();
        // With no stored account the Authorization header is left out.
        if (accountInfo != null) {
            headers.put("Authorization", "Bearer " + accountInfo.getAccess_token());
        }
        return headers;
    }

    private static Map<String, String> fields(String... keyValues) {
        Map<String, String> map = new HashMap<>();
        // Pairs arguments as key then value, and a trailing key with no value is dropped; for
        // example fields("a","1","b") gives {a=1}, fields() gives an empty map, and a repeated key
        // keeps its last value.
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            map.put(keyValues[i], keyValues[i + 1]);
        }
        return map;
    }

    private void send(Observable<BaseBody> observable, DataCallBack callBack, int tag) {
        // The dialog opens before the request starts; each success and error path ends in
        // finishBack, where the callback can close it.
        DialogUtil.getInstance().showDialog(context);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(body -> answer(body, callBack, tag), throwable -> {
                    BaseBody body = null;
                    // A non-2xx reply arrives as an HttpException. If its error body parses as a
                    // BaseBody, it goes through answer like a normal reply, so a 401 with a JSON
                    // body still leads to exitLogin.
                    if (throwable instanceof HttpException && ((HttpException) throwable).response().errorBody() != null) {
                        try {
                            // A read or parse failure is swallowed and leaves body null, which
                            // falls through to the generic network message.
                            body = new Gson().fromJson(((HttpException) throwable).response().errorBody().string(), BaseBody.class);
                        } catch (Exception ignored) {
                        }
                    }
                    if (body != null) {
                        answer(body, callBack, tag);
                        return;
                    }
                    // Reached for connection failures and for errors whose body is missing or is
                    // not valid JSON.
                    Tools.ShowInfo("网络连接失败，请稍后重试");
                    callBack.errorBack(throwable.getMessage());
                    callBack.finishBack();
                });
    }

    @SuppressWarnings("unchecked")
    private void answer(BaseBody body, DataCallBack callBack, int tag) {
        // Only code 200 counts as success. Its data text goes to dataBack along with the caller's
        // tag, so one callback can tell its requests apart.
        if (body.getCode() == 200) {
            callBack.dataBack(body.getDataText(), tag);
        } else if (body.getCode() == 401) {
            Tools.ShowInfo(body.getMsg());
            callBack.exitLogin();
        } else {
            Tools.ShowInfo(body.getMsg());
            callBack.failBack(body.getMsg(), tag);
        }
        // Runs after every branch, so the dialog closes whatever the code.
        callBack.finishBack();
    }

    public void login(String username, String password, DataCallBack callBack, int tag) {
        send(apiService.login(fields("username", username, "password", password)), callBack, tag);
    }

    public void refreshToken(DataCallBack callBack, int tag) {
        AccountInfo accountInfo = PreferencesHelper.getInstance().getAccountInfo();
        // Without a stored account, an empty refresh_token is sent instead of failing locally.
        send(apiService.refreshToken(fields("refresh_token", accountInfo == null ? "" : accountInfo.getRefresh_token())), callBack, tag);
    }

    public void checkVersion(DataCallBack callBack, int tag) {
        // Sends no header and no fields.
        send(apiService.checkVersion(fields()), callBack, tag);
    }

    public void getUserInfo(DataCallBack callBack, int tag) {
        send(apiService.getUserInfo(headers()), callBack, tag);
    }

    public void awardVisible(DataCallBack callBack, int tag) {
        send(apiService.awardVisible(headers()), callBack, tag);
    }

    public void bindAccount(String account, DataCallBack callBack, int tag) {
        send(apiService.upDateUserInfo(headers(), fields("alipay_number", account)), callBack, tag);
    }

    public void upDateHeadimg(String path, DataCallBack callBack, int tag) {
        send(apiService.upDateUserInfo(headers(), fields("headimgurl", path)), callBack, tag);
    }

    public void startWork(int status, DataCallBack callBack, int tag) {
        send(apiService.upDateUserInfo(headers(), fields("work_status", String.valueOf(status))), callBack, tag);
    }

    public void changePassword(String password, String passwordAffirm, DataCallBack callBack, int tag) {
        send(apiService.changePassword(headers(), fields("password", password, "password_confirmation", passwordAffirm)), callBack, tag);
    }

    public void suggestSubmit(int type, String content, String images, DataCallBack callBack, int tag) {
        send(apiService.suggestSubmit(headers(), fields("type", String.valueOf(type), "content", content, "images", images)), callBack, tag);
    }

    public void upLoadImages(List<String> paths, DataCallBack callBack, int tag) {
        MultipartBody.Part[] parts = new MultipartBody.Part[paths.size()];
        for (int i = 0; i < paths.size(); i++) {
            File file = new File(paths.get(i));
            parts[i] = MultipartBody.Part.createFormData("file[]", file.getName(), RequestBody.create(MediaType.parse("image/*"), file));
        }
        send(apiService.upLoadImages(parts, new HashMap<>()), callBack, tag);
    }

    public void getHomeData(DataCallBack callBack, int tag) {
        send(apiService.getHomeData(headers()), callBack, tag);
    }

    public void getRiderNotice(DataCallBack callBack, int tag) {
        send(apiService.getRiderNotice(headers()), callBack, tag);
    }

    public void haveZhiBanSet(DataCallBack callBack, int tag) {
        send(apiService.haveZhiBanSet(headers()), callBack, tag);
    }

    public void riderSign(DataCallBack callBack, int tag) {
        send(apiService.riderSign(headers()), callBack, tag);
    }

    public void getInviteShareInfo(DataCallBack callBack, int tag) {
        // The user id comes from the stored profile; without a profile an empty user_id is sent.
        // This call carries no token header.
        String userId = PreferencesHelper.getInstance().getUserInfo() == null ? "" : String.valueOf(PreferencesHelper.getInstance().getUserInfo().getUser_id());
        send(apiService.getInviteShareInfo(fields("user_id", userId)), callBack, tag);
    }

    public void getWithDrawalList(int page, DataCallBack callBack, int tag) {
        // The page is passed as its own argument next to an empty field map.
        send(apiService.getWithDrawalList(headers(), new HashMap<>(), page), callBack, tag);
    }

    public void balanceWithdrawal(String account, String money, int type, DataCallBack callBack, int tag) {
        send(apiService.balanceWithdrawal(headers(), fields("account", account, "money", money, "type", String.valueOf(type))), callBack, tag);
    }

    public void getRiderBill(int page, DataCallBack callBack, int tag) {
        send(apiService.getRiderBill(headers(), page), callBack, tag);
    }

    public void getDeliveryStatistics(DataCallBack callBack, int tag) {
        send(apiService.getDeliveryStatistics(headers()), callBack, tag);
    }

    public void getOrderDetailsList(int page, DataCallBack callBack, int tag) {
        // This list is served by the earnings endpoint, paged by page.
        send(apiService.getEarningsList(headers(), page), callBack, tag);
    }

    public void getHistoryOrder(Map<String, String> params, int page, DataCallBack callBack, int tag) {
        // The caller's filter map is sent as given, so the caller decides its keys.
        send(apiService.historyOrder(headers(), params, page), callBack, tag);
    }

    public void relayScanOrderCode(String code, DataCallBack callBack, int tag) {
        send(apiService.relayScanOrderCode(headers(), fields("order_sn", code)), callBack, tag);
    }

    public void getAwardInfo(DataCallBack callBack, int tag) {
        send(apiService.getAwardInfo(headers()), callBack, tag);
    }

    public void getAward(DataCallBack callBack, int tag) {
        send(apiService.getAward(headers()), callBack, tag);
    }

    public void getOrderList(int type, int page, DataCallBack callBack, int tag) {
        // type goes into the form fields as text, while page is a separate argument.
        send(apiService.getOrderList(headers(), fields("type", String.valueOf(type)), page), callBack, tag);
    }

    public void scrambleOrder(int orderId, DataCallBack callBack, int tag) {
        // Each order action sends order_id as text, and the caller's tag comes back with the
        // result.
        send(apiService.scrambleOrder(headers(), fields("order_id", String.valueOf(orderId))), callBack, tag);
    }

    public void takeDelivery(int orderId, DataCallBack callBack, int tag) {
        send(apiService.takeDelivery(headers(), fields("order_id", String.valueOf(orderId))), callBack, tag);
    }

    public void getOrderInfo(int orderId, DataCallBack callBack, int tag) {
        send(apiService.getOrderInfo(headers(), fields("order_id", String.valueOf(orderId))), callBack, tag);
    }

    public void riderCancelOrder(int orderId, DataCallBack callBack, int tag) {
        send(apiService.riderCancelOrder(headers(), fields("order_id", String.valueOf(orderId))), callBack, tag);
    }

    public void relayScrambleOrder(int orderId, DataCallBack callBack, int tag) {
        send(apiService.relayScrambleOrder(headers(), fields("order_id", String.valueOf(orderId))), callBack, tag);
    }

    public void confirmOrderRelay(int orderId, DataCallBack callBack, int tag) {
        send(apiService.confirmOrderRelay(headers(), fields("order_id", String.valueOf(orderId))), callBack, tag);
    }

    public void cancelConnect(int orderId, DataCallBack callBack, int tag) {
        send(apiService.cancelConnect(headers(), fields("order_id", String.valueOf(orderId))), callBack, tag);
    }

    public void requestGroupList(DataCallBack callBack, int tag) {
        send(apiService.requestGroupList(headers()), callBack, tag);
    }
}
