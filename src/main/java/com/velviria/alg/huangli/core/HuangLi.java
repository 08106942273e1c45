/*
 * Serializable holder for one day's almanac values: solar and lunar dates, cyclical year, month,
 * day and time, weekday and holiday flags, direction and deity readings, and table objects. Every
 * field is public and filled by outside code. The class itself only prints the fields, copies them
 * and formats the solar date. The copy constructor shares references, so a copy and its source see
 * the same Calendar, Lunar, array and Object values.
 */
package com.velviria.alg.huangli.core;

import oms.mmc.numerology.Lunar;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;

/**
 * 黄历的核心属性类
 */

public class HuangLi implements Serializable {
    /**
     * These three start at -1, while int fields without an initializer start at 0, so an untouched
     * jie, qi or jieqi reads -1.
     */
    public int jie = -1;                 //当月的节
    public int qi = -1;                  //当月的气
    public int jieqi = -1;               //当天的节气
    /**
     * Typed as Object, so readers must cast them. Any value stored here must itself be
     * serializable for Java serialization of a HuangLi to succeed.
     */
    public Object yidaLitetaExt = null;
    public Object jiLitedataExt = null;
    public Object yidataExt = null;
    public Object jidataExt = null;
    /**
     * Null until assigned; the copy constructor shares the same array, so editing a row shows up
     * in both objects.
     */
    public int[][] feixing = null;       //飞星
    public int[] shichenxiongji = null;  //所有时辰吉凶
    public int[] luckyzodiac = null;     //幸运生肖
    /**
     * These five also start at -1, so an untouched value reads -1, unlike the uninitialized ints
     * that read 0.
     */
    public int luJin = -1;
    public int luHu = -1;
    public int liuyao = -1;
    public int jinfujing = -1;
    public int wuhou = -1;               //五候
    public String wuhouStr;              //五候信息

    /**
     * 公历
     */
    public Calendar solar;
    /**
     * 公历年
     */
    public int solarYear;
    /**
     * 公历月（0-11）
     */
    public int solarMonth;
    /**
     * 公历日
     */
    public int solarDay;
    /**
     * 农历
     */
    public Lunar lunar;
    /**
     * 农历年
     */
    public int lunarYear;
    /**
     * 农历月
     */
    public int lunarMonth;
    /**
     * 农历日
     */
    public int lunarDay;
    /**
     * 农历时辰
     */
    public int lunarTime;
    /**
     * 干支年
     */
    public int cyclicalYear;
    /**
     * 干支月
     */
    public int cyclicalMonth;
    /**
     * 干支日
     */
    public int cyclicalDay;
    /**
     * 干支时
     */
    public int cyclicalTime;
    /**
     * 闰月
     */
    public boolean isLeapMonth;
    /**
     * 农历当月天数
     */
    public int maxLunarDays;
    /**
     * 星期几
     */
    public int week;
    /**
     * 第n个星期几
     */
    public int weekOfMonth;
    /**
     * 是否是月的最后一个周几
     */
    public boolean isLastWeek;
    /**
     * 是否是周六周日
     */
    public boolean isWeekEnd;
    /**
     * 是否是节假日
     */
    public boolean isHoliday;
    /**
     * 是否是公共休假
     */
    public boolean isPublicHoliday;
    /**
     * 是否是调休
     */
    public boolean isTiaoXiu;
    /**
     * 五行
     */
    public int wuxing;
    /**
     * 星宿
     */
    public int xingxiu;
    /**
     * 建除
     */
    public int jianchu;
    /**
     * 生肖
     */
    public int animal;
    /**
     * 星神
     */
    public int xingshen;
    /**
     * 节的日期
     */
    public Calendar jieInMonth;
    /**
     * 气的日期
     */
    public Calendar qiInMonth;
    /**
     * 当天的胎神
     */
    public String taishen;
    /**
     * 吉神
     */
    public String jishen;
    /**
     * 凶神
     */
    public String xiongshen;
    /**
     * 宜从传统黄历表
     */
    public Object yiLitedata;
    /**
     * 宜从新的黄历表
     */
    public Object yidata;
    /**
     * 忌从传统黄历表
     */
    public Object jiLitedata;
    /**
     * 忌从新的黄历表
     */
    public Object jidata;
    /**
     * 喜神方位
     */
    public int xishenfw;
    /**
     * 贵神方位
     */
    public int guishenfw;
    /**
     * 阴贵神方位
     */
    public int yinguishenfw;
    /**
     * 财神方位
     */
    public int caishenfw;
    /**
     * 生门方位
     */
    public int shengmenfw;
    /**
     * Held as given and carried through toString and the copy constructor; nothing in this class
     * reads them.
     */
    public String fujiu;
    public String fujiu2;
    public int animalfw;
    public int animalns;
    public int animalzc;
    /**
     * 是否有凤凰
     **/
    public boolean isFenghuang;
    /**
     * 是否有麒麟
     **/
    public boolean isQilin;
    /**
     * 探病
     **/
    public boolean isTanbing;

