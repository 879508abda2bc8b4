package com.jalromex.android.base;

import com.jalromex.android.model.entity.finals.ErrorCode;
import com.jalromex.android.model.entity.finals.Events;
import com.jalromex.android.model.entity.resultbean.Basebean;
import com.jalromex.android.model.http.HttpCallback;
import com.jalromex.android.view.MessageEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Base presenter and the HttpCallback of every model call it makes. Results arrive on the main
 * thread. A request locks clicks from its start until it ends or fails; both also stop the
 * pull-to-refresh and load-more spinners (EVENT_STOP_REFRUSN and EVENT_STOP_LOAD_MORE).
 */
public class BaseMvpPresenter<V extends BaseMvpView> implements Presenter<V>, HttpCallback {

    private V mvpView;
    private boolean clickLock;

    @Override
    public void attachView(V view) {
        mvpView = view;
    }

    @Override
    public void detachView() {
        mvpView = null;
    }

    /**
     * @return the attached view, or null
     */
    protected V checkViewAttach() {
        return mvpView;
    }

    protected V getMvpView() {
        return mvpView;
    }

    public boolean isClickLock() {
        return clickLock;
    }

    @Override
    public void start(boolean isLock) {
        clickLock = isLock;
    }

    @Override
    public void end() {
        clickLock = false;
        if (mvpView != null) {
            mvpView.hideLoading();
        }
        stopRefresh();
    }

    @Override
    public void showDialog() {
        if (mvpView != null) {
            mvpView.showLoading("加载中...");
        }
    }

    @Override
    public void successful(Basebean baseBean, int what) {
    }

    /**
     * @param status "1" network, "2" bad JSON, "3" empty answer, "5" bad phone number; anything
     *               else is the server's message
     */
    @Override
    public void error(String status, String msg, int... what) {
        clickLock = false;
        stopRefresh();
        V view = mvpView;
        if (view != null) {
            view.hideLoading();
            view.showErr(status, what.length > 0 ? what[0] : 0);
            if (!noNeedShowErrorTip()) {
                view.toast(errorText(status), true);
            }
        }
        onErrorOption();
    }

    private static String errorText(String status) {
        if (status == null) {
            return "未知错误！";
        }
        switch (status) {
            case ErrorCode.NETWORK_EXCEPTION:
                return "网络连接异常，请检查网络";
            case ErrorCode.JSON_EXCEPTION:
                return "数据解析异常";
            case ErrorCode.NULL_RESPONSE:
                return "无数据返回";
            case ErrorCode.PHONE_NO_ERROR:
                return "手机号码格式不正确";
            default:
                return status;
        }
    }

    private void stopRefresh() {
        EventBus.getDefault().post(new MessageEvent(Events.EVENT_STOP_REFRUSN));
        EventBus.getDefault().post(new MessageEvent(Events.EVENT_STOP_LOAD_MORE));
    }

    /**
     * @return true to keep error() from toasting
     */
    public boolean noNeedShowErrorTip() {
        return false;
    }

    /**
     * Runs after every error, the view attached or not.
     */
    public void onErrorOption() {
    }

    @Override
    public void fail() {
    }

    @Override
    public void progress(long read, long count, boolean done, Object... what) {
    }

    @Override
    public void uploadProgress(UploadFile uploadFile, long read, long count, boolean done) {
    }

    @Override
    public void uploadSuccessful(UploadFile uploadFile, int what) {
    }

    @Override
    public void uploadFailure(UploadFile uploadFile) {
    }
}
