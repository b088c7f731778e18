/*
 * Loads and shows one student's physical health details in one of three forms chosen by the type
 * extra. For body form and body function, the presenter returns dates plus one index per measure.
 * Each index becomes a two-line chart comparing the student with the grade. For physical quality,
 * it returns an analysis text and an item list for a plain adapter. The type chosen in initData is
 * passed as the request code and comes back in onResult, where it decides how the target is cast.
 */
package com.albevik.BSGrowthViewing.ui.growthReport;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.adapter.ReportSoundMindQualityAdapter;
import com.albevik.BSGrowthViewing.adapter.SoundInBodyAndMindDetailAdapter;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.GrowthReportRequest;
import com.albevik.BSGrowthViewing.bean.response.SoundMindAnalyze;
import com.albevik.BSGrowthViewing.bean.response.SoundMindAnalyzeBean;
import com.albevik.BSGrowthViewing.bean.response.SoundMindEnginery;
import com.albevik.BSGrowthViewing.bean.response.SoundMindForm;
import com.albevik.BSGrowthViewing.bean.response.UserBean;
import com.albevik.BSGrowthViewing.contract.GrowthCommentPositionView;
import com.albevik.BSGrowthViewing.presenter.StudentGrowthPresenter;
import com.albevik.BSGrowthViewing.ui.BaseActivity;
import com.albevik.BSGrowthViewing.utils.ChartColors;
import com.albevik.BSGrowthViewing.widget.DiyDecoration;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * 身心健康详细数据：380 身体形态、381 身体机能（每个指标一条历次测试的曲线，本人与年级平均），
 * 382 身体素质（最近一次测试的各项与年级平均、等级）。
 */
public class SoundInBodyAndMindDetailActivity extends BaseActivity<GrowthCommentPositionView, StudentGrowthPresenter>
        implements GrowthCommentPositionView {

    public static final int TYPE_FORM = 380;
    public static final int TYPE_ENGINERY = 381;
    public static final int TYPE_QUALITY = 382;

    RecyclerView recyclerView;
    TextView analyzeText;
    SoundInBodyAndMindDetailAdapter lineAdapter;
    ReportSoundMindQualityAdapter qualityAdapter;

    private String studentId;
    private String studentName;
    private String classId;
    private String termId;
    private int type;
    private UserBean user;

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            studentId = bundle.getString("studentId");
            studentName = bundle.getString("studentName");
            classId = bundle.getString("classId");
            termId = bundle.getString("termId");
            // A missing type falls back to body form.
            type = bundle.getInt("type", TYPE_FORM);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sound_in_body_and_mind_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Any type other than 380 and 381 is titled as physical quality, matching the else
        // branches in initData and onResult.
        setTitle(type == TYPE_FORM ? "身体形态" : type == TYPE_ENGINERY ? "身体机能" : "身体素质");
        setSubtitleText(studentName);
        initToolbar();
        analyzeText = findView(R.id.tv_analyze);
        recyclerView = findView(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DiyDecoration(this));
    }

    @Override
    protected void initListener() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void initData() {
        // The school id comes from the organization of the last stored user, so a stored login
        // must exist before this screen opens.
        user = DataSupport.findLast(UserBean.class);
        // Only the adapter for the chosen type is created. onResult reaches each adapter only
        // through the branch for the type requested here.
        if (type == TYPE_QUALITY) {
            qualityAdapter = new ReportSoundMindQualityAdapter(new ArrayList<SoundMindAnalyzeBean>());
            recyclerView.setAdapter(qualityAdapter);
        } else {
            lineAdapter = new SoundInBodyAndMindDetailAdapter(new ArrayList<LineData>());
            recyclerView.setAdapter(lineAdapter);
        }
        GrowthReportRequest request = new GrowthReportRequest();
        request.setSchoolId(user.getOrganizationId());
        request.setClassId(classId);
        request.setTermId(termId);
        request.setStudentId(studentId);
        if (type == TYPE_FORM) {
            presenter.soundMindForm(request, TYPE_FORM);
        } else if (type == TYPE_ENGINERY) {
            presenter.soundMindEnginery(request, TYPE_ENGINERY);
        } else {
            presenter.soundMindQuality(request, TYPE_QUALITY);
        }
    }

    @Override
    protected void onViewClick(View view) {

    }

    @Override
    public void onResult(Object data, int requestCode) {
        // The raw cast keeps the target untyped until requestCode picks its class; a null target
        // leaves the empty list on screen.
        Object target = ((BaseBean) data).getTarget();
        if (target == null) {
            return;
        }
        if (requestCode == TYPE_FORM) {
            SoundMindForm form = (SoundMindForm) target;
            showLines(form.getDateList(), form.getIndexList());
        } else if (requestCode == TYPE_ENGINERY) {
            SoundMindEnginery enginery = (SoundMindEnginery) target;
            // Function data uses the same index type as form data, so both go through showLines.
            showLines(enginery.getDateList(), enginery.getIndexList());
        } else {
            SoundMindAnalyze analyze = (SoundMindAnalyze) target;
            // An empty analysis shows "暂无", and for this type the text view stays visible.
            analyzeText.setText(TextUtils.isEmpty(analyze.getAnalysisContent()) ? "暂无" : analyze.getAnalysisContent());
            if (analyze.getIndexList() != null) {
                qualityAdapter.setData(analyze.getIndexList());
            }
        }
    }

    /**
     * 每个指标一张折线图：第一条线为本人（标签"本人"+指标名，适配器去掉前两个字作标题），第二条为年级平均。
     */
    private void showLines(List<String> dates, List<SoundMindForm.IndexBean> indexes) {
        List<LineData> charts = new ArrayList<>();
        if (indexes != null) {
            for (SoundMindForm.IndexBean index : indexes) {
                // The unit is added in brackets only when present. For example, a measure named
                // Height with unit cm gives Height(cm), and the two lines are labelled
                // 本人Height(cm) and 年级Height(cm).
                String name = TextUtils.isEmpty(index.getUnit()) ? index.getTypeName() : index.getTypeName() + "(" + index.getUnit() + ")";
                List<ILineDataSet> sets = new ArrayList<>();
                // Palette entries 0 and 1 tell the student from the grade, so the palette needs at
                // least two colors.
                sets.add(lineSet("本人" + name, index.getStudentList(), ChartColors.getColors().get(0)));
                sets.add(lineSet("年级" + name, index.getGradeList(), ChartColors.getColors().get(1)));
                charts.add(new LineData(sets));
            }
        }
        // Hidden because the analysis text is used only for physical quality.
        analyzeText.setVisibility(View.GONE);
        // Dates go separately as axis labels; a null list is replaced by an empty one.
        lineAdapter.setDataWithLabels(charts, dates == null ? new ArrayList<String>() : dates);
    }

    private LineDataSet lineSet(String label, List<Double> values, int color) {
        List<Entry> entries = new ArrayList<>();
        if (values != null) {
            for (int i = 0; i < values.size(); i++) {
                // X is the position in the list, not a date, so student values, grade values and
                // dates are matched by index: the third value sits at x = 2 under the third date.
                // A null value list yields a line with no points.
                entries.add(new Entry(i, values.get(i).floatValue()));
            }
        }
        LineDataSet set = new LineDataSet(entries, label);
        set.setColor(color);
        set.setCircleColor(color);
        return set;
    }

    @Override
    public void onLoadingStarted() {
        loadingDialog.show(context);
    }

    @Override
    public void onLoadingEnded() {
        loadingDialog.dismiss();
    }

    @Override
    public void onError(String msg) {

    }
}
