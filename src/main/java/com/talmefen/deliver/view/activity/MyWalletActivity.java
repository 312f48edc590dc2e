/*
 * Shows the rider's balance and two record tabs, withdrawal records and transaction records, held
 * as fragments that are added once and afterwards shown or hidden. The withdrawal dialog reports
 * back through withdrawal, which sends the request. Its reply starts a new user info request, and
 * that reply saves the user info and fills in the balance. Requests and replies are matched by the
 * code passed to HttpClient and received in dataBack.
 */
package com.talmefen.deliver.view.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talmefen.deliver.R;
import com.talmefen.deliver.mode.bean.UserInfo;
import com.talmefen.deliver.mode.utils.EventBusUtil;
import com.talmefen.deliver.mode.utils.MyGsonUtil;
import com.talmefen.deliver.mode.utils.PreferencesHelper;
import com.talmefen.deliver.presenter.net.HttpClient;
import com.talmefen.deliver.view.dialog.WithdrawalDialog;
import com.talmefen.deliver.view.fragment.GetCashFragment;
import com.talmefen.deliver.view.fragment.TransactionFragment;

import java.util.ArrayList;
import java.util.List;

public class MyWalletActivity   extends BaseActivity
        implements WithdrawalDialog.DialogClickListener{
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    private int index;
    /**
     * Tab on screen; 0 is the withdrawal record list that initView shows first.
     */
    private int currentTabIndex;
    private GetCashFragment cashFragment;
    private List<Fragment> fragments;
    @Override
    public void initView() {
        setTitle("账户余额");
        fragments=new ArrayList<>();
        cashFragment=new GetCashFragment();
        // Only a local variable here; after initView it is reached through the fragments list at
        // index 1.
        TransactionFragment transactionFragment=new TransactionFragment();
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if(!cashFragment.isAdded()){
            ft.add(R.id.fragment_container3,cashFragment);
            fragments.add(cashFragment);
        }
        if(!transactionFragment.isAdded()){
            ft.add(R.id.fragment_container3,transactionFragment);
            fragments.add(transactionFragment);
        }
        ft.show(cashFragment).hide(transactionFragment);
        ft.commit();
    }

    @Override
    public void initData() {
        getData();
    }

    @OnClick({R.id.tv_poundage, R.id.bt_get_cash, R.id.rbt_get_cash_record, R.id.rbt_transaction_record})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The fee text and the withdraw button leave index unchanged, so the tab switch below
            // does nothing for them.
            case R.id.tv_poundage:
                break;
            case R.id.bt_get_cash:
                WithdrawalDialog dialog=new WithdrawalDialog(getContext());
                dialog.setDialogClickListener(this);
                dialog.show();
                break;
            case R.id.rbt_get_cash_record:
                index=0;
                break;
            case R.id.rbt_transaction_record:
                index=1;
                break;
        }
        // Switches only on a real change: the current tab is hidden, the target is attached if
        // needed, and then it is shown.
        if (currentTabIndex != index) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.hide(fragments.get(currentTabIndex));
            // 然后在切换
            if (!fragments.get(index).isAdded()) {
                ft.add(R.id.fragment_container3, fragments.get(index));
            }
            ft.show(fragments.get(index)).hide(fragments.get(currentTabIndex)).commit();
        }
        currentTabIndex = index;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_my_wallet;
    }

    @Override
    public void withdrawal(String account,int type,String money) {
        // The dialog's values are sent with money before type, unlike the callback's order; code 1
        // tags the reply.
        HttpClient.getInstance(getContext()).balanceWithdrawal(account,money,type,this,1);
    }
    private void getData(){
        HttpClient.getInstance(getContext()).getUserInfo(this,2);
    }

    @Override
    public void dataBack(Object data, int code) {
        super.dataBack(data, code);
        switch (code){
            // After a withdrawal, the balance is fetched again under code 2, the withdrawal
            // records reload, and an event of type 10002 carrying true is posted for other
            // listeners.
            case 1:
                getData();
                showInfo("提交成功");
                cashFragment.refreshData();
                new EventBusUtil<>().post(10002,true);
                break;
            case 2:
                UserInfo userInfo=MyGsonUtil.getBeanByJson(data,UserInfo.class);
                PreferencesHelper.getInstance().saveUserInfo(userInfo);
                // The balance is read back through getUserInfo after saving, not taken straight
                // from the reply object.
                tvBalance.setText(getUserInfo().getRider_money());
                break;
        }
    }
}
