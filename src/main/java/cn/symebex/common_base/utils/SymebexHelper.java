/*
 * Static helpers for a job and recruitment app: they turn server codes into Chinese display
 * labels, build picker option lists, format durations and salary ranges, keep a comma-separated
 * search history in ACache, validate input strings, read city names from a bundled XML asset, and
 * adjust picker dialogs and text fields. Most methods are stateless and can be called in any
 * order. The search-history pair shares the cache key "search_all_history". isSystemCode reads the
 * four public static code fields, which must be assigned before it is called.
 */
package cn.symebex.common_base.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.res.AssetManager;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import cn.symebex.common_base.bean.CityModel;
import cn.symebex.common_base.bean.Industry;
import cn.symebex.common_base.bean.Nature;
import cn.symebex.common_base.bean.ProvinceModel;
import cn.symebex.common_base.bean.Salary;
import cn.symebex.common_base.bean.Scale;

import com.bigkoo.pickerview.R;
import com.bigkoo.pickerview.view.TimePickerView;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

public class SymebexHelper {
    /**
     * Mutable public codes that isSystemCode compares against; no value is assigned in this class,
     * so each stays null until set, and equalsIgnoreCase against a null field simply returns
     * false.
     */
    public static String MONEY_NOTICE;
    public static String SYSTEM_HELPER;
    public static String CAREER_NOTICE;
    public static String FOLLOW_NOTICE;

