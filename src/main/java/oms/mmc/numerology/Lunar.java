package oms.mmc.numerology;

import android.content.Context;

import calendar.LunarCalendar;
import calendar.SolarTermTable;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Locale;

import oms.mmc.R;

@SuppressWarnings("deprecation")
public class Lunar implements Serializable{
    /** Calendar, 太阳历时间 */
    private Calendar solar;
    /** 太阳历年 */
    private int solarYear;
    /** 太阳历月 */
    private int solarMonth;
    /** 太阳历日 */
    private int solarDay;
    private int solarHour;
    private int solarMinute;

    /** 农历年 */
    private int lunarYear;
    /** 农历月 */
    private int lunarMonth;
    /** 农历日 */
    private int lunarDay;
    /** 农历时辰 */
    private int lunarTime;

    /** 是否是闰月 */
    private boolean isLeapYear;

    /** 干支年 */
    private int cyclicalYear = 0;
    /** 干支月 */
    private int cyclicalMonth = 0;
    /** 干支日 */
    private int cyclicalDay = 0;
    /** 干支时辰 */
    private int cyclicalTime = 0;

    private boolean isOverSpring;

    /**
     * 生辰获得年(Animal)的索引
     * 
     * @param solarYear 公历年份
     * @return int
     */
    public static int getAnimalIndex(int solarYear) {
        // The result lies in 0–11 for solarYear >= 4. For example, 2024 gives 2020 % 12 = 4.
        return (solarYear - 4) % 12;
    }

    /**
     * 获得生肖
     * 
     * @param ctx Context, 上下文
     * @param animalIndex int, 生肖索引
     * @return String, 生肖
     */
    public static String getAnimal(Context ctx, int animalIndex) {
        return ctx.getResources().getStringArray(R.array.oms_mmc_animals)[animalIndex];
    }

    /**
     * 获取天干序号
     * 
     * @param index 天干的索引值
     * @return int
     */
    public static int getTianGanIndex(int index) {
        // Expects a non-negative index; the result lies in 0–9.
        return index % 10;
    }

    public static String getTianGanString(Context ctx, int index) {
        index = getTianGanIndex(index);
        return ctx.getResources().getStringArray(R.array.oms_mmc_tian_gan)[index];
    }

    /**
     * 获取地支序号
     * 
     * @param index 地支的索引值
     * @return int
     */
    public static int getDiZhiIndex(int index) {
        // Expects a non-negative index; the result lies in 0–11.
        return index % 12;
    }

    public static String getDiZhiString(Context ctx, int index) {
        index = getDiZhiIndex(index);
        return ctx.getResources().getStringArray(R.array.oms_mmc_di_zhi)[index];
    }

    /**
     * 农历日
     * 
     * @param ctx Context, 上下文
     * @param LunarDay int,农历天
     * @return String, 农历天字符串
     */

    public static String getLunarDayString(Context ctx, int LunarDay) {
        // LunarDay is 1-based: day 1 reads entry 0.
        return ctx.getResources().getStringArray(R.array.oms_mmc_lunar_day)[LunarDay - 1];
    }

    /**
     * 农历月的字符创
     * 
     * @param ctx Context,上下文
     * @param lunarMonth int, 农历月
     * @return String, 农历月字符串
     */

    public static String getLunarMonthString(Context ctx, int lunarMonth) {
        String[] months = null;
        // Months above 12 are leap months. For example, 13 reads entry 0 of the leap month array.
        if (lunarMonth > 12) {
            months = ctx.getResources().getStringArray(R.array.oms_mmc_leap_month);
            lunarMonth -= 12;
        } else {
            months = ctx.getResources().getStringArray(R.array.oms_mmc_lunar_month);
        }
        lunarMonth--;
        // Out-of-range months give null rather than an exception.
        if (lunarMonth >= 0 && lunarMonth < months.length) {
            return months[lunarMonth];
        } else {
            return null;
        }
    }

    /**
     * 获取农历时辰
     * 
     * @param lunarTime int, 太阳历时辰
     * @return int, 农历时辰 0-12
     */
    public static int getLunarTime(int lunarTime) {
        // Hour 23 maps to 12, kept apart from hour 0, which maps to 0. Other hours pair up: 1 and
        // 2 give 1, and 22 gives 11.
        if (lunarTime == 23) {
            return 12;
        } else {
            int index = (lunarTime + 1) / 2;
            return index;
        }
    }

