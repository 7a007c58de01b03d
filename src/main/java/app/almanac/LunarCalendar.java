package app.almanac;

import app.almanac.dialog.DateUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The Chinese calendar for 1901-2100, worked out astronomically in Beijing time (UTC+8): solar
 * terms from the Sun's apparent longitude (VSOP87D terms above 2e-6 rad), new moons from Meeus'
 * lunar phase series, months and leap months by the 时宪历 rules. Day counters are Julian day
 * numbers + 49, month counters (year - 1900) * 12 + month + 12 from each month's 节; counter % 60
 * indexes the sexagenary cycle (0 = 甲子).
 */
public class LunarCalendar {

    public static final String[] lunarMonthNames = {"正月", "二月", "三月", "四月", "五月", "六月", "七月", "八月", "九月", "十月", "冬月", "腊月"};
    public static final String[] lunarDayNames = {"初一", "初二", "初三", "初四", "初五", "初六", "初七", "初八", "初九", "初十",
            "十一", "十二", "十三", "十四", "十五", "十六", "十七", "十八", "十九", "二十",
            "廿一", "廿二", "廿三", "廿四", "廿五", "廿六", "廿七", "廿八", "廿九", "三十"};
    public static final String[] hourNames = {"子", "丑", "寅", "卯", "辰", "巳", "午", "未", "申", "酉", "戌", "亥"};
    public static final String[] ZODIACS = {"鼠", "牛", "虎", "兔", "龙", "蛇", "马", "羊", "猴", "鸡", "狗", "猪"};
    public static final String[] solarTermNames = {"小寒", "大寒", "立春", "雨水", "惊蛰", "春分", "清明", "谷雨", "立夏", "小满", "芒种", "夏至",
            "小暑", "大暑", "立秋", "处暑", "白露", "秋分", "寒露", "霜降", "立冬", "小雪", "大雪", "冬至"};
    public static final String[] solarFestivals = {"0101 元旦", "0214 情人节", "0308 妇女节", "0312 植树节", "0401 愚人节", "0501 劳动节",
            "0504 青年节", "0601 儿童节", "0701 建党节", "0801 建军节", "0910 教师节", "1001 国庆节", "1224 平安夜", "1225 圣诞节"};
    public static final String[] lunarFestivals = {"0101 春节", "0115 元宵节", "0202 龙抬头", "0505 端午节", "0707 七夕节",
            "0715 中元节", "0815 中秋节", "0909 重阳节", "1208 腊八节", "1223 小年"};

    private static final String GAN = "甲乙丙丁戊己庚辛壬癸", ZHI = "子丑寅卯辰巳午未申酉戌亥";
    private static final String[] NAYIN = {"海中金", "炉中火", "大林木", "路旁土", "剑锋金", "山头火", "涧下水", "城头土", "白蜡金", "杨柳木",
            "泉中水", "屋上土", "霹雳火", "松柏木", "长流水", "沙中金", "山下火", "平地木", "壁上土", "金箔金",
            "覆灯火", "天河水", "大驿土", "钗钏金", "桑柘木", "大溪水", "沙中土", "天上火", "石榴木", "大海水"};
    private static final String JIANCHU = "建除满平定执破危成收开闭";
    // 黄道/黑道 gods in order from 青龙; HUANGDAO marks the six 黄道 ones
    private static final String[] GODS = {"青龙", "明堂", "天刑", "朱雀", "金匮", "天德", "白虎", "玉堂", "天牢", "玄武", "司命", "勾陈"};
    private static final String HUANGDAO = "110011010010";
    private static final String XIU = "角木蛟亢金龙氐土貉房日兔心月狐尾火虎箕水豹斗木獬牛金牛女土蝠虚日鼠危月燕室火猪壁水貐"
            + "奎木狼娄金狗胃土雉昴日鸡毕月乌觜火猴参水猿井木犴鬼金羊柳土獐星日马张月鹿翼火蛇轸水蚓";
    private static final String XIU_LUCK = "1001011100001101101011000101";
    private static final String[] PENGZU_GAN = {"甲不开仓财物耗散", "乙不栽植千株不长", "丙不修灶必见灾殃", "丁不剃头头必生疮", "戊不受田田主不祥",
            "己不破券二比并亡", "庚不经络织机虚张", "辛不合酱主人不尝", "壬不泱水更难提防", "癸不词讼理弱敌强"};
    private static final String[] PENGZU_ZHI = {"子不问卜自惹祸殃", "丑不冠带主不还乡", "寅不祭祀神鬼不尝", "卯不穿井水泉不香", "辰不哭泣必主重丧",
            "巳不远行财物伏藏", "午不苫盖屋主更张", "未不服药毒气入肠", "申不安床鬼祟入房", "酉不会客醉坐颠狂", "戌不吃犬作怪上床", "亥不嫁娶不利新郎"};
    // The eight directions clockwise from 坎 (north); the gods' places by day stem, and each branch's place
    private static final String[] DIRS = {"正北", "东北", "正东", "东南", "正南", "西南", "正西", "西北"};
    private static final String CAI = "1155002244", XI = "1754317543", FU = "3322045576", YANG = "5567104123", YIN = "1076551432";
    private static final String ZHI_DIR = "011233455677";
    // 煞 of a day by its branch: 申子辰 south, 巳酉丑 east, 寅午戌 north, 亥卯未 west
    private static final String SHA = "南东北西";

