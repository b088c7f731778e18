/*
 * Stands in for: the school's backend server, group "auth" (login, permissions, function menu, token,
 * version, password and profile updates, schools, roles, feedback) – see schoolserver.SchoolServer.
 */
package schoolserver.groups;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Random;

import schoolserver.ApiError;
import schoolserver.Call;
import schoolserver.Dates;
import schoolserver.Group;
import schoolserver.Json;
import schoolserver.Model;
import schoolserver.Routes;

/**
 * v1/auth/*: the login chain of api/LoginModel (login → getUserPermissions → getFunctionMenu), the
 * token renewal of interceptor/RetryInterceptor (getToken), getVersion, and the account endpoints of
 * api/UserRepository, PasswordRepository, SchoolRepository, RoleApi, UserVerifyApi, ChannelRequester.
 * <p>
 * Tables: users (UserName, Password, UserType, TeacherId/StudentId, Permissions, CellPhone...),
 * functionMenus (Type, UserType, Menu = the FunctionBean tree), schools, verifyCodes, problems;
 * settings: Version, DefaultPassword.
 */
public class AuthGroup implements Group {

    private final Random random = new Random();

    @Override
    public void register(Routes routes) {
        routes.open("v1/auth/login", this::login)
                .post("v1/auth/getUserPermissions", this::permissions)
                .post("v1/auth/getFunctionMenu", this::functionMenu)
                .open("v1/auth/getToken", this::token)
                .open("v1/auth/getVersion", this::version)
                .open("v1/auth/updatePwd", this::updatePassword)
                .post("v1/auth/resetPassword", this::resetPassword)
                .open("v1/auth/sendCode", this::sendCode)
                .post("v1/auth/bindPhone", this::bindPhone)
                .post("v1/auth/updateUser", c -> updateUser(c, true))
                .post("v1/auth/updateUserInfo", c -> updateUser(c, false))
                .post("v1/auth/submitProblem", this::submitProblem)
                .open("v1/auth/a_VertifyRequest", this::verifyUser)
                .post("v1/auth/a_ChoiceRoleRequest", this::roles)
                .open("v1/auth/getRoundSchools", this::roundSchools)
                .open("v1/auth/getSchools", this::schools)
                .post("v1/auth/getChannel", this::channel);
    }

    /**
     * LoginRequest {UserName, Password, ChannelId, PlatType} → UserBean with "token". The user name may
     * also be the account's phone number. A failure has no Target (LoginPresenter reads the failure's
     * Target as a String).
     */
    private Object login(Call call) {
        String name = call.str("UserName");
        String password = call.str("Password", "");
        JsonObject user = findAccount(call, name);
        if (user == null || !password.equals(Json.str(user, "Password", ""))) {
            throw new ApiError("用户名或密码错误");
        }
        if (user.has("IsActivity") && Json.integer(user, "IsActivity") == 0) {
            throw new ApiError("该账号已停用");
        }
        user.addProperty("Logins", Json.integer(user, "Logins") + 1);
        user.addProperty("EndLoginTime", Dates.nowText());
        if (call.given("ChannelId")) {
            user.addProperty("ChannelId", call.str("ChannelId"));
            user.addProperty("PlatType", call.integer("PlatType"));
        }
        String token = call.server().issueToken(Json.str(user, "Id"));
        call.message("登录成功");
        return call.model().userView(user, token);
    }

    private static JsonObject findAccount(Call call, String name) {
        if (name == null) {
            return null;
        }
        JsonObject user = call.model().userByName(name);
        if (user == null) {
            for (JsonObject u : call.store().table("users")) {
                if (name.equals(Json.str(u, "CellPhone")) || name.equals(Json.str(u, "ContactTel"))) {
                    return u;
                }
            }
        }
        return user;
    }

