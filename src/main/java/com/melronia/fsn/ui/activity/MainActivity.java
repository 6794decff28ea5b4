/*
 * Hosts the main screen's bottom tab bar and runs a chain of launch prompts. initData builds the
 * tabs, then checks for a suggested update, prefetches a phone number for one-key login, opens a
 * tracked novel once, shows a privacy-policy notice and wires the recharge-activity prompt. The
 * presenter and event system call back through the ReaderView methods: some rebuild the tabs, some
 * update badges or tab states, showExpandedBook saves and opens a tracked book, and showBookInfo
 * opens a book in the reader. isPaused follows onPause and onResume and is passed to the new-user
 * welfare dialog, while firstBackTime and lastExitTime pace the back key.
 */
package com.melronia.fsn.ui.activity;

import app.reader.ReaderConfig;
import app.reader.callback.ToggleListener;
import app.di.component.DaggerMainComponent;
import login.event.EventBus;
import app.core.common.event.ExitAppEvent;
import login.event.LoginEvent;
import login.event.PushSettingEvent;
import app.core.common.event.RefreshTabsEvent;
import app.core.common.event.TabBadgeEvent;
import app.core.common.event.TabStateEvent;
import app.login.PhoneAuthManager;
import app.mvp.contract.ReaderView;
import app.privacy.DateUtils;
import app.privacy.PrefsStore;
import app.privacy.ReaderLauncher;
import app.privacy.ToastUtils;
import app.welfare.WelfareManager;
import app.core.di.component.AppComponent;
import app.core.integration.CacheService;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import butterknife.BindView;

import com.arms.base.BaseActivity;
import com.fenvolor.manyue.reader.R;
import com.melronia.ad.AdCodeEnum;
import com.melronia.ad.AdManager;
import com.melronia.ad.platform.platform.reward.RewardAdModel;
import com.melronia.welfare.ad.NewUserWelfareManager;
import com.melronia.fsn.app.AppConfig;
import com.melronia.fsn.enums.BookTypeEnum;
import com.melronia.fsn.enums.VersionEnum;
import com.melronia.fsn.mvp.model.entity.Book;
import com.melronia.fsn.mvp.model.entity.BookExpandEntity;
import com.melronia.fsn.mvp.model.entity.PrivacyPolicyUpdate;
import com.melronia.fsn.mvp.model.entity.Record;
import com.melronia.fsn.mvp.model.entity.Version;
import com.melronia.fsn.mvp.model.sqlite.BookRepository;
import com.melronia.fsn.mvp.presenter.MainPresenter;
import com.melronia.fsn.ui.activity.reader.ReaderActivity;
import com.melronia.fsn.ui.activity.recharge.RechargeActActivity;
import com.melronia.fsn.ui.activity.teenager.TeenagerNoticeDialog;
import com.melronia.fsn.ui.dialog.LoginObtainVipDialog;
import com.melronia.fsn.ui.dialog.LoginWelfareObtainDialog;
import com.melronia.fsn.ui.dialog.VersionUpdateDialog;
import com.melronia.fsn.ui.dialog.PrivacyPolicyUpdateDialog;
import com.melronia.fsn.ui.dialog.new_welfare.NewUserWelfareDialog;
import com.melronia.fsn.ui.dialog.new_welfare.NewUserWelfareObtainDialog;
import com.melronia.fsn.ui.fragment.bookshelf.BookShelfFragment2;
import com.melronia.fsn.ui.fragment.category.CategoryFragment;
import com.melronia.fsn.ui.fragment.category.NovelClassifyFragment;
import com.melronia.fsn.ui.fragment.mine.MineFragment;
import com.melronia.fsn.ui.fragment.recommend.RecommendFragment;
import com.melronia.fsn.widget.NavigateTabBar;
import com.velnodex.base.utils.GsonUtils;
import com.velnodex.base.utils.ViewUtils;
import com.velnodex.base.utils.rx.RxUtils;
import com.cbcbcb.nbnbnb.RemoteDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.Date;

import kotlin.Unit;

