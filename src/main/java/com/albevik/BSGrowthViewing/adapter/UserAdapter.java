/*
 * Shows each UserInfo as a plain text chip with the user name, using the same item layout as the
 * tag adapters but without any selection highlight.
 */
package com.albevik.BSGrowthViewing.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.bean.response.UserInfo;
import com.albevik.BSGrowthViewing.widget.flexbox.FlexboxBaseAdapter;

import java.util.List;

public class UserAdapter extends FlexboxBaseAdapter<UserInfo> {

    public UserAdapter(List<UserInfo> datas) {
        super(datas);
    }

    @Override
    protected View createItemView(ViewGroup parent, int position, UserInfo info) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notice_flex,parent,false);
        TextView textView=view.findViewById(R.id.item_home_btn_text);
        // The name is shown exactly as the bean holds it, with no conversion.
        textView.setText(info.getUserName());
        return view;
    }
}
