package com.albevik.BSGrowthViewing.net;

import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.ClassBean;
import com.albevik.BSGrowthViewing.bean.NoticeSelectFlexBean;
import com.albevik.BSGrowthViewing.bean.Organization;
import com.albevik.BSGrowthViewing.bean.custom.UploadBean;
import com.albevik.BSGrowthViewing.bean.request.ActivityStudentRequest;
import com.albevik.BSGrowthViewing.bean.request.AddEventRequest;
import com.albevik.BSGrowthViewing.bean.request.AddNoticeRequest;
import com.albevik.BSGrowthViewing.bean.request.AddPlanRequest;
import com.albevik.BSGrowthViewing.bean.request.AddThemeRequest;
import com.albevik.BSGrowthViewing.bean.request.AfterSchoolAttendancesRequest;
import com.albevik.BSGrowthViewing.bean.request.AlbumAddedRequest;
import com.albevik.BSGrowthViewing.bean.request.AlbumDeleteRequest;
import com.albevik.BSGrowthViewing.bean.request.AlbumRequest;
import com.albevik.BSGrowthViewing.bean.request.AnalysisReportRequest;
import com.albevik.BSGrowthViewing.bean.request.Attachment;
import com.albevik.BSGrowthViewing.bean.request.AttendanceRequest;
import com.albevik.BSGrowthViewing.bean.request.AutonomousManagementRequest;
import com.albevik.BSGrowthViewing.bean.request.BannerRequest;
import com.albevik.BSGrowthViewing.bean.request.BindPhoneRequest;
import com.albevik.BSGrowthViewing.bean.request.ChannelRequest;
import com.albevik.BSGrowthViewing.bean.request.ChoiceRoleRequest;
import com.albevik.BSGrowthViewing.bean.request.ClubDetailRequest;
import com.albevik.BSGrowthViewing.bean.request.ClubScoreRequest;
import com.albevik.BSGrowthViewing.bean.request.CodeRequest;
import com.albevik.BSGrowthViewing.bean.request.CommentRequest;
import com.albevik.BSGrowthViewing.bean.request.ComprehensiveReport;
import com.albevik.BSGrowthViewing.bean.request.ContactsRequest;
import com.albevik.BSGrowthViewing.bean.request.CourseRequest;
import com.albevik.BSGrowthViewing.bean.request.CourseTableRequest;
import com.albevik.BSGrowthViewing.bean.request.CreateEvaluationRequest;
import com.albevik.BSGrowthViewing.bean.request.CustomIndexRequest;
import com.albevik.BSGrowthViewing.bean.request.DailyReportRequest;
import com.albevik.BSGrowthViewing.bean.request.ElectiveEvaluateRequest;
import com.albevik.BSGrowthViewing.bean.request.ElectiveIndexBean;
import com.albevik.BSGrowthViewing.bean.request.ElectiveRequest;
import com.albevik.BSGrowthViewing.bean.request.EvaluateMaterialRequest;
import com.albevik.BSGrowthViewing.bean.request.EvaluationMemberRequest;
import com.albevik.BSGrowthViewing.bean.request.EvaluationRecordRequest;
import com.albevik.BSGrowthViewing.bean.request.EvaluationRequest;
import com.albevik.BSGrowthViewing.bean.request.EvaluationResultRequest;
import com.albevik.BSGrowthViewing.bean.request.EvaluationRevokeRequest;
import com.albevik.BSGrowthViewing.bean.request.FeatureDetailRequest;
import com.albevik.BSGrowthViewing.bean.request.FeatureRequest;
import com.albevik.BSGrowthViewing.bean.request.FirstIndexRequest;
import com.albevik.BSGrowthViewing.bean.request.FseRequest;
import com.albevik.BSGrowthViewing.bean.request.FunctionRequest;
import com.albevik.BSGrowthViewing.bean.request.GradeRequest;
import com.albevik.BSGrowthViewing.bean.request.GroupMemberRequest;
import com.albevik.BSGrowthViewing.bean.request.GrowthBoothRequest;
import com.albevik.BSGrowthViewing.bean.request.GrowthDialogueCreateRequest;
import com.albevik.BSGrowthViewing.bean.request.GrowthDialogueRequest;
import com.albevik.BSGrowthViewing.bean.request.GrowthReportRequest;
import com.albevik.BSGrowthViewing.bean.request.HomePreviewRequest;
import com.albevik.BSGrowthViewing.bean.request.HomeRankRequest;
import com.albevik.BSGrowthViewing.bean.request.HomeworkListRequest;
import com.albevik.BSGrowthViewing.bean.request.HomeworkReportRequest;
import com.albevik.BSGrowthViewing.bean.request.HomeworkRequest;
import com.albevik.BSGrowthViewing.bean.request.HomeworkStateRequest;
import com.albevik.BSGrowthViewing.bean.request.HonourReportRequest;
import com.albevik.BSGrowthViewing.bean.request.IndexRequest;
import com.albevik.BSGrowthViewing.bean.request.LessonReportRequest;
import com.albevik.BSGrowthViewing.bean.request.LevelRequest;
import com.albevik.BSGrowthViewing.bean.request.LifePracticeRevokeRequest;
import com.albevik.BSGrowthViewing.bean.request.LoginRequest;
import com.albevik.BSGrowthViewing.bean.request.MemberRequest;
import com.albevik.BSGrowthViewing.bean.request.MineRequest;
import com.albevik.BSGrowthViewing.bean.request.MoralEvaluationReportRequest;
import com.albevik.BSGrowthViewing.bean.request.MoralTopRequest;
import com.albevik.BSGrowthViewing.bean.request.MotionRequest;
import com.albevik.BSGrowthViewing.bean.request.MyAidesRequest;
import com.albevik.BSGrowthViewing.bean.request.NonClubAuditRequest;
import com.albevik.BSGrowthViewing.bean.request.NonClubEvaluateRequest;
import com.albevik.BSGrowthViewing.bean.request.NonClubOrganizationRequest;
import com.albevik.BSGrowthViewing.bean.request.NonClubRequest;
import com.albevik.BSGrowthViewing.bean.request.NoticeRequest;
import com.albevik.BSGrowthViewing.bean.request.OrganizationRequest;
import com.albevik.BSGrowthViewing.bean.request.OwnMsBean;
import com.albevik.BSGrowthViewing.bean.request.OwnRequest;
import com.albevik.BSGrowthViewing.bean.request.PersionReviewRequest;
import com.albevik.BSGrowthViewing.bean.request.PersonBean;
import com.albevik.BSGrowthViewing.bean.request.PersonReportRequest;
import com.albevik.BSGrowthViewing.bean.request.PrizeAddedRequest;
import com.albevik.BSGrowthViewing.bean.request.PrizeListRequest;
import com.albevik.BSGrowthViewing.bean.request.PrizeVertifyRequest;
import com.albevik.BSGrowthViewing.bean.request.ProblemRequest;
import com.albevik.BSGrowthViewing.bean.request.ResetPasswordRequest;
import com.albevik.BSGrowthViewing.bean.request.ReturnMoneyFoundRequest;
import com.albevik.BSGrowthViewing.bean.request.RevokeRequest;
import com.albevik.BSGrowthViewing.bean.request.RoundSchoolRequest;
import com.albevik.BSGrowthViewing.bean.request.SbaListRequest;
import com.albevik.BSGrowthViewing.bean.request.SchoolListRequest;
import com.albevik.BSGrowthViewing.bean.request.SchoolyardRequest;
import com.albevik.BSGrowthViewing.bean.request.SelectReportRequest;
import com.albevik.BSGrowthViewing.bean.request.SportAndReadAnalyzeRequest;
import com.albevik.BSGrowthViewing.bean.request.StudentAttendanceRequest;
import com.albevik.BSGrowthViewing.bean.request.StudentCompoiseRankRequest;
import com.albevik.BSGrowthViewing.bean.request.StudentInfo;
import com.albevik.BSGrowthViewing.bean.request.StudentMemberRequest;
import com.albevik.BSGrowthViewing.bean.request.StudentRequest;
import com.albevik.BSGrowthViewing.bean.request.StudiesActiveRequest;
import com.albevik.BSGrowthViewing.bean.request.TanyaPersonalRequest;
import com.albevik.BSGrowthViewing.bean.request.TeacherCourseRequest;
import com.albevik.BSGrowthViewing.bean.request.TeacherReportRequest;
import com.albevik.BSGrowthViewing.bean.request.TeacherRequest;
import com.albevik.BSGrowthViewing.bean.request.TermRequest;
import com.albevik.BSGrowthViewing.bean.request.ThemeRequest;
import com.albevik.BSGrowthViewing.bean.request.TipRequest;
import com.albevik.BSGrowthViewing.bean.request.TokenRequest;
import com.albevik.BSGrowthViewing.bean.request.UpdatePwdRequest;
import com.albevik.BSGrowthViewing.bean.request.UpdateUserInfoRequest;
import com.albevik.BSGrowthViewing.bean.request.UpdateUserRequest;
import com.albevik.BSGrowthViewing.bean.request.UserPermissionRequest;
import com.albevik.BSGrowthViewing.bean.request.VertifyRequest;
import com.albevik.BSGrowthViewing.bean.request.WeekTimeReportBean;
import com.albevik.BSGrowthViewing.bean.request.WeekTimeRequest;
import com.albevik.BSGrowthViewing.bean.request.WeeklyCreateRequest;
import com.albevik.BSGrowthViewing.bean.request.WeeklyRequest;
import com.albevik.BSGrowthViewing.bean.request.WriteDynamicRequest;
import com.albevik.BSGrowthViewing.bean.response.ActiveRoot;
import com.albevik.BSGrowthViewing.bean.response.AddNoticeBean;
import com.albevik.BSGrowthViewing.bean.response.AfterSchoolAttendancesBean;
import com.albevik.BSGrowthViewing.bean.response.AfterSchoolRoot;
import com.albevik.BSGrowthViewing.bean.response.AlbumBean;
import com.albevik.BSGrowthViewing.bean.response.AnalysisEvaluationDetailBean;
import com.albevik.BSGrowthViewing.bean.response.AnalysisEvaluationRoot;
import com.albevik.BSGrowthViewing.bean.response.AnalysisReportByClassBean;
import com.albevik.BSGrowthViewing.bean.response.AnalysisReportTanyaBean;
import com.albevik.BSGrowthViewing.bean.response.AutonomousManagementBean;
import com.albevik.BSGrowthViewing.bean.response.AutonomousManagementDetailRoot;
import com.albevik.BSGrowthViewing.bean.response.BannerBean;
import com.albevik.BSGrowthViewing.bean.response.BehaviorBean;
import com.albevik.BSGrowthViewing.bean.response.BehaviorDetailRoot;
import com.albevik.BSGrowthViewing.bean.response.ClassAlbumBean;
import com.albevik.BSGrowthViewing.bean.response.ClassEvaluationAnalysisBean;
import com.albevik.BSGrowthViewing.bean.response.ClassOrCourseBean;
import com.albevik.BSGrowthViewing.bean.response.ClubDetailBean;
import com.albevik.BSGrowthViewing.bean.response.ClubScoreBean;
import com.albevik.BSGrowthViewing.bean.response.CommentEnable;
import com.albevik.BSGrowthViewing.bean.response.CommentStudentBean;
import com.albevik.BSGrowthViewing.bean.response.ComprehensiveReportCountBean;
import com.albevik.BSGrowthViewing.bean.response.ComprehensiveReportExpressionPandectBean;
import com.albevik.BSGrowthViewing.bean.response.ComprehensiveReportTopBean;
import com.albevik.BSGrowthViewing.bean.response.ContactsBean;
import com.albevik.BSGrowthViewing.bean.response.CourseBean;
import com.albevik.BSGrowthViewing.bean.response.CourseTableBean;
import com.albevik.BSGrowthViewing.bean.response.DailyReportContentBean;
import com.albevik.BSGrowthViewing.bean.response.DailyReportGroupBean;
import com.albevik.BSGrowthViewing.bean.response.DailyReportIndexDetailBean;
import com.albevik.BSGrowthViewing.bean.response.DailyStudentReportBean;
import com.albevik.BSGrowthViewing.bean.response.DiaryInfo;
import com.albevik.BSGrowthViewing.bean.response.DimensionBean;
import com.albevik.BSGrowthViewing.bean.response.DutyBean;
import com.albevik.BSGrowthViewing.bean.response.ElectiveBean;
import com.albevik.BSGrowthViewing.bean.response.ElectiveCategory;
import com.albevik.BSGrowthViewing.bean.response.ElectiveGradeLimit;
import com.albevik.BSGrowthViewing.bean.response.ElectiveMember;
import com.albevik.BSGrowthViewing.bean.response.ElectiveRecordBean;
import com.albevik.BSGrowthViewing.bean.response.ElectiveReportBean;
import com.albevik.BSGrowthViewing.bean.response.ElectiveReportListBean;
import com.albevik.BSGrowthViewing.bean.response.ElectiveReportRecordBean;
import com.albevik.BSGrowthViewing.bean.response.ElectiveResultBean;
import com.albevik.BSGrowthViewing.bean.response.ElectiveRule;
import com.albevik.BSGrowthViewing.bean.response.EvaluatDetail;
import com.albevik.BSGrowthViewing.bean.response.EvaluatRecordBean;
import com.albevik.BSGrowthViewing.bean.response.EvaluateMaterialBean;
import com.albevik.BSGrowthViewing.bean.response.EvaluationMember;
import com.albevik.BSGrowthViewing.bean.response.EvaluationRecordBean;
import com.albevik.BSGrowthViewing.bean.response.EvaluationRecordByClassBean;
import com.albevik.BSGrowthViewing.bean.response.EvaluationRecordDetailBean;
import com.albevik.BSGrowthViewing.bean.response.EvaluationResultBean;
import com.albevik.BSGrowthViewing.bean.response.EvaluationRevokeBean;
import com.albevik.BSGrowthViewing.bean.response.ExaminationBean;
import com.albevik.BSGrowthViewing.bean.response.FamilyTypeBean;
import com.albevik.BSGrowthViewing.bean.response.FeatureRoot;
import com.albevik.BSGrowthViewing.bean.response.FseListBean;
import com.albevik.BSGrowthViewing.bean.response.FseListbyActivityBean;
import com.albevik.BSGrowthViewing.bean.response.FseListbyParentBean;
import com.albevik.BSGrowthViewing.bean.response.FunctionBean;
import com.albevik.BSGrowthViewing.bean.response.GradeManageBean;
import com.albevik.BSGrowthViewing.bean.response.GrowthBoothReportBean;
import com.albevik.BSGrowthViewing.bean.response.GrowthDialogueBean;
import com.albevik.BSGrowthViewing.bean.response.GrowthDialogueStudent;
import com.albevik.BSGrowthViewing.bean.response.GrowthReportPhysique;
import com.albevik.BSGrowthViewing.bean.response.GrowthReportRoot;
import com.albevik.BSGrowthViewing.bean.response.HomePreviewBean;
import com.albevik.BSGrowthViewing.bean.response.HomeworkBean;
import com.albevik.BSGrowthViewing.bean.response.HomeworkLeaveBean;
import com.albevik.BSGrowthViewing.bean.response.HomeworkReportBean;
import com.albevik.BSGrowthViewing.bean.response.HomeworkReportDetailBean;
import com.albevik.BSGrowthViewing.bean.response.HomeworkStudentBean;
import com.albevik.BSGrowthViewing.bean.response.HonourPrizeBean;
import com.albevik.BSGrowthViewing.bean.response.HonourReportPrizeBean;
import com.albevik.BSGrowthViewing.bean.response.HonourReportStarBean;
import com.albevik.BSGrowthViewing.bean.response.IndexBean;
import com.albevik.BSGrowthViewing.bean.response.LableBean;
import com.albevik.BSGrowthViewing.bean.response.LessonReportDetailBean;
import com.albevik.BSGrowthViewing.bean.response.LevelBean;
import com.albevik.BSGrowthViewing.bean.response.LifePracticeRevokeRoot;
import com.albevik.BSGrowthViewing.bean.response.MemberBean;
import com.albevik.BSGrowthViewing.bean.response.MineBean;
import com.albevik.BSGrowthViewing.bean.response.MoralDefaultScoreBean;
import com.albevik.BSGrowthViewing.bean.response.MoralEvaluationResultBean;
import com.albevik.BSGrowthViewing.bean.response.MoralReportBean;
import com.albevik.BSGrowthViewing.bean.response.MoralTopBean;
import com.albevik.BSGrowthViewing.bean.response.MotionBean;
import com.albevik.BSGrowthViewing.bean.response.MyAidesBean;
import com.albevik.BSGrowthViewing.bean.response.NonClubDetailBean;
import com.albevik.BSGrowthViewing.bean.response.NonClubOrganizationBean;
import com.albevik.BSGrowthViewing.bean.response.OwnEvaluateBean;
import com.albevik.BSGrowthViewing.bean.response.PersionReviewBean;
import com.albevik.BSGrowthViewing.bean.response.PersonReportBean;
import com.albevik.BSGrowthViewing.bean.response.PleasureRoot;
import com.albevik.BSGrowthViewing.bean.response.PrizeListBean;
import com.albevik.BSGrowthViewing.bean.response.PrizeSearchListBean;
import com.albevik.BSGrowthViewing.bean.response.ProblemBean;
import com.albevik.BSGrowthViewing.bean.response.RankCount;
import com.albevik.BSGrowthViewing.bean.response.RankDataBean;
import com.albevik.BSGrowthViewing.bean.response.RankSystemBean;
import com.albevik.BSGrowthViewing.bean.response.ReadReportBean;
import com.albevik.BSGrowthViewing.bean.response.ReportDailyBean;
import com.albevik.BSGrowthViewing.bean.response.ReportIndexRoot;
import com.albevik.BSGrowthViewing.bean.response.ReportReadBean;
import com.albevik.BSGrowthViewing.bean.response.ResearchGroupBean;
import com.albevik.BSGrowthViewing.bean.response.ReturnMoneyFoundBean;
import com.albevik.BSGrowthViewing.bean.response.RevokeBean;
import com.albevik.BSGrowthViewing.bean.response.RoleBean;
import com.albevik.BSGrowthViewing.bean.response.SbaListBean;
import com.albevik.BSGrowthViewing.bean.response.SchoolBean;
import com.albevik.BSGrowthViewing.bean.response.SchoolNoticeBean;
import com.albevik.BSGrowthViewing.bean.response.SchoolyardBean;
import com.albevik.BSGrowthViewing.bean.response.SchoolyardEvaluateBean;
import com.albevik.BSGrowthViewing.bean.response.SchoolyardIndexBean;
import com.albevik.BSGrowthViewing.bean.response.SchoolyardStudentBean;
import com.albevik.BSGrowthViewing.bean.response.SelectGradeBean;
import com.albevik.BSGrowthViewing.bean.response.SelectGradeListBean;
import com.albevik.BSGrowthViewing.bean.response.SelectReportBean;
import com.albevik.BSGrowthViewing.bean.response.SoundMindAnalyze;
import com.albevik.BSGrowthViewing.bean.response.SoundMindBean;
import com.albevik.BSGrowthViewing.bean.response.SoundMindEnginery;
import com.albevik.BSGrowthViewing.bean.response.SoundMindForm;
import com.albevik.BSGrowthViewing.bean.response.SoundMindReportRoot;
import com.albevik.BSGrowthViewing.bean.response.SportAndReadAnalyzeBean;
import com.albevik.BSGrowthViewing.bean.response.StarsRoot;
import com.albevik.BSGrowthViewing.bean.response.StudentAttendanceBean;
import com.albevik.BSGrowthViewing.bean.response.StudentAttendanceReportBean;
import com.albevik.BSGrowthViewing.bean.response.StudentCompoiseRankRoot;
import com.albevik.BSGrowthViewing.bean.response.StudentHomewordBean;
import com.albevik.BSGrowthViewing.bean.response.StudentSportBean;
import com.albevik.BSGrowthViewing.bean.response.StudentSystemLevelBean;
import com.albevik.BSGrowthViewing.bean.response.StudiesActiveStudentBean;
import com.albevik.BSGrowthViewing.bean.response.StudiesDataBean;
import com.albevik.BSGrowthViewing.bean.response.StudiesEvaluateRoot;
import com.albevik.BSGrowthViewing.bean.response.StudiesEvaluateStudentBean;
import com.albevik.BSGrowthViewing.bean.response.StudyReportDetailBean;
import com.albevik.BSGrowthViewing.bean.response.StudyReportRoot;
import com.albevik.BSGrowthViewing.bean.response.TeacherBean;
import com.albevik.BSGrowthViewing.bean.response.TeacherCompoiseRoot;
import com.albevik.BSGrowthViewing.bean.response.TeacherCourseBean;
import com.albevik.BSGrowthViewing.bean.response.TeacherReportBean;
import com.albevik.BSGrowthViewing.bean.response.TeacherTimeBean;
import com.albevik.BSGrowthViewing.bean.response.TermBean;
import com.albevik.BSGrowthViewing.bean.response.ThemeBean;
import com.albevik.BSGrowthViewing.bean.response.ThemeEvaluateBean;
import com.albevik.BSGrowthViewing.bean.response.ThemeReportBean;
import com.albevik.BSGrowthViewing.bean.response.ThemeStudentBean;
import com.albevik.BSGrowthViewing.bean.response.TipBean;
import com.albevik.BSGrowthViewing.bean.response.UserBean;
import com.albevik.BSGrowthViewing.bean.response.VersionBean;
import com.albevik.BSGrowthViewing.bean.response.WeekTimeSourceBean;
import com.albevik.BSGrowthViewing.bean.response.WeekTimeTeacherBean;
import com.albevik.BSGrowthViewing.bean.response.WeeklyBean;
import com.albevik.BSGrowthViewing.bean.response.WeeklyStatistics;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * 服务器接口。每个方法以 POST 发送一个 JSON 请求体，返回 BaseBean 信封；路径为 v1/分组/方法名，
 * 改名的方法沿用原路径，重载的方法名在路径后加 _请求类名。getToken 由 RetryInterceptor 同步调用，返回 Call。
 */
