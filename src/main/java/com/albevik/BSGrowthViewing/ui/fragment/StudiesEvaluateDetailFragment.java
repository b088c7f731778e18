/*
 * Shows one student's study-activity evaluations: a header with the avatar plus the student's and
 * class's names, and a list loaded once for the current class, term, student and activity type.
 * Evaluation items can hold voice attachments. Tapping one animates its icon and plays the audio
 * from the user's web file path joined with the attachment path. playingVoiceView is shared by
 * playVoice and stopVoice, so only one item's icon animates at a time, and completion of playback
 * resets it.
 */
package com.albevik.BSGrowthViewing.ui.fragment;

import com.alnora.baselibrary.utils.DimenUtils;
import com.albevik.BSGrowthViewing.utils.ImageLoader;
import com.albevik.BSGrowthViewing.utils.RecyclerViewHelper;
import com.albevik.BSGrowthViewing.utils.TermManager;
import com.albevik.BSGrowthViewing.utils.AudioPlayer;
import io.reactivex.functions.Consumer;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnora.baselibrary.widget.view.CircleImageView;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.adapter.StudiesEvaluateDetailAdapter;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.custom.PagerInfo;
import com.albevik.BSGrowthViewing.bean.request.Attachment;
import com.albevik.BSGrowthViewing.bean.request.StudiesActiveRequest;
import com.albevik.BSGrowthViewing.bean.response.StudiesEvaluateRoot;
import com.albevik.BSGrowthViewing.bean.response.TermBean;
import com.albevik.BSGrowthViewing.bean.response.UserBean;
import com.albevik.BSGrowthViewing.contract.GrowthRemarkPositionView;
import com.albevik.BSGrowthViewing.presenter.StudiesActivePresenter;
import com.albevik.BSGrowthViewing.widget.DiyDecoration;
import com.albevik.BSGrowthViewing.widget.PhotosView;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * 自主学习-研学评价详情
 */
