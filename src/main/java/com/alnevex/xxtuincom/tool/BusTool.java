/*
 * Normalises a bus line name by removing a parenthesised part, turning 线 into 路, and dropping 总站
 * and 站. For example, 12线(A站) becomes 12路.
 */
package com.alnevex.xxtuincom.tool;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BusTool {
    public static String normalizeBusName(String pLineName) {
        // .+ is greedy, so everything from the first ( to the last ) is removed, including any
        // text between two groups.
        Pattern pattern = Pattern.compile("\\(.+\\)");//其中\\是正则的转义字节
        Matcher matcher = pattern.matcher(pLineName);
        if (matcher.find()) {
            pLineName = matcher.replaceAll("");
        }
        pLineName = pLineName.replace("线", "路");
        pLineName = pLineName.replace("总站", "");
        pLineName = pLineName.replace("站", "");
        return pLineName;
    }
}
