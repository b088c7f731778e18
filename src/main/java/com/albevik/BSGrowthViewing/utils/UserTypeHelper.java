/*
 * Maps function codes to drawable names for grid icons. The map is built from FUNCTION_CODES by
 * turning each code into icon_fn_ plus its snake_case form. Only names for which a drawable
 * resource exists are kept. The map is rebuilt when a different user type is requested, but
 * buildMap ignores the type, so every type gets the same entries.
 */
package com.albevik.BSGrowthViewing.utils;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * 首页/办公宫格的图标：功能编码去掉前两个字符（如 "T_TaskManagement" → "TaskManagement"）后
 * 对应的本地图标名 icon_fn_xxx（驼峰转下划线小写，如 icon_fn_task_management）。
 * 只收录本机有这张图的编码；没收录的由调用方用默认图标。各用户类型用同一套图标。
 */
public class UserTypeHelper {

    /**
     * 首页、家长首页和校园办公分派的功能编码
     */
    private static final String[] FUNCTION_CODES = {
            "AddTask", "Aide", "AlthoughActivity", "CampusActivity", "CampusLife", "CampusOffice",
            "ChenZhangDaZhanTa", "ClassAward", "ClassManagement", "ClassRoomReport", "ClassroomPerformance",
            "CommentManagement", "DailyManagement", "EducationalEvaluation", "EducationalReport",
            "EvaluationAnalysis", "EvaluationPerson", "FamilyLife", "FamilyPractice", "GradeManage",
            "GreenPersonalReport", "GrowthDialogue", "GrowthReport", "HomeSchool", "Honour",
            "HorizontalAnalysis", "LifePractice", "LostAndFound", "MoralEducation", "MoralEducationReport",
            "MotionRecord", "MyGrowth", "NetworkMedical", "OwnManger", "PersonComprehensive",
            "PersonalManagement", "PhysicalTraining", "QYClassroomAssessmentReport", "QYManagement",
            "QYMoralEducation", "QYPersonReport", "QYSchoolWork", "ReadRecord", "ReadingLog", "ReportViewt",
            "RichScan", "SXCollective", "SXCollectiveReport", "ScheduleManagement", "SchoolAnalysisReport",
            "SchoolManagement", "SchoolNotification", "ServeOthers", "ServiceClass", "SocialLife", "SportsLog",
            "StudentAttendance", "StudentAward", "StudentReport", "TaskInspection", "TaskManagement",
            "TaskReport", "TeacherAward", "TeamAward", "ThemeActivity", "ViewReport", "WeekAttendance",
            "WeeklyManagement", "WeeklyPandect", "WinningManagement", "YXActivity", "YaXinQiLi"
    };

    private static UserTypeHelper instance;

    /**
     * null until the first init; returned directly to callers, not copied.
     */
    private Map<String, String> iconNameMap;
    /**
     * -1 until the first init, so any real type triggers a build.
     */
    private int userType = -1;

    public static synchronized UserTypeHelper getInstance() {
        if (instance == null) {
            instance = new UserTypeHelper();
        }
        return instance;
    }

    /**
     * 为该用户类型准备图标表
     */
    public synchronized void init(Context context, int userType) {
        this.userType = userType;
        iconNameMap = buildMap(context);
    }

    /**
     * 编码 → 图标名；用户类型和 init 时不同（或未 init）时重新生成
     */
    public synchronized Map<String, String> getIconNameMap(Context context, int userType) {
        if (iconNameMap == null || this.userType != userType) {
            init(context, userType);
        }
        return iconNameMap;
    }

    private static Map<String, String> buildMap(Context context) {
        Map<String, String> map = new HashMap<>();
        for (String code : FUNCTION_CODES) {
            String name = "icon_fn_" + toSnakeCase(code);
            // getIdentifier returns 0 when no drawable has that name; this lookup runs for every
            // code on each rebuild.
            if (context.getResources().getIdentifier(name, "drawable", context.getPackageName()) != 0) {
                map.put(code, name);
            }
        }
        return map;
    }

    /**
     * "QYPersonReport" → "qy_person_report"
     */
    static String toSnakeCase(String code) {
        // An underscore goes before an uppercase letter that follows a lowercase letter or digit,
        // or that ends an uppercase run with a lowercase letter next. In "QYPersonReport", Y
        // follows Q with P next, so no underscore; P follows Y with e next, so one is added,
        // giving "qy_person_report". "SXCollective" gives "sx_collective".
        StringBuilder name = new StringBuilder();
        for (int i = 0; i < code.length(); i++) {
            char c = code.charAt(i);
            // i > 0 keeps a leading capital from producing a leading underscore.
            if (Character.isUpperCase(c) && i > 0) {
                char previous = code.charAt(i - 1);
                boolean nextLower = i + 1 < code.length() && Character.isLowerCase(code.charAt(i + 1));
                if (Character.isLowerCase(previous) || Character.isDigit(previous)
                        || (Character.isUpperCase(previous) && nextLower)) {
                    name.append('_');
                }
            }
            name.append(Character.toLowerCase(c));
        }
        return name.toString();
    }
}
