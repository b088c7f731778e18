/*
 * Shows one student's evaluation report: avatar, name with class, a round star gauge and a list of
 * evaluation sections whose voice attachments can be played. onCreate fills the student fields
 * from the arguments. initView binds the views, initData reads the stored user and current term
 * and builds the adapter, and loadData asks the presenter for the detail, which comes back through
 * onResult. When no star total was passed in, onResult sums the stars of every index in the
 * returned sections and redraws the gauge. Playing a voice marks the tapped item with an animated
 * icon, held in playingView until playback ends or another item is tapped.
 */
package com.albevik.BSGrowthViewing.ui.fragment;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnora.baselibrary.utils.DimenUtils;
import com.alnora.baselibrary.widget.view.CircleImageView;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.adapter.StudiesEvaluateReportAdapter;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.Attachment;
import com.albevik.BSGrowthViewing.bean.request.StudiesActiveRequest;
import com.albevik.BSGrowthViewing.bean.response.StudiesEvaluateIndex;
import com.albevik.BSGrowthViewing.bean.response.StudiesEvaluateRoot;
import com.albevik.BSGrowthViewing.bean.response.TermBean;
import com.albevik.BSGrowthViewing.bean.response.UserBean;
import com.albevik.BSGrowthViewing.contract.GrowthRemarkPositionView;
import com.albevik.BSGrowthViewing.presenter.StudiesActivePresenter;
import com.albevik.BSGrowthViewing.utils.AudioPlayer;
import com.albevik.BSGrowthViewing.utils.ImageLoader;
import com.albevik.BSGrowthViewing.utils.RecyclerViewHelper;
import com.albevik.BSGrowthViewing.utils.TermManager;
import com.albevik.BSGrowthViewing.widget.DiyDecoration;
import com.albevik.BSGrowthViewing.widget.PhotosView;
import com.albevik.BSGrowthViewing.widget.RoundProgressBar;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * 学生评价报告的碎片
 */
public class StudiesEvaluateReportFragment extends BaseFragment<GrowthRemarkPositionView, StudiesActivePresenter> implements GrowthRemarkPositionView {

    CircleImageView headImage;
    TextView nameText;
    RoundProgressBar progressBar;
    RecyclerView recyclerView;
    String studentId, studentName, studentHead;
    /**
     * Star count shown in the gauge; zero from the arguments means it is computed later from the
     * loaded sections in onResult.
     */
    int totalStar;
    StudiesEvaluateReportAdapter evaluateAdapter;
    int activityType, researchType;

    private UserBean user;
    private TermBean term;
    private List<StudiesEvaluateRoot> rootList;
    /**
     * Item view whose voice icon is animating, or null when nothing plays, so at most one item
     * shows the playing animation.
     */
    View playingView;

    /**
     * 参数是几就设置几个形参
     */
    public static StudiesEvaluateReportFragment newInstance(String studentId, String studentName, String studentHead, int totalStar, int activityType) {
        StudiesEvaluateReportFragment fragment = new StudiesEvaluateReportFragment();
        Bundle args = new Bundle();
        args.putString("studentId", studentId);
        args.putString("studentName", studentName);
        args.putString("studentHead", studentHead);
        args.putInt("totalStar", totalStar);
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
            totalStar = getArguments().getInt("totalStar");
            activityType = getArguments().getInt("activityType");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_studies_evaluate_report;
    }

    @Override
    protected void initView() {
        headImage = findView(R.id.iv_head);
        nameText = findView(R.id.tv_studentName);
        progressBar = findView(R.id.progressBar);
        recyclerView = findView(R.id.recyclerView);
        new RecyclerViewHelper
                .Builder(recyclerView)
                .addItemDecoration(new DiyDecoration(context, DimenUtils.dp2px(8.0f), R.color.background_light_second))
                .build();

        ImageLoader.loadImage(context, studentHead, headImage);
        // A zero total leaves the gauge untouched here; it is filled after the data loads.
        if (totalStar > 0) {
            updateStars();
        }
    }

    private void updateStars() {
        progressBar.setCenterText(totalStar + "颗");
        // Maps the stars onto the progress value with 25 stars as the full mark, using integer
        // division: 10 stars give 1000/25 = 40, and 12 stars give 1200/25 = 48.
        progressBar.setAnimProgress(totalStar * 100 / 25);
    }

