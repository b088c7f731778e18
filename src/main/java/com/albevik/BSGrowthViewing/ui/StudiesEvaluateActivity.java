/*
 * Lets a user enter or view star ratings for a student's practice activity. handleIntent reads the
 * target student, the evaluator type and the mode flags. initView then inflates one group of
 * rating bars, chosen by activityType and researchType. initData may ask the presenter for an
 * existing evaluation; the reply arrives in onResult, and showRatings paints it read-only.
 * Submitting from the menu item or the commit button goes through submitEvaluation and
 * saveEvaluation, which send the rating JSON, the comment and the attachments; a successful save
 * hands position and totalStars back to the caller.
 */
package com.albevik.BSGrowthViewing.ui;

import io.reactivex.functions.Consumer;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.alnora.baselibrary.utils.DateUtils;
import com.alnora.baselibrary.utils.ToastUtils;
import com.alnora.baselibrary.widget.view.CircleImageView;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.Attachment;
import com.albevik.BSGrowthViewing.bean.request.StudiesActiveRequest;
import com.albevik.BSGrowthViewing.bean.response.StudiesActiveDataBean;
import com.albevik.BSGrowthViewing.bean.response.StudiesEvaluateIndex;
import com.albevik.BSGrowthViewing.bean.response.StudiesEvaluateRoot;
import com.albevik.BSGrowthViewing.bean.response.TermBean;
import com.albevik.BSGrowthViewing.bean.response.UserBean;
import com.albevik.BSGrowthViewing.contract.GrowthRemarkPositionView;
import com.albevik.BSGrowthViewing.presenter.StudiesActivePresenter;
import com.albevik.BSGrowthViewing.utils.ImageLoader;
import com.albevik.BSGrowthViewing.utils.AudioPlayer;
import com.albevik.BSGrowthViewing.utils.TermManager;
import com.albevik.BSGrowthViewing.widget.PhotosView;
import com.albevik.BSGrowthViewing.widget.UpLoadMediaRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * 研究性学习-评价
 */
