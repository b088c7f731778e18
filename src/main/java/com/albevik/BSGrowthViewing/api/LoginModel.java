/*
 * Logs a user in, then chains two more requests on the same stream, first the user's permissions
 * and then the function menu, before the caller hears of success. When the login response arrives,
 * it stores the user and token, clears stored terms and starts four independent background loads
 * of week terms, terms and organizations, which save their results through LitePal. The fields
 * loginBean and currentUserId carry the login result across the chain, so the final step can save
 * the menu under the user's id and return the login BaseBean to the callback. The callback sees
 * onStarted, then onSuccess once the menu is saved, then onEnd, or onFailed if any step of the
 * chain fails.
 */
package com.albevik.BSGrowthViewing.api;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.alnora.baselibrary.utils.LogUtils;
import com.alnora.baselibrary.utils.SpUtils;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.Organization;
import com.albevik.BSGrowthViewing.bean.request.FunctionRequest;
import com.albevik.BSGrowthViewing.bean.request.LoginRequest;
import com.albevik.BSGrowthViewing.bean.request.OrganizationRequest;
import com.albevik.BSGrowthViewing.bean.request.TermRequest;
import com.albevik.BSGrowthViewing.bean.request.UserPermissionRequest;
import com.albevik.BSGrowthViewing.bean.response.FunctionBean;
import com.albevik.BSGrowthViewing.bean.response.FunctionMenu;
import com.albevik.BSGrowthViewing.bean.response.TermBean;
import com.albevik.BSGrowthViewing.bean.response.UserBean;
import com.albevik.BSGrowthViewing.bean.response.WeekBean;
import com.albevik.BSGrowthViewing.listener.BaseRequestCallback;

import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * 登陆Model
 */
public class LoginModel extends BaseApi {

