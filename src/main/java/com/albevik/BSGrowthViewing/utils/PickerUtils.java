/*
 * Builds OptionsPickerView dialogs from the organizations saved at login, from
 * NonClubOrganizationBean trees, and from week lists. fillOrganizations turns organizations into
 * three parallel nested lists: schools, grades per school, and classes per grade, with indexes
 * that line up. builder gives every picker the same style. The class pickers turn the chosen
 * indexes into WheelBean callbacks. createPicker and createOptionsPicker return raw indexes, and
 * callers look them up in the lists they passed in.
 */
package com.albevik.BSGrowthViewing.utils;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.albevik.BSGrowthViewing.bean.GradeBean;
import com.albevik.BSGrowthViewing.bean.ClassBean;
import com.albevik.BSGrowthViewing.bean.Organization;
import com.albevik.BSGrowthViewing.bean.custom.WheelBean;
import com.albevik.BSGrowthViewing.bean.response.NonClubOrganizationBean;
import com.albevik.BSGrowthViewing.bean.response.UserBean;
import com.albevik.BSGrowthViewing.bean.response.WeekBean;
import com.bigkoo.pickerview.OptionsPickerView;

import org.litepal.crud.DataSupport;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择器：班级（学部/年级/班级，取自登录时保存的组织）、周次、多级选项
 */
public class PickerUtils {

    /**
     * 学部、年级、班级三级选择的回调
     */
    public interface OnWheelSelectListener {
        /**
         * Receives the chosen school, grade and class entries; with the "全部" variant, grade and
         * class may have an empty id.
         */
        void onWheelSelect(WheelBean school, WheelBean grade, WheelBean clazz);
    }

    /**
     * 班级选择器
     *
     * @param type 1 全部班级，其他值只有自己的班级
     */
    public static OptionsPickerView createClassPicker(Context context, int type, OnWheelSelectListener listener) {
        // This picker never adds the "全部" entries, whichever organization list is used.
        return createClassPicker(context, type == 1 ? Organization.getOranizations() : Organization.getOranizationsByMe(),
                false, listener);
    }

    /**
     * 全部班级的选择器，每个学部的年级前加一项"全部"（id 为空，表示整个学校）
     */
    public static OptionsPickerView createClassPicker(Context context, OnWheelSelectListener listener) {
        // Because "全部" is inserted first, the grade at picker index k is gradeList entry k-1.
        return createClassPicker(context, Organization.getOranizations(), true, listener);
    }

    /**
     * 两级选择器：第一级、第二级来自 list 及其 data，第三级（第二级各项的 data）只填入 thirdLevelItems 不显示
     */
    public static OptionsPickerView createPicker(Context context, List<NonClubOrganizationBean> list,
                                                 List<WheelBean> firstLevelItems,
                                                 List<List<WheelBean>> secondLevelItems,
                                                 List<List<List<WheelBean>>> thirdLevelItems,
                                                 OptionsPickerView.OnOptionsSelectListener listener) {
        // Results are appended to the caller's lists, so these should start empty for the picker
        // indexes to match them.
        for (NonClubOrganizationBean first : list) {
            firstLevelItems.add(wheel(first.getGradeCode(), first.getGradeName()));
            List<WheelBean> seconds = new ArrayList<>();
            List<List<WheelBean>> thirds = new ArrayList<>();
            // A node with null data still gets empty child lists, which keeps all three levels
            // aligned.
            if (first.getData() != null) {
                for (NonClubOrganizationBean second : first.getData()) {
                    seconds.add(wheel(second.getGradeCode(), second.getGradeName()));
                    List<WheelBean> items = new ArrayList<>();
                    if (second.getData() != null) {
                        for (NonClubOrganizationBean third : second.getData()) {
                            items.add(wheel(third.getGradeCode(), third.getGradeName()));
                        }
                    }
                    thirds.add(items);
                }
            }
            secondLevelItems.add(seconds);
            thirdLevelItems.add(thirds);
        }
        OptionsPickerView picker = builder(context, "请选择", listener).build();
        // Only two levels are shown; thirdLevelItems stays filled so the listener can look up a
        // third level using options1 and options2.
        picker.setPicker(firstLevelItems, secondLevelItems);
        return picker;
    }

