/*
 * Shows a paged leaderboard of users ranked by money: a header with the top three, a list of the
 * rest, and a footer that loads the next page when tapped. onStart triggers the first load, and
 * refresh starts an AccountByMoneyTask through AccountRankCallback for the current page. That
 * callback writes back into rankAdapter, page and allLoaded and calls showTopThree and
 * stopLoading, so these fields are state shared between the two classes. onCreateView must run
 * before refresh, because refresh writes to footerText.
 */
package com.lordarex.rpaccount.account.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.lordarex.libmars.app.AppContext;
import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.libmars.fragment.LoadingListFragment;
import com.lordarex.redpaper.res.R;
import com.lordarex.rpaccount.account.AccountManager;
import com.lordarex.rpaccount.account.adapter.GrabRankListAdapter;
import com.lordarex.rpaccount.account.grab.MoneyFormat;
import com.lordarex.rpaccount.account.request.GetUserAccountByMoneyParams;
import com.lordarex.rpaccount.account.response.RPGrabRankUser;
import com.lordarex.rpaccount.account.task.AccountByMoneyTask;
import com.maritan.util.StringChecks;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class AccountRankFragment extends LoadingListFragment {

    private TextView topNickname1, topNickname2, topNickname3, topMoney1, topMoney2, topMoney3, myRankText;
    private CircleImageView topAvatar1, topAvatar2, topAvatar3;
    private TextView footerText;
    /**
     * Null until the first non-empty page arrives; onStart and stopLoading read null as nothing
     * shown yet.
     */
    GrabRankListAdapter rankAdapter;

    /**
     * Page number sent with the next request; AccountRankCallback increments it after each
     * non-empty page.
     */
    int page = 0;
    /**
     * Set by AccountRankCallback on an empty page or one with fewer than ten users; it only
     * changes the footer text, and footer taps still call refresh.
     */
    boolean allLoaded = false;
    public static AccountRankFragment newInstance() {
        AccountRankFragment fragment = new AccountRankFragment();
        return fragment;
    }

    @Override
    public MartianActivity getMartianActivity() {
        // A host that is not a MartianActivity throws ClassCastException; a detached fragment
        // yields null.
        return (MartianActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);

        ListView view = (ListView) v.findViewById(android.R.id.list);
        view.setSelector(R.drawable.selectable_background_yellow);

        // The footer is inflated without a parent. Its text is the loading-status label, and
        // tapping it loads the next page.
        View footerView = inflater.inflate(R.layout.list_footer_view, null);
        footerView.setOnClickListener(new FooterClickListener(this));
        footerText = (TextView)footerView.findViewById(R.id.tv_footer_text);

        view.addFooterView(footerView);
        return v;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The adapter check stops a later restart from reloading once data is shown. If the first
        // load failed or came back empty, the adapter is still null, so the next start retries.
        if (rankAdapter == null) {
            getListView().setOnItemClickListener(new RankItemClickListener3(this));
            refresh();
        }
    }

    @Override
    public void refresh() {
        // The request runs asynchronously, so setting the loading text afterwards is safe; the
        // callback replaces that text through stopLoading.
        loadRankPage();
        footerText.setText("努力加载中...");
        super.refresh();
    }

    private void loadRankPage() {
        // A new task is built per request because each carries its own params. The uid is sent
        // only when a user is logged in; page is always sent.
        AccountByMoneyTask task = new AccountRankCallback(this);

        AccountManager accountManager = AccountManager.getInstance();
        if (accountManager != null && accountManager.getUser() != null) {
            ((GetUserAccountByMoneyParams) task.getParams()).setUid(accountManager.getUser().getUid());
        }
        ((GetUserAccountByMoneyParams) task.getParams()).setPage(page);
        task.executeParallel();
    }

    @Override
    public void stopLoading() {
        // The footer is hidden only when allLoaded is set and no adapter exists, which means the
        // very first page was empty. Every other case shows the load-more or all-loaded text.
        super.stopLoading();

        if (!allLoaded) {
            footerText.setText("点击加载更多");
        } else {
            footerText.setText("已全部加载");
        }

        if(allLoaded && rankAdapter == null) {
            footerText.setVisibility(View.GONE);
        } else {
            footerText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Runs once, from AccountRankCallback, on the first page. With fewer than three users it adds
     * no header, matching the callback keeping the whole list in that case. It stores the header
     * views in fields for bindTopUser, gives the avatars gold, silver and copper borders, and adds
     * the header to the list.
     */
    protected void showTopThree(LayoutInflater inflater, int rank, List<RPGrabRankUser> users) {
        if (users == null || users.size() < 3) {
            return;
        }
        View view = inflater.inflate(R.layout.grab_rank_topview, null);
        topNickname1 = (TextView) view.findViewById(R.id.lv_account_nickname_1);
        topNickname2 = (TextView) view.findViewById(R.id.lv_account_nickname_2);
        topNickname3 = (TextView) view.findViewById(R.id.lv_account_nickname_3);
        topMoney1 = (TextView) view.findViewById(R.id.lv_account_money_1);
        topMoney2 = (TextView) view.findViewById(R.id.lv_account_money_2);
        topMoney3 = (TextView) view.findViewById(R.id.lv_account_money_3);
        myRankText = (TextView) view.findViewById(R.id.grab_my_rank);
        topAvatar1 = (CircleImageView) view.findViewById(R.id.lv_account_image_1);
        topAvatar2 = (CircleImageView) view.findViewById(R.id.lv_account_image_2);
        topAvatar3 = (CircleImageView) view.findViewById(R.id.lv_account_image_3);

        topAvatar1.setBorderWidth(8);
        topAvatar1.setBorderColor(getResources().getColor(R.color.grab_rank_golden));
        topAvatar2.setBorderWidth(8);
        topAvatar2.setBorderColor(getResources().getColor(R.color.grab_rank_silver));
        topAvatar3.setBorderWidth(8);
        topAvatar3.setBorderColor(getResources().getColor(R.color.grab_rank_copper));

        // A rank of zero or below leaves the label with the visibility set in its layout.
        if (rank > 0) {
            myRankText.setVisibility(View.VISIBLE);
            myRankText.setText("我的名次： " + rank);
        }
        bindTopUser(0, users.get(0));
        bindTopUser(1, users.get(1));
        bindTopUser(2, users.get(2));

        getListView().addHeaderView(view);
    }

    /**
     * rateRank selects header slot 0, 1 or 2; any other value changes nothing. A null user leaves
     * its slot as inflated, and an empty nickname keeps the layout text. The header fields must
     * already be set by showTopThree.
     */
    public void bindTopUser(int rateRank, RPGrabRankUser user) {
        switch (rateRank) {
            case 0:
                if (user == null) {
                    break;
                }

                if (!StringChecks.isEmpty(user.getNickname())) {
                    topNickname1.setText(user.getNickname());
                }
                AppContext.displayImage(user.getHeader(),
                        topAvatar1, new int[] {
                                R.drawable.ic_avatar, R.drawable.ic_avatar,
                                R.drawable.ic_avatar });
                // The formatted amount gets the yuan character appended.
                topMoney1.setText(MoneyFormat.format(user.getMoney()) + "元");
                break;

            case 1:
                if (user == null) {
                    break;
                }

                if (!StringChecks.isEmpty(user.getNickname())) {
                    topNickname2.setText(user.getNickname());
                }
                AppContext.displayImage(user.getHeader(),
                        topAvatar2, new int[] {
                                R.drawable.ic_avatar, R.drawable.ic_avatar,
                                R.drawable.ic_avatar });
                topMoney2.setText(MoneyFormat.format(user.getMoney()) + "元");
                break;

            case 2:
                if (user == null) {
                    break;
                }

                if (!StringChecks.isEmpty(user.getNickname())) {
                    topNickname3.setText(user.getNickname());
                }
                AppContext.displayImage(user.getHeader(),
                        topAvatar3, new int[] {
                                R.drawable.ic_avatar, R.drawable.ic_avatar,
                                R.drawable.ic_avatar });
                topMoney3.setText(MoneyFormat.format(user.getMoney()) + "元");
                break;
        }
    }
}