    // Earth's heliocentric longitude of date, VSOP87D: {power of t, A, B, C}, term A cos(B + C t)
    private static final double[] VSOP = {
            0, 1.75347045673, 0, 0, 0, 0.03341656456, 4.66925680417, 6283.0758499914,
            0, 0.00034894275, 4.62610241759, 12566.1516999828, 0, 0.00003417571, 2.82886579606, 3.523118349,
            0, 0.00003497056, 2.74411800971, 5753.3848848968, 0, 0.00003135896, 3.62767041758, 77713.7714681205,
            0, 0.00002676218, 4.41808351397, 7860.4193924392, 0, 0.00002342687, 6.13516237631, 3930.2096962196,
            0, 0.00001273166, 2.03709655772, 529.6909650946, 0, 0.00001324292, 0.74246356352, 11506.7697697936,
            0, 0.00000901855, 2.04505443513, 26.2983197998, 0, 0.00001199167, 1.10962944315, 1577.3435424478,
            0, 0.00000857223, 3.50849156957, 398.1490034082, 0, 0.00000779786, 1.17882652114, 5223.6939198022,
            0, 0.0000099025, 5.23268129594, 5884.9268465832, 0, 0.00000753141, 2.53339053818, 5507.5532386674,
            0, 0.00000505264, 4.58292563052, 18849.2275499742, 0, 0.00000492379, 4.20506639861, 775.522611324,
            0, 0.00000356655, 2.91954116867, 0.0673103028, 0, 0.00000317087, 5.84901952218, 11790.6290886588,
            0, 0.00000284125, 1.89869034186, 796.2980068164, 0, 0.0000024281, 0.34481140906, 5486.777843175,
            0, 0.00000271039, 0.31488607649, 10977.078804699, 0, 0.0000020616, 4.80646606059, 2544.3144198834,
            0, 0.00000205385, 1.86947813692, 5573.1428014331, 0, 0.00000202261, 2.45767795458, 6069.7767545534,
            1, 6283.31966747491, 0, 0, 1, 0.00206058863, 2.67823455584, 6283.0758499914,
            1, 0.0000430343, 2.63512650414, 12566.1516999828, 1, 0.00000425264, 1.59046980729, 3.523118349,
            2, 0.0005291887, 0, 0, 2, 0.00008719837, 1.07209665242, 6283.0758499914,
            2, 0.00000309125, 0.86728818832, 12566.1516999828, 3, 0.00000289226, 5.84384198723, 6283.0758499914};
    // Meeus ch. 49 new moon terms: {coefficient * 1e5, power of E, multiples of M', M, F}
    private static final int[] MOON = {-40720, 0, 1, 0, 0, 17241, 1, 0, 1, 0, 1608, 0, 2, 0, 0, 1039, 0, 0, 0, 2, 739, 1, 1, -1, 0,
            -514, 1, 1, 1, 0, 208, 2, 0, 2, 0, -111, 0, 1, 0, -2, -57, 0, 1, 0, 2, 56, 1, 2, 1, 0, -42, 0, 3, 0, 0,
            42, 1, 0, 1, 2, 38, 1, 0, 1, -2, -24, 1, 2, -1, 0, -7, 0, 1, 2, 0, 4, 0, 2, 0, -2, 4, 0, 0, 3, 0,
            3, 0, 1, 1, -2, 3, 0, 2, 0, 2, -3, 0, 1, 1, 2, 3, 0, 1, -1, 2, -2, 0, 1, -1, -2, -2, 0, 3, 1, 0, 2, 0, 4, 0, 0};
    // Planetary arguments a + b k (degrees) with coefficient c * 1e6 days
    private static final double[] PLANETS = {299.77, 0.107408, 325, 251.88, 0.016321, 165, 251.83, 26.651886, 164,
            349.42, 36.412478, 126, 84.66, 18.206239, 110, 141.74, 53.303771, 62, 207.14, 2.453732, 60,
            154.84, 7.30686, 56, 34.52, 27.261239, 47, 207.19, 0.121824, 42, 291.34, 1.844379, 40,
            161.72, 24.198154, 37, 239.56, 25.513099, 35, 331.55, 3.592518, 23};

