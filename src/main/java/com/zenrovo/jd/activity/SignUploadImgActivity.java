/*
 * Lets the user pick, check, compress and upload one or two images for a signing step, then hands
 * the resulting image URLs back to the caller. The intent's type (1 to 10) selects the title, tip
 * and placeholder from parallel arrays, and only type 3 shows a second image slot. Clicking an
 * image slot records uploadIndex and opens the picker. onActivityResult validates the choice, then
 * a handler message starts compressFile, which may repeat through the handler, and uploadImage
 * posts the result and stores the returned URL in url_1 or url_2. Submit returns both URLs with
 * RESULT_OK, while back asks for confirmation once any upload has succeeded.
 */
package com.zenrovo.jd.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.okgo.OkGo;
import com.squareup.picasso.Picasso;
import com.vondear.rxtool.RxFileTool;
import com.vondear.rxtool.RxImageTool;
import com.vondear.rxui.view.dialog.RxDialogLoading;
import com.zenrovo.jd.R;
import com.zenrovo.jd.base.BaseActivity;
import com.zenrovo.jd.model.response.UploadImageResponse;
import com.zenrovo.jd.model.response.base.BaseResponse;
import com.zenrovo.jd.plugins.okgo.JsonCallback;
import com.zenrovo.jd.view.dialog.CommonDialog;

import java.io.File;
import java.util.ArrayList;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 类名：应用签约，上传图片
 */
public class SignUploadImgActivity extends BaseActivity {

    /**
     * Request code for the picker launched by chooseImage; onActivityResult checks only the
     * picker's result code, not this value.
     */
    private final static int IMAGE_PICKER = 100;

    @BindView(R.id.tv_img_1)
    TextView tvImg1;
    @BindView(R.id.iv_img_1)
    ImageView ivImg1;
    @BindView(R.id.ll_img_1)
    LinearLayout llImg1;

    /**
     * Which slot (1 or 2) the next successful upload fills; set by the click handler before the
     * picker opens and read when the upload response arrives.
     */
    private int uploadIndex = 1;
    private String url_1 = "";
    private String url_2 = "";

    /**
     * Set only after a successful upload and never reset, so every back press after that shows the
     * exit confirmation.
     */
    private boolean imageChanged = false;
    private CommonDialog exitDialog;