public interface ApiService {
    // 用户、登录

    /** 保存推送通道（ChannelId/PlatType） */
    @POST("v1/auth/getChannel")
    Observable<BaseBean<String>> saveChannel(@Body ChannelRequest request);

    /** 登录，返回用户信息与 token */
    @POST("v1/auth/login")
    Observable<BaseBean<UserBean>> login(@Body LoginRequest request);

    /** 获取用户权限码列表 */
    @POST("v1/auth/getUserPermissions")
    Observable<BaseBean<List<String>>> getUserPermissions(@Body UserPermissionRequest request);

    /** 获取功能菜单 */
    @POST("v1/auth/getFunctionMenu")
    Observable<BaseBean<FunctionBean>> getFunctionMenu(@Body FunctionRequest request);

    /** 把所选用户（Ids）的密码重置为默认密码 */
    @POST("v1/auth/resetPassword")
    Observable<BaseBean<String>> resetPassword(@Body ResetPasswordRequest request);

    /** 加载用户所拥有的角色 */
    @POST("v1/auth/a_ChoiceRoleRequest")
    Observable<BaseBean<List<RoleBean>>> getRoles(@Body ChoiceRoleRequest request);

    /** 按经纬度查询附近的学校 */
    @POST("v1/auth/getRoundSchools")
    Observable<BaseBean<List<SchoolBean>>> getRoundSchools(@Body RoundSchoolRequest request);

