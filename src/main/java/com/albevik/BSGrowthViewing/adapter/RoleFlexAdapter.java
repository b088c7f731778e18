/*
 * Shows RoleBean names as selectable flex-box chips and records the choice in two places: the
 * isSelect flag on each RoleBean in the shared roles list, and a separate selectedRoles list. The
 * base class creates views through a raw type, and they are passed by cast to the RoleBean
 * overload, which styles each chip from its current isSelect flag. The base class's select and
 * unselect callbacks flip that flag, restyle the chip, and add the role to selectedRoles or remove
 * it. The role named "指定老师" is the exception: it is never put in that list.
 */
package com.albevik.BSGrowthViewing.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.bean.response.RoleBean;
import com.albevik.BSGrowthViewing.widget.flexbox.FlexboxBaseAdapter;

import java.util.ArrayList;
import java.util.List;

public class RoleFlexAdapter extends FlexboxBaseAdapter {
    /**
     * The same list object given to the base class, so positions here and in the base class refer
     * to the same elements.
     */
    private List<RoleBean> roles;
    /**
     * Roles chosen through onItemSelected, in selection order. getSelectedRoles returns this list
     * itself. A role already flagged isSelect when the adapter is built is not in it until
     * onItemSelected runs for it.
     */
    private List<RoleBean> selectedRoles=new ArrayList<>();
    private boolean  listenerEnabled=true;



    public interface RoleSelectListener{
        void onRoleSelected(ViewGroup parent, View view, int position);

    }
    private RoleSelectListener listener;


    public RoleFlexAdapter( List roles) {
        super(roles);
        this.roles = roles;
    }
    @Override
    protected View createItemView(ViewGroup parent, int position, Object data) {
        // Raw-typed entry point. The cast requires every element of the list to be a RoleBean, or
        // it throws ClassCastException.
        return createItemView(parent,position,(RoleBean) data);
    }

    protected RoleBean getRole(int position) {
        return (RoleBean) super.getItem(position);
    }

    @Override
    protected int getItemCount() {
        return super.getItemCount();
    }

    @Override
    protected Object getItem(int position) {
        return getRole(position);
    }

    protected View createItemView(ViewGroup parent, int position, RoleBean data) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notice_flex, parent, false);
        TextView tv = (TextView) view.findViewById(R.id.item_home_btn_text);
        // Concatenating "" turns a null role name into the text "null" instead of passing null to
        // setText.
        tv.setText(roles.get(position).getRoleName() + "");

        // Styling comes from the bean's flag, not from view state, so a re-created chip keeps its
        // selected look.
        if (roles.get(position).isSelect()) {
            tv.setBackgroundResource(R.drawable.shape_text_notice_flex);
            tv.setTextColor(parent.getContext().getResources().getColor(R.color.white));
        } else {
            tv.setTextColor(parent.getContext().getResources().getColor(R.color.textColor));
            tv.setBackgroundColor(parent.getContext().getResources().getColor(R.color.white));
        }
        return view;
    }

    @Override
    protected void onItemSelected(ViewGroup parent, View view, int position) {
        roles.get(position).setSelect(true);
        TextView tv = (TextView) view.findViewById(R.id.item_home_btn_text);
        tv.setBackgroundResource(R.drawable.shape_text_notice_flex);
        tv.setTextColor(parent.getContext().getResources().getColor(R.color.white));
        // equals is called on the role name, so the name must be non-null here.
        if (!roles.get(position).getRoleName().equals("指定老师"))
            selectedRoles.add(roles.get(position));
        if(!listenerEnabled){
            listener.onRoleSelected(parent, view, position);
        }
    }

    @Override
    protected void onItemUnselected(ViewGroup parent, View view, int position) {
        roles.get(position).setSelect(false);
        TextView tv = (TextView) view.findViewById(R.id.item_home_btn_text);
        tv.setBackgroundColor(parent.getContext().getResources().getColor(R.color.white));
        tv.setTextColor(parent.getContext().getResources().getColor(R.color.textColor));
        if (!roles.get(position).getRoleName().equals("指定老师")){
            // remove drops the first element equal to this role, and does nothing if the role is
            // absent.
            selectedRoles.remove(roles.get(position));
        }
    }

    public List<RoleBean> getSelectedRoles() {
        return selectedRoles;
    }
}