    /**
     * Concatenates raw field values, so solarMonth shows 0 to 11, and a null String prints as null
     * inside the quotes.
     */
    @Override
    public String toString() {
        return "HuangLi{" +
                "solar=" + solar +
                ", solarYear=" + solarYear +
                ", solarMonth=" + solarMonth +
                ", solarDay=" + solarDay +
                ", lunar=" + lunar +
                ", lunarYear=" + lunarYear +
                ", lunarMonth=" + lunarMonth +
                ", lunarDay=" + lunarDay +
                ", lunarTime=" + lunarTime +
                ", cyclicalYear=" + cyclicalYear +
                ", cyclicalMonth=" + cyclicalMonth +
                ", cyclicalDay=" + cyclicalDay +
                ", cyclicalTime=" + cyclicalTime +
                ", isLeapMonth=" + isLeapMonth +
                ", maxLunarDays=" + maxLunarDays +
                ", week=" + week +
                ", weekOfMonth=" + weekOfMonth +
                ", isLastWeek=" + isLastWeek +
                ", isWeekEnd=" + isWeekEnd +
                ", isHoliday=" + isHoliday +
                ", isPublicHoliday=" + isPublicHoliday +
                ", isTiaoXiu=" + isTiaoXiu +
                ", wuxing=" + wuxing +
                ", xingxiu=" + xingxiu +
                ", jianchu=" + jianchu +
                ", animal=" + animal +
                ", xingshen=" + xingshen +
                ", jie=" + jie +
                ", jieInMonth=" + jieInMonth +
                ", qi=" + qi +
                ", qiInMonth=" + qiInMonth +
                ", jieqi=" + jieqi +
                ", taishen='" + taishen + '\'' +
                ", jishen='" + jishen + '\'' +
                ", xiongshen='" + xiongshen + '\'' +
                ", yiLitedata=" + yiLitedata +
                ", yidaLitetaExt=" + yidaLitetaExt +
                ", jiLitedata=" + jiLitedata +
                ", jiLitedataExt=" + jiLitedataExt +
                ", yidata=" + yidata +
                ", yidataExt=" + yidataExt +
                ", jidata=" + jidata +
                ", jidataExt=" + jidataExt +
                ", xishenfw=" + xishenfw +
                ", guishenfw=" + guishenfw +
                ", yinguishenfw=" + yinguishenfw +
                ", caishenfw=" + caishenfw +
                ", shengmenfw=" + shengmenfw +
                ", feixing=" + Arrays.toString(feixing) +
                ", fujiu='" + fujiu + '\'' +
                ", fujiu2='" + fujiu2 + '\'' +
                ", shichenxiongji=" + Arrays.toString(shichenxiongji) +
                ", luckyzodiac=" + Arrays.toString(luckyzodiac) +
                ", animalns=" + animalns +
                ", animalfw=" + animalfw +
                ", animalzc=" + animalzc +
                ", isFenghuang=" + isFenghuang +
                ", isQilin=" + isQilin +
                ", isTanbing=" + isTanbing +
                ", luJin=" + luJin +
                ", luHu=" + luHu +
                ", liuyao=" + liuyao +
                ", jinfujing=" + jinfujing +
                ", wuhou=" + wuhou +
                ", wuhouStr='" + wuhouStr + '\'' +
                '}';
    }

    /**
     * Leaves each field at its initializer or Java default, for callers to fill in afterwards.
     */
    public HuangLi() {
        super();
    }