    /** 按名称搜索学校 */
    @POST("v1/auth/getSchools")
    Observable<BaseBean<List<SchoolBean>>> getSchools(@Body SchoolListRequest request);

    /** 修改密码 */
    @POST("v1/auth/updatePwd")
    Observable<BaseBean<String>> updatePwd(@Body UpdatePwdRequest request);

    /** 发送手机验证码 */
    @POST("v1/auth/sendCode")
    Observable<BaseBean<String>> sendCode(@Body CodeRequest request);

    /** 绑定手机号 */
    @POST("v1/auth/bindPhone")
    Observable<BaseBean<String>> bindPhone(@Body BindPhoneRequest request);

    /** 更新用户资料（含头像地址），返回更新后的用户 */
    @POST("v1/auth/updateUser")
    Observable<BaseBean<UserBean>> updateUser(@Body UpdateUserRequest request);

    /** 更新用户个人信息，返回更新后的用户 */
    @POST("v1/auth/updateUserInfo")
    Observable<BaseBean<UserBean>> updateUserInfo(@Body UpdateUserInfoRequest request);

    /** 提交问题反馈 */
    @POST("v1/auth/submitProblem")
    Observable<BaseBean<ProblemBean>> submitProblem(@Body ProblemRequest request);

    /** 校验用户名与手机号（找回密码） */
    @POST("v1/auth/a_VertifyRequest")
    Observable<BaseBean<VertifyRequest>> verifyUser(@Body VertifyRequest request);

    /** 获取最新版本信息 */
    @POST("v1/auth/getVersion")
    Observable<BaseBean<VersionBean>> getVersion();

    /** 查询是否有新消息及数量 */
    @POST("v1/auth/sendTip")
    Observable<BaseBean<TipBean>> sendTip(@Body TipRequest request);

    /** 按用户 Id 和用户名重新获取 token（RetryInterceptor 同步调用） */
    @POST("v1/auth/getToken")
    Call<BaseBean> getToken(@Body TokenRequest request);

    // 学期、年级班级

    /** 加载学期列表 */
    @POST("v1/term/getTerms")
    Observable<BaseBean<List<TermBean>>> getTerms(@Body TermRequest request);

    /** 加载带周次的学期列表 */
    @POST("v1/term/getWeekTerms")
    Observable<BaseBean<List<TermBean>>> getWeekTerms(@Body TermRequest request);

    /** 加载年级及其班级 */
    @POST("v1/term/getOrganizations")
    Observable<BaseBean<List<Organization>>> getOrganizations(@Body OrganizationRequest request);

    // 学生、教师、小组

    /** 查询通讯录 */
    @POST("v1/member/getContacts")
    Observable<BaseBean<List<ContactsBean>>> getContacts(@Body ContactsRequest request);

    /** 加载班级的学生（含分数，ClassId/TermId/EvaluationId/CourseId），客户端排序 */
    @POST("v1/member/getEvaluationMembers")
    Observable<BaseBean<List<EvaluationMember>>> getEvaluationMembers(@Body EvaluationMemberRequest request);

    /** 加载班级的评价小组（同上条件，EvaluationMember 形式，服务器顺序） */
    @POST("v1/member/getEvaluationMemberList")
    Observable<BaseBean<List<EvaluationMember>>> getEvaluationMemberList(@Body EvaluationMemberRequest request);

    /** 提交小组成员（调整小组学生及顺序） */
    @POST("v1/member/getGroupMembers")
    Observable<BaseBean<String>> saveGroupMembers(@Body GroupMemberRequest request);

    /** 加载班级或活动的学生 */
    @POST("v1/member/getMembers")
    Observable<BaseBean<List<MemberBean>>> getMembers(@Body MemberRequest request);

    /** 加载全校学生 */
    @POST("v1/member/getMembersBySchool")
    Observable<BaseBean<List<MemberBean>>> getMembersBySchool(@Body MemberRequest request);

    /** 加载学生列表 */
    @POST("v1/member/c_MemberRequest")
    Observable<BaseBean<List<MemberBean>>> getStudentList(@Body MemberRequest request);

    /** 查询学校的教师 */
    @POST("v1/member/getTeachers")
    Observable<BaseBean<List<TeacherBean>>> getTeachers(@Body TeacherRequest request);

    /** 移除学生（Ids）或小组（Id） */
    @POST("v1/member/removeStudentMember")
    Observable<BaseBean<String>> removeStudentMember(@Body StudentMemberRequest request);

    /** 向小组添加学生（GroupId、StudentIds 逗号分隔），写 */
    @POST("v1/member/addGroupStudents")
    Observable<BaseBean<String>> addGroupStudents(@Body GroupMemberRequest request);

    /** 从小组移除学生（GroupId、StudentId），写 */
    @POST("v1/member/deleteGroupStudent")
    Observable<BaseBean<String>> deleteGroupStudent(@Body GroupMemberRequest request);

    /** 小组的学生（OrganizationId 为小组 Id） */
    @POST("v1/member/getGroupStudents")
    Observable<BaseBean<List<PersonBean>>> getGroupStudents(@Body GroupMemberRequest request);

    /** 新建学生（StudentInfo），返回新学生，写 */
    @POST("v1/member/createStudent")
    Observable<BaseBean<EvaluationMember>> createStudent(@Body StudentRequest request);

    /** 新建小组（OrganizationId 为班级、GroupName），返回新小组，写 */
    @POST("v1/member/createGroup")
    Observable<BaseBean<EvaluationMember>> createGroup(@Body GroupMemberRequest request);

    // 评价、指标

    /** 加载评价活动 */
    @POST("v1/eval/getActivities")
    Observable<BaseBean<ActiveRoot>> getActivities(@Body EvaluationRequest request);

    /** 加载活动的通用评价指标 */
    @POST("v1/eval/getIndexes")
    Observable<BaseBean<List<IndexBean>>> getIndexes(@Body IndexRequest request);

    /** 加载教师自定义指标 */
    @POST("v1/eval/getTeacherIndexes")
    Observable<BaseBean<List<IndexBean>>> getTeacherIndexes(@Body IndexRequest request);

    /** 删除自定义指标（Id、ActivityType，SchoolId 由客户端补上） */
    @POST("v1/eval/saveIndex")
    Observable<BaseBean<String>> deleteCustomIndex(@Body IndexRequest request);

    /** 加载年级的评价指标（含分值） */
    @POST("v1/eval/getGradeIndexes")
    Observable<BaseBean<List<IndexBean>>> getGradeIndexes(@Body IndexRequest request);

    /** 提交评价记录 */
    @POST("v1/eval/createEvaluation")
    Observable<BaseBean<String>> createEvaluation(@Body CreateEvaluationRequest request);

    /** 新建自定义指标，返回带 Id 的指标 */
    @POST("v1/eval/createCustomIndex")
    Observable<BaseBean<IndexBean>> createCustomIndex(@Body CustomIndexRequest request);

    /** 德育评价排行榜 */
    @POST("v1/eval/getMoralTopList")
    Observable<BaseBean<List<MoralTopBean>>> getMoralTopList(@Body MoralTopRequest request);

    /** 其它活动类型的评价排行榜 */
    @POST("v1/eval/getTopList")
    Observable<BaseBean<List<MoralTopBean>>> getTopList(@Body MoralTopRequest request);

    /** 加载一级评价指标 */
    @POST("v1/eval/getFirstIndexes")
    Observable<BaseBean<List<IndexBean>>> getFirstIndexes(@Body FirstIndexRequest request);

    /** 查询评价记录 */
    @POST("v1/eval/getEvaluationRecords_EvaluationRecordRequest")
    Observable<BaseBean<List<EvaluationRecordBean>>> getEvaluationRecords(@Body EvaluationRecordRequest request);

    /** 按班级查询评价记录 */
    @POST("v1/eval/getEvaluationRecordsByClass")
    Observable<BaseBean<List<EvaluationRecordByClassBean>>> getEvaluationRecordsByClass(@Body EvaluationRecordRequest request);

    /** 查询一条评价记录的详情 */
    @POST("v1/eval/getEvaluationRecordDetail")
    Observable<BaseBean<EvaluationRecordDetailBean>> getEvaluationRecordDetail(@Body EvaluationRecordRequest request);

    /** 上传评价附件 */
    @POST("v1/eval/uploadAttachment")
    Observable<BaseBean<EvaluatDetail>> uploadAttachment(@Body Attachment request);

    /** 评价结果（每个对象的总分） */
    @POST("v1/eval/getEvaluationResults")
    Observable<BaseBean<List<EvaluationResultBean>>> getEvaluationResults(@Body EvaluationResultRequest request);

    /** 德育评价结果 */
    @POST("v1/eval/getMoralEvaluationResults")
    Observable<BaseBean<List<MoralEvaluationResultBean>>> getMoralEvaluationResults(@Body EvaluationResultRequest request);

    /** 查询可撤回的评价 */
    @POST("v1/eval/getEvaluationRevokes")
    Observable<BaseBean<List<EvaluationRevokeBean>>> getEvaluationRevokes(@Body EvaluationRevokeRequest request);

    /** 撤回评价 */
    @POST("v1/eval/revokeEvaluation")
    Observable<BaseBean<String>> revokeEvaluation(@Body EvaluationRevokeRequest request);

    /** 添加事件（活动） */
    @POST("v1/eval/a_AddEventRequest")
    Observable<BaseBean<String>> addEvent(@Body AddEventRequest request);

