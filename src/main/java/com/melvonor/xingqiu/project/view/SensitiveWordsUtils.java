package com.melvonor.xingqiu.project.view;

import android.content.Context;
import android.text.TextUtils;

import com.melvonor.xingqiu.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;

/**
 * Screens chat input against the word list in res/raw/sensitive_words.txt (one word a line).
 */
public class SensitiveWordsUtils {
    private static final Set<String> words = new HashSet<>();

    /**
     * Loads the word list, replacing any list loaded before.
     */
    public static void init(Context context) {
        // Cleared first, so a second init replaces the list instead of adding to it.
        words.clear();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                context.getResources().openRawResource(R.raw.sensitive_words), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // Trimmed, and blank lines skipped, so an empty word never makes contains match
                // everything.
                String word = line.trim();
                if (!word.isEmpty()) {
                    words.add(word);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * True when the text contains any listed word.
     */
    public static boolean contains(String text) {
        // Null or empty text never matches.
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        // Substring match: a word inside a longer text counts; before init nothing matches.
        for (String word : words) {
            if (text.contains(word)) {
                return true;
            }
        }
        return false;
    }
}
