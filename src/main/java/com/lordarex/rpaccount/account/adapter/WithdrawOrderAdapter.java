/*
 * Backs a list view with RPWithdrawOrder rows taken from the list given to the constructor, which
 * addOrders extends in place. getView reuses a row when its tag holds a WithdrawOrderViewHolder
 * and inflates a new one otherwise. It then maps the order's type code to an icon and label, its
 * status code to text through getStatusText, and shows the failure message only for status -1,
 * along with the amount and creation time.
 */
package com.lordarex.rpaccount.account.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lordarex.apptask.share.DateUtils;
import com.lordarex.redpaper.res.R;
import com.lordarex.rpaccount.account.grab.MoneyFormat;
import com.lordarex.rpaccount.account.response.RPWithdrawOrder;

import java.util.List;

public class WithdrawOrderAdapter extends BaseAdapter {
  private Context context;
  /**
   * Holds the caller's list by reference; getCount and getItem treat a null list as empty.
   */
  List<RPWithdrawOrder> orders;

  public WithdrawOrderAdapter(Context context, List<RPWithdrawOrder> definedOrders) {
    this.context = context;
    this.orders = definedOrders;
  }

  @Override
  public int getCount() {
    return orders == null ? 0 : orders.size();
  }

  @Override
  public Object getItem(int i) {
    return orders == null ? null : orders.get(i);
  }

  @Override
  public long getItemId(int i) {
    return i;
  }

  /**
   * Appends into the shared list and does not notify observers, so the caller must call
   * notifyDataSetChanged to refresh the view.
   */
  public void addOrders(List<RPWithdrawOrder> orderList) {
    if (orderList != null) {
      orders.addAll(orderList);
    }
  }

  public class WithdrawOrderViewHolder {
    ImageView typeIcon;
    TextView name;
    TextView status;
    TextView time;
    TextView money;
    TextView message;
  }

  @Override
  public View getView(int position, View browserView, ViewGroup viewGroup) {
    WithdrawOrderViewHolder holder = null;
    if (browserView != null) {
      holder = (WithdrawOrderViewHolder) browserView.getTag();
    }
    // A missing view or a null tag both lead to fresh inflation, so holder is never null past this
    // point.
    if (browserView == null || holder == null) {
      browserView = LayoutInflater.from(context).inflate(R.layout.withdraw_order_item, null);
      holder = new WithdrawOrderViewHolder();
      holder.typeIcon = (ImageView) browserView.findViewById(R.id.rd_withdraw_type);
      holder.name = (TextView) browserView.findViewById(R.id.rd_withdraw_name);
      holder.status = (TextView) browserView.findViewById(R.id.rd_withdraw_status);
      holder.time = (TextView) browserView.findViewById(R.id.rd_withdraw_time);
      holder.money = (TextView) browserView.findViewById(R.id.rd_withdraw_money);
      holder.message = (TextView) browserView.findViewById(R.id.rd_withdraw_msg);
      browserView.setTag(holder);
    }
    RPWithdrawOrder order = (RPWithdrawOrder) getItem(position);
    if (order == null) {
      // A null order makes getView return null instead of a row.
      browserView = null;
    } else {
      // Type 0 shows the Alipay icon and label, 1 shows mobile top-up, and 2 shows Q coins; any
      // other code, such as 7, falls back to the same icon and label as 1.
      if(order.getWotype() == 0){
        holder.typeIcon.setImageResource(R.drawable.withdraw_alipay_icon);
        holder.name.setText("支付宝提现");
      }else if(order.getWotype() == 1){
        holder.typeIcon.setImageResource(R.drawable.withdraw_fare_icon);
        holder.name.setText("话费直充");
      }else if (order.getWotype() == 2){
        holder.typeIcon.setImageResource(R.drawable.withdraw_qq_coins_icon);
        holder.name.setText("Q币提现");
      }else {
        holder.typeIcon.setImageResource(R.drawable.withdraw_fare_icon);
        holder.name.setText("话费直充");
      }
      holder.status.setText(getStatusText(order.getWostatus()));
      // The message view is shown with the reason only for status -1 and hidden otherwise, which
      // clears a reason left on a recycled row.
      if (order.getWostatus() == -1) {
        holder.message.setVisibility(View.VISIBLE);
        holder.message.setText("提现失败原因: "+ order.getWomsg());
      } else {
        holder.message.setVisibility(View.GONE);
      }
      // Zero amounts leave the money view blank.
      if (order.getMoney() != 0) {
        holder.money.setText(MoneyFormat.format(order.getMoney()));
      } else {
        holder.money.setText("");
      }
      // A null creation time clears the time view instead of keeping text from a recycled row.
      if (order.getCreatedOn() != null) {
        String formattedTime = DateUtils.formatDefaultDate(order.getCreatedOn());
        holder.time.setText(formattedTime);
      } else {
        holder.time.setText("");
      }
    }
    return browserView;
  }

  /**
   * Maps 0 to under review, 1 to approved, 2 to paid and -1 to rejected. Any other code keeps the
   * initial value, so a status of 5 reads the same as 0.
   */
  public String getStatusText(int status) {
    String statusText = "审核中";
    switch (status) {
      case 0:
        statusText = "审核中";
        break;
      case 1:
        statusText = "审核通过";
        break;
      case 2:
        statusText = "已付款";
        break;
      case -1:
        statusText = "审核不通过";
        break;
    }
    return statusText;
  }
 
}