    // 子鼠 丑牛 寅虎 卯兔 辰龙 巳蛇 午马 未羊 申猴 酉鸡 戌狗 亥猪
    /**
     * 获取时辰的干支种的(地支)
     * 
     * @param ctx Context, 上下文
     * @param lunarTime int, 农历时辰 1-12
     * @return String, 时辰
     */
    @Deprecated
    public static String getLunarTimeString(Context ctx, int lunarTime) {
        int index = lunarTime;
        // 12 folds onto 0, so both zi hours share one string.
        if (lunarTime == 12) {
            index = 0;
        }
        String[] times = ctx.getResources().getStringArray(R.array.oms_mmc_time);
        return times[index];
    }

    /**
     * 根据太阳历小时获取时辰字符串，可区分早子时和晚子时
     * 
     * @param ctx Context, 上下文
     * @param solarHour int, 太阳历小时 0-23
     * @param splitZiHour boolean, 是否区分早子时和晚子时
     * @return String, 时辰
     */
    public static String getLunarTimeStringZaowan(Context ctx, int solarHour, boolean splitZiHour) {
        // Without splitting, hours 23 and 0 both give index 0. With splitting, 0 reads index 13
        // and 23 reads index 12, so the array needs at least 14 entries.
        int index = ((solarHour + 1) / 2) % 12;
        if (splitZiHour && solarHour == 0) {
            index = 13;
        } else if (splitZiHour && solarHour == 23) {
            index = 12;
        }
        return ctx.getResources().getStringArray(R.array.oms_mmc_time)[index];
    }

    /**
     * 获得时辰的天干地支
     * 
     * @param ctx Context,上下文
     * @param lunar Lunar, 七政四余的Lunar日历
     * @param lunarTime int, 农历时辰
     * @return int,时辰的天干地支
     */
    @Deprecated
    public static int getCyclicalTime(Context ctx, Lunar lunar, int lunarTime) {
        if (lunarTime == 12) {
            lunarTime = 0;
        }
        int cyclical = getSixtyYearCyclica(((lunar.cyclicalDay % 10) % 5) * 2 + lunarTime,
                lunarTime);
        // 上面这里的值需要校验，不知道对不对
        return cyclical;
    }

    /**
     * 获得时辰的天干地支
     * 
     * @param lunar Lunar, 农历实体
     * @param lunarTime int, 农历时辰
     * @return int,时辰的天干地支
     */
    public static int getCyclicalTime(Lunar lunar, int lunarTime) {
        if (lunarTime == 12) {
            lunarTime = 0;
        }
        // The hour stem starts from twice the day stem modulo 5. For example, cyclicalDay 7 with
        // lunarTime 3 gives gan 7, zhi 3, and a result of 27.
        return getSixtyYearCyclica(((lunar.cyclicalDay % 10) % 5) * 2 + lunarTime, lunarTime);
    }

    /**
     * 获取农历月的干支
     * 
     * @param ctx Context, 上下文
     * @param lunar Lunar, 农历实体
     * @return String
     */
    public static String getLunarMonthGanzhi(Context ctx, Lunar lunar) {
        return getCyclicalString(ctx, lunar.getCyclicalMonth());
    }

    /**
     * 获取农历日的干支
     * 
     * @param ctx Context, 上下文
     * @param lunar Lunar, 农历实体
     * @return String
     */
    public static String getLunarDayGanzhi(Context ctx, Lunar lunar) {
        return getCyclicalString(ctx, lunar.getCyclicalDay());
    }

    /**
     * 获取农历时辰的干支
     * 
     * @param ctx Context, 上下文
     * @param lunar Lunar, 农历实体
     * @return String
     */
    public static String getLunarTimeGanzhi(Context ctx, Lunar lunar) {
        return getCyclicalString(ctx, lunar.getCyclicalTime());
    }

    /**
     * 获取农历年的干支
     * 
     * @param ctx Context, 上下文
     * @param lunar Lunar, 农历实体
     * @return String
     */
    public static String getLunarYearGanzhi(Context ctx, Lunar lunar) {
        return getCyclicalString(ctx, lunar.getCyclicalYear());
    }

    /**
     * 获取日干五行
     * 
     * @param ctx Context, 上下文
     * @param index int, 天干索引
     * @return String, 五行
     */
    public static String getRiganWuxing(Context ctx, int index) {
        return ctx.getResources().getStringArray(R.array.oms_mmc_rigan_wuxing)[index];
    }