public class MainActivity extends BaseActivity<MainPresenter> implements ReaderView {
  /**
   * Time of the last back press that showed the exit toast; a later press within 2000 ms of it is
   * let through to the default back handling.
   */
  private long firstBackTime = 0;
  @BindView(R.id.mainTabBar)
  NavigateTabBar mainTabBar;
  /**
   * Time the recharge dialog was last shown from the back key; the back key offers it again only
   * after more than 10000 ms.
   */
  private long lastExitTime = 0;

  /**
   * Passed to NewUserWelfareDialog when welfare ad data arrives.
   */
  private boolean isPaused = false;

  /**
   * Acts only while the "OPEN_track_novel" flag is false. With a stored book id and a presenter it
   * loads the book's detail, and the reply arrives in showExpandedBook. Without a book id or a
   * presenter it goes straight to the welfare prompt.
   */
  private void checkTrackedNovel() {
    boolean isOpen = PrefsStore.getInstance().getBoolean("OPEN_track_novel", false);
    String bookId = PrefsStore.getInstance().getString("track_novel_id");
    if (!isOpen) {
      if (TextUtils.isEmpty(bookId) || mPresenter == null) {
        showNewUserWelfare(null);
      } else {
        mPresenter.loadBookDetail(bookId);
      }
      // The flag is set whether or not a book was found, so later calls skip both branches.
      PrefsStore.getInstance().putBoolean("OPEN_track_novel", true);
    }
  }

  /**
   * Created but not shown in showNewUserWelfare when the welfare type is 1; onLoginEvent dismisses
   * it if it is showing.
   */
  private LoginObtainVipDialog loginVipDialog;

  /**
   * The latest policy is stored as JSON. The dialog appears only when its lastUpdateTime is newer
   * than the last accepted time, e.g. stored 100 and policy 200 shows it, while equal values do
   * not.
   */
  private void showPrivacyPolicyUpdate() {
    PrivacyPolicyUpdate privacyPolicy = GsonUtils.fromJson(PrivacyPolicyUpdate.class, PrefsStore.getInstance().getString("PRIVACY_POLICY_UPDATE_TIME"));
    if (privacyPolicy != null) {
      long lastUpdateTime = privacyPolicy.getLastUpdateTime();
      long lastPrivacyPolicyUpdate = PrefsStore.getInstance().getLong("LAST_PRIVACY_POLICY_UPDATE_TIME");
      if (lastUpdateTime > lastPrivacyPolicyUpdate) {
        new PrivacyPolicyUpdateDialog(mActivity, privacyPolicy.getText(), new ToggleListener() {
          @Override
          public void onToggleReset() {
            // Storing the accepted policy time keeps the dialog away until a policy with a newer
            // time is stored.
            PrefsStore.getInstance().putLong("LAST_PRIVACY_POLICY_UPDATE_TIME", lastUpdateTime);
          }

          @Override
          public void onToggled(boolean isAgree) {
            // Rejecting only shows a tip and leaves the stored time old, so the dialog appears
            // again on the next call.
            ToastUtils.showToast(R.string.btn_reject_tip);
          }
        }).show();
      }
    }
  }

  private void showSuggestUpdate() {
    Version version = AppConfig.getInstance().getVersion();
    String time = DateUtils.formatDate(new Date(System.currentTimeMillis()), "yyyy年MM月dd日");
    // The counter key is today's date, so a TIPS update shows at most five times per day: counts 0
    // to 4 show it and increment, and count 5 stops it. FORCE ignores the counter and shows on
    // every call.
    int count = PrefsStore.getInstance().getInt(time);


    if (version != null && version.isEnable_suggest() && version.isHas_new()) {

      if (version.getSuggest_type() == VersionEnum.TIPS.getValue() && count < 5){
        PrefsStore.getInstance().putInt(time,++count);
        new VersionUpdateDialog(this, version).show();
      }else if(version.getSuggest_type() == VersionEnum.FORCE.getValue()){
        new VersionUpdateDialog(this, version).show();
      }
    }

  }