    /**
     * Shallow field-by-field copy. A null argument throws NullPointerException. Mutable values
     * such as solar, lunar, jieInMonth, qiInMonth and the arrays stay shared, so changing the day
     * on the copy's solar Calendar also changes the source's.
     */
    public HuangLi(HuangLi huangli) {
        this.solar = huangli.solar;
        this.solarYear = huangli.solarYear;
        this.solarMonth = huangli.solarMonth;
        this.solarDay = huangli.solarDay;
        this.lunar = huangli.lunar;
        this.lunarYear = huangli.lunarYear;
        this.lunarMonth = huangli.lunarMonth;
        this.lunarDay = huangli.lunarDay;
        this.lunarTime = huangli.lunarTime;
        this.cyclicalYear = huangli.cyclicalYear;
        this.cyclicalMonth = huangli.cyclicalMonth;
        this.cyclicalDay = huangli.cyclicalDay;
        this.cyclicalTime = huangli.cyclicalTime;
        this.isLeapMonth = huangli.isLeapMonth;
        this.maxLunarDays = huangli.maxLunarDays;
        this.week = huangli.week;
        this.weekOfMonth = huangli.weekOfMonth;
        this.isLastWeek = huangli.isLastWeek;
        this.isWeekEnd = huangli.isWeekEnd;
        this.isHoliday = huangli.isHoliday;
        this.isPublicHoliday = huangli.isPublicHoliday;
        this.isTiaoXiu = huangli.isTiaoXiu;
        this.wuxing = huangli.wuxing;
        this.xingxiu = huangli.xingxiu;
        this.jianchu = huangli.jianchu;
        this.animal = huangli.animal;
        this.xingshen = huangli.xingshen;
        this.jie = huangli.jie;
        this.qi = huangli.qi;
        this.jieqi = huangli.jieqi;
        this.qiInMonth = huangli.qiInMonth;
        this.jieInMonth = huangli.jieInMonth;
        this.taishen = huangli.taishen;
        this.jishen = huangli.jishen;
        this.xiongshen = huangli.xiongshen;
        this.yidata = huangli.yidata;
        this.yiLitedata = huangli.yiLitedata;
        this.yidataExt = huangli.yidataExt;
        this.yidaLitetaExt = huangli.yidaLitetaExt;
        this.jidata = huangli.jidata;
        this.jiLitedata = huangli.jiLitedata;
        this.jidataExt = huangli.jidataExt;
        this.jiLitedataExt = huangli.jiLitedataExt;
        this.xishenfw = huangli.xishenfw;
        this.guishenfw = huangli.guishenfw;
        this.yinguishenfw = huangli.yinguishenfw;
        this.caishenfw = huangli.caishenfw;
        this.shengmenfw = huangli.shengmenfw;
        this.feixing = huangli.feixing;
        this.fujiu = huangli.fujiu;
        this.fujiu2 = huangli.fujiu2;
        this.shichenxiongji = huangli.shichenxiongji;
        this.luckyzodiac = huangli.luckyzodiac;
        this.animalns = huangli.animalns;
        this.animalfw = huangli.animalfw;
        this.animalzc = huangli.animalzc;
        this.isFenghuang = huangli.isFenghuang;
        this.isQilin = huangli.isQilin;
        this.isTanbing = huangli.isTanbing;
        this.luHu = huangli.luHu;
        this.luJin = huangli.luJin;
        this.liuyao = huangli.liuyao;
        this.jinfujing = huangli.jinfujing;
        this.wuhou = huangli.wuhou;
        // A field added to the class must also be added here and in toString; otherwise copies
        // hold its default and printouts omit it.
        this.wuhouStr = huangli.wuhouStr;
    }

    /**
     * 获取黄历字符串
     * @param huangli 黄历
     * @return 黄历字符串
     */
    private static String getHuangliString(HuangLi huangli){
        // Only the solar date goes in. solarMonth is 0-based and gets 1 added, and %2d pads to two
        // characters, so solarMonth 8 and solarDay 3 print as " 9月 3日". Digits follow the default
        // locale.
        StringBuilder sb = new StringBuilder();
        //公历日期
        sb.append(String.format(Locale.getDefault(),"公历：%4d年%2d月%2d日",huangli.solarYear,huangli.solarMonth + 1 ,huangli.solarDay));
        return sb.toString();
    }
}