    // Julian day number of a Gregorian date
    private static int jdn(int y, int m, int d) {
        // Counts months from March so the leap day ends the year. For 2000-01-01: a = 1, yy =
        // 6799, mm = 10, giving 2451545. Holds while y + 4800 > 0, since integer division
        // truncates.
        int a = (14 - m) / 12, yy = y + 4800 - a, mm = m + 12 * a - 3;
        return d + (153 * mm + 2) / 5 + 365 * yy + yy / 4 - yy / 100 + yy / 400 - 32045;
    }

    // {year, month 1..12, day} of a Julian day number
    private static int[] ymd(int j) {
        // Inverse of jdn: ymd(2451545) = {2000, 1, 1}.
        int a = j + 32044, b = (4 * a + 3) / 146097, c = a - 146097 * b / 4, d = (4 * c + 3) / 1461, e = c - 1461 * d / 4, m = (5 * e + 2) / 153;
        return new int[]{100 * b + d - 4800 + m / 10, m + 3 - 12 * (m / 10), e - (153 * m + 2) / 5 + 1};
    }

    private static int jdn(Calendar c) {
        return jdn(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DATE));
    }

    // TT - UT in seconds every ten years from 1900: observed to 2020, extrapolated after
    private static final int[] DELTA_T = {-2, 11, 21, 24, 24, 29, 33, 40, 51, 57, 64, 66, 69, 69, 70, 71, 93, 115, 139, 162, 187, 211};

    private static double deltaT(double year) {
        // Clamped to 1900..2109.99 so i + 1 stays inside the table. 2005 gives x = 10.5 and 64 +
        // 0.5 * (66 - 64) = 65 s.
        double x = Math.max(0, Math.min(209.99, year - 1900)) / 10;
        int i = (int) x;
        return DELTA_T[i] + (x - i) * (DELTA_T[i + 1] - DELTA_T[i]);
    }

    // The Sun's apparent longitude in degrees (not reduced to 0..360) at Julian ephemeris day jde
    private static double sunLongitude(double jde) {
        // t is in Julian millennia and T in centuries from JDE 2451545.
        double t = (jde - 2451545) / 365250, T = t * 10;
        double[] s = new double[4];
        for (int i = 0; i < VSOP.length; i += 4) {
            // Each term adds to the sum for its power of t.
            s[(int) VSOP[i]] += VSOP[i + 1] * Math.cos(VSOP[i + 2] + VSOP[i + 3] * t);
        }
        double om = Math.toRadians(125.04452 - 1934.136261 * T), ls = Math.toRadians(280.4665 + 36000.7698 * T);
        double r = 1.00014 - 0.01671 * Math.cos(Math.toRadians(357.52911 + 35999.05029 * T));
        // Geocentric, plus nutation, aberration and the FK5 correction (arc seconds)
        return Math.toDegrees(s[0] + t * (s[1] + t * (s[2] + t * s[3]))) + 180
                + (-17.2 * Math.sin(om) - 1.32 * Math.sin(2 * ls) - 20.4898 / r - 0.09033) / 3600;
    }

    // Beijing Julian day number of solar term n (0 = 小寒 ... 23 = 冬至) of year y
    private static int termJdn(int y, int n) {
        // 小寒 lies near 01-06 and each later term comes about 15.22 days on. The target is 285 +
        // 15n degrees, so 冬至 (n = 23) aims at 630, i.e. 270.
        double jd = jdn(y, 1, 6) + 15.2184 * n;
        for (int i = 0; i < 5; i++) {
            double d = 285 + 15 * n - sunLongitude(jd);
            // d is wrapped into -180..180 because sunLongitude isn't reduced. One degree is about
            // 1.0146 days, and five steps settle the time.
            jd += (d - 360 * Math.floor(d / 360 + 0.5)) * 365.2422 / 360;
        }
        // 1951's 冬至 falls about a second after Beijing midnight: the published calendar has 12-23
        return (int) Math.floor(jd - deltaT(y + n / 24.0) / 86400 + 0.5 + 8 / 24.0) + (y == 1951 && n == 23 ? 1 : 0);
    }

    // Beijing Julian day number of new moon k (k = 0 is that of 2000-01-06); before 1929 in the
    // local mean time of Beijing (116.4°E), which the calendars of those years were reckoned in
    private static int newMoonJdn(int k) {
        // year only feeds ΔT and the 1929 switch. E scales the terms that carry the Sun's anomaly
        // M.
        double year = 2000 + k / 12.3685, T = k / 1236.85, E = 1 - 0.002516 * T - 0.0000074 * T * T;
        double mp = Math.toRadians(201.5643 + 385.81693528 * k + 0.0107582 * T * T + 0.00001238 * T * T * T);
        double m = Math.toRadians(2.5534 + 29.1053567 * k - 0.0000014 * T * T);
        double f = Math.toRadians(160.7108 + 390.67050284 * k - 0.0016118 * T * T - 0.00000227 * T * T * T);
        double jde = 2451550.09766 + 29.530588861 * k + 0.00015437 * T * T
                - 0.00017 * Math.sin(Math.toRadians(124.7746 - 1.56375588 * k + 0.0020672 * T * T));
        for (int i = 0; i < MOON.length; i += 5) {
            // Each row adds coefficient / 1e5 days × E^power × sin(a M' + b M + c F).
            jde += MOON[i] * 1e-5 * Math.pow(E, MOON[i + 1]) * Math.sin(MOON[i + 2] * mp + MOON[i + 3] * m + MOON[i + 4] * f);
        }
        for (int i = 0; i < PLANETS.length; i += 3) {
            // Only the first argument carries the T² term.
            jde += PLANETS[i + 2] * 1e-6 * Math.sin(Math.toRadians(PLANETS[i] + PLANETS[i + 1] * k - (i == 0 ? 0.009173 * T * T : 0)));
        }
        // The official calendar of 1906 began 四月 on 04-24, a day after the computed new moon
        return (int) Math.floor(jde - deltaT(year) / 86400 + 0.5 + (year < 1929 ? 116.4 / 360 : 8 / 24.0)) + (k == -1159 ? 1 : 0);
    }

    /**
     * The months from the 11th month holding 冬至 of year y - 1 up to the 11th month holding 冬至
     * of y, as {first day (JDN), month 1..12, 1 if leap, lunar year}; the last row only closes the
     * one before it. With 13 months between, the first month without a 中气 is the leap month.
     */
    private static List<int[]> sui(int y) {
        int[] zq = new int[13];
        // zq[0] is 冬至 of y - 1, and zq[i] is 中气 2i - 1 of y (大寒, 雨水 ... 冬至), so zq[12] is 冬至 of y.
        zq[0] = termJdn(y - 1, 23);
        for (int i = 1; i < 13; i++) {
            zq[i] = termJdn(y, 2 * i - 1);
        }
        // This is only an estimate. The loops settle k so that newMoonJdn(k) <= zq[0] <
        // newMoonJdn(k + 1), i.e. month k holds 冬至.
        int k = (int) Math.floor((zq[0] - 2451550.1) / 29.530588861);
        while (newMoonJdn(k + 1) <= zq[0]) k++;
        while (newMoonJdn(k) > zq[0]) k--;
        List<Integer> starts = new ArrayList<>();
        // These are the new moons up to the one opening the month that holds zq[12]. That gives 13
        // starts (12 months), or 14 when a leap month falls between.
        for (int s = newMoonJdn(k); s <= zq[12]; s = newMoonJdn(++k)) {
            starts.add(s);
        }
        boolean leap = starts.size() == 14;
        // Starting at 10 makes the first row 11. That month holds zq[0], so it is never leap.
        int month = 10, year = y - 1;
        List<int[]> rows = new ArrayList<>();
        for (int i = 0; i + 1 < starts.size(); i++) {
            boolean hasZq = false;
            for (int z : zq) {
                hasZq |= z >= starts.get(i) && z < starts.get(i + 1);
            }
            // Only the first month without a 中气 is leap, and it repeats the previous month's
            // number.
            if (leap && !hasZq) {
                leap = false;
                rows.add(new int[]{starts.get(i), month, 1, year});
            } else {
                month = month % 12 + 1;
                // Months 11 and 12 before 正月 belong to lunar year y - 1.
                if (month == 1) year = y;
                rows.add(new int[]{starts.get(i), month, 0, year});
            }
        }
        // This start is also the first row of sui(y + 1).
        rows.add(new int[]{starts.get(starts.size() - 1), 11, 0, y});
        return rows;
    }

    // The months of sui y and y + 1, which hold every month of lunar year y
    private static List<int[]> twoSui(int y) {
        List<int[]> rows = sui(y);
        // The closing row is dropped because sui(y + 1) begins with that same month, so no month
        // appears twice.
        rows.remove(rows.size() - 1);
        rows.addAll(sui(y + 1));
        return rows;
    }

    // {first day (JDN), length} of month m of lunar year y (leap 1: its leap month), null if none
    private static int[] month(int y, int m, int leap) {
        List<int[]> rows = twoSui(y);
        for (int i = 0; i + 1 < rows.size(); i++) {
            int[] r = rows.get(i);
            // Length is the next row's start minus this one, 29 or 30 days. m outside 1..12, or a
            // leap month that doesn't exist, gives null.
            if (r[3] == y && r[1] == m && r[2] == leap) return new int[]{r[0], rows.get(i + 1)[0] - r[0]};
        }
        return null;
    }

    /**
     * {lunar year, lunar month 1..12, lunar day, 1 in a leap month, month counter, day counter}
     * of a solar date with 1-based month.
     */
    public static long[] solarToLunar(int y, int m, int d) {
        int j = jdn(y, m, d);
        List<int[]> rows = sui(y);
        // sui(y) ends where the month holding 冬至 of y begins. Dates from there on are found in
        // sui(y + 1).
        if (j >= rows.get(rows.size() - 1)[0]) rows = sui(y + 1);
        int i = 0;
        while (rows.get(i + 1)[0] <= j) i++;
        int[] r = rows.get(i);
        // Before the month's 节 (小寒 for January, 立春 for February ...) the counter stays on the
        // previous month. 2000-03-10, after 惊蛰: 100 * 12 + 3 + 12 = 1215, and 1215 % 60 = 15, 己卯.
        int monthCounter = (y - 1900) * 12 + m + 12 - (d < solarTermDay(y, 2 * m - 2) ? 1 : 0);
        // Day counter: 2000-01-01 gives 2451594, and % 60 = 54, 戊午.
        return new long[]{r[3], r[1], j - r[0] + 1, r[2], monthCounter, j + 49};
    }

    // {lunar year, month, day, 1 if leap} of a "yyyyMMdd" solar date
    public static int[] toLunarDate(String date) {
        long[] l = solarToLunar(Integer.parseInt(date.substring(0, 4)), Integer.parseInt(date.substring(4, 6)), Integer.parseInt(date.substring(6)));
        return new int[]{(int) l[0], (int) l[1], (int) l[2], (int) l[3]};
    }

    // "yyyyMMdd" solar date of a "yyyyMMdd" lunar date; leap picks the leap month of that number
    public static String lunarToSolar(String date, boolean leap) {
        int[] m = month(Integer.parseInt(date.substring(0, 4)), Integer.parseInt(date.substring(4, 6)), leap ? 1 : 0);
        int[] s = ymd(m[0] + Integer.parseInt(date.substring(6)) - 1);
        return "" + (s[0] * 10000 + s[1] * 100 + s[2]);
    }

    // The leap month of lunar year y, 0 if it has none
    public static int leapMonth(int y) {
        for (int[] r : twoSui(y)) {
            if (r[3] == y && r[2] == 1) return r[1];
        }
        return 0;
    }

    public static int monthDays(int y, int m) {
        return month(y, m, 0)[1];
    }

    public static int leapMonthDays(int y) {
        // With no leap month this asks for month 0, which month() never finds, so 0.
        int[] m = month(y, leapMonth(y), 1);
        return m == null ? 0 : m[1];
    }

    // Days from a's date to b's date
    public static int daysBetween(Calendar a, Calendar b) {
        // Compares dates only. The result is negative when b is earlier.
        return jdn(b) - jdn(a);
    }

    // Day of month of solar term n (0 = 小寒; terms 2m and 2m + 1 fall in month m, 0-based)
    public static int solarTermDay(int y, int n) {
        // n / 2 + 1 is the 1-based month, so 小寒 on 01-06 gives 6.
        return termJdn(y, n) - jdn(y, n / 2 + 1, 1) + 1;
    }

    public static String cyclical(int n) {
        // Counters of 60 and above work too, because stem and branch are each taken modulo.
        // cyclical(54) = 戊午.
        return "" + GAN.charAt(n % 10) + ZHI.charAt(n % 12);
    }

    public static String cyclicalYear(int y) {
        // For 1984: 1980 % 10 = 0 and 1980 % 12 = 0, giving 甲子.
        return cyclical(y - 4);
    }

    // The zodiac animal of the lunar year the date falls in
    public static String dayDescription(int y, int m, int d) {
        // Uses the lunar year, so dates before 正月初一 get the previous animal. 2000 gives 1996 % 12
        // = 4, 龙.
        return "属" + ZODIACS[(int) (solarToLunar(y, m, d)[0] - 4) % 12];
    }

    // Index of the god (0 = 青龙) ruling branch b when the base branch is base: 青龙 starts on 申
    // for 子/午, 戌 for 丑/未, 子 for 寅/申 ... (month base for days, day base for hours)
    private static int god(int base, int b) {
        // + 24 keeps the difference non-negative, since the subtracted start is at most 18.
        return (b - (base % 6 * 2 + 8) + 24) % 12;
    }

    // The twelve hours: {hour sexagenary index, 1 when a 黄道 god rules it}
    public static List<int[]> hourLuck(int y, int m, int d) {
        int day = jdn(y, m, d) + 49;
        List<int[]> hours = new ArrayList<>();
        for (int i = 0; i < 12; i++) {
            // The 子 hour's stem repeats every five days. day % 5 * 12 gives 甲子 for 甲/己 days and 丙子
            // for 乙/庚 days. A 戊午 day (54) gives 48, 壬子.
            hours.add(new int[]{day % 5 * 12 + i, HUANGDAO.charAt(god(day % 12, i)) - '0'});
        }
        return hours;
    }

    // "(甲子时)冲马煞南": the hour's name, the animal it clashes with and its 煞 direction
    public static String getHourName(int hour) {
        // hour % 4 equals the branch % 4, since 12 is a multiple of 4.
        return "(" + cyclical(hour) + "时)冲" + ZODIACS[(hour + 6) % 12] + "煞" + SHA.charAt(hour % 4);
    }

    /**
     * Directions of 财神, then 喜神, 福神, 阳贵, 阴贵 (by stem), 五鬼 (子 in 辰, going backwards), 生门 and
     * 死门 (the eight gates turning one place a day from 生门 in 艮).
     */
    public static String godDirections(int n) {
        int s = n % 10;
        // n is the day counter, and the first five gods depend only on its stem. The first field
        // carries no label.
        return DIRS[CAI.charAt(s) - '0'] + "&喜神—" + DIRS[XI.charAt(s) - '0'] + "&福神—" + DIRS[FU.charAt(s) - '0']
                + "&阳贵—" + DIRS[YANG.charAt(s) - '0'] + "&阴贵—" + DIRS[YIN.charAt(s) - '0']
                + "&五鬼—" + DIRS[ZHI_DIR.charAt((16 - n % 12) % 12) - '0']
                + "&生门—" + DIRS[(1 + n) % 8] + "&死门—" + DIRS[(5 + n) % 8];
    }

    private static String jianChuName(int month, int day) {
        // 建 falls on the day whose branch equals the month's.
        return JIANCHU.charAt((day % 12 - month % 12 + 12) % 12) + "";
    }

    // 纳音 of the day and its 建除: "海中金 建执位"
    public static String wuXing(int month, int day) {
        // Each pair of days shares one 纳音: 甲子 and 乙丑 both give 海中金.
        return NAYIN[day % 60 / 2] + " " + jianChuName(month, day) + "执位";
    }

    // "冲马(庚午)煞南"
    public static String chongSha(int day) {
        // day + 54 ≡ day - 6 (mod 60): the stem moves by 4 and the branch by 6. 甲子 (0) gives 54,
        // 戊午.
        return "冲" + ZODIACS[(day + 6) % 12] + "(" + cyclical(day + 54) + ")煞" + SHA.charAt(day % 4);
    }

    public static String zhiShen(int month, int day) {
        int g = god(month % 12, day % 12);
        return GODS[g] + (HUANGDAO.charAt(g) == '1' ? "(黄道日)" : "(黑道日)");
    }

    public static String pengZuBaiJi(int day) {
        return PENGZU_GAN[day % 10] + " " + PENGZU_ZHI[day % 12];
    }

    // 建除十二神 of the day
    public static String quanShen(int month, int day) {
        return jianChuName(month, day) + "日";
    }

    // The day's mansion of the 28 (the cycle runs with the week: 角 on Thursdays)
    private static int xiu(int day) {
        // 28 days are exactly four weeks, so with the counter the + 18 fixes each mansion to a
        // weekday.
        return (day + 18) % 28;
    }

    public static String jianChu(int day) {
        return XIU.substring(xiu(day) * 3, xiu(day) * 3 + 3);
    }

    public static String dayInfo(int day) {
        return XIU.charAt(xiu(day) * 3) + "宿 " + (XIU_LUCK.charAt(xiu(day)) == '1' ? "吉" : "凶");
    }

    // Page 0 is January 1901: six weeks from the Sunday on or before the 1st
    public static List<LunarDay> buildMonthDays(int page) {
        Calendar c = Calendar.getInstance();
        c.set(1901 + page / 12, page % 12, 1);
        int week = DateUtils.weekIndexOf(c);
        List<LunarDay> days = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            days.addAll(DateUtils.buildWeekDays(week + i));
        }
        for (int i = 0; i < days.size(); i++) {
            days.get(i).position = i;
            // Compares 0-based months only. Six weeks never reach the same month of another year.
            days.get(i).inMonth = days.get(i).month == page % 12;
        }
        return days;
    }

    /**
     * One map per cell of month page (keys year, month 1-based, date, festival, jieqi); cells before
     * year/month(0-based)/day or outside the month get date "". Adds to list when it is not null.
     */
    public static List<Map<String, String>> getMonthData(int page, int year, int month, int day, List<Map<String, String>> list) {
        // A given list is appended to rather than replaced.
        List<Map<String, String>> maps = list == null ? new ArrayList<Map<String, String>>() : list;
        // month is 0-based here, day 1-based.
        int from = jdn(year, month + 1, day);
        for (LunarDay d : buildMonthDays(page)) {
            Map<String, String> map = new HashMap<>();
            map.put("year", "" + d.year);
            map.put("month", "" + (d.month + 1));
            map.put("date", d.inMonth && jdn(d.year, d.month + 1, d.day) >= from ? "" + d.day : "");
            map.put("festival", d.festival);
            map.put("jieqi", d.solarTerm);
            maps.add(map);
        }
        return maps;
    }

    // The next count festivals or solar terms after c's date: "y@m@d@days until@name" (m 1-based)
    public static List<String> upcomingEvents(Calendar c, int count) {
        List<String> events = new ArrayList<>();
        // Scans week by week from the one holding c. until > 0 skips c's own date, and a festival
        // wins over a solar term on the same day.
        for (int week = DateUtils.weekIndexOf(c); events.size() < count; week++) {
            for (LunarDay d : DateUtils.buildWeekDays(week)) {
                int until = jdn(d.year, d.month + 1, d.day) - jdn(c);
                String name = d.festival != null ? d.festival : d.solarTerm;
                if (until > 0 && name != null && events.size() < count) {
                    events.add(d.year + "@" + (d.month + 1) + "@" + d.day + "@" + until + "@" + name);
                }
            }
        }
        return events;
    }
}
