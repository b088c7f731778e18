/*
 * Declares a student view that receives a list of names and separate selected and unselected
 * member lists. It also has calls for the empty state and for hiding loading.
 */
package com.albevik.BSGrowthViewing.contract;

import com.alnora.baselibrary.base.BaseView;
import com.albevik.BSGrowthViewing.bean.response.ElectiveMember;
import com.albevik.BSGrowthViewing.listener.ActionListener;

import java.util.List;

public class ElectiveStudentContract {
    public interface ElectiveStudentView extends BaseView, ActionListener {
        void showNames(List<String> data);

        void showSelected(List<ElectiveMember> data);

        void showUnselected(List<ElectiveMember> data);

        void showEmpty();

        void hideLoading();
    }

}
