/*
 * Describes one function menu entry by code, name, icon, permission code and order number, and
 * nests its sub-entries as a list of the same type. Sorting a list of these beans puts the lowest
 * OrderNum first.
 */
package com.albevik.BSGrowthViewing.bean.response;

import android.support.annotation.NonNull;

import java.io.Serializable;
import java.util.List;

/**
 * 功能菜单的一项, with its sub functions in ClientList.
 * Passed between screens in a Bundle, hence Serializable; menus are shown in OrderNum order.
 */
public class FunctionBean implements Serializable, Comparable {

    private String Code;
    private String Name;
    private String Icon;
    private String PermissionCode;
    private int OrderNum;
    /**
     * For Java serialization to succeed, the list object and every nested FunctionBean in it must
     * be serializable at run time. A null list serializes as null.
     */
    private List<FunctionBean> ClientList;

    public String getCode() {
        return Code;
    }

    public void setCode(String Code) {
        this.Code = Code;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getIcon() {
        return Icon;
    }

    public void setIcon(String Icon) {
        this.Icon = Icon;
    }

    public String getPermissionCode() {
        return PermissionCode;
    }

    public void setPermissionCode(String PermissionCode) {
        this.PermissionCode = PermissionCode;
    }

    public int getOrderNum() {
        return OrderNum;
    }

    public void setOrderNum(int OrderNum) {
        this.OrderNum = OrderNum;
    }

    public List<FunctionBean> getClientList() {
        return ClientList;
    }

    public void setClientList(List<FunctionBean> ClientList) {
        this.ClientList = ClientList;
    }

    @Override
    public int compareTo(@NonNull Object o) {
        // The argument must be a FunctionBean. Lower OrderNum comes first.
        FunctionBean bean = (FunctionBean) o;
        // Compares instead of subtracting, so extreme values cannot overflow: OrderNum 2 against 5
        // gives -1, 5 against 5 gives 0, and Integer.MIN_VALUE against 1 still gives -1. A null
        // argument throws NullPointerException at bean.OrderNum.
        return OrderNum < bean.OrderNum ? -1 : (OrderNum == bean.OrderNum ? 0 : 1);
    }
}
