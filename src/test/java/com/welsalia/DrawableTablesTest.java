/*
 * Checks the permission and teenager drawable tables in three ways: direct comparison of constants
 * with literal IDs, use of the constants as switch case labels, and reflection over every declared
 * field. checkedIds enforces the rules every table keeps and returns a name-ordered map of IDs.
 * The last test uses two such maps to show that the teenager table is the permission table with
 * the same IDs plus seven ahzy_teenager_ entries.
 */
package com.welsalia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Map;
import java.util.TreeMap;
import org.junit.Test;

/**
 * Reads both drawable tables as a caller does, by name and as switch case labels, and checks over
 * every field by reflection the rules that the tables' comments state.
 */
public class DrawableTablesTest {
    /** Names the drawable that a permission ID stands for, with the constants as case labels. */
    private static String permissionName(int id) {
        // Case labels must be constant expressions with distinct values, so this compiles only
        // while each field used is a constant and no two of them share an ID.
        switch (id) {
            case com.welsalia.permission.R$drawable.abc_ab_share_pack_mtrl_alpha:
                return "abc_ab_share_pack_mtrl_alpha";
            case com.welsalia.permission.R$drawable.ic_close:
                return "ic_close";
            case com.welsalia.permission.R$drawable.update_top:
                return "update_top";
            // Any ID not listed here, including one from the other table's extra names, maps to
            // "other".
            default:
                return "other";
        }
    }

    /** Names the teenager-mode drawable that an ID stands for, with the constants as labels. */
    private static String teenagerName(int id) {
        switch (id) {
            case com.welsalia.teenager.R$drawable.ahzy_teenager_back:
                return "back";
            case com.welsalia.teenager.R$drawable.ahzy_teenager_close:
                return "close";
            case com.welsalia.teenager.R$drawable.ahzy_teenager_dialog_bg:
                return "dialog_bg";
            case com.welsalia.teenager.R$drawable.ahzy_teenager_green:
                return "green";
            case com.welsalia.teenager.R$drawable.ahzy_teenager_pic1:
                return "pic1";
            case com.welsalia.teenager.R$drawable.ahzy_teenager_protect:
                return "protect";
            case com.welsalia.teenager.R$drawable.ahzy_teenager_time:
                return "time";
            default:
                return "other";
        }
    }

    @Test
    public void permissionTableGivesItsIdsByName() {
        assertEquals(0x7f07009c, com.welsalia.permission.R$drawable.abc_ab_share_pack_mtrl_alpha);
        assertEquals(0x7f0702a3, com.welsalia.permission.R$drawable.ic_close);
        assertEquals(0x7f0704c5, com.welsalia.permission.R$drawable.update_top);
        assertEquals("abc_ab_share_pack_mtrl_alpha", permissionName(0x7f07009c));
        assertEquals("ic_close", permissionName(0x7f0702a3));
        assertEquals("update_top", permissionName(0x7f0704c5));
    }

    @Test
    public void teenagerTableGivesItsTeenagerIdsByName() {
        // The same names carry the same IDs in both tables.
        assertEquals(0x7f07009c, com.welsalia.teenager.R$drawable.abc_ab_share_pack_mtrl_alpha);
        assertEquals(0x7f0704c5, com.welsalia.teenager.R$drawable.update_top);
        String[] names = {"back", "close", "dialog_bg", "green", "pic1", "protect", "time"};
        for (int index = 0; index < names.length; index++) {
            // The teenager IDs are consecutive from 0x7f0700f3, in the order of names: index 1
            // gives 0x7f0700f4 for close, and index 6 gives 0x7f0700f9 for time.
            assertEquals(names[index], teenagerName(0x7f0700f3 + index));
        }
    }

    /** Returns each field's ID by name, after checking the rules that every table keeps. */
    private static Map<String, Integer> checkedIds(Class<?> table) throws Exception {
        // The TreeMap orders entries by name, so the second loop checks that IDs rise in
        // alphabetical order of name.
        Map<String, Integer> ids = new TreeMap<>();
        // getDeclaredFields also returns non-public fields, so a field without public, static and
        // final fails the check instead of being skipped.
        for (Field field : table.getDeclaredFields()) {
            int modifiers = field.getModifiers();
            assertTrue(field.getName(), Modifier.isPublic(modifiers)
                    && Modifier.isStatic(modifiers) && Modifier.isFinal(modifiers));
            assertEquals(field.getName(), int.class, field.getType());
            ids.put(field.getName(), field.getInt(null));
        }
        // Because every ID has the top bits 0x7f07, the first ID is positive and passes the check
        // against 0; strictly rising IDs also mean that no two names share an ID.
        int previous = 0;
        for (Map.Entry<String, Integer> entry : ids.entrySet()) {
            int id = entry.getValue();
            // The unsigned shift keeps only the top 16 bits, for example 0x7f0702a3 >>> 16 gives
            // 0x7f07.
            assertEquals(entry.getKey(), 0x7f07, id >>> 16);
            assertTrue(entry.getKey() + " does not rise", id > previous);
            previous = id;
        }
        return ids;
    }

    @Test
    public void teenagerTableIsPermissionTablePlusSevenTeenagerIds() throws Exception {
        Map<String, Integer> permission = checkedIds(com.welsalia.permission.R$drawable.class);
        Map<String, Integer> teenager = checkedIds(com.welsalia.teenager.R$drawable.class);
        // The sizes differ by exactly the seven added entries.
        assertEquals(633, permission.size());
        assertEquals(640, teenager.size());
        for (Map.Entry<String, Integer> entry : permission.entrySet()) {
            // A permission name that is missing from the teenager table gives null and fails, so
            // this checks both presence and an equal ID.
            assertEquals(entry.getKey(), entry.getValue(), teenager.get(entry.getKey()));
        }
        // Removing keys through keySet removes entries from the map, so a copy is taken to keep
        // teenager whole.
        Map<String, Integer> added = new TreeMap<>(teenager);
        added.keySet().removeAll(permission.keySet());
        assertEquals(7, added.size());
        for (String name : added.keySet()) {
            assertTrue(name, name.startsWith("ahzy_teenager_"));
        }
    }
}
