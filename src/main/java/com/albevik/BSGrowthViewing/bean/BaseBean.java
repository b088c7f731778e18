/*
 * Generic response envelope that holds a result code, a message, a typed payload and paging data,
 * and it can also be stored as a LitePal row because it extends DataSupport.
 */
package com.albevik.BSGrowthViewing.bean;

import com.albevik.BSGrowthViewing.bean.custom.PagerInfo;

import org.litepal.crud.DataSupport;

public class BaseBean<T> extends DataSupport {
    /**
     * Gson uses these field names as the JSON keys, exactly as written, so renaming a field
     * changes the keys it reads and writes.
     */
    int Code;
    String Message;
    T Target;
    PagerInfo PagerInfo;

    public int getCode() {
        return Code;
    }

    public void setCode(int code) {
        Code = code;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public T getTarget() {
        return Target;
    }

    public void setTarget(T target) {
        Target = target;
    }

    public PagerInfo getPagerInfo() {
        return PagerInfo;
    }

    public void setPagerInfo(PagerInfo pagerInfo) {
        PagerInfo = pagerInfo;
    }



    /**
     * The synchronized keyword locks this instance, so two threads saving the same object run one
     * after the other; saves of different objects still run at the same time.
     */
    @Override
    public synchronized boolean saveOrUpdate(String... conditions) {
        return super.saveOrUpdate(conditions);
    }

    @Override
    public String toString() {
        return "BaseBean{" +
                "Code=" + Code +
                ", Message='" + Message + '\'' +
                ", Target=" + Target +
                ", PagerInfo=" + PagerInfo +
                '}';
    }
}
