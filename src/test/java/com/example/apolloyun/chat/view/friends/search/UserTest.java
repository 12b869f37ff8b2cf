/*
 * Checks User's natural order and first letters on seven names. Latin names sort by their capital
 * initial, Chinese ones by the pinyin of their first character (李 under L, 王 under W), and names
 * starting with a digit or empty come last under #.
 */
package com.example.apolloyun.chat.view.friends.search;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class UserTest {

    private static User named(String name) {
        User user = new User();
        user.setName(name);
        return user;
    }

    @Test
    public void ordersByFirstLetterWithChineseByPinyinAndOthersLast() {
        List<User> users = new ArrayList<>();
        for (String name : Arrays.asList("9lives", "zoe", "王五", "bob", "", "李四", "Alice")) {
            users.add(named(name));
        }
        Collections.sort(users);
        List<String> letters = new ArrayList<>();
        for (User user : users) {
            // Prefixing each name with its letter checks the sort order and getFirstLetter in a
            // single list comparison.
            letters.add(user.getFirstLetter() + user.getName());
        }
        assertEquals(Arrays.asList("AAlice", "Bbob", "L李四", "W王五", "Zzoe", "#9lives", "#"), letters);
    }
}
