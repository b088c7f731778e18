/*
 * Shows the class albums for one user in a two-column grid, and passes the tapped class's id and
 * name to a registered listener. The user id arrives as an argument. loadAlbum sends it with tag
 * 0, and onPositionData replaces the shown list with the reply's target.
 */
package com.albevik.BSGrowthViewing.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.utils.DimenUtils;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.adapter.AlbumClassAdapter;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.AlbumRequest;
import com.albevik.BSGrowthViewing.bean.response.ClassAlbumBean;
import com.albevik.BSGrowthViewing.contract.ProgressTagView;
import com.albevik.BSGrowthViewing.presenter.AlbumPresenter;
import com.albevik.BSGrowthViewing.utils.RecyclerViewHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 相册-> 班级相册
 */
public class AlbumClassFragment extends BaseFragment<ProgressTagView, AlbumPresenter> implements ProgressTagView {
    RecyclerView recyclerView;

    List<ClassAlbumBean> albumList;
    AlbumClassAdapter adapter;
    String userId;

    public static AlbumClassFragment newInstance(String userId) {
        AlbumClassFragment fragment = new AlbumClassFragment();
        Bundle args = new Bundle();
        args.putString("userId", userId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            this.userId = getArguments().getString("userId");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_album_class;
    }

    @Override
    protected void initView() {
        recyclerView = (RecyclerView) findView(R.id.recyclerView);
        // The same 5dp padding on all sides keeps the grid away from the screen edges.
        int padding = DimenUtils.dp2px(5.0F);
        recyclerView.setPadding(padding, padding, padding, padding);
        new RecyclerViewHelper.Builder(recyclerView)
                .setGridLayout(2, 1)
                .build();
    }

    @Override
    protected void initListener() {
        // Uses the adapter made in initData. A tap does nothing when no listener is set.
        adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                ClassAlbumBean item = adapter.getItem(position);
                if (listener != null) {
                    listener.onClassSelected(item.getClassId(), item.getClassName());
                }
            }
        });
    }

    @Override
    protected void initData() {

        albumList = new ArrayList<>();
        adapter = new AlbumClassAdapter(albumList);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void loadData() {
        loadAlbum();
    }

    @Override
    protected void onViewClick(View view) {

    }

    private void loadAlbum() {
        AlbumRequest request = new AlbumRequest();
        request.setUserId(userId);
        // Tag 0 comes back as the position in onPositionData, which handles only this one request.
        presenter.loadClassAlbum(request, 0);
    }

    @Override
    public void onLoadingStarted() {
        showLoading();
    }

    @Override
    public void onLoadingEnded() {
        hideLoading();
    }

    @Override
    public void onPositionData(int position, Object obj) {
        BaseBean<List<ClassAlbumBean>> temp = (BaseBean) obj;
        // Replaces the whole list with the reply; there is no paging.
        albumList = temp.getTarget();
        adapter.setData(albumList);
    }

    OnClassSelectedListener listener;

    @Override
    public void onError(String s) {

    }

    /**
     * Registers the listener that row taps call with the class id and name.
     */
    public void setOnItemClickListener(OnClassSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnClassSelectedListener {
        void onClassSelected(String classId, String className);
    }
}
