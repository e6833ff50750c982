package theme;

import com.ralvaro.smartersprotv.R;

/** The theme attributes that screens colour their text and rows with. */
public final class ThemeAttrs {
    /**
     * These are attribute ids, not colours; resolve them against a theme to get the colour.
     */
    public static final int textColor = R.attr.textColor;
    public static final int unfocusedTextColor = R.attr.unfocusedTextColor;
    public static final int unfocusedColor = R.attr.unfocusedColor;
    public static final int md_theme_surfaceContainer = R.attr.md_theme_surfaceContainer;

    private ThemeAttrs() {
    }
}
