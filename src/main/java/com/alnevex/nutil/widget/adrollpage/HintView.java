package com.alnevex.nutil.widget.adrollpage;

/**
 * 轮播图的页码提示
 */
public interface HintView {
    /**
     * @param length 页数
     * @param gravity 当前页
     * @param align 0 靠左，1 居中，2 靠右
     * @param title 当前页的标题，"" 为无标题
     */
    void initView(int length, int gravity, int align, String title);

    void setCurrentIndex(int current, String title);
}