    @Override
    protected void initListener() {

        // Uses evaluateAdapter, which only initData creates, so the adapter must exist before this
        // runs.
        evaluateAdapter.setOnVoiceClickListener(new PhotosView.OnVoiceClickListener() {
            @Override
            public void onVoiceClick(View view, Attachment voice) {
                playVoice(view);
                // The full address is the user's web file root plus the attachment's relative
                // path; it is built at once, while the subscriber plays it on an RxJava IO thread.
                Observable.just(user.getWebFilePath() + voice.getPath())
                        .subscribeOn(Schedulers.io())
                        .subscribe(new Consumer<String>() {
                            @Override
                            public void accept(String path) {
                                AudioPlayer.play(path, new MediaPlayer.OnCompletionListener() {
                                    @Override
                                    public void onCompletion(MediaPlayer mp) {
                                        // On completion the player is stopped and the item's
                                        // static icon is restored.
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
        // Restores the previous item's static icon before animating the new one, so switching
        // items leaves only the tapped one animated.
        if (playingView != null) {
            ImageView lastImage = playingView.findViewById(R.id.item_simple_voice_image);
            lastImage.setBackgroundResource(R.drawable.icon_voicesingle);
            playingView = null;
        }
        ImageView imageView = view.findViewById(R.id.item_simple_voice_image);
        imageView.setBackgroundResource(R.drawable.play_voice);
        // The cast needs play_voice to be an animation drawable set as the background.
        AnimationDrawable drawable = (AnimationDrawable) imageView.getBackground();
        drawable.start();
        playingView = view;
    }

    public void stopVoice() {
        if (playingView != null) {
            ImageView lastImage = playingView.findViewById(R.id.item_simple_voice_image);
            lastImage.setBackgroundResource(R.drawable.icon_voicesingle);
            playingView = null;
        }
    }

    @Override
    protected void initData() {
        user = DataSupport.findLast(UserBean.class);
        // Puts the student name and the class name on two lines.
        nameText.setText(studentName + "\n" + user.getClazzName());

        term = TermManager.getInstance().getCurrentTerm();
        rootList = new ArrayList<>();
        evaluateAdapter = new StudiesEvaluateReportAdapter(rootList, this);
        recyclerView.setAdapter(evaluateAdapter);
    }

    @Override
    protected void loadData() {
        requestDetail();
    }

    private void requestDetail() {
        StudiesActiveRequest request = new StudiesActiveRequest();
        request.setClassId(user.getClassId());
        request.setTermId(term.getTermId());
        request.setStudentId(studentId);
        request.setResearchActivityType(activityType);
        request.setResearchType(researchType);
        // The flag -1 is passed through; onResult does not read it.
        presenter.loadStudiesEvaluateDetail(request, -1);
    }

    @Override
    protected void onViewClick(View v) {
    }

    @Override
    public void onLoadingStarted() {
    }

    @Override
    public void onLoadingEnded() {
    }

    @Override
    public void onError(String error) {
    }

    @Override
    public void onResult(Object obj, int flag) {
        // The response target is cast to the section list and replaces the field, so sumStars
        // reads the new data.
        rootList = (List<StudiesEvaluateRoot>) ((BaseBean) obj).getTarget();
        evaluateAdapter.setData(rootList);

        // Sums only when no total came in and the user type is not 1; once summed, totalStar is
        // non-zero, so later results keep the first sum.
        if (totalStar == 0 && user.getUserType() != 1) {
            sumStars();
        }
    }

    /**
     * Adds every index's stars across all sections into totalStar and skips null or empty index
     * lists, then redraws the gauge. For example, indexes of 3 and 4 stars in one section and 2
     * stars in another give 9 stars and progress 36.
     */
    private void sumStars() {
        for (StudiesEvaluateRoot root : rootList) {
            List<StudiesEvaluateIndex> indexList = root.getIndexList();
            if (indexList != null && indexList.size() > 0) {
                for (StudiesEvaluateIndex index : indexList) {
                    totalStar = totalStar + index.getStars();
                }
            }
        }
        updateStars();
    }

}