    /**
     * 根据
     * 
     * @param ctx Context, 上下文
     * @param lunar Lunar, 农历实体,获取农历纳音五行
     * @return String, 纳音五行
     * @see #getRiganWuxing(Context, int)
     */
    public static String getRiganWuxingFromLunar(Context ctx, Lunar lunar) {
        // Uses the stem of the day's cyclical value, so the index lies in 0–9.
        return getRiganWuxing(ctx, Lunar.getTianGanIndex(lunar.getCyclicalDay()));
    }

    /**
     * 获取日支五行
     * 
     * @param ctx Context, 上下文
     * @param index int, 地支索引
     * @return String, 五行
     */
    public static String getRiZhiWuxing(Context ctx, int index) {
        return ctx.getResources().getStringArray(R.array.oms_mmc_rizhi_wuxing)[index];
    }

    /**
     * 获取纳音
     * 
     * @param ctx Context,上下文
     * @param index int, 纳音索引
     * @return String
     */
    public static String getNaYingWuXing(Context ctx, int index) {
        return ctx.getResources().getStringArray(R.array.oms_mmc_nayin_wuxing)[index];
    }

    
    /**
     * 通过六十甲子获取该干支的纳音【金、木、水、火、土】
     * 
     * @param ctx Context, 上下文
     * @param cyclica int,六十甲子花甲的int值
     * @return String, 纳音五行
     */
    public static String getNaYingWuXingFromCyclica(Context ctx, int cyclica) {
        // Consecutive pairs share one entry. For example, 36 and 37 both give index 18, and
        // indexes run 0–29.
        int mod = cyclica % 60;
        mod -= mod % 2;
        int index = mod / 2;
        return getNaYingWuXing(ctx, index);
    }

    /**
     * 获取干支的int值,用来进行干支方面的推算
     * 
     * @param a int, 天干/地支的数值
     * @param b int,天干/地支
     * @return int
     */
    public static int getSixtyYearCyclica(int a, int b) {
        // Adding abs(a)*10 keeps the remainder non-negative for negative input. For example, a =
        // -3 gives 27 % 10 = 7.
        int gan = (Math.abs(a) * 10 + a) % 10;
        int zhi = (Math.abs(b) * 12 + b) % 12;
        // Gives the 0–59 value whose %10 is gan and whose %12 is zhi. For example, gan 2 and zhi 4
        // give 52. The two must have the same parity, or the result does not map back.
        return ((gan - zhi) / 2 + 6) % 6 * 10 + gan;
    }

    /**
     * 获取干支的字符串
     * 
     * @param ctx Context, 上下文
     * @param cyclicalInt int,需要查找的干支对应的int值
     * @return String, 干支的字符串
     */
    public static String getCyclicalString(Context ctx, int cyclicalInt) {
        String[] tians = ctx.getResources().getStringArray(R.array.oms_mmc_tian_gan);
        String[] dizhis = ctx.getResources().getStringArray(R.array.oms_mmc_di_zhi);
        // cyclicalInt must be non-negative, or the array index is negative.
        return tians[getTianGanIndex(cyclicalInt)] + dizhis[getDiZhiIndex(cyclicalInt)];
    }

    public static String getLunarDateString(Context ctx, Lunar lunar) {
        return getLunarYearString(ctx, lunar.lunarYear) + ctx.getString(R.string.oms_mmc_year)
                + getLunarMonthString(ctx, lunar) + getLunarDayString(ctx, lunar);
    }

    /**
     * 获得农历年的天干地支显示值
     * 
     * @param ctx Context, 上下文
     * @param lunarYear int, 农历年份
     * @return String
     */
    public static String getLunarYearString(Context ctx, int lunarYear) {
        // 1864 maps to index 0. For example, 2024 gives 160, which is stem 0 and branch 4. Years
        // before 1864 give a negative index.
        return getCyclicalString(ctx, lunarYear - 1864);
    }

    /**
     * 获得农历年的天干地支显示值
     * 
     * @param ctx Context, 上下文
     * @param lunar Lunar, 农历日期
     * @return String
     */
    public static String getLunarYearString(Context ctx, Lunar lunar) {
        return getLunarYearString(ctx, lunar.lunarYear);
    }

    /**
     * 根据农历的年份获得其干支值
     * 
     * @param lunarYear int, 农历年份
     * @return int
     */
    public static int getCyclicalYear(int lunarYear) {
        // abs keeps the value non-negative. For example, 2024 gives 40.
        return Math.abs((lunarYear - 1864) % 60);
    }