    /**
     * Set in each flatMap to the login response so that the final observer can pass it to
     * onSuccess; it is reassigned on every login call.
     */
    BaseBean<UserBean> loginBean;
    /**
     * Taken from the login response before its code is checked, and used as the key for the saved
     * FunctionMenu row.
     */
    String currentUserId;
    /**
     * 登录
     */
    public void login(LoginRequest request, final BaseRequestCallback callBack) {
        // Called on the caller's thread before the request is subscribed.
        callBack.onStarted();
        Observable<BaseBean<UserBean>> userRequest= apiServer.login(request);
        // The login request runs on IO, but doOnNext comes after observeOn(mainThread), so its
        // database writes and the four load calls run on the main thread; the later observeOn(io)
        // moves the permission and menu steps back to IO.
        userRequest.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<BaseBean<UserBean>>() {
                    @Override
                    public void accept(BaseBean<UserBean> beanBean) {
                        LogUtils.log(Thread.currentThread().getName());
                        // currentUserId is taken even when the response code is not 0.
                        currentUserId=beanBean.getTarget().getUserId();

                        // Only a code of 0 replaces the stored user and token: every UserBean row
                        // is deleted first, so at most one user stays saved, and the token goes
                        // into the "token" preferences file.
                        if(beanBean.getCode()==0){
                            DataSupport.deleteAll(UserBean.class);
                            UserBean bean=beanBean.getTarget();
                            bean.save();
                            SpUtils.getInstance("token").put("token",bean.getToken());
                        }
                        // Terms are cleared whatever the code. The loads below each subscribe on
                        // their own, and the login chain does not wait for them or see their
                        // results.
                        DataSupport.deleteAll(TermBean.class);
                        // Type 1 loads week terms and type 2 loads terms. Organizations are loaded
                        // twice: with 1, keyed by the organization id, and with 2, keyed by the
                        // user id (see buildOrganizationRequest).
                        loadWeekTerms(beanBean.getTarget(),1);
                        loadTerms(beanBean.getTarget(),2);
                        loadOrganizations(beanBean.getTarget(),1);
                        loadOrganizations(beanBean.getTarget(),2);
                    }
                })
                .observeOn(Schedulers.io())
                .flatMap(new Function() {
                    @Override
                    public Object apply(Object o) {
                        return toPermissionRequest((BaseBean) o);
                    }

                    public ObservableSource<BaseBean<List<String>>> toPermissionRequest(BaseBean<UserBean> userBeanBaseBean) {
                        LoginModel.this.loginBean=userBeanBaseBean;
                        return requestPermissions(userBeanBaseBean.getTarget().getUserId());
                    }
                },new BiFunction<BaseBean<UserBean>, BaseBean<List<String>>,BaseBean<UserBean>>() {
                    @Override
                    public BaseBean<UserBean> apply( BaseBean<UserBean>   userBeanBaseBean,  BaseBean<List<String>> listBaseBean) {
                        LogUtils.log(listBaseBean);
                        // The permission names are joined with commas, so a list of "view" and
                        // "edit" becomes "view,edit", and an empty list gives an empty string.
                        final String  permissions = TextUtils.join(",", listBaseBean.getTarget());
                        // findLast picks the most recently saved UserBean, which after a code-0
                        // login is the user just stored; if no user is saved, only the preferences
                        // are written.
                        final UserBean bean=DataSupport.findLast(UserBean.class);
                        if(bean!=null){
                            bean.setPermissions(permissions);
                            LogUtils.info("获取用户权限 更新用户信息-----------"+bean.saveOrUpdate("userId = ?",bean.getUserId())+"\n"+ bean.toString());
                        }
                        SpUtils.getInstance("permission").put("permissions",permissions);
                        // Returning the login response rather than the permissions keeps
                        // BaseBean<UserBean> as the item for the menu step.
                        return userBeanBaseBean;
                    }
                })
                .flatMap(new Function() {
                    @Override
                    public Object apply(Object o) {
                        return toFunctionRequest((BaseBean) o);
                    }

                    public ObservableSource<BaseBean<FunctionBean>> toFunctionRequest(BaseBean<UserBean> userBeanBaseBean) {
                        LoginModel.this.loginBean=userBeanBaseBean;
                        return buildFunctionRequest(userBeanBaseBean.getTarget());
                    }

                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onNext(Object o) {
                        handleFunctions((BaseBean) o);
                    }

                    public void handleFunctions(BaseBean<FunctionBean> userBeanBaseBean) {
                        FunctionBean bean=userBeanBaseBean.getTarget();
                        // The whole FunctionBean is stored as Gson JSON text in one FunctionMenu
                        // row per user id; if a row for that id exists, it is updated.
                        FunctionMenu functionMenu=new FunctionMenu(currentUserId,new Gson().toJson(bean));
                        boolean b=functionMenu.saveOrUpdate("userId = ?",currentUserId);
                        // onSuccess receives loginBean, the login response kept in the field, not
                        // the menu response.
                        callBack.onSuccess(loginBean);
                        Log.e("LoginModel", "onNext(LoginModel.java:130)"+b);
                        Log.e("LoginModel", "onNext(LoginModel.java:132)"+new Gson().toJson(bean));
                        }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.log(e);
                        // An error from the login, permission or menu request, or from any step
                        // between them, ends the chain here, so onEnd is not called.
                        callBack.onFailed(e);
                    }

                    @Override
                    public void onComplete() {
                        callBack.onEnd();
                    }
                });
    }
    /**
     * Type 1 sends the user's organization id as the parameter object and any other type sends the
     * user id; the user type is sent in both cases.
     */
    private OrganizationRequest buildOrganizationRequest(UserBean userBean,int type){
        OrganizationRequest request=new OrganizationRequest();
        request.setParamsType(type);
        request.setParamsObject(type==1?userBean.getOrganizationId():userBean.getUserId());
        request.setUserType(userBean.getUserType());
        return request;
    }


    /**
     * 加载学期
     */
    public void loadTerms(final UserBean userBean, final int type){
        // Users of type 1 send no user id, so their term list is requested by school alone; every
        // other user type adds its own id.
        TermRequest request=new TermRequest();
        request.setAreaSchoolId(userBean.getOrganizationId());
        request.setType(type);
        if(userBean.getUserType()!=1){
            request.setUserId(userBean.getUserId());
        }
        Observable<BaseBean<List<TermBean>>> termRequest= apiServer.getTerms(request);
        // This load reports to no callback; its result shows only in the saved TermBean rows.
        termRequest.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
            @Override
            public void onNext(Object o) {
                handleResult((BaseBean) o);
            }

            public void handleResult(BaseBean<List<TermBean>> listBaseBean) {
                for (TermBean bean : listBaseBean.getTarget()) {
                    bean.setType(type);
                    bean.setUserId(userBean.getUserId());
                    // Each term is stamped with the request type and user id, and saveOrUpdate
                    // matches on type, user id and term id, so loading again updates rows instead
                    // of adding duplicates.
                    boolean result=bean.saveOrUpdate("type = ? and userId = ? and termId = ?",String.valueOf(type),userBean.getUserId(),bean.getTermId());

                    LogUtils.info((type==1?"学期周次保存":"学期保存")+"-----------"+result+"\n"+ bean.toString());
                }
            }

            @Override
            public void onSubscribe(Disposable d) {

            }


            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }


    /**
     * 加载周次
     */
    public void loadWeekTerms(final UserBean userBean, final int type){
        // Unlike loadTerms, this always sends the user id, and the list comes from the week-term
        // endpoint.
        TermRequest request=new TermRequest();
        request.setAreaSchoolId(userBean.getOrganizationId());
        request.setUserId(userBean.getUserId());
        request.setType(type);
        Observable<BaseBean<List<TermBean>>> termRequest= apiServer.getWeekTerms(request);
        termRequest.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onNext(Object o) {
                        handleResult((BaseBean) o);
                    }

                    public void handleResult(BaseBean<List<TermBean>> listBaseBean) {
                        for (TermBean bean : listBaseBean.getTarget()) {
                            bean.setType(type);
                            bean.setUserId(userBean.getUserId());
                            if(type==1){
                                // With type 1, every WeekBean row is deleted before each term in
                                // the list is saved.
                                DataSupport.deleteAll(WeekBean.class);
                            }
                            // The match key here is only type and user id, with no term id.
                            boolean result=bean.saveOrUpdate("type = ? and userId = ?",String.valueOf(type),userBean.getUserId());
                            LogUtils.info((type==1?"学期周次保存":"学期保存")+"-----------"+result+"\n"+ bean.toString());
                        }
                    }


                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 加载年级班级
     */
    public void loadOrganizations(final UserBean userBean, final int isAll){
        // The request body comes from buildOrganizationRequest, so isAll selects the organization
        // id (1) or the user id (any other value) as the parameter.
        Observable<BaseBean<List<Organization>>> organizationRequest= apiServer.getOrganizations(buildOrganizationRequest(userBean,isAll));
        organizationRequest.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onNext(Object o) {
                        handleResult((BaseBean) o);
                    }

                    public void handleResult(BaseBean<List<Organization>> listBaseBean) {
                        for (Organization organization : listBaseBean.getTarget()) {
                            // The grade list is copied into the child result, and the row is
                            // stamped with the user id and isAll before saving.
                            organization.setChildResult(organization.getGradeList());
                            organization.setUserId(userBean.getUserId());
                            organization.setIsAll(isAll);
                            // saveOrUpdate matches on isAll, the school-type name and the user id,
                            // so each school type keeps one row per user and per isAll value.
                            boolean result=organization.saveOrUpdate("isAll = ? and MultiSchoolTypeName = ? and userId = ?",String.valueOf(isAll),String.valueOf(organization.getMultiSchoolTypeName()),userBean.getUserId());
                            LogUtils.info((isAll==1?"全部年级班级":"自己相关年级班级")+"-----------"+result+"\n"+ organization.toString());
                        }
                    }


                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
    /**
     * 获取用户权限
     */
    public Observable<BaseBean<List<String>>> requestPermissions(String userId){
        // Returns the Observable without subscribing; it runs when login's flatMap subscribes to
        // it, on the IO scheduler set just before that step.
        UserPermissionRequest request=new UserPermissionRequest();
        request.setUserId(userId);
        return apiServer.getUserPermissions(request);
    }
    /**
     * 构造菜单请求
     */
    private Observable<BaseBean<FunctionBean>> buildFunctionRequest(UserBean userBean){
        FunctionRequest request=new FunctionRequest();
        request.setUserId(userBean.getUserId());
        request.setAreaProvinceSchoolId(userBean.getOrganizationId());
        // Users of type 4 ask for menu type 1; every other user type asks for type 2.
        request.setType(userBean.getUserType()==4?1:2);
        request.setUserType(userBean.getUserType());
        request.setMultiSchoolType(userBean.getMultiSchoolType());
        return apiServer.getFunctionMenu(request);

    }
}