    /** 加载学校的活动维度 */
    @POST("v1/eval/b_AddEventRequest")
    Observable<BaseBean<List<DimensionBean>>> getDimensions(@Body AddEventRequest request);

    /** 查询学生的评价材料（分页） */
    @POST("v1/eval/getEvaluateMaterials_EvaluateMaterialRequest")
    Observable<BaseBean<List<EvaluateMaterialBean>>> getEvaluateMaterials(@Body EvaluateMaterialRequest request);

    /** 德育评价报告 */
    @POST("v1/eval/getMoralReports")
    Observable<BaseBean<List<MoralReportBean>>> getMoralReports(@Body MoralEvaluationReportRequest request);

    /** 德育报告中按班级、指标、时段查询评价记录 */
    @POST("v1/eval/getEvaluationRecords_MoralEvaluationReportRequest")
    Observable<BaseBean<List<EvaluationRecordBean>>> getEvaluationRecords(@Body MoralEvaluationReportRequest request);

    /** 德育默认分值 */
    @POST("v1/eval/getDefaultScore")
    Observable<BaseBean<MoralDefaultScoreBean>> getDefaultScore(@Body MoralEvaluationReportRequest request);

    // 报告

    /** 加载报告分析 */
    @POST("v1/report/a_AnalysisReportRequest")
    Observable<BaseBean<AnalysisEvaluationRoot>> getAnalysisReport(@Body AnalysisReportRequest request);

    /** 加载评价指标详情（教师评价次数及排名） */
    @POST("v1/report/b_AnalysisReportRequest")
    Observable<BaseBean<List<AnalysisEvaluationDetailBean>>> getAnalysisEvaluationDetails(@Body AnalysisReportRequest request);

    /** 加载班级报告分析数据 */
    @POST("v1/report/c_AnalysisReportRequest")
    Observable<BaseBean<List<AnalysisReportByClassBean>>> getAnalysisReportByClass(@Body AnalysisReportRequest request);

    /** 加载Tanya报告 */
    @POST("v1/report/a_TanyaPersonalRequest")
    Observable<BaseBean<List<AnalysisReportTanyaBean>>> getTanyaReport(@Body TanyaPersonalRequest request);

    /** 加载Tanya报告详情 */
    @POST("v1/report/b_TanyaPersonalRequest")
    Observable<BaseBean<List<AnalysisReportTanyaBean>>> getTanyaDetails(@Body TanyaPersonalRequest request);

    /** 加载可选小组 */
    @POST("v1/report/c_TanyaPersonalRequest")
    Observable<BaseBean<List<ResearchGroupBean>>> getResearchGroups(@Body TanyaPersonalRequest request);

    /** 获取班级评价分析列表 */
    @POST("v1/report/d_TanyaPersonalRequest")
    Observable<BaseBean<List<ClassEvaluationAnalysisBean>>> getClassEvaluations(@Body TanyaPersonalRequest request);

    /** 综合报告顶部栏目 */
    @POST("v1/report/getReportTops")
    Observable<BaseBean<List<ComprehensiveReportTopBean>>> getReportTops(@Body ComprehensiveReport request);

    /** 综合报告统计 */
    @POST("v1/report/getReportCounts")
    Observable<BaseBean<List<ComprehensiveReportCountBean>>> getReportCounts(@Body ComprehensiveReport request);

    /** 按年级的综合报告统计 */
    @POST("v1/report/getReportCountsByGrade")
    Observable<BaseBean<List<ComprehensiveReportCountBean>>> getReportCountsByGrade(@Body ComprehensiveReport request);

    /** 综合报告表现总览 */
    @POST("v1/report/getReportExpressionPandect")
    Observable<BaseBean<List<ComprehensiveReportExpressionPandectBean>>> getReportExpressionPandect(@Body ComprehensiveReport request);

    /** 日报告列表 */
    @POST("v1/report/getDailyReports")
    Observable<BaseBean<List<ReportDailyBean>>> getDailyReports(@Body DailyReportRequest request);

    /** 日报告指标明细 */
    @POST("v1/report/getDailyReportIndexDetails")
    Observable<BaseBean<List<DailyReportIndexDetailBean>>> getDailyReportIndexDetails(@Body DailyReportRequest request);

    /** 日报告指标明细列表 */
    @POST("v1/report/getDailyReportIndexDetailList")
    Observable<BaseBean<List<DailyReportIndexDetailBean>>> getDailyReportIndexDetailList(@Body DailyReportRequest request);

    /** 日报告：班级各评价对象的分数（Number 为每个 EvaluationedObjectId 的合计） */
    @POST("v1/report/getDailyReportGroups")
    Observable<BaseBean<List<DailyReportGroupBean>>> getDailyReportGroups(@Body DailyReportRequest request);

    /** 日报告：按指标（IndexId）的小组分数 */
    @POST("v1/report/getDailyReportGroupList")
    Observable<BaseBean<List<DailyReportGroupBean>>> getDailyReportGroupList(@Body DailyReportRequest request);

    /** 日报告：小组报告（TermId/PeriodType/IndexId/UnitNum） */
    @POST("v1/report/getDailyReportGroupSummary")
    Observable<BaseBean<List<DailyReportGroupBean>>> getDailyReportGroupSummary(@Body DailyReportRequest request);

    /** 课堂报告指标 */
    @POST("v1/report/getLessonReportIndexes")
    Observable<BaseBean<List<ReportIndexRoot>>> getLessonReportIndexes(@Body LessonReportRequest request);

    /** 学生日报告 */
    @POST("v1/report/getDailyStudentReport")
    Observable<BaseBean<DailyStudentReportBean>> getDailyStudentReport(@Body DailyReportRequest request);

    /** 课堂报告：班级（课程）总览，单个 ReportIndexRoot */
    @POST("v1/report/getLessonReportIndex")
    Observable<BaseBean<ReportIndexRoot>> getLessonReportIndex(@Body LessonReportRequest request);

    /** 课堂报告：各小组的指标 */
    @POST("v1/report/getLessonReportIndexList")
    Observable<BaseBean<List<ReportIndexRoot>>> getLessonReportIndexList(@Body LessonReportRequest request);

    /** 课堂报告指标汇总 */
    @POST("v1/report/getLessonReportIndexSummary")
    Observable<BaseBean<List<ReportIndexRoot>>> getLessonReportIndexSummary(@Body LessonReportRequest request);

    /** 教师课程 */
    @POST("v1/report/getTeacherCourses")
    Observable<BaseBean<List<TeacherCourseBean>>> getTeacherCourses(@Body TeacherCourseRequest request);

    /** 课堂报告明细（模块 243） */
    @POST("v1/report/getLessonReportDetails")
    Observable<BaseBean<List<LessonReportDetailBean>>> getLessonReportDetails(@Body LessonReportRequest request);

    /** 课堂报告明细（其它模块） */
    @POST("v1/report/getLessonReportDetailsAlt")
    Observable<BaseBean<List<LessonReportDetailBean>>> getLessonReportDetailsAlt(@Body LessonReportRequest request);

    /** 按天的日报告列表 */
    @POST("v1/report/getDailyReportsByDay")
    Observable<BaseBean<List<ReportDailyBean>>> getDailyReportsByDay(@Body DailyReportRequest request);

    /** 日报告内容（当天的评价记录） */
    @POST("v1/report/getDailyReportContents")
    Observable<BaseBean<List<DailyReportContentBean>>> getDailyReportContents(@Body DailyReportRequest request);

    /** 个人报告（学生得分排名） */
    @POST("v1/report/getPersonReports")
    Observable<BaseBean<List<PersonReportBean>>> getPersonReports(@Body PersonReportRequest request);

    /** 按活动、项目、时间查询成员得分 */
    @POST("v1/report/getSelectReports")
    Observable<BaseBean<List<SelectReportBean>>> getSelectReports(@Body SelectReportRequest request);

    /** 成员得分明细 */
    @POST("v1/report/getSelectReportDetails")
    Observable<BaseBean<List<SelectReportBean>>> getSelectReportDetails(@Body SelectReportRequest request);

    /** 获取班主任评语 */
    @POST("v1/report/getTeacherReport")
    Observable<BaseBean<TeacherReportBean>> getTeacherReport(@Body TeacherReportRequest request);

    /** 教师综合报告 */
    @POST("v1/report/getTeacherComposite")
    Observable<BaseBean<TeacherCompoiseRoot>> getTeacherComposite(@Body TeacherReportRequest request);

    // 作业

    /** 加载教师的课程 */
    @POST("v1/homework/getCourses")
    Observable<BaseBean<List<CourseBean>>> getCourses(@Body CourseRequest request);

    /** 加载作业请假记录 */
    @POST("v1/homework/getHomeworkLeaves")
    Observable<BaseBean<List<HomeworkLeaveBean>>> getHomeworkLeaves(@Body HomeworkRequest request);

    /** 作业汇总 */
    @POST("v1/homework/getHomeworkSummary")
    Observable<BaseBean<String>> getHomeworkSummary(@Body HomeworkRequest request);

    /** 教师的作业列表（分页） */
    @POST("v1/homework/getHomeworks")
    Observable<BaseBean<List<HomeworkBean>>> getHomeworks(@Body HomeworkListRequest request);

    /** 学生的作业列表 */
    @POST("v1/homework/getStudentHomeworks")
    Observable<BaseBean<List<StudentHomewordBean>>> getStudentHomeworks(@Body HomeworkListRequest request);

    /** 学生完成作业（Id、AssignmentStatus），写 */
    @POST("v1/homework/getHomeworkStatus")
    Observable<BaseBean<String>> finishHomework(@Body HomeworkListRequest request);

    /** 作业的学生及完成状态 */
    @POST("v1/homework/getHomeworkStudents")
    Observable<BaseBean<List<HomeworkStudentBean>>> getHomeworkStudents(@Body HomeworkBean request);

    /** 新建或修改作业 */
    @POST("v1/homework/saveHomework")
    Observable<BaseBean<String>> saveHomework(@Body HomeworkBean request);

    /** 作业统计（完成/未完成数） */
    @POST("v1/homework/getHomeworkReport")
    Observable<BaseBean<HomeworkReportBean>> getHomeworkReport(@Body HomeworkReportRequest request);

    /** 作业统计汇总 */
    @POST("v1/homework/getHomeworkReportSummary")
    Observable<BaseBean<HomeworkReportBean>> getHomeworkReportSummary(@Body HomeworkReportRequest request);

    /** 作业统计明细 */
    @POST("v1/homework/getHomeworkReportDetails")
    Observable<BaseBean<List<HomeworkReportDetailBean>>> getHomeworkReportDetails(@Body HomeworkReportRequest request);

    /** 学生提交作业或教师批阅 */
    @POST("v1/homework/submitHomework")
    Observable<BaseBean<String>> submitHomework(@Body HomeworkBean request);

    /** 作业状态 */
    @POST("v1/homework/getHomeworkState")
    Observable<BaseBean<String>> getHomeworkState(@Body HomeworkStateRequest request);