    /** UserPermissionRequest {userId} → the user's permission codes. */
    private Object permissions(Call call) {
        JsonObject user = call.model().user(call.first("userId", "UserId"));
        if (user == null) {
            throw new ApiError("用户不存在");
        }
        return Json.strings(user, "Permissions");
    }

    /**
     * FunctionRequest {UserId, AreaProvinceSchoolId, Type, UserType, MultiSchoolType} → the root
     * FunctionBean of the menu for that Type (1 = school management, asked by admins) and, for Type 2,
     * the UserType. A user without a menu gets an empty root.
     */
    private Object functionMenu(Call call) {
        int type = call.integer("Type");
        int userType = call.integer("UserType");
        if (userType == 0) {
            JsonObject user = call.currentUser();
            userType = user == null ? 0 : call.model().userType(user);
        }
        for (JsonObject row : call.store().table("functionMenus")) {
            if (Json.integer(row, "Type") == type && (type == 1 || Json.integer(row, "UserType") == userType)) {
                return Json.copy(Json.obj(row, "Menu"));
            }
        }
        return Json.obj("Code", "Root", "Name", "功能菜单", "ClientList", new JsonArray());
    }

    /**
     * TokenRequest {UserId, UserName} (RetryInterceptor after a Code -1) → renews the user's tokens and
     * answers the newest (the client resends with the token it already holds).
     */
    private Object token(Call call) {
        JsonObject user = call.model().user(call.str("UserId"));
        if (user == null || (call.given("UserName") && !call.str("UserName").equals(Json.str(user, "UserName")))) {
            throw new ApiError("用户不存在");
        }
        return call.server().renewTokens(Json.str(user, "Id"));
    }

    /** No body → VersionBean {Name, Version, Description, Url} from settings.Version. */
    private Object version(Call call) {
        JsonObject v = Json.obj(call.store().settings(), "Version");
        return v == null ? Json.obj("Name", "", "Version", 0) : Json.copy(v);
    }

    /**
     * UpdatePwdRequest {UserName, OldPassword, NewPassword, VerifyCode}: with a VerifyCode (forgotten
     * password) the code last sent to the account's phone must match, else OldPassword must.
     */
    private Object updatePassword(Call call) {
        JsonObject user = call.user() != null && !call.given("UserName") ? call.user() : findAccount(call, call.str("UserName"));
        if (user == null) {
            throw new ApiError("用户不存在");
        }
        String newPassword = call.str("NewPassword");
        if (newPassword == null) {
            throw new ApiError("新密码不能为空");
        }
        if (call.given("VerifyCode")) {
            if (!codeMatches(call, user, call.str("VerifyCode"))) {
                throw new ApiError("验证码错误");
            }
        } else if (!call.str("OldPassword", "").equals(Json.str(user, "Password", ""))) {
            throw new ApiError("原密码错误");
        }
        user.addProperty("Password", newPassword);
        call.message("密码修改成功");
        return "密码修改成功";
    }

    private static boolean codeMatches(Call call, JsonObject user, String code) {
        String phone = Json.str(user, "CellPhone", Json.str(user, "ContactTel"));
        JsonObject last = null;
        for (JsonObject row : call.store().table("verifyCodes")) {
            if (Json.str(user, "Id").equals(Json.str(row, "UserId")) || (phone != null && phone.equals(Json.str(row, "Phone")))) {
                last = row;
            }
        }
        return last != null && code.equals(Json.str(last, "Code"));
    }

    /**
     * ResetPasswordRequest {Ids}: each id names a user, or a student whose parent accounts are meant;
     * their passwords become settings.DefaultPassword.
     */
    private Object resetPassword(Call call) {
        List<String> ids = call.strings("Ids");
        if (ids.isEmpty()) {
            throw new ApiError("请选择要重置密码的账号");
        }
        String password = Json.str(call.store().settings(), "DefaultPassword", "123456");
        int n = 0;
        for (JsonObject user : call.store().table("users")) {
            if (ids.contains(Json.str(user, "Id"))
                    || (call.model().userType(user) == Model.PARENT && ids.contains(Json.str(user, "StudentId")))) {
                user.addProperty("Password", password);
                n++;
            }
        }
        if (n == 0) {
            throw new ApiError("没有找到对应的账号");
        }
        return "已重置" + n + "个账号的密码";
    }

