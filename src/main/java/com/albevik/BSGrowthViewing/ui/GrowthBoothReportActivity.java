/*
 * Shows one student's star summary for a term above a paged list of evaluation materials whose
 * voice attachments can be played. Ids arrive as extras, and initData fills any missing ones from
 * the stored user and the current term before sending both requests. The presenter answers through
 * onResult, keyed by the tag each request passed. Pull-down reloads page 1 and pull-up appends the
 * next page, with showError stepping back on failure. Voice playback runs through AudioPlayer
 * while playingView tracks the single item whose icon is animating. That item is reset on
 * completion, pause and stop.
 */
package com.albevik.BSGrowthViewing.ui;

import io.reactivex.functions.Consumer;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnora.baselibrary.utils.LogUtils;
import com.alnora.baselibrary.widget.refresh.SwipeRefresh;
import com.alnora.baselibrary.widget.refresh.SwipeRefreshLayout;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.adapter.EvaluateMaterialAdapter;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.custom.PagerInfo;
import com.albevik.BSGrowthViewing.bean.request.Attachment;
import com.albevik.BSGrowthViewing.bean.request.EvaluateMaterialRequest;
import com.albevik.BSGrowthViewing.bean.request.GrowthBoothRequest;
import com.albevik.BSGrowthViewing.bean.response.EvaluateMaterialBean;
import com.albevik.BSGrowthViewing.bean.response.GrowthBoothReportBean;
import com.albevik.BSGrowthViewing.bean.response.TermBean;
import com.albevik.BSGrowthViewing.bean.response.UserBean;
import com.albevik.BSGrowthViewing.contract.PhotoView;
import com.albevik.BSGrowthViewing.presenter.GrowthBoothReportPresenter;
import com.albevik.BSGrowthViewing.utils.AudioPlayer;
import com.albevik.BSGrowthViewing.utils.TermManager;
import com.albevik.BSGrowthViewing.widget.DiyDecoration;
import com.albevik.BSGrowthViewing.widget.PhotosView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.litepal.crud.DataSupport;

public class GrowthBoothReportActivity extends BaseActivity<PhotoView, GrowthBoothReportPresenter> implements PhotoView {

    String studentId;
    String termId;
    String classId;
    String title;

    TextView totalStarView;
    TextView starNameView;
    TextView contentView;
    SwipeRefreshLayout refreshLayout;
    RecyclerView recyclerView;

    private UserBean user;
    private TermBean term;

    private List<EvaluateMaterialBean> materialList;
    EvaluateMaterialAdapter adapter;

