package com.ixrara.runfast.driver;

import android.app.Activity;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/**
 * The app's start, run by the README's start command (not one of the tests): the stub backend on
 * 127.0.0.1, the app launched as Android's launcher would (BaseApplication, then LaunchActivity),
 * logged in with the seeded driver on the login screen it reaches, and the screen it ends on
 * printed with its visible texts.
 */
public class AppStart extends AppTest {

    @Test
    public void start() {
        Activity main = logIn();
        RecyclerView list = main.findViewById(R.id.order_recyclerview);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        List<String> texts = new ArrayList<>();
        visibleTexts(main.getWindow().getDecorView(), texts);
        System.out.println("Screen: " + main.getClass().getSimpleName());
        System.out.println(String.join(" | ", texts));
    }

    private static void visibleTexts(View view, List<String> texts) {
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                visibleTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