public class StudiesEvaluateDetailFragment extends BaseFragment<GrowthRemarkPositionView, StudiesActivePresenter> implements
        GrowthRemarkPositionView {
    /**
     * Copied from the arguments in onCreate. researchType is not among the arguments, so requests
     * carry its default value of 0.
     */
    String studentId;
    String studentName;
    String studentHead;
    int activityType;
    int researchType;

    private UserBean currentUser;
    private TermBean currentTerm;

    private List<StudiesEvaluateRoot> evaluates;
    StudiesEvaluateDetailAdapter evaluateAdapter;

    CircleImageView headImage;
    TextView nameText;
    RecyclerView recyclerView;

    /**
     * Item whose voice icon is animating, or null when none is; playVoice and stopVoice both reset
     * it.
     */
    View playingVoiceView;

    /**
     * Stays at 1, and onResult replaces the whole list rather than appending a page.
     */
    private int pageIndex = 1;


    public StudiesEvaluateDetailFragment() {
    }

    public static StudiesEvaluateDetailFragment newInstance(String studentId, String studentName, String studentHead, int activityType) {
        StudiesEvaluateDetailFragment fragment = new StudiesEvaluateDetailFragment();
        Bundle args = new Bundle();
        args.putString("studentId", studentId);
        args.putString("studentName", studentName);
        args.putString("studentHead", studentHead);
        args.putInt("activityType", activityType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            studentId = getArguments().getString("studentId");
            studentName = getArguments().getString("studentName");
            studentHead = getArguments().getString("studentHead");
            activityType = getArguments().getInt("activityType");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_studies_evaluate_detail;
    }

    @Override
    protected void initView() {
        headImage = (CircleImageView) findView(R.id.iv_head);
        nameText = (TextView) findView(R.id.tv_studentName);
        recyclerView = (RecyclerView) findView(R.id.recyclerView);
        new RecyclerViewHelper.Builder(recyclerView)
                .addItemDecoration(new DiyDecoration(activity, DimenUtils.dp2px(8.0F), R.color.background_light_second))
                .build();

        // Fills the round avatar from the studentHead argument.
        ImageLoader.loadCircle(activity, studentHead, headImage);
    }

    @Override
    protected void initListener() {
        // Uses evaluateAdapter, so it needs initData to have created the adapter already.
        evaluateAdapter.setOnVoiceClickListener(new PhotosView.OnVoiceClickListener() {
            @Override
            public void onVoiceClick(View view, Attachment photo) {
                // The icon starts animating before the audio begins. The play call is scheduled on
                // the RxJava io scheduler, and on completion the player is stopped and the icon is
                // reset.
                playVoice(view);
                Observable.just(currentUser.getWebFilePath() + photo.getPath()).subscribeOn(Schedulers.io()).subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String string) {
                        AudioPlayer.play(string, new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                AudioPlayer.stop();
                                stopVoice();
                            }
                        });
                    }
                });

            }
        });
    }

    public void playVoice(View view) {
        // Resets the previously playing item first, so tapping a second voice leaves only the new
        // one animating.
        if (playingVoiceView != null) {
            ImageView IvVoice = (ImageView) playingVoiceView
                    .findViewById(R.id.item_simple_voice_image);
            IvVoice.setBackgroundResource(R.drawable.icon_voicesingle);
            playingVoiceView = null;
        }

        ImageView ivDrawable = (ImageView) view
                .findViewById(R.id.item_simple_voice_image);
        ivDrawable.setBackgroundResource(R.drawable.play_voice);
        // The cast works only if play_voice is an animation drawable; start() then runs its frames
        // until stopVoice replaces the background.
        AnimationDrawable drawable = (AnimationDrawable) ivDrawable
                .getBackground();
        drawable.start();
        playingVoiceView = view;
    }

    public void stopVoice() {
        // Does nothing when no item is playing, so calling it twice is harmless.
        if (playingVoiceView != null) {
            ImageView IvVoice = (ImageView) playingVoiceView
                    .findViewById(R.id.item_simple_voice_image);
            IvVoice.setBackgroundResource(R.drawable.icon_voicesingle);
            playingVoiceView = null;
        }


    }


    @Override
    protected void initData() {
        currentUser = DataSupport.findLast(UserBean.class);

        // Shows the student's name and, on a second line, the current user's class name.
        nameText.setText(studentName + "\n" + currentUser.getClazzName());
        currentTerm = TermManager.getInstance().getCurrentTerm();

        evaluates = new ArrayList<>();
        // The adapter also receives this fragment.
        evaluateAdapter = new StudiesEvaluateDetailAdapter(evaluates, this);
        recyclerView.setAdapter(evaluateAdapter);
    }

    @Override
    protected void loadData() {
        loadEvaluateDetail();
    }

    private void loadEvaluateDetail() {
        StudiesActiveRequest request = new StudiesActiveRequest();
        request.setClassId(currentUser.getClassId());
        request.setTermId(currentTerm.getTermId());
        request.setStudentId(studentId);
        request.setResearchActivityType(activityType);
        request.setResearchType(researchType);

        PagerInfo pagerInfo = new PagerInfo();
        // A single page of 20 is requested, so at most 20 evaluations are shown.
        pagerInfo.setPageSize(20);
        pagerInfo.setPageIndex(pageIndex);
        request.setPagerInfo(pagerInfo);

        // The -1 passed along as a position is not used by onResult, which ignores its position
        // parameter.
        presenter.loadUnStudiesEvaluateDetail(request, -1);
    }

    @Override
    protected void onViewClick(View view) {

    }

    @Override
    public void onLoadingStarted() {

    }

    @Override
    public void onLoadingEnded() {

    }

    @Override
    public void onResult(Object data, int position) {
        // The response target replaces the whole list; nothing is merged with rows already shown.
        evaluates = (List<StudiesEvaluateRoot>) ((BaseBean) data).getTarget();
        evaluateAdapter.setData(evaluates);
    }

    @Override
    public void onError(String msg) {

    }

}
