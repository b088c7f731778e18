/*
 * Shows a paged list of evaluation materials for one student and plays their voice attachments.
 * The student id and name come from intent extras; initData loads page 1, and both pull-down
 * refresh and pull-up load set pageIndex and call loadPage, with the presenter answering through
 * onSuccess. pageIndex is the page last requested and loadedPageIndex the last page that counted
 * as loaded, which together drive both appending and retry. Tapping a voice item animates its icon
 * through playVoice and plays the file on an io thread; stopVoice resets the icon when playback
 * completes or the screen pauses or stops.
 */
package com.albevik.BSGrowthViewing.ui.schoolyard;

import io.reactivex.functions.Consumer;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.alnora.baselibrary.utils.LogUtils;
import com.alnora.baselibrary.widget.refresh.SwipeRefresh;
import com.alnora.baselibrary.widget.refresh.SwipeRefreshLayout;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.adapter.SchoolyardRecordDetailAdapter;
import com.albevik.BSGrowthViewing.bean.request.Attachment;
import com.albevik.BSGrowthViewing.bean.response.EvaluateMaterialBean;
import com.albevik.BSGrowthViewing.bean.response.UserBean;
import com.albevik.BSGrowthViewing.contract.SchoolyardHost;
import com.albevik.BSGrowthViewing.presenter.SchoolyardRecordDetailPresenter;
import com.albevik.BSGrowthViewing.ui.BaseActivity;
import com.albevik.BSGrowthViewing.utils.AudioPlayer;
import com.albevik.BSGrowthViewing.utils.RecyclerViewHelper;
import com.albevik.BSGrowthViewing.widget.DiyDecoration;
import com.albevik.BSGrowthViewing.widget.PhotosView;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class SchoolyardRecordDetailActivity extends BaseActivity<SchoolyardHost.EvaluateMaterialView,SchoolyardRecordDetailPresenter> implements SchoolyardHost.EvaluateMaterialView{
    SwipeRefreshLayout refreshLayout;

    RecyclerView recyclerView;


    String studentName,studentId;
    /**
     * The item view whose voice icon is animating, or null; only one is tracked, so starting
     * another playback resets the previous icon first.
     */
    View playingVoiceView;

    UserBean currentUser;
    List<EvaluateMaterialBean> materials;
    SchoolyardRecordDetailAdapter adapter;

    /**
     * Starts at 1 so the first load from initData asks for the first page.
     */
    int pageIndex =1;
    /**
     * Stays 0 until onSuccess accepts a page.
     */
    int loadedPageIndex =0;

    @Override
    protected void handleIntent(Intent i) {
        super.handleIntent(i);
        Bundle b=i.getExtras();
        if(b!=null){
            studentId =b.getString("studentId");
            studentName =b.getString("studentName");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_schoolyard_record_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initToolbar();
        setTitle("个人评价详情");
        setSubtitleText(studentName);
        refreshLayout= (SwipeRefreshLayout) findView(R.id.refreshLayout);
        refreshLayout.setMode(SwipeRefresh.Mode.BOTH);
        initRefreshLayout(refreshLayout);
        presenter.setRefreshLayout(refreshLayout);

        recyclerView= (RecyclerView) findView(R.id.recyclerView);
        new RecyclerViewHelper.Builder(recyclerView).addItemDecoration(new DiyDecoration(this)).build();

    }

    @Override
    protected void initListener() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        refreshLayout.setOnPullUpRefreshListener(new SwipeRefreshLayout.OnPullUpRefreshListener() {
            @Override
            public void onPullUpRefresh() {
                // The next page follows the last page that returned records, so a page that
                // fails or comes back empty is requested again.
                pageIndex = loadedPageIndex + 1;
                loadPage();
            }
        });

        refreshLayout.setOnRefreshListener(new SwipeRefresh.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageIndex =1;
                loadPage();
            }
        });

        // adapter is created in initData, so that must have run before this listener is attached.
        adapter.setOnVoiceClickListener(new PhotosView.OnVoiceClickListener() {
            @Override
            public void onVoiceClick(View v, Attachment attachment) {
                playVoice(v);
                // The file location is the stored user's web file path followed by the attachment
                // path; only the play call moves to an io thread, while the icon animation above
                // starts on the calling thread.
                Observable.just(currentUser.getWebFilePath()+attachment.getPath())
                        .subscribeOn(Schedulers.io()).subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String t) {

                        AudioPlayer.play(t, new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                LogUtils.log(mp.isPlaying()+ "<----------播放完成" +mp);
                                AudioPlayer.stop();
                                stopVoice();
                            }
                        });
                    }
                });

            }
        });
    }

    @Override
    protected void initData() {
        // The last stored user supplies the web file path used for voice playback.
        currentUser= DataSupport.findLast(UserBean.class);
        materials=new ArrayList<>();
        adapter=new SchoolyardRecordDetailAdapter(materials,false);
        recyclerView.setAdapter(adapter);
        loadPage();

    }

    private void loadPage() {
        presenter.loadSchoolyardRecordDetail(studentId, pageIndex);
    }

    @Override
    protected void onViewClick(View v) {

    }

    @Override
    public void onSuccess(List<EvaluateMaterialBean> t) {
        // A refresh always counts as loaded, but a later page counts only when it returns rows.
        // With loadedPageIndex 2, a pull-up asks for page 3; an empty reply leaves loadedPageIndex
        // at 2 and appends nothing, so the next pull-up asks for page 3 again.
        if(pageIndex ==1 || !t.isEmpty())
            loadedPageIndex = pageIndex;
        // Page 1 replaces the list instead of appending, so a refresh drops rows from earlier
        // pages.
        if(pageIndex ==1)
            materials.clear();
        materials.addAll(t);
        adapter.setData(materials);
    }

    /**
     * Switches the previous item's icon back to the still image, then sets the play_voice
     * background on v and starts it; the cast requires play_voice to resolve to an
     * AnimationDrawable.
     */
    public void playVoice(View v){
        if(playingVoiceView!=null){
            ((ImageView) playingVoiceView.findViewById(R.id.item_simple_voice_image)).setBackgroundResource(R.drawable.icon_voicesingle);
            playingVoiceView=null;
        }
        ImageView image= (ImageView) v.findViewById(R.id.item_simple_voice_image);
        image.setBackgroundResource(R.drawable.play_voice);
        AnimationDrawable ad = (AnimationDrawable) image.getBackground();
        ad.start();
        playingVoiceView=v;
    }
    /**
     * Only the icon is reset here; callers stop the AudioPlayer themselves.
     */
    public void stopVoice(){
        if(playingVoiceView!=null){
            ((ImageView) playingVoiceView.findViewById(R.id.item_simple_voice_image)).setBackgroundResource(R.drawable.icon_voicesingle);
            playingVoiceView=null;
        }
    }

    @Override
    protected void onPause() {
        // Leaving the foreground halts playback and resets the icon, so no animation keeps running
        // for audio that has stopped.
        super.onPause();
        AudioPlayer.pause();
        AudioPlayer.stop();
        stopVoice();
    }

    @Override
    protected void onStop() {
        super.onStop();
        AudioPlayer.stop();
        // stopVoice does nothing once playingVoiceView is null, so repeating it after onPause is
        // harmless.
        stopVoice();
    }
}