public class StudiesEvaluateActivity extends BaseActivity<GrowthRemarkPositionView, StudiesActivePresenter>
        implements GrowthRemarkPositionView {
    /**
     * Shown only in read-only mode (isShow); holds the latest evaluator's avatar, name and time,
     * which onResult fills in.
     */
    private LinearLayout showLayout;
    //用户头片
    private CircleImageView userLogo;
    //用户名
    private TextView nameView;
    //创建时间
    private TextView timeView;
    /**
     * Media attachment picker. submitEvaluation checks it for uploads still running, and
     * collectAttachments stamps its attachments with the activity and evaluator types before they
     * go into the save request.
     */
    UpLoadMediaRecyclerView uploadView;
    LinearLayout evaluationExtraLayout;
    //评语
    EditText extraEditText;
    Button commitButton;

    //老师评价
    RatingBar teacherRatingBar1, teacherRatingBar2, teacherRatingBar3, teacherRatingBar4;
    //自主研究小组评价
    RatingBar ownRatingBar1, ownRatingBar2, ownRatingBar3;
    //同学间互评
    RatingBar friendRatingBar1, friendRatingBar2, friendRatingBar3, friendRatingBar4;
    //其他活动评分
    RatingBar otherRatingBar;

    /**
     * Stays null until onCreateOptionsMenu runs, which is why showRatings checks it before
     * changing visibility.
     */
    private MenuItem commitMenuItem;

    /**
     * Last stored user row, read in initView. It supplies the file path prefix for voice playback,
     * the user type checks, and the student's own id for student users.
     */
    UserBean user;
    TermBean term;

    PhotosView photosView;

    /**
     * Row whose voice icon is currently animated; playVoice and stopVoice reset it, so at most one
     * row animates at a time.
     */
    View playingVoiceView;
    //studentId:被评价人id，activityType：实践活动类型，researchType：评价人类型
    private String userId, userName, studentId = "", classId, title;
    /**
     * Read from the intent key "type"; every value other than 1 or 2 falls into the classmate
     * branches of initView, buildRatingData and showRatings.
     */
    private int researchType;
    int activityType;
    /**
     * showRatings may overwrite this flag for group evaluations (researchType 2) once loaded data
     * arrives.
     */
    boolean isShow;//是否显示已经评价的学生
    int position;//评价的position
    /**
     * Set by buildRatingData and returned to the caller as "stars" after a successful save; e.g.
     * teacher ratings 3, 4, 0 and 5 give 12.
     */
    int totalStars;

    /**
     * Missing int extras read as 0 and booleans as false, so an absent activityType takes the
     * non-research branches everywhere. Without any extras, studentId keeps its empty default.
     */
    @Override
    protected void handleIntent(Intent arguments) {
        super.handleIntent(arguments);
        Bundle bundle = arguments.getExtras();
        if (bundle != null) {
            studentId = bundle.getString("studentId");
            title = bundle.getString("title");
            userId = bundle.getString("userId");
            userName = bundle.getString("userName");
            classId = bundle.getString("classId");
            researchType = bundle.getInt("type");
            activityType = bundle.getInt("activityType");
            isShow = bundle.getBoolean("isShow");
            position = bundle.getInt("position");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_studies_evaluate;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initToolbar();
        setTitle("评价" + title);
        // user and term are read once here and later used by saving, loading and voice playback.
        user = DataSupport.findLast(UserBean.class);
        term = TermManager.getInstance().getCurrentTerm();

        showLayout = (LinearLayout) findView(R.id.ll_show);
        userLogo = (CircleImageView) findView(R.id.item_menu_logo);
        nameView = (TextView) findView(R.id.tv_name);
        timeView = (TextView) findView(R.id.tv_time);
        evaluationExtraLayout = (LinearLayout) findView(R.id.evaluation_extra);
        extraEditText = (EditText) findView(R.id.et_extra);
        commitButton = (Button) findView(R.id.btn_commit);
        uploadView = (UpLoadMediaRecyclerView) findView(R.id.uploadview);

        uploadView.init(this, 596);
        // Read-only mode hides the comment box. onResult shows the loaded description again
        // when it is non-empty.
        if (isShow) {
            showLayout.setVisibility(View.VISIBLE);
            uploadView.setShow(true);
            extraEditText.setVisibility(View.GONE);
            extraEditText.setFocusable(false);
            extraEditText.setFocusableInTouchMode(false);
            extraEditText.setEnabled(false);
        } else {
            showLayout.setVisibility(View.GONE);
        }
        //实践活动类型:1：研究性学习
        if (activityType == 1) {//研究性学习
            //评价人：1老师,2自主研究小组,3同学
            if (researchType == 1) {//老师评价
                ((ViewStub) findView(R.id.viewstub_teacher)).inflate();
                // A stub must be inflated before findView can reach its rating bars. Only one
                // group is inflated, so the other groups' fields stay null; buildRatingData and
                // showRatings branch on the same activityType and researchType tests and touch
                // only the inflated group.
                teacherRatingBar1 = (RatingBar) findView(R.id.studies_evaluate_teacher_rb1);
                teacherRatingBar2 = (RatingBar) findView(R.id.studies_evaluate_teacher_rb2);
                teacherRatingBar3 = (RatingBar) findView(R.id.studies_evaluate_teacher_rb3);
                teacherRatingBar4 = (RatingBar) findView(R.id.studies_evaluate_teacher_rb4);
            } else if (researchType == 2) {//自主研究小组评价
                ((ViewStub) findView(R.id.viewstub_own)).inflate();
                ownRatingBar1 = (RatingBar) findView(R.id.studies_evaluate_own_rb1);
                ownRatingBar2 = (RatingBar) findView(R.id.studies_evaluate_own_rb2);
                ownRatingBar3 = (RatingBar) findView(R.id.studies_evaluate_own_rb3);
            } else {//同学间评
                ((ViewStub) findView(R.id.viewstub_friend)).inflate();
                friendRatingBar1 = (RatingBar) findView(R.id.studies_evaluate_friend_rb1);
                friendRatingBar2 = (RatingBar) findView(R.id.studies_evaluate_friend_rb2);
                friendRatingBar3 = (RatingBar) findView(R.id.studies_evaluate_friend_rb3);
                friendRatingBar4 = (RatingBar) findView(R.id.studies_evaluate_friend_rb4);
            }
        } else {
            // Non-research activities need the in-page button because onCreateOptionsMenu turns
            // the menu item into a link to the report screen.
            commitButton.setVisibility(View.VISIBLE);
            ((ViewStub) findView(R.id.viewstub_other)).inflate();
            otherRatingBar = (RatingBar) findView(R.id.studies_evaluate_other_rb);
        }

        photosView = (PhotosView) findView(R.id.photosView);
        photosView.setSpanCount(3);
        photosView.setActivity(this);
        photosView.setOnVoiceClickListener(new PhotosView.OnVoiceClickListener() {
            @Override
            public void onVoiceClick(View view, Attachment attachment) {
                // The icon is switched on the calling thread first. Then the URL (user file prefix
                // plus attachment path) is handed to AudioPlayer on an io scheduler thread.
                playVoice(view);
                Observable.just(user.getWebFilePath() + attachment.getPath())
                        .subscribeOn(Schedulers.io())
                        .subscribe(new Consumer<String>() {
                            @Override
                            public void accept(String s) {
                                AudioPlayer.play(s, new MediaPlayer.OnCompletionListener() {
                                    @Override
                                    public void onCompletion(MediaPlayer mp) {
                                        // When playback completes, the player is stopped and
                                        // stopVoice restores the icon.
                                        AudioPlayer.stop();
                                        stopVoice();
                                    }
                                });
                            }
                        });
            }
        });
    }

    /**
     * Restores the previous row's static icon before starting the new one. The cast to
     * AnimationDrawable needs R.drawable.play_voice to be an animation drawable.
     */
    public void playVoice(View view) {
        if (playingVoiceView != null) {
            ImageView imageView = (ImageView) playingVoiceView.findViewById(R.id.item_simple_voice_image);
            imageView.setBackgroundResource(R.drawable.icon_voicesingle);
            playingVoiceView = null;
        }

        ImageView imageView = (ImageView) view.findViewById(R.id.item_simple_voice_image);
        imageView.setBackgroundResource(R.drawable.play_voice);
        AnimationDrawable rocketAnimation = (AnimationDrawable) imageView.getBackground();
        rocketAnimation.start();

        playingVoiceView = view;
    }

    /**
     * Does nothing when no row is playing.
     */
    public void stopVoice() {
        if (playingVoiceView != null) {
            ImageView imageView = (ImageView) playingVoiceView.findViewById(R.id.item_simple_voice_image);
            imageView.setBackgroundResource(R.drawable.icon_voicesingle);
            playingVoiceView = null;
        }
    }

    @Override
    protected void initListener() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        setOnClick(commitButton);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // For research activities the item submits, and in either branch its visibility works out
        // to !isShow. For other activities it is retitled to open the report screen and hidden for
        // user type 1.
        getMenuInflater().inflate(R.menu.menu_commit, menu);
        commitMenuItem = menu.findItem(R.id.menu_commit);
        //实践活动类型:1：研究性学习
        if (activityType == 1) {
            //评价人:1老师,2自主研究小组,3同学
            if (researchType == 2 && !isShow) {
                commitMenuItem.setVisible(true);
            } else {
                commitMenuItem.setVisible(isShow ? false : true);
            }
        } else {
            commitMenuItem.setVisible(user.getUserType() == 1 ? false : true);
            commitMenuItem.setTitle("评价记录");
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The same item saves for research activities. Otherwise it opens
            // StudiesEvaluateReportActivity with the logged-in user's own student id, name and
            // photo, not the evaluated student's.
            case R.id.menu_commit:
                if (activityType == 1) {
                    submitEvaluation();
                } else {
                    Bundle b = new Bundle();
                    b.putString("userId", userId);
                    b.putString("userName", userName);
                    b.putInt("activityType", activityType);
                    b.putString("studentId", user.getStudentId());
                    b.putString("studentName", user.getStudentName());
                    b.putString("studentHead", user.getStudentPhotoURL());
                    openActivity(StudiesEvaluateReportActivity.class, b);
                }
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * While uploads are still running, saveEvaluation runs only from the dialog's click listener;
     * otherwise it runs at once.
     */
    private void submitEvaluation() {
        if (uploadView.isUploading()) {
            uploadView.showUploadingDialog(this, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    saveEvaluation();
                }
            });
        } else {
            saveEvaluation();
        }
    }

    /**
     * Nothing is sent when buildRatingData returns null, because that method has already shown a
     * toast for an all-zero rating. The request carries the intent's class id, whereas
     * loadEvaluateDetail uses the user's class id.
     */
    private void saveEvaluation() {
        StudiesActiveRequest studiesActiveRequest = new StudiesActiveRequest();
        studiesActiveRequest.setClassId(classId);
        studiesActiveRequest.setCreateUserId(userId);
        studiesActiveRequest.setCreateUserName(userName);
        studiesActiveRequest.setResearchType(researchType);
        studiesActiveRequest.setStudentId(studentId);
        studiesActiveRequest.setResearchActivityType(activityType);
        if (!TextUtils.isEmpty(buildRatingData())) {
            studiesActiveRequest.setData(buildRatingData());
            studiesActiveRequest.setTermId(term.getTermId());
            studiesActiveRequest.setDescription(extraEditText.getText().toString());
            List<Attachment> list = collectAttachments();
            studiesActiveRequest.setAttachmentList(list);
            //实践活动类型:1：研究性学习
            if (activityType == 1) {
                // Request code 552 must match the success branch in onResult.
                presenter.saveStudies(studiesActiveRequest, 552);
            } else {
                presenter.saveUnStudies(studiesActiveRequest, 552);
            }
        }
    }

    //设置附件activityType： 实践活动类型,researchType: 评价类型
    private List<Attachment> collectAttachments() {
        // Sets two fields on each attachment the upload view returns: researchType receives
        // activityType and commentType receives researchType, the reverse of their names in the
        // request.
        List<Attachment> attachments = uploadView.getAttachments();
        for (Attachment attachment : attachments) {
            attachment.setResearchType(activityType);
            attachment.setCommentType(researchType);
        }
        return attachments;
    }

    //实践活动类型:1：研究性学习
    private String buildRatingData() {
        // Returns null after a toast when every bar of the active group is zero; a single non-zero
        // bar is enough. Otherwise each bar becomes an entry numbered from 1 with its stars cast
        // to int. For example, group bars 2, 0 and 5 give entries (1,2), (2,0) and (3,5) and
        // totalStars 7. totalStars casts the float sum, so half-star bars of 2.5 and 2.5 give 5
        // even though the entries hold 2 and 2.
        String ratingData = null;
        List<StudiesActiveDataBean> list = new ArrayList<>();
        if (activityType != 1) {
            if (otherRatingBar.getRating() == 0) {
                ToastUtils.show("至少评价一颗星!");
            } else {
                totalStars = (int) otherRatingBar.getRating();
                // Non-research activities send a single entry with index 1.
                list.add(new StudiesActiveDataBean(1, totalStars));
                ratingData = new Gson().toJson(list);
            }
        } else {
            //评价人：1老师,2自主研究小组,3同学
            if (researchType == 1) {
                if (teacherRatingBar1.getRating() == 0 && teacherRatingBar2.getRating() == 0 && teacherRatingBar3.getRating() == 0
                        && teacherRatingBar4.getRating() == 0) {
                    ToastUtils.show("至少评价一颗星!");
                } else {
                    list.add(new StudiesActiveDataBean(1, (int) teacherRatingBar1.getRating()));
                    list.add(new StudiesActiveDataBean(2, (int) teacherRatingBar2.getRating()));
                    list.add(new StudiesActiveDataBean(3, (int) teacherRatingBar3.getRating()));
                    list.add(new StudiesActiveDataBean(4, (int) teacherRatingBar4.getRating()));
                    totalStars = (int) (teacherRatingBar1.getRating() + teacherRatingBar2.getRating() + teacherRatingBar3.getRating() + teacherRatingBar4.getRating());
                    ratingData = new Gson().toJson(list);
                }
            } else if (researchType == 2) {
                if (ownRatingBar1.getRating() == 0 && ownRatingBar2.getRating() == 0 && ownRatingBar3.getRating() == 0) {
                    ToastUtils.show("至少评价一颗星!");
                } else {
                    list.add(new StudiesActiveDataBean(1, (int) ownRatingBar1.getRating()));
                    list.add(new StudiesActiveDataBean(2, (int) ownRatingBar2.getRating()));
                    list.add(new StudiesActiveDataBean(3, (int) ownRatingBar3.getRating()));
                    totalStars = (int) (ownRatingBar1.getRating() + ownRatingBar2.getRating() + ownRatingBar3.getRating());
                    ratingData = new Gson().toJson(list);
                }
            } else {
                if (friendRatingBar1.getRating() == 0 && friendRatingBar2.getRating() == 0 && friendRatingBar3.getRating() == 0 && friendRatingBar4.getRating() == 0) {
                    ToastUtils.show("至少评价一颗星!");
                } else {
                    list.add(new StudiesActiveDataBean(1, (int) friendRatingBar1.getRating()));
                    list.add(new StudiesActiveDataBean(2, (int) friendRatingBar2.getRating()));
                    list.add(new StudiesActiveDataBean(3, (int) friendRatingBar3.getRating()));
                    list.add(new StudiesActiveDataBean(4, (int) friendRatingBar4.getRating()));
                    totalStars = (int) (friendRatingBar1.getRating() + friendRatingBar2.getRating() + friendRatingBar3.getRating() + friendRatingBar4.getRating());
                    ratingData = new Gson().toJson(list);
                }
            }
        }
        return ratingData;
    }

    /**
     * Research activities load data in read-only mode. A student (user type 3) opening a group
     * evaluation also loads, with the student's own id replacing the intent's. For other
     * activities a student's id is set for the later save and nothing is loaded.
     */
    @Override
    protected void initData() {
        //实践活动类型:1：研究性学习
        if (activityType == 1) {
            if (isShow) {//查看已有评价
                loadEvaluateDetail();
            } else {
                if (user.getUserType() == 3 && researchType == 2) {//学生评价自己的小组
                    studentId = user.getStudentId();
                    loadEvaluateDetail();
                }
            }
        } else {
            if (user.getUserType() == 3) {
                studentId = user.getStudentId();
            }
        }

    }

    //评价人：1老师,2自主研究小组,3同学,  实践活动类型:1：研究性学习
    private void loadEvaluateDetail() {
        // Request code -1 routes the reply to the non-save branch of onResult.
        StudiesActiveRequest request = new StudiesActiveRequest();
        request.setClassId(user.getClassId());
        request.setTermId(term.getTermId());
        request.setStudentId(studentId);
        request.setResearchActivityType(activityType);
        request.setResearchType(researchType);
        presenter.loadStudiesEvaluateDetail(request, -1);
    }

    @Override
    protected void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.btn_commit:
                submitEvaluation();
                break;
        }
    }

    @Override
    public void showLoading() {
        if (!loadingDialog.isShowing()) {
            loadingDialog.show(loadingMessage);
        }
    }

    @Override
    public void hideLoading() {
        loadingDialog.dismiss();
    }

    @Override
    public void onError(String error) {

    }

    @Override
    public void onResult(Object data, int requestCode) {
        // A save reply with code 0 puts position and stars on the launching intent, sets RESULT_OK
        // and closes the screen. Other codes leave the screen as it is, and onError ignores
        // failures.
        if (requestCode == 552) {
            if (((BaseBean) data).getCode() == 0) {
                ToastUtils.show("评价成功!");
                Intent intent = getIntent();
                intent.putExtra("position", position);
                intent.putExtra("stars", totalStars);
                setResult(Activity.RESULT_OK, intent);
                onBackPressed();
            }
        } else {
            // Every request code other than 552 is treated as the detail reply. Only the first
            // root is used, and it counts as an existing evaluation when it has an id or a
            // non-empty index list.
            List<StudiesEvaluateRoot> list = (List<StudiesEvaluateRoot>) ((BaseBean) data).getTarget();
            if (list == null || list.size() <= 0) {
                return;
            }
            StudiesEvaluateRoot root = list.get(0);
            if (!TextUtils.isEmpty(root.getId()) || (root.getIndexList() != null && root.getIndexList().size() != 0)) {
                if (TextUtils.isEmpty(root.getDescription())) {
                    extraEditText.setVisibility(View.GONE);
                } else {
                    extraEditText.setVisibility(View.VISIBLE);
                    // The loaded comment is shown as static text: background removed and input
                    // disabled.
                    extraEditText.setBackgroundDrawable(null);
                    extraEditText.setEnabled(false);
                    extraEditText.setText(root.getDescription());
                }

                List<StudiesEvaluateIndex> indexList = root.getIndexList();
                if (indexList != null && indexList.size() > 0) {//取最新一条评价人信息
                    StudiesEvaluateIndex nearlyIndex = indexList.get(indexList.size() - 1);
                    ImageLoader.loadImage(this, nearlyIndex.getCreateUserImage(), R.drawable.icon_default_head, userLogo);
                    nameView.setText("" + nearlyIndex.getCreateUserName());
                    timeView.setText("" + DateUtils.formatDate(nearlyIndex.getCreateTime()));
                }

                photosView.setAttachments(root.getAttachmentList());
                // An empty list is still passed on so that the group-evaluation visibility logic
                // runs.
                showRatings(indexList != null ? indexList : new ArrayList<StudiesEvaluateIndex>());
            }
        }
    }

    //展示评星,实践活动类型:1：研究性学习,评价人：1老师,2自主研究小组,3同学
    private void showRatings(List<StudiesEvaluateIndex> indexList) {
        // For group evaluations the loaded data decides read-only mode. A research activity needs
        // more than one index entry, other activities at least one. For example, a research group
        // with one entry stays editable and keeps its submit item.
        if (researchType == 2) {
            if (activityType == 1) {
                isShow = indexList.size() > 1 ? true : false;
            } else {
                isShow = indexList.size() > 0 ? true : false;
            }
            if (commitMenuItem != null) {
                commitMenuItem.setVisible(!isShow);
            }
        }

        // Each loaded entry is copied into the bar with the matching index, and that bar is made
        // indicator-only. Entries with unknown indexes are skipped, and bars without an entry keep
        // their current value.
        if (isShow) {
            uploadView.setShow(true);
            //不是研究性学习
            if (activityType != 1) {
                // Non-research activities read only the first entry.
                if (!indexList.isEmpty()) {
                    StudiesEvaluateIndex index = indexList.get(0);
                    otherRatingBar.setRating(index.getStars());
                    otherRatingBar.setIsIndicator(true);
                }
            } else {
                for (int i = 0; i < indexList.size(); i++) {
                    StudiesEvaluateIndex index = indexList.get(i);
                    int scoreType = index.getIndex();
                    if (researchType == 1) {
                        if (scoreType == 1) {
                            teacherRatingBar1.setRating(index.getStars());
                            teacherRatingBar1.setIsIndicator(true);
                        } else if (scoreType == 2) {
                            teacherRatingBar2.setRating(index.getStars());
                            teacherRatingBar2.setIsIndicator(true);
                        } else if (scoreType == 3) {
                            teacherRatingBar3.setRating(index.getStars());
                            teacherRatingBar3.setIsIndicator(true);
                        } else if (scoreType == 4) {
                            teacherRatingBar4.setRating(index.getStars());
                            teacherRatingBar4.setIsIndicator(true);
                        }
                    } else if (researchType == 2) {
                        if (scoreType == 1) {
                            ownRatingBar1.setRating(index.getStars());
                            ownRatingBar1.setIsIndicator(true);
                        } else if (scoreType == 2) {
                            ownRatingBar2.setRating(index.getStars());
                            ownRatingBar2.setIsIndicator(true);
                        } else if (scoreType == 3) {
                            ownRatingBar3.setRating(index.getStars());
                            ownRatingBar3.setIsIndicator(true);
                        }
                    } else {
                        if (scoreType == 1) {
                            friendRatingBar1.setRating(index.getStars());
                            friendRatingBar1.setIsIndicator(true);
                        } else if (scoreType == 2) {
                            friendRatingBar2.setRating(index.getStars());
                            friendRatingBar2.setIsIndicator(true);
                        } else if (scoreType == 3) {
                            friendRatingBar3.setRating(index.getStars());
                            friendRatingBar3.setIsIndicator(true);
                        } else if (scoreType == 4) {
                            friendRatingBar4.setRating(index.getStars());
                            friendRatingBar4.setIsIndicator(true);
                        }
                    }
                }
            }
        }
    }
}
