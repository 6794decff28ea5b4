/*
 * Holds the profile tab's views as final public fields: the reading-record row, six text entries,
 * and the user and VIP info cards. The constructor only stores what it is given after
 * ViewDataBinding takes the component, root and observed-field count.
 */
package com.fenvolor.mm.reader.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.dalreto.base.ui.widget.shape.ShapeLinearLayout;
import com.melronia.fsn.ui.fragment.mine.UserInfoCardLayout;
import com.melronia.fsn.ui.fragment.mine.VipInfoCardLayout;

/**
 * Views of the profile tab (layout fragment_mine) that its code reads; MineFragmentBinding fills
 * them.
 */
public abstract class FragmentMineBinding extends ViewDataBinding {
  @NonNull
  public final ShapeLinearLayout slReadRecord;

  @NonNull
  public final TextView tvAboutUs;

  @NonNull
  public final TextView tvDailyWelfare;

  @NonNull
  public final TextView tvFeedback;

  @NonNull
  public final TextView tvOnlineService;

  @NonNull
  public final TextView tvRechargeRecord;

  @NonNull
  public final TextView tvSetting;

  @NonNull
  public final UserInfoCardLayout userInfoCard;

  @NonNull
  public final VipInfoCardLayout vipInfoCard;

  /**
   * Parameters come in alphabetical order of their names, with six TextViews in a row, so a
   * subclass must match that order exactly; swapping two of them still compiles.
   */
  protected FragmentMineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeLinearLayout slReadRecord, TextView tvAboutUs, TextView tvDailyWelfare,
      TextView tvFeedback, TextView tvOnlineService, TextView tvRechargeRecord, TextView tvSetting,
      UserInfoCardLayout userInfoCard, VipInfoCardLayout vipInfoCard) {
    super(_bindingComponent, _root, _localFieldCount);
    this.slReadRecord = slReadRecord;
    this.tvAboutUs = tvAboutUs;
    this.tvDailyWelfare = tvDailyWelfare;
    this.tvFeedback = tvFeedback;
    this.tvOnlineService = tvOnlineService;
    this.tvRechargeRecord = tvRechargeRecord;
    this.tvSetting = tvSetting;
    this.userInfoCard = userInfoCard;
    this.vipInfoCard = vipInfoCard;
  }
}
