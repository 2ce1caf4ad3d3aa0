/*
 * Edits the industry part of a RegisterInfo: a three-level category and up to three qualification
 * photos, all held in the one registerInfo object. That object is loaded from a per-user JSON
 * cache when the screen opens. The category row opens BaitiaoCategoryActivity and each photo row
 * opens SignUploadImgActivity. Their results update registerInfo in onActivityResult, and
 * showCacheInfo then redraws every view from it. Choosing a new third-level category replaces the
 * image list with one empty entry per qualification name. The cache is written only after submit's
 * checks pass, so leaving the screen any other way drops the edits.
 */
package com.zenrovo.jd.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.vondear.rxtool.RxSPTool;
import com.zenrovo.jd.R;
import com.zenrovo.jd.base.BaseActivity;
import com.zenrovo.jd.model.request.baitiao.CategoryInfo;
import com.zenrovo.jd.model.request.baitiao.ImageDto;
import com.zenrovo.jd.model.request.baitiao.RegisterInfo;
import com.zenrovo.jd.model.response.baitiao.QueryCategoryInfoResponse;

import java.util.ArrayList;
import java.util.List;

public class BaitiaoSignIndustryActivity extends BaseActivity {


    @BindView(R.id.tv_category)
    TextView tvCategory;
    @BindView(R.id.rl_category)
    RelativeLayout rlCategory;
    @BindView(R.id.tv_industry_image_title_1)
    TextView tvIndustryImageTitle1;
    @BindView(R.id.tv_industry_image_1)
    TextView tvIndustryImage1;
    @BindView(R.id.rl_industry_image_1)
    RelativeLayout rlIndustryImage1;
    @BindView(R.id.tv_industry_image_title_2)
    TextView tvIndustryImageTitle2;
    @BindView(R.id.tv_industry_image_2)
    TextView tvIndustryImage2;
    @BindView(R.id.rl_industry_image_2)
    RelativeLayout rlIndustryImage2;
    @BindView(R.id.tv_industry_image_title_3)
    TextView tvIndustryImageTitle3;
    @BindView(R.id.tv_industry_image_3)
    TextView tvIndustryImage3;
    @BindView(R.id.rl_industry_image_3)
    RelativeLayout rlIndustryImage3;

    /**
     * Request codes route results in onActivityResult and must stay distinct: 1001 for the
     * category picker, and 101 to 103 for image slots 1 to 3.
     */
    private final static int REQUEST_CODE_CHOOSE_CATEGORY     = 1001;
    /**
     * Holders for the three category levels. They are filled from registerInfo before the picker
     * opens and sent as serializable extras, then replaced by the objects the picker returns.
     */
    private final static int REQUEST_CODE_UPLOAD_IMAGE_1      = 101;
    private final static int REQUEST_CODE_UPLOAD_IMAGE_2      = 102;
    private final static int REQUEST_CODE_UPLOAD_IMAGE_3      = 103;
    /**
     * showCacheInfo and the click and result handlers read this state. initPage makes sure it, its
     * CategoryInfo and its image list are non-null before any of them run, which is why
     * onActivityResult calls them without null checks.
     */
    private              RegisterInfo                registerInfo;
    private              QueryCategoryInfoResponse   categoryOne   = new QueryCategoryInfoResponse();
    private              QueryCategoryInfoResponse   categoryTwo   = new QueryCategoryInfoResponse();
    private              QueryCategoryInfoResponse   categoryThree = new QueryCategoryInfoResponse();
    @BindView(R.id.ll_form)
    LinearLayout llForm;
    @BindView(R.id.tv_add)
    TextView     tvAdd;

    @Override
    protected void initView() {
        // initPage and showCacheInfo write into the views of this layout, so the layout is set
        // before they run.
        setContentView(R.layout.activity_baitiao_sign_industry);
        setWhiteTitleBar("行业信息");
        initPage();
        showCacheInfo();
    }

