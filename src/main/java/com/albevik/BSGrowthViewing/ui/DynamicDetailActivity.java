/*
 * Shows one diary entry passed in under the "data" extra. handleIntent stores the serialized
 * DiaryInfo, and initView fills in the avatar, name, formatted time, text and like/favourite
 * counts from it, then lists its attachments in a three-column photo grid. Each attachment path is
 * turned into a full path by prefixing the WebFilePath of the last stored UserBean. The presenter
 * is never called, so nothing here is loaded from the network.
 */
package com.albevik.BSGrowthViewing.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnora.baselibrary.utils.DateUtils;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.adapter.PhotoAdapter;
import com.albevik.BSGrowthViewing.bean.request.Attachment;
import com.albevik.BSGrowthViewing.bean.response.DiaryInfo;
import com.albevik.BSGrowthViewing.bean.response.UserBean;
import com.albevik.BSGrowthViewing.contract.ClassPlainView;
import com.albevik.BSGrowthViewing.presenter.WebPrasenter;
import com.albevik.BSGrowthViewing.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * 日志（动态）详情：作者、时间、内容、图片和点赞、收藏数。由圈子、收藏和日志列表的内容点击打开（extra "data"）。
 */
public class DynamicDetailActivity extends BaseActivity<ClassPlainView, WebPrasenter> implements ClassPlainView {

    /**
     * Stays null when the intent has no extras or no "data" entry; initView then sets up only the
     * toolbar and title and leaves the rest of the layout unfilled.
     */
    private DiaryInfo diary;

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            // The cast needs the sender to put a DiaryInfo under "data"; any other Serializable
            // type throws ClassCastException here.
            diary = (DiaryInfo) bundle.getSerializable("data");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dynamic_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initToolbar();
        setTitle("详情");
        // initView reads diary, so it depends on handleIntent having stored it first.
        if (diary == null) {
            return;
        }
        ImageView photoView = findView(R.id.iv_photo);
        TextView nameView = findView(R.id.tv_name);
        TextView timeView = findView(R.id.tv_time);
        TextView contentView = findView(R.id.tv_content);
        TextView countView = findView(R.id.tv_count);
        RecyclerView recyclerView = findView(R.id.recyclerView);

        ImageLoader.loadImage(this, diary.getPhoto(), R.drawable.icon_default_head, photoView);
        nameView.setText(diary.getUserName());
        timeView.setText(DateUtils.formatDateTime(diary.getCreateTime()));
        contentView.setText(diary.getContent());
        // ThumbNum is labelled as likes (点赞) and LikeNum as favourites (收藏). For example, ThumbNum
        // 3 and LikeNum 1 display as "点赞 3    收藏 1".
        countView.setText("点赞 " + diary.getThumbNum() + "    收藏 " + diary.getLikeNum());

        // 图片路径相对于文件地址，同列表里打开大图时一样加上用户的 WebFilePath
        String filePath = DataSupport.findLast(UserBean.class).getWebFilePath();
        List<Attachment> photos = new ArrayList<>();
        // A null attachment list leaves photos empty, so the grid still gets an adapter and simply
        // shows nothing. Otherwise each item becomes a new Attachment whose path is the user's
        // file prefix followed by the item path.
        if (diary.getAttachmentList() != null) {
            for (DiaryInfo.AttachmentListBean item : diary.getAttachmentList()) {
                Attachment attachment = new Attachment();
                attachment.setPath(filePath + item.getPath());
                photos.add(attachment);
            }
        }
        // Three photos per row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(new PhotoAdapter(photos));
    }
}
