package com.albevik.BSGrowthViewing.contract;

import com.alnora.baselibrary.base.BaseView;
import com.albevik.BSGrowthViewing.bean.response.ElectiveMember;
import com.albevik.BSGrowthViewing.listener.ActionListener;

import java.util.ArrayList;

public class ElectiveApplyContract {
    /**
     * Both member calls require ArrayList rather than any List; onCancel2 is a separate method
     * from any inherited onLoadingStarted.
     */
    public interface ElectiveApplyView extends BaseView, ActionListener {

        void showMembers(ArrayList<ElectiveMember> data);

        void showSelected(ArrayList<ElectiveMember> data);


        void onSubmit();

        void onReset();

        void onCancel2();

    }
}