    private void initPage() {
        llForm.requestFocus();
        // The cache key is "registerInfo_" followed by the saved username, so each account on the
        // device keeps its own draft. An empty or missing entry leaves registerInfo null, and the
        // next check then replaces it with a fresh object.
        String registerInfoJson = RxSPTool.readJSONCache(this, "registerInfo_" + RxSPTool.getString(this, "username"));
        if (!TextUtils.isEmpty(registerInfoJson)) {
            registerInfo = JSONObject.parseObject(registerInfoJson, RegisterInfo.class);
        }
        if (registerInfo == null) {
            registerInfo = new RegisterInfo();
        }
        // This fills every level that later code reaches without checks. For example, the image
        // results in onActivityResult call getImageList().size() directly.
        if (registerInfo.getCategoryInfo() == null) {
            registerInfo.setCategoryInfo(new CategoryInfo());
        }
        if (registerInfo.getCategoryInfo().getImageList() == null) {
            registerInfo.getCategoryInfo().setImageList(new ArrayList<ImageDto>());
        }
        showCacheInfo();
    }

    private void cacheInfo() {
        RxSPTool.putJSONCache(this, "registerInfo_" + RxSPTool.getString(this, "username"), JSONObject.toJSONString(registerInfo));
    }

    /**
     * Redraws the form from registerInfo and copies its codes and names back into the three
     * category holders. The label reads "first-second-third" only when all three codes and all
     * three names are non-empty; any gap blanks it.
     */
    private void showCacheInfo() {
        if (registerInfo == null || registerInfo.getCategoryInfo() == null) {
            return;
        }

        if (TextUtils.isEmpty(registerInfo.getCategoryInfo().getFirstCategoryCode()) || TextUtils.isEmpty(registerInfo.getCategoryInfo().getSecondCategoryCode()) || TextUtils.isEmpty(registerInfo.getCategoryInfo().getThirdCategoryCode()) || TextUtils.isEmpty(registerInfo.getCategoryInfo().getFirstCategoryName()) || TextUtils.isEmpty(registerInfo.getCategoryInfo().getSecondCategoryName()) || TextUtils.isEmpty(registerInfo.getCategoryInfo().getThirdCategoryName())) {
            tvCategory.setText("");
        } else {
            tvCategory.setText(registerInfo.getCategoryInfo().getFirstCategoryName() + "-" + registerInfo.getCategoryInfo().getSecondCategoryName() + "-" + registerInfo.getCategoryInfo().getThirdCategoryName());
        }
        categoryOne.setCode(registerInfo.getCategoryInfo().getFirstCategoryCode());
        categoryOne.setName(registerInfo.getCategoryInfo().getFirstCategoryName());
        categoryTwo.setCode(registerInfo.getCategoryInfo().getSecondCategoryCode());
        categoryTwo.setName(registerInfo.getCategoryInfo().getSecondCategoryName());
        categoryThree.setCode(registerInfo.getCategoryInfo().getThirdCategoryCode());
        categoryThree.setName(registerInfo.getCategoryInfo().getThirdCategoryName());
        // Slot titles come from the names stored in the image list, so they come back after a
        // restart from the cache. Entries with empty names are left out of the title list. The
        // upload status text is set by list position i, for the first three entries only.
        if (registerInfo.getCategoryInfo().getImageList() != null) {
            List<String> categoryThreeImageNameList = new ArrayList<>();
            for (int i = 0; i < registerInfo.getCategoryInfo().getImageList().size(); i++) {
                if (!TextUtils.isEmpty(registerInfo.getCategoryInfo().getImageList().get(i).getName())) {
                    categoryThreeImageNameList.add(registerInfo.getCategoryInfo().getImageList().get(i).getName());
                }
                if (i == 0) {
                    if (!TextUtils.isEmpty(registerInfo.getCategoryInfo().getImageList().get(i).getUrl())) {
                        tvIndustryImage1.setText("已上传");
                    } else {
                        tvIndustryImage1.setText("");
                    }
                }
                if (i == 1) {
                    if (!TextUtils.isEmpty(registerInfo.getCategoryInfo().getImageList().get(i).getUrl())) {
                        tvIndustryImage2.setText("已上传");
                    } else {
                        tvIndustryImage2.setText("");
                    }
                }
                if (i == 2) {
                    if (!TextUtils.isEmpty(registerInfo.getCategoryInfo().getImageList().get(i).getUrl())) {
                        tvIndustryImage3.setText("已上传");
                    } else {
                        tvIndustryImage3.setText("");
                    }
                }
            }
            categoryThree.setQualificationList(categoryThreeImageNameList);
        }
        // Slot visibility follows the number of names. Zero hides all three, one shows slot 1, two
        // show slots 1 and 2, and three or more show all three, ignoring any extra names. For
        // example, names [A, B] give titles A and B, and slot 3 is GONE.
        if (categoryThree != null && categoryThree.getQualificationList() != null) {
            if (categoryThree.getQualificationList().size() > 0) {
                tvIndustryImageTitle1.setText(categoryThree.getQualificationList().get(0));
                rlIndustryImage1.setVisibility(View.VISIBLE);
                if (categoryThree.getQualificationList().size() > 1) {
                    tvIndustryImageTitle2.setText(categoryThree.getQualificationList().get(1));
                    rlIndustryImage2.setVisibility(View.VISIBLE);
                    if (categoryThree.getQualificationList().size() > 2) {
                        tvIndustryImageTitle3.setText(categoryThree.getQualificationList().get(2));
                        rlIndustryImage3.setVisibility(View.VISIBLE);
                    } else {
                        rlIndustryImage3.setVisibility(View.GONE);
                    }
                } else {
                    rlIndustryImage2.setVisibility(View.GONE);
                    rlIndustryImage3.setVisibility(View.GONE);
                }
            } else {
                rlIndustryImage1.setVisibility(View.GONE);
                rlIndustryImage2.setVisibility(View.GONE);
                rlIndustryImage3.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Checks the form before saving. All three category codes must be set, or a toast asks the
     * user to choose an industry. Next, the name of the first image entry with an empty URL goes
     * into an upload toast. Only when both checks pass is the draft written to the cache and the
     * screen closed; no other method persists edits.
     */
    private void submit() {
        Log.v("okgogo", "registerInfo submit");
        if (registerInfo == null || registerInfo.getCategoryInfo() == null || TextUtils.isEmpty(registerInfo.getCategoryInfo().getFirstCategoryCode()) || TextUtils.isEmpty(registerInfo.getCategoryInfo().getSecondCategoryCode()) || TextUtils.isEmpty(registerInfo.getCategoryInfo().getThirdCategoryCode())) {
            showMessageToast("请选择行业");
            return;
        }
        if (registerInfo.getCategoryInfo().getImageList() != null) {
            String tip = "";
            for (ImageDto imageDto : registerInfo.getCategoryInfo().getImageList()) {
                if (TextUtils.isEmpty(imageDto.getUrl())) {
                    tip = imageDto.getName();
                    break;
                }
            }
            if (!TextUtils.isEmpty(tip)) {
                showMessageToast("请上传" + tip);
                return;
            }
        }
        cacheInfo();
        finishThis();
    }

    @Override
    protected void initListener() {
    }

    /**
     * The binding class delivers clicks here through debounced listeners, for the category row,
     * the three photo rows and the add button.
     */
    @OnClick({R.id.rl_category,
                     R.id.rl_industry_image_1, R.id.rl_industry_image_2, R.id.rl_industry_image_3, R.id.tv_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_category:
                Intent intent = new Intent(this, BaitiaoCategoryActivity.class);
                // Pre-fills the picker with the current path one level at a time. A level is sent
                // only if its own code and the codes of all levels above it are set. For example,
                // a stored first level with no second code sends only categoryOne.
                if (registerInfo != null && registerInfo.getCategoryInfo() != null && !TextUtils.isEmpty(registerInfo.getCategoryInfo().getFirstCategoryCode())) {
                    categoryOne.setCode(registerInfo.getCategoryInfo().getFirstCategoryCode());
                    categoryOne.setName(registerInfo.getCategoryInfo().getFirstCategoryName());
                    intent.putExtra("categoryOne", categoryOne);
                    if (!TextUtils.isEmpty(registerInfo.getCategoryInfo().getSecondCategoryCode())) {
                        categoryTwo.setCode(registerInfo.getCategoryInfo().getSecondCategoryCode());
                        categoryTwo.setName(registerInfo.getCategoryInfo().getSecondCategoryName());
                        intent.putExtra("categoryTwo", categoryTwo);
                        if (!TextUtils.isEmpty(registerInfo.getCategoryInfo().getThirdCategoryCode())) {
                            categoryThree.setCode(registerInfo.getCategoryInfo().getThirdCategoryCode());
                            categoryThree.setName(registerInfo.getCategoryInfo().getThirdCategoryName());
                            intent.putExtra("categoryThree", categoryThree);
                        }
                    }

                }
                startActivityForResult(intent, REQUEST_CODE_CHOOSE_CATEGORY);
                break;
            case R.id.rl_industry_image_1:
                intent = new Intent(this, SignUploadImgActivity.class);
                // The type of 10 and the title set up the upload screen. url_1 and tip carry the
                // slot's current URL and qualification name only when the list has an entry at
                // index 0; otherwise the upload screen opens without them.
                intent.putExtra("type", 10).putExtra("title", "上传资质照片");
                if (registerInfo!=null && registerInfo.getCategoryInfo()!=null && registerInfo.getCategoryInfo().getImageList()!=null && registerInfo.getCategoryInfo().getImageList().size()>0) {
                    intent.putExtra("url_1", registerInfo.getCategoryInfo().getImageList().get(0).getUrl());
                    intent.putExtra("tip", registerInfo.getCategoryInfo().getImageList().get(0).getName());
                }
                startActivityForResult(intent, REQUEST_CODE_UPLOAD_IMAGE_1);
                break;
            case R.id.rl_industry_image_2:
                intent = new Intent(this, SignUploadImgActivity.class);
                // Same as slot 1, but it reads index 1 and needs at least two entries.
                intent.putExtra("type", 10).putExtra("title", "上传资质照片");
                if (registerInfo!=null && registerInfo.getCategoryInfo()!=null && registerInfo.getCategoryInfo().getImageList()!=null && registerInfo.getCategoryInfo().getImageList().size()>1) {
                    intent.putExtra("url_1", registerInfo.getCategoryInfo().getImageList().get(1).getUrl());
                    intent.putExtra("tip", registerInfo.getCategoryInfo().getImageList().get(1).getName());
                }
                startActivityForResult(intent, REQUEST_CODE_UPLOAD_IMAGE_2);
                break;
            case R.id.rl_industry_image_3:
                intent = new Intent(this, SignUploadImgActivity.class);
                // Same as slot 1, but it reads index 2 and needs at least three entries.
                intent.putExtra("type", 10).putExtra("title", "上传资质照片");
                if (registerInfo!=null && registerInfo.getCategoryInfo()!=null && registerInfo.getCategoryInfo().getImageList()!=null && registerInfo.getCategoryInfo().getImageList().size()>2) {
                    intent.putExtra("url_1", registerInfo.getCategoryInfo().getImageList().get(2).getUrl());
                    intent.putExtra("tip", registerInfo.getCategoryInfo().getImageList().get(2).getName());
                }
                startActivityForResult(intent, REQUEST_CODE_UPLOAD_IMAGE_3);
                break;
            case R.id.tv_add:
                submit();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Image results do not check resultCode. Any returned intent with a non-empty url_1 sets
        // the URL at that slot's index, as long as the list is long enough. The form is redrawn
        // whenever url_1 is present, even if it is empty. Nothing is cached here.
        switch (requestCode) {
            case REQUEST_CODE_UPLOAD_IMAGE_1:
                if (data != null && data.hasExtra("url_1")) {
                    String url = data.getStringExtra("url_1");
                    if (!TextUtils.isEmpty(url) && registerInfo.getCategoryInfo().getImageList().size() > 0) {
                        registerInfo.getCategoryInfo().getImageList().get(0).setUrl(url);
                    }
                    showCacheInfo();
                }
                break;
            case REQUEST_CODE_UPLOAD_IMAGE_2:
                if (data != null && data.hasExtra("url_1")) {
                    String url = data.getStringExtra("url_1");
                    if (!TextUtils.isEmpty(url) && registerInfo.getCategoryInfo().getImageList().size() > 1) {
                        registerInfo.getCategoryInfo().getImageList().get(1).setUrl(url);
                    }
                    showCacheInfo();
                }
                break;
            case REQUEST_CODE_UPLOAD_IMAGE_3:
                if (data != null && data.hasExtra("url_1")) {
                    String url = data.getStringExtra("url_1");
                    if (!TextUtils.isEmpty(url) && registerInfo.getCategoryInfo().getImageList().size() > 2) {
                        registerInfo.getCategoryInfo().getImageList().get(2).setUrl(url);
                    }
                    showCacheInfo();
                }
                break;
            case REQUEST_CODE_CHOOSE_CATEGORY: {
                // This is read before the result is applied, so a change of third-level code can
                // be detected below.
                String oldCategory = registerInfo.getCategoryInfo().getThirdCategoryCode();
                if (data != null && resultCode == RESULT_OK) {
                    // Levels are read from the top down, and a deeper level is read only if the
                    // level above it came back. A missing extra leaves that level's earlier code
                    // and name in registerInfo.
                    if (data.hasExtra("categoryOne")) {
                        categoryOne = (QueryCategoryInfoResponse) data.getSerializableExtra("categoryOne");
                        if (categoryOne != null) {
                            registerInfo.getCategoryInfo().setFirstCategoryCode(categoryOne.getCode());
                            registerInfo.getCategoryInfo().setFirstCategoryName(categoryOne.getName());
                        }
                        if (data.hasExtra("categoryTwo")) {
                            categoryTwo = (QueryCategoryInfoResponse) data.getSerializableExtra("categoryTwo");
                            if (categoryTwo != null) {
                                registerInfo.getCategoryInfo().setSecondCategoryCode(categoryTwo.getCode());
                                registerInfo.getCategoryInfo().setSecondCategoryName(categoryTwo.getName());
                            }
                            if (data.hasExtra("categoryThree")) {
                                categoryThree = (QueryCategoryInfoResponse) data.getSerializableExtra("categoryThree");
                                if (categoryThree != null) {
                                    registerInfo.getCategoryInfo().setThirdCategoryCode(categoryThree.getCode());
                                    registerInfo.getCategoryInfo().setThirdCategoryName(categoryThree.getName());
                                }
                            }
                        }
                    }
                    // Only a non-empty third code that differs from the old one resets the images.
                    // For example, going from C1 to C2 with qualifications [X, Y] gives two
                    // entries with empty URLs and drops the earlier uploads. Choosing C1 again
                    // keeps them. At most three names are used, one per slot.
                    if (categoryThree != null && !TextUtils.isEmpty(categoryThree.getCode()) && !categoryThree.getCode().equals(oldCategory)) {
                        registerInfo.getCategoryInfo().setImageList(new ArrayList<ImageDto>());
                        if (categoryThree.getQualificationList() != null && categoryThree.getQualificationList().size() > 0) {
                            registerInfo.getCategoryInfo().getImageList().add(new ImageDto(categoryThree.getQualificationList().get(0), ""));
                            if (categoryThree.getQualificationList().size() > 1) {
                                registerInfo.getCategoryInfo().getImageList().add(new ImageDto(categoryThree.getQualificationList().get(1), ""));
                                if (categoryThree.getQualificationList().size() > 2) {
                                    registerInfo.getCategoryInfo().getImageList().add(new ImageDto(categoryThree.getQualificationList().get(2), ""));
                                }
                            }
                        }
                    }
                    // showCacheInfo also rebuilds categoryThree's qualification list from the new
                    // image names.
                    showCacheInfo();
                }
            }
            break;
        }
    }
}
