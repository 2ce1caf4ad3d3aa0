/*
 * Connects the view fields of MerchantInfoActivity to views in its layout and sends clicks on five
 * image rows to the activity's onViewClicked. The constructor looks up each view by resource id
 * under the source view. Each clickable row is also kept in a field of this class, so that unbind
 * can detach its listener later. unbind may run once after binding: it sets every bound field on
 * the activity to null, removes the five listeners, and throws if it is called again. The
 * one-argument constructor searches the activity window's decor view, so the layout must already
 * be set.
 */
package com.zenrovo.jd.activity;

import android.view.View;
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

public class MerchantInfoActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private MerchantInfoActivity target;

  /**
   * Held only so unbind can remove the click listener from the licence image row; the next four
   * View fields serve the same role for their own rows.
   */
  private View licenceImageView;

  private View accountLicenceImageView;

  private View bossIdcardImageView;

  private View bossBankcardImageView;

  private View bossWithIdcardImageView;

  @UiThread
  public MerchantInfoActivity_ViewBinding(MerchantInfoActivity target) {
    // Delegates with the window's decor view as the search root, so every id below must be present
    // in the content set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws an exception when its id is missing or the view has a different class. The
   * quoted description, such as "field 'tvType'", is used in that exception's message, so a layout
   * mismatch stops binding at the first failing field.
   */
  @UiThread
  public MerchantInfoActivity_ViewBinding(final MerchantInfoActivity target, View source) {
    this.target = target;

    // Reused local that holds each clickable row as a plain View between lookup, cast and listener
    // setup.
    View view;
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.rlType = Utils.findRequiredViewAsType(source, R.id.rl_type, "field 'rlType'", RelativeLayout.class);
    target.tvContactName = Utils.findRequiredViewAsType(source, R.id.tv_contact_name, "field 'tvContactName'", TextView.class);
    target.tvContactMobile = Utils.findRequiredViewAsType(source, R.id.tv_contact_mobile, "field 'tvContactMobile'", TextView.class);
    target.tvContactEmail = Utils.findRequiredViewAsType(source, R.id.tv_contact_email, "field 'tvContactEmail'", TextView.class);
    target.tvContactAddress = Utils.findRequiredViewAsType(source, R.id.tv_contact_address, "field 'tvContactAddress'", TextView.class);
    target.tvBusinessName = Utils.findRequiredViewAsType(source, R.id.tv_business_name, "field 'tvBusinessName'", TextView.class);
    target.tvBusinessDistrict = Utils.findRequiredViewAsType(source, R.id.tv_business_district, "field 'tvBusinessDistrict'", TextView.class);
    target.rlBusinessDistrict = Utils.findRequiredViewAsType(source, R.id.rl_business_district, "field 'rlBusinessDistrict'", RelativeLayout.class);
    target.tvBusinessUnicode = Utils.findRequiredViewAsType(source, R.id.tv_business_unicode, "field 'tvBusinessUnicode'", TextView.class);
    target.tvBusinessScope = Utils.findRequiredViewAsType(source, R.id.tv_business_scope, "field 'tvBusinessScope'", TextView.class);
    target.tvBusinessAddress = Utils.findRequiredViewAsType(source, R.id.tv_business_address, "field 'tvBusinessAddress'", TextView.class);
    target.tvBusinessExpireType = Utils.findRequiredViewAsType(source, R.id.tv_business_expire_type, "field 'tvBusinessExpireType'", TextView.class);
    target.rlBusinessExpireType = Utils.findRequiredViewAsType(source, R.id.rl_business_expire_type, "field 'rlBusinessExpireType'", RelativeLayout.class);
    target.tvBusinessExpireTime = Utils.findRequiredViewAsType(source, R.id.tv_business_expire_time, "field 'tvBusinessExpireTime'", TextView.class);
    target.rlBusinessExpireTime = Utils.findRequiredViewAsType(source, R.id.rl_business_expire_time, "field 'rlBusinessExpireTime'", RelativeLayout.class);
    target.tvBossName = Utils.findRequiredViewAsType(source, R.id.tv_boss_name, "field 'tvBossName'", TextView.class);
    target.tvBossIdcardNo = Utils.findRequiredViewAsType(source, R.id.tv_boss_idcard_no, "field 'tvBossIdcardNo'", TextView.class);
    target.tvBossIdcardStarttime = Utils.findRequiredViewAsType(source, R.id.tv_boss_idcard_starttime, "field 'tvBossIdcardStarttime'", TextView.class);
    target.rlBossIdcardStarttime = Utils.findRequiredViewAsType(source, R.id.rl_boss_idcard_starttime, "field 'rlBossIdcardStarttime'", RelativeLayout.class);
    target.tvBossIdcardEndtime = Utils.findRequiredViewAsType(source, R.id.tv_boss_idcard_endtime, "field 'tvBossIdcardEndtime'", TextView.class);
    target.rlBossIdcardEndtime = Utils.findRequiredViewAsType(source, R.id.rl_boss_idcard_endtime, "field 'rlBossIdcardEndtime'", RelativeLayout.class);
    target.tvBossBankcardNoPrivate = Utils.findRequiredViewAsType(source, R.id.tv_boss_bankcard_no_private, "field 'tvBossBankcardNoPrivate'", TextView.class);
    target.tvBossBankcardBankNamePrivate = Utils.findRequiredViewAsType(source, R.id.tv_boss_bankcard_bank_name_private, "field 'tvBossBankcardBankNamePrivate'", TextView.class);
    target.tvBossBankcardBankDetailPrivate = Utils.findRequiredViewAsType(source, R.id.tv_boss_bankcard_bank_detail_private, "field 'tvBossBankcardBankDetailPrivate'", TextView.class);
    target.tvBossBankcardMobilePrivate = Utils.findRequiredViewAsType(source, R.id.tv_boss_bankcard_mobile_private, "field 'tvBossBankcardMobilePrivate'", TextView.class);
    target.tvBossBankcardNoPublic = Utils.findRequiredViewAsType(source, R.id.tv_boss_bankcard_no_public, "field 'tvBossBankcardNoPublic'", TextView.class);
    target.tvBossBankcardBankNamePublic = Utils.findRequiredViewAsType(source, R.id.tv_boss_bankcard_bank_name_public, "field 'tvBossBankcardBankNamePublic'", TextView.class);
    target.tvBossBankcardBankDetailPublic = Utils.findRequiredViewAsType(source, R.id.tv_boss_bankcard_bank_detail_public, "field 'tvBossBankcardBankDetailPublic'", TextView.class);
    target.tvBossBankcardMobilePublic = Utils.findRequiredViewAsType(source, R.id.tv_boss_bankcard_mobile_public, "field 'tvBossBankcardMobilePublic'", TextView.class);
    target.tvLicenceImage = Utils.findRequiredViewAsType(source, R.id.tv_licence_image, "field 'tvLicenceImage'", TextView.class);
    // Clickable rows are fetched as a plain View first so the same reference can be cast into the
    // typed activity field and also kept for listener removal. The description names both the
    // field and the method, so a failure points at both.
    view = Utils.findRequiredView(source, R.id.rl_licence_image, "field 'rlLicenceImage' and method 'onViewClicked'");
    target.rlLicenceImage = Utils.castView(view, R.id.rl_licence_image, "field 'rlLicenceImage'", RelativeLayout.class);
    licenceImageView = view;
    // The debouncing listener ignores further clicks, on this or any other debounced view, until
    // its posted reset runs on the main thread. All five rows call the same onViewClicked, which
    // has to tell them apart by the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Same pattern as the licence row: a plain label is bound first, then the clickable container
    // gets its listener.
    target.tvAccountLicenceImage = Utils.findRequiredViewAsType(source, R.id.tv_account_licence_image, "field 'tvAccountLicenceImage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_account_licence_image, "field 'rlAccountLicenceImage' and method 'onViewClicked'");
    target.rlAccountLicenceImage = Utils.castView(view, R.id.rl_account_licence_image, "field 'rlAccountLicenceImage'", RelativeLayout.class);
    accountLicenceImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvBossIdcardImage = Utils.findRequiredViewAsType(source, R.id.tv_boss_idcard_image, "field 'tvBossIdcardImage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_boss_idcard_image, "field 'rlBossIdcardImage' and method 'onViewClicked'");
    target.rlBossIdcardImage = Utils.castView(view, R.id.rl_boss_idcard_image, "field 'rlBossIdcardImage'", RelativeLayout.class);
    bossIdcardImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvOtherPayment = Utils.findRequiredViewAsType(source, R.id.tv_other_payment, "field 'tvOtherPayment'", TextView.class);
    // Typed as TextView despite its ll prefix, so the view with this id in the layout must be a
    // TextView or binding fails here.
    target.llBossBankcardPrivateTitle = Utils.findRequiredViewAsType(source, R.id.ll_boss_bankcard_private_title, "field 'llBossBankcardPrivateTitle'", TextView.class);
    target.llBossBankcardPrivate = Utils.findRequiredViewAsType(source, R.id.ll_boss_bankcard_private, "field 'llBossBankcardPrivate'", LinearLayout.class);
    target.tvBossBankcardPublicTitle = Utils.findRequiredViewAsType(source, R.id.tv_boss_bankcard_public_title, "field 'tvBossBankcardPublicTitle'", TextView.class);
    target.llBossBankcardPublic = Utils.findRequiredViewAsType(source, R.id.ll_boss_bankcard_public, "field 'llBossBankcardPublic'", LinearLayout.class);
    target.ivLicenceImage = Utils.findRequiredViewAsType(source, R.id.iv_licence_image, "field 'ivLicenceImage'", ImageView.class);
    target.ivAccountLicenceImage = Utils.findRequiredViewAsType(source, R.id.iv_account_licence_image, "field 'ivAccountLicenceImage'", ImageView.class);
    target.ivBossIdcardImage = Utils.findRequiredViewAsType(source, R.id.iv_boss_idcard_image, "field 'ivBossIdcardImage'", ImageView.class);
    target.tvBossBankcardImageTitle = Utils.findRequiredViewAsType(source, R.id.tv_boss_bankcard_image_title, "field 'tvBossBankcardImageTitle'", TextView.class);
    target.tvBossBankcardImage = Utils.findRequiredViewAsType(source, R.id.tv_boss_bankcard_image, "field 'tvBossBankcardImage'", TextView.class);
    target.ivBossBankcardImage = Utils.findRequiredViewAsType(source, R.id.iv_boss_bankcard_image, "field 'ivBossBankcardImage'", ImageView.class);
    // Bank card image row, wired exactly like the three rows above it.
    view = Utils.findRequiredView(source, R.id.rl_boss_bankcard_image, "field 'rlBossBankcardImage' and method 'onViewClicked'");
    target.rlBossBankcardImage = Utils.castView(view, R.id.rl_boss_bankcard_image, "field 'rlBossBankcardImage'", RelativeLayout.class);
    bossBankcardImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvBossWithIdcardImageTitle = Utils.findRequiredViewAsType(source, R.id.tv_boss_with_idcard_image_title, "field 'tvBossWithIdcardImageTitle'", TextView.class);
    target.tvBossWithIdcardImage = Utils.findRequiredViewAsType(source, R.id.tv_boss_with_idcard_image, "field 'tvBossWithIdcardImage'", TextView.class);
    target.ivBossWithIdcardImage = Utils.findRequiredViewAsType(source, R.id.iv_boss_with_idcard_image, "field 'ivBossWithIdcardImage'", ImageView.class);
    // Last of the five clickable rows; it is bound after its title, label and image so they share
    // one layout section.
    view = Utils.findRequiredView(source, R.id.rl_boss_with_idcard_image, "field 'rlBossWithIdcardImage' and method 'onViewClicked'");
    target.rlBossWithIdcardImage = Utils.castView(view, R.id.rl_boss_with_idcard_image, "field 'rlBossWithIdcardImage'", RelativeLayout.class);
    bossWithIdcardImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvBossIdcardImageTitle = Utils.findRequiredViewAsType(source, R.id.tv_boss_idcard_image_title, "field 'tvBossIdcardImageTitle'", TextView.class);
    // The final bindings have no listeners; they only give the activity references to the form
    // container and agent label.
    target.llForm = Utils.findRequiredViewAsType(source, R.id.ll_form, "field 'llForm'", LinearLayout.class);
    target.tvAgent = Utils.findRequiredViewAsType(source, R.id.tv_agent, "field 'tvAgent'", TextView.class);
  }

  /**
   * Callers must invoke this at most once, after the constructor has completed.
   */
  @Override
  @CallSuper
  public void unbind() {
    MerchantInfoActivity target = this.target;
    // A second call finds target already null and throws instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled so the guard above also catches a second call.
    this.target = null;

    // Nulling drops the activity's references to views of the released layout. Activity code that
    // reads any of these fields after unbind gets a NullPointerException.
    target.tvType = null;
    target.rlType = null;
    target.tvContactName = null;
    target.tvContactMobile = null;
    target.tvContactEmail = null;
    target.tvContactAddress = null;
    target.tvBusinessName = null;
    target.tvBusinessDistrict = null;
    target.rlBusinessDistrict = null;
    target.tvBusinessUnicode = null;
    target.tvBusinessScope = null;
    target.tvBusinessAddress = null;
    target.tvBusinessExpireType = null;
    target.rlBusinessExpireType = null;
    target.tvBusinessExpireTime = null;
    target.rlBusinessExpireTime = null;
    target.tvBossName = null;
    target.tvBossIdcardNo = null;
    target.tvBossIdcardStarttime = null;
    target.rlBossIdcardStarttime = null;
    target.tvBossIdcardEndtime = null;
    target.rlBossIdcardEndtime = null;
    target.tvBossBankcardNoPrivate = null;
    target.tvBossBankcardBankNamePrivate = null;
    target.tvBossBankcardBankDetailPrivate = null;
    target.tvBossBankcardMobilePrivate = null;
    target.tvBossBankcardNoPublic = null;
    target.tvBossBankcardBankNamePublic = null;
    target.tvBossBankcardBankDetailPublic = null;
    target.tvBossBankcardMobilePublic = null;
    target.tvLicenceImage = null;
    target.rlLicenceImage = null;
    target.tvAccountLicenceImage = null;
    target.rlAccountLicenceImage = null;
    target.tvBossIdcardImage = null;
    target.rlBossIdcardImage = null;
    target.tvOtherPayment = null;
    target.llBossBankcardPrivateTitle = null;
    target.llBossBankcardPrivate = null;
    target.tvBossBankcardPublicTitle = null;
    target.llBossBankcardPublic = null;
    target.ivLicenceImage = null;
    target.ivAccountLicenceImage = null;
    target.ivBossIdcardImage = null;
    target.tvBossBankcardImageTitle = null;
    target.tvBossBankcardImage = null;
    target.ivBossBankcardImage = null;
    target.rlBossBankcardImage = null;
    target.tvBossWithIdcardImageTitle = null;
    target.tvBossWithIdcardImage = null;
    target.ivBossWithIdcardImage = null;
    target.rlBossWithIdcardImage = null;
    target.tvBossIdcardImageTitle = null;
    target.llForm = null;
    target.tvAgent = null;

    // Each anonymous listener captures target, so removing them stops the row views from holding
    // the activity. These fields are non-null only after the constructor completed.
    licenceImageView.setOnClickListener(null);
    licenceImageView = null;
    accountLicenceImageView.setOnClickListener(null);
    accountLicenceImageView = null;
    bossIdcardImageView.setOnClickListener(null);
    bossIdcardImageView = null;
    bossBankcardImageView.setOnClickListener(null);
    bossBankcardImageView = null;
    bossWithIdcardImageView.setOnClickListener(null);
    bossWithIdcardImageView = null;
  }
}