    // 荣誉、奖项

    /** 班级学生星级综合排名 */
    @POST("v1/honour/getStudentCompoiseRank")
    Observable<BaseBean<StudentCompoiseRankRoot>> getStudentCompoiseRank(@Body StudentCompoiseRankRequest request);

    /** 加载荣誉级别 */
    @POST("v1/honour/getLevels")
    Observable<BaseBean<List<LevelBean>>> getLevels(@Body LevelRequest request);

    /** 添加奖项（荣誉称号） */
    @POST("v1/honour/addPrize")
    Observable<BaseBean<String>> addPrize(@Body PrizeAddedRequest request);

    /** 学生或班级奖项列表（MemberType/OrgId/AwardHonorType/日期，分页） */
    @POST("v1/honour/getPrizeList")
    Observable<BaseBean<List<PrizeListBean>>> getPrizeList(@Body PrizeListRequest request);

    /** 某学生的奖项（StudentId/ClassId） */
    @POST("v1/honour/getPrizeRecords")
    Observable<BaseBean<List<PrizeListBean>>> getPrizeRecords(@Body PrizeListRequest request);

    /** 教师的奖项（TeacherId） */
    @POST("v1/honour/getPrizeHistory")
    Observable<BaseBean<List<PrizeListBean>>> getPrizeHistory(@Body PrizeListRequest request);

    /** 团队奖项 */
    @POST("v1/honour/getPrizeStatistics")
    Observable<BaseBean<List<PrizeListBean>>> getPrizeStatistics(@Body PrizeListRequest request);

    /** 待审核/已审核的奖项（TitleStatus/TitleMemberType；未审核按 ClassId，已审核按 TeacherId） */
    @POST("v1/honour/getPrizeSummary")
    Observable<BaseBean<List<PrizeListBean>>> getPrizeSummary(@Body PrizeListRequest request);

    /** 奖项详情 */
    @POST("v1/honour/getPrizeDetail")
    Observable<BaseBean<PrizeListBean>> getPrizeDetail(@Body PrizeListRequest request);

    /** 奖项条目 */
    @POST("v1/honour/getPrizeItems")
    Observable<BaseBean<List<PrizeListBean>>> getPrizeItems(@Body PrizeListRequest request);

    /** 奖项排名 */
    @POST("v1/honour/getPrizeRanks")
    Observable<BaseBean<List<PrizeListBean>>> getPrizeRanks(@Body PrizeListRequest request);

    /** 审核奖项 */
    @POST("v1/honour/verifyPrize")
    Observable<BaseBean<String>> verifyPrize(@Body PrizeVertifyRequest request);

    /** 搜索奖项 */
    @POST("v1/honour/searchPrizes")
    Observable<BaseBean<List<PrizeSearchListBean>>> searchPrizes(@Body PrizeListRequest request);

    /** 获取主页排行统计数据 */
    @POST("v1/honour/a_HomeRankRequest")
    Observable<BaseBean<List<RankCount>>> getRankCounts(@Body HomeRankRequest request);

    /** 获取主页排行体系列表 */
    @POST("v1/honour/b_HomeRankRequest")
    Observable<BaseBean<List<RankSystemBean>>> getRankSystems(@Body HomeRankRequest request);

    /** 获取主页排行数据 */
    @POST("v1/honour/c_HomeRankRequest")
    Observable<BaseBean<List<RankDataBean>>> getRankData(@Body HomeRankRequest request);

    /** 荣誉报告：按类型统计星星 */
    @POST("v1/honour/getHonourReportStars")
    Observable<BaseBean<List<HonourReportStarBean>>> getHonourReportStars(@Body HonourReportRequest request);

    /** 荣誉报告汇总 */
    @POST("v1/honour/getHonourReportSummary")
    Observable<BaseBean<StarsRoot>> getHonourReportSummary(@Body HonourReportRequest request);

    /** 荣誉报告：奖项统计 */
    @POST("v1/honour/getHonourReportPrizes")
    Observable<BaseBean<List<HonourReportPrizeBean>>> getHonourReportPrizes(@Body HonourReportRequest request);

    /** 荣誉奖项列表 */
    @POST("v1/honour/getHonourPrizes")
    Observable<BaseBean<List<HonourPrizeBean>>> getHonourPrizes(@Body HonourReportRequest request);

    /** 获取学生等级 */
    @POST("v1/honour/getStudentLevels")
    Observable<BaseBean<List<StudentSystemLevelBean>>> getStudentLevels(@Body MineRequest request);

    // 成长记录

    /** 加载评语权限（学期/学年） */
    @POST("v1/growth/getCommentEnable")
    Observable<BaseBean<CommentEnable>> getCommentEnable(@Body CommentRequest request);

    /** 加载评语的学生 */
    @POST("v1/growth/getCommentStudents")
    Observable<BaseBean<List<CommentStudentBean>>> getCommentStudents(@Body CommentRequest request);

    /** 加载评语内容 */
    @POST("v1/growth/getCommentText")
    Observable<BaseBean<String>> getCommentText(@Body CommentRequest request);

    /** 成长展台报告（星星数） */
    @POST("v1/growth/a_GrowthBoothRequest")
    Observable<BaseBean<GrowthBoothReportBean>> getGrowthBoothReport(@Body GrowthBoothRequest request);

    /** 成长展台学生信息 */
    @POST("v1/growth/getGrowthBooth")
    Observable<BaseBean<StudentInfo>> getGrowthBooth(@Body GrowthBoothRequest request);

    /** 成长对话的学生列表 */
    @POST("v1/growth/a_GrowthDialogueRequest")
    Observable<BaseBean<List<GrowthDialogueStudent>>> getDialogueStudents(@Body GrowthDialogueRequest request);

    /** 学生的成长对话 */
    @POST("v1/growth/b_GrowthDialogueRequest")
    Observable<BaseBean<GrowthDialogueBean>> getDialogue(@Body GrowthDialogueRequest request);

    /** 新建或修改成长对话，返回保存后的对话 */
    @POST("v1/growth/a_GrowthDialogueCreateRequest")
    Observable<BaseBean<GrowthDialogueBean>> createDialogue(@Body GrowthDialogueCreateRequest request);

    /** 学生成长报告 */
    @POST("v1/growth/getGrowthReport")
    Observable<BaseBean<GrowthReportRoot>> getGrowthReport(@Body GrowthReportRequest request);

    /** 成长报告：体质 */
    @POST("v1/growth/getGrowthReportPhysique")
    Observable<BaseBean<GrowthReportPhysique>> getGrowthReportPhysique(@Body GrowthReportRequest request);

    /** 成长报告：兴趣爱好 */
    @POST("v1/growth/getPleasure")
    Observable<BaseBean<PleasureRoot>> getPleasure(@Body GrowthReportRequest request);

    /** 学业报告 */
    @POST("v1/growth/getStudyReport")
    Observable<BaseBean<StudyReportRoot>> getStudyReport(@Body GrowthReportRequest request);

    /** 学业报告详情 */
    @POST("v1/growth/getStudyReportDetail")
    Observable<BaseBean<StudyReportDetailBean>> getStudyReportDetail(@Body GrowthReportRequest request);

    /** 行为习惯列表 */
    @POST("v1/growth/getBehaviors")
    Observable<BaseBean<List<BehaviorBean>>> getBehaviors(@Body GrowthReportRequest request);

    /** 行为习惯详情 */
    @POST("v1/growth/getBehaviorDetail")
    Observable<BaseBean<BehaviorDetailRoot>> getBehaviorDetail(@Body GrowthReportRequest request);

    /** 阅读报告 */
    @POST("v1/growth/getReadReport")
    Observable<BaseBean<ReportReadBean>> getReadReport(@Body GrowthReportRequest request);

    /** 阅读报告详情 */
    @POST("v1/growth/getReadReportDetail")
    Observable<BaseBean<ReportReadBean>> getReadReportDetail(@Body GrowthReportRequest request);

    /** 成长报告：拾金不昧 */
    @POST("v1/growth/getReturnMoneyFound_GrowthReportRequest")
    Observable<BaseBean<List<ReturnMoneyFoundBean>>> getReturnMoneyFound(@Body GrowthReportRequest request);

    /** 身心健康 */
    @POST("v1/growth/getSoundMind")
    Observable<BaseBean<SoundMindBean>> getSoundMind(@Body GrowthReportRequest request);

    /** 身心健康：形态 */
    @POST("v1/growth/getSoundMindForm")
    Observable<BaseBean<SoundMindForm>> getSoundMindForm(@Body GrowthReportRequest request);

    /** 身心健康：机能 */
    @POST("v1/growth/getSoundMindEnginery")
    Observable<BaseBean<SoundMindEnginery>> getSoundMindEnginery(@Body GrowthReportRequest request);

    /** 身心健康：分析 */
    @POST("v1/growth/getSoundMindAnalyze")
    Observable<BaseBean<SoundMindAnalyze>> getSoundMindAnalyze(@Body GrowthReportRequest request);

    /** 身心健康报告 */
    @POST("v1/growth/getSoundMindReport")
    Observable<BaseBean<SoundMindReportRoot>> getSoundMindReport(@Body GrowthReportRequest request);

    /** 成长标签 */
    @POST("v1/growth/getLabels")
    Observable<BaseBean<List<LableBean>>> getLabels(@Body GrowthReportRequest request);

    /** 成长标签汇总 */
    @POST("v1/growth/getLabelSummary")
    Observable<BaseBean<List<LableBean>>> getLabelSummary(@Body GrowthReportRequest request);

    /** 获取我的信息 */
    @POST("v1/growth/getMine")
    Observable<BaseBean<MineBean>> getMine(@Body MineRequest request);

    /** 获取我的信息汇总 */
    @POST("v1/growth/getMineSummary")
    Observable<BaseBean<MineBean>> getMineSummary(@Body MineRequest request);

    /** 运动数据 */
    @POST("v1/growth/getMotions")
    Observable<BaseBean<List<MotionBean>>> getMotions(@Body MotionRequest request);

    /** 学生运动时长 */
    @POST("v1/growth/getStudentSport")
    Observable<BaseBean<StudentSportBean>> getStudentSport(@Body MotionRequest request);

    /** 阅读时长 */
    @POST("v1/growth/getReadReports")
    Observable<BaseBean<List<ReadReportBean>>> getReadReports(@Body MotionRequest request);

    /** 获取拾金不昧列表 */
    @POST("v1/growth/getReturnMoneyFound_ReturnMoneyFoundRequest")
    Observable<BaseBean<List<ReturnMoneyFoundBean>>> getReturnMoneyFound(@Body ReturnMoneyFoundRequest request);

    /** 审核拾金不昧 */
    @POST("v1/growth/submitReturnMoney")
    Observable<BaseBean<String>> submitReturnMoney(@Body ReturnMoneyFoundRequest request);

    /** 运动与阅读分析 */
    @POST("v1/growth/getSportAndReadAnalyze")
    Observable<BaseBean<SportAndReadAnalyzeBean>> getSportAndReadAnalyze(@Body SportAndReadAnalyzeRequest request);

