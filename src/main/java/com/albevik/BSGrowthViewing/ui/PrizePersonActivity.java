package com.albevik.BSGrowthViewing.ui;

/**
 * 个人获奖（学生获奖 type 1、教师获奖 type 3，后者可带 permissionCode 和 vertify 进入审核）：与
 * PrizeActivity 是同一个界面，只是从 CampusOffice 的个人获奖入口打开。
 */
public class PrizePersonActivity extends PrizeActivity {
}