    /**
     * 获得农历月的显示值
     * 
     * @param ctx Context, 上下文
     * @param lunar Lunar, 农历日期
     * @return String
     */
    public static String getLunarMonthString(Context ctx, Lunar lunar) {
        return getLunarMonthString(ctx, lunar.lunarMonth);
    }

    /**
     * 农历日的中文显示, 每月第一天称为初, 不为初的情况下为中文数字, 初十和二十称为十. 二十一至二十九为廿一到廿九
     * 
     * @param ctx Context, 上下文
     * @param lunar Lunar, 农历日期
     * @return String
     */
    public static String getLunarDayString(Context ctx, Lunar lunar) {
        return getLunarDayString(ctx, lunar.lunarDay);
    }

    /**
     * 节气
     * 
     * @param ctx Context, 上下文
     * @param jieqiIndex int, 节气索引
     * @return String, 节气字符串
     */

    public static String getJieQiString(Context ctx, int jieqiIndex) {
        return ctx.getResources().getStringArray(R.array.oms_mmc_jieqi)[jieqiIndex];
    }

    /**
     * 获取某节气的日期
     * 
     * @param year int, 年
     * @param index int, 节气索引
     * @return int, 节气的日期
     */
    public static int getSolarTermDay(int year, int index) {
        long millis = getSolarTermTimeInMillis(year, index);
        Calendar c = Calendar.getInstance();
        // Clearing first leaves only the timestamp's fields.
        c.clear();
        c.setTimeInMillis(millis);
        return c.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * 获取传入年中某节气的时间戳
     * 
     * @param solarYear int, 年份
     * @param SolarTerm int, 节气索引 0-23
     * @return long
     */
    public static long getSolarTermTimeInMillis(int solarYear, int SolarTerm) {
        Calendar c = getSolarTermCalendar(solarYear, SolarTerm);
        return c.getTimeInMillis();
    }

    public static Calendar getSolarTermCalendar(int solarYear, int SolarTerm) {
        // Rows start at 1900, so solarYear must be 1900 or later and inside the table. SolarTerm
        // lies in 0–23.
        int tmp = SolarTermTable.termData(solarYear - 1900)[SolarTerm];
        Calendar c = SolarTermTable.toCalendar(solarYear, tmp);
        return c;
    }

    public static Lunar getInstance() {
        // The conversion uses the current time.
        return lunar.LunarConverter.solarToLunar(Calendar.getInstance(), true);
    }

    public void set(Calendar solar, int lunarYear, int lunarMonth, int lunarDay, int lunarTime) {
        set(solar, lunarYear, lunarMonth, lunarDay, lunarTime, true);
    }

    public void set(Calendar solar, int lunarYear, int lunarMonth, int lunarDay, int lunarTime,
            boolean isAddTimeZone) {
        this.solar = solar;
        this.lunarYear = lunarYear;
        this.lunarMonth = lunarMonth;
        this.lunarDay = lunarDay;
        this.lunarTime = lunarTime;
        // 是否闰月
        if (lunarMonth > 12) {
            isLeapYear = true;
        } else {
            isLeapYear = false;
        }

        // solarMonth is 0-based, as in Calendar.MONTH.
        solarYear = this.solar.get(Calendar.YEAR);
        solarMonth = this.solar.get(Calendar.MONTH);
        solarDay = this.solar.get(Calendar.DAY_OF_MONTH);
        solarHour = this.solar.get(Calendar.HOUR_OF_DAY);
        solarMinute = this.solar.get(Calendar.MINUTE);
        // This must run after the fields above are set, because it reads them.
        setupCyclicalData(isAddTimeZone);
    }

    /**
     * 设置Lunar的干支信息
     * 
     * @param isAddTimeZone boolean, 是否添加时区, 不添加时区
     */
    private void setupCyclicalData(boolean isAddTimeZone) {
        /* 节气时辰，节气正好从小寒开始 */
        Calendar c = Lunar.getSolarTermCalendar(solarYear, 2 /* 立春 */);
        // 去掉秒值
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        int tmpHour = 0;
        int tmpMinute = 0;
        // The year changes at the moment of term index 2, compared first by day and then by hour.
        int tmpDay = c.get(Calendar.DAY_OF_MONTH);
        int tmpTime = c.get(Calendar.HOUR_OF_DAY);
        /** 当前日期在立春后 */
        if (solarMonth > 1 || (solarMonth == 1 && solarDay >= tmpDay)
                && !(solarMonth == 1 && solarDay == tmpDay && solarHour < tmpTime)) {
            // From that moment on, the cyclical year counts from the current solar year.
            isOverSpring = true;
            // 干支年
            cyclicalYear = (solarYear - 1864) % 60;
            /** 当前日期在立春之前 */
        } else {
            // Before that moment, the cyclical year and animal belong to the previous year.
            isOverSpring = false;
            // 干支年
            cyclicalYear = (solarYear - 1865) % 60;
        }

        // 干支月
        if (solarMonth >= 1) {
            // Each solar month's boundary term has index solarMonth * 2, and January uses index 0.
            c = getSolarTermCalendar(solarYear, solarMonth * 2);
        } else {
            c = getSolarTermCalendar(solarYear, 0);
        }

        c.set(Calendar.SECOND, tmpHour);
        c.set(Calendar.MILLISECOND, tmpMinute);
        tmpDay = c.get(Calendar.DAY_OF_MONTH);
        tmpTime = c.get(Calendar.HOUR_OF_DAY);

        // 在节气之后
        if (solarDay > tmpDay || (solarDay == tmpDay && solarHour >= tmpTime)) {

            // On or after the term, the month value moves one step. For example, March 2024 gives
            // (124*12 + 2 + 13) % 60 = 3.
            cyclicalMonth = ((solarYear - 1900) * 12 + solarMonth + 12 + 1) % 60;

            // 在节气之前
        } else {
            cyclicalMonth = ((solarYear - 1900) * 12 + solarMonth + 12) % 60;
        }

        Calendar solar1900 = Calendar.getInstance();
        solar1900.set(1900, 0, 1, 0, 0, 0);

        Calendar solar = Calendar.getInstance();

        boolean isOffsetOneDay = false;
        // Hour 12, the late zi hour, counts toward the next day when isAddTimeZone is true.
        if (lunarTime == 12 && isAddTimeZone) {
            isOffsetOneDay = true;
        }
        solar.set(solarYear, solarMonth, solarDay + (isOffsetOneDay ? 1 : 0));
        // The day count from 1900-01-01 is offset by 10 and wrapped to 0–59.
        cyclicalDay = ((int) LunarCalendar.daysBetween(solar1900, solar) + 10) % 60;
        // Must come after cyclicalDay, since getCyclicalTime reads it.
        cyclicalTime = getCyclicalTime(this, lunarTime);
    }

    public boolean isOverSpring() {
        return isOverSpring;
    }

    public int getCyclicalYear() {
        return cyclicalYear;
    }

    public int getCyclicalMonth() {
        return cyclicalMonth;
    }

    public int getCyclicalDay() {
        return cyclicalDay;
    }

    public int getCyclicalTime() {
        return cyclicalTime;
    }

    public int getLunarYear() {
        return lunarYear;
    }

    public int getLunarMonth() {
        return lunarMonth;
    }

    public int getLunarDay() {
        return lunarDay;
    }

    public int getLunarTime() {
        return lunarTime;
    }

    /**
     * 获取当前时间的生肖
     * 
     * @return int
     */
    public int getAnimal() {
        // Before the spring term, the previous year's animal is used.
        if (isOverSpring) {
            return (solarYear - 4) % 12;
        } else {
            return ((solarYear - 5) % 12);
        }
    }

    public int getNaYinWuXing() {
        // Two cyclical years share one nayin, so the result lies in 0–29.
        int nayin = cyclicalYear % 60;
        return (nayin - (nayin % 2)) / 2; // 按每两个为一组纳音
    }

    public int getSolarYear() {
        return solarYear;
    }

    public int getSolarMonth() {
        return solarMonth;
    }

    public int getSolarDay() {
        return solarDay;
    }

    public int getSolarHour() {
        return solarHour;
    }

    public int getSolarMinute() {
        return solarMinute;
    }

    /**
     * 是否是闰月
     * 
     * @return boolean
     */
    public boolean isLeapYear() {
        return isLeapYear;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        String st = null;
        sb.append("公历:");
        // solarMonth is 0-based, so 1 is added for display.
        st = String.format(Locale.getDefault(), "%d年%d月%d日", solarYear, solarMonth + 1, solarDay);
        sb.append(st);
        sb.append("\n");
        sb.append("农历:");
        // lunarMonth is printed as stored, so leap months show as values above 12.
        st = String.format(Locale.getDefault(), "%d年%d月%d日", lunarYear, lunarMonth, lunarDay);
        sb.append(st);
        return sb.toString();
    }
}