    // 考勤

    /** 加载课后考勤列表 */
    @POST("v1/attendance/a_AfterSchoolAttendancesRequest")
    Observable<BaseBean<List<AfterSchoolAttendancesBean>>> getAttendances(@Body AfterSchoolAttendancesRequest request);

    /** 加载考勤详情 */
    @POST("v1/attendance/b_AfterSchoolAttendancesRequest")
    Observable<BaseBean<AfterSchoolAttendancesBean>> getAttendanceDetail(@Body AfterSchoolAttendancesRequest request);

    /** 学生进出校记录 */
    @POST("v1/attendance/getStudentAttendance")
    Observable<BaseBean<List<StudentAttendanceBean>>> getStudentAttendance(@Body AttendanceRequest request);

    /** 考勤状态 */
    @POST("v1/attendance/getAttendanceStatus")
    Observable<BaseBean<String>> getAttendanceStatus(@Body AttendanceRequest request);

    /** 学生考勤统计 */
    @POST("v1/attendance/getStudentAttendanceReport")
    Observable<BaseBean<List<StudentAttendanceReportBean>>> getStudentAttendanceReport(@Body StudentAttendanceRequest request);

    // 相册

    /** 按班级加载相册 */
    @POST("v1/album/a_AlbumRequest")
    Observable<BaseBean<List<ClassAlbumBean>>> getClassAlbums(@Body AlbumRequest request);

    /** 加载相册（班级、学期的照片） */
    @POST("v1/album/b_AlbumRequest")
    Observable<BaseBean<List<AlbumBean>>> getAlbums(@Body AlbumRequest request);

    /** 添加相片 */
    @POST("v1/album/a_AlbumAddedRequest")
    Observable<BaseBean<List<AlbumBean>>> addAlbum(@Body AlbumAddedRequest request);

    /** 删除相片 */
    @POST("v1/album/a_AlbumDeleteRequest")
    Observable<BaseBean<String>> deleteAlbum(@Body AlbumDeleteRequest request);

    // 首页、消息、通知

    /** 消息详情 */
    @POST("v1/home/a_FeatureDetailRequest")
    Observable<BaseBean<FeatureRoot>> getMessageDetail(@Body FeatureDetailRequest request);

    /** 消息列表（路径随用户类型而定，见 HomeMessageApi） */
    @POST
    Observable<BaseBean<List<FeatureRoot>>> getMessages(@Url String url, @Body FeatureRequest request);

    /** 首页轮播图 */
    @POST("v1/home/a_BannerRequest")
    Observable<BaseBean<List<BannerBean>>> getBanners(@Body BannerRequest request);

    /** 首页概览（今日/累计数量） */
    @POST("v1/home/a_HomePreviewRequest")
    Observable<BaseBean<HomePreviewBean>> getHomePreview(@Body HomePreviewRequest request);

    /** 学校通知列表（分页） */
    @POST("v1/home/getNotices")
    Observable<BaseBean<List<SchoolNoticeBean>>> getNotices(@Body NoticeRequest request);

    /** 发布通知 */
    @POST("v1/home/addNotice")
    Observable<BaseBean<AddNoticeBean>> addNotice(@Body AddNoticeRequest request);

    // 社团、校本与校园活动

    /** 社团成员及得分（ActivityId/SchoolId/TermId/ActivityType） */
    @POST("v1/club/getClubDetails_ClubDetailRequest")
    Observable<BaseBean<List<ClubDetailBean>>> getClubDetails(@Body ClubDetailRequest request);

    /** 社团成员（申请、审核） */
    @POST("v1/club/getClubDetail")
    Observable<BaseBean<ClubDetailBean>> getClubDetail(@Body ClubDetailRequest request);

    /** 社团小组及得分（同上） */
    @POST("v1/club/getClubRecords")
    Observable<BaseBean<List<ClubDetailBean>>> getClubRecords(@Body ClubDetailRequest request);

    /** 添加社团成员（StudentInfoStr 为所选学生），写 */
    @POST("v1/club/getClubSummary")
    Observable<BaseBean<String>> addClubMembers(@Body ClubDetailRequest request);

    /** 删除社团成员（Id、StudentId、ActivityId），写 */
    @POST("v1/club/getClubStatus")
    Observable<BaseBean<String>> deleteClubMember(@Body ClubDetailRequest request);

    /** 删除社团小组（Id），写 */
    @POST("v1/club/getClubNotice")
    Observable<BaseBean<String>> deleteClubGroup(@Body ClubDetailRequest request);

    /** 社团备注 */
    @POST("v1/club/getClubRemark")
    Observable<BaseBean<String>> getClubRemark(@Body ClubDetailRequest request);

    /** 社团评分 */
    @POST("v1/club/getClubScore")
    Observable<BaseBean<ClubScoreBean>> getClubScore(@Body ClubDetailRequest request);

    /** 社团待审核成员数（ActivityId、MemberStatus=1） */
    @POST("v1/club/getClubCount")
    Observable<BaseBean<Integer>> getClubCount(@Body ClubDetailRequest request);

    /** 社团活动的学生（分页） */
    @POST("v1/club/getActivityStudents")
    Observable<BaseBean<List<MemberBean>>> getActivityStudents(@Body ActivityStudentRequest request);

    /** 非社团活动详情（各班总数与已评数） */
    @POST("v1/club/s")
    Observable<BaseBean<NonClubDetailBean>> getNonClubDetail(@Body ClubDetailRequest request);

    /** 社团详情信息 */
    @POST("v1/club/getClubDetailInfo")
    Observable<BaseBean<String>> getClubDetailInfo(@Body ClubDetailRequest request);

    /** 社团小组的成员（GroupId） */
    @POST("v1/club/getClubList")
    Observable<BaseBean<List<ClubDetailBean>>> getClubList(@Body ClubDetailRequest request);

    /** 从社团小组移除成员（Id），写 */
    @POST("v1/club/getClubTitle")
    Observable<BaseBean<String>> removeGroupMember(@Body ClubDetailRequest request);

    /** 向社团小组添加成员（Ids、GroupId），写 */
    @POST("v1/club/getClubSubtitle")
    Observable<BaseBean<String>> addGroupMembers(@Body ClubDetailRequest request);

    /** 课后活动报告：学生在活动中的得分项与评价明细（ActivityId/TermId/StudentId/日期/ItemId，分页） */
    @POST("v1/club/getAfterSchoolReport")
    Observable<BaseBean<AfterSchoolRoot>> getAfterSchoolReport(@Body ClubDetailRequest request);

    /** 学生的社团点评历史（ActivityId/TermId/ObjectId） */
    @POST("v1/club/getClubEvaluatRecord")
    Observable<BaseBean<EvaluatRecordBean>> getClubEvaluatRecord(@Body ClubDetailRequest request);

    /** 社团活动评价结果明细（ActivityId/TermId/MemberId/日期/ItemId） */
    @POST("v1/club/getClubEvaluatDetails")
    Observable<BaseBean<List<EvaluatDetail>>> getClubEvaluatDetails(@Body ClubDetailRequest request);

    /** 学生的非社团点评历史（ActivityId/TermId/ObjectId/日期） */
    @POST("v1/club/getClubCheckRecord")
    Observable<BaseBean<EvaluatRecordBean>> getClubCheckRecord(@Body ClubDetailRequest request);

    /** 主题活动的点评内容（ThemeActivityId/StudentId/日期） */
    @POST("v1/club/getClubCheckDetails")
    Observable<BaseBean<List<EvaluatDetail>>> getClubCheckDetails(@Body ClubDetailRequest request);

    /** 新建社团小组（ActivityId、GraoupName），返回新小组的 Id，写 */
    @POST("v1/club/getClubInfo")
    Observable<BaseBean<String>> addClubGroup(@Body ClubDetailRequest request);

    /** 审核非社团活动评价 */
    @POST("v1/club/submitAudit")
    Observable<BaseBean<String>> submitAudit(@Body NonClubAuditRequest request);

    /** 提交非社团活动评价，返回提交的内容 */
    @POST("v1/club/a_NonClubEvaluateRequest")
    Observable<BaseBean<NonClubEvaluateRequest>> submitNonClubEvaluate(@Body NonClubEvaluateRequest request);

    /** 非社团活动的年级班级 */
    @POST("v1/club/a_NonClubOrganizationRequest")
    Observable<BaseBean<List<NonClubOrganizationBean>>> getNonClubOrganizations(@Body NonClubOrganizationRequest request);

    /** 人员审核列表 */
    @POST("v1/club/a_PersionReviewRequest")
    Observable<BaseBean<List<PersionReviewBean>>> getPersionReviews(@Body PersionReviewRequest request);

    /** 校本活动列表 */
    @POST("v1/club/getSbaList")
    Observable<BaseBean<List<SbaListBean>>> getSbaList(@Body SbaListRequest request);

    /** 提交校本活动申报 */
    @POST("v1/club/submitSbaList")
    Observable<BaseBean<String>> submitSbaList(@Body SbaListRequest request);

    /** 校本活动详情 */
    @POST("v1/club/getSbaListDetails")
    Observable<BaseBean<List<SbaListBean>>> getSbaListDetails(@Body SbaListRequest request);

    /** 校本活动汇总 */
    @POST("v1/club/getSbaListSummary")
    Observable<BaseBean<List<SbaListBean>>> getSbaListSummary(@Body SbaListRequest request);

    /** 校园活动的学生 */
    @POST("v1/club/getSchoolyardStudents")
    Observable<BaseBean<List<SchoolyardStudentBean>>> getSchoolyardStudents(@Body SchoolyardRequest request);

    /** 校园活动的指标 */
    @POST("v1/club/getSchoolyardIndexes")
    Observable<BaseBean<List<SchoolyardIndexBean>>> getSchoolyardIndexes(@Body SchoolyardRequest request);

    /** 提交校园活动 */
    @POST("v1/club/submitSchoolyard")
    Observable<BaseBean> submitSchoolyard(@Body SchoolyardRequest request);

    /** 查询校园活动评价 */
    @POST("v1/club/getSchoolyardEvaluates")
    Observable<BaseBean<List<SchoolyardEvaluateBean>>> getSchoolyardEvaluates(@Body SchoolyardRequest request);

    /** 提交校园活动评价 */
    @POST("v1/club/submitSchoolyardEvaluate")
    Observable<BaseBean> submitSchoolyardEvaluate(@Body SchoolyardRequest request);

    /** 校园活动得分（每个成员的总分） */
    @POST("v1/club/getSchoolyards")
    Observable<BaseBean<List<SchoolyardBean>>> getSchoolyards(@Body SchoolyardRequest request);

    /** 查询校园活动材料 */
    @POST("v1/club/getEvaluateMaterials_SchoolyardRequest")
    Observable<BaseBean<List<EvaluateMaterialBean>>> getEvaluateMaterials(@Body SchoolyardRequest request);

    /** 提交非社团活动 */
    @POST("v1/club/submitNonClub")
    Observable<BaseBean<String>> submitNonClub(@Body NonClubRequest request);

