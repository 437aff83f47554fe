/*
 * Shows a paged daily ranking of users. Each load sends the current page, plus the signed-in
 * user's id when there is one, through RankUsersCallback, which fills the list and advances the
 * page. The first page's top three users go into a header with gold, silver and copper avatar
 * borders; later pages are appended to the adapter. A clickable footer triggers the next load and
 * shows whether data is loading, more can be loaded, or all has been loaded. The adapter field
 * doubles as the marker that the first page has arrived.
 */
package com.lordarex.rpaccount.account.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.maritan.util.StringChecks;
import com.lordarex.libmars.app.AppContext;
import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.libmars.fragment.LoadingListFragment;
import com.lordarex.redpaper.res.R;
import com.lordarex.rpaccount.account.AccountManager;
import com.lordarex.rpaccount.account.adapter.GrabRankAdapter;
import com.lordarex.rpaccount.account.grab.MoneyFormat;
import com.lordarex.rpaccount.account.request.GetRankUsersDailyParams;
import com.lordarex.rpaccount.account.response.RPGrabRankUser;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class GrabRankFragment extends LoadingListFragment {

    /**
     * Null until the first page arrives; RankUsersCallback creates it, and later pages append to
     * it.
     */
    GrabRankAdapter adapter;
    /**
     * Zero-based page number sent with the next request; RankUsersCallback increments it after
     * each page it shows.
     */
    int page = 0;
    /**
     * Set by RankUsersCallback when a page comes back empty or with fewer than 10 users.
     */
    boolean noMoreData = false;

    private TextView footerText;
    private TextView nicknameText1;
    private TextView moneyText1;
    private CircleImageView avatarImage1;
    private TextView nicknameText2;
    private TextView moneyText2;
    private CircleImageView avatarImage2;
    private TextView nicknameText3;
    private TextView moneyText3;
    private CircleImageView avatarImage3;
    private TextView myRankText;

    public static GrabRankFragment newInstance(){
        GrabRankFragment fragment = new GrabRankFragment();
        return fragment;
    }

    @Override
    public MartianActivity getMartianActivity() {
        return (MartianActivity)getActivity();
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = super.onCreateView(inflater, container, savedInstanceState);
        // Finds the list by the platform id android.R.id.list; the footer is added here, before
        // any adapter is set on it.
        ListView listView = (ListView) v.findViewById(android.R.id.list);
        listView.setSelector(R.drawable.selectable_background_yellow);

        // The whole footer view takes clicks, so tapping it anywhere requests the next page.
        View footerView = inflater.inflate(R.layout.list_footer_view, null);
        footerView.setOnClickListener(new RankRefreshClickListener(this));
        footerText = (TextView)footerView.findViewById(R.id.tv_footer_text);
        listView.addFooterView(footerView);

        return v;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Only a start with no page loaded yet sets the item listener and starts loading; coming
        // back after the first page does not reload.
        if (adapter == null) {
            getListView().setOnItemClickListener(new RankItemClickListener2(this));
            refresh();
        }
    }

    @Override
    public void refresh() {
        // The request is sent first; RankUsersCallback handles the reply asynchronously, so the
        // loading text set next is what shows meanwhile.
        loadRankUsers();
        footerText.setText("努力加载中...");
        super.refresh();
    }

    @Override
    public void stopLoading() {
        super.stopLoading();
        if (!noMoreData) {
            footerText.setText("点击加载更多");
        } else {
            footerText.setText("已全部加载");
        }
        if (noMoreData && adapter == null) {
            footerText.setVisibility(View.GONE);
        } else {
            footerText.setVisibility(View.VISIBLE);
        }

    }

    /**
     * The uid is set only when an account exists, so a request without one carries just the page
     * number.
     */
    private void loadRankUsers(){
        RankUsersCallback rankTask = new RankUsersCallback(this);
        AccountManager accountMgr = AccountManager.getInstance();
        if(accountMgr != null && accountMgr.getAccount() != null)
            ((GetRankUsersDailyParams) rankTask.getParams()).setUid(accountMgr.getAccount().getUid());
        ((GetRankUsersDailyParams) rankTask.getParams()).setPage(page);
        rankTask.executeParallel();
    }

    /**
     * Adds no header when fewer than three users are given. The header is inflated fresh and its
     * views are kept in fields for setTopRankUser, so that method must only run after this one.
     * The rank line is made visible only when rank is above zero.
     */
    protected void addTopRankViews(LayoutInflater inflater, int rank, List<RPGrabRankUser> users) {
        if(users == null || users.size() < 3) return;
        View view = inflater.inflate(R.layout.grab_rank_topview, null);
        nicknameText1 = (TextView)view.findViewById(R.id.lv_account_nickname_1);
        nicknameText2 = (TextView)view.findViewById(R.id.lv_account_nickname_2);
        nicknameText3 = (TextView)view.findViewById(R.id.lv_account_nickname_3);
        moneyText1 = (TextView)view.findViewById(R.id.lv_account_money_1);
        moneyText2 = (TextView)view.findViewById(R.id.lv_account_money_2);
        moneyText3 = (TextView)view.findViewById(R.id.lv_account_money_3);
        myRankText = (TextView)view.findViewById(R.id.grab_my_rank);
        avatarImage1 = (CircleImageView)view.findViewById(R.id.lv_account_image_1);
        avatarImage2 = (CircleImageView)view.findViewById(R.id.lv_account_image_2);
        avatarImage3 = (CircleImageView)view.findViewById(R.id.lv_account_image_3);
        // Gold, silver and copper border colours mark first, second and third place.
        avatarImage1.setBorderWidth(8);
        avatarImage1.setBorderColor(getResources().getColor(R.color.grab_rank_golden));

        avatarImage2.setBorderWidth(8);
        avatarImage2.setBorderColor(getResources().getColor(R.color.grab_rank_silver));

        avatarImage3.setBorderWidth(8);
        avatarImage3.setBorderColor(getResources().getColor(R.color.grab_rank_copper));

        if(rank > 0) {
            myRankText.setVisibility(View.VISIBLE);
            myRankText.setText("我的名次： "+rank);
        }
        setTopRankUser(0, users.get(0));
        setTopRankUser(1, users.get(1));
        setTopRankUser(2, users.get(2));

        // As a list header it takes list position 0, pushing the adapter rows down by one.
        getListView().addHeaderView(view);
    }

    /**
     * index 0 to 2 picks first to third place; any other value does nothing. An empty nickname
     * leaves the text already in the layout, while money is always formatted with the yuan
     * character appended; the same avatar drawable is passed three times to displayImage.
     */
    public void setTopRankUser(int index, RPGrabRankUser user) {
      switch (index) {
          case 0:
              if(!StringChecks.isEmpty(user.getNickname())) {
                  nicknameText1.setText(user.getNickname());
              }
              moneyText1.setText(MoneyFormat.format(user.getMoney())+"元");
              AppContext.displayImage(user.getHeader(), avatarImage1,
                      new int[]{R.drawable.ic_avatar,R.drawable.ic_avatar,R.drawable.ic_avatar});
              break;
          case 1:
              if(!StringChecks.isEmpty(user.getNickname())) {
                  nicknameText2.setText(user.getNickname());
              }
              moneyText2.setText(MoneyFormat.format(user.getMoney())+"元");
              AppContext.displayImage(user.getHeader(), avatarImage2,
                      new int[]{R.drawable.ic_avatar,R.drawable.ic_avatar,R.drawable.ic_avatar});
              break;
          case 2:
              if(!StringChecks.isEmpty(user.getNickname())) {
                  nicknameText3.setText(user.getNickname());
              }
              moneyText3.setText(MoneyFormat.format(user.getMoney())+"元");
              AppContext.displayImage(user.getHeader(), avatarImage3,
                      new int[]{R.drawable.ic_avatar,R.drawable.ic_avatar,R.drawable.ic_avatar});
              break;
      }

    }


}
