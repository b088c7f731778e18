/*
 * Lists evaluation materials page by page, filtered by the extras passed in through start.
 * handleIntent copies the nine filter extras into fields. loadMaterial sends them with the current
 * page to the presenter, which answers through onResult or showError. pageIndex is the shared
 * state: pull-down resets it to 1 and replaces the list, pull-up increments it and appends, and
 * showError rolls back a failed increment. Tapping a voice attachment animates that item's icon
 * and plays the audio at the user's WebFilePath plus the attachment path. Completion, a second tap
 * or onPause restores the icon.
 */
package com.albevik.BSGrowthViewing.ui;

import io.reactivex.functions.Consumer;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.alnora.baselibrary.utils.ToastUtils;
import com.alnora.baselibrary.widget.refresh.SwipeRefresh;
import com.alnora.baselibrary.widget.refresh.SwipeRefreshLayout;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.adapter.EvaluateMaterialAdapter;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.custom.PagerInfo;
import com.albevik.BSGrowthViewing.bean.request.Attachment;
import com.albevik.BSGrowthViewing.bean.request.EvaluateMaterialRequest;
import com.albevik.BSGrowthViewing.bean.response.EvaluateMaterialBean;
import com.albevik.BSGrowthViewing.bean.response.UserBean;
import com.albevik.BSGrowthViewing.contract.PhotoView;
import com.albevik.BSGrowthViewing.presenter.GrowthBoothReportPresenter;
import com.albevik.BSGrowthViewing.utils.AudioPlayer;
import com.albevik.BSGrowthViewing.widget.DiyDecoration;
import com.albevik.BSGrowthViewing.widget.PhotosView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * 查看素材：按评价类型、时间段、学生、课程、教师、活动、班级、学期和课时分页列出评价素材（内容、图片、语音）
 */
public class EvaluateMaterialActivity extends BaseActivity<PhotoView, GrowthBoothReportPresenter> implements PhotoView {

    /**
     * Filters copied from the intent and sent unchanged with every page request.
     */
    int indexType;
    int periodType;
    String studentId;
    String courseId;
    String teacherId;
    String activityId;
    String classId;
    String termId;
    int unitNum;

    /**
     * The 1-based page of the latest request. A value of 1 makes onResult rebuild the list instead
     * of appending to it.
     */
    int pageIndex = 1;
    SwipeRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    EvaluateMaterialAdapter adapter;
    List<EvaluateMaterialBean> materialList;
    UserBean user;
    /**
     * The voice item whose icon is currently animating, or null when none is. It keeps at most one
     * item animating at a time.
     */
    View playingView;