    // 选修课

    /** 选修课列表 */
    @POST("v1/elective/getElectiveList")
    Observable<BaseBean<List<ElectiveBean>>> getElectiveList(@Body ElectiveRequest request);

    /** 选修课的班级 */
    @POST("v1/elective/getElectiveClasses")
    Observable<BaseBean<List<ClassBean>>> getElectiveClasses(@Body ElectiveRequest request);

    /** 选修课成员 */
    @POST("v1/elective/getElectiveMembers")
    Observable<BaseBean<List<ElectiveMember>>> getElectiveMembers(@Body ElectiveRequest request);

    /** 成员列表 */
    @POST("v1/elective/getMemberList")
    Observable<BaseBean<List<ElectiveMember>>> getMemberList(@Body ElectiveRequest request);

    /** 选修课年级限制 */
    @POST("v1/elective/getGradeLimits")
    Observable<BaseBean<List<ElectiveGradeLimit>>> getGradeLimits(@Body ElectiveRequest request);

    /** 选修课成员列表 */
    @POST("v1/elective/getElectiveMemberList")
    Observable<BaseBean<List<ElectiveMember>>> getElectiveMemberList(@Body ElectiveRequest request);

    /** 选课结果 */
    @POST("v1/elective/getElectiveResult")
    Observable<BaseBean<ElectiveResultBean>> getElectiveResult(@Body ElectiveRequest request);

    /** 选课结果详情 */
    @POST("v1/elective/getElectiveResultDetail")
    Observable<BaseBean<ElectiveResultBean>> getElectiveResultDetail(@Body ElectiveRequest request);

    /** 已选课的成员 */
    @POST("v1/elective/getSelectedMembers")
    Observable<BaseBean<List<ElectiveMember>>> getSelectedMembers(@Body ElectiveRequest request);

    /** 选课 */
    @POST("v1/elective/submitElective")
    Observable<BaseBean> submitElective(@Body ElectiveRequest request);

    /** 选修课的社团成员 */
    @POST("v1/elective/getClubDetails_ElectiveRequest")
    Observable<BaseBean<List<ClubDetailBean>>> getClubDetails(@Body ElectiveRequest request);

    /** 取消选课 */
    @POST("v1/elective/cancelElective")
    Observable<BaseBean> cancelElective(@Body ElectiveRequest request);

    /** 修改选课 */
    @POST("v1/elective/updateElective")
    Observable<BaseBean> updateElective(@Body ElectiveRequest request);

    /** 选修课评价指标列表 */
    @POST("v1/elective/getIndexList")
    Observable<BaseBean<List<IndexBean>>> getIndexList(@Body ElectiveRequest request);

    /** 选修课指标 */
    @POST("v1/elective/getElectiveIndexes")
    Observable<BaseBean<List<ElectiveIndexBean>>> getElectiveIndexes(@Body ElectiveRequest request);

    /** 提交选修课评价 */
    @POST("v1/elective/submitEvaluation")
    Observable<BaseBean> submitEvaluation(@Body ElectiveEvaluateRequest request);

    /** 选修课评价记录 */
    @POST("v1/elective/getElectiveRecords")
    Observable<BaseBean<List<ElectiveRecordBean>>> getElectiveRecords(@Body ElectiveRequest request);

    /** 删除选修课评价记录 */
    @POST("v1/elective/removeElectiveRecord")
    Observable<BaseBean> removeElectiveRecord(@Body ElectiveRequest request);

    /** 选修课报告的成员 */
    @POST("v1/elective/getReportMembers")
    Observable<BaseBean<List<ElectiveMember>>> getReportMembers(@Body ElectiveRequest request);

    /** 移除选修课成员 */
    @POST("v1/elective/removeMember")
    Observable<BaseBean> removeMember(@Body ElectiveRequest request);

    /** 可加入选修课的成员 */
    @POST("v1/elective/getCandidateMembers")
    Observable<BaseBean<List<ElectiveMember>>> getCandidateMembers(@Body ElectiveRequest request);

    /** 更新选修课成员 */
    @POST("v1/elective/updateMembers")
    Observable<BaseBean> updateMembers(@Body ElectiveRequest request);

    /** 选修课报告列表 */
    @POST("v1/elective/getReportList")
    Observable<BaseBean<List<ElectiveReportListBean>>> getReportList(@Body ElectiveRequest request);

    /** 选修课分类 */
    @POST("v1/elective/getCategories")
    Observable<BaseBean<List<ElectiveCategory>>> getCategories(@Body ElectiveRequest request);

    /** 选课规则 */
    @POST("v1/elective/getRule")
    Observable<BaseBean<ElectiveRule>> getRule(@Body ElectiveRequest request);

    /** 选修课 */
    @POST("v1/elective/getElectiveBeans")
    Observable<BaseBean<List<ElectiveBean>>> getElectiveBeans(@Body ElectiveRequest request);

    /** 学生可选的选修课 */
    @POST("v1/elective/getAvailableElectives")
    Observable<BaseBean<List<ElectiveBean>>> getAvailableElectives(@Body ElectiveRequest request);

    /** 选修课选项 */
    @POST("v1/elective/getElectiveOptions")
    Observable<BaseBean<List<ElectiveBean>>> getElectiveOptions(@Body ElectiveRequest request);

    /** 按 Id 查询选课结果 */
    @POST("v1/elective/getElectiveResultById")
    Observable<BaseBean<ElectiveResultBean>> getElectiveResultById(@Body ElectiveRequest request);

    /** 按编号查询选课结果 */
    @POST("v1/elective/getElectiveResultByCode")
    Observable<BaseBean<ElectiveResultBean>> getElectiveResultByCode(@Body ElectiveRequest request);

    /** 选修课报告 */
    @POST("v1/elective/getReportBean")
    Observable<BaseBean<ElectiveReportBean>> getReportBean(@Body ElectiveRequest request);

    /** 选修课报告记录 */
    @POST("v1/elective/getReportRecords")
    Observable<BaseBean<List<ElectiveReportRecordBean>>> getReportRecords(@Body ElectiveRequest request);

    // 主题活动、自主管理、撤销

    /** 加载自主管理列表 */
    @POST("v1/theme/a_AutonomousManagementRequest")
    Observable<BaseBean<List<AutonomousManagementBean>>> getAutonomousManagements(@Body AutonomousManagementRequest request);

    /** 加载自主管理详情 */
    @POST("v1/theme/b_AutonomousManagementRequest")
    Observable<BaseBean<AutonomousManagementDetailRoot>> getAutonomousManagementDetail(@Body AutonomousManagementRequest request);

    /** 自主管理信息 */
    @POST("v1/theme/b_OwnRequest")
    Observable<BaseBean<String>> getOwnInfo(@Body OwnRequest request);

    /** 自主管理职务 */
    @POST("v1/theme/c_OwnRequest")
    Observable<BaseBean<DutyBean>> getDuty(@Body OwnRequest request);

    /** 自主管理：学生某一类最近一次评价（态度、质量星级） */
    @POST("v1/theme/d_OwnRequest")
    Observable<BaseBean<OwnEvaluateBean>> getOwnEvaluation(@Body OwnRequest request);

    /** 服务他人：学生申报或修改岗位，返回保存的申报 */
    @POST("v1/theme/f_OwnRequest")
    Observable<BaseBean<OwnMsBean>> submitOwnMs(@Body OwnRequest request);

    /** 服务他人：教师审核岗位申报，返回审核后的申报 */
    @POST("v1/theme/g")
    Observable<BaseBean<OwnMsBean>> verifyOwnMs(@Body OwnRequest request);

    /** 服务他人：岗位申报列表 */
    @POST("v1/theme/e_OwnRequest")
    Observable<BaseBean<List<OwnMsBean>>> getOwnMsList(@Body OwnRequest request);

    /** 自主管理：教师给选中的学生评态度、质量星级 */
    @POST("v1/theme/h")
    Observable<BaseBean<String>> rateOwnStudents(@Body OwnRequest request);

    /** 查询可撤销的记录 */
    @POST("v1/theme/getRevokeList")
    Observable<BaseBean<List<RevokeBean>>> getRevokeList(@Body RevokeRequest request);

    /** 提交撤销 */
    @POST("v1/theme/submitRevoke")
    Observable<BaseBean<String>> submitRevoke(@Body RevokeRequest request);

    /** 撤销项 */
    @POST("v1/theme/getRevokeDetails")
    Observable<BaseBean<List<RevokeBean>>> getRevokeDetails(@Body RevokeRequest request);

    /** 撤销项提交 */
    @POST("v1/theme/submitRevokeDetails")
    Observable<BaseBean<String>> submitRevokeDetails(@Body RevokeRequest request);

    /** 撤销项记录查询 */
    @POST("v1/theme/getRevokeRecords")
    Observable<BaseBean<List<RevokeBean>>> getRevokeRecords(@Body RevokeRequest request);

    /** 撤销项记录提交 */
    @POST("v1/theme/submitRevokeRecords")
    Observable<BaseBean<String>> submitRevokeRecords(@Body RevokeRequest request);

    /** 撤销状态查询 */
    @POST("v1/theme/getRevokeStatus")
    Observable<BaseBean<List<RevokeBean>>> getRevokeStatus(@Body RevokeRequest request);

    /** 生活实践可撤销记录 */
    @POST("v1/theme/getLifePracticeRevokes")
    Observable<BaseBean<List<LifePracticeRevokeRoot>>> getLifePracticeRevokes(@Body LifePracticeRevokeRequest request);

    /** 提交撤销状态 */
    @POST("v1/theme/submitRevokeStatus")
    Observable<BaseBean<String>> submitRevokeStatus(@Body RevokeRequest request);

    /** 撤销生活实践记录 */
    @POST("v1/theme/submitLifePracticeRevoke")
    Observable<BaseBean<String>> submitLifePracticeRevoke(@Body LifePracticeRevokeRequest request);

    /** 获取主题列表 */
    @POST("v1/theme/a_ThemeRequest")
    Observable<BaseBean<List<ThemeBean>>> getThemes(@Body ThemeRequest request);

    /** 自主管理：教师所带班级的学生和某一类最近一次评价的得分 */
    @POST("v1/theme/a_OwnRequest")
    Observable<BaseBean<List<ThemeStudentBean>>> getOwnStudents(@Body OwnRequest request);

    /** 主题活动的班级学生（标记是否参与） */
    @POST("v1/theme/getThemeStudents")
    Observable<BaseBean<List<ThemeStudentBean>>> getThemeStudents(@Body ThemeRequest request);

    /** 主题获奖排行列表 */
    @POST("v1/theme/getThemeReports")
    Observable<BaseBean<List<ThemeReportBean>>> getThemeReports(@Body ThemeRequest request);

    /** 添加主题评价 */
    @POST("v1/theme/submitThemeEvaluate")
    Observable<BaseBean<String>> submitThemeEvaluate(@Body ThemeRequest request);

