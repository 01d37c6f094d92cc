/*
 * Stand-in for me.jessyan:autosize, which no registry here serves: only the members that
 * app.base.BaseActivity calls. It holds the screen width and the design width that AutoSize scales by.
 */
package me.jessyan.autosize;

public final class AutoSizeConfig {
    private static final AutoSizeConfig INSTANCE = new AutoSizeConfig();

    private int screenWidth;
    private boolean baseOnWidth = true;
    private int designWidthInDp = 360;

    public static AutoSizeConfig getInstance() {
        return INSTANCE;
    }

    public AutoSizeConfig setScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
        return this;
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    public AutoSizeConfig setBaseOnWidth(boolean baseOnWidth) {
        this.baseOnWidth = baseOnWidth;
        return this;
    }

    public AutoSizeConfig setDesignWidthInDp(int designWidthInDp) {
        this.designWidthInDp = designWidthInDp;
        return this;
    }

    public int getDesignWidthInDp() {
        return designWidthInDp;
    }
}
