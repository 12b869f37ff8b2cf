/*
 * Contact record whose order groups rows by initial. getFirstLetter reduces the name to one
 * upper-case Latin letter or #. compareTo sorts by that letter and puts # after Z. Names with the
 * same initial compare equal, so their relative order after sorting depends on the sort used.
 */
package com.example.apolloyun.chat.view.friends.search;

import net.sourceforge.pinyin4j.PinyinHelper;

/**
 * A contact row, ordered by the first letter of its name (a Chinese name by its pinyin), # last.
 */
public class User implements Comparable<User> {

    private String uid;
    private String name;
    private String sn_id;
    private String mobile;
    private String avatar;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSn_id() {
        return sn_id;
    }

    public void setSn_id(String sn_id) {
        this.sn_id = sn_id;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    /**
     * The upper-case initial of the name, the pinyin initial of a Chinese one, else #.
     */
    public String getFirstLetter() {
        if (name == null || name.isEmpty()) {
            return "#";
        }
        char first = name.charAt(0);
        // PinyinHelper returns null for a character that is not a Chinese character, and the
        // name's own first character is then kept. For a character with several readings only the
        // first reading is used, and its first letter becomes the initial.
        String[] pinyin = PinyinHelper.toHanyuPinyinStringArray(first);
        if (pinyin != null && pinyin.length > 0) {
            first = pinyin[0].charAt(0);
        }
        first = Character.toUpperCase(first);
        // Digits, punctuation and letters outside A-Z become #; e.g. "9lives" gives # and "bob"
        // gives B.
        return first >= 'A' && first <= 'Z' ? String.valueOf(first) : "#";
    }

    @Override
    public int compareTo(User other) {
        String mine = getFirstLetter();
        String theirs = other.getFirstLetter();
        // Equal initials return 0 before the # checks, so two # rows compare equal rather than
        // each claiming to be last.
        if (mine.equals(theirs)) {
            return 0;
        }
        // # goes after every letter here, although plain string order would put it before A.
        if ("#".equals(mine)) {
            return 1;
        }
        if ("#".equals(theirs)) {
            return -1;
        }
        return mine.compareTo(theirs);
    }
}