  /**
   * Clears existing fragments and tabs, then adds them in order: home (left out in teenager or
   * ad-free mode), bookshelf, category and mine. The bookshelf is therefore index 0 without the
   * home tab and 1 with it.
   */
  private void initTabs(boolean isSelectBookShelf) {
    ViewUtils.clearFragments(getSupportFragmentManager());

    mainTabBar.clearTabs();

    mainTabBar.setTabSelectListener(tabSelectListener);

    boolean teenager_mode = AppConfig.getInstance().isTeenagerMode();
    boolean ad_free = AppConfig.getInstance().isAdFree();

    if (teenager_mode || ad_free) {
      // 青少年模式和免广告用户不显示推荐页
    } else {
      mainTabBar.addTab(RecommendFragment.class, new NavigateTabBar.TabConfig(R.mipmap.tab_home, R.mipmap.tab_home_click, "首页").setRefreshIcon(R.mipmap.tab_refresh));
    }
    mainTabBar.addTab(BookShelfFragment2.class, new NavigateTabBar.TabConfig(R.mipmap.tab_bookshelf, R.mipmap.tab_bookshelf_click, R.string.tab_bookshelf));

    if (AppConfig.getInstance().isTeenagerMode()) {
      mainTabBar.addTab(CategoryFragment.class, new NavigateTabBar.TabConfig(R.mipmap.tab_sort, R.mipmap.tab_sort_click, R.string.tab_category));
    } else {
      mainTabBar.addTab(NovelClassifyFragment.class, new NavigateTabBar.TabConfig(R.mipmap.tab_sort, R.mipmap.tab_sort_click, R.string.tab_category));
    }

    mainTabBar.addTab(MineFragment.class, new NavigateTabBar.TabConfig(R.mipmap.tab_my, R.mipmap.tab_my_click, R.string.tab_mine));

    boolean vip_enabled = AppConfig.getInstance().isVipEnabled();

    // Either flag selects the bookshelf at the index matching the tab order. Otherwise VIP
    // channels default to the category tab: index 1 in teenager mode (bookshelf, category, mine)
    // and index 2 with the home tab present. With neither, no tab is chosen here.
    if (isSelectBookShelf || ad_free) {
      mainTabBar.setCurrentSelectedTab(teenager_mode || ad_free ? 0 : 1);
    } else if (vip_enabled) {
      mainTabBar.setDefaultSelectedTab(teenager_mode ? 1 : 2);
    }

    // 检查上次阅读的书籍
    String lastBookId = ReaderConfig.getInstance().getReadingBookId();
    // Only runs when a reading book id is stored; the presenter receives whatever the repository
    // returns for that id.
    if (!TextUtils.isEmpty(lastBookId)) {
      BookRepository bookRepository = BookRepository.getInstance();
      Book lastBook = bookRepository.getCollBook(lastBookId);
      if (mPresenter != null) {
        mPresenter.checkOffShelf(lastBook);
      }
    }
  }

  // 处理自定义的刷新事件
  @Override
  public void showReaderMenu(RefreshTabsEvent event) {
    // A refresh event rebuilds every tab with the bookshelf selected.
    initTabs(true);
  }

  @Override
  public void setupActivityComponent(@NonNull AppComponent appComponent) {
    DaggerMainComponent.builder().setAppComponent(appComponent).setModule(this).build().injectMainActivity(this);
  }

  @Override
  public int getLayoutId(@Nullable Bundle savedInstanceState) {
    return R.layout.activity_main;
  }


  /**
   * A book not yet in the repository is tagged as a bookshelf book before saving, while an
   * existing one keeps its type. The starting chapter is the stored index plus one, e.g. stored 3
   * gives 4, and a missing value gives 1.
   */
  private void saveTrackedBook(BookExpandEntity book) {
    BookRepository bookRepository = BookRepository.getInstance();

    if (!bookRepository.isExist(book.getId())) {
      book.setNovel_type(BookTypeEnum.BOOKSHELF.getValue());
    }

    bookRepository.saveCollBook(book);

    int chapterIndex = PrefsStore.getInstance().getInt("track_novel_index", 0) + 1;
    book.firstsStartChapterIndex = chapterIndex;

    ReaderLauncher.openBook(mActivity, book, 4);
  }

