package com.bridanor.scrm.utils;

import android.icu.text.Transliterator;

import java.util.ArrayList;
import java.util.Locale;

/**
 * 汉字转拼音: splits a text into tokens; each Chinese character becomes a PINYIN token whose
 * target is its pinyin without tone marks, upper-cased (e.g. 张 gives "ZHANG"). The conversion is
 * done by Android's ICU transliterator "Han-Latin; Latin-ASCII".
 */
public class HanziToPinyinUtils {

    public static class Token {
        public static final int LATIN = 1;
        public static final int PINYIN = 2;
        public static final int UNKNOWN = 3;

        public int type; // 类型
        public String source; // 原文
        public String target; // 拼音（拉丁字母时与原文相同）

        public Token(int type, String source, String target) {
            this.type = type;
            this.source = source;
            this.target = target;
        }
    }

    private static HanziToPinyinUtils instance;
    private Transliterator transliterator;

    public static synchronized HanziToPinyinUtils getInstance() {
        if (instance == null) {
            instance = new HanziToPinyinUtils();
        }
        return instance;
    }

    private HanziToPinyinUtils() {
        try {
            transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII");
        } catch (Exception e) {
            LogUtils.wtf(e.getMessage());
        }
    }

    /**
     * Consecutive Latin letters and digits form one LATIN token, each Chinese character one PINYIN
     * token, and anything else one UNKNOWN token per character. Empty input gives an empty list.
     */
    public ArrayList<Token> get(String input) {
        ArrayList<Token> tokens = new ArrayList<>();
        if (input == null || input.isEmpty()) {
            return tokens;
        }
        StringBuilder latin = new StringBuilder();
        int i = 0;
        while (i < input.length()) {
            int codePoint = input.codePointAt(i);
            String character = new String(Character.toChars(codePoint));
            i += Character.charCount(codePoint);
            if (codePoint < 128 && Character.isLetterOrDigit(codePoint)) {
                latin.append(character);
                continue;
            }
            addLatin(tokens, latin);
            String pinyin = null;
            if (Character.UnicodeScript.of(codePoint) == Character.UnicodeScript.HAN && transliterator != null) {
                pinyin = transliterator.transliterate(character).trim();
            }
            if (pinyin != null && !pinyin.isEmpty() && !pinyin.equals(character)) {
                tokens.add(new Token(Token.PINYIN, character, pinyin.toUpperCase(Locale.ENGLISH)));
            } else {
                tokens.add(new Token(Token.UNKNOWN, character, character));
            }
        }
        addLatin(tokens, latin);
        return tokens;
    }

    private void addLatin(ArrayList<Token> tokens, StringBuilder latin) {
        if (latin.length() > 0) {
            tokens.add(new Token(Token.LATIN, latin.toString(), latin.toString()));
            latin.setLength(0);
        }
    }
}
