/*
 * Runs a QR-code scanning screen by placing a CaptureFragment with a custom camera layout into a
 * container. Each decoded result either opens a result screen or, when it carries the disubang_=
 * prefix, is sent to the server as an order handover. A server reply tagged with request type 1
 * shows a success message, returns RESULT_OK to the caller and closes the screen.
 */
package com.talmefen.deliver.view.activity;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import butterknife.OnClick;

import com.talmefen.deliver.R;
import com.talmefen.deliver.mode.utils.ImmersionBarUtil;
import com.talmefen.deliver.mode.utils.SkipUtil;
import com.talmefen.deliver.presenter.net.HttpClient;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;

public class QRScanActivity extends BaseActivity {

    @Override
    @SuppressLint("CheckResult")
    public void initView() {
        hideTitleBar();
        // With fitsSystemWindows off and a transparent status bar, the scanner content draws up
        // under the status bar area.
        setFitsSystemWindows(false);
        ImmersionBarUtil.setTransparentStatusBar(getActivity());
        //替换fragment
        CaptureFragment captureFragment = new CaptureFragment();
        // 为二维码扫描界面设置定制化界面
        CodeUtils.setFragmentArgs(captureFragment,R.layout.my_scan_camera);
        captureFragment.setAnalyzeCallback(analyzeCallback);
        // replace swaps out whatever is already in fl_my_container. commit is asynchronous, so the
        // fragment attaches after initView returns.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_my_container,captureFragment).commit();
    }

    @Override
    @OnClick({R.id.img_left_back, R.id.bt_open})
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.img_left_back:
                finish();
                break;
            case R.id.bt_open:
                // This button only ever passes true; no code here switches the light off again.
                CodeUtils.isLightEnable(true);
                break;
            default:
                break;
        }
    }

    @Override
    public void dataBack(Object data,int type) {
        super.dataBack(data, type);
        // Type 1 matches the tag passed to relayScanOrderCode below. Any other type gets only the
        // base handling.
        if (type ==1){
            showInfo("交接成功");
            setResult(RESULT_OK);
            finish();
        }

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_qrscan;
    }

    @Override
    public void initData() {

    }

    /**
     * 二维码解析回调函数
     */
    CodeUtils.AnalyzeCallback analyzeCallback = new CodeUtils.AnalyzeCallback() {
        @Override
        public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
            // An empty or null result opens the result screen with a fixed "nothing at all" text
            // and never calls the server.
            if (TextUtils.isEmpty(result)) {
                SkipUtil.getInstance(getContext()).startNewActivityWithOneData(ScanResultActivity.class, "什么内容都没有");
            } else if (result.startsWith("disubang_=")) {
                // replace strips every occurrence of the prefix, not just the leading one. For
                // example, "disubang_=123" sends "123", and the reply comes back to dataBack with
                // type 1.
                HttpClient.getInstance(getContext()).relayScanOrderCode(result.replace("disubang_=", ""),getCallBack(),1);

            } else {
                SkipUtil.getInstance(getContext()).startNewActivityWithOneData(ScanResultActivity.class, result);
            }
        }

        @Override
        public void onAnalyzeFailed() {
            showInfo("扫描失败请重试");
        }
    };
}