  @Override
  public void showExpandedBook(BookExpandEntity book) {
    // The welfare prompt is set up first, and the book is saved and opened 1000 ms later.
    showNewUserWelfare(book);

    RxUtils.runDelayed(1000, () -> {
      saveTrackedBook(book);
    });
  }

  /**
   * Welfare type 1 only creates the login dialog and returns. Otherwise a book suppresses the
   * prompt once its read index reaches free chapters plus one, e.g. with 10 free chapters index 11
   * hides it and index 10 does not; a missing record counts as index 0.
   */
  private void showNewUserWelfare(Book book) {
    int welfareType = PrefsStore.getInstance().getInt("key_lunch_welfare_type");
    boolean showWelfare = true;
    if (welfareType == 1) {//登录领福利
      loginVipDialog = new LoginObtainVipDialog(mActivity);
      return;
    } else {
      if (book != null) {
        BookRepository bookRepository = BookRepository.getInstance();
        Record record = bookRepository.getBookRecord(book.getId());
        int readIndex = record == null ? 0 : record.getIndex();
        if (readIndex >= book.getFree_chapter_count() + 1) showWelfare = false;
      }
    }
    // Any one of these conditions stops the prompt before the ad manager is touched.
    if (!AdManager.INSTANCE.isAdEnable(AdCodeEnum.AD_NEW_USR_WELFARE.name())
        || AppConfig.getInstance().isAdFree()// 免广用户不显示福利弹窗
        || !AppConfig.getInstance().isVipEnabled()// 非会员渠道
        || AppConfig.getInstance().isVip()// 会员用户
        || !showWelfare) {
      return;
    }

    NewUserWelfareManager adManager = NewUserWelfareManager.INSTANCE;
    // The observer is tied to this activity's lifecycle. Each ad model it receives opens the
    // welfare dialog: accepting shows the ad and declining destroys it.
    adManager.getAdLiveData().observe(this, new Observer<RewardAdModel>() {
      @Override
      public void onChanged(RewardAdModel adModel) {
        new NewUserWelfareDialog(mActivity, isPaused, isGet -> {
          if (isGet) {
            adModel.showAd(mActivity, "", null);
          } else {
            adModel.destroy();
          }
          return null;
        }).show();
      }
    });
    // The callback opens the welfare-obtained dialog through reshowWelfareDialog.
    adManager.loadWithCallback(this, () -> reshowWelfareDialog());

  }

  @Override
  public void showSettings(TabBadgeEvent event) {
    // The tab bar finds the tab to badge by its title.
    mainTabBar.updateBadge(event.getBadge().getCount(), event.getTitle());
  }

    @Override
    public void showBookInfo(Book book) {
        // 未下架的书籍才打开阅读器
        if (!book.markOffShelf) {
            ReaderActivity.start(mActivity, book);
        }
    }

  @Override
  public void showFontPanel(PushSettingEvent event) {
    initTabs(true);
  }

