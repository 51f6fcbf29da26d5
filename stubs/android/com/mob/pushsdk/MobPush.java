package com.mob.pushsdk;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

/** Stand-in for MobPush: keeps the alias and the tags the app sets. */
public class MobPush {
    public static String alias;
    public static final Set<String> tags = new LinkedHashSet<>();

    public static void setAlias(String alias) {
        MobPush.alias = alias;
    }

    public static void addTags(String[] tags) {
        MobPush.tags.addAll(Arrays.asList(tags));
    }
}
