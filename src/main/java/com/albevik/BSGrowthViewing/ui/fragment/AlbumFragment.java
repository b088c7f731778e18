/*
 * Shows a user's album in two steps. A child AlbumClassFragment lists classes, and picking one
 * reveals the photo panel and loads that class's photos for the current term. The visitor from the
 * arguments supplies the user id for both steps. Photo results come back through onPositionData
 * tagged with TYPE_PHOTOS and are turned into Attachment items so PhotoAdapter can show them;
 * onError empties the grid.
 */
package com.albevik.BSGrowthViewing.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.adapter.PhotoAdapter;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.VisitorBean;
import com.albevik.BSGrowthViewing.bean.request.AlbumRequest;
import com.albevik.BSGrowthViewing.bean.request.Attachment;
import com.albevik.BSGrowthViewing.bean.response.AlbumBean;
import com.albevik.BSGrowthViewing.bean.response.TermBean;
import com.albevik.BSGrowthViewing.contract.ProgressTagView;
import com.albevik.BSGrowthViewing.presenter.AlbumPresenter;
import com.albevik.BSGrowthViewing.utils.TermManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 相册：先列出相册主人有相册的班级（AlbumClassFragment），选中一个班级后显示该班本学期的相片；
 * 返回键先从相片回到班级列表（handleBackPressed）。由 AlbumActivity 承载。
 */
public class AlbumFragment extends BaseFragment<ProgressTagView, AlbumPresenter> implements ProgressTagView,
        AlbumClassFragment.OnClassSelectedListener {

    /**
     * 相片请求的类型，随结果回到 onPositionData
     */
    private static final int TYPE_PHOTOS = 2;

    private VisitorBean visitor;
    private AlbumClassFragment classFragment;
    private LinearLayout photosLayout;
    private TextView classView;
    private RecyclerView recyclerView;
    private PhotoAdapter photoAdapter;
    /**
     * Replaced, not changed in place, by each result or error, then passed to
     * photoAdapter.setData.
     */
    private List<Attachment> photos = new ArrayList<>();

    public static AlbumFragment newInstance(VisitorBean visitor) {
        AlbumFragment fragment = new AlbumFragment();
        Bundle args = new Bundle();
        args.putSerializable("visitor", visitor);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // A missing argument leaves visitor null, and the user id is then sent as null.
            visitor = (VisitorBean) getArguments().getSerializable("visitor");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_album;
    }

    @Override
    protected void initView() {
        photosLayout = findView(R.id.ll_photos);
        classView = findView(R.id.tv_class);
        recyclerView = findView(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        photoAdapter = new PhotoAdapter(photos);
        recyclerView.setAdapter(photoAdapter);
    }

    @Override
    protected void initData() {
        // The child fragment reports its selection back through onClassSelected, because this
        // fragment is its listener.
        classFragment = AlbumClassFragment.newInstance(visitor == null ? null : visitor.getUserId());
        classFragment.setOnItemClickListener(this);
        // Added into this fragment's child container, so it lives and is removed along with this
        // fragment.
        getChildFragmentManager().beginTransaction().add(R.id.container_album_class, classFragment).commit();
    }

    @Override
    public void onClassSelected(String classId, String className) {
        classView.setText(className);
        // The photo panel stays visible until handleBackPressed hides it.
        photosLayout.setVisibility(View.VISIBLE);
        TermBean term = TermManager.getInstance().getCurrentTerm();
        AlbumRequest request = new AlbumRequest();
        request.setUserId(visitor == null ? null : visitor.getUserId());
        // A missing current term sends a null term id rather than failing here.
        request.setTermId(term == null ? null : term.getTermId());
        request.setClassid(classId);
        presenter.loadAlbum(request, TYPE_PHOTOS);
    }

    /**
     * 正在看相片时回到班级列表并返回 true；已在班级列表时返回 false，由界面关闭
     */
    public boolean handleBackPressed() {
        // The null check covers a call made before initView has set up the layout.
        if (photosLayout != null && photosLayout.getVisibility() == View.VISIBLE) {
            photosLayout.setVisibility(View.GONE);
            return true;
        }
        return false;
    }

    @Override
    public void onPositionData(int position, Object t) {
        // Results with any other tag are ignored.
        if (position == TYPE_PHOTOS) {
            List<AlbumBean> albums = ((BaseBean<List<AlbumBean>>) t).getTarget();
            photos = new ArrayList<>();
            if (albums != null) {
                for (AlbumBean album : albums) {
                    Attachment attachment = new Attachment();
                    // Only the path is copied from each album entry; nothing else from AlbumBean
                    // is shown.
                    attachment.setPath(album.getPath());
                    photos.add(attachment);
                }
            }
            photoAdapter.setData(photos);
        }
    }

    @Override
    public void onError(String msg) {
        // On failure the grid is cleared, so photos of a previously selected class are not shown
        // under the new class name.
        photos = new ArrayList<>();
        photoAdapter.setData(photos);
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