    /**
     * 学部/年级两级选择器（全部班级）：gradeItems[学部] 填年级，classItems[学部][年级] 填该年级的班级（不显示）
     */
    public static OptionsPickerView createOptionsPicker(Context context, List<List<WheelBean>> gradeItems,
                                                        List<List<List<WheelBean>>> classItems,
                                                        OptionsPickerView.OnOptionsSelectListener listener) {
        List<WheelBean> schools = new ArrayList<>();
        // The school list stays local; only gradeItems and classItems reach the caller.
        fillOrganizations(Organization.getOranizations(), false, schools, gradeItems, classItems);
        OptionsPickerView picker = builder(context, "选择年级", listener).build();
        picker.setPicker(schools, gradeItems);
        return picker;
    }

    /**
     * 周次选择器
     */
    public static OptionsPickerView createWeekPicker(Context context, List<WeekBean> weeks,
                                                     OptionsPickerView.OnOptionsSelectListener listener) {
        OptionsPickerView picker = builder(context, "选择周次", listener).build();
        // A null week list gives an empty picker instead of a crash.
        picker.setPicker(weeks == null ? new ArrayList<WeekBean>() : weeks);
        return picker;
    }

    private static OptionsPickerView createClassPicker(Context context, List<Organization> organizations, boolean withAll,
                                                       final OnWheelSelectListener listener) {
        final List<WheelBean> schools = new ArrayList<>();
        final List<List<WheelBean>> grades = new ArrayList<>();
        final List<List<List<WheelBean>>> classes = new ArrayList<>();
        fillOrganizations(organizations, withAll, schools, grades, classes);
        OptionsPickerView picker = builder(context, "选择班级", new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // A school without grades, or a grade without classes, has an empty inner list; a
                // selection past its end is ignored instead of throwing. grades and classes have
                // one entry per school, so options1 can be checked against schools alone.
                if (options1 >= schools.size() || options2 >= grades.get(options1).size()
                        || options3 >= classes.get(options1).get(options2).size()) {
                    return;
                }
                // listener must not be null, or a valid selection throws here.
                listener.onWheelSelect(schools.get(options1), grades.get(options1).get(options2),
                        classes.get(options1).get(options2).get(options3));
            }
        }).build();
        picker.setPicker(schools, grades, classes);
        return picker;
    }

    /**
     * 学部 → 年级 → 班级。学部的 id 是用户所在学校的 id。
     */
    private static void fillOrganizations(List<Organization> organizations, boolean withAll, List<WheelBean> schools,
                                          List<List<WheelBean>> grades, List<List<List<WheelBean>>> classes) {
        // Every school entry gets the same id, the user's organization id, so school entries
        // differ only by name; with no stored user the id is null.
        UserBean user = DataSupport.findLast(UserBean.class);
        String schoolId = user == null ? null : user.getOrganizationId();
        if (organizations == null) {
            return;
        }
        for (Organization organization : organizations) {
            schools.add(wheel(schoolId, organization.getMultiSchoolTypeName()));
            List<WheelBean> gradeWheels = new ArrayList<>();
            List<List<WheelBean>> classWheels = new ArrayList<>();
            // The "全部" grade is paired with a single "全部" class list, so the grade and class
            // levels stay in step at index 0.
            if (withAll) {
                gradeWheels.add(wheel("", "全部"));
                List<WheelBean> all = new ArrayList<>();
                all.add(wheel("", "全部"));
                classWheels.add(all);
            }
            List<GradeBean> gradeList = organization.getGradeList();
            if (gradeList != null) {
                for (GradeBean grade : gradeList) {
                    gradeWheels.add(wheel(grade.getGradeId(), grade.getGradeName()));
                    List<WheelBean> gradeClasses = new ArrayList<>();
                    if (grade.getClassList() != null) {
                        for (ClassBean clazz : grade.getClassList()) {
                            gradeClasses.add(wheel(clazz.getClassId(), clazz.getClazzname()));
                        }
                    }
                    // A grade without classes still adds an empty list, keeping classes aligned
                    // with grades.
                    classWheels.add(gradeClasses);
                }
            }
            grades.add(gradeWheels);
            classes.add(classWheels);
        }
    }

    /**
     * All pickers share these labels, colours and text size; tapping outside the picker dismisses
     * it.
     */
    private static OptionsPickerView.Builder builder(Context context, String title,
                                                     OptionsPickerView.OnOptionsSelectListener listener) {
        return new OptionsPickerView.Builder(context, listener)
                .setTitleText(title)
                .setCancelText("取消")
                .setSubmitText("确定")
                .setSubmitColor(Color.BLUE)
                .setTitleColor(Color.BLACK)
                .setContentTextSize(18)
                .setOutSideCancelable(true);
    }

    private static WheelBean wheel(String id, String name) {
        WheelBean wheel = new WheelBean();
        wheel.setId(id);
        wheel.setName(name);
        return wheel;
    }
}
