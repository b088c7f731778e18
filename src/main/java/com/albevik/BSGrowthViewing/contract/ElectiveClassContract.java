/*
 * Declares the view for an elective class screen. It shows a list of members and can be told to
 * refresh.
 */
package com.albevik.BSGrowthViewing.contract;

import com.alnora.baselibrary.base.BaseView;
import com.albevik.BSGrowthViewing.bean.response.ElectiveMember;
import com.albevik.BSGrowthViewing.listener.ActionListener;

import java.util.List;

public class ElectiveClassContract {
    public interface ElectiveClassView extends BaseView, ActionListener {

        void showMembers(List<ElectiveMember> data);

        void refresh();
    }

}
