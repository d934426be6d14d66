/*
 * Converts gram amounts for display and back: two formatters choose a g, kg or t suffix by
 * threshold, two parsers turn a suffixed string into grams or kilograms, and getDailyCatFood
 * writes a long as comma-grouped thousands ending in "g", padding groups through getThreeNumber.
 * No state is shared between the methods.
 */
package com.rensafen.zhushou.utils;

import java.text.DecimalFormat;

public class MaoLiangUtil {

    /**
     * 将 double 型的 g 转换成 友好的 g kg t
     *
     * @param cat
     * @return
     */
    public static String FriendlyMaoliang(double cat) {
        String result;
        // Thresholds are inclusive and "#.###" keeps up to three decimals without trailing zeros:
        // 2500000 gives "2.5t", 1500 gives "1.5kg", and 999.9 is truncated to "999g".
        if (cat >= 1000L * 1000L) {//大于1t
            double cats = cat / (1000.0 * 1000.0);
            DecimalFormat df = new DecimalFormat("#.###");
            result = df.format(cats) + "t";
        } else if (cat >= 1000L) {//大于1kg
            double cats = cat / (1000.0);
            DecimalFormat df = new DecimalFormat("#.###");
            result = df.format(cats) + "kg";
        } else {
            result = (int) cat + "g";
        }
        return result;
    }

    /**
     * 将 long 型的 g 转换成 友好的 g kg t
     *
     * @param cat
     * @return
     */
    public static String FriendlyMaoliangNoDecimal(long cat) {
        String result;
        if (cat >= 1000L * 1000L) {//大于1t
            // Integer division truncates rather than rounds: 1999999 gives "1t" and 1500 gives
            // "1kg".
            long cats = cat / (1000L * 1000L);
            result = cats + "t";
        } else if (cat >= 1000L) {//大于1kg
            long cats = cat / (1000L);
            result = cats + "kg";
        } else {
            result = cat + "g";
        }
        return result;
    }


    /**
     * 将String数据中的单位转换为 单位为g的Double
     *
     * @param gold
     * @return
     */
    public static Double StringToDoubleG(String gold) {
        // The "kg" test must precede the "g" test since "kg" contains "g"; a string with no unit
        // returns null, and other leftover text makes parseDouble throw. "1.5kg" gives 1500.0.
        if (gold.contains("t")) {
            return Double.parseDouble(gold.replace("t", "")) * 1000.0 * 1000.0;
        } else if (gold.contains("kg")) {
            return Double.parseDouble(gold.replace("kg", "")) * 1000.0;
        } else if (gold.contains("g")) {
            return Double.parseDouble(gold.replace("g", ""));
        }
        return null;
    }

    /**
     * 将String数据中的单位转换为 单位为kg的Double
     *
     * @param gold
     * @return
     */
    public static Double StringToDoubleKg(String gold) {
        // Same unit order, scaled to kilograms: "500g" gives 0.5 and "2t" gives 2000.0.
        if (gold.contains("t")) {
            return Double.parseDouble(gold.replace("t", "")) * 1000.0;
        } else if (gold.contains("kg")) {
            return Double.parseDouble(gold.replace("kg", ""));
        } else if (gold.contains("g")) {
            return Double.parseDouble(gold.replace("g", "")) / 1000.0;
        }
        return null;
    }

    /**
     * 36063毛量  转 36.063kg
     *
     * @param gold
     * @return
     */
    public static Double integeToDoubleKg(String gold) {
        double cat = Double.parseDouble(gold);
        return (cat / 1000.0);
    }

    /**
     * 返回固定格式 的 每日饮食
     * num : 是真实的毛毛得到的 数量
     * 【输入】 ：long     1234567890;
     * 【输出】 ：String   1,234,567,890g
     */
    public static String getDailyCatFood(long num) {
        String value = "";
        long currentNum = num;
        // Each pass prepends the lowest three digits, so 1234567 builds "567", then "234,567", and
        // the remaining 1 gives "1,234,567g"; below 1000 the loop is skipped.
        while (currentNum / 1000 >= 1) {
            //取余数
            String endStr = String.valueOf(currentNum % 1000);
            // A remainder such as 5 (from 1005) is padded to "005", giving "1,005g".
            String threeNumber = getThreeNumber(endStr);
            if (value.equals("")) {
                value = threeNumber;
            } else {
                value = threeNumber + "," + value;
            }

            currentNum /= 1000;
        }
        value = value.equals("") ? String.valueOf(currentNum) : currentNum + "," + value;
        value += "g";
        return value;
    }

    //根据 str 字符串的长度 不足三位补零
    private static String getThreeNumber(String str) {
        // Only lengths 1 and 2 are padded; longer strings pass through unchanged.
        switch (str.length()) {
            case 1:  //00x
                str = "00" + str;
                break;
            case 2:  //0xx
                str = "0" + str;
                break;
        }
        return str;
    }

}
