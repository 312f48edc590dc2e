/*
 * Shows the invite page: asks static_share for the rider's invite (tag 1) and loads its url in the
 * WebView, with its title as the screen title.
 */
package com.talmefen.deliver.view.activity;

import android.text.TextUtils;
import android.webkit.WebView;

import butterknife.BindView;

import com.talmefen.deliver.R;
import com.talmefen.deliver.mode.bean.InvitationBean;
import com.talmefen.deliver.mode.utils.MyGsonUtil;
import com.talmefen.deliver.mode.utils.Tools;
import com.talmefen.deliver.presenter.net.HttpClient;

public class ShareWebActivity extends BaseActivity {
    @BindView(R.id.web)
    WebView web;

    @Override
    public void initView() {
        setTitle("邀请好友");
    }

    @Override
    public void initData() {
        Tools.initWebView(web, getContext());
        HttpClient.getInstance(getContext()).getInviteShareInfo(this, 1);
    }

    @Override
    public void dataBack(Object data, int tag) {
        super.dataBack(data, tag);
        InvitationBean invitationBean = MyGsonUtil.getBeanByJson(data, InvitationBean.class);
        // An inactive invite or one without a page leaves the screen empty with a hint.
        if (invitationBean == null || !invitationBean.getStatus() || TextUtils.isEmpty(invitationBean.getUrl())) {
            showInfo("暂无邀请活动");
            return;
        }
        if (!TextUtils.isEmpty(invitationBean.getTitle())) {
            setTitle(invitationBean.getTitle());
        }
        web.loadUrl(invitationBean.getUrl());
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_share_web;
    }
}