    /**
     * Read from the intent; 1 to 10 maps to index type - 1 of titles, tips and imgResIds, and any
     * other value hides the content and shows an error toast.
     */
    private int type = 0;
    private String title, tip;
    private String[] titles = {"营业执照扫描件", "开户许可证照片", "法人身份证照片", "门头照片", "收银台照片", "店内照片", "法人银行卡照片", "法人手持身份证照片", "", "上传资质照片"};
    private String[] tips = {"*营业执照扫描件或复印件须加盖公章", "*如无，需提供银行对账单且加盖红印公章", "身份证原件照或加盖公章的复印件照", "", "", "", "", "", "", ""};
    /**
     * Placeholder shown when no url_1 is passed, and used as the Picasso error image when loading
     * url_1 fails.
     */
    private int[] imgResIds = {R.mipmap.btn_business_lic, R.mipmap.btn_openper, R.mipmap.btn_idcard_rev, R.mipmap.btn_door,
            R.mipmap.btn_cashier, R.mipmap.btn_instor, R.mipmap.btn_bankcard, R.mipmap.btn_h_idcard, R.mipmap.pic_crk, R.mipmap.pic_zzzs};
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.tv_img_2)
    TextView tvImg2;
    @BindView(R.id.iv_img_2)
    ImageView ivImg2;
    @BindView(R.id.ll_img_2)
    LinearLayout llImg2;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_sign_upload_img);
        setWhiteTitleBar("");

        // url_1 and url_2 are null when the caller omits them; TextUtils.isEmpty treats null as
        // empty, and submit returns them unchanged unless an upload replaced them.
        type = getIntent().getIntExtra("type", 0);
        url_1 = getIntent().getStringExtra("url_1");
        url_2 = getIntent().getStringExtra("url_2");
        title = getIntent().getStringExtra("title");
        tip = getIntent().getStringExtra("tip");

        initPage();
    }

    private void initPage() {
        if (type >= 1 && type <= 10) {
            rlTop.setVisibility(View.VISIBLE);
            // A caller-supplied title and tip take priority and the arrays are the fallback, e.g.
            // type 2 with no title shows titles[1].
            if (!TextUtils.isEmpty(title)) {
                setTitleText(title);
            } else {
                setTitleText(titles[type - 1]);
            }
            if (!TextUtils.isEmpty(tip)) {
                tvTips.setText(tip);
            } else {
                tvTips.setText(tips[type - 1]);
            }
            if (!TextUtils.isEmpty(url_1)) {
                Picasso.get().load(url_1).fit().centerCrop().error(imgResIds[type - 1]).into(ivImg1);
            } else {
                ivImg1.setImageResource(imgResIds[type - 1]);
            }

            // Only type 3 has a second slot, and it uses its own fixed placeholder instead of an
            // imgResIds entry.
            if (type == 3) {
                tvImg1.setVisibility(View.VISIBLE);
                llImg2.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(url_2)) {
                    Picasso.get().load(url_2).fit().centerCrop().error(R.mipmap.btn_idcard_fro).into(ivImg2);
                } else {
                    ivImg2.setImageResource(R.mipmap.btn_idcard_fro);
                }
            } else {
                tvImg1.setVisibility(View.GONE);
                llImg2.setVisibility(View.GONE);
            }
        } else {
            rlTop.setVisibility(View.GONE);
            showMessageToast("上传类型错误，请重试！");
        }
    }

    @Override
    protected void initListener() {
        setTitleLeftClickListener(v -> onBackPressed());
    }

    private Bitmap bitmap;
    private File chosenFile;
    private File pickedFile;//用户选中的原图，不可删除
    private RxDialogLoading uploadLoading;

    /**
     * Resolves the path to a file, shows a non-cancellable loading dialog, and posts the file as a
     * multipart field named file; the dialog is shared with compressFile, which only changes its
     * text.
     */
    private void uploadImage(String filename) {
        File file = RxFileTool.getFileByPath(filename);
        if (file == null) {
            showMessageToast("图片读取错误或已被删除，请重新选择！");
            return;
        }
        if (uploadLoading == null) {
            uploadLoading = new RxDialogLoading(this);
        }
        uploadLoading.setLoadingText("上传中...");
        uploadLoading.setCancelable(false);
        uploadLoading.setCanceledOnTouchOutside(false);
        if (!isFinishing())
            uploadLoading.show();

        OkGo.<BaseResponse<UploadImageResponse>>post("https://203.0.113.10/api/api/image/upload")
                .tag(this)
                .params("file", file)
                .isMultipart(true)
                .execute(new JsonCallback<BaseResponse<UploadImageResponse>>(this, false) {
                    @Override
                    protected void success(BaseResponse<UploadImageResponse> response) {
                        // A null response, null data or empty URL counts as failure and clears
                        // chosenFile, leaving the slot's previous URL and image in place.
                        if (response == null || response.getData() == null || TextUtils.isEmpty(response.getData().getUrl())) {
                            showMessageToast("上传失败");
                            chosenFile = null;
                        } else {
                            showMessageToast("上传成功");
                            // The preview loads the local chosenFile rather than the returned URL,
                            // so the image is not downloaded again.
                            if (uploadIndex == 1) {
                                Picasso.get().load(chosenFile).fit().centerCrop().into(ivImg1);
                                url_1 = response.getData().getUrl();
                            } else if (uploadIndex == 2) {
                                Picasso.get().load(chosenFile).fit().centerCrop().into(ivImg2);
                                url_2 = response.getData().getUrl();
                            }
                            imageChanged = true;
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Runs after success or failure, so the dialog closes either way; this is
                        // skipped once the activity is finishing.
                        if (!isFinishing() && uploadLoading.isShowing())
                            uploadLoading.dismiss();
                    }
                });
    }

    private void chooseImage() {
        Intent intent = new Intent(this, ImageGridActivity.class);
        startActivityForResult(intent, IMAGE_PICKER);//选择图片
    }

    /**
     * Starts each compression pass through the message queue, so a new Luban pass begins only
     * after the previous callback has returned.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case COMPRESS_FILE:
                    compressFile();
                    break;
            }
        }
    };

    private static final int COMPRESS_FILE = 1;

    /**
     * Compresses chosenFile into its own directory with 512 as Luban's ignore threshold. Each
     * successful pass either triggers another pass or uploads the result, and an error ends the
     * chain with a toast.
     */
    private void compressFile() {
        Luban.with(this)
                .load(chosenFile)
                .ignoreBy(512)
                .setTargetDir(chosenFile.getParent())
                .filter(path -> !TextUtils.isEmpty(path))
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                        if (uploadLoading == null) {
                            uploadLoading = new RxDialogLoading(SignUploadImgActivity.this);
                        }
                        uploadLoading.setLoadingText("压缩中...");
                        uploadLoading.setCancelable(false);
                        uploadLoading.setCanceledOnTouchOutside(false);
                        if (!isFinishing())
                            uploadLoading.show();
                    }

                    @Override
                    public void onSuccess(File file) {
                        Log.e("OkGo", "图片大小：" + file.length());
                        if (file.length() > 512 * 1024 && file.length() < chosenFile.length()) {//仍大于512KB且还能压小，则再压缩一次
                            // The picked original is never deleted, only outputs of earlier
                            // passes. Example: a 4 MB pick compressing to 900 KB keeps the pick
                            // and recompresses the 900 KB file. If that gives 600 KB, the 900 KB
                            // file is deleted and the loop goes on. The chain ends when a pass
                            // yields 512 KB or less, or a file no smaller than its input, and that
                            // file is uploaded.
                            if (!chosenFile.equals(pickedFile))
                                RxFileTool.deleteFile(chosenFile);
                            chosenFile = file;
                            Message message = new Message();
                            message.what = COMPRESS_FILE;
                            mHandler.sendMessage(message);
                        } else {
                            uploadImage(file.getPath());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        showMessageToast("图片处理失败，请重新选择");
                        if (!isFinishing() && uploadLoading.isShowing())
                            uploadLoading.dismiss();
                    }
                }).launch();
    }

    /**
     * An image click records the target slot before opening the picker. Submit returns the current
     * URLs, which may be empty or null for slots never filled.
     */
    @OnClick({R.id.iv_img_1, R.id.iv_img_2, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_img_1:
                uploadIndex = 1;
                chooseImage();
                break;
            case R.id.iv_img_2:
                uploadIndex = 2;
                chooseImage();
                break;
            case R.id.tv_submit:
                Intent intent = new Intent();
                intent.putExtra("url_1", url_1);
                intent.putExtra("url_2", url_2);
                setResult(RESULT_OK, intent);
                finishThis();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the first picked item is used, and each failed check clears chosenFile so no
        // rejected file reaches compression.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS && data != null) {//选中图片
            ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
            if (images.size() > 0) {
                chosenFile = RxFileTool.getFileByPath(images.get(0).path);
                if (chosenFile == null || chosenFile.length() == 0) {
                    showMessageToast("图片读取错误，请重新选择！");
                    chosenFile = null;
                    return;
                }
                if (!RxImageTool.isImage(chosenFile)) {
                    showMessageToast("请选择正确的图片");
                    chosenFile = null;
                    return;
                }
                bitmap = RxImageTool.getBitmap(chosenFile);
                if (bitmap == null) {
                    showMessageToast("图片读取错误，请重新选择！");
                    chosenFile = null;
                    return;
                }
                if (bitmap.getWidth() == 0 || bitmap.getHeight() == 0) {
                    showMessageToast("图片信息获取错误，请重新选择！");
                    chosenFile = null;
                    return;
                }
                // 10 * 1024 * 1024 bytes is the 10 MB limit; it is checked on the original file,
                // before compression.
                if (chosenFile.length() > 10 * 1024 * 1024) {
                    showMessageToast("图片最大不能超过10M");
                    chosenFile = null;
                    return;
                }
                // Integer division: 3000x500 gives 6 and is rejected, while 2900x500 gives 5 and
                // passes.
                if (bitmap.getWidth() / bitmap.getHeight() > 5 || bitmap.getHeight() / bitmap.getWidth() > 5) {
                    showMessageToast("图片尺寸异常");
                    chosenFile = null;
                    return;
                }
                // Remembering the original lets compressFile replace chosenFile with smaller
                // copies without deleting the user's own file.
                pickedFile = chosenFile;
                Message message = new Message();
                message.what = COMPRESS_FILE;
                mHandler.sendMessage(message);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Without a successful upload the back press passes straight through. Otherwise the
        // dialog's exit button finishes without setting a result, so the caller receives no URLs.
        if (!imageChanged) {
            super.onBackPressed();
        } else {
            if (exitDialog == null) {
                exitDialog = new CommonDialog(this);
            }

            exitDialog.setTitle("您上传的图片还未保存，是否确认退出？")
                    .setOk("退出").setCancel("取消")
                    .showOkBtn(true).showCancelBtn(true)
                    .setOnOkButtonClickListener(view -> finish())
                    .setOnCancelButtonClickListener(view -> {
                        if (exitDialog.isShowing())
                            exitDialog.dismiss();
                    });
            if (!isFinishing())
                exitDialog.show();
        }
    }
}