  @Override
  public void showBrightness(TabStateEvent event) {
    if (mainTabBar != null) {
      mainTabBar.updateTabState(event.tab.getTitle(), event.state);
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // The welfare manager is a shared instance, so it is released here when this activity is
    // destroyed.
    NewUserWelfareManager.INSTANCE.release();
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      // If more than 10 s have passed since the back key last showed the recharge dialog and the
      // manager shows it now, the press is consumed. Otherwise the double-press rule applies: the
      // first press shows a toast, a press 1500 ms later falls through to the default handling,
      // and a press 2500 ms later shows the toast again.
      final long currentTime = System.currentTimeMillis();

      if (currentTime - lastExitTime > 10000 && WelfareManager.instance.tryShowRechargeDialog(mActivity)) {
        lastExitTime = currentTime;
        return true;
      }

      //两次退出，第一次间隔在2秒以上。
      if (currentTime - firstBackTime > 2000) {
        ToastUtils.showToast("再按一次退出程序");
        firstBackTime = currentTime;
        // ExitAppEvent is posted on the first press, which only warns and does not exit.
        EventBus.getDefault().post(new ExitAppEvent());
        return true;
      } else {
        // 统计 程序杀死 后错误回调事件
        MobclickAgent.onKillProcess(this);
        // The analytics kill hook and cache clearing run before super handles the second press.
        CacheService.getInstance().clearAll();
      }
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  protected void onPause() {
    super.onPause();
    isPaused = true;
  }

  @Override
  protected void onResume() {
    super.onResume();
    RemoteDialog.showDialog(this);
    com.cbcbcb.nbnbnb.RemoteDialog.showDialog(this);
    isPaused = false;
  }

  @Override
  public void onLoginEvent(LoginEvent event) {
    // Any login event dismisses a showing login dialog, and only the "login_pop" code opens the
    // welfare-obtained dialog.
    Dialog dialog = loginVipDialog;
    if (dialog != null && dialog.isShowing()) {
      loginVipDialog.dismiss();
    }
    if ("login_pop".equals(event.getCode())) {
      new LoginWelfareObtainDialog(mActivity).show();
    }
  }

  private void prefetchOneKeyLogin() {
    String phone = PrefsStore.getInstance().getString("one_key_login_mobile_phone", null);
    // The phone number is fetched only when none is stored yet.
    if (TextUtils.isEmpty(phone)) {
      PhoneAuthManager.getInstance().fetchMobile();
    }
  }

  @Override
  public void initData(@Nullable Bundle savedInstanceState) {
    // Tabs are built first, with no bookshelf selection forced, and then the launch prompts run in
    // order.
    initTabs(false);
    //更新弹窗
    showSuggestUpdate();

    prefetchOneKeyLogin();

    checkTrackedNovel();

    showPrivacyPolicyUpdate();

    handleLaunchIntent();

    WelfareManager.instance.refresh(false);
  }
  private Unit showNewUserWelfareDialog() {
    NewUserWelfareObtainDialog newUserWelfareObtainDialog = new NewUserWelfareObtainDialog(mActivity);
    newUserWelfareObtainDialog.show();
    return null;
  }


  /**
   * 处理充值活动弹窗
   */
  private void handleLaunchIntent() {
    WelfareManager welfareManager = WelfareManager.instance;
    // Every true value tries the recharge dialog, and false values are ignored.
    welfareManager.getShowWelfareLiveData().observe(this, new Observer<Boolean>() {
      @Override
      public void onChanged(Boolean aBoolean) {
        if (aBoolean) {
          WelfareManager.instance.tryShowRechargeDialog(mActivity);
        }
      }
    });

    if (welfareManager.hasRechargeActivity()) {
      // Launch type 15 opens the recharge activity page directly. Otherwise true is posted via
      // mainTabBar.post, which runs on the UI thread and triggers the observer above.
      if (getIntent().getIntExtra("intent_lunch_type", 0) == 15) {
        RechargeActActivity.Companion.start(mActivity);
      } else {
        mainTabBar.post(()->WelfareManager.instance.getShowWelfareLiveData().postValue(true));
      }
    }
  }

  public Unit reshowWelfareDialog() {
    showNewUserWelfareDialog();
    return null;
  }

  private NavigateTabBar.TabSelectListener tabSelectListener = tab -> onTabSelected(tab) ;

  private void onTabSelected(NavigateTabBar.TabItem tab){
    // Selecting the mine tab outside teenager mode shows the teenager notice on every selection,
    // but only when "key_teenager_force_guide" is set.
    if(TextUtils.equals(tab.title,getString(R.string.tab_mine)) && !AppConfig.getInstance().isTeenagerMode()){
      boolean key_teenager_force_guide = PrefsStore.getInstance().getBoolean("key_teenager_force_guide");//是否是设备引导用户
      if(key_teenager_force_guide){
        new TeenagerNoticeDialog(mActivity).show();
      }
    }
  }



}