    //字符串计算时间差
    public static String formatDuring(long mss) {
        //1分钟  = 60秒 = 60x1000毫秒 =  60000
        //1小时 = 3600秒= 3600x1000 =3600000
        //1天 = 86400秒= 86400x1000=86400000
        long days = mss / (1000 * 60 * 60 * 24);
        // Each unit is taken from the remainder left by the next larger unit, so 90,061,000 ms
        // gives days=1, hours=1, minutes=1 and the result "1天1小时1分钟".
        long hours = (mss % (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
        long minutes = (mss % (1000 * 60 * 60)) / (1000 * 60);
        long seconds = (mss % (1000 * 60)) / 1000;
        // Under one day the day part is dropped, so 3,000,000 ms gives "0小时50分钟"; seconds are
        // worked out but appear in no returned string.
        if (days == 0) {
            return hours + "小时" + minutes + "分钟";
        } else if (days == 0 && hours == 0) {
            return minutes + "分钟";
        } else {
            return days + "天" + hours + "小时" + minutes + "分钟";
        }
    }

    //获取virtuaButton的高度
    public static int getvVirtuaButtonHeight(Context context) {
        int h1, h2;
        // The result is the real display height minus the height the default display reports to
        // apps, which usually leaves out system decoration such as a navigation bar.
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        // getRealMetrics is looked up and invoked by reflection, so any lookup or invoke failure
        // falls into the catch below instead of stopping the caller.
        try {
            @SuppressWarnings("rawtypes")
            Class c = Class.forName("android.view.Display");
            @SuppressWarnings("unchecked")
            Method method = c.getMethod("getRealMetrics", DisplayMetrics.class);

            // invoke fills dm in place with the full physical size of the display.
            method.invoke(display, dm);
            h1 = dm.heightPixels;
            // getHeight is the deprecated app-area height, so h1 - h2 is the pixel height the app
            // cannot use.
            h2 = windowManager.getDefaultDisplay().getHeight();
            return h1 - h2;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * 解析计算出工作时长
     *
     * @param workDay 秒数
     * @return 形如"x天x小时x分钟"的字符串，时长不大于0时返回空串
     */
    public static String parseDateToTime(int workDay) {
        // One second is taken off first, so 61 becomes 60 and still counts as "1分钟", while an
        // input of 1 or less becomes 0 or less and gives an empty string.
        int temp = workDay - 1;
        String value = "";
        // Any positive remainder up to 60 seconds is rounded up to a whole minute, so short
        // durations never show as zero.
        if (temp <= 60) {
            if (temp <= 0) {
                value = "";
            } else {
                value = "0天0小时1分钟";
            }
        } else {
            // Whole minutes by integer division; spare seconds are dropped, so a temp of 3699
            // gives 61 minutes.
            int minutes = temp / 60;//得到分钟数
            if (minutes < 60) {
                value = "0天0小时";
                if (minutes == 0) {
                    value = value + "1分钟";
                } else {
                    value = value + minutes + "分钟";
                }
            } else {
                int hours = minutes / 60;//得到小时数
                // Under a day the text keeps a "0天" prefix so the format stays the same, e.g. 61
                // minutes gives "0天1小时1分钟".
                if (hours < 24) {
                    value = "0天";
                    value = value + hours + "小时";
                    value = value + minutes % 60 + "分钟";
                } else {
                    // Days, leftover hours and leftover minutes each come from their own modulus,
                    // so 1500 minutes gives "1天1小时0分钟".
                    int day = hours / 24;
                    value = day + "天";
                    value = value + hours % 24 + "小时";
                    value = value + minutes % 60 + "分钟";
                }
            }
        }
        return value;
    }

    /**
     * Returns at most the 10 newest search keys from the cache, newest first, or null when nothing
     * has been stored.
     */
    public static String[] getSearchAllKey(Context context) {
        // The value is a comma-separated list written by saveAllSearchKey, which puts each new key
        // at the front.
        String destMsg = ACache.get(context).getAsString("search_all_history");
        if (!TextUtils.isEmpty(destMsg)) {
            // A value without a comma holds exactly one key, so it is returned whole without
            // splitting.
            int firstIndex = destMsg.indexOf(",");
            if (firstIndex == -1) {
                return new String[]{destMsg};
            }
            String[] msgsSrc = destMsg.split(",");
            // The array is capped at 10, so a history of 15 keys returns only its first 10
            // entries.
            String[] msgsDest = new String[msgsSrc.length <= 10 ? msgsSrc.length : 10];
            for (int i = 0; i < msgsDest.length; i++) {
                msgsDest[i] = msgsSrc[i];
            }
            return msgsDest;
        }
        return null;
    }

    /**
     * Adds key to the front of the cached comma-separated history unless it already appears among
     * the first 10 stored keys.
     */
    public static void saveAllSearchKey(Context context, String key) {
        String destMsg = ACache.get(context).getAsString("search_all_history");
        if (destMsg != null) {
            String[] strings = destMsg.split(",");
            // Only the first 10 entries are checked, the same window getSearchAllKey returns, so a
            // key found only beyond that window is added again at the front.
            for (int i = 0; i < (strings.length <= 10 ? strings.length : 10); i++) {
                if (key.equals(strings[i])) {
                    return;
                }
            }
        }
        // An empty cached string is treated like no history, so the first key is stored with no
        // leading comma.
        if (!TextUtils.isEmpty(destMsg)) {
            destMsg = key + "," + destMsg;
        } else {
            destMsg = key;
        }
        // The whole string is written back under the same key getSearchAllKey reads.
        ACache.get(context).put("search_all_history", destMsg);
    }

    /**
     * Maps company-size codes "1" to "7" to their labels using "到" ranges; null or any unknown
     * code gives an empty string. getScale maps the same codes with "-" ranges.
     */
    public static String getCompanyNum(String code) {
        if (code == null) return "";
        String value = "";
        switch (code) {
            case "1":
                value = "少于50人";
                break;
            case "2":
                value = "50到150人";
                break;
            case "3":
                value = "150到500人";
                break;
            case "4":
                value = "500到1000人";
                break;
            case "5":
                value = "1000到5000人";
                break;
            case "6":
                value = "5000到10000人";
                break;
            case "7":
                value = "10000人以上";
                break;
        }
        return value;
    }


    /**
     * Maps two-digit industry codes to labels; null or an unlisted code gives an empty string.
     * getIndustries(String) also knows "0", "1013" and "1014".
     */
    public static String getCompanyIndustry(String code) {
        if (code == null) return "";
        String value = "";
        switch (code) {
            case "11":
                value = "农/林/牧/渔业";
                break;
            case "21":
                value = "采矿业";
                break;
            case "22":
                value = "制造业";
                break;
            case "23":
                value = "电力/热力/燃气及水生产和供应业";
                break;
            case "24":
                value = "建筑业";
                break;
            case "31":
                value = "批发和零售业";
                break;
            case "32":
                value = "交通运输/仓储和邮局业";
                break;
            case "33":
                value = "住宿和餐饮业";
                break;
            case "34":
                value = "信息传输/软件和信息技术服务业";
                break;
            case "35":
                value = "金融业";
                break;
            case "36":
                value = "房地产业";
                break;
            case "37":
                value = "租赁和商务服务业";
                break;
            case "38":
                value = "科学研究和技术服务业";
                break;
            case "39":
                value = "水利、环境和公共设施管理业";
                break;
            case "41":
                value = "居民服务、修理和其他服务业";
                break;
            case "42":
                value = "教育";
                break;
            case "43":
                value = "卫生和社会工作";
                break;
            case "44":
                value = "文化、体育和娱乐业";
                break;
            case "45":
                value = "公共管理、社会保障和社会组织";
                break;
            case "46":
                value = "国际组织";
                break;
            case "80":
                value = "军队";
                break;
        }
        return value;
    }

    /**
     * 判断是否为系统code
     *
     * @param code 待判断的code
     * @return true or false
     */
    public static boolean isSystemCode(String code) {
        // code must not be null, since equalsIgnoreCase is called on it; a match against any of
        // the four fields, ignoring case, returns true.
        return code.equalsIgnoreCase(MONEY_NOTICE) || code.equalsIgnoreCase(SYSTEM_HELPER) || code.equalsIgnoreCase(CAREER_NOTICE) || code.equalsIgnoreCase(FOLLOW_NOTICE);
    }

    /**
     * Maps job type codes "1" to "3" to their labels; null, empty or unknown input gives an empty
     * string.
     */
    public static String getJobTypeString(String code) {
        if (TextUtils.isEmpty(code)) {
            return "";
        }
        String value = "";
        switch (code) {
            case "1":
                value = "实习";
                break;
            case "2":
                value = "兼职";
                break;
            case "3":
                value = "全职";
                break;
        }
        return value;
    }

    /**
     * Maps skill level codes "1" to "3", from best to weakest, to their labels; null, empty or
     * unknown input gives an empty string.
     */
    public static String getSkill(String item) {
        if (TextUtils.isEmpty(item)) {
            return "";
        }
        String temp = "";
        switch (item) {
            case "1":
                temp = "精通";
                break;
            case "2":
                temp = "熟练";
                break;
            case "3":
                temp = "一般";
                break;
        }
        return temp;
    }

    /**
     * Maps application progress codes "0" to "6" to their labels; null, empty or unknown input
     * gives an empty string.
     */
    public static String getResume(String item) {
        if (TextUtils.isEmpty(item)) {
            return "";
        }
        String temp = "";
        switch (item) {
            case "0":
                temp = "投递成功";
                break;
            case "1":
                temp = "笔试";
                break;
            case "2":
                temp = "面试";
                break;
            case "3":
                temp = "录用";
                break;
            case "4":
                temp = "不合适";
                break;
            case "5":
                temp = "筛选通过";
                break;
            case "6":
                temp = "已查看";
                break;
        }
        return temp;
    }

    /**
     * Maps education codes "0" to "4" to degree labels, with "0" meaning no requirement; null or
     * unknown input gives an empty string.
     */
    public static String getEduString(String item) {
        if (item == null) return "";
        String entdu = "";
        switch (item) {
            case "0":
                entdu = "不限";
                break;
            case "1":
                entdu = "专科";
                break;
            case "2":
                entdu = "本科";
                break;
            case "3":
                entdu = "硕士研究生";
                break;
            case "4":
                entdu = "博士研究生";
                break;
        }
        return entdu;
    }

    /**
     * A superset of getCompanyIndustry's table: "0" maps to "不限", and two codes from the
     * getCategory list, "1013" and "1014", are also recognised.
     */
    public static String getIndustries(String code) {
        if (code == null) return "";
        String industry = "";
        switch (code) {
            case "0":
                industry = "不限";
                break;
            case "11":
                industry = "农/林/牧/渔业";
                break;
            case "21":
                industry = "采矿业";
                break;
            case "22":
                industry = "制造业";
                break;
            case "23":
                industry = "电力/热力/燃气及水生产和供应业";
                break;
            case "24":
                industry = "建筑业";
                break;
            case "31":
                industry = "批发和零售业";
                break;
            case "32":
                industry = "交通运输/仓储和邮局业";
                break;
            case "33":
                industry = "住宿和餐饮业";
                break;
            case "34":
                industry = "信息传输/软件和信息技术服务业";
                break;
            case "35":
                industry = "金融业";
                break;
            case "36":
                industry = "房地产业";
                break;
            case "37":
                industry = "租赁和商务服务业";
                break;
            case "38":
                industry = "科学研究和技术服务业";
                break;
            case "39":
                industry = "水利、环境和公共设施管理业";
                break;
            case "41":
                industry = "居民服务、修理和其他服务业";
                break;
            case "42":
                industry = "教育";
                break;
            case "43":
                industry = "卫生和社会工作";
                break;
            case "44":
                industry = "文化、体育和娱乐业";
                break;
            case "45":
                industry = "公共管理、社会保障和社会组织";
                break;
            case "46":
                industry = "国际组织";
                break;
            case "80":
                industry = "军队";
                break;
            case "1013":
                industry = "农林牧渔";
                break;
            case "1014":
                industry = "多元化业务集团";
                break;
        }
        return industry;
    }

    /**
     * Unlike most lookups here, null and any unknown code, including the empty code used by
     * getSalary, fall back to "面议" rather than an empty string.
     */
    public static String getSalaryString(String item) {
        if (item == null) {
            return "面议";
        }
        String salary = "";
        switch (item) {
            case "1":
                salary = "3k以下";
                break;
            case "2":
                salary = "3k-5k";
                break;
            case "3":
                salary = "5k-10k";
                break;
            case "4":
                salary = "10k-15k";
                break;
            case "5":
                salary = "15k-25k";
                break;
            case "6":
                salary = "25k以上";
                break;
            // The default also covers the "" code of the last getSalary entry, so that choice maps
            // back to "面议".
            default:
                salary = "面议";
                break;
        }
        return salary;
    }

    /**
     * Builds a new picker list on each call; its codes and names match getSalaryString's table, in
     * the same order.
     */
    public static ArrayList<Salary> getSalary() {
        ArrayList<Salary> arrayList = new ArrayList<>();
        arrayList.add(new Salary().setSalaryCode("1").setSalaryName("3k以下"));
        arrayList.add(new Salary().setSalaryCode("2").setSalaryName("3k-5k"));
        arrayList.add(new Salary().setSalaryCode("3").setSalaryName("5k-10k"));
        arrayList.add(new Salary().setSalaryCode("4").setSalaryName("10k-15k"));
        arrayList.add(new Salary().setSalaryCode("5").setSalaryName("15k-25k"));
        arrayList.add(new Salary().setSalaryCode("6").setSalaryName("25k以上"));
        // The negotiable choice has an empty code rather than a number.
        arrayList.add(new Salary().setSalaryCode("").setSalaryName("面议"));
        return arrayList;
    }

    /**
     * Maps delivery status codes "0" to "3" to their labels; null or unknown input gives an empty
     * string.
     */
    public static String getResumeStatusString(String status) {
        if (status == null) {
            return "";
        }
        String statusString = "";
        switch (status) {
            case "0":
                statusString = "未投递";
                break;
            case "1":
                statusString = "已投递";
                break;
            case "2":
                statusString = "待面试";
                break;
            case "3":
                statusString = "面试结束";
                break;
        }
        return statusString;
    }

    /**
     * Maps employment status codes "0" to "3" to their labels; null or unknown input gives an
     * empty string.
     */
    public static String getJobStatus(String code) {
        if (code == null) return "";
        String status = "";
        switch (code) {
            case "0":
                status = "待就业";
                break;
            case "1":
                status = "离职-暂不就业";
                break;
            case "2":
                status = "离职-随时到岗";
                break;
            case "3":
                status = "在职";
                break;
        }
        return status;
    }

    /**
     * Maps job fair state codes to labels; null or unknown input gives an empty string.
     */
    public static String getJobFairStatusString(String state) {
        if (state == null) return "";
        String status = "";
        switch (state) {
            case "0":
                status = "已结束";
                break;
            case "1":
                status = "未开始";
                break;
            case "2":
                status = "进行中";
                break;
            // The cancelled state uses the negative code "-99", not the next number in the run.
            case "-99":
                status = "已取消";
                break;
        }
        return status;
    }

    /**
     * Formats two salary amounts as a range in thousands, with the first argument's value printed
     * first; the cross-named locals below keep that order.
     */
    public static String getSalaryString(String maxSalary, String minSalary) {
        // Either value empty, or both exactly "0", gives "面议"; a single "0" still goes on to the
        // formatting below.
        if (TextUtils.isEmpty(minSalary) || TextUtils.isEmpty(maxSalary)) {
            return "面议";
        } else if (TextUtils.equals(minSalary, "0") && TextUtils.equals(maxSalary, "0")) {
            return "面议";
        }
        // Parsing throws NumberFormatException for non-numeric text, which is not caught here.
        Float fltMaxSalary = Float.parseFloat(minSalary) / 1000;
        Float fltMinSalary = Float.parseFloat(maxSalary) / 1000;
        String result = "";
        String temp1 = String.valueOf(fltMinSalary);
        String temp2 = String.valueOf(fltMaxSalary);
        // Whole thousands lose the ".0" that Float.toString adds, so ("5000", "12500") gives "5k -
        // 12.5k".
        if (fltMinSalary.toString().endsWith(".0")) {
            int val = fltMinSalary.intValue();
            temp1 = String.valueOf(val);
        }
        if (fltMaxSalary.toString().endsWith(".0")) {
            int val = fltMaxSalary.intValue();
            temp2 = String.valueOf(val);
        }
        // The first argument's thousands come before the separator and the second argument's after
        // it.
        result = temp1 + "k - " + temp2 + "k";
        return result;
    }

    /**
     * Installs a filter that drops input equal to exactly one space character.
     */
    public static void setEditTextInhibitInputSpace(EditText editText) {
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence s, int i, int i1, Spanned spanned, int i2, int i3) {
                // Only a single typed " " is rejected; a longer inserted or pasted string that
                // contains spaces passes unchanged, since null keeps the source.
                if (s.equals(" ")) {
                    return "";
                }
                return null;
            }
        };
        // setFilters replaces the EditText's whole filter array, so any filters set earlier, such
        // as a length limit, are removed.
        editText.setFilters(new InputFilter[]{filter});
    }

    /**
     * 判断字符串是否为数字
     *
     * @param number 需要判断的字符串
     * @return boolean
     */
    public static boolean isNumeric(String number) {
        // The pattern allows zero or more ASCII digits, so an empty string counts as numeric and
        // signs, decimal points or spaces make the result false.
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher(number);
        if (!isNum.matches()) {
            return false;
        }
        return true;
    }


    /**
     * 判断邮箱是否符合要求
     *
     * @return true or false
     */
    public static boolean isValidEmail(String email) {
        // The local part is alphanumeric runs, each followed by at most one separator from the
        // bracket class, and must end with an alphanumeric; each domain label may contain one
        // hyphenated segment; the last label is two or more letters. For example "a.b@c-d.com"
        // matches.
        String check = "^([a-z0-9A-Z]+[-|_\\.]?)+[a-z0-9A-Z]@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$";
        Pattern regex = Pattern.compile(check);
        Matcher matcher = regex.matcher(email);
        return matcher.matches();
    }

    /***
     * 获取所有城市名称
     * @return  ArrayList<String>
     */
    public static ArrayList<String> getAllCity(Context context) {
        //所有城市
        ArrayList<String> cityList = new ArrayList<>();
        // The city list is read fresh from the bundled asset on every call, with no caching.
        AssetManager asset = context.getAssets();
        try {
            InputStream input = asset.open("province_data.xml");
            // 创建一个解析xml的工厂对象
            SAXParserFactory spf = SAXParserFactory.newInstance();
            // 解析xml
            SAXParser parser = spf.newSAXParser();
            XmlParserHandler handler = new XmlParserHandler();
            // SAX parsing fills the handler, whose getDataList is read only after parse returns.
            parser.parse(input, handler);
            input.close();
            List<ProvinceModel> provinceList = handler.getDataList();
            // Cities are added province by province in the order they are returned, so a null or
            // empty list of provinces or cities just adds nothing.
            if (provinceList != null && !provinceList.isEmpty()) {
                for (ProvinceModel provinceModel : provinceList) {
                    List<CityModel> cityModels = provinceModel.getCityList();
                    if (cityModels != null && !cityModels.isEmpty()) {
                        for (CityModel cityModel : cityModels) {
                            cityList.add(cityModel.getName());
                        }
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return cityList;
    }

    /**
     * Builds the industry filter list; the first entry "0" is named "全部" here although
     * getIndustries(String) maps "0" to "不限".
     */
    public static ArrayList<Industry> getIndustries() {
        ArrayList<Industry> arrayList = new ArrayList<>();
        arrayList.add(new Industry().setIndustryCode("0").setIndustryName("全部"));
        arrayList.add(new Industry().setIndustryCode("11").setIndustryName("农/林/牧/渔业"));
        arrayList.add(new Industry().setIndustryCode("21").setIndustryName("采矿业"));
        arrayList.add(new Industry().setIndustryCode("22").setIndustryName("制造业"));
        arrayList.add(new Industry().setIndustryCode("23").setIndustryName("电力/热力/燃气及水生产和供应业"));
        arrayList.add(new Industry().setIndustryCode("24").setIndustryName("建筑业"));
        arrayList.add(new Industry().setIndustryCode("31").setIndustryName("批发和零售业"));
        arrayList.add(new Industry().setIndustryCode("32").setIndustryName("交通运输/仓储和邮局业"));
        arrayList.add(new Industry().setIndustryCode("33").setIndustryName("住宿和餐饮业"));
        arrayList.add(new Industry().setIndustryCode("34").setIndustryName("信息传输/软件和信息技术服务业"));
        arrayList.add(new Industry().setIndustryCode("35").setIndustryName("金融业"));
        arrayList.add(new Industry().setIndustryCode("36").setIndustryName("房地产业"));
        arrayList.add(new Industry().setIndustryCode("37").setIndustryName("租赁和商务服务业"));
        arrayList.add(new Industry().setIndustryCode("38").setIndustryName("科学研究和技术服务业"));
        arrayList.add(new Industry().setIndustryCode("39").setIndustryName("水利、环境和公共设施管理业"));
        arrayList.add(new Industry().setIndustryCode("41").setIndustryName("居民服务、修理和其他服务业"));
        arrayList.add(new Industry().setIndustryCode("42").setIndustryName("教育"));
        arrayList.add(new Industry().setIndustryCode("43").setIndustryName("卫生和社会工作"));
        arrayList.add(new Industry().setIndustryCode("44").setIndustryName("文化、体育和娱乐业"));
        arrayList.add(new Industry().setIndustryCode("45").setIndustryName("公共管理、社会保障和社会组织"));
        arrayList.add(new Industry().setIndustryCode("46").setIndustryName("国际组织"));
        arrayList.add(new Industry().setIndustryCode("80").setIndustryName("军队"));
        return arrayList;
    }

    /**
     * Maps organisation nature codes to labels; the codes are not consecutive, and null or unknown
     * input gives an empty string.
     */
    public static String getNature(String code) {
        if (code == null) return "";
        String nature = "";
        switch (code) {
            case "0":
                nature = "不限";
                break;
            case "31":
                nature = "国有企业";
                break;
            case "32":
                nature = "三资企业";
                break;
            case "39":
                nature = "其他企业";
                break;
            case "21":
                nature = "高等教育单位";
                break;
            case "22":
                nature = "中初教育单位";
                break;
            case "23":
                nature = "医疗卫生单位";
                break;
            case "10":
                nature = "机关";
                break;
            case "20":
                nature = "科研设计单位";
                break;
            case "29":
                nature = "其他事业单位";
                break;
            case "40":
                nature = "部队";
                break;
            case "55":
                nature = "农村建制";
                break;
            case "56":
                nature = "城镇社区";
                break;
            case "99":
                nature = "其他";
                break;
        }
        return nature;
    }

    /**
     * Same codes and order as the getNature(String) switch, except that "0" is named "全部" here
     * rather than "不限".
     */
    public static ArrayList<Nature> getNature() {
        ArrayList<Nature> arrayList = new ArrayList<>();
        arrayList.add(new Nature().setNatureCode("0").setNatureName("全部"));
        arrayList.add(new Nature().setNatureCode("31").setNatureName("国有企业"));
        arrayList.add(new Nature().setNatureCode("32").setNatureName("三资企业"));
        arrayList.add(new Nature().setNatureCode("39").setNatureName("其他企业"));
        arrayList.add(new Nature().setNatureCode("21").setNatureName("高等教育单位"));
        arrayList.add(new Nature().setNatureCode("22").setNatureName("中初教育单位"));
        arrayList.add(new Nature().setNatureCode("23").setNatureName("医疗卫生单位"));
        arrayList.add(new Nature().setNatureCode("10").setNatureName("机关"));
        arrayList.add(new Nature().setNatureCode("20").setNatureName("科研设计单位"));
        arrayList.add(new Nature().setNatureCode("29").setNatureName("其他事业单位"));
        arrayList.add(new Nature().setNatureCode("40").setNatureName("部队"));
        arrayList.add(new Nature().setNatureCode("55").setNatureName("农村建制"));
        arrayList.add(new Nature().setNatureCode("56").setNatureName("城镇社区"));
        arrayList.add(new Nature().setNatureCode("99").setNatureName("其他"));
        return arrayList;
    }

    /**
     * Reuses the Nature bean for business category options with codes "1001" to "1015"; of these,
     * getIndustries(String) can label only "1013" and "1014".
     */
    public static ArrayList<Nature> getCategory() {
        ArrayList<Nature> arrayList = new ArrayList<>();
        arrayList.add(new Nature().setNatureCode("0").setNatureName("全部"));
        arrayList.add(new Nature().setNatureCode("1001").setNatureName("计算机/互联网"));
        arrayList.add(new Nature().setNatureCode("1002").setNatureName("会计/金融/银行/保险"));
        arrayList.add(new Nature().setNatureCode("1003").setNatureName("贸易/消费/制造/营运"));
        arrayList.add(new Nature().setNatureCode("1004").setNatureName("制药/医疗"));
        arrayList.add(new Nature().setNatureCode("1005").setNatureName("广告/媒体"));
        arrayList.add(new Nature().setNatureCode("1006").setNatureName("房地产/建筑"));
        arrayList.add(new Nature().setNatureCode("1007").setNatureName("专业服务/教育/培训"));
        arrayList.add(new Nature().setNatureCode("1008").setNatureName("服务业"));
        arrayList.add(new Nature().setNatureCode("1009").setNatureName("物流/运输"));
        arrayList.add(new Nature().setNatureCode("1010").setNatureName("能源/原材料"));
        arrayList.add(new Nature().setNatureCode("1011").setNatureName("政府/非营利机构/其他"));
        arrayList.add(new Nature().setNatureCode("1012").setNatureName("通信/电子"));
        arrayList.add(new Nature().setNatureCode("1013").setNatureName("农林牧渔"));
        arrayList.add(new Nature().setNatureCode("1014").setNatureName("多元化业务集团"));
        arrayList.add(new Nature().setNatureCode("1015").setNatureName("其它"));
        return arrayList;
    }

    /**
     * Same codes as getCompanyNum, but labels use "-" instead of "到"; null or unknown input gives
     * an empty string.
     */
    public static String getScale(String code) {
        if (code == null) {
            return "";
        }
        String scale = "";
        switch (code) {
            case "1":
                scale = "少于50人";
                break;
            case "2":
                scale = "50-150人";
                break;
            case "3":
                scale = "150-500人";
                break;
            case "4":
                scale = "500-1000人";
                break;
            case "5":
                scale = "1000-5000人";
                break;
            case "6":
                scale = "5000-10000人";
                break;
            case "7":
                scale = "10000人以上";
                break;
        }
        return scale;
    }

    /**
     * Starts with an "0" entry named "全部" that getScale(String) does not map, so looking up that
     * code gives an empty string.
     */
    public static ArrayList<Scale> getScale() {
        ArrayList<Scale> arrayList = new ArrayList<>();
        arrayList.add(new Scale().setScaleCode("0").setScaleName("全部"));
        arrayList.add(new Scale().setScaleCode("1").setScaleName("少于50人"));
        arrayList.add(new Scale().setScaleCode("2").setScaleName("50-150人"));
        arrayList.add(new Scale().setScaleCode("3").setScaleName("150-500人"));
        arrayList.add(new Scale().setScaleCode("4").setScaleName("500-1000人"));
        arrayList.add(new Scale().setScaleCode("5").setScaleName("1000-5000人"));
        arrayList.add(new Scale().setScaleCode("6").setScaleName("5000-10000人"));
        arrayList.add(new Scale().setScaleCode("7").setScaleName("10000人以上"));
        return arrayList;
    }

    /*
     * 让时间选择器的对话框从屏幕底部弹出
     * */
    public static void setBottomDialog(TimePickerView pv_time) {
        //1. 获取Dialog
        Dialog mDialog = pv_time.getDialog();
        // Nothing is changed when getDialog returns null.
        if (mDialog != null) {
            // Full width, wrapped height, bottom gravity: the picker content sits along the bottom
            // edge of its container.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);
            //3. 设置左右的边距
            params.leftMargin = 0;
            params.rightMargin = 0;
            // The layout params go on the picker's container, not the dialog, so positioning and
            // the window settings below are set separately.
            pv_time.getDialogContainerLayout().setLayoutParams(params);
            //4. 获取Dialog的窗口对象
            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                // The slide animation style comes from the picker library's own resources, not
                // from this app's resources.
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//添加动画
                //6. 设置对齐方式
                dialogWindow.setGravity(Gravity.BOTTOM);
            }
        }
    }
}
