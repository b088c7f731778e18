/*
 * Edits one IndexBean: its content text, its attachments, and, when activityType is 2, whether it
 * is public. initData fills the title field and the upload view from the bean. The commit menu
 * item writes the edited values back into the bean and passes it, with the group and child
 * positions it arrived with, to an optional OnSaveListener. If attachments are still uploading,
 * saving waits until the user confirms through the dialog that the upload view shows.
 */
package com.albevik.BSGrowthViewing.ui.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.bean.response.IndexBean;
import com.albevik.BSGrowthViewing.contract.HonorView;
import com.albevik.BSGrowthViewing.presenter.MoralEducationPresenter;
import com.albevik.BSGrowthViewing.widget.UpLoadRecyclerView;

/**
 * 指标评定
 */

public class IndexUploadFragment extends BaseFragment<HonorView, MoralEducationPresenter>implements HonorView  {
    EditText title;
    UpLoadRecyclerView uploadView;
    RadioGroup typeGroup;

    IndexBean indexBean;
    /**
     * These are passed through unchanged to the save callback, so the caller can find which item
     * was edited.
     */
    int groupPosition ;
    int childPosition ;
    int activityType;
    OnSaveListener callback;
    /**
     * 1 means the open radio button was chosen; 2 is the default and covers every other case. It
     * is written to the bean even when the radio group is hidden.
     */
    int isPublic=2;

    public static IndexUploadFragment newInstance(IndexBean indexBean,int groupPosition,int childPosition,int activityType) {
        IndexUploadFragment fragment = new IndexUploadFragment();
        Bundle bundle=new Bundle();
        bundle.putSerializable("indexBean",indexBean);
        bundle.putInt("groupPosition",groupPosition);
        bundle.putInt("childPosition",childPosition);
        bundle.putInt("activityType",activityType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments()!=null){
            Bundle bundle =getArguments();
            indexBean = (IndexBean) bundle.getSerializable("indexBean");
            groupPosition = bundle.getInt("groupPosition");
            childPosition = bundle.getInt("childPosition");
            activityType = bundle.getInt("activityType");

        }
        setHasOptionsMenu(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragemt_index_upload;
    }

    @Override
    protected void initView() {
        title=findView(R.id.index_title);
        uploadView=findView(R.id.uploadview);
        uploadView.bindFragment(this);
        typeGroup=findView(R.id.index_group);
        // Only activity type 2 shows the public choice and its tip. For other types, isPublic
        // stays 2.
        if (activityType==2){
            typeGroup.setVisibility(View.VISIBLE);
            findView(R.id.tv_tip).setVisibility(View.VISIBLE);
        }else {
            typeGroup.setVisibility(View.GONE);
            findView(R.id.tv_tip).setVisibility(View.GONE);
        }
    }

    @Override
    protected void initListener() {
        // An unknown checked id falls back to 2, the same as the unopen button.
        typeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId){
                    case R.id.index_rbtn_unopen:
                        isPublic=2;
                        break;
                    case R.id.index_rbtn_open:
                        isPublic=1;
                        break;
                    default:
                        isPublic=2;
                        break;
                }
            }
        });
    }

    @Override
    protected void initData() {
        // The bean from the arguments must be non-null; its content and attachments seed the
        // editable views.
        title.setText(indexBean.getContent());
        uploadView.setAttachments(indexBean.getAttachmentList());
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void onViewClick(View view) {

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // menu_commit is inflated and its item retitled for this screen.
        inflater.inflate(R.menu.menu_commit,menu);
        menu.findItem(R.id.menu_commit).setTitle("确定");
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The item id is not checked. While an upload is running, saveIndex runs only from the
        // dialog's click callback; otherwise it runs at once.
        if (uploadView.isUploading()){
            uploadView.showUploadingDialog(context, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    saveIndex();
                }
            });
        }else {
            saveIndex();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Writes straight into indexBean. With no callback set, the edits stay only in this fragment's
     * bean.
     */
    private void saveIndex() {
        indexBean.setContent(title.getText().toString());
        indexBean.setAttachmentList(uploadView.getAttachments());
        indexBean.setIsPublic(isPublic);
        if (callback!=null){
            callback.onSave(indexBean,groupPosition,childPosition);
        }
    }

    /**
     * Loading start and end are handed to the base class.
     */
    @Override
    public void onLoadingStarted() {
        showLoading();
    }

    @Override
    public void onLoadingEnded() {
        hideLoading();
    }

    @Override
    public void showError(String error) {

    }

    @Override
    public void showData(Object object) {

    }

    public void setCallback(OnSaveListener callback) {
        this.callback = callback;
    }

    public interface OnSaveListener{
        void onSave(IndexBean indexBean,int groupPosition,int childPosition);
    }
}
