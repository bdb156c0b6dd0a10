/*
 * Converts Chinese text to one lowercase pinyin string by joining the pinyin of each character, as
 * in the javadoc example.
 */
package cn.symebex.common_base.view.indexablelistview.help;

import com.github.promeg.pinyinhelper.Pinyin;

public class PinyinUtil {

    /**
     *
     * 得到汉字的拼音的全称如：上海 ==shanghai
     *
     * @param chinese 中文
     * @return 汉字的拼音
     */
    public static String getPingYin(String chinese) {
        // Leading and trailing spaces are dropped before conversion; a null argument throws here.
        chinese = chinese.trim();
        char[] charArray = chinese.toCharArray();
        String pinyinName = "";
        for (int i = 0; i < charArray.length; i++) {
            pinyinName += Pinyin.toPinyin(charArray[i]);
        }
        return pinyinName.toLowerCase();
    }

}
