package net.quanonor.regexassistant.util;

import java.util.regex.Pattern;

/**
 * Checks regular expressions before they are used.
 */
public final class RegExpChecker {

    private RegExpChecker() {
    }

    /**
     * @param expression regular expression.
     *
     * @throws java.util.regex.PatternSyntaxException if it does not compile.
     */
    public static void check(final String expression) {
        Pattern.compile(expression);
    }
}
