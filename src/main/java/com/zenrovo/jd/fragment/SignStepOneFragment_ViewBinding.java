/*
 * Connects a SignStepOneFragment to the views of its inflated layout and later disconnects it,
 * using the Butter Knife library. The constructor looks up each view by resource id under the
 * given root, casts it to the expected widget class and assigns it to a field of the fragment.
 * Fifteen row, button and layout views also get a debouncing click listener, and every one of
 * these listeners forwards to the fragment's single onViewClicked(View) handler. Each of those
 * views is also kept in a field of this class. unbind() must be called at most once after
 * construction; it clears the fragment's view fields and removes the fifteen listeners.
 */
package com.zenrovo.jd.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenrovo.jd.R;

/**
 * Implements Butter Knife's Unbinder, so the fragment can keep this object and call unbind() when
 * its views go away. The binding's state is the target reference plus one saved view per
 * registered listener.
 */
public class SignStepOneFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by the first unbind(); a null value here is how a second
   * unbind() call is detected and rejected.
   */
  private SignStepOneFragment target;

  /**
   * One field per clickable view. These are kept separately from the fragment's own fields because
   * unbind() nulls those first, and it still needs these references to detach each listener
   * afterwards.
   */
  private View rlTypeClickView;
  private View rlBusinessDistrictClickView;
  private View rlBusinessExpireTypeClickView;
  private View rlBusinessExpireTimeClickView;
  private View rlBossIdcardStarttimeClickView;
  private View rlBossIdcardEndtimeClickView;
  private View rlLicenceImageClickView;
  private View rlAccountLicenceImageClickView;
  private View rlBossIdcardImageClickView;
  private View tvNextClickView;
  private View llOpenBankcardClickView;
  private View rlOtherPaymentClickView;
  private View rlBossBankcardImageClickView;
  private View rlBossWithIdcardImageClickView;
  private View rlAgentClickView;

  @UiThread
  public SignStepOneFragment_ViewBinding(final SignStepOneFragment target, View source) {
    this.target = target;

    // Reused for each clickable view, holding it between the lookup, the cast, saving it and
    // attaching its listener.
    View view;
    // findRequiredViewAsType combines the lookup and the checked cast. The quoted description is
    // used only in the exception message when the id is missing or the view has another class.
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.llForm = Utils.findRequiredViewAsType(source, R.id.ll_form, "field 'llForm'", LinearLayout.class);
    target.ivTypeSkip = Utils.findRequiredViewAsType(source, R.id.iv_type_skip, "field 'ivTypeSkip'", ImageView.class);
    // Clickable views use two steps instead: findRequiredView returns a plain View that can take
    // the listener, and castView then checks it against the field's type. That is why this
    // description names both the field and the onViewClicked method.
    view = Utils.findRequiredView(source, R.id.rl_type, "field 'rlType' and method 'onViewClicked'");
    target.rlType = Utils.castView(view, R.id.rl_type, "field 'rlType'", RelativeLayout.class);
    // Saved so unbind() can call setOnClickListener(null) on this exact view.
    rlTypeClickView = view;
    // DebouncingOnClickListener runs doClick only when no other debounced click is pending. A fast
    // double tap, or taps on two bound rows in the same moment, reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The anonymous listener captures the final constructor parameter target, not the
        // this.target field. Nulling that field later does not release the fragment; only removing
        // the listener does. The fragment tells the rows apart by the view passed in.
        target.onViewClicked(v);
      }
    });
    // Text entry fields receive no listener here, so their contents are only read or written
    // through the fragment's fields.
    target.etContactName = Utils.findRequiredViewAsType(source, R.id.et_contact_name, "field 'etContactName'", EditText.class);
    target.etContactMobile = Utils.findRequiredViewAsType(source, R.id.et_contact_mobile, "field 'etContactMobile'", EditText.class);
    target.etContactEmail = Utils.findRequiredViewAsType(source, R.id.et_contact_email, "field 'etContactEmail'", EditText.class);
    target.etContactAddress = Utils.findRequiredViewAsType(source, R.id.et_contact_address, "field 'etContactAddress'", EditText.class);
    target.etBusinessName = Utils.findRequiredViewAsType(source, R.id.et_business_name, "field 'etBusinessName'", EditText.class);
    target.tvBusinessDistrict = Utils.findRequiredViewAsType(source, R.id.tv_business_district, "field 'tvBusinessDistrict'", TextView.class);
    target.ivBusinessDistrict = Utils.findRequiredViewAsType(source, R.id.iv_business_district, "field 'ivBusinessDistrict'", ImageView.class);
    // Same pattern as the type row: the row is clickable, while its text and icon children above
    // are bound only for display.
    view = Utils.findRequiredView(source, R.id.rl_business_district, "field 'rlBusinessDistrict' and method 'onViewClicked'");
    target.rlBusinessDistrict = Utils.castView(view, R.id.rl_business_district, "field 'rlBusinessDistrict'", RelativeLayout.class);
    rlBusinessDistrictClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etBusinessScope = Utils.findRequiredViewAsType(source, R.id.et_business_scope, "field 'etBusinessScope'", EditText.class);
    target.etBusinessUnicode = Utils.findRequiredViewAsType(source, R.id.et_business_unicode, "field 'etBusinessUnicode'", EditText.class);
    target.etBusinessAddress = Utils.findRequiredViewAsType(source, R.id.et_business_address, "field 'etBusinessAddress'", EditText.class);
    target.tvBusinessExpireType = Utils.findRequiredViewAsType(source, R.id.tv_business_expire_type, "field 'tvBusinessExpireType'", TextView.class);
    target.ivBusinessExpireType = Utils.findRequiredViewAsType(source, R.id.iv_business_expire_type, "field 'ivBusinessExpireType'", ImageView.class);
    // Expiry-type row; its click also goes to onViewClicked, and the expiry-time row bound next is
    // handled the same way.
    view = Utils.findRequiredView(source, R.id.rl_business_expire_type, "field 'rlBusinessExpireType' and method 'onViewClicked'");
    target.rlBusinessExpireType = Utils.castView(view, R.id.rl_business_expire_type, "field 'rlBusinessExpireType'", RelativeLayout.class);
    rlBusinessExpireTypeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvBusinessExpireTime = Utils.findRequiredViewAsType(source, R.id.tv_business_expire_time, "field 'tvBusinessExpireTime'", TextView.class);
    target.ivBusinessExpireTime = Utils.findRequiredViewAsType(source, R.id.iv_business_expire_time, "field 'ivBusinessExpireTime'", ImageView.class);
    // Bound with RelativeLayout.class, so the layout's rl_business_expire_time must be a
    // RelativeLayout or a subclass of it.
    view = Utils.findRequiredView(source, R.id.rl_business_expire_time, "field 'rlBusinessExpireTime' and method 'onViewClicked'");
    target.rlBusinessExpireTime = Utils.castView(view, R.id.rl_business_expire_time, "field 'rlBusinessExpireTime'", RelativeLayout.class);
    rlBusinessExpireTimeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etBossName = Utils.findRequiredViewAsType(source, R.id.et_boss_name, "field 'etBossName'", EditText.class);
    target.etBossIdcardNo = Utils.findRequiredViewAsType(source, R.id.et_boss_idcard_no, "field 'etBossIdcardNo'", EditText.class);
    // Looked up as TextView.class, so any TextView subclass at this id, EditText included, passes
    // the type check. The field must be declared to accept a TextView.
    target.etBossIdcardStarttime = Utils.findRequiredViewAsType(source, R.id.et_boss_idcard_starttime, "field 'etBossIdcardStarttime'", TextView.class);
    target.ivBossIdcardStarttime = Utils.findRequiredViewAsType(source, R.id.iv_boss_idcard_starttime, "field 'ivBossIdcardStarttime'", ImageView.class);
    // Start-time row for the id-card dates; the end-time row bound next repeats the same sequence
    // with its own saved view.
    view = Utils.findRequiredView(source, R.id.rl_boss_idcard_starttime, "field 'rlBossIdcardStarttime' and method 'onViewClicked'");
    target.rlBossIdcardStarttime = Utils.castView(view, R.id.rl_boss_idcard_starttime, "field 'rlBossIdcardStarttime'", RelativeLayout.class);
    rlBossIdcardStarttimeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Also looked up as TextView, the same as the start-time field above it.
    target.etBossIdcardEndtime = Utils.findRequiredViewAsType(source, R.id.et_boss_idcard_endtime, "field 'etBossIdcardEndtime'", TextView.class);
    target.ivBossIdcardEndtime = Utils.findRequiredViewAsType(source, R.id.iv_boss_idcard_endtime, "field 'ivBossIdcardEndtime'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_boss_idcard_endtime, "field 'rlBossIdcardEndtime' and method 'onViewClicked'");
    target.rlBossIdcardEndtime = Utils.castView(view, R.id.rl_boss_idcard_endtime, "field 'rlBossIdcardEndtime'", RelativeLayout.class);
    rlBossIdcardEndtimeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Two parallel groups of four fields each, one with the Private suffix and one with Public.
    // None of them gets a listener.
    target.etBossBankcardNoPrivate = Utils.findRequiredViewAsType(source, R.id.et_boss_bankcard_no_private, "field 'etBossBankcardNoPrivate'", EditText.class);
    target.etBossBankcardBankNamePrivate = Utils.findRequiredViewAsType(source, R.id.et_boss_bankcard_bank_name_private, "field 'etBossBankcardBankNamePrivate'", EditText.class);
    target.etBossBankcardBankDetailPrivate = Utils.findRequiredViewAsType(source, R.id.et_boss_bankcard_bank_detail_private, "field 'etBossBankcardBankDetailPrivate'", EditText.class);
    target.etBossBankcardMobilePrivate = Utils.findRequiredViewAsType(source, R.id.et_boss_bankcard_mobile_private, "field 'etBossBankcardMobilePrivate'", EditText.class);
    target.etBossBankcardNoPublic = Utils.findRequiredViewAsType(source, R.id.et_boss_bankcard_no_public, "field 'etBossBankcardNoPublic'", EditText.class);
    target.etBossBankcardBankNamePublic = Utils.findRequiredViewAsType(source, R.id.et_boss_bankcard_bank_name_public, "field 'etBossBankcardBankNamePublic'", EditText.class);
    target.etBossBankcardBankDetailPublic = Utils.findRequiredViewAsType(source, R.id.et_boss_bankcard_bank_detail_public, "field 'etBossBankcardBankDetailPublic'", EditText.class);
    target.etBossBankcardMobilePublic = Utils.findRequiredViewAsType(source, R.id.et_boss_bankcard_mobile_public, "field 'etBossBankcardMobilePublic'", EditText.class);
    target.tvLicenceImage = Utils.findRequiredViewAsType(source, R.id.tv_licence_image, "field 'tvLicenceImage'", TextView.class);
    target.ivLicenceImage = Utils.findRequiredViewAsType(source, R.id.iv_licence_image, "field 'ivLicenceImage'", ImageView.class);
    // First of three image rows, the others being account licence and id-card image. Each binds a
    // text, an icon and a clickable row, and routes the click to the same handler.
    view = Utils.findRequiredView(source, R.id.rl_licence_image, "field 'rlLicenceImage' and method 'onViewClicked'");
    target.rlLicenceImage = Utils.castView(view, R.id.rl_licence_image, "field 'rlLicenceImage'", RelativeLayout.class);
    rlLicenceImageClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvAccountLicenceImage = Utils.findRequiredViewAsType(source, R.id.tv_account_licence_image, "field 'tvAccountLicenceImage'", TextView.class);
    target.ivAccountLicenceImage = Utils.findRequiredViewAsType(source, R.id.iv_account_licence_image, "field 'ivAccountLicenceImage'", ImageView.class);
    // Second image row, bound the same way as the licence row above.
    view = Utils.findRequiredView(source, R.id.rl_account_licence_image, "field 'rlAccountLicenceImage' and method 'onViewClicked'");
    target.rlAccountLicenceImage = Utils.castView(view, R.id.rl_account_licence_image, "field 'rlAccountLicenceImage'", RelativeLayout.class);
    rlAccountLicenceImageClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvBossIdcardImage = Utils.findRequiredViewAsType(source, R.id.tv_boss_idcard_image, "field 'tvBossIdcardImage'", TextView.class);
    target.ivBossIdcardImage = Utils.findRequiredViewAsType(source, R.id.iv_boss_idcard_image, "field 'ivBossIdcardImage'", ImageView.class);
    // Third image row; its saved view is detached in unbind() in the same order it was registered
    // here.
    view = Utils.findRequiredView(source, R.id.rl_boss_idcard_image, "field 'rlBossIdcardImage' and method 'onViewClicked'");
    target.rlBossIdcardImage = Utils.castView(view, R.id.rl_boss_idcard_image, "field 'rlBossIdcardImage'", RelativeLayout.class);
    rlBossIdcardImageClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The tip text is display-only and bound without a listener.
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    // The next button shares onViewClicked with all the rows, so any change in that handler's
    // dispatch by id affects this button too.
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    tvNextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The checkbox itself gets no listener here. Clicks are bound on the enclosing
    // ll_open_bankcard layout below, which is cast to LinearLayout rather than RelativeLayout.
    target.checkboxOpenBankcard = Utils.findRequiredViewAsType(source, R.id.checkbox_open_bankcard, "field 'checkboxOpenBankcard'", CheckBox.class);
    target.tvOpenBankcard = Utils.findRequiredViewAsType(source, R.id.tv_open_bankcard, "field 'tvOpenBankcard'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_open_bankcard, "field 'llOpenBankcard' and method 'onViewClicked'");
    // castView checks against LinearLayout.class, unlike the RelativeLayout rows.
    target.llOpenBankcard = Utils.castView(view, R.id.ll_open_bankcard, "field 'llOpenBankcard'", LinearLayout.class);
    llOpenBankcardClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Title labels and the two bank-card container layouts are bound for display and visibility
    // only, with no listeners.
    target.tvBossNameTitle = Utils.findRequiredViewAsType(source, R.id.tv_boss_name_title, "field 'tvBossNameTitle'", TextView.class);
    target.tvBossIdcardNoTitle = Utils.findRequiredViewAsType(source, R.id.tv_boss_idcard_no_title, "field 'tvBossIdcardNoTitle'", TextView.class);
    target.tvBossIdcardImageTitle = Utils.findRequiredViewAsType(source, R.id.tv_boss_idcard_image_title, "field 'tvBossIdcardImageTitle'", TextView.class);
    // Despite its ll prefix, this field is looked up as TextView.class, so the layout view at this
    // id must be a TextView.
    target.llBossBankcardPrivateTitle = Utils.findRequiredViewAsType(source, R.id.ll_boss_bankcard_private_title, "field 'llBossBankcardPrivateTitle'", TextView.class);
    target.llBossBankcardPrivate = Utils.findRequiredViewAsType(source, R.id.ll_boss_bankcard_private, "field 'llBossBankcardPrivate'", LinearLayout.class);
    target.tvBossBankcardPublicTitle = Utils.findRequiredViewAsType(source, R.id.tv_boss_bankcard_public_title, "field 'tvBossBankcardPublicTitle'", TextView.class);
    target.llBossBankcardPublic = Utils.findRequiredViewAsType(source, R.id.ll_boss_bankcard_public, "field 'llBossBankcardPublic'", LinearLayout.class);
    target.tvOtherPayment = Utils.findRequiredViewAsType(source, R.id.tv_other_payment, "field 'tvOtherPayment'", TextView.class);
    target.ivOtherPayment = Utils.findRequiredViewAsType(source, R.id.iv_other_payment, "field 'ivOtherPayment'", ImageView.class);
    // Other-payment row; a text and an icon are bound just before it, and its click uses the
    // shared handler.
    view = Utils.findRequiredView(source, R.id.rl_other_payment, "field 'rlOtherPayment' and method 'onViewClicked'");
    target.rlOtherPayment = Utils.castView(view, R.id.rl_other_payment, "field 'rlOtherPayment'", RelativeLayout.class);
    rlOtherPaymentClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvBossBankcardImageTitle = Utils.findRequiredViewAsType(source, R.id.tv_boss_bankcard_image_title, "field 'tvBossBankcardImageTitle'", TextView.class);
    target.tvBossBankcardImage = Utils.findRequiredViewAsType(source, R.id.tv_boss_bankcard_image, "field 'tvBossBankcardImage'", TextView.class);
    // This row and the next have no icon field, only a title and a text view, before the clickable
    // row itself.
    view = Utils.findRequiredView(source, R.id.rl_boss_bankcard_image, "field 'rlBossBankcardImage' and method 'onViewClicked'");
    target.rlBossBankcardImage = Utils.castView(view, R.id.rl_boss_bankcard_image, "field 'rlBossBankcardImage'", RelativeLayout.class);
    rlBossBankcardImageClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvBossWithIdcardImageTitle = Utils.findRequiredViewAsType(source, R.id.tv_boss_with_idcard_image_title, "field 'tvBossWithIdcardImageTitle'", TextView.class);
    target.tvBossWithIdcardImage = Utils.findRequiredViewAsType(source, R.id.tv_boss_with_idcard_image, "field 'tvBossWithIdcardImage'", TextView.class);
    // The same three-part binding as the bank-card image row, with its own saved click view.
    view = Utils.findRequiredView(source, R.id.rl_boss_with_idcard_image, "field 'rlBossWithIdcardImage' and method 'onViewClicked'");
    target.rlBossWithIdcardImage = Utils.castView(view, R.id.rl_boss_with_idcard_image, "field 'rlBossWithIdcardImage'", RelativeLayout.class);
    rlBossWithIdcardImageClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvAgent = Utils.findRequiredViewAsType(source, R.id.tv_agent, "field 'tvAgent'", TextView.class);
    // Last clickable view; the listener count is fifteen, matching the fifteen saved-view fields
    // and the fifteen removals in unbind().
    view = Utils.findRequiredView(source, R.id.rl_agent, "field 'rlAgent' and method 'onViewClicked'");
    target.rlAgent = Utils.castView(view, R.id.rl_agent, "field 'rlAgent'", RelativeLayout.class);
    rlAgentClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied to a local and then nulled before any other work, so even a call that
    // fails later in this method still counts as done.
    SignStepOneFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears all 69 view fields the constructor assigned on the fragment, so the fragment holds no
    // references to the old views. Any later use of those fields by the fragment will then find
    // null.
    target.tvType = null;
    target.llForm = null;
    target.ivTypeSkip = null;
    target.rlType = null;
    target.etContactName = null;
    target.etContactMobile = null;
    target.etContactEmail = null;
    target.etContactAddress = null;
    target.etBusinessName = null;
    target.tvBusinessDistrict = null;
    target.ivBusinessDistrict = null;
    target.rlBusinessDistrict = null;
    target.etBusinessScope = null;
    target.etBusinessUnicode = null;
    target.etBusinessAddress = null;
    target.tvBusinessExpireType = null;
    target.ivBusinessExpireType = null;
    target.rlBusinessExpireType = null;
    target.tvBusinessExpireTime = null;
    target.ivBusinessExpireTime = null;
    target.rlBusinessExpireTime = null;
    target.etBossName = null;
    target.etBossIdcardNo = null;
    target.etBossIdcardStarttime = null;
    target.ivBossIdcardStarttime = null;
    target.rlBossIdcardStarttime = null;
    target.etBossIdcardEndtime = null;
    target.ivBossIdcardEndtime = null;
    target.rlBossIdcardEndtime = null;
    target.etBossBankcardNoPrivate = null;
    target.etBossBankcardBankNamePrivate = null;
    target.etBossBankcardBankDetailPrivate = null;
    target.etBossBankcardMobilePrivate = null;
    target.etBossBankcardNoPublic = null;
    target.etBossBankcardBankNamePublic = null;
    target.etBossBankcardBankDetailPublic = null;
    target.etBossBankcardMobilePublic = null;
    target.tvLicenceImage = null;
    target.ivLicenceImage = null;
    target.rlLicenceImage = null;
    target.tvAccountLicenceImage = null;
    target.ivAccountLicenceImage = null;
    target.rlAccountLicenceImage = null;
    target.tvBossIdcardImage = null;
    target.ivBossIdcardImage = null;
    target.rlBossIdcardImage = null;
    target.tvTip = null;
    target.tvNext = null;
    target.checkboxOpenBankcard = null;
    target.tvOpenBankcard = null;
    target.llOpenBankcard = null;
    target.tvBossNameTitle = null;
    target.tvBossIdcardNoTitle = null;
    target.tvBossIdcardImageTitle = null;
    target.llBossBankcardPrivateTitle = null;
    target.llBossBankcardPrivate = null;
    target.tvBossBankcardPublicTitle = null;
    target.llBossBankcardPublic = null;
    target.tvOtherPayment = null;
    target.ivOtherPayment = null;
    target.rlOtherPayment = null;
    target.tvBossBankcardImageTitle = null;
    target.tvBossBankcardImage = null;
    target.rlBossBankcardImage = null;
    target.tvBossWithIdcardImageTitle = null;
    target.tvBossWithIdcardImage = null;
    target.rlBossWithIdcardImage = null;
    target.tvAgent = null;
    target.rlAgent = null;

    // Detaching each listener drops the anonymous listener's captured reference to the fragment.
    // This relies on every saved view being non-null, which holds only when the constructor
    // finished. Each saved field is nulled right after its listener is removed.
    rlTypeClickView.setOnClickListener(null);
    rlTypeClickView = null;
    rlBusinessDistrictClickView.setOnClickListener(null);
    rlBusinessDistrictClickView = null;
    rlBusinessExpireTypeClickView.setOnClickListener(null);
    rlBusinessExpireTypeClickView = null;
    rlBusinessExpireTimeClickView.setOnClickListener(null);
    rlBusinessExpireTimeClickView = null;
    rlBossIdcardStarttimeClickView.setOnClickListener(null);
    rlBossIdcardStarttimeClickView = null;
    rlBossIdcardEndtimeClickView.setOnClickListener(null);
    rlBossIdcardEndtimeClickView = null;
    rlLicenceImageClickView.setOnClickListener(null);
    rlLicenceImageClickView = null;
    rlAccountLicenceImageClickView.setOnClickListener(null);
    rlAccountLicenceImageClickView = null;
    rlBossIdcardImageClickView.setOnClickListener(null);
    rlBossIdcardImageClickView = null;
    // The next button is detached in the same order as it was registered, between the id-card
    // image row and the open-bankcard layout.
    tvNextClickView.setOnClickListener(null);
    tvNextClickView = null;
    llOpenBankcardClickView.setOnClickListener(null);
    llOpenBankcardClickView = null;
    rlOtherPaymentClickView.setOnClickListener(null);
    rlOtherPaymentClickView = null;
    rlBossBankcardImageClickView.setOnClickListener(null);
    rlBossBankcardImageClickView = null;
    rlBossWithIdcardImageClickView.setOnClickListener(null);
    rlBossWithIdcardImageClickView = null;
    // The agent row is the final listener removed; after this line the binding keeps no references
    // to the fragment or its views.
    rlAgentClickView.setOnClickListener(null);
    rlAgentClickView = null;
  }
}
