/*
 * Turns Alipay payment outcomes into toasts on the fragment's MartianActivity. On success it also
 * tells the fragment that the coin count changed and sets the activity result to RESULT_OK. Each
 * toast is skipped when the fragment has no activity.
 */
package com.lordarex.rpaccount.account.fragment;

import android.app.Activity;

import com.lordarex.alipay.AlipayHelper;

/**支付结果监听*/
class AlipayResultListener implements AlipayHelper.PayListener {
    final AppTaskListFragment fragment;
    AlipayResultListener(AppTaskListFragment f){
        fragment = f;
    }

    @Override
    public void onPaySuccess() {
        if(fragment.getMartianActivity()!=null) {
            fragment.getMartianActivity().showLongToast("金币充值成功, 开心萌萌哒~@^_^@~");
        }
        // Runs even when there is no activity, unlike the toast and setResult around it.
        fragment.notifyCoinsChanged();
        if(fragment.getMartianActivity()!=null) {
            // RESULT_OK lets whichever activity started this screen for a result see that the
            // recharge succeeded.
            fragment.getMartianActivity().setResult(Activity.RESULT_OK);
        }
    }

    @Override
    public void onPayCancel(String msg) {
        if(fragment.getMartianActivity()==null) {
            return;
        }
        fragment.getMartianActivity().showLongToast("啊! 充值取消了, 撒油娜拉~~>_<~~ - ");
    }

    @Override
    public void onPayError(String msg) {
        if(fragment.getMartianActivity()==null) {
            return;
        }
        fragment.getMartianActivity().showLongToast("哎妈呀, 充值出错了 >_<¦¦¦, 客官再试一次呗~ - "+msg);
    }

    @Override
    public void onPayProcessing(String msg) {
        if(fragment.getMartianActivity()==null) {
            return;
        }
        fragment.getMartianActivity().showLongToast("充值处理中哦，客官稍等*^ο^*");
    }

    /**
     * Plain messages and order results are ignored.
     */
    @Override
    public void onPayMessage(String msg) {
    }

    @Override
    public void onPayOrderResult(String out_trade_no, String msg) {

    }
}
