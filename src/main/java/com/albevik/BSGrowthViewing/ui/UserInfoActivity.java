/*
 * Shows and edits the user's profile, starting from the last UserBean stored through LitePal. An
 * avatar tap picks an image, compresses it with Luban, Base64-encodes it and uploads it with
 * result type 1. Name, address and sex edits first change the on-screen text or the gender field,
 * then send the whole profile with result type 2. onResult copies the confirmed values back into
 * the local record matched by userId. The text views act as the pending state: updateUserInfo and
 * onResult both read name and address from them.
 */
package com.albevik.BSGrowthViewing.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alnora.baselibrary.widget.view.CircleImageView;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.custom.UploadBean;
import com.albevik.BSGrowthViewing.bean.request.UpdateUserInfoRequest;
import com.albevik.BSGrowthViewing.bean.response.UserBean;
import com.albevik.BSGrowthViewing.contract.ClassPositionHost;
import com.albevik.BSGrowthViewing.presenter.UserInfoPresenter;
import com.albevik.BSGrowthViewing.utils.AlbumHelper;
import com.albevik.BSGrowthViewing.utils.ImageLoader;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.AlbumFile;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;

import org.litepal.crud.DataSupport;

import top.zibin.luban.Luban;

public class UserInfoActivity extends BaseActivity<ClassPositionHost.ClassPositionView, UserInfoPresenter> implements ClassPositionHost.ClassPositionView {

    private TextView nameView;
    private TextView sexView;
    private TextView phoneView;
    private TextView addressView;

    private CircleImageView avatarView;

    /**
     * Loaded once in initView and dereferenced right away, so a stored user row must exist before
     * this screen opens.
     */
    private UserBean user;
    /**
     * Read from the loaded user in initView and changed through the sex dialog. Every
     * updateUserInfo call sends this value, including name and address edits.
     */
    private int gender = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_info;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initToolbar();

        user = org.litepal.crud.DataSupport.findLast(UserBean.class);

        setTitle("个人信息");
        nameView = (TextView) findView(R.id.tv_name);
        sexView = (TextView) findView(R.id.tv_sex);
        addressView = (TextView) findView(R.id.tv_address);
        phoneView = (TextView) findView(R.id.tv_phone);
        avatarView = (CircleImageView) findView(R.id.uv_icon);

