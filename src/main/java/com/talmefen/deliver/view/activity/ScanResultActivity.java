/*
 * Shows the text of a scanned code that is not an order handover code, passed in data_key1.
 */
package com.talmefen.deliver.view.activity;

import android.widget.TextView;

import butterknife.BindView;

import com.talmefen.deliver.R;

public class ScanResultActivity extends BaseActivity {
    @BindView(R.id.tv_scan_result)
    TextView tvScanResult;

    @Override
    public void initView() {
        setTitle("扫描结果");
    }

    @Override
    public void initData() {
        tvScanResult.setText(getIntent().getStringExtra("data_key1"));
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_scan_result;
    }
}
