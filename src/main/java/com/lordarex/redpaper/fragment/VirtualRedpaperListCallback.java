/*
 * Loads the list of virtual redpapers and makes four passes over it, in list order, to drive
 * AlihbFragment: the top redpaper over all entries, the floating one over type 2, the festival one
 * over type 4 and the poll over type 6. Each of the first three passes takes the last entry
 * already started and shows it as open if its vrstatus is 0. Otherwise it falls back to the first
 * entry that starts later. Loading and error only change the description text and hide the
 * countdown.
 */
package com.lordarex.redpaper.fragment;

import com.lordarex.apptask.share.DateUtils;
import com.lordarex.libcomm.result.ErrorResult;
import com.lordarex.rpaccount.account.response.VirtualRedpaper;
import com.lordarex.rpaccount.account.response.VirtualRedpaperList;
import com.lordarex.rpaccount.account.task.NextRedpapersTask;
import com.maritan.util.StringChecks;

class VirtualRedpaperListCallback extends NextRedpapersTask {

  final AlihbFragment fragment;

  VirtualRedpaperListCallback(AlihbFragment fragment) {
    super();
    this.fragment = fragment;
  }

  @Override
  public void onSuccess(Object result) {
    VirtualRedpaperList list = (VirtualRedpaperList) result;
    showRedpapers(list);
  }

  @Override
  protected void showLoading(boolean loading) {
    if (loading) {
      fragment.descText.setText("获取中...");
      fragment.showCountdown(false);
    }
  }

  @Override
  public void onError(ErrorResult error) {
    fragment.descText.setText("获取失败，点击重试");
    fragment.showCountdown(false);
  }

  public void showRedpapers(VirtualRedpaperList list) {
    VirtualRedpaper lastRedpaper = null;
    VirtualRedpaper nextRedpaper = null;
    long currentTime = System.currentTimeMillis();
    // Entries without a start time count as already started
    for (VirtualRedpaper redpaper : list.getVirtualRedpapers()) {
      if (redpaper.getStartTime() != null
              && DateUtils.toMillis(redpaper.getStartTime()) > currentTime) {
        nextRedpaper = redpaper;
        break;
      }
      lastRedpaper = redpaper;
    }

    if (lastRedpaper != null && lastRedpaper.getVrstatus() == 0) {
      fragment.descText.setText("开抢中，点击立抢");
      fragment.showCountdown(false);
      fragment.topRedpaper = lastRedpaper;
      if (!StringChecks.isEmpty(lastRedpaper.getTitle())) {
        fragment.topDescText.setText(lastRedpaper.getTitle());
      }
    } else if (nextRedpaper != null) {
      // The finish listener is attached right after the countdown starts and swaps the text when
      // the start time is reached. If neither branch applies, the top area keeps its previous
      // state.
      fragment.showCountdown(true);
      fragment.countDownText.startCountdown(DateUtils.toMillis(nextRedpaper.getStartTime()));
      fragment.countDownText.setOnCountDownFinishListener(new CountdownFinishListener(this));
      fragment.topRedpaper = nextRedpaper;
      if (!StringChecks.isEmpty(nextRedpaper.getTitle())) {
        fragment.topDescText.setText(nextRedpaper.getTitle() + "倒计时");
      }
    }

    /**
     * 浮动红包
     */
    lastRedpaper = null;
    nextRedpaper = null;
    for (VirtualRedpaper redpaper : list.getVirtualRedpapers()) {
      if (redpaper.getVrtype() != 2) {
        continue;
      }
      if (redpaper.getStartTime() != null
              && DateUtils.toMillis(redpaper.getStartTime()) > currentTime) {
        nextRedpaper = redpaper;
        break;
      }
      lastRedpaper = redpaper;
    }

    if (lastRedpaper != null && lastRedpaper.getVrstatus() == 0) {
      fragment.showFloatingRedpaper(lastRedpaper);
    } else if (nextRedpaper != null) {
      fragment.showFloatingRedpaper(nextRedpaper);
    }

    /**
     * 节日红包
     */
    VirtualRedpaper todayRedpaper = null;
    VirtualRedpaper futureRedpaper = null;
    for (VirtualRedpaper redpaper : list.getVirtualRedpapers()) {
      if (redpaper.getVrtype() != 4) {
        continue;
      }
      if (redpaper.getStartTime() != null
              && DateUtils.toMillis(redpaper.getStartTime()) > currentTime) {
        futureRedpaper = redpaper;
        break;
      }
      todayRedpaper = redpaper;
    }

    if (todayRedpaper != null && todayRedpaper.getVrstatus() == 0) {
      // The boolean is true for a started entry with vrstatus 0 and false for the upcoming one.
      fragment.showFestivalRedpaper(todayRedpaper, true);
    } else if (futureRedpaper != null) {
      fragment.showFestivalRedpaper(futureRedpaper, false);
    }

    /**
     * 投票
     */
    for (VirtualRedpaper redpaper : list.getVirtualRedpapers()) {
      // Only the first type-6 entry is used, whatever its start time, and the poll view is
      // refreshed right after the entry is stored.
      if (redpaper.getVrtype() != 6) {
        continue;
      }
      fragment.pollRedpaper = redpaper;
      fragment.refreshPollRedpaper();
      break;
    }
  }
}