        nameView.setText(user.getTrueName());
        // A null phone number shows "未绑定" instead.
        phoneView.setText(user.getContactTel() == null ? "未绑定" : user.getContactTel());
        addressView.setText(user.getContactAddress());
        ImageLoader.loadImage(this, user.getPhotoURL(), R.drawable.icon_default_head, avatarView);
        sexView.setText(user.getSex() == 1 ? "男" : "女");
        // Any sex value other than 1 is treated as 2.
        gender = user.getSex() == 1 ? 1 : 2;

    }

    @Override
    protected void initListener() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Each view registered here goes to onViewClick, which picks an action by view id.
        setOnClick(avatarView);
        setOnClick(findView(R.id.rl_editName));
        setOnClick(findView(R.id.rl_sex));
        setOnClick(findView(R.id.rl_address));
        setOnClick(findView(R.id.rl_phone));
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.uv_icon:
                AlbumHelper.openAlbum(UserInfoActivity.this, 1002, new Action<ArrayList<AlbumFile>>() {
                    @Override
                    public void onAction(@NonNull ArrayList<AlbumFile> result) {
                        // Only the first selected file is used.
                        String path = result.get(0).getPath();
                        File file = new File(path);
                        try {
                            // Luban's get() compresses synchronously and can throw IOException. On
                            // that failure nothing is uploaded and the avatar preview is not
                            // changed.
                            File newFile = Luban.with(UserInfoActivity.this).load(file).get();

                            UploadBean bean = new UploadBean();
                            bean.setClassId(user.getClassId());
                            bean.setFileStatus(5);
                            // The extension comes from the original path and includes the dot, so
                            // "a.jpg" gives ".jpg". A path with no dot gives an empty extension.
                            int dot = path.lastIndexOf(".");
                            bean.setFileExten(dot >= 0 ? path.substring(dot) : "");
                            bean.setFileBaseString(encodeFileToBase64(newFile));

                            // Previews the uncompressed local file at once. The server URL is
                            // stored only later in onResult.
                            ImageLoader.loadImage(UserInfoActivity.this, file.getAbsolutePath(), R.drawable.icon_default_head, avatarView);
                            // The trailing 1 comes back as type 1 in onResult, where the
                            // returned photo URL is saved.
                            presenter.updateHead(bean, user.getUserId(), user.getUserType(), 1);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                    }
                });
                break;
            case R.id.rl_editName:
                // showEditDialog treats type 1 as the name and any other type as the address.
                showEditDialog(1);
                break;
            case R.id.rl_address:
                showEditDialog(2);
                break;
            case R.id.rl_sex:
                final String[] items = {"男", "女"};
                new AlertDialog.Builder(UserInfoActivity.this)
                        .setTitle("选择性别")
                        .setIcon(android.R.drawable.ic_dialog_info)
                        .setSingleChoiceItems(items, gender == 1 ? 0 : 1, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                sexView.setText("" + items[which]);
                                if (items[which].equals("男")) {
                                    gender = 1;
                                } else {
                                    gender = 2;
                                }
                                // Each choice sends a full profile update right away.
                                updateUserInfo();
                            }
                        })
                        .setNegativeButton("取消", null)
                        .show();
                break;
            case R.id.rl_phone:
                // Opens phone binding only when no number is stored. When a number is bound, the
                // tap does nothing.
                if (user.getContactTel() == null || TextUtils.isEmpty(user.getContactTel())) {
                    openActivity(BindPhoneActivity.class);
                }

                break;
        }
    }

    private void showEditDialog(final int type) {
        // A fresh, empty EditText is used each time. Confirming without typing sets the field to
        // an empty string and sends it.
        final EditText input = new EditText(UserInfoActivity.this);

        new AlertDialog.Builder(UserInfoActivity.this)
                .setTitle(type == 1 ? "请输入姓名" : "请输入地址")
                .setIcon(android.R.drawable.ic_dialog_info)
                .setView(input)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (type == 1) {
                            nameView.setText(input.getText().toString());
                        } else {
                            addressView.setText(input.getText().toString());
                        }
                        // The view already shows the new text before the request, whatever the
                        // server replies.
                        updateUserInfo();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .show();

    }

    @Override
    public void onLoadingStarted() {

    }

    @Override
    public void onLoadingEnded() {

    }

    private void updateUserInfo() {
        UpdateUserInfoRequest request = new UpdateUserInfoRequest();
        // Every field is read from the views and the gender field, so editing one field resends
        // the others as they are.
        request.setContractAdress(addressView.getText().toString());
        request.setGender(gender);
        request.setName(nameView.getText().toString());
        request.setUserId(user.getUserId());
        request.setUserType(user.getUserType());
        // The 2 comes back as type 2 in onResult.
        presenter.updateUserInfo(request, 2);
    }


    @Override
    public void onResult(Object data, int type) {
        if (type == 1) {
            // Unchecked cast. Only the photo URL is copied from the reply into the stored user.
            BaseBean<UserBean> responseBody = (BaseBean<UserBean>) data;
            UserBean userBean = responseBody.getTarget();
            user.setPhotoURL(userBean.getPhotoURL());
            user.saveOrUpdate("userId = ?", user.getUserId());
        } else if (type == 2) {
            // Name and address are reread from the views when the reply arrives, not taken from
            // the reply.
            user.setContactAddress(addressView.getText().toString());
            user.setSex(gender);
            user.setTrueName(nameView.getText().toString());
            user.saveOrUpdate("userId = ?", user.getUserId());
        }
    }


    @Override
    public void onError(String msg) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {/* no-op */}

    /**
     * Reads the file into an array sized to its length and returns the result as Base64 text. With
     * Base64.DEFAULT the text includes line breaks. If opening or reading throws, the exception is
     * printed and the bytes read so far are encoded.
     */
    private String encodeFileToBase64(File file) {
        byte[] bytes = new byte[0];
        try {
            FileInputStream fileInputStream = new FileInputStream(file);
            bytes = new byte[(int) file.length()];
            fileInputStream.read(bytes);
            fileInputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return Base64.encodeToString(bytes, Base64.DEFAULT);
    }
}