    /**
     * 打开素材列表
     *
     * @param indexType  评价类型（ActivityType）
     * @param periodType 时间段类型
     * @param unitNum    课时，0 表示不限
     */
    public static void start(Context context, int indexType, int periodType, String studentId, String courseId,
                             String teacherId, String activityId, String classId, String termId, int unitNum) {
        // These extra keys must match the ones read in handleIntent. The string ids may be null
        // and are passed on as they are.
        Intent intent = new Intent(context, EvaluateMaterialActivity.class);
        intent.putExtra("indexType", indexType);
        intent.putExtra("periodType", periodType);
        intent.putExtra("studentId", studentId);
        intent.putExtra("courseId", courseId);
        intent.putExtra("teacherId", teacherId);
        intent.putExtra("activityId", activityId);
        intent.putExtra("classId", classId);
        intent.putExtra("termId", termId);
        intent.putExtra("unitNum", unitNum);
        context.startActivity(intent);
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        // Missing extras default to type 0, period type 5 and unit 0. Missing ids stay null.
        indexType = intent.getIntExtra("indexType", 0);
        periodType = intent.getIntExtra("periodType", 5);
        studentId = intent.getStringExtra("studentId");
        courseId = intent.getStringExtra("courseId");
        teacherId = intent.getStringExtra("teacherId");
        activityId = intent.getStringExtra("activityId");
        classId = intent.getStringExtra("classId");
        termId = intent.getStringExtra("termId");
        unitNum = intent.getIntExtra("unitNum", 0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_evaluate_material;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initToolbar();
        setTitle("查看素材");
        refreshLayout = (SwipeRefreshLayout) findView(R.id.refreshLayout);
        // BOTH enables pull-down refresh and pull-up loading, which drive the two listeners in
        // initListener.
        refreshLayout.setMode(SwipeRefresh.Mode.BOTH);
        initRefreshLayout(refreshLayout);
        recyclerView = (RecyclerView) findView(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DiyDecoration(this));
    }

    @Override
    protected void initData() {
        // The user is read once here and later supplies the audio path prefix, so voice playback
        // relies on initData having run.
        user = DataSupport.findLast(UserBean.class);
        materialList = new ArrayList<>();
        adapter = new EvaluateMaterialAdapter(materialList, false);
        recyclerView.setAdapter(adapter);
        loadMaterial();
    }

    @Override
    protected void initListener() {
        refreshLayout.setOnRefreshListener(new SwipeRefresh.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-down restarts at page 1, so onResult replaces the list instead of
                // appending.
                pageIndex = 1;
                loadMaterial();
            }
        });
        refreshLayout.setOnPullUpRefreshListener(new SwipeRefreshLayout.OnPullUpRefreshListener() {
            @Override
            public void onPullUpRefresh() {
                // The page is incremented before the request, so onResult sees a page above 1 and
                // appends. showError undoes the increment if the load fails.
                pageIndex++;
                loadMaterial();
            }
        });
        adapter.setOnVoiceClickListener(new PhotosView.OnVoiceClickListener() {
            @Override
            public void onVoiceClick(View audioView, Attachment attachment) {
                // The icon animation starts right away, before the audio is handed to AudioPlayer.
                playVoice(audioView);
                // The full path is the user's WebFilePath followed by the attachment path. The
                // play call runs on an io scheduler thread, not on the UI thread.
                Observable.just(user.getWebFilePath() + attachment.getPath())
                        .subscribeOn(Schedulers.io()).subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String path) {
                        AudioPlayer.play(path, new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                // When playback finishes, the player is stopped and the animated
                                // icon is reset to the static one.
                                AudioPlayer.stop();
                                stopVoice();
                            }
                        });
                    }
                });
            }
        });
    }

    private void loadMaterial() {
        EvaluateMaterialRequest request = new EvaluateMaterialRequest();
        request.setActivityType(indexType);
        request.setPeriodType(periodType);
        request.setStudentId(studentId);
        request.setCourseId(courseId);
        request.setTeacherId(teacherId);
        request.setActivityId(activityId);
        request.setClassId(classId);
        request.setTermId(termId);
        request.setUnitNum(unitNum);
        PagerInfo pagerInfo = new PagerInfo();
        // Every request asks for a fixed page size of 20.
        pagerInfo.setPageSize(20);
        pagerInfo.setPageIndex(pageIndex);
        request.setPagerInfo(pagerInfo);
        presenter.loadEvaluateMaterial(request, 495);
    }

    public void playVoice(View audioView) {
        // Resetting any earlier item first keeps only one icon animating. Tapping a second voice
        // while the first is playing moves the animation to the new item.
        stopVoice();
        ImageView imageView = audioView.findViewById(R.id.item_simple_voice_image);
        imageView.setBackgroundResource(R.drawable.play_voice);
        // The cast requires the play_voice background to be an AnimationDrawable.
        AnimationDrawable drawable = (AnimationDrawable) imageView.getBackground();
        drawable.start();
        playingView = audioView;
    }

    public void stopVoice() {
        if (playingView != null) {
            ImageView imageView = playingView.findViewById(R.id.item_simple_voice_image);
            // Swapping in the static icon as the background replaces the animation; stop is never
            // called on it.
            imageView.setBackgroundResource(R.drawable.icon_voicesingle);
            playingView = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen stops the audio and resets the icon, so nothing keeps playing after
        // the user moves away.
        AudioPlayer.stop();
        stopVoice();
    }

    @Override
    public void onResult(Object target, int code) {
        // Unchecked cast of the wrapped target to a list of materials. The code argument is not
        // examined, and a null list is treated as empty.
        List<EvaluateMaterialBean> list = (List<EvaluateMaterialBean>) ((BaseBean) target).getTarget();
        if (list == null) {
            list = new ArrayList<>();
        }
        // Page 1 replaces the adapter data and shows a toast when nothing came back. Later pages
        // append, so an empty later page adds nothing.
        if (pageIndex == 1) {
            materialList = list;
            adapter.setData(materialList);
            if (list.isEmpty()) {
                ToastUtils.show("暂无素材");
            }
        } else {
            adapter.addData((Collection<? extends EvaluateMaterialBean>) list);
        }
    }

    @Override
    public void showError(String msg) {
        // Rolls back the page that failed to load. For example, a failed pull-up from page 2 to
        // page 3 returns pageIndex to 2, so the next pull-up asks for page 3 again. Page 1 is
        // never lowered.
        if (pageIndex > 1) {
            pageIndex--;
        }
        ToastUtils.show(msg);
    }
}