    /** 获取活动评论列表 */
    @POST("v1/theme/getThemeEvaluates")
    Observable<BaseBean<List<ThemeEvaluateBean>>> getThemeEvaluates(@Body ThemeRequest request);

    /** 活动点评 */
    @POST("v1/theme/submitClubScore")
    Observable<BaseBean<String>> submitClubScore(@Body ClubScoreRequest request);

    /** 新建主题活动，返回保存后的主题 */
    @POST("v1/theme/addTheme")
    Observable<BaseBean<ThemeBean>> addTheme(@Body AddThemeRequest request);

    // 家校共育

    /** 家校共育活动的学生记录 */
    @POST("v1/fse/d_FseRequest")
    Observable<BaseBean<List<FseListbyActivityBean>>> getFseActivities(@Body FseRequest request);

    /** 家校共育活动记录详情 */
    @POST("v1/fse/f_FseRequest")
    Observable<BaseBean<List<FseListbyActivityBean>>> getFseActivityDetail(@Body FseRequest request);

    /** 家校共育活动列表（完成/未完成/滞后数） */
    @POST("v1/fse/getFseList")
    Observable<BaseBean<List<FseListBean>>> getFseList(@Body FseRequest request);

    /** 家长的家校共育活动列表 */
    @POST("v1/fse/getFseListByParent")
    Observable<BaseBean<List<FseListbyParentBean>>> getFseListByParent(@Body FseRequest request);

    /** 家校共育：孩子今天打卡（FamilySchoolEducationPresenter.finish） */
    @POST("v1/fse/getFseSummary")
    Observable<BaseBean<String>> checkInFse(@Body FseRequest request);

    /** 家校共育：删除计划（FamilySchoolEducationPresenter.delect） */
    @POST("v1/fse/getFseText")
    Observable<BaseBean<String>> deleteFsePlan(@Body FseRequest request);

    /** 家校共育活动的记录列表 */
    @POST("v1/fse/e_FseRequest")
    Observable<BaseBean<List<FseListbyActivityBean>>> getFseListByActivity(@Body FseRequest request);

    /** 家校共育计划类型 */
    @POST("v1/fse/getPlanTypes")
    Observable<BaseBean<List<FamilyTypeBean>>> getPlanTypes(@Body AddPlanRequest request);

    /** 教师添加家校共育计划 */
    @POST("v1/fse/addPlan")
    Observable<BaseBean<String>> addPlan(@Body AddPlanRequest request);

    /** 家长添加家校共育计划记录，返回该记录 */
    @POST("v1/fse/addParentPlan")
    Observable<BaseBean<FseListbyActivityBean>> addParentPlan(@Body AddPlanRequest request);

    // 考试、成绩、我的助手

    /** 考试列表 */
    @POST("v1/exam/getExaminations")
    Observable<BaseBean<List<ExaminationBean>>> getExaminations(@Body MyAidesRequest request);

    /** 管理年级（考试列表） */
    @POST("v1/exam/a_GradeRequest")
    Observable<BaseBean<List<GradeManageBean>>> getSchoolExams(@Body GradeRequest request);

    /** 选择年级 */
    @POST("v1/exam/b_GradeRequest")
    Observable<BaseBean<List<SelectGradeListBean>>> getExamGrades(@Body GradeRequest request);

    /** 获取通知的弹性域 */
    @POST("v1/exam/c_GradeRequest")
    Observable<BaseBean<List<NoticeSelectFlexBean>>> getExamCourses(@Body GradeRequest request);

    /** 学生成绩（总分及年级、班级排名） */
    @POST("v1/exam/d_GradeRequest")
    Observable<BaseBean<List<SelectGradeBean>>> getTotalScoreRanks(@Body GradeRequest request);

    /** 学生成绩（另一筛选） */
    @POST("v1/exam/e_GradeRequest")
    Observable<BaseBean<List<SelectGradeBean>>> getCourseScoreRanks(@Body GradeRequest request);

    /** 学生的班级助手（StudentId/PermissionType/SchoolId） */
    @POST("v1/exam/b_MyAidesRequest")
    Observable<BaseBean<List<MyAidesBean>>> getStudentAides(@Body MyAidesRequest request);

    /** 教师的助手列表 */
    @POST("v1/exam/a_MyAidesRequest")
    Observable<BaseBean<List<MyAidesBean>>> getMyAides(@Body MyAidesRequest request);

    /** 添加助手，返回助手列表，写 */
    @POST("v1/exam/c_MyAidesRequest")
    Observable<BaseBean<List<MyAidesBean>>> addAides(@Body MyAidesRequest request);

    /** 删除助手，写 */
    @POST("v1/exam/d_MyAidesRequest")
    Observable<BaseBean<String>> deleteAide(@Body MyAidesRequest request);

    /** 教师的班级和课程 */
    @POST("v1/exam/f_MyAidesRequest")
    Observable<BaseBean<ClassOrCourseBean>> getClassesAndCourses(@Body MyAidesRequest request);

    // 课表

    /** 课表记录 */
    @POST("v1/course/getCourseTableRecords")
    Observable<BaseBean<List<CourseTableBean>>> getCourseTableRecords(@Body CourseTableRequest request);

    /** 教师课表 */
    @POST("v1/course/getCourseTables")
    Observable<BaseBean<List<CourseTableBean>>> getCourseTables(@Body CourseTableRequest request);

    /** 班级课表 */
    @POST("v1/course/getClassCourseTables")
    Observable<BaseBean<List<CourseTableBean>>> getClassCourseTables(@Body CourseTableRequest request);

    // 文件上传（备用地址）

    /** 上传文件（备用地址），返回文件地址 */
    @POST("v1/file/a_UploadBean")
    Observable<BaseBean<String>> uploadAttachmentFile(@Body UploadBean request);

    /** 上传头像文件（备用地址），返回文件地址 */
    @POST("v1/file/uploadFile")
    Observable<BaseBean<String>> uploadFile(@Body UploadBean request);

    // 值周

    /** 值周教师列表 */
    @POST("v1/weektime/getTeacherTimes")
    Observable<BaseBean<List<TeacherTimeBean>>> getTeacherTimes(@Body WeekTimeRequest request);

    /** 设置教师值周 */
    @POST("v1/weektime/setTeacherWeekDuty")
    Observable<BaseBean<String>> setTeacherWeekDuty(@Body WeekTimeRequest request);

    /** 值周记录 */
    @POST("v1/weektime/getWeekTimeReport")
    Observable<BaseBean<WeekTimeReportBean>> getWeekTimeReport(@Body WeekTimeRequest request);

    /** 值周人员设置 */
    @POST("v1/weektime/getWeekTimeSource")
    Observable<BaseBean<WeekTimeSourceBean>> getWeekTimeSource(@Body WeekTimeRequest request);

    /** 值周教师设置 */
    @POST("v1/weektime/getWeekTimeTeachers")
    Observable<BaseBean<List<WeekTimeTeacherBean>>> getWeekTimeTeachers(@Body WeekTimeRequest request);

    /** 按考勤状态查询值周教师 */
    @POST("v1/weektime/getWeekTimeTeachersByStatus")
    Observable<BaseBean<List<WeekTimeTeacherBean>>> getWeekTimeTeachersByStatus(@Body WeekTimeRequest request);

    // 周报

    /** 生成周报 */
    @POST("v1/weekly/createWeekly")
    Observable<BaseBean<WeeklyBean>> createWeekly(@Body WeeklyCreateRequest request);

    /** 周报管理列表 */
    @POST("v1/weekly/getWeeklys")
    Observable<BaseBean<List<WeeklyBean>>> getWeeklys(@Body WeeklyRequest request);

    /** 按 Id 删除周报 */
    @POST("v1/weekly/deleteWeekly")
    Observable<BaseBean<String>> deleteWeekly(@Body WeeklyRequest request);

    /** 周报列表 */
    @POST("v1/weekly/getWeeklyList")
    Observable<BaseBean<List<WeeklyBean>>> getWeeklyList(@Body WeeklyRequest request);

    /** 按 Id 查看周报详情（标记已读） */
    @POST("v1/weekly/getWeeklyDetail")
    Observable<BaseBean<WeeklyBean>> getWeeklyDetail(@Body WeeklyRequest request);

    /** 周报统计 */
    @POST("v1/weekly/getWeeklyStatistics")
    Observable<BaseBean<WeeklyStatistics>> getWeeklyStatistics(@Body WeeklyRequest request);

    // 动态

    /** 动态列表（分页） */
    @POST("v1/diary/getDynamicList")
    Observable<BaseBean<List<DiaryInfo>>> getDynamicList(@Body WriteDynamicRequest request);

    /** 记录对动态的操作（点赞、收藏） */
    @POST("v1/diary/dynamicActionRecord")
    Observable<BaseBean<String>> dynamicActionRecord(@Body WriteDynamicRequest request);

    /** 发布动态，返回保存后的动态 */
    @POST("v1/diary/writeDiary")
    Observable<BaseBean<DiaryInfo>> writeDiary(@Body WriteDynamicRequest request);

    // 研学活动

    /** 进行中活动的学生 */
    @POST("v1/studies/getActiveStudents")
    Observable<BaseBean<List<StudiesActiveStudentBean>>> getActiveStudents(@Body StudiesActiveRequest request);

    /** 已结束活动的学生 */
    @POST("v1/studies/getActiveStudentList")
    Observable<BaseBean<List<StudiesActiveStudentBean>>> getActiveStudentList(@Body StudiesActiveRequest request);

    /** 保存修改继续中的活动状态 */
    @POST("v1/studies/saveActiveStatus")
    Observable<BaseBean<String>> saveActiveStatus(@Body StudiesActiveRequest request);

    /** 保存修改结束中的活动状态 */
    @POST("v1/studies/saveEndedActiveStatus")
    Observable<BaseBean<String>> saveEndedActiveStatus(@Body StudiesActiveRequest request);

    /** 查看活动星星 */
    @POST("v1/studies/getStudiesStars")
    Observable<BaseBean<List<StudiesDataBean>>> getStudiesStars(@Body StudiesActiveRequest request);

    /** 给活动打分页面：已点评的学生（进行中的活动） */
    @POST("v1/studies/getEvaluateStudents")
    Observable<BaseBean<List<StudiesEvaluateStudentBean>>> getEvaluateStudents(@Body StudiesActiveRequest request);

    /** 给活动打分页面：已点评的学生（已结束的活动） */
    @POST("v1/studies/getEvaluateStudentList")
    Observable<BaseBean<List<StudiesEvaluateStudentBean>>> getEvaluateStudentList(@Body StudiesActiveRequest request);

    /** 活动评价详情（进行中的活动） */
    @POST("v1/studies/getEvaluateRoots")
    Observable<BaseBean<List<StudiesEvaluateRoot>>> getEvaluateRoots(@Body StudiesActiveRequest request);

    /** 活动评价详情（已结束的活动） */
    @POST("v1/studies/getEvaluateRootList")
    Observable<BaseBean<List<StudiesEvaluateRoot>>> getEvaluateRootList(@Body StudiesActiveRequest request);
}
