/*
 * Declares a view, with no action listener, that shows member and class lists. The two member
 * calls need an ArrayList, while the class call takes any List.
 */
package com.albevik.BSGrowthViewing.contract;

import com.alnora.baselibrary.base.BaseView;
import com.albevik.BSGrowthViewing.bean.ClassBean;
import com.albevik.BSGrowthViewing.bean.response.ElectiveMember;

import java.util.ArrayList;
import java.util.List;

public class ElectiveClassListContract {
    public interface ElectiveClassListView extends BaseView {
        void showMembers(ArrayList<ElectiveMember> data);

        void showClasses(List<ClassBean> data);

        void showOtherMembers(ArrayList<ElectiveMember> data);
    }
}
