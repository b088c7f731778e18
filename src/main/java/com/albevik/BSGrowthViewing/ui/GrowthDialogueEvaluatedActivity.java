/*
 * Shows one student's avatar and name, plus a button that opens GrowthDialogueActivity in detail
 * mode for that student. The student and commentType come from the extras. The toolbar is taken
 * from this screen's own layout, and the status bar gets its own colour in onCreate.
 */
package com.albevik.BSGrowthViewing.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnora.baselibrary.utils.StatusBarUtils;
import com.alnora.baselibrary.widget.view.CircleImageView;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.bean.response.GrowthDialogueStudent;
import com.albevik.BSGrowthViewing.utils.ImageLoader;

public class GrowthDialogueEvaluatedActivity extends BaseActivity {
    CircleImageView avatarView;
    TextView nameView;
    ImageView detailButton;
    GrowthDialogueStudent student;
    int commentType;

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                // student must be present, because initView and onViewClick both dereference it.
                student = (GrowthDialogueStudent) bundle.getSerializable("student");
                // getInt returns 0 when "commentType" is absent, and that 0 is passed on unchanged
                // in onViewClick.
                commentType = bundle.getInt("commentType");
            }
        }
    }

    @Override
    protected boolean hasToolbar() {
        // Returning false matches initView taking the toolbar from this layout.
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_growth_dialogue_evaluated;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setColor(this, ContextCompat.getColor(this, R.color.color_1a787c), false);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The toolbar comes from this layout and must be assigned before initToolbar uses it.
        toolbar = (Toolbar) findView(R.id.toolbar);
        initToolbar();
        avatarView = (CircleImageView) findView(R.id.iv_head);
        nameView = (TextView) findView(R.id.tv_student);
        detailButton = (ImageView) findView(R.id.iv_detail);
        // The student's ZP value is the image source loaded into the circular avatar.
        ImageLoader.loadCircle(this, student.getZP(), avatarView);
        nameView.setText(student.getXM());
    }

    @Override
    protected void initListener() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        setOnClick(detailButton);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onViewClick(View view) {
        // The clicked view is not checked. Only detailButton is registered in initListener, so
        // every click here opens the detail screen.
        Bundle bundle = new Bundle();
        bundle.putString("studentId", student.getStudentId());
        bundle.putInt("commentType",commentType);
        bundle.putString("studentName",student.getXM());
        // isDetail true makes GrowthDialogueActivity go straight to the detail fragment for this
        // studentId and studentName, whatever the commentType.
        bundle.putBoolean("isDetail",true);
        openActivity(GrowthDialogueActivity.class,bundle);
    }
}
