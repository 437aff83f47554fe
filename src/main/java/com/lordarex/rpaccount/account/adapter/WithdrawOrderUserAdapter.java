/*
 * Backs a list view with RPWithdrawOrder rows that show the user's avatar and nickname, the
 * amount, and the withdrawal type. The list passed in is shared with the caller, and addOrders
 * appends to it. getView reuses a tagged WithdrawOrderUserViewHolder or inflates a new row, then
 * writes the type icon into the view found by rd_withdraw_status and the type label into the one
 * found by rd_withdraw_time.
 */
package com.lordarex.rpaccount.account.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lordarex.libmars.app.AppContext;
import com.lordarex.redpaper.res.R;
import com.lordarex.rpaccount.account.grab.MoneyFormat;
import com.lordarex.rpaccount.account.response.RPWithdrawOrder;
import com.ta.utdid2.android.utils.StringUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class WithdrawOrderUserAdapter extends BaseAdapter {
  private Context context;
  /**
   * Referenced, not copied; a null list makes getCount return 0 and getItem return null.
   */
  List<RPWithdrawOrder> orders;

  public WithdrawOrderUserAdapter(Context context, List<RPWithdrawOrder> definedOrders) {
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
   * The caller must call notifyDataSetChanged for the appended orders to appear.
   */
  public void addOrders(List<RPWithdrawOrder> orderList) {
    if (orderList != null) {
      orders.addAll(orderList);
    }
  }

  public class WithdrawOrderUserViewHolder {
    CircleImageView avatar;
    TextView name;
    ImageView statusIcon;
    TextView time;
    TextView money;
  }

  @Override
  public View getView(int position, View browserView, ViewGroup viewGroup) {
    WithdrawOrderUserViewHolder holder = null;
    if (browserView != null) {
      holder = (WithdrawOrderUserViewHolder) browserView.getTag();
    }
    // Inflates when there is no view or the view's tag is null; otherwise the cached holder is
    // reused.
    if (browserView == null || holder == null) {
      browserView = LayoutInflater.from(context).inflate(R.layout.withdraw_order_user_item, null);
      holder = new WithdrawOrderUserViewHolder();
      // The view at rd_withdraw_type is cast to CircleImageView, so the layout must place one
      // there.
      holder.avatar = (CircleImageView) browserView.findViewById(R.id.rd_withdraw_type);
      holder.name = (TextView) browserView.findViewById(R.id.rd_withdraw_name);
      holder.statusIcon = (ImageView) browserView.findViewById(R.id.rd_withdraw_status);
      holder.time = (TextView) browserView.findViewById(R.id.rd_withdraw_time);
      holder.money = (TextView) browserView.findViewById(R.id.rd_withdraw_money);

      browserView.setTag(holder);
    }
    RPWithdrawOrder order = (RPWithdrawOrder) getItem(position);
    if (order == null) {
      // A null order makes getView return null instead of a row.
      browserView = null;
    } else {
      // Codes 0, 1 and 2 pick their own icon and label; every other code reuses the icon and label
      // of code 1.
      if(order.getWotype() == 0){
        holder.statusIcon.setImageResource(R.drawable.withdraw_alipay_icon);
        holder.time.setText("支付宝提现");
      }else if(order.getWotype() == 1){
        holder.statusIcon.setImageResource(R.drawable.withdraw_fare_icon);
        holder.time.setText("话费直充");
      }else if (order.getWotype() == 2){
        holder.statusIcon.setImageResource(R.drawable.withdraw_qq_coins_icon);
        holder.time.setText("Q币提现");
      }else {
        holder.statusIcon.setImageResource(R.drawable.withdraw_fare_icon);
        holder.time.setText("话费直充");
      }
      // A non-empty header URL is loaded into the avatar with the default avatar in all three
      // slots; otherwise the default is set directly, replacing any image from a recycled row.
      if (!TextUtils.isEmpty(order.getHeader())) {
        AppContext.displayImage(
                order.getHeader(),
                holder.avatar,
                new int[] {R.drawable.ic_avatar, R.drawable.ic_avatar, R.drawable.ic_avatar});
      } else {
        holder.avatar.setImageResource(R.drawable.ic_avatar);
      }
      // An empty nickname or a zero amount leaves its view blank.
      if (!StringUtils.isEmpty(order.getNickname())) {
        holder.name.setText(order.getNickname());
      } else {
        holder.name.setText("");
      }
      if (order.getMoney() != 0) {
        holder.money.setText(MoneyFormat.format(order.getMoney()));
      } else {
        holder.money.setText("");
      }
      
    }
    return browserView;
  }

}