    /**
     * The page is 1-based and shared by both refresh listeners, the request builder, showError and
     * onResult, where page 1 means replace and anything higher means append.
     */
    int pageIndex=1;

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            studentId = bundle.getString("studentId");
            termId = bundle.getString("termId");
            classId = bundle.getString("classId");
            title = bundle.getString("title","成长大展台");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_growth_booth_report;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initToolbar();
        setTitle(title);
        totalStarView = (TextView) findView(R.id.tv_total_star);
        starNameView = (TextView) findView(R.id.tv_star_name);
        contentView = (TextView) findView(R.id.tv_content);
        refreshLayout = (SwipeRefreshLayout) findView(R.id.refreshLayout);
        // BOTH enables pull-down refresh and pull-up loading, which feed the two listeners set in
        // initListener.
        refreshLayout.setMode(SwipeRefresh.Mode.BOTH);
        initRefreshLayout(refreshLayout);
        recyclerView = (RecyclerView) findView(R.id.recyclerView);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new DiyDecoration(this));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stopping the player and calling stopVoice together keep the icon from animating after
        // the audio has ended.
        AudioPlayer.pause();
        AudioPlayer.stop();
        stopVoice();
    }

    @Override
    protected void onStop() {
        super.onStop();
        AudioPlayer.stop();
        stopVoice();
    }

    @Override
    protected void initListener() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        refreshLayout.setOnRefreshListener(new SwipeRefresh.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Going back to 1 makes onResult replace the list instead of appending to it.
                pageIndex = 1;
                loadEvaluateMaterial();
            }
        });
        refreshLayout.setOnPullUpRefreshListener(new SwipeRefreshLayout.OnPullUpRefreshListener(){

            @Override
            public void onPullUpRefresh() {
                // Each pull-up asks for the next page. From page 1, three pulls request pages 2, 3
                // and 4.
                pageIndex++;
                loadEvaluateMaterial();
            }
        });
        // adapter is only created in initData, so this line needs initData to have run before
        // initListener.
        adapter.setOnVoiceClickListener(new PhotosView.OnVoiceClickListener() {
            @Override
            public void onVoiceClick(View audioView, Attachment attachment) {
                // The tapped item starts animating before the audio is fetched and played.
                playVoice(audioView);
                // The URL is a plain string join of the user's web file path and the attachment
                // path, with nothing inserted between them.
                Observable.just(user.getWebFilePath()+attachment.getPath())
                        .subscribeOn(Schedulers.io()).subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String path) {
                        AudioPlayer.play(path, new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                LogUtils.log(mp.isPlaying() + "<----------播放完成" + mp);
                                AudioPlayer.stop();
                                stopVoice();

                            }
                        });
                    }
                });
            }
        });
    }

    View playingView;

    /**
     * Any item already animating is reset to the static icon first, so at most one item animates
     * at a time.
     */
    public void playVoice(View audioView) {
        if (playingView != null) {
            ImageView imageView = playingView.findViewById(R.id.item_simple_voice_image);
            imageView.setBackgroundResource(R.drawable.icon_voicesingle);
            playingView = null;
        }
        ImageView imageView = audioView.findViewById(R.id.item_simple_voice_image);
        imageView.setBackgroundResource(R.drawable.play_voice);
        // The cast needs play_voice to be an animation drawable, or this line throws.
        AnimationDrawable drawable = (AnimationDrawable) imageView.getBackground();
        drawable.start();
        playingView = audioView;
    }

    public void stopVoice() {
        // When nothing is playing this does nothing, so the extra calls from onPause, onStop and
        // completion do no harm.
        if (playingView != null) {
            ImageView imageView = playingView.findViewById(R.id.item_simple_voice_image);
            imageView.setBackgroundResource(R.drawable.icon_voicesingle);

            playingView = null;
        }
    }

    @Override
    protected void initData() {
        user = DataSupport.findLast(UserBean.class);
        term = TermManager.getInstance().getCurrentTerm();
        // Missing ids are filled only for userType 3. Other users keep exactly what the intent
        // supplied, which may be null.
        if (user.getUserType() == 3) {
            // TextUtils.isEmpty is true for both null and "", so either value falls back to the
            // stored user or the current term.
            studentId = TextUtils.isEmpty(studentId) ? user.getStudentId() : studentId;
            termId = TextUtils.isEmpty(termId) ? term.getTermId() : termId;
            classId =  TextUtils.isEmpty(classId) ? user.getClassId() : classId;
        }
        materialList = new ArrayList<>();
        adapter = new EvaluateMaterialAdapter(materialList,true);
        recyclerView.setAdapter(adapter);
        // Both loads are sent together. Their results come back through onResult tagged 413 and
        // 495.
        loadStars();
        loadEvaluateMaterial();
    }

    @Override
    protected void onViewClick(View view) {

    }

    /**
     * 加载星数信息
     */
    private void loadStars() {
        GrowthBoothRequest request = new GrowthBoothRequest();
        // The class id is sent as the organisation id for the star query.
        request.setOrgId(classId);
        request.setStudentId(studentId);
        request.setTermId(termId);
        // 413 tags this response in onResult.
        presenter.loadStars(request, 413);
    }

    /**
     * 加载评价材料
     */
    private void loadEvaluateMaterial() {
        EvaluateMaterialRequest request = new EvaluateMaterialRequest();
        request.setActivityType(11);
        request.setStudentId(studentId);
        request.setTermId(termId);
        request.setPeriodType(5);
        request.setClassId(classId);
        PagerInfo pagerInfo = new PagerInfo();
        // The page size is fixed at 20 and paired with the current pageIndex.
        pagerInfo.setPageSize(20);
        pagerInfo.setPageIndex(pageIndex);
        request.setPagerInfo(pagerInfo);
        presenter.loadEvaluateMaterial(request,495);
    }

    @Override
    public void showError(String msg) {
        // A failed page request steps back so the next pull-up asks for the same page again.
        if (pageIndex > 1) {
            pageIndex--;
        }
    }

    @Override
    public void showLoading() {
        // During a pull refresh or pull-up load the layout's own indicator is visible, so the
        // dialog is skipped.
        if (!refreshLayout.isRefreshingOrLoading()) {
            loadingDialog.show(baseLayout);
        }
    }

    @Override
    public void hideLoading() {
        // Both indicators are cleared whichever one was active, and the dialog is dismissed even
        // if showLoading skipped it.
        refreshLayout.setPullUpRefreshing(false);
        refreshLayout.setRefreshing(false);
        loadingDialog.dismiss();
    }

    @Override
    public void onResult(Object target, int code) {
        if (code == 413) {
            BaseBean t = (BaseBean) target;
            GrowthBoothReportBean teamStar = (GrowthBoothReportBean) t.getTarget();
            // A null payload is swapped for an empty bean, so the three text views get that bean's
            // defaults instead of throwing.
            teamStar = teamStar == null ? new GrowthBoothReportBean() : teamStar;
            totalStarView.setText(teamStar.getStarCount() + "");
            starNameView.setText(teamStar.getScoreType());
            contentView.setText(teamStar.getRemark());
        }else if (code == 495) {
            BaseBean t = (BaseBean) target;
            // Page 1 replaces materialList and the adapter's data with the response list. Later
            // pages append through addData instead.
            if (pageIndex == 1) {
                materialList = (List<EvaluateMaterialBean>) t.getTarget();
                adapter.setData(materialList);
            } else {
                adapter.addData((Collection<? extends EvaluateMaterialBean>) t.getTarget());
            }
        }
    }
}
