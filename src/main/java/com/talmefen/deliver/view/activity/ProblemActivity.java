/*
 * Shows a web page in a WebView, taking the title from the launching intent's data_key1 extra and
 * the address from its data_key2 extra.
 */
package com.talmefen.deliver.view.activity;

import android.content.Intent;
import android.webkit.WebView;

import butterknife.BindView;

import com.talmefen.deliver.R;
import com.talmefen.deliver.mode.utils.Tools;

public class ProblemActivity extends BaseActivity {
    @BindView(R.id.web)
    WebView web;



    @Override
    public void initView() {
        Intent intent = getIntent();

        String name = intent.getStringExtra("data_key1");



        setTitle(name);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        String url = intent.getStringExtra("data_key2");

        // The WebView is set up before loadUrl so the settings apply to the first page loaded.
        Tools.initWebView(web, getContext());

        web.loadUrl(url);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_problem;
    }


}