    /**
     * CodeRequest {PhoneNumber, UserId, Source}: makes a 6-digit code for the phone (kept in table
     * verifyCodes; no SMS is sent here – tests read it from the store).
     */
    private Object sendCode(Call call) {
        String phone = call.require("PhoneNumber");
        JsonObject user = call.model().user(call.str("UserId"));
        if (user == null) {
            user = findAccount(call, phone);
        }
        if (user == null) {
            throw new ApiError("该手机号未绑定账号");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        JsonObject row = Json.obj("Phone", phone, "Code", code, "UserId", Json.str(user, "Id"),
                "Source", call.str("Source"), "CreateTime", Dates.nowText());
        call.store().insert("verifyCodes", row);
        return "验证码已发送";
    }

    /** BindPhoneRequest {UserId, PhoneNumber, VerifyCode}: sets the account's phone after the code check. */
    private Object bindPhone(Call call) {
        JsonObject user = call.requireUser();
        String phone = call.require("PhoneNumber");
        String code = call.require("VerifyCode");
        JsonObject last = null;
        for (JsonObject row : call.store().where("verifyCodes", "Phone", phone)) {
            last = row;
        }
        if (last == null || !code.equals(Json.str(last, "Code"))) {
            throw new ApiError("验证码错误");
        }
        user.addProperty("CellPhone", phone);
        user.addProperty("ContactTel", phone);
        return "绑定成功";
    }

    /**
     * UpdateUserRequest / UpdateUserInfoRequest {UserId, Name, Gender, ContractTel, ContractAdress,
     * Email (, HeadImgUrl)} → the updated UserBean (same token).
     */
    private Object updateUser(Call call, boolean withPhoto) {
        JsonObject user = call.model().user(call.str("UserId"));
        if (user == null) {
            user = call.requireUser();
        }
        if (call.given("Name")) {
            user.addProperty("TrueName", call.str("Name"));
        }
        if (call.given("Gender")) {
            user.addProperty("Sex", call.integer("Gender"));
        }
        if (call.given("ContractTel")) {
            user.addProperty("ContactTel", call.str("ContractTel"));
        }
        if (call.given("ContractAdress")) {
            user.addProperty("ContactAddress", call.str("ContractAdress"));
        }
        if (call.given("Email")) {
            user.addProperty("Email", call.str("Email"));
        }
        if (withPhoto && call.given("HeadImgUrl")) {
            user.addProperty("PhotoURL", call.str("HeadImgUrl"));
        }
        call.message("修改成功");
        return call.model().userView(user, call.token());
    }

    /** ProblemRequest {ProblemFeedbackInfo, AttachmentList} → the stored ProblemBean (State 0 = new). */
    private Object submitProblem(Call call) {
        JsonObject info = call.obj("ProblemFeedbackInfo");
        if (info == null || (!Json.given(info, "Title") && !Json.given(info, "Description"))) {
            throw new ApiError("请填写问题描述");
        }
        JsonObject row = Json.copy(info);
        row.remove("Id");
        row.addProperty("State", 0);
        if (!Json.given(row, "CreateTime")) {
            row.addProperty("CreateTime", Dates.nowText());
        }
        JsonObject user = call.currentUser();
        if (user != null && !Json.given(row, "CreateUserId")) {
            row.addProperty("CreateUserId", Json.str(user, "Id"));
            row.addProperty("CreateUserName", call.model().nameOf(user));
        }
        row.add("AttachmentList", Json.array(call.body(), "AttachmentList"));
        call.store().insert("problems", row);
        call.message("提交成功");
        return Json.copy(row);
    }

    /**
     * VertifyRequest {UserName, ContactTel, UserNameOrPhoneNumber} (forgotten password): the account
     * must exist and, when a phone is given, be bound to it; answers the account's name and phone.
     */
    private Object verifyUser(Call call) {
        JsonObject user = findAccount(call, call.first("UserName", "UserNameOrPhoneNumber"));
        String phone = user == null ? null : Json.str(user, "CellPhone", Json.str(user, "ContactTel"));
        if (user == null || (call.given("ContactTel") && !call.str("ContactTel").equals(phone))) {
            throw new ApiError("用户名与手机号不匹配");
        }
        return Json.obj("UserName", Json.str(user, "UserName"), "ContactTel", phone,
                "UserNameOrPhoneNumber", call.first("UserNameOrPhoneNumber", "UserName"));
    }

    /** ChoiceRoleRequest → the caller's roles (RoleBean {Id, RoleName}) from user type and classes. */
    private Object roles(Call call) {
        JsonObject user = call.requireUser();
        Model m = call.model();
        List<JsonObject> roles = new ArrayList<>();
        switch (m.userType(user)) {
            case Model.TEACHER:
                if (m.isHeadTeacher(user)) {
                    roles.add(Json.obj("Id", "headTeacher", "RoleName", "班主任"));
                }
                if (m.isCourseTeacher(user)) {
                    roles.add(Json.obj("Id", "courseTeacher", "RoleName", "任课教师"));
                }
                if (roles.isEmpty()) {
                    roles.add(Json.obj("Id", "teacher", "RoleName", "教师"));
                }
                break;
            case Model.PARENT:
                roles.add(Json.obj("Id", "parent", "RoleName", "家长"));
                break;
            case Model.STUDENT:
                roles.add(Json.obj("Id", "student", "RoleName", "学生"));
                break;
            default:
                roles.add(Json.obj("Id", "admin", "RoleName", "学校管理员"));
        }
        return roles;
    }

    /**
     * RoundSchoolRequest {Latitude, Longitude, TakeCount} → the nearest TakeCount schools (SchoolBean)
     * with DisTance in km and this server as ApiAddress.
     */
    private Object roundSchools(Call call) {
        double lat = call.number("Latitude");
        double lon = call.number("Longitude");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject s : call.store().table("schools")) {
            JsonObject v = schoolView(call, s);
            v.addProperty("DisTance", Math.round(distanceKm(lat, lon, Json.number(s, "Latitude"), Json.number(s, "Longitude")) * 100) / 100.0);
            v.addProperty("TargetLatitude", lat);
            v.addProperty("TargetLongitude", lon);
            list.add(v);
        }
        list.sort(Comparator.comparingDouble(v -> Json.number(v, "DisTance")));
        int take = call.integer("TakeCount");
        return take > 0 && take < list.size() ? new ArrayList<>(list.subList(0, take)) : list;
    }

    /** SchoolListRequest {SearchName} → schools whose name contains it (all when empty). */
    private Object schools(Call call) {
        return call.store().query("schools").search(call.str("SearchName"), "Name")
                .map(s -> schoolView(call, s));
    }

    private static JsonObject schoolView(Call call, JsonObject school) {
        JsonObject v = Json.copy(school);
        v.addProperty("ApiAddress", call.baseUrl());
        v.addProperty("FileServerAddress", call.baseUrl());
        return v;
    }

    private static double distanceKm(double lat1, double lon1, double lat2, double lon2) {
        double r = 6371.0;
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * r * Math.asin(Math.sqrt(a));
    }

    /** ChannelRequest {UserId, ChannelId, PlatType}: keeps the push channel on the account. */
    private Object channel(Call call) {
        JsonObject user = call.requireUser();
        user.addProperty("ChannelId", call.str("ChannelId"));
        user.addProperty("PlatType", call.integer("PlatType"));
        return "保存成功";
    }
}
