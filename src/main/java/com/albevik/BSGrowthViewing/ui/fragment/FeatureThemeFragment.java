/*
 * Shows one scored detail: a title, its text content, a read-only star rating, a three-column grid
 * of attachments and a message, all taken from the arguments set by newInstance. Voice attachments
 * in the grid play when tapped. initListener builds the file URL from the stored user's web path
 * and hands it to AudioPlayer on an io thread. playVoice and stopVoice swap the tapped item's icon
 * between an animated image and a static one, and the playingView field links the two. The URL
 * needs the user that initData loads from LitePal.
 */
package com.albevik.BSGrowthViewing.ui.fragment;

import io.reactivex.functions.Consumer;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.bean.request.Attachment;
import com.albevik.BSGrowthViewing.bean.response.FeatureDetailBean;
import com.albevik.BSGrowthViewing.bean.response.UserBean;
import com.albevik.BSGrowthViewing.contract.MedalView;
import com.albevik.BSGrowthViewing.presenter.FeaturePresenter;
import com.albevik.BSGrowthViewing.utils.AudioPlayer;
import com.albevik.BSGrowthViewing.widget.PhotosView;

import org.litepal.crud.DataSupport;

import java.io.Serializable;
import java.util.List;

public class FeatureThemeFragment extends BaseFragment<MedalView,FeaturePresenter> implements MedalView {

    List<Attachment> attachments;
    TextView tv_title,tv_index_content,tv_message;
    PhotosView photosView;
    RatingBar rb_star;

    private FeatureDetailBean detail;
    private UserBean user;
    String message,title;

    public FeatureThemeFragment() {
    }

    /**
     * The detail and the attachment list both go in as Serializable. The list cast throws
     * ClassCastException unless the passed implementation is serializable.
     */
    public static FeatureThemeFragment newInstance(FeatureDetailBean detail,String title, String message,List<Attachment> attachments)  {
        FeatureThemeFragment fragment = new FeatureThemeFragment();
        Bundle args = new Bundle();
        args.putSerializable("param1", detail);
        args.putSerializable("attachments", (Serializable) attachments);
        args.putString("title", title);
        args.putString("message", message);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // initView dereferences detail without a null check, so the fragment must be created
            // through newInstance with a non-null detail.
            detail = (FeatureDetailBean) getArguments().getSerializable("param1");
            attachments=(List<Attachment>) getArguments().getSerializable("attachments");
            title= getArguments().getString("title");
            message= getArguments().getString("message");

        }
    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_feature_theme_fragement;
    }

    @Override
    protected void initView() {
        tv_title = findView(R.id.tv_title);
        tv_index_content =findView(R.id.tv_index_content);
        photosView =findView(R.id.photosView); //图片的展示
        photosView.setSpanCount(3);
        photosView.setFragment(this);
        rb_star = findView(R.id.rb_star);
        tv_message=findView(R.id.tv_message);
        tv_title.setText(title);
        tv_index_content.setText(detail.getContent());
        // When the content is null or empty, the view is hidden instead of leaving a blank gap.
        if (TextUtils.isEmpty(detail.getContent())) {
            tv_index_content.setVisibility(View.GONE);
        }
        // The score is cast to float for the bar, and setIsIndicator stops the user from changing
        // the rating.
        rb_star.setRating((float) detail.getScore());
        rb_star.setIsIndicator(true);
        // The attachments are handed over before the check, so a null or empty list still reaches
        // PhotosView, but the whole grid is hidden.
        photosView.setAttachments(attachments);
        if (attachments == null || attachments.size() == 0){
            photosView.setVisibility(View.GONE);
        }
        tv_message.setText(message);
    }
    @Override
    protected void initListener() {
        photosView.setOnVoiceClickListener(new PhotosView.OnVoiceClickListener() {
            @Override
            public void onVoiceClick(final View view, Attachment attachment) {
                // The icon animation starts at once, before the audio is fetched or prepared.
                playVoice(view);
                // The URL is the user's web file path with the attachment's relative path
                // appended. subscribeOn(Schedulers.io()) makes accept, and with it
                // AudioPlayer.play, run off the main thread.
                Observable.just( user.getWebFilePath() + attachment.getPath())
                        .subscribeOn( Schedulers.io())
                        .subscribe(new Consumer<String>() {
                            @Override
                            public void accept(String path) {
                                AudioPlayer.play(path, new MediaPlayer.OnCompletionListener() {
                                    @Override
                                    public void onCompletion(MediaPlayer mp) {
                                        // When playback finishes, the player is stopped and the
                                        // item's icon returns to the static image.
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
     * Holds the item view whose icon is animating, or null when none is. A new tap uses it to
     * reset the previous item before starting its own.
     */
    View playingView;

    /**
     * First restores any previously playing item's static icon. It then sets the animated drawable
     * as the tapped item's background and starts it. The cast requires play_voice to be an
     * animation-list drawable, otherwise it throws ClassCastException.
     */
    public void playVoice(View view) {
        if (playingView != null) {
            ImageView imageView = playingView.findViewById(R.id.item_simple_voice_image);
            imageView.setBackgroundResource(R.drawable.icon_voicesingle);
            playingView = null;
        }
        ImageView imageView = view.findViewById(R.id.item_simple_voice_image);
        imageView.setBackgroundResource(R.drawable.play_voice);
        AnimationDrawable animationDrawable = (AnimationDrawable) imageView.getBackground();
        animationDrawable.start();
        playingView = view;
    }
    /**
     * Restores the playing item's static icon and clears the marker. It does nothing when nothing
     * is playing, so calling it more than once is harmless.
     */
    public void stopVoice() {
        if (playingView != null) {
            ImageView imageView = playingView.findViewById(R.id.item_simple_voice_image);
            imageView.setBackgroundResource(R.drawable.icon_voicesingle);
            playingView = null;
        }
    }
    @Override
    public void showData(Object data) {

    }
    @Override
    public void showError(String msg) {

    }

    @Override
    protected void initData() {
        // Takes the last UserBean row stored through LitePal. When no row exists, user is null.
        user = DataSupport.findLast(UserBean.class);
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onLoadingEnded() {

    }

    @Override
    public void onLoadingStarted() {

    }
    @Override
    protected void onViewClick(View view) {

    }
}
