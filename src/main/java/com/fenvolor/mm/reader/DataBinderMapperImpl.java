/*
 * Resolves layout resource ids and root-view tags to the binding classes for 45 layouts.
 * getDataBinder turns an R.layout id into a local number 1–45 through layoutIds. It then checks
 * that the view's tag equals the matching "layout/<name>_0" string and constructs that binding.
 * getLayoutId goes the other way, turning a tag string back into an R.layout id through
 * InnerLayoutIdLookup. collectDependencies lists three further mappers, and convertBrIdToString
 * names binding variable ids through BindingIdNames. All lookup data sits in static tables filled
 * once by static initializers and never changed afterwards, so instances hold no state of their
 * own.
 */
package com.fenvolor.mm.reader;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenvolor.manyue.reader.R;
import com.fenvolor.mm.reader.databinding.AboutUsActivityBinding;
import com.fenvolor.mm.reader.databinding.AdBookshelfBinderBinding;
import com.fenvolor.mm.reader.databinding.AdReaderPageDelegateBinding;
import com.fenvolor.mm.reader.databinding.BookshelfBannerBinderBinding;
import com.fenvolor.mm.reader.databinding.BookshelfFragmentBinding;
import com.fenvolor.mm.reader.databinding.ClassifyTagBinderBinding;
import com.fenvolor.mm.reader.databinding.DailyRecommendBinderBinding;
import com.fenvolor.mm.reader.databinding.DeleteChapterSlideBinding;
import com.fenvolor.mm.reader.databinding.FavoriteTagActivityBinding;
import com.fenvolor.mm.reader.databinding.Helper3BinderBinding;
import com.fenvolor.mm.reader.databinding.Helper4ActivityBinding;
import com.fenvolor.mm.reader.databinding.LabelListDelegateBinding;
import com.fenvolor.mm.reader.databinding.LimitFreeFragmentBinding;
import com.fenvolor.mm.reader.databinding.LoginWelfareDialogBinding;
import com.fenvolor.mm.reader.databinding.LoginWelfareObtainDialogBinding;
import com.fenvolor.mm.reader.databinding.MineFragmentBinding;
import com.fenvolor.mm.reader.databinding.NewUserWelfareActivityBinding;
import com.fenvolor.mm.reader.databinding.NewUserWelfareDialogBinding;
import com.fenvolor.mm.reader.databinding.NewUserWelfareObtainDialogBinding;
import com.fenvolor.mm.reader.databinding.NotifyUnlockChapterAdDialogBinding;
import com.fenvolor.mm.reader.databinding.NovelClassifyFragmentBinding;
import com.fenvolor.mm.reader.databinding.NovelListActivityBinding;
import com.fenvolor.mm.reader.databinding.NovelListBinderBinding;
import com.fenvolor.mm.reader.databinding.NovelListFragmentBinding;
import com.fenvolor.mm.reader.databinding.NovelTop3BinderBinding;
import com.fenvolor.mm.reader.databinding.OnlineServiceActivityBinding;
import com.fenvolor.mm.reader.databinding.PageHeaderLayoutBinding;
import com.fenvolor.mm.reader.databinding.PopFilterBinderBinding;
import com.fenvolor.mm.reader.databinding.PopFilterNovelBindingImpl;
import com.fenvolor.mm.reader.databinding.PrivacyPolicyBottomDialogBinding;
import com.fenvolor.mm.reader.databinding.ReadMenuDelegateBinding;
import com.fenvolor.mm.reader.databinding.ReaderInnerOfflinePageLayoutBinding;
import com.fenvolor.mm.reader.databinding.ReaderInnerTitlePageLayoutBinding;
import com.fenvolor.mm.reader.databinding.ReaderSettingDelegateBinding;
import com.fenvolor.mm.reader.databinding.RechargeActDialogBinding;
import com.fenvolor.mm.reader.databinding.RechargeDelegateBinding;
import com.fenvolor.mm.reader.databinding.RecommendRankTopBinderBinding;
import com.fenvolor.mm.reader.databinding.SignBinderBinding;
import com.fenvolor.mm.reader.databinding.SignItemBinding;
import com.fenvolor.mm.reader.databinding.StartActivityBinding;
import com.fenvolor.mm.reader.databinding.TeenagerNoticeDialogBinding;
import com.fenvolor.mm.reader.databinding.UnlockChapterLayoutBinding;
import com.fenvolor.mm.reader.databinding.UserInfoCardLayoutBinding;
import com.fenvolor.mm.reader.databinding.VipDetailLayoutBinding;
import com.fenvolor.mm.reader.databinding.VipInfoCardLayoutBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Each public method overrides a DataBinderMapper member. Adding a layout means keeping three
 * tables in step: a layoutIds entry, a case in getDataBinder with the tag literal, and an sKeys
 * entry with that same literal.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Keys are R.layout ids and values are the case numbers used by the switch in getDataBinder.
   * SparseIntArray.get returns 0 for an absent key, which is why numbering starts at 1: a result
   * of 0 means the layout is not handled here. Lookups binary-search the sorted keys, and the
   * capacity of 45 matches the 45 entries below.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(45);

  static {
    // Each number here must equal the case label that builds the binding for that layout. For
    // example, R.layout.activity_about_us maps to 1, and case 1 builds AboutUsActivityBinding.
    layoutIds.put(R.layout.activity_about_us, 1);
    layoutIds.put(R.layout.activity_favorite_tag, 2);
    layoutIds.put(R.layout.activity_new_user_welfare, 3);
    layoutIds.put(R.layout.activity_novel_list, 4);
    layoutIds.put(R.layout.activity_online_service, 5);
    layoutIds.put(R.layout.activity_start, 6);
    layoutIds.put(R.layout.activty_helper4, 7);
    layoutIds.put(R.layout.binder_ad_bookshelf, 8);
    layoutIds.put(R.layout.binder_bookshelf_banner, 9);
    layoutIds.put(R.layout.binder_classify_tag, 10);
    layoutIds.put(R.layout.binder_daily_recommend, 11);
    layoutIds.put(R.layout.binder_helper3, 12);
    layoutIds.put(R.layout.binder_novel_list, 13);
    layoutIds.put(R.layout.binder_novel_top3, 14);
    layoutIds.put(R.layout.binder_pop_filter, 15);
    layoutIds.put(R.layout.binder_recommend_rank_top, 16);
    layoutIds.put(R.layout.binder_sign, 17);
    layoutIds.put(R.layout.delegate_ad_reader_page, 18);
    layoutIds.put(R.layout.delegate_label_list, 19);
    layoutIds.put(R.layout.delegate_read_menu, 20);
    layoutIds.put(R.layout.delegate_reader_setting, 21);
    layoutIds.put(R.layout.delegate_recharge, 22);
    // Entries follow alphabetical order of the layout names, but the numbers only need to be
    // unique and to agree with the switch cases; the array sorts by key on its own.
    layoutIds.put(R.layout.delete_chapter_slide, 23);
    layoutIds.put(R.layout.dialog_login_welfare, 24);
    layoutIds.put(R.layout.dialog_login_welfare_obtain, 25);
    layoutIds.put(R.layout.dialog_new_user_welfare, 26);
    layoutIds.put(R.layout.dialog_new_user_welfare_obtain, 27);
    layoutIds.put(R.layout.dialog_notify_unlock_chapter_ad, 28);
    layoutIds.put(R.layout.dialog_privacy_policy_bottom, 29);
    layoutIds.put(R.layout.dialog_recharge_act, 30);
    layoutIds.put(R.layout.dialog_teenager_notice, 31);
    layoutIds.put(R.layout.fragmemt_limit_free, 32);
    layoutIds.put(R.layout.fragment_bookshelf, 33);
    layoutIds.put(R.layout.fragment_mine, 34);
    layoutIds.put(R.layout.fragment_novel_classify, 35);
    layoutIds.put(R.layout.fragment_novel_list, 36);
    layoutIds.put(R.layout.item_sign, 37);
    layoutIds.put(R.layout.layout_page_header, 38);
    layoutIds.put(R.layout.layout_reader_inner_page_offline_page, 39);
    layoutIds.put(R.layout.layout_reader_inner_page_title_page, 40);
    layoutIds.put(R.layout.layout_unlock_chapter, 41);
    layoutIds.put(R.layout.layout_user_info_card, 42);
    layoutIds.put(R.layout.layout_vip_detail, 43);
    layoutIds.put(R.layout.layout_vip_info_card, 44);
    // 45 is the highest number and equals the initial capacity; one more entry would simply make
    // the array grow.
    layoutIds.put(R.layout.pop_filter_novel, 45);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The initial capacity of 3 matches the three mappers added below, so the list never resizes.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    // Mapper shipped with the androidx data binding base adapters library, listed alongside the
    // two module mappers that follow.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // Mappers from other packages named base, returned in this order after the library one.
    result.add(new com.dalreto.base.DataBinderMapperImpl());
    result.add(new com.velnodex.base.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get yields null for ids not in the table. For example, 1 gives "item", 0 gives
    // "_all", and 2 or any negative id gives null.
    return BindingIdNames.idToName.get(localId);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // Translates the resource id into the local case number. An id not registered in layoutIds
    // gives 0, skips the whole block and ends in the null return at the bottom.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only for layouts this mapper knows. A registered layout whose root view
      // carries no tag fails here with a RuntimeException, before any case is tried.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The layout id alone picks the binding class; the tag is only validated. Each case calls
      // equals on a string literal, so a tag that is not a String never matches and leads to
      // IllegalArgumentException, with the tag's toString in the message.
      switch(localizedLayoutId) {
        case  1: {
          // Worked case: layoutId R.layout.activity_about_us gives local number 1; a tag of
          // "layout/activity_about_us_0" then returns a new AboutUsActivityBinding wrapping this
          // view and component.
          if ("layout/activity_about_us_0".equals(tag)) {
            return new AboutUsActivityBinding(bindingComponent, view);
          }
          // A tag with a different string, such as one belonging to another layout, lands here
          // instead of falling through to another case.
          throw new IllegalArgumentException("The tag for activity_about_us is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/activity_favorite_tag_0".equals(tag)) {
            return new FavoriteTagActivityBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_favorite_tag is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/activity_new_user_welfare_0".equals(tag)) {
            return new NewUserWelfareActivityBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_new_user_welfare is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/activity_novel_list_0".equals(tag)) {
            return new NovelListActivityBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_novel_list is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/activity_online_service_0".equals(tag)) {
            return new OnlineServiceActivityBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_online_service is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/activity_start_0".equals(tag)) {
            return new StartActivityBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_start is invalid. Received: " + tag);
        }
        case  7: {
          // The literal follows the resource name character for character, so renaming the layout
          // means changing this string, the layoutIds key and the sKeys entry together.
          if ("layout/activty_helper4_0".equals(tag)) {
            return new Helper4ActivityBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activty_helper4 is invalid. Received: " + tag);
        }
        // Cases 8 to 17 cover the layouts whose names start with binder_, in the same order as
        // their layoutIds entries.
        case  8: {
          if ("layout/binder_ad_bookshelf_0".equals(tag)) {
            return new AdBookshelfBinderBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for binder_ad_bookshelf is invalid. Received: " + tag);
        }
        case  9: {
          if ("layout/binder_bookshelf_banner_0".equals(tag)) {
            return new BookshelfBannerBinderBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for binder_bookshelf_banner is invalid. Received: " + tag);
        }
        case  10: {
          if ("layout/binder_classify_tag_0".equals(tag)) {
            return new ClassifyTagBinderBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for binder_classify_tag is invalid. Received: " + tag);
        }
        case  11: {
          if ("layout/binder_daily_recommend_0".equals(tag)) {
            return new DailyRecommendBinderBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for binder_daily_recommend is invalid. Received: " + tag);
        }
        case  12: {
          if ("layout/binder_helper3_0".equals(tag)) {
            return new Helper3BinderBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for binder_helper3 is invalid. Received: " + tag);
        }
        case  13: {
          if ("layout/binder_novel_list_0".equals(tag)) {
            return new NovelListBinderBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for binder_novel_list is invalid. Received: " + tag);
        }
        case  14: {
          if ("layout/binder_novel_top3_0".equals(tag)) {
            return new NovelTop3BinderBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for binder_novel_top3 is invalid. Received: " + tag);
        }
        case  15: {
          if ("layout/binder_pop_filter_0".equals(tag)) {
            return new PopFilterBinderBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for binder_pop_filter is invalid. Received: " + tag);
        }
        case  16: {
          if ("layout/binder_recommend_rank_top_0".equals(tag)) {
            return new RecommendRankTopBinderBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for binder_recommend_rank_top is invalid. Received: " + tag);
        }
        case  17: {
          if ("layout/binder_sign_0".equals(tag)) {
            return new SignBinderBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for binder_sign is invalid. Received: " + tag);
        }
        // Cases 18 to 22 handle the delegate_ layouts, checked the same way: exact tag match or
        // IllegalArgumentException.
        case  18: {
          if ("layout/delegate_ad_reader_page_0".equals(tag)) {
            return new AdReaderPageDelegateBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for delegate_ad_reader_page is invalid. Received: " + tag);
        }
        case  19: {
          if ("layout/delegate_label_list_0".equals(tag)) {
            return new LabelListDelegateBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for delegate_label_list is invalid. Received: " + tag);
        }
        case  20: {
          if ("layout/delegate_read_menu_0".equals(tag)) {
            return new ReadMenuDelegateBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for delegate_read_menu is invalid. Received: " + tag);
        }
        case  21: {
          if ("layout/delegate_reader_setting_0".equals(tag)) {
            return new ReaderSettingDelegateBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for delegate_reader_setting is invalid. Received: " + tag);
        }
        case  22: {
          if ("layout/delegate_recharge_0".equals(tag)) {
            return new RechargeDelegateBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for delegate_recharge is invalid. Received: " + tag);
        }
        case  23: {
          if ("layout/delete_chapter_slide_0".equals(tag)) {
            return new DeleteChapterSlideBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for delete_chapter_slide is invalid. Received: " + tag);
        }
        // Cases 24 to 31 handle the dialog_ layouts; each builds its Dialog binding class from the
        // same two arguments.
        case  24: {
          if ("layout/dialog_login_welfare_0".equals(tag)) {
            return new LoginWelfareDialogBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_login_welfare is invalid. Received: " + tag);
        }
        case  25: {
          if ("layout/dialog_login_welfare_obtain_0".equals(tag)) {
            return new LoginWelfareObtainDialogBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_login_welfare_obtain is invalid. Received: " + tag);
        }
        case  26: {
          if ("layout/dialog_new_user_welfare_0".equals(tag)) {
            return new NewUserWelfareDialogBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_new_user_welfare is invalid. Received: " + tag);
        }
        case  27: {
          if ("layout/dialog_new_user_welfare_obtain_0".equals(tag)) {
            return new NewUserWelfareObtainDialogBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_new_user_welfare_obtain is invalid. Received: " + tag);
        }
        case  28: {
          if ("layout/dialog_notify_unlock_chapter_ad_0".equals(tag)) {
            return new NotifyUnlockChapterAdDialogBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_notify_unlock_chapter_ad is invalid. Received: " + tag);
        }
        case  29: {
          if ("layout/dialog_privacy_policy_bottom_0".equals(tag)) {
            return new PrivacyPolicyBottomDialogBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_privacy_policy_bottom is invalid. Received: " + tag);
        }
        case  30: {
          if ("layout/dialog_recharge_act_0".equals(tag)) {
            return new RechargeActDialogBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_recharge_act is invalid. Received: " + tag);
        }
        case  31: {
          if ("layout/dialog_teenager_notice_0".equals(tag)) {
            return new TeenagerNoticeDialogBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_teenager_notice is invalid. Received: " + tag);
        }
        case  32: {
          // As with activty_helper4, the tag literal copies the resource name exactly; it has to
          // equal the key stored for this layout in sKeys so both lookups stay consistent.
          if ("layout/fragmemt_limit_free_0".equals(tag)) {
            return new LimitFreeFragmentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragmemt_limit_free is invalid. Received: " + tag);
        }
        // Cases 33 to 36 handle the fragment_ layouts; case 32 comes just before them because its
        // resource name sorts first.
        case  33: {
          if ("layout/fragment_bookshelf_0".equals(tag)) {
            return new BookshelfFragmentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_bookshelf is invalid. Received: " + tag);
        }
        case  34: {
          if ("layout/fragment_mine_0".equals(tag)) {
            return new MineFragmentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mine is invalid. Received: " + tag);
        }
        case  35: {
          if ("layout/fragment_novel_classify_0".equals(tag)) {
            return new NovelClassifyFragmentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_novel_classify is invalid. Received: " + tag);
        }
        case  36: {
          if ("layout/fragment_novel_list_0".equals(tag)) {
            return new NovelListFragmentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_novel_list is invalid. Received: " + tag);
        }
        // The only layout named item_, number 37, between the fragment and layout_ groups.
        case  37: {
          if ("layout/item_sign_0".equals(tag)) {
            return new SignItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_sign is invalid. Received: " + tag);
        }
        // Cases 38 to 44 handle the layout_ layouts, including the two reader inner page views at
        // 39 and 40.
        case  38: {
          if ("layout/layout_page_header_0".equals(tag)) {
            return new PageHeaderLayoutBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_page_header is invalid. Received: " + tag);
        }
        case  39: {
          if ("layout/layout_reader_inner_page_offline_page_0".equals(tag)) {
            return new ReaderInnerOfflinePageLayoutBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_reader_inner_page_offline_page is invalid. Received: " + tag);
        }
        case  40: {
          if ("layout/layout_reader_inner_page_title_page_0".equals(tag)) {
            return new ReaderInnerTitlePageLayoutBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_reader_inner_page_title_page is invalid. Received: " + tag);
        }
        case  41: {
          if ("layout/layout_unlock_chapter_0".equals(tag)) {
            return new UnlockChapterLayoutBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_unlock_chapter is invalid. Received: " + tag);
        }
        case  42: {
          if ("layout/layout_user_info_card_0".equals(tag)) {
            return new UserInfoCardLayoutBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_user_info_card is invalid. Received: " + tag);
        }
        case  43: {
          if ("layout/layout_vip_detail_0".equals(tag)) {
            return new VipDetailLayoutBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_vip_detail is invalid. Received: " + tag);
        }
        case  44: {
          if ("layout/layout_vip_info_card_0".equals(tag)) {
            return new VipInfoCardLayoutBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_vip_info_card is invalid. Received: " + tag);
        }
        // Highest case number; its value 45 must stay in step with the last layoutIds entry.
        case  45: {
          if ("layout/pop_filter_novel_0".equals(tag)) {
            // Unlike every other case, the class constructed here carries the Impl suffix in its
            // own name, and it is built directly.
            return new PopFilterNovelBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for pop_filter_novel is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId was not in layoutIds (local number 0). Every registered layout
    // either returns a binding above or throws.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0 without touching the map, the same result an unknown tag gets.
    if (tag == null) {
      return 0;
    }
    // Reading sKeys here is what first loads InnerLayoutIdLookup and runs its static initializer,
    // so the map is built on the first call with a non-null tag.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check comes before unboxing because unboxing a null Integer would throw
    // NullPointerException. For example, "layout/item_sign_0" returns R.layout.item_sign, while
    // "layout/unknown_0" returns 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view,
      int layoutId) {
    // Null or zero-length arrays return null before any element is read.
    if(view == null || view.length == 0) {
      return null;
    }
    // Only view[0] is inspected, and only for layouts registered here; a null tag on it throws
    // RuntimeException just as in the single-view overload.
    if(layoutIds.get(layoutId) > 0) {
      if(view[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // No layout in this mapper builds a binding from several root views, so every call that does
    // not throw ends here with null.
    return null;
  }

  /**
   * Holder class for the tag-to-layout map; the map is not built until getLayoutId first reads
   * sKeys.
   */
  private static class InnerLayoutIdLookup {
    /**
     * HashMap(45) rounds its table up to 64 buckets with a resize threshold of 48 at the default
     * 0.75 load factor. The 45 entries below therefore fit without a rehash; adding four more
     * would trigger one.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(45);

    static {
      // Keys repeat exactly the tag literals tested in getDataBinder, and values are the same
      // R.layout ids used as keys in layoutIds. Together they make getLayoutId the inverse of the
      // tag check.
      sKeys.put("layout/activity_about_us_0", R.layout.activity_about_us);
      sKeys.put("layout/activity_favorite_tag_0", R.layout.activity_favorite_tag);
      sKeys.put("layout/activity_new_user_welfare_0", R.layout.activity_new_user_welfare);
      sKeys.put("layout/activity_novel_list_0", R.layout.activity_novel_list);
      sKeys.put("layout/activity_online_service_0", R.layout.activity_online_service);
      sKeys.put("layout/activity_start_0", R.layout.activity_start);
      sKeys.put("layout/activty_helper4_0", R.layout.activty_helper4);
      sKeys.put("layout/binder_ad_bookshelf_0", R.layout.binder_ad_bookshelf);
      sKeys.put("layout/binder_bookshelf_banner_0", R.layout.binder_bookshelf_banner);
      sKeys.put("layout/binder_classify_tag_0", R.layout.binder_classify_tag);
      sKeys.put("layout/binder_daily_recommend_0", R.layout.binder_daily_recommend);
      sKeys.put("layout/binder_helper3_0", R.layout.binder_helper3);
      sKeys.put("layout/binder_novel_list_0", R.layout.binder_novel_list);
      sKeys.put("layout/binder_novel_top3_0", R.layout.binder_novel_top3);
      sKeys.put("layout/binder_pop_filter_0", R.layout.binder_pop_filter);
      sKeys.put("layout/binder_recommend_rank_top_0", R.layout.binder_recommend_rank_top);
      sKeys.put("layout/binder_sign_0", R.layout.binder_sign);
      sKeys.put("layout/delegate_ad_reader_page_0", R.layout.delegate_ad_reader_page);
      sKeys.put("layout/delegate_label_list_0", R.layout.delegate_label_list);
      sKeys.put("layout/delegate_read_menu_0", R.layout.delegate_read_menu);
      sKeys.put("layout/delegate_reader_setting_0", R.layout.delegate_reader_setting);
      sKeys.put("layout/delegate_recharge_0", R.layout.delegate_recharge);
      // A duplicate key here would silently replace the earlier value, so each tag string must
      // stay unique across all 45 entries.
      sKeys.put("layout/delete_chapter_slide_0", R.layout.delete_chapter_slide);
      sKeys.put("layout/dialog_login_welfare_0", R.layout.dialog_login_welfare);
      sKeys.put("layout/dialog_login_welfare_obtain_0", R.layout.dialog_login_welfare_obtain);
      sKeys.put("layout/dialog_new_user_welfare_0", R.layout.dialog_new_user_welfare);
      sKeys.put("layout/dialog_new_user_welfare_obtain_0", R.layout.dialog_new_user_welfare_obtain);
      sKeys.put("layout/dialog_notify_unlock_chapter_ad_0", R.layout.dialog_notify_unlock_chapter_ad);
      sKeys.put("layout/dialog_privacy_policy_bottom_0", R.layout.dialog_privacy_policy_bottom);
      sKeys.put("layout/dialog_recharge_act_0", R.layout.dialog_recharge_act);
      sKeys.put("layout/dialog_teenager_notice_0", R.layout.dialog_teenager_notice);
      sKeys.put("layout/fragmemt_limit_free_0", R.layout.fragmemt_limit_free);
      sKeys.put("layout/fragment_bookshelf_0", R.layout.fragment_bookshelf);
      sKeys.put("layout/fragment_mine_0", R.layout.fragment_mine);
      sKeys.put("layout/fragment_novel_classify_0", R.layout.fragment_novel_classify);
      sKeys.put("layout/fragment_novel_list_0", R.layout.fragment_novel_list);
      sKeys.put("layout/item_sign_0", R.layout.item_sign);
      sKeys.put("layout/layout_page_header_0", R.layout.layout_page_header);
      sKeys.put("layout/layout_reader_inner_page_offline_page_0", R.layout.layout_reader_inner_page_offline_page);
      sKeys.put("layout/layout_reader_inner_page_title_page_0", R.layout.layout_reader_inner_page_title_page);
      sKeys.put("layout/layout_unlock_chapter_0", R.layout.layout_unlock_chapter);
      sKeys.put("layout/layout_user_info_card_0", R.layout.layout_user_info_card);
      sKeys.put("layout/layout_vip_detail_0", R.layout.layout_vip_detail);
      sKeys.put("layout/layout_vip_info_card_0", R.layout.layout_vip_info_card);
      // Last of the 45 pairs, matching case 45 and the final layoutIds entry.
      sKeys.put("layout/pop_filter_novel_0", R.layout.pop_filter_novel);
    }
  }

  // Binding variable ids mapped to their names
  private static class BindingIdNames {
    /**
     * Capacity 2 matches the two ids stored below; convertBrIdToString is the only reader.
     */
    static final SparseArray<String> idToName = new SparseArray<String>(2);

    static {
      // Id 0 is named "_all".
      idToName.put(0, "_all");
      // Id 1 is the only other named variable; any id above 1 has no entry and makes
      // convertBrIdToString return null.
      idToName.put(1, "item");
    }
  }
}
